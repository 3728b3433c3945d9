package modelSession;

import java.util.Vector;

/**
 * Gestione dei quadri multipli di una posizione.
 */
public interface GestioneQuadroMultiplo {

	/** @return il numero di quadri multipli presenti */
	public int getNumeroQuadriMultipli();

	/**
	 * @param indiceQuadro l'indice del quadro multiplo
	 * @param tipoCampo il tipo di dato richiesto (0 valori, 2 codici, 4 specifiche, 5 GericoModel, 6 valori di stampa)
	 * @return i dati del quadro multiplo
	 */
	public Vector getQuadroMultiplo(int indiceQuadro, int tipoCampo);

}
