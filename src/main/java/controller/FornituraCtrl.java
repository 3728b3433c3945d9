package controller;

import common.IConst;
import common.Messaggio;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import modelEntity.MacchinaSet;

import modelSession.Fornitura;
import modelSession.SceltaFile;
import modelSession.StatoElaborazione;

import viewReport.RptLibro;

import viewWin.FrmFornitura;
import viewWin.FrmStatoElaborazione;
import viewWin.FrmVisualizzaFileEsito;

/**
 * Controller dell' oggetto che gestisce le richieste provenienti dall'oggetto
 * <code>Fornitura</code>.
 */
public class FornituraCtrl extends Controller implements ChangeListener
{
	private String fileFornitura;// percorso dell'archivio selezionato
	private Vector vetMessaggioErrore;
	private Messaggio messaggio;
	private SceltaFile sceltaFile;
	private MacchinaSet fileMacchine;
	private FrmFornitura f;
	private Fornitura importaArchEst;

	/**
	 * Costruttore che redireziona il controller sul costruttore della classe
	 * padre.
	 * 
	 * @param gf
	 *            controller menu.
	 */
	public FornituraCtrl(MainCtrl gf)
	{
		super(gf);
	}

	/**
	 * Implementa l'ascoltatore generato a seguito della pressione di un pulsante
	 * presente nel pannello <code>Fornitura</code>.
	 * 
	 * @param e
	 *            evento generato dall'azione dell'utente sull'oggetto <code>Fornitura</code>.
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		String actionCommand = e.getActionCommand().toString();

		if (actionCommand.equals("Apri"))
			apriPosizione();
		else if (actionCommand.equals("Stampa"))
			stampa();
		else if (actionCommand.equals("Chiudi"))
		{
			// Chiude esplicitamente la finestra della fornitura prima di
			// rimuovere il pannello.
			fileMacchine.chiudiWinFornitura(formattaPath());
			owner.rimuoviPannello();
		}
		else if (actionCommand.equals("ModalitaOperative") || actionCommand.equals("Normativa")
				|| actionCommand.equals("IstruzioniImpresa") || actionCommand.equals("IstruzioniProf")
				|| actionCommand.equals("Tabella2004_1993") || actionCommand.equals("Tabella2007_2004"))
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));

	}

	/**
	 * Attiva il controller preposto alla gestione del
	 * <code>Posizione</code> corrispondente alla riga selezionata nella tabella.
	 */
	private void apriPosizione()
	{
		boolean esito = f.verificaApriStudio();//controllo riga selezionata

		if (esito)
		{
			Vector parametri = new Vector();
			parametri.addElement("Apri");
			parametri.addElement(f.getChiaveRigaSelezionata());
			owner.aggiungiController(parametri);//attivo nuovo evento
		}//end if
	}

	/**
	 * Presenta su video l'esito dell'elaborazione del file.
	 */
	private void caricaPannelloEsito()
	{
		Vector v_Esito = importaArchEst.getFornituraset().getEsito(formattaPath());
		// Visualizzione Esito
		f.addJPEsito(new FrmVisualizzaFileEsito(v_Esito));
	}//end caricaPannelloEsito

	private void caricaPannelloInformazioni(int rigaSelezionata)
	{
		Integer posizioneSelezionata = new Integer(f.getTabellaEsterna().getTabellaEsterno().getModel().getValueAt(
				rigaSelezionata, 5)
				.toString()); // recuper idStudio selezionato
		Integer i = new Integer(importaArchEst.getElaboraRecord().getCalcolaLunghezzaPosizione().elementAt(
				posizioneSelezionata.intValue() - 1).toString());

		Vector app = new Vector();

		app.addElement("Informazioni");

		app.addElement(importaArchEst.getElaboraRecord().getConsuntivoStudi().elementAt(rigaSelezionata));

		app.addElement(importaArchEst.getFornituraset().getEsito(i.longValue(), formattaPath()));

		// estrae le informazioni aggiuntive associate al singolo Posizione
		Controller newController = new InformazioniCtrl(owner);

		newController.estraiDati(app);

		f.addJPInformazioni(newController.pannelloAttivo);
	}

	/**
	 * Controlla che il percorso scelto per l'archivio sia formalmente corretto.
	 * 
	 * @param fileSelezionato
	 *            percorso completo dell'archivio scelto.
	 * @return <code>True</code> se il percorso del file e' completo, <code>False</code>
	 *         se il percorso del file non e' completo, e' un directory o se e'
	 *         inesistente (in questo caso non e' stato inserito nessun file).
	 */
	public boolean controllaScelteUtente(String fileSelezionato)
	{
		if (fileSelezionato != null && !fileSelezionato.equals(" ")) // Controllo
																			// se
																			// e'
																			// stato
																			// scelto
																			// il
																			// file
		{
// Controllo se il file e' selezionato

			if (fileSelezionato.lastIndexOf(File.separator) == -1) // Controllo se
																	// e' stato
																	// inserito
																	// il
																	// percorso
																	// completo
																	// del file
			{
				vetMessaggioErrore.addElement("");
				vetMessaggioErrore.addElement("Inserire il percorso completo del file.");

				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);

				vetMessaggioErrore.removeAllElements();

				return false;
			}//end if
// Controllo esistenza del file
			File fileTemp = new File(fileSelezionato);

			if (!fileTemp.exists())
			{
				vetMessaggioErrore.addElement("");
				vetMessaggioErrore.addElement("Il file selezionato e' inesistente");

				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);

				vetMessaggioErrore.removeAllElements();
				return false;
			}//end if
// controllo il percorso completo del file sia quello di un file e non di
// una
// diretory

