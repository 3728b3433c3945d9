/*
 * Coordinates workstations that share a data folder through two plain-text registries under the
 * working directory's dati folder. In macchine.txt each machine appends a star-separated line for
 * the operation it starts; winFornitura.txt pairs a host name with the folder where that host
 * placed a winfornitura.flg lock file. operazioneFileMacchine loads macchine.txt through apriFile
 * and caricaInformazioni, then decides whether the requested operation may run; registraUtente
 * calls it and appends the new line, and chiudiOperazione later removes this host's lines.
 * apriWinFornitura, chiudiWinFornitura and controlloWinFornitura create and remove the flag files
 * and their registry lines, and every refusal or failure adds a severity code plus a message to
 * the vector returned by getMessaggiErrore.
 */
package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveStudio;

public class MacchinaSet {
    
  /**
   * Relative folder name with a trailing separator; callers prefix it with new File("
   * ").getAbsolutePath().trim(), which is the working directory plus a separator once the trailing
   * space is trimmed, so a working directory /app gives /app/dati/macchine.txt.
   */
  private static String DATI="dati"+System.getProperty("file.separator");

  /**
   * transf and batch are set by caricaInformazioni when macchine.txt holds a two-field line with
   * code 4 or 3; batchTransf reads them to refuse every operation.
   */
  private boolean transf=false;
  private boolean batch=false;
  /**
   * Set for two-field lines with code 6 or 7 and combined by batchTransfAnnotazione.
   */
  private boolean annotazioneBatch=false;
  private boolean annotazioneTransf=false;

  //variabili di istanza globali
  private static String nomemacchina=null;
  /**
   * Third fields of code-1 lines in macchine.txt, that is, document keys recorded by any machine,
   * this one included; a non-empty vector blocks batch and transfer.
   */
  private Vector chiaviinuso=null;
  private Vector chiaviAnnotazioni=null;
  //costanti che definiscono l'operazione che si sta per effettuare
  private static final int DOCUMENTO=1;
  private static final int ELENCHI=2;
  private static final int BATCH=3;
  private static final int TRANSF=4;
  private static final int ANNOTAZIONE=5;
  private static final int ANNOTAZIONEBATCH=6;
  private static final int ANNOTAZIONETRANSF=7;
  //variabili di utilita'
  private String[] linea=null;
  private StringTokenizer st=null;
  private String s=null;
  private int indice=0;
  /**
   * Filled in pairs: a severity code, "I" for information or "E" for error, followed by the
   * message text; entries accumulate across calls on the same instance.
   */
  private Vector messaggierrore=new Vector();
  /**
   * Tax code, activity code and year joined by setChiaveDocumento; registraUtente writes it as the
   * third field of a code-1 line.
   */
  private String chiavestudio=null;
  private String chiaveAnnotazione=null;
  /**
   * Starts with a separator so that path+winflag names a file inside a folder given without a
   * trailing separator.
   */
  private String winflag=System.getProperty("file.separator")+"winfornitura.flg";

  public MacchinaSet(){
    setNomeMacchina();
  }

  //metodi privati
  private boolean apriFile()
  {
    try
    {
      File f = new File((new File(" ").getAbsolutePath().trim())+DATI+"macchine.txt");
      // A missing file also has length 0, so an absent or empty registry returns true without
      // reading and leaves linea and the flags as they were.
      if(f.length()>0)
      {
        FileReader file=new FileReader((new File(" ").getAbsolutePath().trim())+DATI+"macchine.txt");
        BufferedReader buffer=new BufferedReader(file);
        Vector vettore=new Vector();

        String s=buffer.readLine();
        while(s != null)
        {
          vettore.addElement(s);
          s=buffer.readLine();
        }
        buffer.close();
        // The array is sized only after the whole file has been read into the vector, since the
        // line count is not known earlier.
        linea=new String[vettore.size()];
        int i=0;
        Enumeration e=vettore.elements();
        String appo="";
        while(e.hasMoreElements())
        {
          appo=(String)e.nextElement();
          linea[i]=appo;
          i++;
        }
        // A read failure returns false instead, which operazioneFileMacchine reports as a damaged
        // registry.
        caricaInformazioni();
        return true;
      }
      return true;
    }
    catch(FileNotFoundException fnf){return false;}
    catch(IOException ioe){return false;}
  }

