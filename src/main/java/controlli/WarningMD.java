package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;

/**
 * Warning sul modello di dichiarazione: avvisa se ModelloDichiarazione non e'
 * congruente con il tipo di CodiceFiscale (codice fiscale di 16 caratteri per
 * i modelli da 1 a 3, partita IVA di 11 cifre per i modelli da 4 a 10), la
 * regola della scelta della posizione. Non ha specifica: i campi sono fissi.
 */
public class WarningMD extends GericoWarning {

	WarningMD(Hashtable componentiModel, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		addModel((GericoModel) componentiModel.get("ModelloDichiarazione"));
		addModel((GericoModel) componentiModel.get("CodiceFiscale"));
	}

	protected void creaMessaggioErrore() {
		messaggio = "-- Modello dichiarazione non congruente con il codice fiscale specificato.";
	}

	public boolean verifica() {
		int modello = 0;	//modello non indicato: nulla da verificare
		try {
			modello = Integer.parseInt(((GericoModel) listaModel.elementAt(0)).getValue().trim());
		} catch (NumberFormatException e) {}
		int lunghezzaCF = ((GericoModel) listaModel.elementAt(1)).getValue().trim().length();
		esito = !((modello >= 1 && modello <= 3 && lunghezzaCF == 11)
				|| (modello >= 4 && modello <= 10 && lunghezzaCF == 16));
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
