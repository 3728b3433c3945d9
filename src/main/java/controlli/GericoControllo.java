/*
 * Base for field checks: subclasses parse a spec line in their constructor, register the field
 * models they watch through addModel, store an error code and message field groups, and implement
 * verifica, which sets esito and, on failure, messaggio through creaMessaggioErrore. getIstanza is
 * the factory that picks the subclass from the spec's type token. modelChanged re-runs verifica,
 * so callers read the outcome afterwards with getEsito, getMessaggio and getCodErrore. The
 * reporting methods build on getCampiControllati, which subclasses may override to report extra
 * fields.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class GericoControllo {
   

	//componenti gerarchici controllati
	protected Vector listaModel = new Vector();
	//codice dell'errore: valore da utilizzare per determinare il messaggio di errore
	protected int codErrore = 0;
	//esito del controllo: valore da restituire quando cambia lo stato di un componente model
	//true: nessun errore; false: errore
	protected boolean esito = false;
	//campi del messaggio di errore da restituire se esito=false;
	//ciascun elemento e' un array di stringhe
	protected Vector campiMsg = new Vector();
	/**
	 * Set only by creaMessaggioErrore and null until the first failure; the verifica methods of
	 * ControlloTemplate2, ControlloUguaglianza, ControlloUguaglianzaInsieme and
	 * ControlloValoreStringa leave it untouched on success, so it may hold an earlier failure's
	 * text.
	 */
	protected String messaggio = null;
	//nome del quadro al quale appartiene
	protected String nomeQuadro = null;

	/**
	 * Keeps insertion order and duplicates; that order is the order of codes in
	 * getCampiControllati.
	 */
	protected void addModel(GericoModel gm) {
		listaModel.addElement(gm);
	}

	protected abstract void creaMessaggioErrore();

	/**
	 * One code per registered model, in addition order.
	 */
	public String[] getCampiControllati() {
		String[] arr = new String[listaModel.size()];
		int size = listaModel.size();
		for (int j = 0; j < size; j++) {
			arr[j] = ((GericoModel) listaModel.elementAt(j)).getCode();
		}
		return arr;
	}

	/**
	 * Copies every controlled code into a new Vector whatever esito is; getCampiControllati is
	 * called virtually, so overrides such as ControlloTemplate2's add their extra codes.
	 */
	public Vector getCampiErrati() {
		Vector v = new Vector();
		String[] campiControllati = getCampiControllati();
		int size = campiControllati.length;
		for (int j = 0; j < size; j++) {
			v.addElement(campiControllati[j]);
		}
		return v;
	}

	/**
	 * Returns the internal Vector itself, so changes made by the caller alter this check's message
	 * fields.
	 */
	public Vector getCampiErrati_Msg() {
		return campiMsg;
	}

	public int getCodErrore() {
		return codErrore;
	}

	public boolean getEsito() {
		return esito;
	}

	/**
	 * spec_ctrl[0] is the spec line and spec_ctrl[1] the quadro name. The type is the text before
	 * the first *, matched ignoring case; the whole line is still passed, so each constructor
	 * skips the type token itself. For example cu*5*A1 yields a ControlloUguaglianza. An unknown
	 * type returns null, and a NonCoerenzaException from a constructor propagates.
	 */
	public static GericoControllo getIstanza(
			String[] spec_ctrl, Hashtable componentiModel)
			throws NonCoerenzaException {
		String spec_line = spec_ctrl[0];
		StringTokenizer strTok = new StringTokenizer(spec_line, "*");
		String type = strTok.nextToken();
		if (type.equalsIgnoreCase("CD"))
			return new ControlloDiversita(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CE"))
			return new ControlloEsistenza(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CEB"))
			return new ControlloEsistenzaBlocco(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CNG"))
			return new ControlloNaturaGiuridica(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CCNG"))
			return new ControlloCoerenzaNG(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CP"))
			return new ControlloPercentuale(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CP2"))
			return new ControlloPercentuale2(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CPP"))
			return new ControlloPersonalePercentuale(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CPC"))
			return new ControlloPersonaleContabile(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CPC2"))
			return new ControlloPersonaleContabile2(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CR"))
			return new ControlloRange(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CRP"))
			return new ControlloRicaviProventi(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CU"))
			return new ControlloUguaglianza(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CVS"))
			return new ControlloValoreStringa(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CUI"))
			return new ControlloUguaglianzaInsieme(
					spec_line,
					componentiModel,
					spec_ctrl[1]);
		else if (type.equalsIgnoreCase("C2"))
			return new ControlloCondizionato(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CC2"))
			return new ControlloCondizionato2(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CT")) //ControlloTemplate
			return new ControlloTemplate(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CT2")) //ControlloTemplate2
			return new ControlloTemplate2(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CS")) //ControlloSomma
			return new ControlloSomma(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CF")) //ControlloCF
			return new ControlloCF(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CFF")) //ControlloCFF
			return new ControlloCFF(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CPCS")) //ControlloPercentualeCampoSingolo
			return new ControlloPercentualeCampoSingolo(spec_line, componentiModel, spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CRD")) //ControlloRiduzioneSG72U
			return new ControlloRiduzioneSG72U(spec_line,componentiModel,spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CCA")) //ControlloCodiceAttivita
			return new ControlloCodiceAttivita(spec_line,componentiModel,spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CPI")) //ControlloPartitaIva
			return new ControlloPartitaIva(spec_line,componentiModel,spec_ctrl[1]);
		else if (type.equalsIgnoreCase("CCAV")) //ControlloCodiceAttivitaVariato
			return new ControlloCodiceAttivitaVariato(spec_line,componentiModel,spec_ctrl[1]);
		else
			return null;
	}

	public String getMessaggio() {
		return messaggio;
	}

	public String getNomeQuadro() {
		return nomeQuadro;
	}

	/**
	 * The result of verifica is discarded here; callers read it later through getEsito and
	 * getMessaggio.
	 */
	public void modelChanged(ModelEvent me) {
		verifica();
	}

	public void setNomeQuadro(String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
	}

	//restituisce true se e solo se tutte le condizioni di controllo soddisfatte
	//false altrimenti
	public abstract boolean verifica();
}
