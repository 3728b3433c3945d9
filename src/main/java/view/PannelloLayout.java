package view;

import java.awt.LayoutManager;

/**
 * Panel that carries the same alignment and horizontal-expansion properties as GericoScrollPane,
 * so both can be placed by the same layout code.
 */
public abstract class PannelloLayout extends GericoPannello implements GericoViewLayout 
{
    // utilizzabile sia dai Pannelli di Layout che dai GericoScrollPane: tiene traccia dell'allineamento del componente in variabili GBL
    protected int fieldAllineamentoOrizzontaleComponente = 0;
    protected boolean fieldEspansioneOrizzontale = false;

public PannelloLayout()
{
    super();
}
/**
 * @param layout java.awt.LayoutManager
 */
public PannelloLayout(LayoutManager layout)
{
    super(layout);
}
/**
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloLayout(LayoutManager layout, boolean isDoubleBuffered)
{
    super(layout, isDoubleBuffered);
}
/**
 * @param isDoubleBuffered boolean
 */
public PannelloLayout(boolean isDoubleBuffered)
{
    super(isDoubleBuffered);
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
     * @return fieldEspansioneOrizzontale
     */
public boolean getEspansioneOrizzontale() 
{
    return fieldEspansioneOrizzontale;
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
}
