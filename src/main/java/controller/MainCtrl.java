package controller;

import common.Messaggio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import modelEntity.PosizioneSet;
import modelEntity.RecoverySet;
import modelEntity.SistemaSet;
import modelEntity.UtentiSet;

import viewWin.FrmMain;
import viewWin.FrmSplash;

/**
 * Controller principale del sistema.
 *
 * Contiene il main. Definisce la finestra ed il panello principale.
 * Lancia il controller di Benvenuto.
 */
public class MainCtrl {

    /**
     * Static so that controllers and dialogs can reach it through getFinestra. It is set in avvio.
     */
    private static FrmMain finestra = null;
    /**
     * Stack of controllers. Index 0 is the active one, whose panel is shown and which receives
     * menu events.
     */
    private Vector vecController = null;

    /**
     * Aggiunge un nuovo controller al Vector. Inizializza il controller in
     * funzione del parametro ricevuto
     * @param param il vettore di parametri per l'inizializzazione dei controller
     */
    public void aggiungiController(Vector param) {
        try {
            Controller newController = null;
            // An unknown key leaves newController null. The NullPointerException at estraiDati is
            // caught below and only printed.
            String ac = param.elementAt(0).toString();
            if (ac.equals("Benvenuto")) {
                newController = new BenvenutoCtrl(this);
            }
            else if (ac.equals("Nuova"))
            {
                newController = new PosizioneCtrl(this);
            }
            else if (ac.equals("Importa"))
            {
                newController = new PosizioneCtrl(this);
            }
            else if (ac.equals("Recovery"))
			{
                newController = new PosizioneCtrl(this);
            }
            else if (ac.equals("Apri"))
            {
                newController = new PosizioneCtrl(this);
                // When "Apri" comes from the list or supply screen, the first parameter becomes
                // "ApriElenchi" before PosizioneCtrl reads it.
                if ((vecController.elementAt(0)).getClass().getName().equals("controller.ElenchiCtrl")||
                    (vecController.elementAt(0)).getClass().getName().equals("controller.FornituraCtrl"))
                    {
                        param.setElementAt("ApriElenchi", 0);
                    }
            }
            else if (ac.equals("Elimina"))
            {
                newController= new PosizioneCtrl(this);
            }
            else if (ac.equals("Aquisizione"))
            {
                newController = new FornituraCtrl(this);
            }
            else if (ac.equals("Elenchi"))
            {
                newController = new ElenchiCtrl(this);
            }
            else if (ac.equals("Predisposizione"))
			{
                newController = new TrasferimentoCtrl(this);
            }
            else if (ac.equals("InformazioniGenerali"))
			{
                newController = new InformazioniCtrl(this);
            }
            else if (ac.equals("parametri.calcolo.ControllerEsitoCalcolo"))
			{
                newController = new ControllerEsitoCalcolo(this);
            }
            if (newController.estraiDati(param))
            {
                settaMenu(newController);
                // Must run before the insert: aggiungiPannello removes the panel of element 0,
                // which is still the previous controller.
                aggiungiPannello(newController.pannelloAttivo);
                vecController.insertElementAt(newController, 0);
                // The previous controller, now at index 1, stops receiving menu events before the
                // new one is subscribed.
                if (vecController.size() > 1) {
                    rimuoviAscoltatori((Controller) vecController.elementAt(1));
                }
                iscriviAscoltatori(newController);
            } else
            {
                // On refusal the current controller stays active and its menu is restored. This
                // throws if the stack is empty, for example when the first controller fails.
                settaMenu((Controller) vecController.elementAt(0));
            }
        } catch (Exception e) {                  
            e.printStackTrace();
        }
    }

