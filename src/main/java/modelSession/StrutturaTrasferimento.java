/*
 * Builds a fixed-width transfer file from an array of study keys on a worker thread and writes it
 * to disk. run() puts an A header record first. For each key it loads the field table through
 * PosizioneSet, builds the shared header prefix with creaTesta, and appends a U record through
 * creaRecordU. After each key it notifies observers (the progress dialog) with {done, total}. It
 * then appends a Z trailer carrying the record counters, writes the file, marks the keys as
 * transferred, computes the file hash and shows a summary. creaTesta must run before creaRecordU
 * or creaRecord, because it sets tipoValore, tipoBean and testa, which those methods read.
 */
package modelSession;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import controller.TrasferimentoCtrl;

import java.util.Hashtable;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import libreria.gerico.sogei.HashCodeManagerAltri2;

import modelEntity.FornituraSet;
import modelEntity.MacchinaSet;
import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;

import viewWin.FrmStatoElaborazione;

public class StrutturaTrasferimento extends Observable implements Runnable {
	/**
	 * Keys processed in order by run; the array length is also the progress maximum.
	 */
	protected ChiaveStudio chiaviStudi[] = null;
	/**
	 * Passed to PosizioneSet.trasferimento together with all the keys.
	 */
	private Vector chiaviNonTrasferite = new Vector();
	/**
	 * Replaced by creaTesta for each key; supplies the header layout, the record layouts and the
	 * type table.
	 */
	protected ModelloSet tipoValore = null;
	/**
	 * Holds the records for the current key; run appends it to the file content and then swaps in
	 * a new buffer, so each key starts empty.
	 */
	protected StringBuffer posizione = null;
	protected StringBuffer recordA = null;
	protected JFrame finestra = null;
	private static final String CODA_T = " A\r\n";
	/**
	 * Terminator appended at the end of every U record.
	 */
	private static final String CODA_U = "A\r\n";
	/**
	 * Parallel copy of the current tabular block, restarted as "R" plus testa whenever a block
	 * opens.
	 */
	protected String tempT = "";
	protected String testa = "";
	/**
	 * Each value is "*"-separated: the first token is the type code, where "N" means numeric, and
	 * an optional second token is the length.
	 */
	protected Hashtable tipoBean; // prende il tipo Modello e la sua lunghezza
	/**
	 * Justification codes for MetodiUtili.formattaStringa; numeric values are zero-filled with
	 * SINISTRA, and text is blank-filled with DESTRA.
	 */
	protected static final int SINISTRA = 0;
	protected static final int DESTRA = 1;
	private TrasferimentoCtrl trasferimento = null;
	private String fileTrasf = null;
	private FrmStatoElaborazione dialog = null;
	/**
	 * Created only by the controller constructor and started by trasferimentoStudi.
	 */
	private Thread t = null;

	/**
	 * Both counters are written into the Z record and are never reset, so one instance covers
	 * exactly one file.
	 */
	int contatoreRecPosizionale = 0;
	int contatoreRecTabellare = 0;
	/**
	 * Value of the last X-type field seen, later padded to 1797 columns by creaRecordV.
	 */
	String sRecordV = "";

	/**
	 * Leaves the controller, the target file and the worker thread unset; only the other
	 * constructor prepares them for trasferimentoStudi.
	 */
	public StrutturaTrasferimento(ChiaveStudio[] chiavi, JFrame owner) {

		this.chiaviStudi = chiavi;
		this.finestra = owner;
	}

	/**
	 * The owner window comes from the controller; the thread is created here but started only by
	 * trasferimentoStudi.
	 */
	public StrutturaTrasferimento(TrasferimentoCtrl trasferimento, ChiaveStudio chiavi[],
			String file) {
		this.trasferimento = trasferimento;
		this.chiaviStudi = chiavi;
		this.finestra = trasferimento.getFinestra();
		this.fileTrasf = file;
		t = new Thread(this);
	}

