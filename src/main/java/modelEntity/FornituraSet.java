package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class FornituraSet {
  
  /**
   * Filled in pairs, "I" or "E" and then the text; getMessaggioErrore returns this same vector.
   */
  private Vector errori = new Vector();

  public boolean controlloEsistenza(String path) 
  {
    //path e' il percorso di cui si vuole controllare l'esistenza.
    //Se esiste si aggiunge al vettore errori un messaggio informativo e si ritorna true,
    //altrimenti si ritorna false.
    File f=new File(path);
    if(f.exists())
    {
      errori.addElement("I");
      errori.addElement("Il file esiste si vuole procedere ugualmente?");
      return true; 
    }
    return false;
  }
  
  public StringBuffer getEsito(long posizione,String path)
  {
    StringBuffer esito=null;
    //Estrae dal file esito.txt la stringa inerente all'esito di un'operazione di fornitura.
    //posizione vuol dire a partire da quale byte cominciare a cercare il testo;
    try
    {
      // path is used as a folder prefix as given, so it must end with a separator.
      RandomAccessFile raf=new RandomAccessFile(path+"esito.txt","r");
      // readLine from posizione discards the rest of that line, which may be partial; the result
      // is the following lines up to a blank line or end of file. RandomAccessFile.readLine turns
      // each byte into one char, so only single-byte text comes through intact.
      raf.seek(posizione);
      //la prima riga a partire dalla posizione si salta
      raf.readLine();
      String linea=raf.readLine();
      // If nothing follows the skipped line the result is null with no message; a blank line right
      // after gives an empty buffer.
      if(linea!=null)
      {
         esito= new StringBuffer();
         while(linea!=null && !linea.equals(""))
         {
           esito.append(linea);
           esito.append("\n");
           linea=raf.readLine();
         }
      }
      raf.close();
    }
    catch(FileNotFoundException fnf)
    {
      errori.addElement("E");
      errori.addElement("Impossibile trovare il file esito.txt");
      return null;
    }
    catch(IOException io)
    {
      errori.addElement("E");
      errori.addElement("Impossibile accedere al file esito.txt");
      return null;
    }
    return esito;
  }
  
  public Vector getEsito(String path)
  {
   Vector vett = new Vector();
   try{
      String riga;
      File f = new File(path+"esito.txt");     
      FileReader fre = new FileReader(f);
      BufferedReader bin;
      // BufferedReader rejects a buffer size of zero, so an empty file gets the default size.
      if(f.length() == 0)
        bin =  new BufferedReader(fre);
      else
        bin =  new BufferedReader(fre,(int)f.length());
        
      riga = bin.readLine();
      while(riga!=null){
          vett.addElement(riga);
          riga = bin.readLine();
      }
      if(riga==null)
      {
          bin.close();
          fre.close();
      }
      
      return vett;
   }catch(IOException e)
   {
       // A read failure adds no message here; null is the only sign.
       return null;
   }
 }
  
  public Vector getMessaggioErrore()
  {
    return errori;
  }
  
  public boolean scrivi(StringBuffer sb,String path,boolean append)
    {
        try {
            if (!append) {
                FileWriter file = new FileWriter(path);
                BufferedWriter buffer = new BufferedWriter(file);
                buffer.write(sb.toString());
                buffer.close();
            }
            else {
                FileWriter file = new FileWriter(path,true);
                BufferedWriter buffer = new BufferedWriter(file);
                buffer.write(sb.toString());
                buffer.close();
            }
            
        } catch(IOException io) {
            errori.addElement("E");
            errori.addElement("Impossibile creare il file");
            return false;
        }
        return true;
    
  }
}
