package modelEntity;

import zaldaNo.CodAttModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.ProgressivoStudioModel;
import zaldaNo.RangeNumericModel;

import java.util.Vector;

import common.IConst;

import modelSession.ChiaveStudio;
import modelSession.Posizione;

/**
 * Groups the records of an input file into positions. A position is a head record (first character
 * charRecordTesta) followed by tail records (charRecordCoda) with the same key. Each complete
 * group is validated by Posizione and stored through PosizioneSet, while diagnostic text and a
 * per-position summary are collected.
 */
public class ElaboraRecord {
	// Separatore di riga, caratteri di testa e di coda, record letti,
	// diagnostica e output dell'elaborazione.
	String LINE_SEPARATOR = System.getProperty("line.separator");
	// Si introducono i caratteri di testa e di fine.
	private static char charRecordCoda;
	/**
	 * Both marker characters are static, so every instance uses the ones passed to the most
	 * recently constructed ElaboraRecord.
	 */
	private static char charRecordTesta;
	private boolean daScartare;
	private Vector recordLetti=new Vector();
	/**
	 * Incremented before each record is handled, so the first record passed to elabora is reported
	 * as record 2.
	 */
	private int posizioneRecord=1;
	private StringBuffer recordST = null;
	private StringBuffer diagnosticaSB =new StringBuffer();
	private StringBuffer outputSB =new StringBuffer();
	private Vector consuntivoStudi=new Vector();
	private String codiceStudio=null;
	private Vector calcolaLunghezzaPosizione=new Vector();
	private long lunghezza1=0;
	private long lunghezzaDiagnosticaErrore=0;
	private int incrementaRecordErrati=1;
	private int indiciDaIncrementare=0;
	/* Costanti */
    private static final int INDICE_ANNO = 3;
    private static final int INDICE_CODICE_ATTIVITA = 1;
    private static final int INDICE_PROGRESSIVO = 0;
    private static final int INDICE_CODICE_STUDIO = 2;
	private static final int INDICE_FLAG_ELABORAZIONE = 5;
	private static final int INDICE_FLAG_MEMORIZZAZIONE = 4;
	private static final int INDICE_RIGA = 5;
	private static final String VALORE_NESSUNA_INFORMAZIONE = "";
	private static final String VALORE_MEMORIZZAZIONE_RIUSCITA = "memorizzato";
	private static final String VALORE_MEMORIZZAZIONE_NON_RIUSCITA = "non memorizzato";
	private static final String VALORE_MEMORIZZAZIONE_NON_RICHIESTA = "";
	private static final String VALORE_STUDIO_NON_CONFORME = "non memorizzato";
	private static final String VALORE_CHIAVE_STUDIO_ESISTENTE = "non memorizzato";
	private static final String MSG_CHIAVE_STUDIO_ESISTENTE = "(*) La Posizione non puo' "
			+ "essere memorizzata perche' una Posizione con la stessa chiave e' gia' "
			+ "presente su base informativa locale";
	private static final String MSG_STUDIO_MEMORIZZATO = "(*) Posizione memorizzato "
			+ "con successo";
	private static final String MSG_STUDIO_NON_CONFORME = "(*) Posizione non conforme "
			+ "alle specifiche";
	private int contaStudi;
	private int contaStudiMemorizzati;
	private String tipoReddito="";
	/**
	 * Holds messages about records rejected while a position with tails is open. They reach
	 * diagnosticaSB only when that position is written, after its own message. Being static, it is
	 * shared by all instances and kept until flushed.
	 */
	private static StringBuffer appoDiagnosticaSB =new StringBuffer();
	private CodAttModel codAttModel=new CodAttModel("CodiceAttivita", "Codice attivita'");
	private boolean studi_x=false;
	
	/**
	* Costruttore.
	* @param recordTesta, record di testa
	* @param recordCoda, record di coda
	*/
	public ElaboraRecord(char recordTesta, char recordCoda) {
		charRecordTesta = recordTesta;
		charRecordCoda = recordCoda;
	}
	/**
	* Restituisce un <code>array</code> contenente dei valori
	* utilizzati per generare il riepilogo dello svolgimento dell'elaborazione.
	* @return dei valori per quanto riguarda l'elaborazione
	* dei studi.
	*/
	public int[] arrayDatiRiepilogo() {
		// Order is processed, stored, not stored; the last is the difference of the first two.
		int[] arrayDatiRiepilogo = { contaStudi, contaStudiMemorizzati,
				contaStudiNonMemorizzati() };
		return arrayDatiRiepilogo;
	} 
	
