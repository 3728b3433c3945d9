package view;

import java.awt.LayoutManager;

/**
 * Pannello particolare che contiene i dati dei quadri che non sono mai singoli,
 * cioè non esiste solo un quadro ma almeno ne esistono due.
 * Questa classe è progettata appositamente per essere inserita all'interno di un {@link Navigatore Navigatore}.
 *
 */
public class PannelloMultiploBase extends PannelloMultiplo {
	/**
	 * Concrete subclass with no extra behaviour, used to create PannelloMultiplo instances
	 * directly.
	 */
	public PannelloMultiploBase() {
		super();
	};

	public PannelloMultiploBase(LayoutManager layout) {
		super(layout);
	};
	
	public PannelloMultiploBase(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	};
	
	public PannelloMultiploBase(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	};
}