	/**
	 * Appends one U record for a key: "U" and testa, then one entry per layout element. Q fields
	 * are appended in place at their fixed width, and X fields are stored in sRecordV. Any other
	 * field is appended as its code plus an 11-column value, and only when it is non-null.
	 */
	public void creaRecordU(Hashtable campiStudio, int tipoReddito) {
		int campiT = 0;
		int lunghezza = 0;
		String struttura[] = (String[]) null;
		String attributo = "";
		String codice = "";
		String tipo = "";
		String tipoRecord = "";
		String valore = "";
		String intestazioneQuadro = "";
		/*
		 * Struttura[0] tipo valore Modello
		 * Struttura[1] codice Modello
		 * Struttura[2] tipo Record
		 * Struttura[3] intestazione
		 */
		Vector specificheBean = tipoValore.getModelTrasferimento(String.valueOf(tipoReddito));

		posizione = posizione.append("U");
		posizione.append(testa);
		new StringBuffer(testa).append(" ");
		/*
		 * per ogni iterazione va l'esame per ogni Modello, reperendo i suoi
		 * attributi
		 */
		contatoreRecPosizionale++;

		// Index of the last SNM entry; it starts at 0, so an RNM at index 1 also gets the zero
		// check.
		int posizioneCampoSNM = 0;
		for (int t = 0; t < specificheBean.size(); t++) {
			struttura = (String[]) specificheBean.elementAt(t);
			// Layout codes look like "code*description*length#...", so the second token is skipped
			// whenever the length is taken from the code.
			StringTokenizer st = new StringTokenizer(struttura[1], "*");

			// il codice del Modello
			codice = st.nextToken();
			// preleva dalla tabella il valore della chiave
			valore = (String) campiStudio.get(codice);
			attributo = (String) tipoBean.get(struttura[0]);
			// definisce il numero di attributi, il tipo giustificazione e la
			// lunghezza
			StringTokenizer toc_attributo = new StringTokenizer(attributo, "*");
			String primo_attributo = toc_attributo.nextToken();

			/*
			 * i campi che hanno "#I" nella descrizione sono solo di input e
			 * non vanno trasferiti
			 */
			boolean isCampoSoloInput = struttura[1].indexOf("#I") > 0;
			if (!isCampoSoloInput) {
				
				boolean isCampoSNM = struttura[0].equalsIgnoreCase("SNM");
				if (isCampoSNM)
					posizioneCampoSNM = t;

				// A "0" RNM right after SNM becomes null: a Q field then formats null, and any
				// other type is skipped entirely.
				if ((t - 1 == posizioneCampoSNM && struttura[0]
						.equalsIgnoreCase("RNM"))) {
					if (valore != null && valore.equals("0")) {
						// un RNM a zero subito dopo SNM non viene scritto
						valore = null;
					}
				}
				/*
				 * la lunghezza è nel tipo oppure nel terzo token del codice,
				 * prima del #
				 */
				if (toc_attributo.hasMoreElements()) {
					// For example, type "N*5" gives length 5; with plain "N" and code
					// "ABC*desc*12#I", the third token "12#I" split on "#" gives 12.
					lunghezza = Integer.parseInt(toc_attributo.nextToken());
				} else {
					st.nextToken();
					// prende la lunghezza e toglie il #

					StringTokenizer toc_lunghezza = new StringTokenizer(
							st.nextToken(), "#");
					lunghezza = Integer.parseInt(toc_lunghezza.nextToken());
				}
				tipoRecord = struttura[2];
				intestazioneQuadro = struttura[3];
				// Pads with blanks up to column 1889 before the Coda section, for example 389
				// blanks when the buffer holds 1500 characters; a buffer already between 1882 and
				// 1888 is left as it is.
				if (intestazioneQuadro.equals("Coda")
						&& posizione.length() < 1882)
					for (int j = posizione.length(); j < 1889; j++)
						posizione.append(' ');
				if (tipoRecord.equals("Q")) {
					if (primo_attributo.equals("N"))
						posizione.append(MetodiUtili.formattaStringa(valore,
								lunghezza, SINISTRA, '0'));
					else
						posizione.append(MetodiUtili.formattaStringa(valore,
								lunghezza, DESTRA, ' '));
				} else if (tipoRecord.equals("X")) {
					sRecordV = valore;
				} else {
					// carica il valore presente nella struttura
					if (valore != null) {
						// campiT counts written tabular fields; the first one opens a block, and
						// the 106th restarts it, so each tempT block holds at most 105 code/value
						// pairs.
						if (++campiT == 1) {
							contatoreRecTabellare++;
							this.tempT = "R";
							this.tempT += testa;
						}
						if (campiT == 106) {
							this.tempT = "";
							campiT = 1;
							contatoreRecTabellare++;
							this.tempT = "R";
							this.tempT += testa;
						}
						// Numeric values are first zero-filled to their declared length and then
						// fitted into the 11-column slot.
						if (primo_attributo.equals("N")) {
							posizione.append(codice);
							this.tempT += codice;
							valore = MetodiUtili.formattaStringa(valore,
									lunghezza, SINISTRA, '0');
							posizione.append(MetodiUtili.formattaStringa(
									valore, 11, SINISTRA, ' '));
							this.tempT += MetodiUtili.formattaStringa(valore,
									11, SINISTRA, ' ');
						} else {
							posizione.append(codice);
							this.tempT += codice;
							posizione.append(MetodiUtili.formattaStringa(
									valore, 11, DESTRA, ' '));
							this.tempT += MetodiUtili.formattaStringa(valore,
									11, DESTRA, ' ');
						}
					}
				}
			}
		}

		posizione.append(CODA_U);
	}// End creaRecordU

