/*
 * Offers three filter choices for listing positions: all, by sorted activity code or by sorted tax
 * code; the first has no value list.
 */
package modelSession;

import java.util.Vector;

public class FiltraElenchi extends AbstractFiltraListe {


	public FiltraElenchi(Vector elencoRiga) {
		super(elencoRiga);
	}

	@Override
	public Object[][] getListeScelta() {
			return	new Object[][] {
					new Object[] { "Tutti le posizioni", null }, 
					new Object[] { "Per codice attivita'", getCodiciAttivita() },
					new Object[] { "Per codice fiscale", getCodiciFiscali() } };

	}



}