			if (fileTemp.isDirectory())
			{
				vetMessaggioErrore.addElement("");
				vetMessaggioErrore.addElement("Il file selezionato e' inesistente");

				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);

				vetMessaggioErrore.removeAllElements();

				return false;
			}
			else
			{
				return true;
			}//end if
		}
		else
		// il file non e' stato selezionato
		{
			vetMessaggioErrore.addElement("");
			vetMessaggioErrore.addElement("Selezionare file");

			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);

			vetMessaggioErrore.removeAllElements();

			return false;
		}//end main if
	}

	/**
	 * Elabora il file da processare ed estrae i <code>Posizioni</code>
	 * contenuti al suo interno.
	 * 
	 * @return verità o falsità a seconda se l'estrazione degli <code>Posizioni</code>
	 *         è andata a buon fine o meno.
	 */
	
	public boolean estraiDati(Vector archivio)
	{
		fileMacchine = new MacchinaSet();
		boolean apriWin = true;
		String path = new String();

		messaggio = new Messaggio();
		vetMessaggioErrore = new Vector();
		
		if (!fileMacchine.operazioneFileMacchine(3, null))
		{
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), fileMacchine.getMessaggiErrore());

			return false;
		}//end if
//Apre la finesta di ricerca dell'archivio
		
		scegliArchivio();

//Se l'utente preme sull'opzione annulla allora interrompe
		
		if (fileFornitura != null && !fileFornitura.trim().equals(""))
		{

			path = formattaPath();
			
			apriWin = fileMacchine.apriWinFornitura(path);
			
			if (!apriWin)
			{
				
				if (fileMacchine.getMessaggiErrore().isEmpty())

				{
					vetMessaggioErrore.addElement("");
					vetMessaggioErrore.addElement("Visualizzazione pannello archivi in corso");

					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
					vetMessaggioErrore.removeAllElements();
				}
				else
				{
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), fileMacchine.getMessaggiErrore());
				}//end if

				return false;
			}//end if
			
			
			fileMacchine.registraUtente(3, null);			
		}//end if
		else
		{
			return false;
		}// end if
//Avvisa l'utente che l'elaborazione avverrà in un intervallo di tempo.

		vetMessaggioErrore.addElement("");
		vetMessaggioErrore.addElement("Attenzione il completamento dell'operazione potrebbe impiegare diversi minuti. Si desidera continuare?");

