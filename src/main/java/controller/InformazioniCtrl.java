package controller;

import java.awt.event.ActionEvent;
import java.util.Vector;

import viewWin.FrmInformazioni;

/**
 * Controller dell' oggetto che gestisce le informazioni riguardanti
 * ogni <code>Posizione</code> trattato, contenute all'interno della tabella
 * esterna.
 */
public class InformazioniCtrl extends Controller
{
	/**
	 * Costruttore  che redireziona il controller sul costruttore della classe padre.
	 * 
	 * @param owner
	 *            controller menu
	 */
	public InformazioniCtrl(MainCtrl owner)
	{
		super(owner);
	}

	/**
	 * Implementa l'ascoltatore generato a seguito della pressione di un pulsante
	 * presente nel pannello <code>Informazioni</code>.
	 * 
	 * @param e
	 *            evento generato dall'azione dell'utente sull'oggetto <code>Informazioni</code>
	 *            .
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		String actionCommand = e.getActionCommand();

		if (actionCommand.equals("Chiudi")) // verifico se e' stato premuto
											// "chiudi".
			owner.rimuoviPannello();
		else if (actionCommand.equals("ModalitaOperative") || actionCommand.equals("Normativa")
				|| actionCommand.equals("IstruzioniImpresa") || actionCommand.equals("IstruzioniProf")
				|| actionCommand.equals("Tabella2004_1993") || actionCommand.equals("Tabella2007_2004"))
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	}

	/**
	 * Estrae in appoggio le informazioni e gli errori del <code>Posizione</code>
	 * da analizzare e le passa al costruttore di <code>FrmInformazioni</code> per
	 * la visualizzazione a video.
	 * 
	 * @param informazioniStudio
	 *            dati del <code>Posizione</code> da analizzare.
	 * @return vero. Occorre evidenziare che questa parte di procedura non si
	 *         interrompe mai nella sua evoluzione.
	 */
	protected boolean estraiDati(Vector informazioniStudio)
	{
		Vector vetInformazioni = new Vector(3);

		vetInformazioni.addAll((Vector) informazioniStudio.elementAt(1));//Posizione.

		vetInformazioni.addElement(informazioniStudio.elementAt(2));//Errori.
// istanzia l'oggetto preposto alla visualizzazione delle informazioni
		// riguardanti il singolo Posizione trattato.
		FrmInformazioni informazioniJp = new FrmInformazioni(vetInformazioni);

		pannelloAttivo = informazioniJp;

		return true;
	}//end estraiDati

	/* (non-Javadoc)
	 * @see controller.Controller#menuItemsDaAttivare()
	 */
	protected String[] menuItemsDaAttivare()
	{
		String[] temp =
		{"JMenuItemChiudi", "JMenuItemIstruzioniImpresa", "JMenuItemIstruzioniProf","JMenuItemTabellaRaccordo20072004",
			"JMenuItemTabellaRaccordo20041993" };
		return temp;
	}

}//end InformazioniCtrl