    /**
     * Aggiunge il nuovo pannelloù al JPanel del JFrame, ea proposito nasconde
     * l'eventuale pannello gia caricato.
     * @param jc il componente da aggiungerre al pannello JFrame
     */
    public void aggiungiPannello(JComponent jc) {
        // Only the top controller's panel is removed, so the caller must still have the outgoing
        // controller at index 0.
        if (vecController.size() > 0){

        JComponent pannello =
            ((Controller) vecController.elementAt(0))
                .pannelloAttivo;
            finestra.getContentPane().remove(pannello);
        }
        finestra.getContentPane().add(jc, BorderLayout.CENTER);

        finestra.repaint();
        finestra.validate();
    }

    /**
     * Attivita' di avvio del controller
     */
    public void avvio() {

        //Creo la finestra principale

        finestra= new FrmMain();
		//Inizializzo il vector dei controller
	    vecController = new Vector();
        // The window and the stack must exist first, because adding the first controller uses
        // both.
        Vector app = new Vector();
        app.addElement("Benvenuto");
        aggiungiController(app);
	    //Setto il gestore del focus
	    FocusManager.setCurrentManager(new DefaultFocusManager());

	    //Dimensiono la finestra a tutto schermo
	    int sceenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
	    int sceenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
	    finestra.setSize(sceenWidth, sceenHeight);
	    finestra.show();

        // Recovery runs after the window is visible, because its message and controller need the
        // main window.
        gestioneRecovery();
    }


	/**
	 * Metodo statico richiamato per ottenere le coordinate necessarie per
	 * visualizzare una finestra al centro dello schermo.
	 * @param dim Dimensione della finestra che si vuole centrare sullo schermo
	 * @return coordinate del punto dello schermo in cui posizionarsi
	 */
	private static Point centraFinestra(Dimension dim) {
	    Dimension dimSchermo = Toolkit.getDefaultToolkit().getScreenSize();
	    Point p = new Point(0, 0);
	    // A 400x300 window on a 1920x1080 screen gives (760, 390). A window larger than the screen
	    // gets negative coordinates.
	    p.y = (dimSchermo.height - dim.height) / 2;
	    p.x = (dimSchermo.width - dim.width) / 2;
	    return p;
	}

    /**
     * Gestisce la funzione di recovery del sistema.
     */
    private void  gestioneRecovery()
    {
        RecoverySet rec = new RecoverySet();
        if (rec.controllo())
        {
            // The menu stays disabled while the recovery message is open.
            spegniMenu();
            Messaggio m = new Messaggio();
            // 0 starts recovery and passes rec as the second parameter. Any other answer deletes
            // the recovery data.
            if (m.lanciaMessaggio(finestra,rec.getMessaggio())==0)
            {
                Vector app =new Vector();
                app.addElement("Recovery");
                app.addElement(rec);
                aggiungiController(app);
            }
            else
            {
                //cancello tutti i dati
                rec.cancellaRecovery();
                settaMenu((Controller) vecController.elementAt(0));
            }
        }
    }
	/**
	 * Restituisce Frame.
	 * @return Frame.
     */
	public static FrmMain getFinestra() {
        return finestra;
    }

    /**
	 * Restituisce Vector contenente i vari controller.
	 * @return Vector
     */
    public Vector getVecController() {
        return vecController;
    }