//se l'utente preme su NO

		int sceltaDiContinuare = messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);

		if (sceltaDiContinuare == 1)
		{
			vetMessaggioErrore.removeAllElements();

			//chiude operazione
			
			fileMacchine.chiudiOperazione();
			
			fileMacchine.chiudiWinFornitura(path);
			
			return false; //interrompe
		}//end if
		else
		//l'utente preme su SI,o YES
		{
			//attiva la  finestra

			StatoElaborazione statoElab = new StatoElaborazione(StatoElaborazione.VERIFICA);
			
			FrmStatoElaborazione dialogStatoElab = new FrmStatoElaborazione(MainCtrl.getFinestra(), true, statoElab);
				
			Thread visualizzaProgress = new Thread(dialogStatoElab);
			
			importaArchEst = new Fornitura(statoElab, fileFornitura);			
			
			// 2 = operazione completata, 4 = operazione interrotta
			while (!(statoElab.getStato() == StatoElaborazione.COMPLETATA) && !(statoElab.getStato() == StatoElaborazione.INTERROTTA))
			{

				if (importaArchEst.getState() == Thread.State.NEW)
					importaArchEst.start();
				//avvia il thread che realizza la finestra di progress

				if (!visualizzaProgress.isAlive())
					visualizzaProgress.start();

				dialogStatoElab.show();
			}//end while
			
			if (statoElab.getStato() == StatoElaborazione.INTERROTTA)
			{				

				if (!importaArchEst.getMessaggiErrore().isEmpty())
				{
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), importaArchEst.getMessaggiErrore());
				}//end if

				fileMacchine.chiudiOperazione();

				fileMacchine.chiudiWinFornitura(path);

				return false; // interrompe
			}//end if
			
			if (statoElab.getStato() == StatoElaborazione.COMPLETATA)
			{
				
				if (!importaArchEst.getMessaggiErrore().isEmpty())
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), importaArchEst.getMessaggiErrore());
				
				if (importaArchEst.getElaboraRecord().getConsuntivoStudi().isEmpty())
				{
					vetMessaggioErrore.addElement("");
					vetMessaggioErrore.addElement("Attenzione non ci sono dati relativi a Posizioni da caricare in tabella");

					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
					vetMessaggioErrore.removeAllElements();

// chiude l'operazione richiesta				
					fileMacchine.chiudiOperazione();
					
					fileMacchine.chiudiWinFornitura(path);
					
					return false; //interrompe
				}//end if
				
				 pannelloAttivo =new FrmFornitura(
		                importaArchEst.getElaboraRecord().getConsuntivoStudi(),
		                importaArchEst.getElaboraRecord().arrayDatiRiepilogo());
				 
				 f=(FrmFornitura)pannelloAttivo;
				 
				FornituraCtrl fc = this;

				f.getTabellaEsterna().getTabellaEsterno().addMouseListener(
						new MouseAdapter()
						{
							public void mouseClicked(MouseEvent me)
							{
								fc.mouseClick(me);
							}
						});
				
				 f.getTabbed().addChangeListener(this) ;
				
				 fileMacchine.chiudiOperazione();//chiude operazione
			}//end if		
						
			return true; // prosegue con il proprio metodo
		}//end if
	}
	
	/**
	 * Recupera il percorso della fornitura su disco.
	 * @return String
	 */
	private String formattaPath(){

		String TOKEN_SEPARATOR = System.getProperty("file.separator");
		String path=new String();
		String appoggio=new String();

		int lunghezza = 0;
		int i = 0, numTok = 0;

		StringTokenizer strTok = new StringTokenizer(fileFornitura, TOKEN_SEPARATOR);

		numTok = strTok.countTokens();

		while (i <= (numTok - 2))
		{
			appoggio = strTok.nextToken();

			lunghezza += appoggio.length();

			i++;
		}//end while

       //Se inizia tutto il percorso con separatore

		if (fileFornitura.startsWith(TOKEN_SEPARATOR))
			numTok = numTok + 1;

		//Sommo alla lunghezza il separatore del precedente file.

		lunghezza += numTok;

		//Prelevo il percorso del file con il separatore di fine stringhe

		path = fileFornitura.substring(0, lunghezza - 1);
		
		return path;
	}
	
	/**
	 * Recupera il controller genitore.
	 * @return MainCtrl
	 */
	public MainCtrl getOwner()
	{
		return owner;
	}


	/* (non-Javadoc)
	 * @see controller.Controller#menuItemsDaAttivare()
	 */
	protected String[] menuItemsDaAttivare()
	{
		String[] temp =
		{"JMenuItemApri", "JMenuItemStampa", "JMenuItemChiudi", "JMenuItemIstruzioniImpresa",
			"JMenuItemIstruzioniProf", "JMenuItemTabellaRaccordo20072004", "JMenuItemTabellaRaccordo20041993"};
		return temp;
	}

	/**
	 * Implementa l'ascoltatore generato a seguito dell'inserimento del mouse
	 * dall'oggetto <code>Fornitura</code>.
	 * @param me evento generato dall'azione del mouse dall'utente sull'oggetto.
	 */
	private void mouseClick(MouseEvent me)
	{
		if (SwingUtilities.isLeftMouseButton(me))
		{
			if (me.getClickCount() > 1)
				// si è fatto più di un click
				actionPerformed(new ActionEvent(this, 0, "Apri"));
		}//end if
	}

	/**
	 * Setta il path su disco della fornitura da caricare.
	 */
	private void scegliArchivio()

	{
		try
		{
//            costruisce un nuovo oggetto che consente di selezionare il file con wizard grafico.
			sceltaFile = new SceltaFile(this);
			fileFornitura = sceltaFile.getFileSelezionato();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}//End scegliArchivio

	/**
	 * Stampa la fornitura su file pdf.
	 */
	private void stampa()
	{
		File file = new File(System.getProperty("user.dir") + File.separator + IConst.DIR_STAMPE + File.separator + "fornitura" +
			".pdf");
		RptLibro libro = new RptLibro(file, MainCtrl.getFinestra());
		try
		{
			((FrmFornitura)pannelloAttivo).stampa(libro);
			libro.stampa();
		}
		catch (Throwable t)
		{
			t.printStackTrace();

		}//end try
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e)
	{
		JTabbedPane tabbed = (JTabbedPane) e.getSource();
		if (tabbed.getSelectedIndex() == 1)
		{
			JTable tabellaTrasf = f.getTabellaEsterna().getTabellaEsterno();
			
			int indiceRiga = -1;

			if (tabellaTrasf.getSelectedRowCount() > 0)
				indiceRiga = tabellaTrasf.getSelectedRows()[0];

			if (indiceRiga == -1)
			{
				vetMessaggioErrore.addElement("");
				vetMessaggioErrore.addElement("Non e' stato selezionato nessun Posizione.");

				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();

				tabbed.setSelectedIndex(0);
			}
			else
				caricaPannelloInformazioni(indiceRiga);
		}//end if
		else
		{
			if (tabbed.getSelectedIndex() == 2)
				caricaPannelloEsito();
			else
				f.getJPInformazioni().removeAll();
		}//end if
		for (int i = 0; i < tabbed.getTabCount(); i++)
			if (i != tabbed.getSelectedIndex())
				tabbed.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
			else
				tabbed.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
	}
}//end FornituraCtrl
