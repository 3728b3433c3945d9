/*
 * Swing radio button that plugs into the application's view and report framework. It keeps a list
 * of GericoControllo objects and stores two layout properties for GericoViewLayout. At
 * construction it replaces the look-and-feel icon with an inner GericoRadioButtonIcon. showErrors
 * and hideErrors toggle the statoErrore flag and repaint, and the icon reads that flag on every
 * paint to switch to red shading. stampa copies the button's print value, font and location into
 * an RptTesto for reports.
 */
package jaldeTia;

import zaldaNo.ButtonModel;
import zaldaNo.GericoModel;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

public class GericoRadioButton extends javax.swing.JRadioButton
                               implements GericoView, GericoViewLayout, RptComponenteStampabile
{
  private static final long serialVersionUID = 1L;
  /**
   * Controls registered through add; remove drops the first matching entry and removeAllListeners
   * empties the list.
   */
  private java.util.Vector listaAscoltatori = new java.util.Vector();
  private int fieldAllineamentoOrizzontaleComponente = 0;
  private boolean fieldEspansioneOrizzontale = false;
  /**
   * Read by GericoRadioButtonIcon.paintIcon, so a change shows only after the repaint that
   * showErrors and hideErrors request.
   */
  private boolean statoErrore = false;
  
  public GericoRadioButton()
  {
    super();
    initialize();
  }

  public GericoRadioButton(javax.swing.Icon icon)
  {
    super(icon);
    initialize();
  }

  public GericoRadioButton(javax.swing.Icon icon, boolean selected)
  {
    super(icon, selected);
    initialize();
  }

  public GericoRadioButton(String text)
  {
    super(text);
    initialize();
  }

  public GericoRadioButton(String text, javax.swing.Icon icon)
  {
    super(text, icon);
    initialize();
  }

  public GericoRadioButton(String text, javax.swing.Icon icon, boolean selected)
  {
    super(text, icon, selected);
    initialize();
  }

  public GericoRadioButton(String text, boolean selected)
  {
    super(text, selected);
    initialize();
  }

  public void add(GericoControllo gc)
  {
    listaAscoltatori.addElement(gc);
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
    statoErrore = false;
    repaint();
  }

  /**
   * Every constructor calls this after super, so an icon passed to a constructor is replaced and
   * the button still paints the custom 18×18 circle.
   */
  private void initialize()
  {
    setIcon(new GericoRadioButtonIcon());
  }

  public void remove(GericoControllo gc)
  {
    // indexOf compares with equals, so only the first matching entry is removed; a control added
    // twice stays registered once.
    int pos = listaAscoltatori.indexOf(gc);
    if (pos != -1)
    {
      listaAscoltatori.removeElementAt(pos);
    }
  }

  public void removeAllListeners()
  {
    listaAscoltatori.removeAllElements();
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
   * The cast throws ClassCastException when gm is a GericoModel that is not also a ButtonModel.
   */
  public void setGericoModel(GericoModel gm)
  {
    super.setModel((ButtonModel)gm);
  }

  public void showErrors()
  {
    statoErrore = true;
    repaint();
  }
  
  /**
   * Only an RptTesto target is filled; any other object gets false and is left untouched.
   */
  public boolean stampa(Object obj)
  {
    if (!(obj instanceof RptTesto)) return false;
    
    String str = null;
    javax.swing.ButtonModel buttonModel = this.getModel();
    // A GericoModel supplies its own print text; a plain ButtonModel falls back to "true" or
    // "false" from the selection state.
    if (buttonModel instanceof GericoModel)
      str = ((GericoModel)buttonModel).getPrintValue();
    else
      str = String.valueOf(this.isSelected());
    
    ((RptTesto)obj).setTesto(str);
    ((RptTesto)obj).setFont(this.getFont());
    ((RptTesto)obj).setPosizione(this.getLocation());
    
    return true;
  }
  
  
  
  /**
   * Paints an 18×18 sunken circle from hand-placed pixel lines; as an inner class it reads the
   * enclosing button's model, focus, parent and error flag.
   */
  public class GericoRadioButtonIcon implements Icon, UIResource
  {
    private ToggleButtonModel model = null;
    private Color coloreCerchioInterno = null;
    private Color coloreSfondoInterno = null;
    private Color coloreErrore = null;
    
    private Color colCerIntAltSin = null;
    private Color colCerIntBasDes = null;
    private Color colCerEstAltSin = null;
    
    public int getIconHeight() { return 18; }
    
    public int getIconWidth() { return 18; }
    
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      // The model is fetched on every paint, and the cast requires a ToggleButtonModel, which is
      // the button's default model; a model set through setGericoModel must also be one or
      // painting throws.
      model = (javax.swing.JToggleButton.ToggleButtonModel)GericoRadioButton.this.getModel();
      
      colCerIntAltSin = Color.black;
      colCerIntBasDes = new Color(206,206,206);
      colCerEstAltSin = new Color(132,132,132);
      
      // Shifting the origin makes every coordinate below relative to the icon's corner; the
      // matching translate at the end restores the Graphics for the rest of the button.
      g.translate(x, y);
      if (model.isEnabled())
      {
        coloreSfondoInterno = new Color(254,254,254);
        coloreCerchioInterno = Color.black;
        
        if (GericoRadioButton.this.hasFocus())
        {
          g.setColor(Color.black);
          // Draws a dotted focus frame on the outer edges 0 and 17: each pass draws a two-pixel
          // dash starting at 3*i, so i=0 covers 0–1 and i=5 covers 15–16, leaving one-pixel gaps.
          for (int i = 0;i < 6;i++)
          {
            g.drawLine(i*3,0,i*3+1,0);
            g.drawLine(17,i*3,17,i*3+1);
            g.drawLine(i*3,17,i*3+1,17);
            g.drawLine(0,i*3,0,i*3+1);
          }
        }
      }
      else
      {
        // A disabled button blends its interior with the parent's background and draws the dot in
        // the same gray as the outer shade.
        coloreSfondoInterno = GericoRadioButton.this.getParent().getBackground();
        coloreCerchioInterno = colCerEstAltSin;
      }
      
      // The error state overrides both the enabled and disabled colors: the upper-left inner shade
      // and the dot turn dark red, and the lower-right inner shade turns red.
      if (GericoRadioButton.this.statoErrore)
      {
        colCerIntAltSin = coloreCerchioInterno = new Color(206,0,0);
        colCerIntBasDes = Color.red;
      }
      
      g.setColor(coloreSfondoInterno);
      g.fillRect(3,3,12,12);
      
      // Outer ring, upper-left arc in dark gray; the white arc that follows forms the lower-right
      // half, which gives the sunken look.
      g.setColor(colCerEstAltSin);
      g.drawLine(6,1,11,1);
      g.drawLine(12,2,13,2);
      g.drawLine(13,3,14,3);
      g.drawLine(4,2,5,2);
      
      g.drawLine(3,3,3,3);
      g.drawLine(2,4,2,5);
      g.drawLine(1,6,1,11);
      g.drawLine(2,12,2,13);
      g.drawLine(3,13,3,14);
      
      g.setColor(new Color(254,254,254));
      g.drawLine(4,14,4,14);
      g.drawLine(4,15,5,15);
      g.drawLine(6,16,11,16);
      g.drawLine(12,15,12,15);
      g.drawLine(13,14,14,14);
      
      g.drawLine(14,13,14,13);
      g.drawLine(15,12,15,11);
      g.drawLine(16,11,16,6);
      g.drawLine(15,6,15,5);
      g.drawLine(14,4,14,4);
      
      // Inner ring: black (or error red) along the upper left, light gray (or red) along the lower
      // right.
      g.setColor(colCerIntAltSin);
      g.drawLine(3,12,3,12);
      g.drawLine(2,11,2,6);
      g.drawLine(3,5,3,4);
      g.drawLine(4,4,4,3);
      g.drawLine(5,3,5,3);
      g.drawLine(6,2,11,2);
      g.drawLine(12,3,12,3);
      g.drawLine(13,4,13,4);
      
      g.setColor(colCerIntBasDes);
      g.drawLine(14,5,14,6);
      g.drawLine(15,7,15,10);
      g.drawLine(14,11,14,12);
      g.drawLine(13,13,13,13);
      g.drawLine(12,14,12,14);
      
      g.drawLine(11,15,6,15);
      g.drawLine(5,14,5,14);
      g.drawLine(4,13,4,13);
      
      // The dot is a 6×6 square at 6,6 plus one two-pixel line on each side, which makes a rounded
      // 8×8 mark spanning 5 to 12 and centered in the icon.
      if (model.isSelected())
      {
        g.setColor(coloreCerchioInterno);
        g.fillRect(6,6,6,6);
        g.drawLine(8,5,9,5);
        g.drawLine(5,8,5,9);
        g.drawLine(8,12,9,12);
        g.drawLine(12,8,12,9);
      }
      
      g.translate(-x, -y);
    }
  }
}
