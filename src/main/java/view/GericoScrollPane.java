/*
 * Scroll pane that keeps its view at least 780 pixels wide, so a narrower viewport shows a
 * horizontal scroll bar instead of squeezing the content. The width rule is applied in three
 * places. paint adjusts the view's preferred size, while the resize and show callbacks, which the
 * pane receives by listening to itself, set the view's actual size. It also stores the
 * GericoViewLayout alignment and expansion values as plain properties.
 */
package view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JScrollPane;

public class GericoScrollPane extends JScrollPane implements GericoViewLayout,ComponentListener
{
    private static final int MIN_WIDTH = 780;
    // utilizzabile sia dai Pannelli di Layout che dai GericoScrollPane: tiene traccia dell'allineamento del componente in variabili GBL
    private int fieldAllineamentoOrizzontaleComponente = 0;
    private boolean fieldEspansioneOrizzontale = false;
    int w = 0;

public GericoScrollPane()
{
    super();
    initialize();
}

public GericoScrollPane(java.awt.Component view)
{
    super(view);
    initialize();
}

public GericoScrollPane(java.awt.Component view, int vsbPolicy, int hsbPolicy)
{
    super(view, vsbPolicy, hsbPolicy);
    initialize();
}

public GericoScrollPane(int vsbPolicy, int hsbPolicy)
{
    super(vsbPolicy, hsbPolicy);
    initialize();
}
/**
 * Getter della property fieldAllineamentoOrizzontaleComponente
 * @return fieldAllineamentoOrizzontaleComponente
 */
public int getAllineamentoOrizzontaleComponente() 
{
    return fieldAllineamentoOrizzontaleComponente;
}
/**
 * Getter della property fieldEspansioneOrizzontale
 * @return boolean fieldEspansioneOrizzontale
 */
public boolean getEspansioneOrizzontale() 
{
    return fieldEspansioneOrizzontale;
}
private void initialize()
{
    // Each arrow click or wheel unit scrolls 50 pixels in either direction.
    getVerticalScrollBar().setUnitIncrement(50);
    getHorizontalScrollBar().setUnitIncrement(50);

    // Registering on itself is what makes componentResized and componentShown below run.
    addComponentListener(this);
}
public void paint(Graphics g) 
{
    // La larghezza della vista non scende sotto MIN_WIDTH
    if (getViewport().getComponentCount() > 0)
    {
        // Example: a viewport 600 wide gives a preferred width of 780, one 1000 wide gives 1000;
        // the height stays the current view height, so only the width is forced.
        int i = Math.max(MIN_WIDTH, getViewport().getSize().width);
        getViewport().getComponent(0).setPreferredSize(new Dimension(i, getViewport().getViewSize().height));
    }

    super.paint(g);

}
/**
 * Setter della property fieldAllineamentoOrizzontaleComponente
 * @param newAllineamentoOrizzontaleComponente
 */
public void setAllineamentoOrizzontaleComponente(int newAllineamentoOrizzontaleComponente) 
{
    fieldAllineamentoOrizzontaleComponente = newAllineamentoOrizzontaleComponente;
}
/**
 * Setter della property fieldEspansioneOrizzontale
 * @param newEspansioneOrizzontale
 */
public void setEspansioneOrizzontale(boolean newEspansioneOrizzontale) 
{
    fieldEspansioneOrizzontale = newEspansioneOrizzontale;
}

    public void componentHidden(ComponentEvent componentEvent)
    {
    }

    public void componentMoved(ComponentEvent componentEvent)
    {
    }

    public void componentResized(ComponentEvent componentEvent)
    {
        if ((getViewport()!=null && getViewport().getComponentCount() > 0 &&(getViewport().getComponent(0)!=null)))
        {
            // Sizes the view directly with the same width rule and its preferred height, then
            // validates and repaints it so its children are laid out at the new width.
            int i = Math.max(MIN_WIDTH, getViewport().getSize().width);
            getViewport().getComponent(0).setSize(new Dimension(i, getViewport().getComponent(0).getPreferredSize().height));
            getViewport().getComponent(0).validate();
            getViewport().getComponent(0).repaint();
        }
    }

    public void componentShown(ComponentEvent componentEvent)
    {
        if ((getViewport()!=null && getViewport().getComponentCount() > 0 &&(getViewport().getComponent(0)!=null)))
        {
            // Applies the same sizing when the pane becomes visible.
            int i = Math.max(MIN_WIDTH, getViewport().getSize().width);
            getViewport().getComponent(0).setSize(new Dimension(i, getViewport().getComponent(0).getPreferredSize().height));
            getViewport().getComponent(0).validate();
            getViewport().getComponent(0).repaint();
        }
    }
}
