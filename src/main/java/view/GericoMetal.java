/*
 * Default Metal theme whose one change is reporting its name as Gerico.
 */
package view;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Tema Metal dell'applicazione.
 */
public class GericoMetal extends DefaultMetalTheme {

	public String getName() {
		return "Gerico";
	}

}
