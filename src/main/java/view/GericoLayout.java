package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.Arrays;

import javax.swing.JComponent;

/**
 * Layout che mantiene posizione (e, se richiesto, larghezza) dei componenti
 * in proporzione alle dimensioni iniziali del container.
 */
public class GericoLayout implements LayoutManager2 {

	private int numeroComponenti 				= 0;//numero di componenti del container
	private int larghezza 						= 0;//larghezza del container
	private int altezza  						= 0;//altezza  del container
	private Component componente 				= null;//variabile di appoggio per il ciclo
	private CoefficentiPosizioni[] coefficentiPosizioni 		= null;//Calcolo del rapporto della posizione rispetto alle dimensioni del container
	private CoefficentiDimensioni[] coefficentiDimensioni 	= null;//Calcolo del rapporto di comprasione tra le dimensioni del componente i-esimo e quelle del container
	private Point[] posizioniComponenti 		= null;//Lista delle posizioni dei componenti 

	
	/**
	 * cx is the ratio of the anchor x (left edge, centre or right edge, depending on the
	 * alignment) to the initial container width. cy is the ratio of the component's vertical
	 * centre to the initial height.
	 */
	private class CoefficentiPosizioni
	{
		private float cx = 0;
		private float cy = 0;
	
		public CoefficentiPosizioni(float cx, float cy)
		{
			this.cx = cx;
			this.cy = cy;
		}
		public float getCoefficenteX()
		{
			return cx;
		}
		public float getCoefficenteY()
		{
			return cy;
		}
	}
	
	/**
	 * Ratios of the component's width and height to the initial container size, used only when
	 * horizontal expansion is on.
	 */
	private class CoefficentiDimensioni
	{
		private float cw = 0;
		private float ch = 0;
		
		public CoefficentiDimensioni(float cw, float ch)
		{
			this.cw = cw;
			this.ch = ch;
		}
		public float getCoefficenteWidth()
		{
			return cw;
		}
		public float getCoefficenteHeight()
		{
			return ch;			
		}
	}
	
	public GericoLayout(int larghezza, int altezza)
	{
		this.larghezza	= larghezza;
		this.altezza	= altezza;
	}
	/**
	 * Reads the component's current size, so it must already be sized. A zero width or height
	 * makes every ratio infinite or NaN.
	 */
	public GericoLayout(JComponent componente)
	{
		this.larghezza	= componente.getSize().width;
		this.altezza	= componente.getSize().height;
	}
	public GericoLayout(Dimension dimenzioni)
	{
		this.larghezza	= dimenzioni.width;
		this.altezza	= dimenzioni.height;
	}

	
	
