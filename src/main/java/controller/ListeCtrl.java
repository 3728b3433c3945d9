package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import modelEntity.PosizioneSet;
import modelEntity.RigaFileGuida;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;

import viewReport.RptLibro;

import viewWin.FrmListeDialog;
import viewWin.FrmListePannello;

/**
 * Classe astratta comune a tutti i controller di liste.
 * <p>
 * Utilizza un FrmListeDialog per richiedere all'utente il tipo di lista da
 * visualizzare
 * </p>
 * <p>
 * Crea un pannello (FrmListePannello) con una tabella (GericoTable) utilizzando
 * i dati estratti da un AbstractFiltraListe
 * </p>
 */
public abstract class ListeCtrl extends Controller implements TableCellRenderer {
    /**
     * Column indices of the table model; they must match the order in which creaColonneTabella
     * adds cells and getNomiColonne adds headers.
     */
    public static final int CHECK_BOX = 0;
    public static final int CODICE_FISCALE = 1;
    public static final int CODICE_ATTIVITA = 2;

    /**
     * PROGRESSIVO has the same value, 1, as CODICE_FISCALE, so both name the same column.
     */
    public static final int PROGRESSIVO = 1;
    public static final int ANNO_MODELLO = 4;
    public static final int CODICE_STUDIO = 3;

    /**
     * Loaded by caricaElencoRiga. The estraiPer... methods read it directly, so it must be loaded
     * before any filtering.
     */
    protected Vector righeDocumento = null;
    private FrmListeDialog dialog = null;
    /**
     * Built once by getDatiTabella and then reused. It stays null when no row matches, so the next
     * call filters again.
     */
    private Vector datiTabella = null;
    protected String data = null;

    /**
     * Costruttore con la finestra principale usata per il lancio dei messaggi
     * @param gf la finestra principale usata per il lancio dei messaggi
     */
    public ListeCtrl(MainCtrl gf) {
        super(gf);
    }

    /**
     * Carica un vettore con le righe delle posizioni da visualizzare nella
     * tabella e memorizza la data e ora correnti
     */
    protected void caricaElencoRiga() {
        // The loading time is kept in data together with the rows it belongs to.
        PosizioneSet eps= new PosizioneSet();

        righeDocumento = eps.getDocumenti();
        data = MetodiUtili.dataOraComplete();
    }

    /**
     * Trasforma ogni riga dell'elenco in un elemento della tabella che
     * andra' a visualizzare dein dati contenuti nelle righe dell'elenco
     * @param tempElenco il vettore con gli elenchi da visualizzare
     * @return il vettore (delle righe) di vettori (delle colonne)
     */
    protected Vector creaColonneTabella(Vector tempElenco) {

        // Every row gets six cells in column-constant order: empty check cell, fiscal code,
        // activity code, study code, year, note.
        Vector result = new Vector();
        for (int i = 0; i < tempElenco.size(); i++) {
            Vector rigaTabella = new Vector(); //riga(collezione di colonne).
            // Every element must be a RigaPosizioneSet. A null flag field throws on the equals
            // calls below.
            RigaPosizioneSet temp = (RigaPosizioneSet) tempElenco.elementAt(i);

            rigaTabella.addElement(""); //CHECK_BOX
            rigaTabella.addElement(temp.getCodFiscale()); //CODICE_FISCALE
            rigaTabella.addElement(temp.getCodiceAttivita()); //CODICE_ATTIVITA
            rigaTabella.addElement(temp.getCodStudio()); //CODICE_STUDIO
            String anno= temp.getAnnomodello() ;

            rigaTabella.addElement(anno); //ANNO_MODELLO

            //costruisce la stringa di dettaglio
            if (temp.getFlagEliminato().equals("0"))
            {
		        StringBuffer note = new StringBuffer();
                if (temp.getFlagTrasferito().equals("0"))
                {
                    note.append("non trasferito");
                }
                else
                {
                    note.append("trasferito");
                }
		        rigaTabella.addElement(note.toString());
            }
            else
            {
                rigaTabella.addElement("eliminato");
            }
            result.addElement(rigaTabella);
        }
        return result;
    }

