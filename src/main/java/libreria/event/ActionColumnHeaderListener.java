package libreria.event;

import java.util.EventListener;

/**
 * Listener delle azioni sulle intestazioni di colonna di una tabella.
 */
public interface ActionColumnHeaderListener extends EventListener
{
	/**
	  * Invocato al click su un'intestazione di colonna
	  */
	public void actionPerformed(ActionColumnHeaderEvent e);

	/**
	  * Invocato quando una colonna e' stata ridimensionata
	  */
	public void columnHeaderResized(ActionColumnHeaderEvent e);
}
