package view;

import java.awt.LayoutManager;

/**
 * Pannello di un quadro, inserito come scheda in FrmPosizione.
 */
public abstract class PannelloPerTabbed extends GericoPannello
{

	public PannelloPerTabbed(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}

	public PannelloPerTabbed(LayoutManager layout)
	{
		super(layout);
	}

	public PannelloPerTabbed(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	public PannelloPerTabbed()
	{
		super();
	}

	/** @return il pannello navigatore dei quadri multipli, o null */
	public abstract PannelloNavigatore getPannelloNavigatore();

}