  public boolean apriWinFornitura(String path)
  {
    try
    {
      File f=new File(path+winflag);
      if(!f.exists())
      {
        FileWriter w=new FileWriter(f);
        BufferedWriter bufferWriter=new BufferedWriter(w);
        bufferWriter.write(nomemacchina);
        bufferWriter.newLine();
        bufferWriter.close();

        File file=new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.txt");
        FileWriter win=new FileWriter(file,true);
        BufferedWriter bufferWin=new BufferedWriter(win);
        bufferWin.write(nomemacchina+"*"+path);
        bufferWin.newLine();
        bufferWin.close();

        return true;
      }
      else
      {
        FileReader fileReader=new FileReader(f);
        BufferedReader bufferedReader=new BufferedReader(fileReader);
        String nomeMacchina=bufferedReader.readLine();
        bufferedReader.close();
        messaggierrore.addElement("I");
        messaggierrore.addElement("Visualizzazione pannello archivi in corso presso la postazione "+nomeMacchina
                                   + " o l'utente "+ nomeMacchina +" deve riavviare l'applicazione");
        return false;
      }
    }catch(IOException io){
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
      return false;
    }
  }

  private boolean batchTransf()
  {
    if(batch==true || transf==true)
      return true;
    return false;
  }
  
  private boolean batchTransfAnnotazione()
  {
    if(annotazioneBatch==true || annotazioneTransf==true)
      return true;
    return false;
  }

  /**
   * StringTokenizer skips the trailing star, so "PC1*3*" has two tokens and "PC1*1*KEY*" has
   * three. A two-token line with code 3 or 4 sets batch or transf and returns at once, leaving
   * later lines unparsed; codes 6 and 7 set their flag and continue. Three-token lines add the key
   * to chiaviinuso for code 1 or to chiaviAnnotazioni for code 5.
   */
  private void  caricaInformazioni()
  {
    chiaviinuso=new Vector();
    chiaviAnnotazioni=new Vector();
    String s="";
    for(int i=0;i<linea.length;i++)
    {
      st=new StringTokenizer(linea[i],"*");
      if(st.countTokens()==2)
      {
        st.nextToken();
        s=st.nextToken();
        if(s.equals(String.valueOf(BATCH)))
        {
          batch=true;
          return;
        }
        else
          if(s.equals(String.valueOf(TRANSF)))
          {
            transf=true;
            return;
          }
          else
            if(s.equals(String.valueOf(ANNOTAZIONEBATCH)))
            {
              annotazioneBatch=true;
              continue;
            }
            else
              if(s.equals(String.valueOf(ANNOTAZIONETRANSF)))
              {
                annotazioneTransf=true;
                continue;
              }
      }
      // countTokens counts only tokens not yet consumed, so a two-token line whose code matched
      // nothing reaches this check with zero left and is skipped.
      if(st.countTokens()==3)
      {
        st.nextToken();
        String operazione=st.nextToken();
        if(operazione.equals(String.valueOf(DOCUMENTO)))
        {
          s=st.nextToken();
          chiaviinuso.addElement(s);
        }
        if(operazione.equals(String.valueOf(ANNOTAZIONE)))
        {
          s=st.nextToken();
          chiaviAnnotazioni.addElement(s);
        }
      }
      // Besides true one-token lines, one token remains here on a three-token line whose code was
      // neither 1 nor 5; that field is compared with the host name and the line index stored in
      // indice.
      if(st.countTokens()==1)
      {
        if(nomemacchina.equals(st.nextToken()))
          indice=i;
      }
    }
  }

  /**
   * Copies every line not starting with host name plus star to macchine.bak, deletes macchine.txt
   * and renames the copy into its place. The star keeps similar names apart: with host PC1, lines
   * PC1*1*K* and PC10*3* leave only PC10*3*.
   */
  public boolean chiudiOperazione()
  {
    try
    {
      File txt=new File((new File(" ").getAbsolutePath().trim())+DATI+"macchine.txt");
      FileReader fr=new FileReader(txt);
      BufferedReader br=new BufferedReader(fr);
      File bak=new File((new File(" ").getAbsolutePath().trim())+DATI+"macchine.bak");
      FileWriter file=new FileWriter(bak);
      BufferedWriter bw=new BufferedWriter(file);
      String s=br.readLine();
      while(!(s == null))
      {
        if(s.startsWith(nomemacchina+"*"))
        {
          //non fare niente
        }
        else
        {
          bw.write(s);
          bw.newLine();
        }
        s=br.readLine();
      }
      br.close();
      bw.close();
      txt.delete();
      bak.renameTo(new File((new File(" ").getAbsolutePath().trim())+DATI+"macchine.txt"));
      return true;
    }
    catch(IOException ioe){
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file macchine.txt");
      return false;
    }
  }