    /**
     * Restituisce il vettore delle righe in base al tipo di elenco letto
     * dalla finestra di dialogo
     * @param righeDocumento le righe dell'elenco
     * @param listaTipoElenco le posizioni nel combo (codice fiscale, codice attivita', tutto)
     * @param tipoElenco la possizioe nel combo (codice fiscale, codice attivita', tutto)
     * @param codice i valori per il filtraggio per codice fiscale o caodice attivita'
     * @return il vettore contenente le righe da visualizzare
     */
    protected Vector creaRigheTabella(Vector righeDocumento, Vector listaTipoElenco, String tipoElenco, String codice)
    {
        Vector righe = null;
        // Needs at least three entries in listaTipoElenco. Position 1 filters by activity code,
        // position 2 by fiscal code.
        if (tipoElenco.equals((String) listaTipoElenco.elementAt(1)))
        {
            righe = estraiPerCodiceAttivita(codice); // ad un CODICE ATTIVITA'
	    }
        else if (tipoElenco.equals((String) listaTipoElenco.elementAt(2)))
        {
            righe = estraiPerCodiceFiscale(codice); // ad un CODICE FISCALE
	    }
        else
        {
            // Any other choice returns the same unfiltered Vector instance, not a copy.
            righe = righeDocumento;
	    }
        return righe;
    }

    /*
    * Effettua il popalamento del data array difinendo le righe
    * @param parametri parametri per l'estrazione dati
    * @return esito dell'estrazione
    */
    protected boolean estraiDati(Vector parametri)
    {
        // The dialog is shown only after rows exist, so an empty archive gives a message and no
        // dialog.
        caricaElencoRiga();
        if (righeDocumento == null || righeDocumento.size() == 0)
        {
            Messaggio m = new Messaggio();
            Vector v = new Vector();
            v.addElement("I");
            v.addElement("Non c'e' nessuna Posizione da visualizzare");
            m.lanciaMessaggio(MainCtrl.getFinestra(), v);
            return false;
        }
        // Creates and shows the dialog on first call only. The user's choice is read from it
        // below.
        getDialog();
        // 1 = tasto di annullamento della finestra di dialogo
        if (dialog.getTastoPremuto() == 1)
            return false;
        // getDatiTabella may return null here when the filter matches nothing.
        pannelloAttivo = new FrmListePannello(
                    getDatiTabella(),
                    getNomiColonne(),
                    getTestoLabel());
        // The table exists only once the panel is built, so impostaTabella must follow the
        // constructor.
        impostaTabella(((FrmListePannello) pannelloAttivo).getTabellaEsterno());

        return true;
    }

    /**
     * Estrae da righeDocumento il vettore composto da tutti gli
     * elementi che hanno il codiceFiscale passato
     * @param codiceFiscale il codiceFiscale passato dalla finestra di dialogo per l'estrazione
     * @return il vettore che contiene le righe delle posizioni con codice fiscale passato in input
     */
    protected Vector estraiPerCodiceFiscale(String codiceFiscale)
    {
        // Sized to the full list as an upper bound. The match is exact and case-sensitive.
        // Elements must also be castable to RigaFileGuida.
        Vector result = new Vector(righeDocumento.size());
        for (int i = 0; i < righeDocumento.size(); i++) {
            if (((RigaFileGuida) righeDocumento.elementAt(i)).getCodFiscale().equals(codiceFiscale)) {
                result.addElement(righeDocumento.elementAt(i));
            }
        }
        return result;
    }

    /**
     * Estrae da righeDocumento il vettore composto da tutti gli
     * elementi che hanno un codice attivita' passato in input
     * @param codiceAttivita il codice attivita' passato dalla finestra di dialogo per l'estrazione
     * @return il vettore che contiene le righe delle posizioni con codice attivita' passato in input
     */
    protected Vector estraiPerCodiceAttivita(String codiceAttivita)
    {
        // Same rules as estraiPerCodiceFiscale, applied to the activity code.
        Vector result = new Vector(righeDocumento.size());
        for (int i = 0; i < righeDocumento.size(); i++)
        {
            if (((RigaFileGuida) righeDocumento.elementAt(i)).getCodiceAttivita().equals(codiceAttivita))
                result.addElement(righeDocumento.elementAt(i));
        }
        return result;
    }

    /**
     * Richiama creaRigheTabella per estrarre le righe da visualizzare
     * della tabella e crea le colonne della tabella con i dati
     * contenuti nelle righe
     * @return Vector delle righe da visualizzare della tabella
     */
    protected Vector getDatiTabella() {
        if (datiTabella == null) {
            Vector righe;
            // The position text is compared ignoring case. Only "Per codice fiscale" passes the
            // fiscal code; every other choice passes the activity code.
            if (getDialog().getPosizione().equalsIgnoreCase("Per codice fiscale"))
                righe =
                    creaRigheTabella(
                        righeDocumento,
                        getDialog().getPosizioni(),
                        getDialog().getPosizione(),
                        getDialog().getCodiceFiscale());
            else
                righe =
                    creaRigheTabella(
                        righeDocumento,
                        getDialog().getPosizioni(),
                        getDialog().getPosizione(),
                        getDialog().getCodiceAttivita());
            // Returns null without caching, so datiTabella stays null.
            if (righe == null || righe.size() == 0)
                return null;
            datiTabella = creaColonneTabella(righe);
        }
        return datiTabella;
    }