	/**
	 * Variant that starts with "Q" and puts tabular fields on separate R lines inside posizione,
	 * opening a new line every 105 fields; unlike creaRecordU, it has no "#I" skip, no RNM rule
	 * and no Coda padding.
	 */
	public void creaRecord(Hashtable campiStudio, int tipoReddito) {
		int campiT = 0;
		int lunghezza = 0;
		String struttura[] = (String[]) null;
		String attributo = "";
		String codice = "";
		String tipo = "";
		String tipoRecord = "";
		String valore = "";
		/*
		 * Struttura[0] tipo valore Modello
		 * Struttura[1] codice Modello
		 * Struttura[2] tipo Record
		 * Struttura[3] intestazione
		 */
		Vector specificheBean = tipoValore.getModelTrasferimento(String.valueOf(tipoReddito));

		posizione = posizione.append("Q");
		posizione.append(testa);
		// R lines in posizione carry testa plus one blank, while tempT keeps testa without it.
		StringBuffer testaR = new StringBuffer(testa).append(" ");
		/*
		 * per ogni iterazione va l'esame per ogni Modello, reperendo i suoi
		 * attributi
		 */
		contatoreRecPosizionale++;

		for (int t = 0; t < specificheBean.size(); t++) {

			struttura = (String[]) specificheBean.elementAt(t);
			StringTokenizer st = new StringTokenizer(struttura[1], "*");
			// il codice del Modello
			codice = st.nextToken();
			// preleva dalla tabella il valore della chiave
			valore = (String) campiStudio.get(codice);

			attributo = (String) tipoBean.get(struttura[0]);
			// definisce il numero di attributi, il tipo giustificazione e la
			// lunghezza
			StringTokenizer toc_attributo = new StringTokenizer(attributo, "*");
			String primo_attributo = toc_attributo.nextToken();

			/*
			 * la lunghezza è nel tipo oppure nel terzo token del codice,
			 * prima del #
			 */
			if (toc_attributo.hasMoreElements()) {
				lunghezza = Integer.parseInt(toc_attributo.nextToken());
			} else {
				st.nextToken();
				// prende la lunghezza e toglie il #

				StringTokenizer toc_lunghezza = new StringTokenizer(st
						.nextToken(), "#");
				lunghezza = Integer.parseInt(toc_lunghezza.nextToken());
			}

			tipoRecord = struttura[2];

			// A Q field goes into the main record at its own width, with no code prefix.
			if (tipoRecord.equals("Q")) {
				if (primo_attributo.equals("N"))
					posizione.append(MetodiUtili.formattaStringa(valore,
							lunghezza, SINISTRA, '0'));
				else
					posizione.append(MetodiUtili.formattaStringa(valore,
							lunghezza, DESTRA, ' '));
			} else if (tipoRecord.equals("X")) {
				sRecordV = valore;
			} else {
				// carica il valore presente nella struttura
				if (valore != null) {
					if (++campiT == 1) {
						// The first written field ends the Q line and opens an R line, which is
						// counted as tabular.
						posizione.append("\r\n");
						posizione.append("R").append(testaR);
						contatoreRecTabellare++;
						this.tempT = "R";
						this.tempT += testa;
					}
					// After 105 pairs the current R line is closed with " A" and CRLF, and a fresh
					// one opens with campiT reset to 1.
					if (campiT == 106) {
						posizione.append(" A\r\n");
						this.tempT = "";
						campiT = 1;
						posizione.append("R").append(testaR);
						contatoreRecTabellare++;
						this.tempT = "R";
						this.tempT += testa;
					}
					if (primo_attributo.equals("N")) {
						posizione.append(codice);
						this.tempT += codice;
						valore = MetodiUtili.formattaStringa(valore, lunghezza,
								SINISTRA, '0');
						posizione.append(MetodiUtili.formattaStringa(valore,
								11, SINISTRA, ' '));
						this.tempT += MetodiUtili.formattaStringa(valore, 11,
								SINISTRA, ' ');
					} else {
						posizione.append(codice);
						this.tempT += codice;
						posizione.append(MetodiUtili.formattaStringa(valore,
								11, DESTRA, ' '));
						this.tempT += MetodiUtili.formattaStringa(valore, 11,
								DESTRA, ' ');
					}
				}
			}
		}

		/*
		 * crea un record R se non ne sono stati creati nei passi precedenti
		 */
		if (campiT == 0) {
			posizione.append("\r\n");
			posizione.append("R").append(testaR);
			this.tempT = "R";
			contatoreRecTabellare++;
			this.tempT += testa;
		}
	}// End creaRecord

