/*
 * Validates the choice of a saved position to open. The constructor loads non-deleted saved
 * positions as rows of tax code, model year, activity code and progressive number. isCorretto
 * looks up the selected row and runs checks that queue messages in descrizioniErrori.
 * getChiaveSelezionata then adds fields read from that position's file to the key built by the
 * parent.
 */
package modelSession;

import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import java.util.Vector;

import libreria.gerico.util.UtilityGerico;
import libreria.util.MyVector;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public class ApriPosizioneModel extends SceltaPosizioneModel {

	private static final String MSG_ANNO = "Si possono aprire solo Posizioni con anno 2009 o 2009";
	private RigaPosizioneSet rigaPosizione = null;
	
	public ApriPosizioneModel() {
		super(getPosizioniSalvate());
	}

	/**
	 * Reads the model, the CodiceAttivita93 field and the taxpayer type from the file named by the
	 * row; rigaPosizione is set only by isCorretto, so without an earlier isCorretto call the
	 * parent's key comes back unchanged.
	 */
	@Override
	public ChiaveStudio getChiaveSelezionata() {
		ChiaveStudio chiave = super.getChiaveSelezionata();
		if (rigaPosizione != null){
			int tipoReddito = new PosizioneSet().getTipoReddito(rigaPosizione.getNomeFile(), "TipologiaContribuente");
			String modelloDichiarazione = new PosizioneSet().getCampo(rigaPosizione.getNomeFile(), "ModelloDichiarazione");
			String codice93 = new PosizioneSet().getCampo(rigaPosizione.getNomeFile(), "CodiceAttivita93"); 
			chiave.setModelloDic(modelloDichiarazione);
			chiave.setCodice93(codice93);
			// A value of -1 leaves the parent's income type in the key.
			if(tipoReddito != -1){
				chiave.setTipoReddito(tipoReddito);
			}
		}
		return chiave;
	}
	
	/**
	 * In the rows built by getPosizioniSalvate, index 2 is the activity code and index 3 the
	 * progressive number.
	 */
	@Override
	protected String getCodiceAttivita(String[] valori) {
			return valori[2];
	}

	@Override
	public String getCodiceStudio(String[] valori) {
		return valori[3];
	}
	
  private static String[][] getPosizioniSalvate() {
		PosizioneSet posizioneSet = new PosizioneSet();
		Vector posizioniSalvate = posizioneSet.getDocumenti();
		// With no saved documents an empty array, not null, is passed to the parent.
		if (posizioniSalvate != null && posizioniSalvate.size() != 0) {
			RigaPosizioneSet riga = null;
			MyVector risultato = new MyVector();
			for (int i = 0; i < posizioniSalvate.size(); i++) {
				riga = (RigaPosizioneSet) posizioniSalvate.elementAt(i);
				if (riga.getFlagEliminato().equals("0")) {
					risultato.addElement(new String[] { riga.getCodFiscale(), riga.getAnnomodello(),
							riga.getCodiceAttivita(), riga.getProgressivo() });
				}

			}
			return (String[][]) risultato.toArray(String[].class);
		}
		return new String[0][0];
	}
  
  @Override
  protected boolean isAnnoCorretto() {
		String anno = rigaPosizione.getAnnomodello();
		if (anno == null || anno.length() == 0) {
			descrizioniErrori.addElement(new String[] { "E", " ", "Si deve valorizzare correttamente l'anno di riferimento" });
			return false;
		}
		// Lower and upper bound are both 2009; a ControlloFormaleException from setValue becomes
		// an "E" message and false.
		final RangeNumericModel model = new RangeNumericModel("Anno", "Anno", 4, 2009L, 2009L);
		try {
			model.setValue(anno);
			return true;
		} catch (ControlloFormaleException e) {
			descrizioniErrori.addElement(new String[] { "E", " ", "Si possono aprire solo le posizioni con anno di imposta 2009" });
			return false;
		}
	}
  
  @Override
  public boolean isCorretto() {
	  rigaPosizione = getRigaPosizione();
		// isPosizioneSalvata must run before isAnnoCorretto and isPosizioneTrasferita, which
		// dereference rigaPosizione; the && chain stops at the first failing check.
		if (isCodiceAttivitaCorretto() && isCodiceFiscaleCorretto() && isPosizioneSalvata(rigaPosizione) && isAnnoCorretto() && isPosizioneTrasferita(rigaPosizione)) {
			return true;
		}
		return false;
  }

  @Override
  public boolean isCorretto(FrmAlbero alberoStudi) {
	  rigaPosizione = getRigaPosizione();
	  if(super.isCorretto() && isPosizioneSalvata(rigaPosizione) && isPosizioneTrasferita(rigaPosizione)){
		  return true;
	  }
	  return false;
  }

  protected boolean isStudioModificato() {
	  return false;
  }

protected boolean isPosizioneSalvata(RigaPosizioneSet posizioneSelezionata) {
	  if( posizioneSelezionata == null ){
		  descrizioniErrori.addElement(new String[]{"E","Posizione non presente in archivio"});
		  return false;
	  }
	  else return true;
}

/**
 * Returns false with a "Q" question when the flag converts to true, leaving the decision to
 * proceed to whoever reads the queued messages.
 */
protected boolean isPosizioneTrasferita(RigaPosizioneSet posizioneSelezionata) {
	  if(UtilityGerico.toBoolean(posizioneSelezionata.getFlagTrasferito())){
		  descrizioniErrori.addElement(new String[]{"Q","La Posizione e' stata trasferita. Si vuole procedere con l'operazione?"});
		  return false;
	  }
	  else return true;
}
    
}
