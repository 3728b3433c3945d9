/*
 * Warns on an average VAT rate computed from two signed field sums. The spec line is split on "_"
 * into an exemption field, numerator fields (kept in the inherited listaModel) and denominator
 * fields (kept apart in listaModel2), each with a parallel sign list. verifica divides the two
 * sums, scales by 100 and passes when the exemption field is "1" or the rate is a finite number
 * from 0 to 20.
 */
package controlli;

import common.IMess;
import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Warning sull'aliquota IVA media, la regola di CalcoloParametri.normalizzazioneAliquotaIva:
 * aliquota = (somma con segno dei campi al numeratore) / (somma con segno dei campi
 * al denominatore) * 100. Se il campo di esenzione IVA non vale 1 avvisa quando l'aliquota
 * non e' calcolabile, e' negativa o e' maggiore di 20 (il calcolo applichera' il 20%).
 * Specifica: WIVA*esenzione_±campo..._±campo...%codice&riga...
 */
public class WarningIVA extends GericoWarning {

	/**
	 * When its trimmed value is "1", verifica always passes.
	 */
	private GericoModel esenzione;
	private Vector op = new Vector();		//segni dei campi del numeratore
	private Vector listaModel2 = new Vector();	//campi del denominatore
	private Vector op2 = new Vector();		//segni dei campi del denominatore

	WarningIVA(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		StringTokenizer strTok = new StringTokenizer(spec_line, "%");
		// Sections: tag*exemption, then numerator fields, then denominator fields, each joined by
		// "*".
		StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "_");
		StringTokenizer strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
		strTok3.nextToken();
		// Token after the tag names the exemption field.
		esenzione = (GericoModel) componentiModel.get(strTok3.nextToken());
		strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
		while (strTok3.hasMoreTokens()) {
			String modelWithSign = strTok3.nextToken();
			op.addElement(modelWithSign.substring(0, 1));
			// Numerator models go through addModel, so they land in the inherited listaModel.
			addModel((GericoModel) componentiModel.get(modelWithSign.substring(1)));
		}
		strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
		while (strTok3.hasMoreTokens()) {
			String modelWithSign = strTok3.nextToken();
			op2.addElement(modelWithSign.substring(0, 1));
			// Denominator models bypass addModel; getCampiControllati adds their codes itself.
			listaModel2.addElement(componentiModel.get(modelWithSign.substring(1)));
		}
		try {
			strTok2 = new StringTokenizer(strTok.nextToken(), "&");
			codErrore = Integer.parseInt(strTok2.nextToken());
			while (strTok2.hasMoreTokens()) {
				strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
				String campiMsg[] = new String[strTok3.countTokens()];
				int size = campiMsg.length;
				for (int j = 0; j < size; j++) {
					campiMsg[j] = strTok3.nextToken();
				}
				this.campiMsg.addElement(campiMsg);
			}
		} catch (Exception e) {}
	}

	/**
	 * Walks models and signs by the same index; any sign other than "+" subtracts.
	 */
	private double somma(Vector models, Vector segni) {
		double somma = 0;
		for (int j = 0; j < models.size(); j++) {
			if (((String) segni.elementAt(j)).equals("+"))
				somma += ((NumericModel) models.elementAt(j)).getNumericValue();
			else
				somma -= ((NumericModel) models.elementAt(j)).getNumericValue();
		}
		return somma;
	}

	protected void creaMessaggioErrore() {
		// Needs at least two message rows: the first token of rows 0 and 1 replace "##" and "@@".
		// Other codes leave messaggio unchanged.
		if (codErrore == 140) {
			messaggio = IMess.MSG_140.replace("##", ((String[]) campiMsg.elementAt(0))[0])
					.replace("@@", ((String[]) campiMsg.elementAt(1))[0]);
		}
		else if (codErrore == 320) {
			messaggio = ((String[]) campiMsg.elementAt(0))[0];
		}
	}

	public String[] getCampiControllati() {
		// Numerator codes come first, then denominator codes after them.
		String[] arr = new String[listaModel.size() + listaModel2.size()];
		for (int j = 0; j < listaModel.size(); j++)
			arr[j] = ((GericoModel) listaModel.elementAt(j)).getCode();
		for (int j = 0; j < listaModel2.size(); j++)
			arr[listaModel.size() + j] = ((GericoModel) listaModel2.elementAt(j)).getCode();
		return arr;
	}

	public boolean verifica() {
		// A zero denominator yields Infinity, or NaN when both sums are zero; the check below
		// rejects both. E.g. 22 over 100 gives 22, above 20, so it warns; 10 over 100 passes.
		double aliquota = somma(listaModel, op) / somma(listaModel2, op2) * 100;
		// The exemption check comes first, so the rate does not matter when it is "1".
		esito = "1".equals(esenzione.getValue().trim())
				|| (!Double.isNaN(aliquota) && !Double.isInfinite(aliquota)
					&& aliquota >= 0 && aliquota <= 20);
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