	/**
	 * Fixed layout: "A", 14 blanks, supply code, 1691 blanks, control flag, 186 blanks, CRLF; it
	 * is kept apart from posizione so run can place it first.
	 */
	private void creaRecordA() {
		recordA = new StringBuffer();
		recordA.append("A");
		recordA.append(MetodiUtili.formattaStringa(" ", 14, SINISTRA, ' '));
		recordA.append(IConst.REC_A_CODICE_FORNITURA);
		recordA.append(MetodiUtili.formattaStringa(" ", 1691, SINISTRA, ' '));
		recordA.append(IConst.REC_A_FLAG_CONTROLLO);
		recordA.append(MetodiUtili.formattaStringa(" ", 186, SINISTRA, ' '));
		recordA.append("\r\n");
	}

	/**
	 * For example, three keys that each wrote tabular fields give "Z", 14 blanks, "000000003",
	 * "000000003", 1864 blanks, "A" and CRLF, 1898 characters in all.
	 */
	private void creaRecordZ() {
		posizione.append("Z");
		posizione.append("              ");
		String appPos = Integer.toString(contatoreRecPosizionale);
		posizione.append(MetodiUtili.formattaStringa(appPos, 9, SINISTRA, '0'));
		String appTab = Integer.toString(contatoreRecTabellare);
		posizione.append(MetodiUtili.formattaStringa(appTab, 9, SINISTRA, '0'));
		posizione
				.append(MetodiUtili.formattaStringa(" ", 1864, SINISTRA, ' '));
		posizione.append("A");
		posizione.append("\r\n");
	}

	/**
	 * Writes "X", testa, the stored note blank-padded to 1797 columns, then "A" and CRLF.
	 */
	private void creaRecordV() {
		posizione.append("X").append(testa);

		String sNotaAggiuntiva = MetodiUtili.formattaStringa(sRecordV, 1797,
				DESTRA, ' ');
		posizione.append(sNotaAggiuntiva);
		posizione.append('A').append("\r\n");
	}

