package view;

import java.awt.LayoutManager;

import viewWin.Navigatore;

/**
 * Pannello di navigazione che permette la creazione di quante istanze si
 * vuole di un particolare quadro multiplo.
 * 
 */
public class PannelloNavigatoreBase extends PannelloNavigatore {
  /**
   * Both collaborators are null until their setters are called. stampa reads
   * getNavigatore().getNome() unconditionally, so the navigator must be set before printing, and
   * the multiple panel must be set whenever any quadro exists.
   */
  private Navigatore navigatore = null;
  private PannelloMultiplo pannelloMultiplo = null;


  /**
   * Costruisce un pannello con il {@link FlowLayout FlowLayout} come default
   * single buffered.
   */
  public PannelloNavigatoreBase() {
    super();
  }


  /**
   * Costruisce un pannello dal layout manager specificato con la competenza
   * double buffered.
   * 
   * @param layout -
   *            il {@link LayoutManager LayoutManager}
   */
  public PannelloNavigatoreBase(LayoutManager layout) {
    super(layout);
  }


  /**
   * Costruisce un pannello dal layout manager specificato e se si vuole la
   * competenza double buffered.
   * 
   * @param layout -
   *            il {@link LayoutManager LayoutManager} specificato
   * @param isDoubleBuffered -
   *            <code>false</code> significa che il pannello non usa la
   *            double buffered
   */
  public PannelloNavigatoreBase(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }


  /**
   * Costruisce un pannello con il {@link FlowLayout FlowLayout} come default
   * layout manager e se si vuole la competenza double buffered.
   * 
   * @param isDoubleBuffered -
   *            <code>false</code> significa che il pannello non usa la
   *            double buffered
   */
  public PannelloNavigatoreBase(boolean isDoubleBuffered) {
    super(isDoubleBuffered);

  }

	/**
	 * @return Returns the navigatore.
	 */
	public Navigatore getNavigatore() {
		return navigatore;
	}
	/**
	 * @param navigatore The navigatore to set.
	 */
	public void setNavigatore(Navigatore navigatore) {
		this.navigatore = navigatore;
	}
	/**
	 * @return Returns the pannelloMultiplo.
	 */
	public PannelloMultiplo getPannelloMultiplo() {
		return pannelloMultiplo;
	}
	/**
	 * @param pannelloMultiplo The pannelloMultiplo to set.
	 */
	public void setPannelloMultiplo(PannelloMultiplo pannelloMultiplo) {
		this.pannelloMultiplo = pannelloMultiplo;
	}
}
