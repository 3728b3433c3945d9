package controlli;

import java.util.EventObject;

/**
 * Evento relativo a un controllo; contiene solo la sorgente.
 */
public class ControlloEvent extends EventObject{


	/**
	 * Carries only the source object.
	 */
	public ControlloEvent(Object source) {
		super(source);
	}



}
