package calcolo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Every I/O failure is written to logsist.txt with the file name and cause, then rethrown as
 * FileEccezioni carrying a fixed user-facing message.
 */
public class GestioneArchivi {

    /*******************************************************************
     * funzione per appendere una riga al file definito
     * parametri==>>  testo: riga da inserire nel file,
     *                nomeFile: file da modificare
     ********************************************************************/
    public static void appendFile(String testo, String nomeFile) throws FileEccezioni {
        File fapp = new File(nomeFile);
        FileWriter fwri = null;
        PrintWriter bout = null;
        try {
            fwri = new FileWriter(fapp.toString(), true);
            bout = new PrintWriter(fwri);
            // PrintWriter never throws on print. Write errors only set its checkError flag, so the
            // catch sees only failures to open the file.
            bout.print(testo);
            bout.println();
        }
        catch(IOException e)	{
            FileEccezioni ecc = new FileEccezioni("Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.");
            ecc.scriviLog(nomeFile+": "+e.getMessage());
            throw(ecc);
        }
        finally	{
            // Chiusura del Print-Writer.
            if( bout != null )	{
                bout.close();
            }
            // Chiusura del File-Writer.
            if( fwri != null )	{
                try {
                    fwri.close();
                }
                catch(IOException e){}
            }
        }
    }
    /*******************************************************************
     * funzione per cancellare il file definito (il nome viene portato in minuscolo;
     * se è una directory viene prima svuotata)
     * parametri==>>
     *           nomeFile: file da eliminare
     ********************************************************************/
    public static void cancellaFile(String nomeFile)
    {
        if (nomeFile != null) {
            // The path is always lowercased, so on case-sensitive file systems "Dati.txt" resolves
            // to "dati.txt".
            nomeFile = nomeFile.toLowerCase();
        }
        File f = new File(nomeFile);
        // A directory is deleted only when empty, hence it is emptied first.
        if(f.isDirectory())
            svuotaDirectory(f,f.getAbsolutePath());
        // The result is ignored, so a failed delete passes silently.
        f.delete();
    }




    // Restituisce "prof" per il tipo dichiarazione "1", altrimenti "impr"
    public static String getPrefisso(String par_sTipoDichiarazione)
    {
        // Any value other than "1", including "", gives "impr". A null argument throws
        // NullPointerException.
        if(par_sTipoDichiarazione.equalsIgnoreCase("1"))
            return "prof";
        else
            return "impr";
    }

    /*******************************************************************
     * funzione per leggere un file e restituire un vettore con le sue righe
     * parametri: nomeFile è il file da leggere
     ******************************************************************/
    public static Vector leggiFile(String nomeFile) throws FileEccezioni
    {
        Vector vett = null;
        String riga=null;
        File f = new File(nomeFile);
        if (vett == null) {
            vett=new Vector();
        }
        // A missing file yields an empty vector, the same as an empty file.
        if (f.exists()==false) {
            return vett;
        }
        BufferedReader bin = null;
        FileReader fre = null;
        //	Apertura del File-Input-Stream.
        try	{
            fre = new FileReader(f);
            // BufferedReader rejects a size of 0, so an empty file uses the default buffer.
            // Otherwise the buffer holds the whole file.
            if( f.length() == 0 )
                bin = new BufferedReader(fre);
            else
                bin = new BufferedReader( fre,(int)f.length() );
        }
        catch(IOException e)	{
            FileEccezioni ecc = new FileEccezioni("Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.");
            ecc.scriviLog(nomeFile+": "+e.getMessage());
            throw(ecc);
        }
        try	{
            // Ciclo per la lettura del file riga per riga.
            while((riga = bin.readLine()) != null) {
                vett.addElement(riga);
            }
        }
        catch(IOException e)	{
            FileEccezioni ecc = new FileEccezioni("Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.");
            ecc.scriviLog(nomeFile+": "+e.getMessage());
            throw(ecc);
        }
        finally	{
            // An exception thrown here replaces any one raised by the reading loop.
            try	{	// Chiusura del Buffered-Reader e del File-Reader.
                if( bin != null )
                    bin.close();
                if( fre != null )
                    fre.close();
            }
            catch(IOException e)	{
                FileEccezioni ecc = new FileEccezioni("Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.");
                ecc.scriviLog(nomeFile+": "+e.getMessage());
                throw(ecc);
            }
        }
        return(vett);
    }

    /*******************************************************************
     * funzione per scrivere nel file dato il vettore di input
     * parametri: righe sono le righe da scrivere, nomeFile è il file da scrivere
     ******************************************************************/
    public static void scriviFile(Vector righe, String nomeFile) throws FileEccezioni
    {
        FileWriter outf = null;
        BufferedWriter out = null;
        try {
            // An existing file is truncated even when righe is null or empty.
            outf = new FileWriter(nomeFile);
            out = new BufferedWriter(outf);
        } catch (IOException e) {
            FileEccezioni ecc = new FileEccezioni("Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.");
            ecc.scriviLog(nomeFile+": "+e.getMessage());
            throw(ecc);
        }
        try	{
            if (righe!=null) {
                // Blank or whitespace-only elements get no newline: ["a","  ","b"] writes "a\n
                // b\n".
                for(int i=0; i<righe.size();i++) {
                    // Elements must be Strings, otherwise ClassCastException.
                    out.write((String)righe.elementAt(i));
                    // Le righe vuote non producono un a capo
                    if (((String)righe.elementAt(i)).trim().equals("")==false) {
                        out.newLine();
                    }
                }
            }
        } catch(IOException e) {
            FileEccezioni ecc = new FileEccezioni("Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.");
            ecc.scriviLog(nomeFile+": "+e.getMessage());
            throw(ecc);
        }
        finally	{
            try	{	// Chiusura del Buffered-Writer e del File-Writer.
                if( out != null )
                    out.close();
                if( outf != null )
                    outf.close();
            }
            catch(IOException e)	{
                FileEccezioni ecc = new FileEccezioni("Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.");
                ecc.scriviLog(nomeFile+": "+e.getMessage());
                throw(ecc);
            }
        }
    }

    // Cancella ricorsivamente tutto il contenuto della directory
    public static void svuotaDirectory(File dir,String path)
    {

        String[] files = dir.list();
        if (files==null)
            return;
        for(int z = 0;z < files.length;++z){

            // Children are located from dir. path is only passed on to the recursive calls.
            File fileODirDaCancellare = new File(dir.toString(),files[z]);
            if(fileODirDaCancellare.isDirectory()){
                svuotaDirectory(fileODirDaCancellare,path + common.IConst.FILE_SEPARATOR + fileODirDaCancellare.getName());
                // The subdirectory can be deleted only after it has been emptied. A file that
                // failed to delete keeps it, and its parent, in place.
                if(fileODirDaCancellare.exists()){
                    fileODirDaCancellare.delete();
                }
            } else {
                fileODirDaCancellare.delete();
            }

        }
    }
}
