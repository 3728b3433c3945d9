package controlli;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Warning counterpart of GericoControllo. As a ModelListener, each model change reruns verifica
 * and stores the result in esito.
 */
public abstract class GericoWarning implements ModelListener {
	
	//codice dell' errore: valore da utilizzare per determinare il messaggio di errore
	protected int codErrore = 0;
	//componenti gerarchici controllati
	protected Vector listaModel = new Vector();//Vector < GericoModel >
	//campi del messaggio di errore da restituire se esito=false;
	//ciascun elemento e' un array di stringhe
	protected Vector campiMsg = new Vector();
	/**
	 * Stays null until creaMessaggioErrore assigns it.
	 */
	protected String messaggio = null;
	//esito del controllo: valore da restituire quando cambia lo stato di un componente model
	//true: nessun errore; false: errore
	protected boolean esito = false;
	//nome del quadro al quale appartiene
	protected String nomeQuadro = null;

	protected void addModel(GericoModel gm) {
		listaModel.addElement(gm);
	}

	protected abstract void creaMessaggioErrore();

	public String[] getCampiControllati() {
		String[] arr = new String[listaModel.size()];
		int size = listaModel.size();
		for (int j = 0; j < size; j++) {
			arr[j] = ((GericoModel) listaModel.elementAt(j)).getCode();
		}
		return arr;
	}

	/**
	 * Copies the codes into a new Vector that the caller may alter. getCampiErrati_Msg instead
	 * hands out the internal one.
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
	
	public Vector getCampiErrati_Msg() {
			
		return campiMsg;
	}

	public int getCodErrore() {
		return codErrore;
	}

	public boolean getEsito() {
		return esito;
	}

	//restituisce un riferimento ad un oggetto di una classe derivata da GericoWarning
	//spec_ctrl[0]: specifica del warning, il cui primo token ne indica il tipo
	//spec_ctrl[1]: nome del quadro al quale appartiene il warning
	//componentiModel: per ogni coppia (nome, riferimento), nome e' il codice di un campo
	//e riferimento e' l'oggetto model relativo al nome
	public static GericoWarning getIstanza(
			String[] spec_ctrl, Hashtable componentiModel)
			throws NonCoerenzaException {
		String spec_line = spec_ctrl[0];
		StringTokenizer strTok = new StringTokenizer(spec_line, "*");
		String type = strTok.nextToken();
		// Type codes match case-insensitively, and unknown types return null. spec_ctrl must hold
		// at least two entries for any known type.
		if (type.equalsIgnoreCase("W2")){
			return new WarningCondizionato(spec_line, componentiModel, spec_ctrl[1]);
		}
		else if (type.equalsIgnoreCase("WCV")) {
			return new WarningCV(spec_line, componentiModel, spec_ctrl[1]);
		}
		else if (type.equalsIgnoreCase("WE")){
			return new WarningEsistenza(spec_line, componentiModel, spec_ctrl[1]);
		}
		else if (type.equalsIgnoreCase("WIVA")) {
				return new WarningIVA(spec_line, componentiModel, spec_ctrl[1]);
			}
		else if (type.equalsIgnoreCase("WMD")){
			// WMD is the only type built without the spec line, so its settings cannot come from
			// it.
			return new WarningMD( componentiModel, spec_ctrl[1]);	
		}
		else if (type.equalsIgnoreCase("WPC")){
			return new WarningPersonaleContabile(spec_line, componentiModel, spec_ctrl[1]);
		}
		else if (type.equalsIgnoreCase("WRP")){
			return new WarningRicaviProventi(spec_line, componentiModel, spec_ctrl[1]);
		}
		else if(type.equalsIgnoreCase("WT")){
				return new WarningTemplate(spec_line, componentiModel, spec_ctrl[1]);
		}	
		else if(type.equalsIgnoreCase("WCS")) {
			return new WarningConsumi(spec_line, componentiModel, spec_ctrl[1]);
		 }
		else
			return null;
	}

	public String getMessaggio() {
		return messaggio;
	}

	public String getNomeQuadro() {
		return nomeQuadro;
	}

	public void modelChanged(ModelEvent me) {
		verifica();
	}

	public void setNomeQuadro(String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
	}

	public abstract boolean verifica();
} //GericoWarning
