/*
 * Loads resources from the classpath through ResourcesLoader's own class. getFileRisorsa and
 * getURL put SystemPath.FILE_SEPARATOR_JAR before the name and, when nothing is found, print to
 * standard error and return null. loadXML uses the name as given and returns an in-memory stream
 * of the content without newlines, tabs and carriage returns.
 */
package risorse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import libreria.io.SystemPath;

public class ResourcesLoader
{
  public   InputStream getFileRisorsa(String nomeRisorsa)
  {
    InputStream inputStream=ResourcesLoader.class.getResourceAsStream(SystemPath.FILE_SEPARATOR_JAR+nomeRisorsa);

    if(inputStream!=null)
    {
      return inputStream;
    }
    else
    {
      System.err.println("ResourcesLoader: Errore nel caricamento del file "+nomeRisorsa);

      return null;
    }
  }//fine metodo

  public  URL getURL(String nomeRisorsa)
  {
    URL imgURL=
      ResourcesLoader.class.getResource( SystemPath.FILE_SEPARATOR_JAR+ nomeRisorsa);

    if (imgURL!=null)
    {
      return imgURL;
    }
    else
    {
      System.err.println( "ResourcesLoader: Errore nel caricamento del file "+nomeRisorsa);

      return null;
    }
  }//fine metodo

  public InputStream loadXML(String fileName)
  {
    System.out.println("Nome risorsa: "+fileName);

    // No separator prefix here, so Class.getResourceAsStream resolves fileName relative to this
    // package unless it starts with '/'.
    InputStream fileStream=ResourcesLoader.class.getResourceAsStream(fileName);

    byte[] buffer=null;
    int i=0;
    try
    {
      // i counts only the bytes that are kept, so the buffer can be longer than the content.
      buffer=new byte[fileStream.available()];

      int c=fileStream.read();
      // scarta a capo, tabulazioni e ritorni carrello
      while(c!=-1)
      {
        char ch=(char)c;
        if(ch!='\n'&&ch!='\t'&&ch!='\r')
          buffer[i++]=(byte)c;
        c=fileStream.read();
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    byte[] risultato = new byte[i];

    // Only the first i bytes are copied: for example, "a\r\nb" gives the two bytes "ab".
    System.arraycopy(buffer,0,risultato,0,i);

    return new ByteArrayInputStream(risultato);
  }
  
 
}
