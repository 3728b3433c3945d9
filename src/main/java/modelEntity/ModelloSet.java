package modelEntity;

import calcolo.GestioneArchivi;

import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Gestisce le operazioni di caricamento dei modelli (Vector) da file se il caricamento è riuscito, altrimenti scrive
 * nel vector errori l'eccezione verificatasi.
 */
public class ModelloSet {

	/** Percorso della directory dati. */
    private String DATI = "dati" + System.getProperty("file.separator");

    /** Vector che rappresenta il modello. */
    private Vector model = new Vector();

    /** Vector che rappresenta la vista a partire dal model. */
    private Vector view = new Vector();

    /** Vector dei controlli. */
    private Vector controlli = new Vector();

    /** Vector della testa. */
    private Vector testa = new Vector();

    /** Coppia chiave/contenuto. */
    private String[] key = new String[2];

    /** Elemento del modello (chiave, contenuto, quadro). */
    private String[] keymc = new String[3];

    /** Vector di errori. */
    private Vector errori = new Vector();

    /** Vector consentente il caricamento dei multipli. */
    private Vector vettoreMultipli = new Vector();

    /** Elementi dei quadri di calcolo. */
    private Vector elementiCalcoloVect = new Vector();

    /**
     * Aggiunge al modello le righe del mattone contabile.
     * @param riga
     *            riga
     * @param model
     *            model
     * @param quadro
     *            quadro
     * @throws IOException
     *             eccezione generica di entrata uscita
     */
    private void caricaMattoneContabile(String riga, boolean model, String quadro) throws IOException {
        // getAbsolutePath of " " is the working directory plus a trailing space, which trim
        // removes. This leaves a path ending in the separator, e.g. "/app/" + "dati/" +
        // "mattonef.txt".
        FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + riga.toLowerCase() + ".txt");
        LineNumberReader reader = new LineNumberReader(fr);
        String rigaContabile = reader.readLine();
        StringTokenizer st = null;
        String contenuto = null;
        while (rigaContabile != null) {
            // The bean is the text before the first '*' and the content is everything after it,
            // e.g. "A01*x*2" gives "A01" and "x*2". An empty line makes nextToken throw
            // NoSuchElementException, which the throws clause does not cover.
            st = new StringTokenizer(rigaContabile, "*");
            String bean = st.nextToken();
            contenuto = rigaContabile.substring(bean.length() + 1);
            keymc[0] = bean;
            keymc[1] = contenuto;
            keymc[2] = quadro;
            this.model.addElement(keymc);
            // Callers here always pass true, so every line gets its own array. The vector stores
            // the array reference, so a reused array would be overwritten by the next line.
            if (model) {
                keymc = new String[3];
            }
            rigaContabile = reader.readLine();
        }
        reader.close();
    }

    /**
     * Carica il modello dei trasferimenti da file.
     * @param tipoReddito il tipo di reddito su cui operare
     * @return il modello, oppure null in caso di errore
     */
    private Vector caricaModelTrasferimento(String tipoReddito) {
        // The shared vectors are cleared so an earlier load leaves nothing behind.
        vettoreMultipli.removeAllElements();
        model.removeAllElements();    
        keymc = new String[4];
        try {
            String numeroQuadri = null;
            boolean controllo = false;
            String multiplo = null;
            FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI
                    + GestioneArchivi.getPrefisso(String.valueOf(tipoReddito))
                    + System.getProperty("file.separator") + "param_"
                    + GestioneArchivi.getPrefisso(String.valueOf(tipoReddito)) + ".txt");
            LineNumberReader reader = new LineNumberReader(fr);
            String riga = reader.readLine();
            StringTokenizer st = null;
            StringTokenizer nomeQ = null;
            StringTokenizer sti1 = null;
            String bean = null;
            String contenuto = null;
            String intestazione = null;
            String quadro = null;
            while (riga != null) {
                if (riga.compareTo("") == 0) {
                    riga = reader.readLine();
                } else if (riga.startsWith("[pannelli")) {
                    break;
                } else {
                    if (riga.startsWith("[")) {
                        nomeQ = new StringTokenizer(riga, "*");
                        if (nomeQ.countTokens() == 3) {
                            // For a three-token header such as "[A*Titolo*1]", the character
                            // before the closing bracket must match tipoReddito. If it does not,
                            // lines are skipped up to the next header, so another header has to
                            // follow.
                            if (!riga.substring(riga.length() - 2, (riga.length() - 1)).equals(tipoReddito)) {
                                riga = reader.readLine();
                                while (!riga.startsWith("[")) {
                                    riga = reader.readLine();
                                }
                            }
                        }
                        if (!riga.startsWith("[pannelli")) {
                            st = new StringTokenizer(riga, "*");
                            // "[A*Titolo]" gives quadro "A" and intestazione "Titolo" after the
                            // bracket is stripped. With three tokens the third is dropped.
                            if (st.countTokens() == 2) {
                                quadro = st.nextToken().substring(1);
                                String appo = st.nextToken();
                                intestazione = appo.substring(0, appo.length() - 1);
                            } else {
                                quadro = st.nextToken().substring(1);
                                intestazione = st.nextToken();
                            }
                            riga = reader.readLine();
                            // Each new section starts with no control or multiple state carried
                            // over.
                            controllo = false;
                            multiplo = null;
                        }
                    }
                    if (riga.startsWith("(")) {
                        // The text inside the parentheses is the marker, e.g. "(NQ)" gives "NQ".
                        multiplo = riga.substring(1, riga.length() - 1);
                        riga = reader.readLine();
                        if (multiplo.equals("NQ")) {
                            // The count is the last two characters, or only the last one when a
                            // '*' precedes it, e.g. "x*12" gives "12" and "x*3" gives "3". Counts
                            // above two digits are not read.
                            if (!riga.substring(riga.length() - 2).startsWith("*")) {
                                numeroQuadri = riga.substring(riga.length() - 2);
                            }
                            else {
                                numeroQuadri = riga.substring(riga.length() - 1);
                            }
                        }
                        if (multiplo.equals("F")) {
                            multiplo = null;
                            controllo = false;
                        }
                    }
                    // A "-" line is consumed and turns on control mode for the rest of the
                    // section. Rows in control mode are not stored in the transfer model.
                    if (riga.startsWith("-")) {
                        controllo = true;
                        riga = reader.readLine();
                    }
                    if (riga.equals("mattonef") || riga.equals("mattoneg")) {
                        caricaMattoneContabile(riga, true, quadro);
                        // caricaMattoneContabile leaves keymc as a three-slot array, so it is
                        // reset to four slots before the next row.
                        keymc = new String[4];
                        riga = reader.readLine();
                    }
                    st = new StringTokenizer(riga, "*");
                    // Plain rows hold four fields, including the section heading.
                    if (!controllo && multiplo == null) {
                        bean = st.nextToken();
                        contenuto = riga.substring(bean.length() + 1);
                        keymc[0] = bean;
                        keymc[1] = contenuto;
                        keymc[2] = quadro;
                        keymc[3] = intestazione;
                        model.addElement(keymc);
                    }
                    if (!controllo && multiplo != null) {
                        // An "NQ" row fills only three of the four slots, so the heading slot
                        // stays null.
                        if (multiplo.equals("NQ")) {
                            bean = st.nextToken();
                            contenuto = riga.substring(bean.length() + 1);
                            keymc[0] = bean;
                            keymc[1] = contenuto;
                            keymc[2] = quadro;
                            model.addElement(keymc);
                        }
                        if (multiplo.equals("M")) {
                            Vector beanMultipli = new Vector();
                            // An "M" block runs until the next "(", "-" or "[" line, and each row
                            // is tagged "M" in slot 2.
                            while (!riga.startsWith("(") && !riga.startsWith("-") && !riga.startsWith("[")) {
                                sti1 = new StringTokenizer(riga, "*");
                                keymc = new String[3];
                                bean = sti1.nextToken();
                                contenuto = riga.substring(bean.length() + 1);
                                keymc[0] = bean;
                                keymc[1] = contenuto;
                                keymc[2] = multiplo;
                                beanMultipli.addElement(keymc);
                                riga = reader.readLine();
                            }
                            // numeroQuadri comes from an earlier "(NQ)" block. Without one it is
                            // null and parseInt throws NumberFormatException.
                            int numeroMultipli = Integer.parseInt(numeroQuadri);
                            // vettoreMultipli becomes the same vector as beanMultipli, with the
                            // copies appended after the original rows.
                            vettoreMultipli = creaBeanMultipli(beanMultipli, numeroMultipli, multiplo);
                            int i = 0;
                            while (i < vettoreMultipli.size()) {
                                model.addElement(vettoreMultipli.elementAt(i));
                                i++;
                            }
                            multiplo = null;
                        }

                    }
                    // The model keeps the reference to the array just added, so the next row needs
                    // a new one.
                    keymc = new String[4];
                    // A marker line is left as the current line so the next iteration handles it.
                    // Any other line is consumed here.
                    if (!riga.startsWith("(") && !riga.startsWith("-") && !riga.startsWith("[")) {
                        riga = reader.readLine();
                    }
                }
            }
            reader.close();
        } catch (IOException ioe) {
            
            // Errors are stored in pairs: first the severity "E", then the message. A failed read
            // returns null, not the rows read so far.
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata");
            return null;
        }
        return model;
    }

    /**
     * Crea bean multipli.
     * @param beanMultipli beanMultipli
     * @param numeroQuadri del quadro
     * @param multiplo dei quadri
     * @return un Vector di bean
     */
    private Vector creaBeanMultipli(Vector beanMultipli, int numeroQuadri, String multiplo) {
        int inc = MetodiUtili.verificaIncremento(beanMultipli)[0];
        int decr = MetodiUtili.verificaIncremento(beanMultipli)[1];
        // The length handed to creaCodice is the row count adjusted by the two values from
        // verificaIncremento, e.g. 5 rows, inc 1, decr 0 give 6.
        int lungezza = beanMultipli.size() + inc - decr;
        String[] bean = new String[3];
        // This is (numeroQuadri - 1) times the original row count, e.g. 3 quadri and 4 rows give 8
        // new rows. A count of 0 or 1 gives no iterations, so nothing is added.
        int numeroCicli = ((numeroQuadri * beanMultipli.size()) - (beanMultipli.size()));
        String codice = null;

        String nuovaStringa = null;
        // The loop reads from the same vector it appends to, so once i passes the original size it
        // reads earlier copies. With 4 rows and 3 quadri, i = 4 reads the first copy, so each new
        // set is built from the set before it.
        for (int i = 0; i < numeroCicli; i++) {
            // The first six characters of the content form the code that creaCodice rewrites for
            // each copy.
            codice = ((String[]) beanMultipli.elementAt(i))[1].substring(0, 6);
            codice = MetodiUtili.creaCodice(codice, lungezza);
            // When the second character of the new code is '0', the row is rebuilt with a
            // different order of code characters.
            if (codice.substring(1, 2).equals("0")) {
                nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7) + codice.substring(0, 1) + codice.substring(2, 4)
                               + ((String[]) beanMultipli.elementAt(i))[1].substring(10);
            } else {
                // Contents shorter than 11 characters throw here, and the catch rebuilds the row
                // with the tail taken one position earlier.
                try {
                    if (((String[]) beanMultipli.elementAt(i))[1].substring(10, 11).equals("*")) {
                        nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7) + codice.substring(0, 4)
                                       + ((String[]) beanMultipli.elementAt(i))[1].substring(10);
                    } else {
                        nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7) + codice.substring(0, 4)
                                       + ((String[]) beanMultipli.elementAt(i))[1].substring(11);
                    }
                } catch (StringIndexOutOfBoundsException ai) {
                    if (((String[]) beanMultipli.elementAt(i))[1].substring(9, 10).equals("*")) {
                        nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7) + codice.substring(0, 4)
                                       + ((String[]) beanMultipli.elementAt(i))[1].substring(9);                        
                    } else {
                        nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7) + codice.substring(0, 4)
                                       + ((String[]) beanMultipli.elementAt(i))[1].substring(10);
                    }
                   
                }
            }
            bean[0] = ((String[]) beanMultipli.elementAt(i))[0];
            bean[1] = nuovaStringa;
            bean[2] = multiplo;
            beanMultipli.addElement(bean);
            // A fresh array is needed for each copy because the vector keeps the reference.
            bean = new String[3];

        }
        return beanMultipli;
    }

    /**
     * Legge il vector con i controlli.
     * @return controlli
     */
    public Vector getControlli() {
        return controlli;
    }

    /**
     * Preleva Le informazioni dal modello.
     * @param file nome del file da cui prelevare le informazioni
     * @return Le informazioni dal modello
     */
    public Vector getInformazioniModel(String file) {
        BufferedReader reader;

        Vector infomodel = null;
        try {
            FileReader f = new FileReader(new File(" ").getAbsolutePath().trim() + DATI
                    + file);

            reader = new BufferedReader(f);
            String linea = reader.readLine();
            infomodel = new Vector();
            while (linea != null) {
                // Every line is kept unchanged, including blank ones.
                infomodel.addElement(linea);
                linea = reader.readLine();
            }
            reader.close();
            return infomodel;
        }
        catch (FileNotFoundException fnf){
           
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
            return null;
        } catch (IOException io) {
           
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
            return null;
        }
       
    }

    /**
     * Operazioni sugli errori.
     * @return errori
     */
    public Vector getMessaggioErrore() {
        return errori;
    }

    /**
     * Legge un modello.
     * @param tipoReddito tipo di reddito da cui prelevare il modello
     * @param model model
     * @param nomeQuadro nome del quadro
     * @return model del quadro
     */
    public Vector getModel(String tipoReddito, boolean model, String nomeQuadro) {
        String nomeDocumento = "";
        nomeDocumento = GestioneArchivi.getPrefisso(tipoReddito);
        // The result is the shared model vector, which the next load clears and refills.
        if (!leggiTabella(nomeDocumento, true, nomeQuadro)) {
            return null;
        }
        return this.model;
    }

  
    /**
     * Legge model dei trasferimenti.
     * @param tipoReddito tipo di reddito da cui prelevare il modello di trasferimento
     * @return model dei trasferimenti
     */
    public Vector getModelTrasferimento(String tipoReddito) {
        return caricaModelTrasferimento(tipoReddito);
    }

    /**
     * Operazioni sulle riduzioni.
     * @param nomeFile nome del file
     * @return infoSpecRid
     */
    public Vector getSpecificheRiduzioni(String nomeFile) {
        BufferedReader reader;
        Vector infoSpecRid = null;
        try {
            String[] spec = null;

            FileReader f = new FileReader(new File(" ").getAbsolutePath().trim() + DATI
                    + nomeFile);

            reader = new BufferedReader(f);
            StringTokenizer st = null;
            String bean = null;
            String linea = reader.readLine();
            infoSpecRid = new Vector();
            while (linea != null) {
                st = new StringTokenizer(linea, "*");
                spec = new String[2];
                bean = st.nextToken();
                spec[0] = bean;
                // The value always starts at index 4, which assumes a three-character key followed
                // by '*', e.g. "R01*abc" gives "abc". Lines shorter than 4 characters throw.
                spec[1] = linea.substring(4);
                infoSpecRid.addElement(spec);
                linea = reader.readLine();
            }
            reader.close();
            return infoSpecRid;
        } catch (FileNotFoundException fnf){
           
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
            return null;
        } catch (IOException io) {
           
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
            return null;
        }
    }

    /**
     * Legge la testa del file.
     * @return testa
     */
    public Vector getTesta() {
        if (!leggiTesta()) {
            return null;
        }
        return testa;
    }

    /**
     * Legge il tipo di record.
     * @return tipo di record
     */
    public Hashtable getTipoRecord() {
        ServizioPosizioneSet file = new ServizioPosizioneSet();
        try {
            // This path is relative, without the working-directory prefix used by the other
            // loaders.
            Hashtable beans = file.leggi(DATI + "beans");
            return beans;
        } catch (IOException io) {
           
            errori.addElement("E");
            errori.addElement("Impossibile creare il file " + DATI + "beans");
            return null;
        }
    }

    /**
     * Legge il vector dei multipli.
     * @return vettoreMultipli
     */
    public Vector getVectorMultipli() {
        return vettoreMultipli;
    }

    /**
     * Operazioni sulla view.
     * @param tipoReddito tipo di reddito su cui operare
     * @param model model
     * @param nomeQuadro nome del quadro
     * @return view
     */
    public Vector getView(int tipoReddito, boolean model, String nomeQuadro) {
        String nomeDocumento = "";
        // The numeric tipoReddito is turned into text before the prefix lookup.
        nomeDocumento = GestioneArchivi.getPrefisso(String.valueOf(tipoReddito));
        if (!leggiTabella(nomeDocumento, false, nomeQuadro)) {
            return null;
        }
        return view;
    }

    /**
     * Legge il documento.
     * @param nomeDocumento nome del documento
     * @param model model
     * @param nomeQuadro nome del quadro
     * @return true se la lettura è andata a buon fine, altrimenti false
     */
    private boolean leggiTabella(String nomeDocumento, boolean model, String nomeQuadro) {
       
        // elementiCalcoloVect is not cleared here, so its entries build up across loads.
        vettoreMultipli.removeAllElements();
        this.model.removeAllElements();
        controlli.removeAllElements();
        view.removeAllElements();
        String quadroMultiplo = null;
        int numeroQuadri = 0;
        try {
            boolean controllo = false;
            String multiplo = null;
            FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI
                    + nomeDocumento.toLowerCase() + System.getProperty("file.separator") + "param_"
                    + nomeDocumento.toLowerCase() + ".txt");
            LineNumberReader reader = new LineNumberReader(fr);
            String riga = reader.readLine();
            StringTokenizer st = null;
            StringTokenizer sti1 = null;
            StringTokenizer nomeQ = null;
            String contenuto = null;
            String intestazione = null;
            String quadro = null;
            boolean quadroCalcolo = false;
            while (riga != null) {
                if (riga.equals("")) {
                    riga = reader.readLine();
                    continue;
                } else {
                    // With model false, every line before "[pannelli" is skipped and only the
                    // lines after it go to the view. With model true, that header ends the read.
                    if (riga.startsWith("[pannelli") || !model) {
                        if (model) {
                            break;
                        }
                        if (!model && riga.startsWith("[pannelli")) {
                            if (riga.startsWith("[pannelli")) {
                                riga = reader.readLine();
                            }
                            while (riga != null) {
                                sti1 = new StringTokenizer(riga, "*");
                                String appo = sti1.nextToken();
                                key[0] = appo;
                                // The view value is everything after the first '*' of the line.
                                key[1] = riga.substring(appo.length() + 1, riga.length());
                                view.addElement(key);
                                key = new String[2];
                                riga = reader.readLine();
                            }
                        }
                    } else {
                        if (riga.startsWith("[")) {
                            nomeQ = new StringTokenizer(riga, "*");
                            if (nomeQ.countTokens() == 3) {
                                // The header's last character is compared with nomeQuadro here,
                                // not with a tipoReddito.
                                if (!riga.substring(riga.length() - 2, (riga.length() - 1)).equals(nomeQuadro)) {
                                    riga = reader.readLine();
                                    while (!riga.startsWith("[")) {
                                        riga = reader.readLine();
                                    }
                                }
                            }
                            if (!riga.startsWith("[pannelli")) {
                                st = new StringTokenizer(riga, "*");
                                if (st.countTokens() == 2) {
                                    quadro = st.nextToken().substring(1);
                                    String appo = st.nextToken();
                                    intestazione = appo.substring(0, appo.length() - 1);
                                } else {
                                    quadro = st.nextToken().substring(1);
                                    intestazione = st.nextToken();
                                }
                                // Only sections headed exactly "Calcolo" contribute to
                                // elementiCalcoloVect.
                                if (intestazione.equals("Calcolo")) {
                                    quadroCalcolo = true;
                                } else {
                                    quadroCalcolo = false;
                                }
                                riga = reader.readLine();
                                controllo = false;
                                multiplo = null;
                            }
                            // la riga corrente va rielaborata dall'inizio del ciclo
                            continue;
                        } else if (riga.startsWith("-")) {
                            controllo = true;
                            riga = reader.readLine();
                        }
                        st = new StringTokenizer(riga, "*");
                        if (!controllo && multiplo == null) {
                            String bean = st.nextToken();
                            // Model rows need at least two '*'-separated tokens; otherwise
                            // nextToken throws NoSuchElementException.
                            String elementoCalcolo = st.nextToken();
                            contenuto = riga.substring(bean.length() + 1);
                            keymc[0] = bean;
                            keymc[1] = contenuto;
                            keymc[2] = quadro;
                            this.model.addElement(keymc);
                            if ("NQ".equals(quadro))
                                numeroQuadri = Integer.parseInt(contenuto.substring(contenuto.lastIndexOf('*') + 1));
                            if ("M".equals(quadro)) {
                                quadroMultiplo = quadro;
                                // The same array goes into both the model and vettoreMultipli.
                                vettoreMultipli.addElement(keymc);
                            }
                            if (quadroCalcolo) {
                                elementiCalcoloVect.add(elementoCalcolo);
                            }
                        } else {
                            // A control row keeps the whole line and the section heading, with an
                            // empty third slot.
                            keymc[0] = riga;
                            keymc[1] = intestazione;
                            keymc[2] = "";
                            controlli.addElement(keymc);
                        }
                    }
                }
                // With model false no row reaches keymc, so reusing it there has no effect.
                if (model) {
                    keymc = new String[3];
                }
                riga = reader.readLine();
            }
            reader.close();
        } catch (IOException ioe) {
           
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata");
            return false;
        }
        if (vettoreMultipli.size() > 0) {
        }
        // Copies are appended to vettoreMultipli in place and never to this.model, so the return
        // value is not needed. With no "M" rows, or no "NQ" row (numeroQuadri stays 0), no copies
        // are made.
        creaBeanMultipli(vettoreMultipli, numeroQuadri, quadroMultiplo);
        return true;
    }

    /**
     * Legge la testa.
     * @return true se la lettura è andata a buon fine, altrimenti false
     */
    private boolean leggiTesta() {
        testa.removeAllElements();
        try {
            FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI
                    + "filetesta.prm");
            BufferedReader br = new BufferedReader(fr);
            StringTokenizer st = null;
            String riga = br.readLine();
            while (riga != null) {
                // A "[" line is skipped only once, and the following line is parsed as data
                // without a check. An empty line makes substring throw.
                if ((riga.substring(0, 1)).compareTo("[") == 0) {
                    riga = br.readLine();
                }
                st = new StringTokenizer(riga, "*");
                String bean = st.nextToken();
                String contenuto = riga.substring(bean.length() + 1);
                key[0] = bean;
                key[1] = contenuto;
                testa.addElement(key);
                key = new String[2];
                riga = br.readLine();
            }
            br.close();
            return true;
        } catch (IOException ioe) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata");
            return false;
        }
    }
	/**
	 * This holds the calcolo elements from every leggiTabella call so far, not only the last one.
	 */
	public Vector getElementiCalcoloVect() {
		return elementiCalcoloVect;
	}

}
