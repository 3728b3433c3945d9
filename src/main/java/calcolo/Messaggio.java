/*
 * Shows modal Swing dialogs whose text is a scrollable list of wrapped rows. lanciaMessaggio
 * stores the message type, impostaMessaggio turns it into the icon, title and buttons kept in the
 * fields, formattaMessaggio wraps each line at lunghezzaRiga characters, and creaLista puts the
 * rows into a JList inside a JScrollPane that is handed to JOptionPane.showOptionDialog. The type
 * must be set before impostaMessaggio runs, and the fields carry over between calls on the same
 * instance. componiMessConDummy fills the placeholders of the IMess texts before they are shown.
 */
package calcolo;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicBorders;

public class Messaggio implements IConst
{
 
 private Component componentParent = null;
 private String[] bottoni = null;
 private String bottoneSelezionato = null;
 private Icon icona = null;
 private String titolo = null;
 /**
  * Not assigned in this class, so it keeps the int default 0 when passed as the option type; the
  * bottoni array supplies the buttons.
  */
 private int option;
 private String tipoMessaggio;
 /**
  * Maximum number of characters per displayed row, used by formattaMessaggio.
  */
 private int lunghezzaRiga = 50;
  
  public String componiMessConDummy(String msg, String dummy1, String dummy2, String dummy3) 
  { 
    String descrizioneFinale = null;
    int offset = 0;
    int offset1 = 0; 
    int offset2 = 0;
 
    // Only the first occurrence of each marker is found and replaced, and the cuts assume ## comes
    // before @@ and @@ before &&, otherwise substring throws; e.g. MSG_128 with "B02", "1", "12"
    // gives "--  Il campo B02 deve essere compreso tra 1 e 12.".
    offset = msg.indexOf("##");
    offset1 = msg.indexOf("@@");
    offset2 = msg.indexOf("&&");
   
    if((offset != -1 && offset1 != -1) && offset2 != -1)
    {
      descrizioneFinale = 
          msg.substring(0,offset) +
          dummy1 +
          msg.substring(offset+2,offset1) + 
          dummy2 +
          msg.substring(offset1+2,offset2) + 
          dummy3 + 
          msg.substring(offset2+2);
    }
    else
    {
      if(offset != -1 && offset1 != -1)
      {
        descrizioneFinale = 
            msg.substring(0,offset) +
            dummy1 +
            msg.substring(offset+2,offset1) + 
            dummy2 +
            msg.substring(offset1+2);
      }
      else
      {
        // If ## is missing, the text is returned unchanged even when @@ or && are present.
        if(offset != -1)
          descrizioneFinale = msg.substring(0,offset) + dummy1 + msg.substring(offset+2);
        else
          descrizioneFinale = msg;    
      }
    }
            
    return descrizioneFinale;
  }
 
// Crea la lista scorrevole che contiene le righe del messaggio
private JScrollPane creaLista(String[] vettoreDescrizioniFinali)
{ 
  try
  {
    JList listaErrori = null;
    listaErrori = new JList(vettoreDescrizioniFinali);    
    
    // The selection colour equals the background, so clicking a row does not highlight it.
    listaErrori.setBackground(new Color(204,204,204));
    listaErrori.setSelectionBackground(new Color(204,204,204));
    
    JScrollPane pannelloScroll = new JScrollPane();
    
    // At most 15 rows are visible, and longer messages scroll.
    listaErrori.setVisibleRowCount(15);
    
    if(vettoreDescrizioniFinali.length <= 15)
    {
      // Short messages show exactly their row count and get a margin border in place of the
      // default scroll pane border.
      listaErrori.setVisibleRowCount(vettoreDescrizioniFinali.length);
      
      BasicBorders.MarginBorder eb = new BasicBorders.MarginBorder();
      pannelloScroll.setBorder(eb);
    }
  
    pannelloScroll.setViewportView(listaErrori);
               
    return pannelloScroll;
  }
  catch (Throwable e) 
  {
    // On any failure the caller gets null and passes it on to showOptionDialog as the message.
    return null;
  }
}

// Formatta i messaggi di lunghezza maggiore di lunghezzaRiga 
private String[] formattaMessaggio(String[] messaggio, int lungRiga)
{
  String[] mess = (String[]) null;
  int inizio = 0;
  String riga = null;
 
  mess = messaggio;
  Vector messaggioFormattato = new Vector(1,1);
 
  for(int j=0; j<mess.length; j++ )
  {
    inizio = 0;
    riga = mess[j];
      
    // An empty input line adds no row at all.
    while(riga.length()>0)
    {
      // inizio is 0 on the first pass, then the offset just past the previous cut.
      riga = riga.substring(inizio); 
          
      if(riga.length() > lungRiga)
      {
        inizio = lungRiga;

        // Walks back from index lungRiga to the nearest space; that index exists because the row
        // is longer than lungRiga. Example: with 50 and a 60-character row whose last such space
        // is at 45, the row is cut to 45 characters and the next pass starts at 46.
        while (((inizio >= 0) && (riga.charAt(inizio) != ' ')))
        {
          inizio--;  
        }
             
        if (inizio == -1)
        {
          // No space was found, so the row is cut hard at lungRiga, and the character at that
          // index starts the next row.
          inizio = lungRiga;
          messaggioFormattato.addElement(riga.substring(0,inizio));  
        }
        else
        {
          messaggioFormattato.addElement(riga.substring(0,inizio));    
          // Skips the space at the cut so the next row does not begin with it.
          inizio++;
        }   
      }
      else
      {
        messaggioFormattato.addElement(riga);
        break;
      }
    }      
  }
 
  // A blank row always closes the list, even when the input array is empty.
  messaggioFormattato.addElement(" ");  
  
  String[] messReturn = new String[messaggioFormattato.size()];  
  int sizeMessaggioFormattato = messaggioFormattato.size();
  
  for(int i=0;i<sizeMessaggioFormattato;i++)
  {
    messReturn[i] = (String)messaggioFormattato.elementAt(i);
  }
 
  return messReturn;
}
   
private void impostaMessaggio()
{ 
  try 
  {
    // An unknown type matches no branch and leaves the icon, title and buttons from the previous
    // call, which are null on a fresh instance.
    if(tipoMessaggio.equals(IMess.TIPO_MESS_WARNING))
    {                      
      icona = new ImageIcon(ICONA_ATTENZIONE);
      titolo = "Attenzione";
      bottoni = new String[] {"Correggi","Continua"};
      bottoneSelezionato = "Correggi";
    }
    else if(tipoMessaggio.equals(IMess.TIPO_MESS_ERRORE))
    {
      icona = new ImageIcon(ICONA_ERRORE);
      titolo = "Errore";
      bottoni = new String[] {"  Ok  "};   
      bottoneSelezionato = "  Ok  ";
    } 
    else if(tipoMessaggio.equals(IMess.TIPO_MESS_INFORMAZIONE))
    {
      icona = new ImageIcon(ICONA_INFORMAZIONE);
      titolo = "Informazione";
      bottoni = new String[] {"  Ok  "};  
      bottoneSelezionato = "  Ok  ";
    }
    else if(tipoMessaggio.equals(IMess.TIPO_MESS_DOMANDA))
    {
      icona = new ImageIcon(ICONA_DOMANDA);
      titolo = "Domanda";
      bottoni = new String[] {"  Si  ","  No  "};
      bottoneSelezionato = "  Si  ";
    }
    else if(tipoMessaggio.equals(IMess.TIPO_MESS_CALCOLO))
    {  
      icona = new ImageIcon(ICONA_ATTENZIONE); 
      titolo = "Riepilogo dati anomali riscontrati - calcolo non effettuabile";
      bottoni = new String[] {"  Ok  "}; 
      bottoneSelezionato = "  Ok  ";
    }    
  }
  catch (Throwable e) 
  {}   
}
 
public int lanciaMessaggio(Component parentComponent, String message, String tipoMess)
{
  String[] messaggio = new String[1]; 
  
  tipoMessaggio = tipoMess;
  messaggio[0] = message; 
   
  impostaMessaggio();  

  String[] messaggioFormattato = formattaMessaggio(messaggio, lunghezzaRiga);
  JScrollPane js = creaLista(messaggioFormattato); 
 
  // Returns the index in bottoni of the clicked button, e.g. 0 for Correggi or Si, or
  // JOptionPane.CLOSED_OPTION (-1) if the dialog is closed; the custom icon replaces the one
  // ERROR_MESSAGE would give.
  return JOptionPane.showOptionDialog(parentComponent, js, titolo, option, JOptionPane.ERROR_MESSAGE, icona, bottoni, bottoneSelezionato);        
}
   
public int lanciaMessaggio(Component parentComponent, Vector message)
{
  // vectorToArray must run first because it sets tipoMessaggio, which impostaMessaggio reads.
  String[] messaggio = vectorToArray(message);
  
  impostaMessaggio();  

  String[] messaggioFormattato = formattaMessaggio(messaggio, lunghezzaRiga);
  JScrollPane js = creaLista(messaggioFormattato); 
 
  return JOptionPane.showOptionDialog(parentComponent, js, titolo, option, JOptionPane.ERROR_MESSAGE, icona, bottoni, bottoneSelezionato);       
}

// Il primo elemento del vettore e' il tipo di messaggio, i successivi sono le righe
private String[] vectorToArray(Vector messaggio)
{
  // The first element is the type, so the array is one shorter than the Vector. An empty Vector
  // gives size -1 and a NegativeArraySizeException, and a Vector holding only the type shows just
  // the blank closing row.
  String[] messaggioConParametri = new String[messaggio.size() - 1];
  
  Enumeration en = messaggio.elements();
  tipoMessaggio = (String)en.nextElement();
  int i = 0;
  
  while (en.hasMoreElements()) 
  {
    messaggioConParametri[i] = (String)en.nextElement();
    
    i++;                      
  }
    
  return messaggioConParametri;
}
}