	/**
	 * Reloads the layout objects and rebuilds testa by concatenating each header field at its
	 * width. The length comes from the type when present, otherwise from the third "*" token of
	 * the field spec, read before "#".
	 */
	public void creaTesta(Hashtable campiStudio) {
		tipoValore = new ModelloSet();
		tipoBean = tipoValore.getTipoRecord();

		int lung_testa = tipoValore.getTesta().size();
		String valore = "";
		this.testa = "";
		for (int x = 0; x < lung_testa; x++) {
			String bean_testa[] = (String[]) tipoValore.getTesta().elementAt(x);
			StringTokenizer toc_contenuto = new StringTokenizer(bean_testa[1],
					"*");
			// preleva dalla tabella il valore della chiave
			valore = (String) campiStudio.get(toc_contenuto.nextToken());
			String tipo = (String) tipoBean.get(bean_testa[0]);

			StringTokenizer toc_tipo = new StringTokenizer(tipo, "*");

			String appo = toc_tipo.nextToken();
			if (toc_tipo.hasMoreElements()) {
				/*
				 * la lunghezza è indicata nel tipo
				 */
				if (appo.equals("N")) {
					int numero = Integer.parseInt(toc_tipo.nextToken());
					this.testa += MetodiUtili.formattaStringa(valore, numero,
							SINISTRA, '0');
				} else {
					int numero = Integer.parseInt(toc_tipo.nextToken());
					this.testa += MetodiUtili.formattaStringa(valore, numero,
							DESTRA, ' ');
				}
			} else {
				if (appo.equals("N")) {
					// The key token was already consumed, so this skips the description and the
					// next token holds the length.
					toc_contenuto.nextToken(); // eliminato la parte descrittiva
					// del modell
					String ultimo_testa = toc_contenuto.nextToken(); // prendo
					// la
					// parte
					// rimanente
					StringTokenizer toc_ultimo_testa = new StringTokenizer(
							ultimo_testa, "#");
					int numero = Integer.parseInt(toc_ultimo_testa.nextToken());
					this.testa += MetodiUtili.formattaStringa(valore, numero,
							SINISTRA, '0');
				} else {
					toc_contenuto.nextToken(); // eliminato la parte descrittiva
					// del Modello
					String ultimo_testa = toc_contenuto.nextToken(); // prendo
					// la
					// parte
					// rimanente
					StringTokenizer toc_ultimo_testa = new StringTokenizer(
							ultimo_testa, "#");
					int numero = Integer.parseInt(toc_ultimo_testa.nextToken());
					this.testa += MetodiUtili.formattaStringa(valore, numero,
							DESTRA, ' ');
				}
			}
		}
	}

