/*
 * Warns when a signed sum of numeric fields is negative. The constructor reads the spec line into
 * parallel lists of signs and field models, then into an error code and message rows. verifica
 * adds or subtracts each field's numeric value, fails only below zero and then builds the message.
 * The default text sits in a protected field, so a subclass can replace it.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Warning sul costo del venduto: avvisa se la somma con segno dei campi
 * (es. esistenze iniziali + acquisti - rimanenze finali) e' negativa.
 * Specifica come ControlloRicaviProventi: WCV*±campo...%codice&riga...
 * (codice 320: il messaggio e' la riga 0).
 */
public class WarningCV extends GericoWarning {

	/**
	 * Sign of each field, matched to listaModel by index; verifica pairs element j of both, so
	 * they must grow together.
	 */
	private Vector op = new Vector();
	/** Messaggio quando la somma e' negativa. */
	protected String testo = "-- Il costo del venduto risulta negativo.";

	WarningCV(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		StringTokenizer strTok = new StringTokenizer(spec_line, "%");
		StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "*");
		// Skips the leading tag token before the signed fields.
		strTok2.nextToken();
		while (strTok2.hasMoreTokens()) {
			String modelWithSign = strTok2.nextToken();
			// First character is the sign and the rest is the field name, e.g. "-X" stores "-" and
			// looks up model "X".
			op.addElement(modelWithSign.substring(0, 1));
			addModel((GericoModel) componentiModel.get(modelWithSign.substring(1)));
		}
		// The part after "%" is optional; a missing token or non-numeric code throws here and is
		// ignored, leaving codErrore and campiMsg as they were.
		try {
			strTok2 = new StringTokenizer(strTok.nextToken(), "&");
			codErrore = Integer.parseInt(strTok2.nextToken());
			while (strTok2.hasMoreTokens()) {
				StringTokenizer strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
				String campiMsg[] = new String[strTok3.countTokens()];
				int size = campiMsg.length;
				for (int j = 0; j < size; j++) {
					campiMsg[j] = strTok3.nextToken();
				}
				this.campiMsg.addElement(campiMsg);
			}
		} catch (Exception e) {}
	}

	protected void creaMessaggioErrore() {
		if (codErrore == 320)
			messaggio = ((String[]) campiMsg.elementAt(0))[0];
		else
			messaggio = testo;
	}

	public boolean verifica() {
		double somma = 0;
		int size = listaModel.size();
		for (int j = 0; j < size; j++) {
			// Any sign other than "+" subtracts; e.g. +100, +50, -200 gives -50 and a warning.
			if (((String) op.elementAt(j)).equals("+"))
				somma += ((NumericModel) listaModel.elementAt(j)).getNumericValue();
			else
				somma -= ((NumericModel) listaModel.elementAt(j)).getNumericValue();
		}
		// A sum of exactly zero still passes.
		esito = somma >= 0;
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
