/*
 * Text area for the application's view framework. It keeps a GericoControllo list and two layout
 * properties, selects all text on focus gain, clears the selection on focus loss, and shows errors
 * by turning the text red. It requires a DocumentModel as its document. replaceSelection removes a
 * selected range with the model's listeners detached before inserting. stampa writes the trimmed,
 * accent-stripped text onto a report page in pieces, shifting positions for certain parent panels.
 */
package jaldeTia;

import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;

import common.MetodiUtili;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

public class GericoTextArea extends javax.swing.JTextArea
                            implements GericoView, GericoViewLayout, RptComponenteStampabile
{
  private static final long serialVersionUID = 1L;
  private java.util.Vector listaAscoltatori = new java.util.Vector();
  private int fieldAllineamentoOrizzontaleComponente = 0;
  private boolean fieldEspansioneOrizzontale = false;
  
  public GericoTextArea()
  {
    super();
    initialize();
  }

  public GericoTextArea(int rows, int columns)
  {
    super(rows, columns);
    initialize();
  }

  public GericoTextArea(javax.swing.text.Document doc)
  {
    super(doc);
    initialize();
  }

  public GericoTextArea(javax.swing.text.Document doc, String text, int rows, int columns)
  {
    super(doc, text, rows, columns);
    initialize();
  }

  public GericoTextArea(String text)
  {
    super(text);
    initialize();
  }

  public GericoTextArea(String text, int rows, int columns)
  {
    super(text, rows, columns);
    initialize();
  }

  public void add(GericoControllo gc)
  {
    this.listaAscoltatori.addElement(gc);
  }

  /**
   * Errors are shown only through the foreground color; hideErrors forces black, not whatever
   * color was in use before the error.
   */
  private void aggiornaStatoErrore(boolean errore)
  {
    if (errore)
      setForeground(Color.red);
    else
      setForeground(Color.black);
    repaint();
  }

  private void focusGainedComponent(java.awt.event.FocusEvent fe)
  {
    this.selectAll();
  }

  private void focusLostComponent(java.awt.event.FocusEvent fe)
  {
    // Collapsing the selection to offset 0 undoes the selectAll made on focus gain.
    this.setSelectionEnd(0);
    this.setSelectionStart(0);
  }

  public int getAllineamentoOrizzontaleComponente()
  {
    return fieldAllineamentoOrizzontaleComponente;
  }

  public boolean getEspansioneOrizzontale()
  {
    return fieldEspansioneOrizzontale;
  }

  public void hideErrors()
  {
    this.aggiornaStatoErrore(false);
  }

  /**
   * The font goes through the overridden setFont below, so the platform adjustment also applies to
   * this default Dialog 12.
   */
  private void initialize()
  {
    this.setFont(new Font("Dialog", 0, 12));
    
    addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent fe)
      {
        focusGainedComponent(fe);
      }
      
      public void focusLost(java.awt.event.FocusEvent fe)
      {
        focusLostComponent(fe);
      }
    });
  }

  public void remove(GericoControllo gc)
  {
    int pos = listaAscoltatori.indexOf(gc);
    if (pos != -1)
      listaAscoltatori.removeElementAt(pos);
  }

  public void removeAllListeners()
  {
    listaAscoltatori.removeAllElements();
  }

  public void replaceSelection(String content)
  {
    // The cast requires a DocumentModel; any other document makes this method throw
    // ClassCastException.
    DocumentModel model = (DocumentModel)this.getDocument();
    try
    {
      javax.swing.text.Caret caret = this.getCaret();
      // Dot and mark can come in either order, so min and max give the selected range, e.g. dot 10
      // and mark 4 give start 4 and end 10.
      int start = Math.min(caret.getDot(), caret.getMark());
      int end = Math.max(caret.getDot(), caret.getMark());
      
      if (start != end)
      {
        // model listeners are not notified of the removal that precedes the insert
        EventListenerList listaAscoltatori = model.getModelListeners();
        // Swaps in an empty listener list and raises removeBeforeInsert, so model listeners are
        // not told of the removal; the saved list is put back before the insert, which listeners
        // do see.
        model.setModelListeners(new EventListenerList());
        model.removeBeforeInsert = true;
        
        model.remove(start, end - start);
        
        model.removeBeforeInsert = false;
        model.setModelListeners(listaAscoltatori);
        // With null or empty content the call only deletes, and that deletion reached no model
        // listener.
        if (content != null && content.length() > 0)
        {
          model.insertString(start, content, null);
        }
      }
      else super.replaceSelection(content);
    }
    catch (javax.swing.text.BadLocationException e)
    {}
  }

  public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente)
  {
    this.fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
  }

  public void setEspansioneOrizzontale(boolean espansioneOrizzontale)
  {
    this.fieldEspansioneOrizzontale = espansioneOrizzontale;
  }

  /**
   * Reads os.name on every call: on OS/2 the size drops by 2 (12 becomes 10), on Linux the family
   * becomes Lucida Sans with style and size kept, and elsewhere the font is used as given.
   */
  public void setFont(Font f)
  {
    String osName = System.getProperties().getProperty("os.name");
    if (osName.toLowerCase().indexOf("os/2") >= 0)
      super.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 2));
    else if (osName.toLowerCase().indexOf("linux") >= 0)
      super.setFont(new Font("Lucida Sans", f.getStyle(), f.getSize()));
    else
      super.setFont(f);
  }

  public void setGericoModel(GericoModel gm)
  {
    super.setDocument((DocumentModel)gm);
  }

  public void showErrors()
  {
    this.aggiornaStatoErrore(true);
  }
  
  /**
   * Accepts only an RptPagina; the text is printed in plain 8-point dialog at the area's own x and
   * y.
   */
  public boolean stampa(Object obj)
  {
    if (!(obj instanceof RptPagina)) return false;
    
    RptTesto testo = new RptTesto();
    testo.setFont(new Font("dialog", Font.PLAIN, 8));
    String text = this.getText().trim();
    
    // An empty text is passed to MetodiUtili.formattaStringa with 200, 0 and a space before
    // printing.
    if (text.length() == 0) text = MetodiUtili.formattaStringa(text, 200, 0, ' ');
    
    text = MetodiUtili.eliminaAccenti(text);
    
    testo.setTesto(text);
    testo.setX(this.getX());
    testo.setY(this.getY());
    
    // For a parent whose name starts with "Altre", the page must already hold at least two texts:
    // the last one is moved 40 below the second-to-last and this text 40 above it, e.g. a
    // second-to-last y of 300 puts the last at 340 and this text at 260.
    if (this.getParent().getName().startsWith("Altre"))
    {
      Vector v = ((RptPagina) obj).getTesti();
      int lunghezzaV = v.size();

      int appY = ((RptTesto) v.elementAt(lunghezzaV - 2)).getY();

      ((RptTesto) ((RptPagina) obj).getTesti().elementAt(lunghezzaV -1)).setY(appY + 40);

      testo.setY(appY - 40);
    }
    // A parent whose lowercase name contains both "dati" and "anagrafici" lifts the text 40
    // higher.
    if ((this.getParent().getName().toLowerCase().indexOf("dati") != -1) && (this.getParent().getName().toLowerCase().indexOf("anagrafici") != -1))
      testo.setY(testo.getY() - 40);
    
    // The text is split by dividi(400, 1) and every piece is added to the page in order.
    RptTesto[] testi = testo.dividi(400, 1);
    
    for (int i = 0;i < testi.length;i++)
    {
      ((RptPagina)obj).aggiungiTesto(testi[i]);
    }
    
    return false;
  }
}
