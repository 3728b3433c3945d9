package view;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;


/**
 * Costruisce un oggetto analogo alla classe StringTokenizer ma in cui l'input è
 * costituito da un FileReader. Serve per effettuare la tokenizzazione di file di
 * grandi dimensioni senza dover caricare tutto in memoria
 */
public class BufferedReaderTokenizer
{
  /** Carattere usato da delimitatore tra i token */
  private char delimitatore;
  /** Objetto di input che genera i token */
  private BufferedReader br = null;
  /**
   * This is true only when the last token returned ended at '\n'. Every call to nextToken resets
   * it first.
   */
  private boolean fineRiga=false;
  /**
    * Costruttore
    *
    * @param fis
    *
    *        Istanza da cui leggere
    * @param delimitatore
    *
    *         Carattere che separa i token
    * @param size
    *
    *         Dimensione del buffer
    */
  public  BufferedReaderTokenizer(FileReader fis, char delimitatore, int size)
  {
    br = new BufferedReader(fis,size);
    this.delimitatore = delimitatore;
  }
  public  BufferedReaderTokenizer(String path, char delimitatore, int size)
  {
    try
    {
      // The file is decoded as ISO-8859-1. If it cannot be opened, the error is only printed and
      // br stays null.
      br = new BufferedReader (new InputStreamReader (new FileInputStream(path), "ISO-8859-1"),size);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    this.delimitatore = delimitatore;
  }
  public boolean isFineRiga()
  {
    return this.fineRiga;
  }

  /**
    * Legge il token successivo, scartando i caratteri di controllo
    *
    *
    * @return La stringa del token successivo, o null se non ci sono più
    *
    *
    */
  public String nextToken()
  {
    try
    {
      int c = br.read();
      this.fineRiga=false;
      StringBuffer token = new StringBuffer();
      while ( c != -1 )
      {
        // The delimiter is tested before '\n', so a delimiter ends a token without marking the end
        // of the line.
        if ( c == this.delimitatore )
        {
          // restituisce il token trovato
          return token.toString();
        }
        else if ( c == '\n' )
        {
          this.fineRiga=true;
          return token.toString();
        }
        else
        {
         // Other control characters, including '\r' and tab, are skipped, so CRLF lines end the
         // same way as LF lines.
         if(Character.isISOControl((char)c))
         {
           c = br.read();
         }
         else
         {
           token.append( (char) c );
           // legge un nuovo carattere
           c = br.read();
         }
        }
      }
      // At end of stream the reader is closed and null is returned, so characters after the last
      // delimiter or newline are never returned. Later calls fail to read and also return null.
      br.close();
      return null;
    }
    catch (IOException e)
    {
      // A read error also gives null, so callers cannot tell it apart from the end of input.
      return null;
    }
  }

}
