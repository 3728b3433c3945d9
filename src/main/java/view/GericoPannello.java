/*
 * Swing panel base that restores focus to the GericoView child that last held it, and prints its
 * visible printable children onto a report page. addImpl hooks a focus listener onto children as
 * they are added. That listener fills the public ultimoComponenteConFuoco field, which
 * assegnaFocus reads both here and on a linked PannelloNavigatore. stampa sorts the children top
 * to bottom and lets each print itself. It then places text results below the last text of any
 * navigator printed before them.
 */
package view;

import jaldeTia.Comune;
import jaldeTia.GericoTextArea;
import jaldeTia.GericoView;

import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JPanel;

import modelSession.GestioneQuadroMultiplo;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.FrmPosizione;

public abstract class GericoPannello extends JPanel implements RptComponenteStampabile 
{

	public GericoPannello(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}

	public GericoPannello(LayoutManager layout)
	{
		super(layout);
	}

	public GericoPannello(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	public GericoPannello()
	{
		super();
	}

    /**
     * Only children that are GericoView and focus-traversable at the moment they are added get the
     * listener; a child that becomes focusable later is never tracked, but it is still added
     * either way.
     */
    protected void addImpl(Component comp, Object constraints, int index)
    {
        if((comp instanceof GericoView) && (comp.isFocusTraversable())){
            // Utilizzo il FocusListener per ricordare l'ultimo componente con il fuoco
            comp.addFocusListener(new FocusAdapter(){
                                      public void focusGained(FocusEvent fe){
                                          focusGainedComponent(fe);
                                      }
                                  }
                                 );
        }
        super.addImpl(comp, constraints, index);
    }

    /**
     * Records the child as the one to restore and scrolls this panel so the child is visible;
     * getBounds is already in this panel's coordinates because the child is a direct child.
     */
    private void focusGainedComponent(FocusEvent fe)
    {
        Component c=(Component)fe.getSource();
        ultimoComponenteConFuoco = c;
        scrollRectToVisible(c.getBounds());
    }

    /**
     * Tries, in order: the remembered child; for a PannelloBase with a navigator, the navigator's
     * first focusable GericoView or the panel from getPannelloMultiplo(); otherwise this panel's
     * first focusable GericoView. Exceptions are caught and ignored, so a failure leaves focus
     * where it was.
     */
    public void assegnaFocus()
    {
        try
        {
            FocusManager.setCurrentManager(new DefaultFocusManager());
            DefaultFocusManager dfm = (DefaultFocusManager)FocusManager.getCurrentManager();
            FocusManager.isFocusManagerEnabled();

            if (ultimoComponenteConFuoco!=null)
                ultimoComponenteConFuoco.requestFocus();
 
            else
            {
                PannelloNavigatore pn;
                if(this instanceof PannelloBase && (pn =((PannelloBase)this).getPannelloNavigatore())!=null)
                {
                    if (pn.getPannelloMultiplo().ultimoComponenteConFuoco==null)
                    {
                        boolean sw = false;
                        for (int i=0;i<pn.getComponentCount();i++)
                        {
                            if(pn.getComponent(i) instanceof GericoView &&pn.getComponent(i).isFocusTraversable())
                            {
                                pn.getComponent(i).requestFocus();
                                pn.ultimoComponenteConFuoco = pn.getComponent(i);
                                sw=true;
                                break;
                            }
                        }
                        // Nothing focusable in the navigator, so the panel from
                        // getPannelloMultiplo() applies these same rules to itself.
                        if (!sw)
                            pn.getPannelloMultiplo().assegnaFocus();
                    }
                    else
                        pn.getPannelloMultiplo().ultimoComponenteConFuoco.requestFocus();
                }
                else
                {
                    // Scans in container index order, not screen order; the match is remembered so
                    // the next call takes the first branch.
                    for (int i=0;i<getComponentCount();i++)
                    {
                        if(getComponent(i) instanceof GericoView && getComponent(i).isFocusTraversable())
                        {
                            getComponent(i).requestFocus();
                            ultimoComponenteConFuoco = getComponent(i);
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception e){}
    }

    /**
     * Public so other panels can read and set it; null until a tracked child gains focus or
     * assegnaFocus picks one.
     */
    public Component ultimoComponenteConFuoco = null;
    private static String name = "";

    /**
     * Prints nothing and returns false unless obj is an Object[] of exactly three entries typed
     * FrmPosizione, RptPagina and GestioneQuadroMultiplo. Only the page is used directly; the
     * whole triple is passed on to PannelloNavigatore children. Returns true once the parameters
     * match, whatever each child returned.
     */
    public boolean stampa(Object obj)
    {
        if (!(obj instanceof Object[]))
            return false;

        Object[] parametri = (Object[])obj;
        if (parametri.length==3 && parametri[0] instanceof FrmPosizione && parametri[1] instanceof RptPagina && parametri[2] instanceof GestioneQuadroMultiplo)
        {
            RptPagina pagina = (RptPagina)parametri[1];
            int temp=20;
            Component[] c=getComponents();
            
            // Ordina i componenti per posizione verticale
            Arrays.sort(c, new Comparator()
            {
                public int compare(Object param0, Object param1) 
                {
                    Component c1 = (Component)param0;
                    Component c2 = (Component)param1;
                    return ((int)c1.getLocation().getY() - (int)c2.getLocation().getY());
                }
            }
                       );
            
            // Scaled Y of the first text printed after a navigator; later texts keep their
            // distance from it, so they move as a block below the navigator's last text.
            int tempY=-1;
            RptTesto ultimoTesto = null;

            for (int i=0;i<c.length;i++)
            {
                Component descendente = c[i];

                if(descendente instanceof RptComponenteStampabile && descendente.isVisible())
                {
                    RptTesto tempTesto = new RptTesto();

                    RptComponenteStampabile rcf = (RptComponenteStampabile)descendente;
                    boolean esito=false;

                    // Comune children draw straight onto the page and navigators print
                    // recursively; esito stays false for both, so tempTesto is not added for them.
                    if(rcf instanceof Comune)
                    {
                        rcf.stampa(pagina);
                    }
                    else if(rcf instanceof PannelloNavigatore)
                    {
                        rcf.stampa(new Object[]{parametri[0], pagina, parametri[2]});
                        ultimoTesto = pagina.getUltimoTesto();
                    }
                    else
                    {
                        if(rcf instanceof GericoTextArea)
                            esito = rcf.stampa(pagina);
                        else
                            esito = rcf.stampa(tempTesto);
                    }

                    if(esito)
                    {
                        // Shrinks the font by four points, for example size 12 prints at 8.
                        tempTesto.setFont(new Font(tempTesto.getFont().getName(), tempTesto.getFont().getStyle(), (tempTesto.getFont().getSize()-4)));
                        if(ultimoTesto!=null)
                        {
                            if(tempY==-1)
                                tempY=(int)(tempTesto.getY()/2.5);

                            // Example: the navigator's last text is at Y 500 and the next child at
                            // Y 250 scales to 100, so tempY becomes 100 and the text lands at
                            // 100-100+40+500 = 540; a child at Y 300 lands at 560.
                            tempTesto.setY(((int)(tempTesto.getY()/2.5)-tempY)+(temp*2)+ultimoTesto.getY());
                        }
                        else
                        {
                            // With no navigator above, screen Y 100 becomes 100/2.5 + 20 = 60.
                            tempTesto.setY((int)(tempTesto.getY()/2.5+temp));
                        }
                        pagina.aggiungiTesto(tempTesto);
                    }
                }
            }
            return true;
        }
        else
            return false;
    }

}
