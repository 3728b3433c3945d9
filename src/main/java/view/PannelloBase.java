/*
 * Panel that carries an optional link to a PannelloNavigatore, null until set;
 * GericoPannello.assegnaFocus reads it to move focus into the navigator when this panel has no
 * remembered child.
 */
package view;

import java.awt.LayoutManager;

public class PannelloBase extends PannelloPerTabbed
{

	public PannelloBase(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}

	public PannelloBase(LayoutManager layout)
	{
		super(layout);
	}

	public PannelloBase(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	public PannelloBase()
	{
		super();
	}

  private PannelloNavigatore pannelloNavigatore = null;

  public PannelloNavigatore getPannelloNavigatore()
  {
      return pannelloNavigatore;
  }

  public void setPannelloNavigatore(PannelloNavigatore pn)
  {
      pannelloNavigatore = pn;
  }

}
