/*
 * Text field bound to a DocumentModel that marks errors by foreground colour and selects its whole
 * content on focus gain. It clears the selection on focus loss, adjusts its font by operating
 * system and fills an RptTesto for printing. It keeps a list of registered controls.
 * replaceSelection detaches the model's listeners while the selected text is removed, so only the
 * following insertion reaches them.
 */
package jaldeTia;

import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;

import common.IConst;

import controlli.GericoControllo;

import java.awt.Font;

import javax.swing.event.EventListenerList;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

/**
 * Campo di testo legato ad un DocumentModel: ne mostra gli errori e sa stampare il proprio valore.
 */
public class GericoTextField extends javax.swing.JTextField
                             implements GericoView, GericoViewLayout, RptComponenteStampabile
{
  private static final long serialVersionUID = 1L;
  /**
   * Controls registered through add; only add, remove and removeAllListeners change it.
   */
  private java.util.Vector listaAscoltatori = new java.util.Vector();
  private int fieldAllineamentoOrizzontaleComponente = 0;
  private boolean fieldEspansioneOrizzontale = false;

  public GericoTextField()
  {
    super();
    initialize();
  }

  public GericoTextField(String text)
  {
    super(text);
    initialize();
  }

  public void add(GericoControllo gc)
  {
    this.listaAscoltatori.addElement(gc);
  }

  /**
   * Repaint makes the colour change visible at once.
   */
  private void aggiornaStatoErrore(boolean errore)
  {
    if (errore)
      setForeground(IConst.COLOR_ERROR);
    else
      setForeground(IConst.COLOR_NO_ERROR);
    repaint();
  }

  private void focusGainedComponent(java.awt.event.FocusEvent fe)
  {
    // Whole content selected so typing replaces the old value.
    this.selectAll();
  }

  private void focusLostComponent(java.awt.event.FocusEvent fe)
  {
    // Collapses the selection to the start so no highlight stays after leaving the field.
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

  private void initialize()
  {
    // Goes through the overridden setFont, so the operating-system adjustment applies; style 0 is
    // plain.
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

  /**
   * Sostituisce la selezione: gli ascoltatori del modello non sono avvisati della cancellazione
   * che precede l'inserimento. Un documento che non e' un DocumentModel (ad esempio il campo
   * dei decimali) segue il comportamento standard.
   */
  public void replaceSelection(String content)
  {
    if (!(this.getDocument() instanceof DocumentModel))
    {
      super.replaceSelection(content);
      return;
    }
    DocumentModel model = (DocumentModel)this.getDocument();
    try
    {
      javax.swing.text.Caret caret = this.getCaret();
      // Dot and mark can be in either order; e.g. dot 7, mark 2 gives start 2, end 7.
      int start = Math.min(caret.getDot(), caret.getMark());
      int end = Math.max(caret.getDot(), caret.getMark());

      if (start != end)
      {
        // Listeners are swapped for an empty list and removeBeforeInsert is raised, so the removal
        // is not reported.
        EventListenerList listaAscoltatori = model.getModelListeners();
        model.setModelListeners(new EventListenerList());
        model.removeBeforeInsert = true;

        model.remove(start, end - start);

        model.removeBeforeInsert = false;
        // Listeners come back before insertString, so the insertion is reported as usual.
        model.setModelListeners(listaAscoltatori);
        // Null or empty content leaves only the deletion.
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

  public void setFont(Font f)
  {
    String osName = System.getProperties().getProperty("os.name");
    // OS/2 shrinks the size by 2 points; Linux forces Lucida Sans, keeping style and size.
    if (osName.toLowerCase().indexOf("os/2") >= 0)
      super.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 2));
    else if (osName.toLowerCase().indexOf("linux") >= 0)
      super.setFont(new Font("Lucida Sans", f.getStyle(), f.getSize()));
    else
      super.setFont(f);
  }

  public void setGericoModel(GericoModel gm)
  {
    // The model must be a DocumentModel, or the cast throws ClassCastException.
    super.setDocument((DocumentModel)gm);
  }

  public void showErrors()
  {
    this.aggiornaStatoErrore(true);
  }

  /**
   * Stampa il campo.
   *
   * @param obj il testo su cui stampare il campo
   * @return true se il campo e' stato stampato
   */
  public boolean stampa(Object obj)
  {
    // Anything other than an RptTesto prints nothing and returns false.
    if (!(obj instanceof RptTesto)) return false;

    int x = getX();
    String str;
    // A GericoModel's print value takes precedence over the displayed text.
    if (getDocument() instanceof GericoModel)
      str = ((GericoModel) getDocument()).getPrintValue();
    else
      str = getText();

    ((RptTesto) obj).setTesto(str);
    ((RptTesto) obj).setFont(new Font("dialog", Font.PLAIN, 12));

    // Right-aligned text ends at the right edge: x 100, width 80, text length 30 gives x 150.
    if (getHorizontalAlignment() == RIGHT)
      x = x + getWidth() - ((RptTesto) obj).getLunghezza();

    ((RptTesto) obj).setX(x);
    ((RptTesto) obj).setY(getY());

    return true;
  }
}
