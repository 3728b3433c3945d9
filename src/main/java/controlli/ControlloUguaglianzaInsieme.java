/*
 * Passes when one field's value equals, as a string, any value in an allowed set. The constructor
 * takes the field code right after the type token and stores the remaining tokens as the set;
 * verifica checks the first model and, on failure, builds a message listing the allowed values for
 * error code 165.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloUguaglianzaInsieme extends GericoControllo {

	String[] Valori;

	ControlloUguaglianzaInsieme(
		String spec_line,
		Hashtable componentiModel,
		String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		StringTokenizer strTok, strTok2, strTok3;
		strTok = new StringTokenizer(spec_line, "%");

		strTok2 = new StringTokenizer(strTok.nextToken(), "*");
		strTok2.nextToken(); // string
		addModel(
			(GericoModel) componentiModel.get(strTok2.nextToken()));

		// countTokens here counts only the tokens left after the field code, so the array fits the
		// allowed values exactly; e.g. CUI*A1*1*2 gives {1, 2}.
		Valori = new String[strTok2.countTokens()];
		int i = 0;
		while (strTok2.hasMoreTokens()) {
			Valori[i] = strTok2.nextToken();
			i++;
		}
		try {
			strTok2 = new StringTokenizer(strTok.nextToken(), "&");
			codErrore = Integer.parseInt(strTok2.nextToken());
			while (strTok2.hasMoreTokens()) {
				strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
				String[] campiMsg = new String[strTok3.countTokens()];
				int size = campiMsg.length;
				for (int j = 0; j < size; j++) {
					campiMsg[j] = strTok3.nextToken();
				}
				this.campiMsg.addElement(campiMsg);
			}
		} catch(Exception e) {}
	}

	protected void creaMessaggioErrore() {
		StringBuffer appo = new StringBuffer();
		// Expects at least two message groups: the field name in the first and the allowed values
		// in the second, joined with commas, e.g. "-- Il campo A1 ... valori: 1, 2 ."; other codes
		// leave messaggio empty.
		if (codErrore == 165) {
			String[] campi1 = (String[]) campiMsg.elementAt(0);
			String[] campi2 = (String[]) campiMsg.elementAt(1);
			appo.append("-- Il campo ").append(campi1[0]);
			appo.append(" deve essere uguale ad almeno uno dei seguenti valori: ").append(campi2[0]);
			int i = 1;
			while (i < campi2.length) {
				appo.append(", ").append(campi2[i]);
				i++;
			}
			appo.append(" .");
		}
		messaggio = appo.toString();
	}

	public boolean verifica() {
		String value = ((GericoModel) listaModel.elementAt(0)).getValue();
		esito = false;
		int j = 0;
		while (j < Valori.length) {
			if (value.equals(Valori[j])) {
				esito = true;
				break;
			}
			j++;
		}
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
