package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo di diversita', il contrario di ControlloUguaglianza:
 * CD*valore*campo*... e' soddisfatto se nessuno dei campi vale valore.
 */
public class ControlloDiversita extends GericoControllo {

	long valore;

	ControlloDiversita(
		String spec_line,
		Hashtable componentiModel,
		String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		StringTokenizer strTok, strTok2, strTok3;
		strTok = new StringTokenizer(spec_line, "%");

		strTok2 = new StringTokenizer(strTok.nextToken(), "*");
		strTok2.nextToken(); // string
		this.valore = Long.parseLong(strTok2.nextToken());
		while (strTok2.hasMoreTokens()) {
			addModel(
				(GericoModel) componentiModel.get(strTok2.nextToken()));
		}

		try {
			strTok2 = new StringTokenizer(strTok.nextToken(),"&");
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
		} catch (Exception e) {
			}
	}

	protected void creaMessaggioErrore() {
		messaggio = "Controllo Diversita'";
	}

	public boolean verifica() {
		esito = true;
		int size = listaModel.size();
		for (int j = 0; j < size; j++) {
			if (Long
				.parseLong(((GericoModel) listaModel.elementAt(j)).getValue())
				== valore) {
				esito = false;
				break;
			}
		}
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