  public void chiudiWinFornitura(String path)
  {
    // The flag is deleted first, whether or not winFornitura.txt exists or can be read.
    File f=new File(path+winflag);
    f.delete();

    try
    {
      File file=new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.txt");
      File fileBak=new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.bak");
      if(file.exists())
      {
        FileWriter w=new FileWriter(fileBak);
        BufferedWriter bw=new BufferedWriter(w);
        FileReader fr=new FileReader(file);
        BufferedReader br=new BufferedReader(fr);

        // A matching line is skipped and the line after it is copied without being tested; a
        // registry left empty is then deleted.
        String nome=br.readLine();
        while(nome !=null)
        {
           if(!nome.startsWith(nomemacchina+"*"))
           {
              bw.write(nome);
              bw.newLine();
           }
           else
           {
              nome=br.readLine();
              if(nome==null)
                break;
              bw.write(nome);
              bw.newLine();
           }
           nome=br.readLine();
        }
        br.close();
        bw.close();
        file.delete();

        fileBak.renameTo(new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.txt"));
        File fdelete=new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.txt");
        if(fdelete.length()==0)
          fdelete.delete();
      }
    }
    catch(FileNotFoundException fnf)
    {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile trovare il file winFornitura.txt");
    }
    catch(IOException io)
    {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
    }
  }

  private boolean controlloBloccante()
  {
    //chiaviinuso e' un vettore riempito in fase di lettura del file macchine.txt.
    //Di conseguenza esso potrebbe avere una size a 0.
    //Se cio' avviene non c'e' blocco
    //per cui si ritorna false;
    if(chiaviinuso!=null && chiaviinuso.size()!=0)
      return true;
    return false;
  }
  
  private boolean controlloBloccanteAnnotazione()
  {
      if(chiaviAnnotazioni!=null && chiaviAnnotazioni.size()!=0)
          return true;
      return false;
  }

  public boolean controlloWinFornitura()
  {
    //Elimina da winFornitura.txt le righe di questa macchina e i flag
    //nelle cartelle da esse indicate.
    try
    {
      File file=new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.txt");
      File fileBak=new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.bak");
      // Returns true also when winFornitura.txt does not exist; false comes only from a read or
      // write failure.
      if(file.exists())
      {
        FileWriter w=new FileWriter(fileBak);
        BufferedWriter bw=new BufferedWriter(w);
        FileReader fr=new FileReader(file);
        BufferedReader br=new BufferedReader(fr);
        String nome=br.readLine();
        while(nome !=null)
        {
           if(!nome.startsWith(nomemacchina+"*"))
           {
              bw.write(nome);
              bw.newLine();
           }
           else
           {
              StringTokenizer st=new StringTokenizer(nome,"*");
              st.nextToken();//viene prelevato il nome della macchina che non si guarda
              File f=new File(st.nextToken()+winflag);//lavora sulla directory del controllo
              f.delete();
              // As in chiudiWinFornitura, the line following a match is copied without being
              // tested.
              nome=br.readLine();
              if(nome==null)
                break;
              bw.write(nome);
              bw.newLine();
           }
           nome=br.readLine();
        }
        br.close();
        bw.close();
        file.delete();
        fileBak.renameTo(new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.txt"));
        File fdelete=new File((new File(" ").getAbsolutePath().trim())+DATI+"winFornitura.txt");
        if(fdelete.length()==0)
          fdelete.delete();
      }
      return true;
    }
    catch(FileNotFoundException fnf)
    {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile trovare il file winFornitura.txt");
      return false;
    }
    catch(IOException io)
    {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
      return false;
    }
  }

  public Vector getMessaggiErrore(){return messaggierrore;}

  private boolean isAnnotazioneLibera(String key)
  {
    if(chiaveAnnotazione.indexOf(key)!=-1)
      return false;
    return true;
  }
  
  /**
   * Vector.indexOf compares with equals, so the document counts as busy only when an identical key
   * string is recorded.
   */
  private boolean isDocumentoLibero(String key)
  {
    if(chiaviinuso.indexOf(key)!=-1)
      return false;
    return true;
  }

  /**
   * Checks run in a fixed order and the first refusal wins: a batch or transfer line blocks
   * everything; DOCUMENTO with a key is refused when that key is in use; ELENCHI then passes;
   * BATCH and TRANSF pass only while no document key is recorded; any other code passes. Example:
   * a line PC2*1*K1* and a BATCH request give the archivi esterni message and false.
   */
  public boolean operazioneFileMacchine(int operazione,ChiaveStudio key)
  {
    //controlla lo stato del sistema registrato nel file macchine.txt
    //rispetto all'operazione richiesta
    if(key!=null)
      setChiaveDocumento(key);
    File f=new File((new File(" ").getAbsolutePath().trim())+DATI+"macchine.txt");
    // A missing file also has length 0, so an absent or empty registry allows every operation.
    if(f.length()==0)
      return true;

    if(!apriFile())
    {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Base informativa danneggiata. Reinstallare il pacchetto.");
      return false;
    }
    //controllo batch/transf
    if(batchTransf())
    {
      messaggierrore.addElement("I");
      if(batch)
        messaggierrore.addElement("Acquisizione in corso presso un'altra postazione");
      else
        messaggierrore.addElement("Trasferimento in corso presso un'altra postazione");
      return false;
    }
    //controllo documento in uso
    if(operazione==DOCUMENTO && key!=null && !isDocumentoLibero(chiavestudio))
    {
      messaggierrore.addElement("I");
      messaggierrore.addElement("Documento gia' in uso");
      return false;
    }
    //elenchi: nessun altro controllo
    if(operazione==ELENCHI)
      return true;
    //controllo batch
    if(operazione==BATCH)
    {
      if(controlloBloccante())
      {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
        return false;
      }
      else
      {
        return true;
      }
    }
    //controllo transf
    if(operazione==TRANSF)
    {
      if(controlloBloccante())
      {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
        return false;
      }
      else
      {
        return true;
      }
  }
    return true;
  }

  public boolean registraUtente(int operazione,ChiaveStudio key)
  {
    //operazioneFileMacchine ritorna false se l'operazione non e' consentita
    //o se il file macchine.txt non si puo' leggere
    if(operazioneFileMacchine(operazione,key))
    {
      String nuovaoperazione="";
      // Codes below 2, such as DOCUMENTO (1), carry the document key as the third field: host PC1
      // with code 1 and key ABC writes PC1*1*ABC*, while code 3 writes PC1*3*.
      if(operazione<2)
        nuovaoperazione=nomemacchina+"*"+operazione+"*"+chiavestudio+"*";
      else
        nuovaoperazione=nomemacchina+"*"+operazione+"*";

      try
      {
        // Opened in append mode so the lines of other machines stay in the file.
        FileWriter file=new FileWriter((new File(" ").getAbsolutePath().trim())+DATI+"macchine.txt",true);
        BufferedWriter bw=new BufferedWriter(file);
        bw.write(nuovaoperazione);
        bw.newLine();
        bw.close();
        return true;
      }
      catch(IOException ioe)
      {
        messaggierrore.addElement("E");
        messaggierrore.addElement("Impossibile accedere al file macchine.txt");
        return false;
      }
    }
    return false;
  }

 private void setChiaveDocumento(ChiaveStudio key)
 {
    // Plain concatenation with no separator; the result is matched against the third fields of
    // code-1 lines in macchine.txt.
    chiavestudio=key.getCodiceFiscale()+key.getCodiceAttivita()+key.getAnno();
 }

 private static void setNomeMacchina()
 {
   try
   {
     // When the local host name cannot be resolved, the fixed name LocalHost is used instead.
     nomemacchina=InetAddress.getLocalHost().getHostName();
   }catch(UnknownHostException uhe)
   {
     nomemacchina="LocalHost";
   }
 }
}
