/*
 * Concrete PannelloLayout that adds nothing; each constructor passes its layout and buffering
 * arguments unchanged to the superclass.
 */
package view;

import java.awt.LayoutManager;

public class PannelloEsitoCalcolo extends PannelloLayout
{
public PannelloEsitoCalcolo(LayoutManager layout, boolean isDoubleBuffered)
{
    super(layout, isDoubleBuffered);
}

public PannelloEsitoCalcolo(LayoutManager layout)
{
    super(layout);
}

public PannelloEsitoCalcolo(boolean isDoubleBuffered)
{
    super(isDoubleBuffered);
}

public PannelloEsitoCalcolo()
{
    super();
}
}