	public void run() {
		// ATTENDE 1.5 SECONDI PER FARE SI CHE VENGA VISUALIZZATA LA FINESTRA
		try {
			// An interruption is ignored and processing continues.
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}

		Hashtable campiStudio = null;
		MacchinaSet operazione = new MacchinaSet();
		Messaggio messaggio = new Messaggio();
		// The same array is sent to observers on every step; only element 0, the count processed,
		// changes.
		Integer[] dati = new Integer[] { new Integer(0),
				new Integer(chiaviStudi.length) };
		PosizioneSet ps = null;
		int nNonTrasf = 0;
		int nTraf = 0;

		ps = new PosizioneSet();

		posizione = new StringBuffer();
		// dialog must already exist, so run relies on trasferimentoStudi having created it.
		dialog.setMaximum(chiaviStudi.length);

		dialog.getJLabelDescrizioneElaborazione().setText(
				"Trasferimento in corso...");
		dialog.getJLabelDescrizionePasso().setText("0/" + chiaviStudi.length);
		dialog.getJProgressBarElaborazione().setValue(0);
		this.creaRecordA();

		StringBuffer contenutoFileTrasferimento = new StringBuffer();
		contenutoFileTrasferimento.append(recordA);
		for (int i = 0; i < chiaviStudi.length; i++) {
			// Each key goes through the same steps: load its fields, rebuild the header, build its
			// U record, notify, then move the buffer into the file content.
			campiStudio = ps.apriDocumento(chiaviStudi[i]);
			nTraf++;
			this.creaTesta(campiStudio);

			this.creaRecordU(campiStudio, ps.getTipoReddito(chiaviStudi[i],
					"TipologiaContribuente"));
			dati[0] = new Integer(i + 1);
			setChanged();
			notifyObservers(dati);
			contenutoFileTrasferimento.append(posizione);
			posizione = new StringBuffer();
		}
		// The Z record goes into the fresh buffer left by the loop, using the totals accumulated
		// across all keys.
		this.creaRecordZ();
		contenutoFileTrasferimento.append(posizione);
		// Cleared so the scheduled show action in trasferimentoStudi does nothing if it runs late.
		this.dialog.dispose();
		this.dialog = null;
		// nTraf grows once per key, so this branch runs whenever the key array is non-empty.
		if (nTraf > 0) {// se ho record buoni scrivo su file
			FornituraSet fornitura = new FornituraSet();
			// The keys are marked transferred only if the file write succeeded; either failure
			// falls to the else branch, which shows the FornituraSet error.
			if (fornitura.scrivi(contenutoFileTrasferimento, fileTrasf, false)
					&& ps.trasferimento(chiaviStudi, chiaviNonTrasferite)) {
				// calcola l'hash code del file della fornitura
				try {
					// The hash is computed from the file just written; any Throwable aborts with
					// an error message and leaves the controller open.
					new HashCodeManagerAltri2(
							fileTrasf, IConst.REC_A_FLAG_INTERNET, IConst.REC_A_FLAG_COMPILAZIONE,
							IConst.REC_A_VERSIONE, IConst.REC_A_DATA_VERSIONE);
				} catch (Throwable e1) {
					messaggio.lanciaMessaggio(finestra, "Impossibile calcolare l'hash code del file della fornitura " + fileTrasf, "E");
					operazione.chiudiOperazione();
					// ripristino il puntatore del mouse
					MetodiUtili.cambiaCursore(0, finestra);
					return;
				}
				Vector v = new Vector();
				// The message vector holds a code element followed by the text built below.
				v.addElement("I");
				// visualizzazione messaggio
				StringBuffer erroreNonTrasf = null;
				if (nNonTrasf > 0) {
					erroreNonTrasf = new StringBuffer(
							"Non sono stati trasferiti n° ");
					erroreNonTrasf.append(nNonTrasf);
					erroreNonTrasf
							.append("Posizioni in quanto non soddisfano il controllo relativo alle altre attivita' indicate sul Posizione.");
				}
				StringBuffer trasf = null;
				if (nTraf > 0) {
					trasf = new StringBuffer(
							"Sono stati trasferiti con successo n°  ");
					trasf.append(nTraf);
					trasf.append("   ");
					trasf.append("Posizioni");
					trasf.append(".  ");
					trasf.append("La fornitura e' presente nel file ");
					trasf.append(fileTrasf);
				}
				StringBuffer sb = new StringBuffer("");
				if (erroreNonTrasf != null)
					sb.append(erroreNonTrasf);
				if (trasf != null)
					sb.append(trasf);
				v.addElement(sb.toString());
				messaggio.lanciaMessaggio(finestra, v);
				// termina operazione
				operazione.chiudiOperazione();
				// ripristino il puntatore del mouse
				MetodiUtili.cambiaCursore(0, finestra);
				// The controller is closed only on this fully successful path.
				trasferimento.chiudi();
			} else {
				messaggio.lanciaMessaggio(finestra, fornitura
						.getMessaggioErrore());
				operazione.chiudiOperazione();
				// ripristino il puntatore del mouse
				MetodiUtili.cambiaCursore(0, finestra);
				return;
			}
		} else {
			// Reached only with an empty key array, so the report shows zero transferred.
			StringBuffer erroreNonTrasf = null;
			erroreNonTrasf = new StringBuffer(
					"Non sono stati trasferiti n° ");
			erroreNonTrasf.append(nNonTrasf);
			erroreNonTrasf
					.append("Posizioni in quanto non soddisfano il controllo relativo alle altre attivita' indicate sul Posizione. ");
			Vector v = new Vector();
			v.addElement("I");
			v.addElement(erroreNonTrasf.toString());
			messaggio.lanciaMessaggio(finestra, v);
			// termina operazione
			operazione.chiudiOperazione();
			// ripristino il puntatore del mouse
			MetodiUtili.cambiaCursore(0, finestra);
		}
	}

	/**
	 * Creates the progress dialog, registers it as observer, and schedules its display on the
	 * Swing event thread. It then starts the worker, whose initial pause gives the dialog time to
	 * appear; a second call would start the same Thread again, which Thread.start rejects.
	 */
	public void trasferimentoStudi() {
		this.dialog = new FrmStatoElaborazione(finestra, true, "");
		this.addObserver(dialog);
		Runnable r = new Runnable() {
			public void run() {
				// run sets dialog to null when it finishes, so a late show is skipped.
				if (dialog != null) {
					dialog.show();
				}
			}
		};
		SwingUtilities.invokeLater(r);
		t.start();
	}
}// End class StrutturaTrasferimento