    /**
     * Iscrive il controller come listener di tutti i componenti del menu
     * e della toolbar
     * @param cp il controller al quale iscrivere i listener ai componenti
     */
    public void iscriviAscoltatori(Controller cp) {
        Hashtable mi = finestra.getAllMenuItems();
        Enumeration e = mi.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            // Every entry must be a JMenuItem or a JButton; any other type throws
            // ClassCastException.
            if (mi.get(key) instanceof JMenuItem)
                ((JMenuItem) mi.get(key)).addActionListener(cp);
            else
                ((JButton) mi.get(key)).addActionListener(cp);
        }
    }

    /**
     * Metodo main del controller
     * @param args non utilizzato
     */
    public static void main(String[] args)
    {
		FrmSplash finestraSplash;

		Point posizione;
		finestraSplash= new FrmSplash();
		posizione= centraFinestra(finestraSplash.getSize());
		finestraSplash.setLocation(posizione);
		finestraSplash.show();

	    UtentiSet utentiSet = new UtentiSet();
	    if(!utentiSet.avvioApplicazione())
	    {
		    Messaggio m= new Messaggio();
		    // 1 exits. Any other answer deletes the user and registers again.
		    if(m.lanciaMessaggio(finestraSplash,utentiSet.getMessaggoErrore())==1)
		    {//Esce
				System.exit(0);
		    }
		    else
		    {//Cancella e Registra
			    utentiSet.cancellaUtente();
			    utentiSet.registraUtente();
			}
		}

		// Verifico che non ci siano dati che la fuzn. di recupero non
		// aveva precedentemente riparato.
	    SistemaSet vd = new SistemaSet();

	    // Either failed system check shows its message, deletes the user and exits before the main
	    // window is created.
	    if(!vd.controlloDatiSistema())
	        {
                Messaggio m= new Messaggio();
                m.lanciaMessaggio(finestraSplash,vd.getMessaggio());
			    finestraSplash.dispose();
	            utentiSet.cancellaUtente();
		        System.exit(0);
			}

	    if(!vd.controlloDocumentiInstallati())
	        {
                Messaggio m= new Messaggio();
                m.lanciaMessaggio(finestraSplash,vd.getMessaggio());
			    finestraSplash.dispose();
	            utentiSet.cancellaUtente();
		        System.exit(0);
			}


        PosizioneSet objPos= new PosizioneSet();
        MainCtrl gf=new MainCtrl();
		// The splash is closed before avvio builds the full-screen window.
		finestraSplash.dispose();
        gf.avvio();
    }

    /**
     * Rimuove i listener dal controller.
     * @param cp il controller di cui rimuovere i listener
     */
    public void rimuoviAscoltatori(Controller cp) {
        Hashtable mi = finestra.getAllMenuItems();
        Enumeration e = mi.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();

            if (mi.get(key) instanceof JMenuItem)
                ((JMenuItem) mi.get(key)).removeActionListener(cp);
            else
                ((JButton) mi.get(key)).removeActionListener(cp);
        }
    }

    /**
     * Funzione invocata dai controller per togliere il proprio pannello e
     * ridare il controllo al chiamante.
     */
    public void rimuoviPannello() {
        // Needs at least two controllers. The panel of index 1 is shown while index 0 is still on
        // top, then index 0 is popped.
        rimuoviAscoltatori((Controller) vecController.elementAt(0));
        aggiungiPannello(((Controller) vecController.elementAt(1)).pannelloAttivo);
        vecController.removeElementAt(0);
        settaMenu((Controller) vecController.elementAt(0));
        iscriviAscoltatori((Controller) vecController.elementAt(0));
    }

    /**
     * Disabilita tutti i componenti del menu e abilita solo quelli
     * indicati dal controller
     * @param cp il controller la cui lista di elementi del menu da abilitare va cercata
     */
    public void settaMenu(Controller cp) {
        Hashtable mi = finestra.getAllMenuItems();
        Enumeration e = mi.elements();
        while (e.hasMoreElements()) {
            JComponent comp = (JComponent) e.nextElement();
            comp.setEnabled(false);
        }
        // Every name must be a key of the map bound to a JMenuItem. A missing key throws
        // NullPointerException.
        String[] app = cp.menuItemsDaAttivare();
        for (int i = 0; i < app.length; i++)
            ((JMenuItem) mi.get(app[i])).setEnabled(true);

        // Aggiorno menu tasti della toolbar
        finestra.settaToolBar();

    }
    /**
     * Disabilita tutti i componenti del menu
     */
    public  void spegniMenu()
    {
        Hashtable mi = finestra.getAllMenuItems();
        Enumeration e = mi.elements();
        while (e.hasMoreElements())
        {
            ((JComponent) e.nextElement()).setEnabled(false);
        }
        // Aggiorno menu tasti della toolbar
        finestra.settaToolBar();

    }

}