	@Override
	public void addLayoutComponent(Component comp, Object constraints){}
	
	
	@Override
	public void addLayoutComponent(String name, Component comp) {};
	
	
/**
 * Crea un oggetto coefficenti dimensione che contiene il rapporto tra le
 * dimensioni del componente passato e quelle del container.
 * 
 * Inoltre ricalcola le dimensioni del componente in base
 * all'allineamento del testo.
 * 
 * @param componente oggetto {@link Component} 
 * @return oggetto {@link CoefficentiDimensioni}
 */
private CoefficentiDimensioni createCoefficenteDimensioni(Component componente)
{
		// A GericoLabel narrower than its preferred width is first widened to that width. The
		// alignment decides which edge stays fixed, so the ratios are taken from the widened
		// bounds.
		if (componente instanceof GericoLabel &&
				componente.getPreferredSize().width > componente.getSize().width ) {	
			switch(((GericoViewLayout) componente).getAllineamentoOrizzontaleComponente())
			{
				case 0: // sinistra
					componente.setBounds(
							componente.getBounds().x ,
							componente.getBounds().y,
							componente.getPreferredSize().width,
							componente.getBounds().height);
					break;
				case 1: // centro
					// Preferred 120 and current 100 give 10, so x moves left by 10 and the centre
					// stays put.
					int decrementoX = (componente.getPreferredSize().width -
							componente.getSize().width ) / 2;
					componente.setBounds(
							componente.getBounds().x - decrementoX ,
							componente.getBounds().y,
							componente.getPreferredSize().width,
							componente.getBounds().height);		
					break;
					
				case 2: // destra
					// Preferred 120 and current 100 give 20, so x moves left by 20 and the right
					// edge stays put.
					decrementoX = componente.getPreferredSize().width - 
								  componente.getSize().width;
					componente.setBounds(
							componente.getBounds().x - decrementoX,
							componente.getBounds().y,
							componente.getPreferredSize().width,
							componente.getBounds().height);
					break;
			}
		}		

		// larghezza and altezza must be non-zero for these ratios to be finite.
		return new CoefficentiDimensioni((float)componente.getSize().width/larghezza,
				(float)componente.getSize().height/altezza);
}
	
/**
 * With a reference width, the anchor is the left edge of a strip of that width centred in the
 * component. Width 100 and reference 60 give xt = x + 20.
 */
private CoefficentiPosizioni createCoefficentePosizioneLeft(Component componente, int larghezzaComponenteRiferimento)
{
	int xt = componente.getLocation().x;
	if(larghezzaComponenteRiferimento > 0)
	{	
		xt = componente.getLocation().x +
			(componente.getSize().width - larghezzaComponenteRiferimento) / 2;
	}
	
	return new CoefficentiPosizioni((float)xt/larghezza,
			(componente.getLocation().y + componente.getSize().height/2.0f)/altezza);
}

private CoefficentiPosizioni createCoefficentePosizioneRight(Component componente, int larghezzaComponenteRiferimento)
{
	// Width 100 and reference 60 give xt = x + 80, the right edge of the centred 60-wide strip.
	int xt = componente.getLocation().x + componente.getSize().width;
	if(larghezzaComponenteRiferimento > 0)
	{	
		xt = componente.getLocation().x + componente.getSize().width-
			(componente.getSize().width - larghezzaComponenteRiferimento) /2 ;
	}
	
	//Rapporto tratte le ascisse del punto destro del componente, le coordinate esse è le 
	//ordinate del punto centrale sull¹asse y 
	return new CoefficentiPosizioni((float)xt/larghezza,
			(componente.getLocation().y + componente.getSize().height/2.0f)/altezza);
}
	
/**
 * Restituisce il valore di spostamento dell’asse orizzontale. 
*/
public float getLayoutAlignmentX(Container target)
{
	 return 0;
}
/**
 * Restituisce il valore di spostamento dell’asse verticale.
*/
public float getLayoutAlignmentY(Container target)
{
	 return 0;
}

public void invalidateLayout(Container target){};

@Override
public void layoutContainer(Container parent)
{
	synchronized(parent.getTreeLock())
	{

		numeroComponenti = parent.getComponentCount();
		// The arrays only grow. Existing ratios keep their index and new slots stay null until
		// they are computed below. Ratios belong to a position, not to a component.
		if(coefficentiPosizioni == null)
		{
			coefficentiPosizioni = new CoefficentiPosizioni[numeroComponenti];
		}
		else if(coefficentiPosizioni.length < numeroComponenti)
		{
			coefficentiPosizioni = Arrays.copyOf(coefficentiPosizioni, numeroComponenti);
		}
		if(coefficentiDimensioni == null)
		{
			coefficentiDimensioni = new CoefficentiDimensioni[numeroComponenti];
		}
		else if(coefficentiDimensioni.length < numeroComponenti)
		{
			coefficentiDimensioni = Arrays.copyOf(coefficentiDimensioni, numeroComponenti);
		}

		for(int i = 0; i < numeroComponenti; i++) {
			
			componente = parent.getComponent(i);
			
			// Components that do not implement GericoViewLayout keep whatever bounds they already
			// have.
			if(!(componente instanceof GericoViewLayout)) {
				continue;
			}
			
			// Dimension ratios must be computed before position ratios, because creating them can
			// resize and move a GericoLabel.
			if(coefficentiDimensioni[i] == null)
				coefficentiDimensioni[i] = createCoefficenteDimensioni(componente);

			int larghezzaComponenteRiferimento = 0;
			if (componente instanceof GericoLabel)
				larghezzaComponenteRiferimento =
					((GericoLabel) componente).getLarghezzaComponenteRiferimento();
			
			int wt = 0;
			// recupero l'allineamento del componente
			switch (((GericoViewLayout) componente)
					.getAllineamentoOrizzontaleComponente()) {

			case 0: // sinistra
				// Ratios are computed once, on the first layout, and then reused, so every later
				// pass scales from that first geometry.
				if (coefficentiPosizioni[i] == null)
					coefficentiPosizioni[i] = 
						createCoefficentePosizioneLeft(componente, larghezzaComponenteRiferimento);
				//Espansione orizzontale del componente
				if(((GericoViewLayout)componente).getEspansioneOrizzontale())
				componente.setSize(
					Math.round( coefficentiDimensioni[i].getCoefficenteWidth()*parent.getSize().width),
					componente.getSize().height);

				if(larghezzaComponenteRiferimento > 0)
				{	
					// Undoes the offset added in createCoefficentePosizioneLeft, so the reference
					// strip, not the whole component, lands on the anchor.
					wt = (componente.getSize().width - larghezzaComponenteRiferimento) / 2;
				}
				
				// The stored centre is scaled and then half the height is subtracted. With cy 0.3,
				// parent height 800 and height 40, y is 240 - 20 = 220.
				componente.setLocation(
					Math.round( coefficentiPosizioni[i].getCoefficenteX() *
								parent.getSize().width) - wt,
					 Math.round(coefficentiPosizioni[i].getCoefficenteY()
								* parent.getSize().height - componente.getSize().height/2.0f));
				break;
	
			case 1: // centro
				if (coefficentiPosizioni[i] == null)
					coefficentiPosizioni[i] = 
						new CoefficentiPosizioni(
							//Rapporto tratte le ascisse del punto centrale del componente, le coordinate esse è le 
						    //ordinate del punto centrale sull¹asse x 
							(componente.getLocation().x+componente.getSize().width/2.0f)/larghezza,
							//Rapporto tratte le ordinate del punto centrale del componente, le coordinate esse è le 
						    //ordinate del punto centrale sull¹asse y 	
							(componente.getLocation().y+componente.getSize().height/2.0f)/altezza);
				
				if(((GericoViewLayout)componente).getEspansioneOrizzontale())
				componente.setSize(
						Math.round( coefficentiDimensioni[i].getCoefficenteWidth()*parent.getSize().width),
						componente.getSize().height);

				componente.setLocation(
						Math.round( coefficentiPosizioni[i].getCoefficenteX() * parent.getSize().width -
									componente.getSize().width/2.0f),
						Math.round( coefficentiPosizioni[i].getCoefficenteY() * parent.getSize().height
										- componente.getSize().height/2.0f));
				break;

			case 2: // destra

				if(coefficentiPosizioni[i] == null)
				    coefficentiPosizioni[i] = 
						createCoefficentePosizioneRight(componente, larghezzaComponenteRiferimento);

				if(((GericoViewLayout)componente).getEspansioneOrizzontale())
				componente.setSize(
					Math.round( coefficentiDimensioni[i].getCoefficenteWidth() *
								parent.getSize().width),
					componente.getSize().height);				
				wt = componente.getSize().width;
				if(larghezzaComponenteRiferimento > 0)
				{	
					// Width 100 and reference 60 give 20 + 60 = 80, the distance from x to the
					// strip's right edge stored in cx.
					wt = (componente.getSize().width - larghezzaComponenteRiferimento) /2 +
						larghezzaComponenteRiferimento;
				}					

				componente.setLocation(
						Math.round( coefficentiPosizioni[i].getCoefficenteX() * parent.getSize().width - wt),
						Math.round( coefficentiPosizioni[i].getCoefficenteY() * parent.getSize().height
										- componente.getSize().height/2.0f));				
				break;			

			}

			}
	
	
		}
	return;
	}
	
public Dimension maximumLayoutSize(Container target) 
{ 
	return new Dimension (larghezza, altezza);
}

@Override
public Dimension minimumLayoutSize(Container parent) {		
	return null;
}

@Override
public Dimension preferredLayoutSize(Container parent) {
	// Always the initial size, regardless of children or current size.
	return new Dimension(larghezza, altezza);
}

@Override
public void removeLayoutComponent(Component comp) {
}
	
}
