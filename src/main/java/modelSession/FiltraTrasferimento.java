/*
 * Gives the same three filter choices as FiltraElenchi, with the accented label written as a
 * Unicode escape; the "all" choice carries null instead of a list.
 */
package modelSession;

import java.util.Vector;

public class FiltraTrasferimento extends AbstractFiltraListe {

 
	 	public FiltraTrasferimento(Vector elencoRiga) {
				super(elencoRiga);
		}

	 	 
		@Override
		public Object[][] getListeScelta() {
				return  new Object[][] {
						new Object[] { "Tutti le posizioni", null }, 
						new Object[] { "Per codice attivit\u00e0", getCodiciAttivita() }, 
						new Object[] { "Per codice fiscale", getCodiciFiscali() } };

		}
	



}