	/**
	* Conta il numero di studi di settore trattati.
	* @return il numero di studi di settore trattati.
	*/	
	public int contaStudi() {
		return contaStudi;
	} 
	
	/**
	* Conta il numero di studi di settore non memorizzati.
	* @return il numero di studi di settore non memorizzati.
	*/	
	public int contaStudiNonMemorizzati() {
		return contaStudi - contaStudiMemorizzati;
	} 
	
	/**
	* Elabora un record estratto dal file di origine.
	* @param recordDaElaborare, record singolo
	*/	
	public void elabora(String recordDaElaborare) {
		recordST = new StringBuffer(recordDaElaborare);
		String lineSeparator = LINE_SEPARATOR;
		boolean sequenzaOk = true;
		boolean daScartare = false;
		daScartare = false;
		posizioneRecord++;
		// Only head and tail records are accepted. charAt(0) throws
		// StringIndexOutOfBoundsException on an empty record.
		if (!isRecordTesta(recordDaElaborare) && !isRecordCoda(recordDaElaborare)) {
			lunghezza1 = diagnosticaSB.length();
			if (!recordLetti.isEmpty()) {
				// While a position with at least one tail is open, the message is deferred and the
				// queue is left untouched, so later tails can still join that position.
				if (!isRecordTesta((String) recordLetti
						.elementAt(recordLetti.size() - 1))) {
					appoDiagnosticaSB.append(LINE_SEPARATOR
							+ LINE_SEPARATOR);
					appoDiagnosticaSB.append(
							"Record " + posizioneRecord + LINE_SEPARATOR)
							.append(
							"(*)Record non conforme alle specifiche: non e' ne' di tipo "
							+ "R".charAt(0) + " ne' " + "Q".charAt(0)
							);
					return;
				} else {
					// A head queued alone is dropped and reported together with the unknown
					// record.
					recordLetti.removeElementAt(recordLetti.size() - 1);
					diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
					diagnosticaSB.append("Record " + ((posizioneRecord - 1)))
					.append(LINE_SEPARATOR).append("(*)Record non valido")
							.append(LINE_SEPARATOR + LINE_SEPARATOR);
					diagnosticaSB.append(
							"Record " + posizioneRecord + LINE_SEPARATOR)
							.append(
							"(*)Record non conforme alle specifiche: non e' ne' di tipo "
							+ "R".charAt(0) + " ne' " + "Q".charAt(0)
							);
				}
			} else {
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB
						.append("Record " + posizioneRecord + LINE_SEPARATOR)
						.append(
						"(*)Record non conforme alle specifiche: non e' ne' di tipo "
						+ "R".charAt(0) + " ne' " + "Q".charAt(0)
						);
			}
			int indicePosizione = posizioneRecord;
			// Counts consecutive rejected records: rejects at 5, 6 and 7 give 0, 1 and 2 when
			// record 4 was accepted. The deferred branch above returns before reaching this count.
			if (this.indiciDaIncrementare == indicePosizione - 1) {
				this.incrementaRecordErrati++;
			} else {
				this.incrementaRecordErrati = 0;
			}
			this.indiciDaIncrementare = indicePosizione;
			// Error text written since the last stored position; scriviDocumento adds it to the
			// next offset in calcolaLunghezzaPosizione.
			lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - (lunghezza1));
			sequenzaOk = false;
			scriviDocumento(true);
			return;
		}
		// A head is checked for activity code, progressive and year before it is queued. On
		// failure the head is not queued and scriviDocumento(true) closes the open position, so
		// following tails find no head and are reported invalid.
		if (recordST.toString().charAt(0) == charRecordTesta) {
			try {
				CodAttModel codAttModel = new CodAttModel("CodiceAttivita",
						"Codice attivita");
				codAttModel.setValue(getCodAtt(recordDaElaborare));
			} catch (ControlloFormaleException cfe) {
				lunghezza1 = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + posizioneRecord).append(
						lineSeparator);
				diagnosticaSB.append("(*)").append(cfe.getMessage());
				lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - (lunghezza1));
				sequenzaOk = false;
				scriviDocumento(true);
				return;
			}
			try {
				ProgressivoStudioModel rangeNumericModel = new ProgressivoStudioModel(
						"Progressivo", "Progressivo questionario", 6, IConst.PROG_MIN, IConst.PROG_MAX);
				rangeNumericModel.setValue(getProg(recordDaElaborare));
			} catch (ControlloFormaleException cfe) {
				lunghezza1 = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + posizioneRecord).append(
						lineSeparator);
				diagnosticaSB.append("(*)").append(cfe.getMessage());
				lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - (lunghezza1));
				sequenzaOk = false;
				scriviDocumento(true);
				return;
			}
			try {
				RangeNumericModel rangeNumericModel = new RangeNumericModel(
						"Anno", "Anno modello", 4, IConst.ANNO_MIN, IConst.ANNO_MAX);
				rangeNumericModel.setValue(getAnno(recordDaElaborare));
			} catch (ControlloFormaleException cfe) {
				lunghezza1 = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + posizioneRecord).append(
						lineSeparator);
				diagnosticaSB.append("(*)").append(cfe.getMessage());
				lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - (lunghezza1));
				sequenzaOk = false;
				scriviDocumento(true);
				return;
			}
			if (getEuro(recordDaElaborare).equals("0")) {
				lunghezza1 = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + posizioneRecord).append(
						lineSeparator);
				diagnosticaSB.append("(*)").append(
						"Il campo Euro e' errato");
				lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - (lunghezza1));
				sequenzaOk = false;
				scriviDocumento(true);
				return;
			}
		}
		if (sequenzaOk) {
			// Only records that passed every check reach the queue; processa compares the new
			// record with the one before it.
			recordLetti.addElement(recordDaElaborare);
			processa();
		}
	}
	
	/**
	* Estrae l'anno dal record.
	* @param recordS il record in esame.
	* @return l'anno contenuto nel record.
	*/
	private String getAnno(String recordS) {
		// Like the other fixed-offset getters, this throws StringIndexOutOfBoundsException when
		// the record ends before the field does.
		return recordS.substring(IConst.POSIZIONE_ANNO, IConst.POSIZIONE_ANNO + 4);
	}
	
	/**
	* Restituisce un <code>Vector</code> contenente la lunghezza in caratteri
	* dei messaggi di diagnostica derivanti dai vari studi.
	* @return <code>Vector</code> contenente la lunghezza in caratteri
	* dei messaggi di diagnostica derivanti dai vari studi.
	*/
	public Vector getCalcolaLunghezzaPosizione() {
		return calcolaLunghezzaPosizione;
	} 
	
	/**
	* Estrae la chiave di un documento dal file di origine.
	* @param recordChiave, record singolo
	* @return la chiave del documento, null se il codice attivita' non e' valido
	* 
	*/	
	private ChiaveStudio getChiaveDoc(String recordChiave) {
		String codiceAttivita;
		String codiceFiscale;
		String identificativo1;
		ChiaveStudio chiave=null;
		// A failed activity-code check leaves chiave null. A non-numeric year throws
		// NumberFormatException, which is not caught here; elabora checks the year of heads only,
		// not of tails.
		try {
			codiceAttivita = getCodAtt(recordChiave);
			codiceFiscale = getCodFisc(recordChiave);
			codAttModel.setValue(codiceAttivita);
			chiave = new ChiaveStudio(codiceFiscale, Integer.parseInt(getAnno(recordChiave)), codiceAttivita);
			// Character.digit returns -1 when the character at 22 is not a decimal digit.
			chiave.setTipoReddito(Character.digit(recordChiave.charAt(22), 10));
			identificativo1= recordChiave.substring(0, 1);
		} catch (ControlloFormaleException e) {
		}
		return chiave;
	}
	
	/**
	* Estrae il codice di una certa attività dal file di origine.
	* @param recordS il record contenente l'attività.
	* @return la stringa con il codice di attività nel record.
	*/
	private String getCodAtt(String recordS) {
		return recordS.substring(IConst.POSIZIONE_COD_ATT, IConst.POSIZIONE_COD_ATT + 6);
	}
	
	/**
	* Estrae il codice fiscale da un record di un certo file.
	* @param recordS il record in esame.
	* @return la stringa con il codice fiscale.
	*/
	private String getCodFisc(String recordS) {
		// Trimmed and upper-cased, so a padded or lower-case code yields the same key as its plain
		// upper-case form.
		return recordS.substring(IConst.POSIZIONE_CF, IConst.POSIZIONE_CF + 16).trim().toUpperCase();
	}
	
	/**
	* Restituisce un <code>Vector</code> contenente dei valori riguardanti
	* i diversi studi letti relativamente alla memorizzazione dei medesimi.
	* @return <code>Vector</code> contenente i valori riguardanti i diversi
	* studi letti relativamente alla memorizzazione dei medesimi.
	*/
	public Vector getConsuntivoStudi() {
		return consuntivoStudi;
	} 
	
	/**
	* Restituisce un oggetto di tipo <code>StringBuffer</code> contenente
	* i messaggi diagnostici degli studi elaborati.
	* @return informazioni diagnostiche sugli studi elaborati.
	*/
	public StringBuffer getDiagnosticaSB() {
		return diagnosticaSB;
	} 
	
	/**
	* Restituisce l'indicatore euro del record.
	* @param recordS il record contenente una certa attività.
	* @return sempre la stringa "1".
	*/
	private String getEuro(String recordS) {
		return Integer.toString(1);
	}
	
	/**
	* Estrae il flag di omocodia dal record di uno studio.
	* @param recordS il record in esame.
	* @return true se siamo in presenza di omocodia, false altrimenti.
	*/
	private boolean getOmocodice(String recordS) {
		return recordS.substring(IConst.POSIZIONE_FLAG_OMOCODICE, IConst.POSIZIONE_FLAG_OMOCODICE + 1).equals("1");
	}
	
	/**
	* Restituisce un oggetto di tipo <code>StringBuffer</code> contenente
	* i messaggi informativi degli studi elaborati.
	* @return informazioni sugli studi elaborati.
	*/
	
	public StringBuffer getOutputSB() {
		return outputSB;
	} 
	
	/**
	* Estrae il numero progressivo dal file di origine.
	* @param recordS il record contenente una certa attività.
	* @return il numero progressivo.
	*/
	private String getProg(String recordS) {
		return recordS.substring(IConst.POSIZIONE_PROGRESSIVO, IConst.POSIZIONE_PROGRESSIVO + 6);
	}
	
	/**
	* Estrae l'ultimo record inserito nell' <code>array</code> di supporto
	* <code>recordLetti</code>.
	* @return l'ultimo record letto relativo ad un determinato studio
	*/
	
	private String getRecCorr() {
		String ultimoElemento =null;
		ultimoElemento =  (String) recordLetti
		.elementAt(recordLetti.size() - 1);
		
		return ultimoElemento;
	} 
	
	/**
	* Estrae l'elemento precedente di un array.
	* @return l'elemento precedente dell'<code>array</code>.
	*/
	
	private String getRecPrec() {
		String penultimoElemento =null;
		// Requires at least two queued records; with fewer, elementAt throws
		// ArrayIndexOutOfBoundsException.
		penultimoElemento = (String) recordLetti
			.elementAt(recordLetti.size() - 2);
		return penultimoElemento;
	} 
	
	/**
	 * Restituisce la tipologia del reddito dello studio corrente elaborato.
	 * @return il tipo di reddito.
	 */
	private String  getTipoReddito(){
		return tipoReddito;
	}
	
	/**
	 * Estrae il tipo di reddito da un record di tipo sk30.
	 * @param recordS il record in esame.
	 * @return il tipo di reddito.
	 */
	private String getTipoRedditoSK30(String recordS) {
		// These fixed offsets need records of at least 361, 380 and 387 characters respectively.
		return recordS.substring(360, 361);
	}
	
	/**
	 * Estrae il tipo di reddito da un record di tipo SG99.
	 * @param recordS il record in esame.
	 * @return il tipo di reddito.
	 */
	private String getTipoRedditoSG99(String recordS) {
		return recordS.substring(360, 361);
	}
	/**
	 * Estrae il primo tipo di contabilita' relativa a un reddito dichiarato tramite ESG73.
	 * @param recordS il record ESG73.
	 * @return il tipo di contabilita'.
	 */
	private String getTipoRedditoESG73(String recordS) {
		return recordS.substring(379, 380);
	}
	
	/**
	 * Estrae il primo tipo di contabilita' relativa a un reddito dichiarato tramite ESG87.
	 * @param recordS il record ESG87.
	 * @return il tipo di contabilita'.
	 */	
	private String getTipoRedditoESG87(String recordS) {
		return recordS.substring(386, 387);
	}
	/**
	 * Controlla se si tratta di un record di coda.
	 */
	private boolean isRecordCoda(String recordC) {
		boolean recordCodaOk = false;
		if (recordC.charAt(0) == charRecordCoda) {
			recordCodaOk = true;
			return recordCodaOk;
		} else {
			return recordCodaOk;
		}
	} 
	private boolean isRecordTesta(String record) {
		boolean recordTestaOk = false;
		if (record.charAt(0) == charRecordTesta) {
			recordTestaOk = true;
			return recordTestaOk;
		} else {
			return recordTestaOk;
		}
	} 
	
	/** Processa il documento per verificare che sia corretto
	 * e memorizzare lo studio, confrontando l'ultimo record letto
	 * con il precedente in recordLetti.
	 */
    private void processa() {
        // esamino solo l'ultimo record inserito nel vettore
        if (recordLetti.size() == 1) {
            // The first queued record must be a head; any other record is reported and the queue
            // emptied.
            if (!isRecordTesta(getRecCorr())) {
                lunghezza1 = diagnosticaSB.length();
                diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
                diagnosticaSB.append("Record ").append(posizioneRecord)
                .append(LINE_SEPARATOR).append("(*)Record non  valido");
                lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - (lunghezza1));
                recordLetti.removeAllElements();
            }
            return;
        }
        // ho almeno due record nel vettore
        boolean isPrecTesta = isRecordTesta(getRecPrec());
        boolean isCorrTesta = isRecordTesta(getRecCorr());
        ChiaveStudio chPrec = getChiaveDoc(getRecPrec());
        ChiaveStudio chCorr = getChiaveDoc(getRecCorr());
        //1) REC PREC TESTA
        if (isPrecTesta) {
        	// 1.1) REC PRECEDENTE TESTA, REC CORRENTE TESTA -> scarta il primo
            if (isCorrTesta) {
                // Two heads in a row: the earlier one never got a tail, so it is dropped and the
                // newer head opens the position.
                rimuoviRecPrec();
                lunghezza1 = diagnosticaSB.length();
                diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
                diagnosticaSB.append("Record ").append((posizioneRecord - 1))
                .append(LINE_SEPARATOR).append(
                "(*)Record non  valido");
                lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - (lunghezza1));
            }
            else {
                // T (testa), U (un qualsiasi) -> mantiene tutto se la chiave coincide
                if (!chPrec.equals(chCorr)) {
                    // A tail whose key differs from its head's discards both records, leaving no
                    // open position.
                    rimuoviRecPrec();
                    rimuoviRecCorr();
                    lunghezza1 = diagnosticaSB.length();
                    diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
                    diagnosticaSB.append("Record ").append((posizioneRecord - 1))
                    .append(LINE_SEPARATOR).append(
                    "(*)Record non  valido").append(LINE_SEPARATOR + LINE_SEPARATOR);
                    diagnosticaSB.append("Record ").append(posizioneRecord)
                    .append(LINE_SEPARATOR).append(
                    "(*)Record non  valido");
                    lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - lunghezza1);
                }
            }
        }
        //2) REC PREC NON TESTA
        else {
        	//2.1) REC PRECEDENTE NON TESTA, REC CORRENTE TESTA
            if (isCorrTesta) {
                // A new head closes the open position. scriviDocumento(false) stores everything
                // but this head, which stays queued as the start of the next position. Deferred
                // messages follow the stored position's text.
                scriviDocumento(false);
                if (appoDiagnosticaSB.length() > 0) {
                    diagnosticaSB.append(appoDiagnosticaSB.toString());
                    lunghezzaDiagnosticaErrore += appoDiagnosticaSB.length();
                    appoDiagnosticaSB.setLength(0);
                }
            }
            //2.2) REC PRECEDENTE NON TESTA, REC CORRENTE PROSIEGUO
            else {
                if (!chPrec.equals(chCorr)) {
                    // rimuove il secondo
                    lunghezza1 = diagnosticaSB.length();
                     diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
                     diagnosticaSB.append("Record ").append(posizioneRecord).append(LINE_SEPARATOR)
					.append("(*)Record non  valido");
                     diagnosticaSB.append( appoDiagnosticaSB.toString());
                     lunghezzaDiagnosticaErrore += (this.diagnosticaSB .length() - (lunghezza1));
                     // The position is stored with the mismatching tail set aside, and that tail
                     // is then removed, so the queue ends up empty.
                     scriviDocumento(false);
                     rimuoviRecCorr();
                    appoDiagnosticaSB.setLength(0);
                }
            }
        }
    } /**
	 * Processa gli ultimi record in memoria, al termine della lettura del file.
     */
    public void processaRecordResidui() {
        // Called once after the last record. A lone head is only reported; otherwise the open
        // position is stored including its last record.
        if (!recordLetti.isEmpty()) {
            if ((isRecordTesta((String) recordLetti.firstElement()) && recordLetti.size() == 1)) {
                diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
                diagnosticaSB.append("Record ").append(posizioneRecord).append(
						LINE_SEPARATOR).append("(*)Record non valido");
            } else {
                scriviDocumento(true);
                if (this.appoDiagnosticaSB.length() > 0) {
                    diagnosticaSB.append(this.appoDiagnosticaSB.toString());
                    appoDiagnosticaSB.setLength(0);
                }
                
            }
        }
    }
    
	/**
	* Rimuove l'ultimo elemento dell'<code>array</code> di record letti
	* dal file.
	*/
    private void rimuoviRecCorr() {
        recordLetti.removeElementAt(recordLetti.size() - 1);
    } 
    
	/**
	* Rimuove l'elemento precedente dell'<code>array</code> di record letti
	* dal file.
	*/
    private void rimuoviRecPrec() {
        // Requires at least two queued records.
        recordLetti.removeElementAt(recordLetti.size() - 2);
    } 
    
	/**
	* Memorizza il documento.
	* @param consideraUltimoRecord se false l'ultimo record letto non fa parte
	* del documento e viene conservato per il successivo.
	*/
    private void scriviDocumento(boolean consideraUltimoRecord) {
        String residuoRecordS = null;
        Vector consuntivoStudio;

        if (recordLetti.isEmpty()) {
            return;
        }
        // A lone record cannot form a position: it is reported under the previous record number
        // and dropped.
        if (recordLetti.size() == 1) {
            lunghezza1 = diagnosticaSB.length();
            diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
            diagnosticaSB.append("Record ").append((posizioneRecord - 1))
            .append(LINE_SEPARATOR).append("(*)Record non  valido");
            lunghezzaDiagnosticaErrore += (this.diagnosticaSB.length() - lunghezza1);
            rimuoviRecCorr();
            return;
        }
        consuntivoStudio = new Vector();
        PosizioneSet posizioneSet = new PosizioneSet();
        String primoRecord = (String) recordLetti.elementAt(0);
        ChiaveStudio ch1 = getChiaveDoc(primoRecord);
        Posizione posizione = new Posizione(ch1,true);
        // insertElementAt needs index <= size, so the fields must go in ascending index order 0 to
        // 5. Values come from the second-to-last queued record, before the set-aside record is
        // removed; with false that is the position's last tail.
        consuntivoStudio.insertElementAt(getProg(getRecPrec()),
                INDICE_PROGRESSIVO);
        consuntivoStudio.insertElementAt(getCodAtt(getRecPrec()),
                INDICE_CODICE_ATTIVITA);
        consuntivoStudio.insertElementAt(ch1.getCodiceFiscale(), INDICE_CODICE_STUDIO);
        consuntivoStudio.insertElementAt(getAnno(getRecPrec()), INDICE_ANNO);
        consuntivoStudio.insertElementAt(VALORE_NESSUNA_INFORMAZIONE,
                INDICE_FLAG_MEMORIZZAZIONE);
        consuntivoStudio.insertElementAt(VALORE_NESSUNA_INFORMAZIONE,
                INDICE_FLAG_ELABORAZIONE);
        if (!consideraUltimoRecord) {
            // conserva l'ultimo record per il documento successivo
            residuoRecordS = (String) recordLetti
            .elementAt(recordLetti.size() - 1);
            recordLetti.removeElementAt(recordLetti.size() - 1);
        }
        contaStudi++;
        // INDICE_RIGA and INDICE_FLAG_ELABORAZIONE are both 5, so the row number replaces the
        // empty elaboration flag.
        consuntivoStudio.setElementAt(Integer.toString(contaStudi),
                INDICE_RIGA);
        long inizioPos = 0;
        if (!posizione.leggiRecords(recordLetti)) {
            inizioPos = diagnosticaSB.length();
            diagnosticaSB.append(LINE_SEPARATOR).append(LINE_SEPARATOR);
            consuntivoStudio.setElementAt(VALORE_MEMORIZZAZIONE_NON_RIUSCITA,
                    INDICE_FLAG_MEMORIZZAZIONE);
            diagnosticaSB.append("Posizione " + contaStudi + ", Cod. att : "
                    + getCodAtt(getRecPrec())).append(LINE_SEPARATOR).append(
                    MSG_STUDIO_NON_CONFORME).append(LINE_SEPARATOR).append(
                    posizione.getMessaggioErrore());
        } else {
            inizioPos = diagnosticaSB.length();
            diagnosticaSB.append(LINE_SEPARATOR).append(LINE_SEPARATOR);
            // An archived position with the same key blocks saving unless its deleted flag is "1".
            if (posizioneSet.posizioneInArchivio(getChiaveDoc(getRecPrec()))
                    && !(posizioneSet.getDocumento(getChiaveDoc(getRecPrec())).getFlagEliminato().equals("1"))) {
                consuntivoStudio.setElementAt(
                        VALORE_MEMORIZZAZIONE_NON_RIUSCITA,
                        INDICE_FLAG_MEMORIZZAZIONE);
                diagnosticaSB.append("Posizione " + contaStudi
                        + ", Cod. att : " + getCodAtt(getRecPrec()))
                        .append(LINE_SEPARATOR).append(
                        MSG_CHIAVE_STUDIO_ESISTENTE);
            } else {
                posizione.salva();
                consuntivoStudio.setElementAt(VALORE_MEMORIZZAZIONE_RIUSCITA,
                        INDICE_FLAG_MEMORIZZAZIONE);
                contaStudiMemorizzati++;
                diagnosticaSB.append("Posizione " + contaStudi
                        + ", Cod. att : " + getCodAtt(getRecPrec()))
                        .append(LINE_SEPARATOR).append(MSG_STUDIO_MEMORIZZATO);
            }
        }
        // Afterwards the queue is empty or holds only the set-aside record.
        if (consideraUltimoRecord) {
            recordLetti.removeAllElements();
        } else {
            recordLetti.removeAllElements();
            recordLetti.addElement(residuoRecordS);
        }
        long finePos = this.diagnosticaSB.length();
        long lungPos = finePos - inizioPos;
        long lunghezza3=0;
        // calcolaLunghezzaPosizione holds cumulative offsets. The first entry is the error text
        // before the first position plus 70. Each later entry adds the previous position's text
        // and the error text after it. With 30 error chars, then a 50-char position message, then
        // 20 error chars, the entries are 100 and 170.
        if (contaStudi == 1) {
        	lunghezza3=lunghezzaDiagnosticaErrore +70;
        	// Parsing the total as an Integer throws NumberFormatException once it exceeds
        	// Integer.MAX_VALUE.
        	calcolaLunghezzaPosizione.addElement(new Integer(
                            String.valueOf(lunghezza3)));
        } else {
            calcolaLunghezzaPosizione.addElement(new Integer(
                            String.valueOf(lunghezzaDiagnosticaErrore
                                    + (((Integer) calcolaLunghezzaPosizione
                                            .lastElement()).longValue())) ));
        }
        // Restarts the count from this position's own message length.
        lunghezzaDiagnosticaErrore = lungPos;
        consuntivoStudi.addElement(consuntivoStudio);
    } 
    public void setDaScartare(boolean valore) {
        daScartare = valore;
    } 
    private void setTipoReddito(String valore){
    	tipoReddito=valore;
    }
}
