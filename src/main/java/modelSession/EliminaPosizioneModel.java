/*
 * Reuses the open-position checks for deletion; both isCorretto variants return false in every
 * case and queue a "Q" confirmation only when ApriPosizioneModel.isCorretto passes.
 */
package modelSession;

import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public class EliminaPosizioneModel extends ApriPosizioneModel {

	@Override
	public boolean isCorretto() {
		boolean flag = super.isCorretto();
	  	if(flag){
			descrizioniErrori.addElement(new String[]{"Q","Si vuole procedere con l'eliminazione della Posizione?"});
		}
		return false;
	}

	/**
	 * Runs the no-argument parent check; alberoStudi is unused.
	 */
	@Override
  	public boolean isCorretto(FrmAlbero alberoStudi) {
		boolean flag = (super.isCorretto());
  		if(flag){
			descrizioniErrori.addElement(new String[]{"Q","Si vuole procedere con l'eliminazione della Posizione?"});
		}
		return false;
	}
  
  protected boolean isPosizioneEuro(RigaPosizioneSet posizioneSelezionata) {
	  return true;
}

}