    /**
     * Crea e visualizza la finestra di dialogo che permette di selezionare
     * il tipo di lista da visualizzare
     * @return la finestra di dialogo con il tipo di lista da visualizzare
     */
    protected FrmListeDialog getDialog() {
        // The dialog is created and shown once per controller. Later calls return it with the
        // choice already made.
        if (dialog == null) {
            AbstractFiltraListe fl = getFiltroListe();
            Object[][] lista = fl.getListeScelta();
            dialog =
                new FrmListeDialog(
                    MainCtrl.getFinestra(),
                    "Visualizzazione",
                    this,
                    lista);
            dialog.setLocationRelativeTo(MainCtrl.getFinestra());
            dialog.show();
        }
        return dialog;

    }

    /**
     * Raccoglie le informazioni per la finestra di dialogo da visualizzare
     * per chiedere all'utente quale tipo di lista caricare
     * @return AbstractFiltraListe con le informazioni per la finestra di dialogo
     */
    protected abstract AbstractFiltraListe getFiltroListe();

    /**
     * Raccoglie i nomi delle colonne da visualizzare nella tabella
     * @return il vettore con i nomi delle colonne da visualizzare nella tabella
     */
    protected Vector getNomiColonne() {
        Vector testata = new Vector();
        // The blank header is for the check-box column.
        testata.addElement("   ");
        testata.addElement("CF/P.IVA");
        testata.addElement("Codice Attivita'");
        testata.addElement("Codice Posizione");
        testata.addElement("Anno");
        testata.addElement("Note");
        return testata;
    }
    /**
     *
     * Returns the <code>Component</code> used for drawing the cell:
     * a check box for the first column, a label with the cell text
     * for the other columns.
     *
     * @param table     the <code>JTable</code> that is asking the
     *      renderer to draw
     * @param value     the value of the cell to be rendered
     * @param isSelected true if the cell is to be rendered with the
     *      selection highlighted; otherwise false
     * @param hasFocus  true if the cell has the focus
     * @param row       the row index of the cell being drawn
     * @param column    the column index of the cell being drawn
     * @return the <code>Component</code> used for drawing the cell.
     */
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        // The check box reflects row selection, not the cell value.
        if (column == CHECK_BOX) {
            JPanel pannello = new JPanel(new BorderLayout());
            JCheckBox check = new JCheckBox();
            check.setSelected(isSelected);
            check.setHorizontalAlignment(JLabel.CENTER);
            if (isSelected)
                check.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
            else
                check.setBackground(IConst.AZZURRO_CHIARO);
            check.setOpaque(true);
            return check;
        } else {
            JLabel label = new JLabel();
            label.setOpaque(true);
            // Non-check cells must hold Strings, or the cast throws ClassCastException.
            label.setText((String) value);
            if (isSelected)
                label.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
            else
                label.setBackground(IConst.AZZURRO_CHIARO);
            return label;
        }
    }

    /**
     * Elabora le informazioni per la scritta sotto il menu
     * @return la stringa per la scritta sotto il menu
     */
    protected String getTestoLabel() {
        String label = getDialog().getPosizione();
        String codiceAttivita = getDialog().getCodiceAttivita();
        // The activity code is appended whenever it is not null, whatever list type was chosen.
        // Position "P" with code "C" gives "P : C".
        label += (codiceAttivita != null ? " : " + codiceAttivita : "");
        return label;
    }

    /**
     * Imposta parametri grafici della tabella
     * @param tabella l'oggetto GericoTable da impostare
     */
    protected abstract void impostaTabella(GericoTable tabella);

    /**
    * Effettua l'autorizazione all'utilizzo del controller
    * @return autorizazione all'utilizzo
    */
    public boolean isVisualizzabile()
    {
        return true;
    }

    /**
     * Stampa la lista visualizzata
     */
    protected void stampa() {

        // datiTabella must already be built; if it is null this throws NullPointerException.
        if (datiTabella.size() > 0) {

            // Always the same file name, user.dir/DIR_STAMPE/liste.pdf, for every printed list.
            File file =
                new File(
                    System.getProperty("user.dir")
                        + File.separator
                        + IConst.DIR_STAMPE
                        + File.separator
                        + "liste"
                        + ".pdf");

            RptLibro libro =
                new RptLibro(
                    file,
                    MainCtrl.getFinestra());

            // The panel fills the book before libro.stampa prints it. Any failure is only printed
            // to the console and is not shown to the user.
            try
            {

                ((FrmListePannello) pannelloAttivo).stampa(libro);
                libro.stampa();
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }

        }
    }
}
