/*
 * Builds the application's main window: a menu bar of lazily created menus, a content pane with a
 * toolbar at the top and a one-line status bar at the bottom, and a look and feel chosen from the
 * operating system name. Each component lives in a field that its getter fills on the first call
 * and returns on later calls, so the same instance is shared wherever it is requested. The
 * no-argument constructor sets the look and feel, loads the window icon and then calls initialize,
 * which pulls the whole component tree in through those getters. getAllMenuItems gathers the built
 * menu items and toolbar buttons into a table keyed by component name. settaToolBar uses
 * reflection to copy each menu item's enabled state onto the toolbar button that shares its name
 * suffix.
 */
package viewWin;

import common.IConst;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import view.GericoMetal;

/**
 * Most menu items start disabled, while the three items in the Trasferimento menu start enabled;
 * other code switches items on through the components returned by getAllMenuItems.
 */
public class FrmMain extends JFrame{
	/**
	 * Filled once by getAllMenuItems and then returned as is, so menus or buttons added after the
	 * first call never appear in it.
	 */
	private Hashtable allMenuItems = null;
	private javax.swing.JMenuItem ivjJMenuItemNuova = null;
	private javax.swing.JMenuBar ivjFramePrincipaleJMenuBar = null;
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private javax.swing.JToolBar ivjtoolBar = null;
	private javax.swing.JMenu ivjJMenuArchiviEsterni = null;
	private javax.swing.JMenu ivjJMenuInformazioni = null;
	private javax.swing.JMenu ivjJMenuPosizione = null;
	private javax.swing.JMenu ivjJMenuUtilita = null;
	private javax.swing.JMenuItem ivjJMenuTrasf = null;
	private javax.swing.JMenuItem ivjJMenuItemEsci = null;
	private javax.swing.JMenuItem ivjJMenuItemChiudi = null;
	private javax.swing.JMenuItem ivjJMenuItemElimina=null;
	private javax.swing.JMenuItem ivjJMenuItemSalva=null;
	private javax.swing.JMenuItem ivjJMenuItemCalcola=null;
	private javax.swing.JMenuItem ivjJMenuItemStampa=null;
	private javax.swing.JMenuItem ivjJMenuItemPredisposizione = null;
	private javax.swing.JMenuItem ivjJMenuItemElenchi = null;
	private javax.swing.JMenuItem ivjJMenuItemAcquisizione = null;
	private javax.swing.JSeparator ivjJSeparator1 = null;
	private javax.swing.JMenuItem ivjJMenuItemRipristinoArchivi = null;
	private javax.swing.JMenuItem ivjJMenuItemSalvataggioArchivi = null;
	private javax.swing.JSeparator ivjJSeparator2 = null;
	private javax.swing.JSeparator ivjJSeparator3 = null;
	private javax.swing.JMenuItem ivjJMenuItemModalitaOperative = null;
	private javax.swing.JMenuItem ivjJMenuItemIstruzioniImpresa = null;
	private javax.swing.JMenuItem ivjJMenuItemIstruzioniProf = null;
	private javax.swing.JMenuItem ivjJMenuItemTabellaRaccordo20072004 = null;
	private javax.swing.JMenuItem ivjJMenuItemTabellaRaccordo20041993 = null;
	private javax.swing.JMenu ivjJMenuTabellaRaccordo = null;
	private JLabel ivjJStatusBar  = null;
	private javax.swing.JButton ivjJToolBarButtonApri = null;
	private javax.swing.JButton ivjJToolBarButtonChiudi = null;
	private javax.swing.JButton ivjJToolBarButtonElimina = null;
	private javax.swing.JButton ivjJToolBarButtonNuova = null;
	private javax.swing.JButton ivjJToolBarButtonSalva = null;
	private javax.swing.JButton ivjJToolBarButtonStampa = null;
	private javax.swing.JButton ivjJToolBarButtonCalcola = null;
	private javax.swing.JButton ivjJToolBarButtonInformazioniGenerali = null;
	private javax.swing.JButton ivjJToolBarButtonPredisposizione = null;
	private javax.swing.JButton ivjJToolBarButtonTrasferimento = null;
	private javax.swing.JButton ivjJToolBarButtonSogei = null;
	private javax.swing.JMenuItem ivjJMenuItemApri = null;
	private javax.swing.JMenuItem ivjJMenuItemInformazioni=null;
	/**
	 * initialize applies this title twice, once inside its try block and once after it.
	 */
	public final String TITOLO_FINESTRA = "Parametri 2010";;
	private javax.swing.JMenu ivjJMenuImporto = null;
	private JMenu ivjJMenuSpazio = null;
	private JMenu ivjJMenuSogei = null;
	/**
	 * Hold one saved colour and text for restoreStatusBar; both are null until updateStatusBar has
	 * run.
	 */
	private Color oldStatusBarColorText;
	private String oldStatusBarText;
	/**
	 * Shared by getIcon and setIcon, so the image is requested from the toolkit only once
	 * whichever of the two runs first.
	 */
	private Image iconImg = null;

/* Configurazioni titoli bottoni JFileChooser Locale italia */
	 
	 static
	 {
	   // Runs once, when the class is loaded. The keys go into the UIManager defaults, so every
	   // JFileChooser created afterwards in the process shows these labels and tooltips in place
	   // of the look and feel's own.
	   UIManager.put( "FileChooser.saveButtonText", "Salva" );
	   UIManager.put( "FileChooser.openButtonText", "Apri" );
	   UIManager.put( "FileChooser.cancelButtonText", "Annulla" );
	   UIManager.put( "FileChooser.saveButtonToolTipText", "Salva il file selezionato" );
	   UIManager.put( "FileChooser.openButtonToolTipText", "Apri il file selezionato");
	   UIManager.put( "FileChooser.cancelButtonToolTipText", "Interrompi la scelta del file" );
	   UIManager.put("FileChooser.acceptAllFileFilterText", "Tutti i files");
	 }
/**
 * The only constructor that builds the window contents; main uses it.
 */
public FrmMain() {
	super();
	// The look and feel is installed before initialize creates any component, so the menus and
	// buttons pick up the chosen UI delegates when they are built.
	setDefaultLAF();
	setIconImage(getIcon());
	initialize();
}

/**
 * Sets the look and feel and the icon but does not call initialize, so this constructor leaves the
 * frame without the menu bar and the content pane.
 */
public FrmMain(String title){
	super(title);
	setDefaultLAF();
	setIconImage(getIcon());
}


/**
 * Walks three levels: top-level menus in the bar, then each menu's popup, then the popup's
 * components. Menu items of the project's item class are stored under their component name. For a
 * nested menu of the project's menu class, such as the Tavole di raccordo submenu, the walk goes
 * one level further and stores every JMenuItem found there. Separators are skipped. Hashtable
 * rejects null keys, so every stored component needs a name. A later entry with the same name
 * replaces the earlier one.
 */
public Hashtable getAllMenuItems(){
	if(allMenuItems==null){
		allMenuItems = new Hashtable();
		// Calling the menu bar getter here also builds the bar if initialize has not run yet.
		MenuElement[] me=getFramePrincipaleJMenuBar().getSubElements();
		for(int i=0;i<me.length;i++){
			MenuElement[] me2=me[i].getSubElements();
			for(int j=0;j<me2.length;j++){
				// For a JMenu, getSubElements returns its popup menu, so this cast holds for every
				// menu that getFramePrincipaleJMenuBar adds.
				Component[] c=((JPopupMenu)me2[j]).getComponents();
				for(int k=0;k<c.length;k++){
					// Only items of the project's item class are stored at this level; a nested
					// menu takes the branch below.
					if(c[k] instanceof JMenuItemGerico){
									allMenuItems.put(c[k].getName(),c[k]) ;
								}else if(c[k] instanceof JMenuGerico){
							MenuElement[] sc=((JMenu)c[k]).getSubElements();
							for(int z=0;z<sc.length;z++){
								Component[] ssc=((JPopupMenu)sc[z]).getComponents();
								for(int x=0;x<ssc.length;x++){
									if(ssc[x] instanceof JMenuItem)
										allMenuItems.put(ssc[x].getName(),ssc[x]) ;
								}
							}
						}
				}
			}
		}
		// Toolbar buttons share the table with the menu items. Their names begin with
		// JToolBarButton and menu items begin with JMenuItem, so the two groups never overwrite
		// each other.
		Component[] app=gettoolBar().getComponents();
			for(int i=0;i<app.length;i++){
				if(app[i] instanceof JButton){
					allMenuItems.put(app[i].getName(),app[i]);
				}
		}
	}
	return allMenuItems;
}
/**
 * Restituisce la barra dei menu (MenuBar).
 *
 * @return javax.swing.JMenuBar
 */
private javax.swing.JMenuBar getFramePrincipaleJMenuBar() {
	// Menus are added left to right: Posizione, Trasferimento, Utilita', Informazioni, the blank
	// spacer and the logo menu. The spacer sits between Informazioni and the logo.
	if (ivjFramePrincipaleJMenuBar == null) {
		try {
			ivjFramePrincipaleJMenuBar = new javax.swing.JMenuBar();
			ivjFramePrincipaleJMenuBar.setBackground(IConst.TABBED_DEFAULT_COLOR);
			ivjFramePrincipaleJMenuBar.setName("FramePrincipaleJMenuBar");
			ivjFramePrincipaleJMenuBar.add(getJMenuPosizione());
			ivjFramePrincipaleJMenuBar.add(getJMenuArchiviEsterni());
			ivjFramePrincipaleJMenuBar.add(getJMenuUtilita());
			ivjFramePrincipaleJMenuBar.add(getJMenuInformazioni());
			ivjFramePrincipaleJMenuBar.add(getJMenuSpazio());
			ivjFramePrincipaleJMenuBar.add(getJMenuSogei());
			ivjFramePrincipaleJMenuBar.getSubElements();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFramePrincipaleJMenuBar;
}
/**
 * Toolkit.getImage returns at once and loads the image in the background, so a missing file shows
 * no image rather than raising an error here.
 */
private Image getIcon(){
	if(iconImg == null){
		iconImg=Toolkit.getDefaultToolkit().getImage(IConst.ICONA_SOGEI);
	}
	return iconImg;
}
/**
 * Restituisce il pannello principale.
 *
 * @return JPanel
 */
public javax.swing.JPanel getJFrameContentPane() {
	// BorderLayout places the toolbar at the top and the status bar at the bottom. The centre area
	// is left free for whatever other code adds there.
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			ivjJFrameContentPane.setEnabled(false);

			// This recursive call is safe because the field was assigned a few lines above, so the
			// getter simply returns the panel under construction.
			getJFrameContentPane().add(gettoolBar(), "North");
			getJFrameContentPane().add(getJStatusBar(), "South");
			getJFrameContentPane().setBackground(IConst.COLORE_SFONDO);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Restituisce la voce del menu relativo al trasferimento dei dati.
 *
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getJMenuArchiviEsterni() {
	// Holds Elenco posizioni trasferibili, Elenco posizioni and Acquisizione fornitura, in that
	// order. All three items are left enabled when they are created.
	if (ivjJMenuArchiviEsterni == null) {
		try {
			ivjJMenuArchiviEsterni = new JMenuGerico();
			ivjJMenuArchiviEsterni.setBackground(IConst.TABBED_DEFAULT_COLOR);
			ivjJMenuArchiviEsterni.setName("JMenuArchiviEsterni");
			ivjJMenuArchiviEsterni.setMnemonic('G');
			ivjJMenuArchiviEsterni.setText("Trasferimento");
			ivjJMenuArchiviEsterni.setActionCommand("ArchiviEsterni");
			ivjJMenuArchiviEsterni.add(getJMenuItemPredisposizione());
			ivjJMenuArchiviEsterni.add(getJMenuItemElenchi());
			ivjJMenuArchiviEsterni.add(getJMenuItemAcquisizione());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuArchiviEsterni;
}
/**
 * Restituisce la voce di menu Importo.
 *
 * @return javax.swing.JMenu
 */
public javax.swing.JMenu getJMenuImporto() {
	// Built with empty text. It is not among the menus that getFramePrincipaleJMenuBar adds, so a
	// caller has to place it on the bar itself.
	if (ivjJMenuImporto == null) {
		try {
			ivjJMenuImporto = new JMenuGerico();
			ivjJMenuImporto.setBackground(IConst.TABBED_DEFAULT_COLOR);
			ivjJMenuImporto.setName("JMenuImporto");
			ivjJMenuImporto.setSelected(false);
			ivjJMenuImporto.setText("");
			ivjJMenuImporto.setEnabled(true);
	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuImporto;
}

/**
 * Restituisce la voce di menu relativo alle informazioni.
 *
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getJMenuInformazioni() {
	// Order in the menu: Guida operativa, Normativa, the two instruction items, then the Tavole di
	// raccordo submenu. getAllMenuItems only descends into that submenu because it is an instance
	// of the project's menu class.
	if (ivjJMenuInformazioni == null) {
		try {
			ivjJMenuInformazioni = new JMenuGerico();
			ivjJMenuInformazioni.setBackground(IConst.TABBED_DEFAULT_COLOR);
			ivjJMenuInformazioni.setName("JMenuInformazioni");
			ivjJMenuInformazioni.setMnemonic('I');
			ivjJMenuInformazioni.setText("Informazioni");
			
			
			
			
			ivjJMenuInformazioni.add(getJMenuItemModalitaOperative());
			ivjJMenuInformazioni.add(getJMenuTrasf());
			ivjJMenuInformazioni.add(getJMenuItemIstruzioniImpresa());
			ivjJMenuInformazioni.add(getJMenuItemIstruzioniProf());			
			ivjJMenuInformazioni.add(getJMenuTabelleRaccordo());	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuInformazioni;
}

/**
 * Restituisce la voce di menu Apri.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemApri() {
	// Its action command matches the Apri toolbar button, and settaToolBar copies this item's
	// enabled state onto that button.
	if (ivjJMenuItemApri == null) {
		try {
			ivjJMenuItemApri = new JMenuItemGerico();
			ivjJMenuItemApri.setName("JMenuItemApri");
			ivjJMenuItemApri.setMnemonic('A');
			ivjJMenuItemApri.setText("Apri");
			ivjJMenuItemApri.setEnabled(false);
			ivjJMenuItemApri.setActionCommand("Apri");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemApri;
}


/**
 * Restituisce la voce di menu Chiudi.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemChiudi() {
	// No action command is set here, unlike Apri or Elimina. settaToolBar still pairs this item
	// with the Chiudi button through the method name getJMenuItemChiudi.
	if (ivjJMenuItemChiudi == null) {
		try {
			ivjJMenuItemChiudi = new JMenuItemGerico();
			ivjJMenuItemChiudi.setName("JMenuItemChiudi");
			ivjJMenuItemChiudi.setMnemonic('C');
			ivjJMenuItemChiudi.setText("Chiudi");
			ivjJMenuItemChiudi.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemChiudi;
}

/**
 * Restituisce la voce di menu Elimina.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemElimina() {
	if (ivjJMenuItemElimina == null) {
		try {
			ivjJMenuItemElimina = new JMenuItemGerico();
			ivjJMenuItemElimina.setName("JMenuItemElimina");
			ivjJMenuItemElimina.setMnemonic('E');
			ivjJMenuItemElimina.setText("Elimina");
			ivjJMenuItemElimina.setEnabled(false);
			ivjJMenuItemElimina.setActionCommand("Elimina");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemElimina;
}

/**
 * Restituisce la voce di menu Esci.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemEsci() {
	// Placed below the separator, as the last item of the Posizione menu. No toolbar button
	// matches it.
	if (ivjJMenuItemEsci == null) {
		try {
			ivjJMenuItemEsci = new JMenuItemGerico();
			ivjJMenuItemEsci.setName("JMenuItemEsci");
			ivjJMenuItemEsci.setMnemonic('s');
			ivjJMenuItemEsci.setText("Esci");
			ivjJMenuItemEsci.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemEsci;
}




/**
 * Restituisce la voce di menu Informazioni Generali.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemInformazioni() {
	// Not added to any menu that the shown getters build.
	if (ivjJMenuItemInformazioni == null) {
		try {
			ivjJMenuItemInformazioni = new JMenuItemGerico();
			ivjJMenuItemInformazioni.setName("JMenuItemInformazioni");
			ivjJMenuItemInformazioni.setMnemonic('I');
			ivjJMenuItemInformazioni.setText("Informazioni");
			ivjJMenuItemInformazioni.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemInformazioni;
}
/**
 * Restituisce la voce di menu Modalita Operative.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemModalitaOperative() {
	// Shares the action command ModalitaOperative with the toolbar button returned by
	// getJToolBarButtonModalitaOperative. settaToolBar relies on this getter's name to pair the
	// two.
	if (ivjJMenuItemModalitaOperative == null) {
		try {
			ivjJMenuItemModalitaOperative = new JMenuItemGerico();
			ivjJMenuItemModalitaOperative.setName("JMenuItemModalitaOperative");
			ivjJMenuItemModalitaOperative.setMnemonic('G');
			ivjJMenuItemModalitaOperative.setText("Guida operativa");
			ivjJMenuItemModalitaOperative.setEnabled(false);
			ivjJMenuItemModalitaOperative.setActionCommand("ModalitaOperative");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemModalitaOperative;
}

/**
 * Restituisce la voce di menu Istruzioni Impresa.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemIstruzioniImpresa() {
	if (ivjJMenuItemIstruzioniImpresa == null) {
		try {
			ivjJMenuItemIstruzioniImpresa = new JMenuItemGerico();
			ivjJMenuItemIstruzioniImpresa.setName("JMenuItemIstruzioniImpresa");
			ivjJMenuItemIstruzioniImpresa.setMnemonic('G');
			ivjJMenuItemIstruzioniImpresa.setText("Istruzioni compilazione mod. impresa");
			ivjJMenuItemIstruzioniImpresa.setEnabled(false);
			ivjJMenuItemIstruzioniImpresa.setActionCommand("IstruzioniImpresa");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemIstruzioniImpresa;
}

/**
 * Restituisce la voce di menu Istruzioni Professionisti.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemIstruzioniProf() {
	if (ivjJMenuItemIstruzioniProf == null) {
		try {
			ivjJMenuItemIstruzioniProf = new JMenuItemGerico();
			ivjJMenuItemIstruzioniProf.setName("JMenuItemIstruzioniProf");
			ivjJMenuItemIstruzioniProf.setMnemonic('G');
			ivjJMenuItemIstruzioniProf.setText("Istruzioni compilazione mod. professionisti");
			ivjJMenuItemIstruzioniProf.setEnabled(false);
			ivjJMenuItemIstruzioniProf.setActionCommand("IstruzioniProf");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemIstruzioniProf;
}

/*
 * Creazione Menu TabelleRaccordo
 */
private javax.swing.JMenu getJMenuTabelleRaccordo() {
	// Three separate null checks let the method be called again without building new items: the
	// two leaf items are created first and the submenu only once.
	if (ivjJMenuItemTabellaRaccordo20072004 == null) {
		try {
			ivjJMenuItemTabellaRaccordo20072004 = new JMenuItemGerico();
			ivjJMenuItemTabellaRaccordo20072004.setName("JMenuItemTabellaRaccordo20072004");
			ivjJMenuItemTabellaRaccordo20072004.setMnemonic('G');
			ivjJMenuItemTabellaRaccordo20072004.setText("ATECO 2007 – ATECOFIN 2004");
			ivjJMenuItemTabellaRaccordo20072004.setEnabled(false);
			ivjJMenuItemTabellaRaccordo20072004.setActionCommand("Tabella2007_2004");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	// Built after the 2007-2004 item, but added to the submenu before it, so it appears first in
	// the submenu.
	if (ivjJMenuItemTabellaRaccordo20041993 == null) {
		try {
			ivjJMenuItemTabellaRaccordo20041993 = new JMenuItemGerico();
			ivjJMenuItemTabellaRaccordo20041993.setName("JMenuItemTabellaRaccordo20041993");
			ivjJMenuItemTabellaRaccordo20041993.setMnemonic('G');
			ivjJMenuItemTabellaRaccordo20041993.setText("ATECOFIN 2004 – 1993");
			ivjJMenuItemTabellaRaccordo20041993.setEnabled(false);
			ivjJMenuItemTabellaRaccordo20041993.setActionCommand("Tabella2004_1993");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	// Unlike the item blocks above, creating the submenu is not inside a try block, so an
	// exception here reaches the caller.
	if (ivjJMenuTabellaRaccordo == null) {
		ivjJMenuTabellaRaccordo = new JMenuGerico();
		ivjJMenuTabellaRaccordo.setName("JMenuTabellaRaccordo");
		ivjJMenuTabellaRaccordo.setText("Tavole di raccordo");
		ivjJMenuTabellaRaccordo.add(ivjJMenuItemTabellaRaccordo20041993);
		ivjJMenuTabellaRaccordo.add(ivjJMenuItemTabellaRaccordo20072004);
	}
	return ivjJMenuTabellaRaccordo;
}

/**
 * Restituisce la voce di menu Nuovo.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemNuova() {
	if (ivjJMenuItemNuova== null) {
		try {
			ivjJMenuItemNuova = new JMenuItemGerico();
			ivjJMenuItemNuova.setName("JMenuItemNuova");
			ivjJMenuItemNuova.setMnemonic('N');
			ivjJMenuItemNuova.setText("Nuovo");
			ivjJMenuItemNuova.setEnabled(false);
			ivjJMenuItemNuova.setActionCommand("Nuova");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemNuova;
}


/**
 * Elenco Posizioni.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemPredisposizione() {
	// Not disabled, unlike most items, and the Predisposizione toolbar button is paired with it by
	// name in settaToolBar. That button therefore starts enabled after a settaToolBar call.
	if (ivjJMenuItemPredisposizione == null) {
		try {
			ivjJMenuItemPredisposizione = new JMenuItemGerico();
			ivjJMenuItemPredisposizione.setName("JMenuItemPredisposizione");
			ivjJMenuItemPredisposizione.setMnemonic('P');
			ivjJMenuItemPredisposizione.setText("Elenco posizioni trasferibili");
			ivjJMenuItemPredisposizione.setVisible(true);
			ivjJMenuItemPredisposizione.setActionCommand("Predisposizione");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemPredisposizione;
}
/**
 * Elenco di tutte le Posizioni.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemElenchi() {
	if (ivjJMenuItemElenchi == null) {
		try {
			ivjJMenuItemElenchi = new JMenuItemGerico();
			ivjJMenuItemElenchi.setName("JMenuItemElenchi");
			ivjJMenuItemElenchi.setMnemonic('E');
			ivjJMenuItemElenchi.setText("Elenco posizioni");
			// The action command comes from a shared constant rather than a literal, so whoever
			// handles it must compare against IConst.VOCE_ELENCHI.
			ivjJMenuItemElenchi.setActionCommand(IConst.VOCE_ELENCHI);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemElenchi;
}
/**
 * Acquisizione di una fornitura.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemAcquisizione() {
	if (ivjJMenuItemAcquisizione == null) {
		try {
			ivjJMenuItemAcquisizione = new JMenuItemGerico();
			ivjJMenuItemAcquisizione.setName("JMenuItemAcquisizione");
			ivjJMenuItemAcquisizione.setMnemonic('A');
			ivjJMenuItemAcquisizione.setText("Acquisizione fornitura");
			ivjJMenuItemAcquisizione.setActionCommand(IConst.VOCE_ACQUISIZIONE);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemAcquisizione;
}


/**
 * Restituisce la voce di menu Ripristino Archivi.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemRipristinoArchivi() {
	// Sits in the Utilita' menu after Salvataggio archivi; both items start disabled.
	if (ivjJMenuItemRipristinoArchivi== null) {
		try {
			ivjJMenuItemRipristinoArchivi = new JMenuItemGerico();
			ivjJMenuItemRipristinoArchivi.setName("JMenuItemRipristinoArchivi");
			ivjJMenuItemRipristinoArchivi.setMnemonic('R');
			ivjJMenuItemRipristinoArchivi.setText("Ripristino archivi");
			ivjJMenuItemRipristinoArchivi.setEnabled(false);
			ivjJMenuItemRipristinoArchivi.setActionCommand("RipristinoArchivi");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemRipristinoArchivi;
}

/**
 * Restituisce la voce di menu Salva.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemSalva() {
	// No action command is set; the toolbar Salva button is paired with it by the name suffix
	// Salva.
	if (ivjJMenuItemSalva == null) {
		try {
			ivjJMenuItemSalva = new JMenuItemGerico();
			ivjJMenuItemSalva.setName("JMenuItemSalva");
			ivjJMenuItemSalva.setMnemonic('V');
			ivjJMenuItemSalva.setText("Salva");
			ivjJMenuItemSalva.setEnabled(false);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemSalva;
}

/**
 * Restituisce la voce di menu Calcola.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemCalcola() {
	// settaToolBar overwrites the Calcola toolbar button's enabled flag with this item's state,
	// including the flag that getJToolBarButtonCalcola disables on some systems.
	if (ivjJMenuItemCalcola == null) {
		try {
			ivjJMenuItemCalcola = new JMenuItemGerico();
			ivjJMenuItemCalcola.setName("JMenuItemCalcola");
			ivjJMenuItemCalcola.setMnemonic('C');
			ivjJMenuItemCalcola.setText("Calcola");
			ivjJMenuItemCalcola.setEnabled(false);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemCalcola;
}




/**
 * Restituisce la voce di menu Salvataggio Archivi.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemSalvataggioArchivi() {
	if (ivjJMenuItemSalvataggioArchivi== null) {
		try {
			ivjJMenuItemSalvataggioArchivi = new JMenuItemGerico();
			ivjJMenuItemSalvataggioArchivi.setName("JMenuItemSalvataggioArchivi");
			ivjJMenuItemSalvataggioArchivi.setMnemonic('S');
			ivjJMenuItemSalvataggioArchivi.setText("Salvataggio archivi");
			ivjJMenuItemSalvataggioArchivi.setEnabled(false);
			ivjJMenuItemSalvataggioArchivi.setActionCommand("SalvataggioArchivi");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemSalvataggioArchivi;
}

/**
 * Restituisce la voce di menu Stampa.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuItemStampa() {
	// The mnemonic is a lower-case t, because P and S are already taken by other items of the
	// Posizione menu.
	if (ivjJMenuItemStampa == null) {
		try {
			ivjJMenuItemStampa = new JMenuItemGerico();
			ivjJMenuItemStampa.setName("JMenuItemStampa");
			ivjJMenuItemStampa.setMnemonic('t');
			ivjJMenuItemStampa.setText("Stampa");
			ivjJMenuItemStampa.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemStampa;
}
/**
 * Restituisce la voce del menu riferito alla Posizione.
 *
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getJMenuPosizione() {
	// Holds the Posizione commands in toolbar order (Nuovo, Apri, Chiudi, Salva, Calcola, Elimina,
	// Stampa), then a separator and Esci.
	if (ivjJMenuPosizione == null) {
		try {
			ivjJMenuPosizione = new JMenuGerico();
			ivjJMenuPosizione.setBackground(IConst.TABBED_DEFAULT_COLOR);
			ivjJMenuPosizione.setName("JMenuPosizione");
			ivjJMenuPosizione.setMnemonic('P');
			ivjJMenuPosizione.setText("Posizione");
			ivjJMenuPosizione.add(getJMenuItemNuova());
			ivjJMenuPosizione.add(getJMenuItemApri());
			ivjJMenuPosizione.add(getJMenuItemChiudi());
			ivjJMenuPosizione.add(getJMenuItemSalva());
			ivjJMenuPosizione.add(getJMenuItemCalcola());
			ivjJMenuPosizione.add(getJMenuItemElimina());
			ivjJMenuPosizione.add(getJMenuItemStampa());
			ivjJMenuPosizione.add(getJSeparator1());
			ivjJMenuPosizione.add(getJMenuItemEsci());
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuPosizione;
}

/**
 * Restituisce la voce del menu con il logo, che mostra versione e requisiti.
 *
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getJMenuSogei() {
	// Shows only an icon on the right-hand side of the menu bar. It has no items; the mouse
	// listener turns it into a clickable information box.
	if (ivjJMenuSogei == null) {
		try {
			ivjJMenuSogei = new JMenuGerico();		
			ivjJMenuSogei .setBackground(IConst.TABBED_DEFAULT_COLOR)	;
			ivjJMenuSogei .setName("JMenuSogei");
			ivjJMenuSogei .setText("");
			ivjJMenuSogei.setIcon(new ImageIcon("immagini/logo_gerico.gif"));
			ivjJMenuSogei .setBorderPainted(false);
			// With no border and no items, the popup that JMenu opens on click draws nothing
			// visible.
			ivjJMenuSogei .getPopupMenu().setBorder(null);
			ivjJMenuSogei.setSelected(false);
			ivjJMenuSogei.setFocusPainted(false);
			// Each handler resets the selected flag, because Swing marks a JMenu as selected when
			// it is pressed. Without the reset the logo would stay highlighted after the dialog
			// closes.
			ivjJMenuSogei.addMouseListener(new MouseAdapter() {

				public void mouseClicked(MouseEvent e) {
					ivjJMenuSogei.setSelected(false);
					// The dialog is centred on this frame and lists the formatted program version,
					// the running Java version and the hardware and software requirements. It is
					// modal, so the frame waits until it is dismissed.
					JOptionPane.showMessageDialog(FrmMain.this,
						"____________________________________________________" + "\n" +
						"Versione: "+MetodiUtili.formattaVersione("010000")+ "\n" + 
						"Virtual Machine: "+System.getProperty("java.version") + "\n" + 
						"____________________________________________________" + "\n" + 
						"Requisiti HW/SW:" + "\n" +
						"Ambiente Windows: " + "\n" +
						"   -Processore Pentium 3 1000 MHz o superiore"+ "\n" +
						"   -almeno 256 MB di memoria RAM"+ "\n" +
						"Ambiente Linux: " + "\n" +
						"   -Processore Pentium 3 1000 MHz o superiore"+ "\n" +
						"   -almeno 256 MB di memoria RAM"+ "\n" +				
						"Ambiente Macintosh: " + "\n" +
						"   -Processore 200 MHZ"+ "\n" +
						"   -almeno 64 MB di memoria RAM"+ "\n" +
						"Hard-Disk: " + "\n" +
						"   -Sono necessari almeno 9 MB liberi su hard-disk"+ "\n" +
						"____________________________________________________" + "\n" 
						,"PARAMETRI 2010",				 
						JOptionPane.INFORMATION_MESSAGE);
				}
				
				public void mousePressed(MouseEvent e) {
					ivjJMenuSogei.setSelected(false);
				}
				
				// Swaps to the hover image on entry and back on exit. Each swap builds a new
				// ImageIcon from a path relative to the working directory, so the program must be
				// started from the folder that contains immagini.
				public void mouseEntered(MouseEvent e) {
					ivjJMenuSogei.setSelected(false);
					ivjJMenuSogei.setIcon(new ImageIcon("immagini/h_logo_gerico.gif"));
				}

				public void mouseExited(MouseEvent e) {
							ivjJMenuSogei.setSelected(false);
							ivjJMenuSogei.setIcon(new ImageIcon("immagini/logo_gerico.gif"));
				}
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuSogei;
}

/**
 * Restituisce la voce di menu vuota usata come spaziatura.
 *
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getJMenuSpazio() {
	// A disabled menu whose text is blank spaces. It only takes up width on the bar, so the logo
	// menu that follows sits farther to the right.
	if (ivjJMenuSpazio == null) {
		try {
			ivjJMenuSpazio = new JMenuGerico();
			ivjJMenuSpazio.setBackground(IConst.TABBED_DEFAULT_COLOR);
			ivjJMenuSpazio.setName("JMenuSpazio");
			ivjJMenuSpazio.setText("             ");
			ivjJMenuSpazio.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuSpazio;
}
/**
 * Restituisce la voce di menu Normativa.
 *
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getJMenuTrasf() {
	// Appears as Normativa, the second entry of the Informazioni menu. There is no toolbar button
	// of the same suffix, so settaToolBar never touches it.
	if (ivjJMenuTrasf == null) {
		try {
			ivjJMenuTrasf = new JMenuItemGerico();
			ivjJMenuTrasf.setName("JMenuTrasf");
			ivjJMenuTrasf.setMnemonic('M');
			ivjJMenuTrasf.setText("Normativa");
			ivjJMenuTrasf.setActionCommand("Normativa");
			ivjJMenuTrasf.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuTrasf;
}
/**
 * Questo metodo restituisce il valore ivjJMenuUtilita.
 *
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getJMenuUtilita() {
	// Holds Salvataggio archivi and Ripristino archivi.
	if (ivjJMenuUtilita == null) {
		try {
			ivjJMenuUtilita = new JMenuGerico();
			ivjJMenuUtilita.setBackground(IConst.TABBED_DEFAULT_COLOR);
			ivjJMenuUtilita.setName("JMenuUtilita");
			ivjJMenuUtilita.setMnemonic('U');
			ivjJMenuUtilita.setText("Utilita'");
			ivjJMenuUtilita.setActionCommand("Utilita");
			ivjJMenuUtilita.add(getJMenuItemSalvataggioArchivi());
			ivjJMenuUtilita.add(getJMenuItemRipristinoArchivi());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuUtilita;
}

/**
 * Questo metodo restituisce il valore di ivjJSeparator1.
 *
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator1() {
	// Separates Esci from the other items in the Posizione menu.
	if (ivjJSeparator1 == null) {
		try {
			ivjJSeparator1 = new javax.swing.JSeparator();
			ivjJSeparator1.setName("JSeparator1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator1;
}

/**
 * Questo metodo restituisce il valore di ivjJSeparator2.
 *
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator2() {
	if (ivjJSeparator2 == null) {
		try {
			ivjJSeparator2 = new javax.swing.JSeparator();
			ivjJSeparator2.setName("JSeparator2");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator2;
}

/**
 * Questo metodo restituisce il valore di ivjJSeparator3.
 *
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator3() {
	if (ivjJSeparator3 == null) {
		try {
			ivjJSeparator3 = new javax.swing.JSeparator();
			ivjJSeparator3.setName("JSeparator3");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator3;
}

/**
 * Restituisce la barra di stato.
 *
 * @return JLabel
 */
private JLabel getJStatusBar() {
	// The label starts with a single space rather than empty text, so it keeps the height of one
	// line of text and the bottom area does not collapse.
	if (ivjJStatusBar  == null) {
		try {
			ivjJStatusBar  = new JLabel();
			ivjJStatusBar .setName("JStatusBar");
			ivjJStatusBar .setText(" ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJStatusBar ;
}

/**
 * Restores only the colour and text saved by the most recent updateStatusBar. If updateStatusBar
 * has not run yet, both values are null. settaStatusBar does not save anything, so a message it
 * writes is not what gets restored.
 */
public void restoreStatusBar(){
	getJStatusBar().setForeground(oldStatusBarColorText);
	getJStatusBar().setText(oldStatusBarText);
}

/**
 * Saves the current state before overwriting it. Two calls in a row overwrite the saved state:
 * after update(red, "A") then update(blue, "B"), restoreStatusBar shows red "A", not the text from
 * before the first call.
 */
public void updateStatusBar(Color color, String text){
	oldStatusBarColorText = getJStatusBar().getForeground();
	oldStatusBarText = getJStatusBar().getText();
	
	getJStatusBar().setForeground(color);
	getJStatusBar().setText(text);
	// Paints the frame right away instead of waiting for the event queue. This lets the new text
	// show even when the caller keeps the event thread busy with a long task right after this
	// call.
	update(getGraphics());
}

/**
 * Restituisce il bottone corrispondente al menu Apri.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonApri() {
	// Toolbar buttons follow one image pattern: ico_X.gif for the normal state, h_ico_X.gif on
	// rollover and d_ico_X.gif when disabled. Each is 33 by 31 pixels with no margin, border or
	// focus ring, and the paths are relative to the working directory.
	if (ivjJToolBarButtonApri == null) {
		try {
			ivjJToolBarButtonApri = new javax.swing.JButton();
			ivjJToolBarButtonApri.setName("JToolBarButtonApri");
			ivjJToolBarButtonApri.setToolTipText("Apri");
			ivjJToolBarButtonApri.setActionCommand("Apri");
			ivjJToolBarButtonApri.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonApri.setIcon(new ImageIcon("immagini/ico_apri.gif"));
			ivjJToolBarButtonApri.setRolloverIcon(new ImageIcon("immagini/h_ico_apri.gif"));
			ivjJToolBarButtonApri.setDisabledIcon(new ImageIcon("immagini/d_ico_apri.gif"));
			ivjJToolBarButtonApri.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonApri.setBorder(null);
			ivjJToolBarButtonApri.setFocusPainted(false);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonApri;
}

/**
 * Restituisce il bottone corrispondente al menu Chiudi.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonChiudi() {
	if (ivjJToolBarButtonChiudi == null) {
		try {
			ivjJToolBarButtonChiudi = new javax.swing.JButton();
			ivjJToolBarButtonChiudi.setName("JToolBarButtonChiudi");
			ivjJToolBarButtonChiudi.setToolTipText("Chiudi");
			ivjJToolBarButtonChiudi.setSelectedIcon(null);
			ivjJToolBarButtonChiudi.setActionCommand("Chiudi");
			ivjJToolBarButtonChiudi.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonChiudi.setIcon(new ImageIcon("immagini/ico_chiudi.gif"));
			ivjJToolBarButtonChiudi.setRolloverIcon(new ImageIcon("immagini/h_ico_chiudi.gif"));
			ivjJToolBarButtonChiudi.setDisabledIcon(new ImageIcon("immagini/d_ico_chiudi.gif"));
			ivjJToolBarButtonChiudi.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonChiudi.setBorder(null);
			ivjJToolBarButtonChiudi.setFocusPainted(false);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonChiudi;
}

/**
 * Restituisce il bottone corrispondente al menu Elimina.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonElimina() {
	if (ivjJToolBarButtonElimina == null) {
		try {
			ivjJToolBarButtonElimina = new javax.swing.JButton();
			ivjJToolBarButtonElimina.setName("JToolBarButtonElimina");
			ivjJToolBarButtonElimina.setToolTipText("Elimina");
			ivjJToolBarButtonElimina.setActionCommand("Elimina");
			ivjJToolBarButtonElimina.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonElimina.setIcon(new ImageIcon("immagini/ico_elimina.gif"));
			ivjJToolBarButtonElimina.setRolloverIcon(new ImageIcon("immagini/h_ico_elimina.gif"));
			ivjJToolBarButtonElimina.setDisabledIcon(new ImageIcon("immagini/d_ico_elimina.gif"));
			ivjJToolBarButtonElimina.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonElimina.setBorder(null);
			ivjJToolBarButtonElimina.setFocusPainted(false);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonElimina;
}
/**
 * Restituisce il bottone corrispondente al menu Modalita Operative.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonModalitaOperative() {
	// The field is called InformazioniGenerali, but the component name and the getter both use
	// ModalitaOperative. settaToolBar builds method names from the component name, so the getter's
	// name must stay in step with setName.
	if (ivjJToolBarButtonInformazioniGenerali == null) {
		try {
			ivjJToolBarButtonInformazioniGenerali = new javax.swing.JButton();
			ivjJToolBarButtonInformazioniGenerali.setName("JToolBarButtonModalitaOperative");		
			ivjJToolBarButtonInformazioniGenerali.setToolTipText("Guida operativa");
			ivjJToolBarButtonInformazioniGenerali.setActionCommand("ModalitaOperative");
			ivjJToolBarButtonInformazioniGenerali.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonInformazioniGenerali.setIcon(new ImageIcon("immagini/ico_aiuto.gif"));
			ivjJToolBarButtonInformazioniGenerali.setRolloverIcon(new ImageIcon("immagini/h_ico_aiuto.gif"));
			ivjJToolBarButtonInformazioniGenerali.setDisabledIcon(new ImageIcon("immagini/d_ico_aiuto.gif"));
			ivjJToolBarButtonInformazioniGenerali.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonInformazioniGenerali.setBorder(null);
			ivjJToolBarButtonInformazioniGenerali.setFocusPainted(false);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonInformazioniGenerali;
}

/**
 * Restituisce il bottone corrispondente al menu Nuovo.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonNuova() {
	if (ivjJToolBarButtonNuova == null) {
		try {
			ivjJToolBarButtonNuova = new javax.swing.JButton();
			ivjJToolBarButtonNuova.setName("JToolBarButtonNuova");
			ivjJToolBarButtonNuova.setToolTipText("Nuovo");
			ivjJToolBarButtonNuova.setSelectedIcon(null);
			ivjJToolBarButtonNuova.setActionCommand("Nuova");
			ivjJToolBarButtonNuova.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonNuova.setIcon(new ImageIcon("immagini/ico_nuova.gif"));
			ivjJToolBarButtonNuova.setRolloverIcon(new ImageIcon("immagini/h_ico_nuova.gif"));
			ivjJToolBarButtonNuova.setDisabledIcon(new ImageIcon("immagini/d_ico_nuova.gif"));
			ivjJToolBarButtonNuova.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonNuova.setBorder(null);
			ivjJToolBarButtonNuova.setFocusPainted(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonNuova;
}


/**
 * Restituisce il bottone corrispondente al menu Predisposizione.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonPredisposizione() {
	if (ivjJToolBarButtonPredisposizione == null) {
		try {
			ivjJToolBarButtonPredisposizione = new javax.swing.JButton();
			ivjJToolBarButtonPredisposizione.setName("JToolBarButtonPredisposizione");
			ivjJToolBarButtonPredisposizione.setToolTipText("Elenco Posizioni trasferibili");
			ivjJToolBarButtonPredisposizione.setActionCommand("Predisposizione");
			ivjJToolBarButtonPredisposizione.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonPredisposizione.setIcon(new ImageIcon("immagini/ico_posizio.gif"));
			ivjJToolBarButtonPredisposizione.setRolloverIcon(new ImageIcon("immagini/h_ico_posizio.gif"));
			ivjJToolBarButtonPredisposizione.setDisabledIcon(new ImageIcon("immagini/d_ico_posizio.gif"));
			ivjJToolBarButtonPredisposizione.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonPredisposizione.setBorder(null);
			ivjJToolBarButtonPredisposizione.setFocusPainted(false);	
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonPredisposizione;
}

/**
 * Restituisce il bottone corrispondente al menu Salva.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonSalva() {
	if (ivjJToolBarButtonSalva == null) {
		try {
			ivjJToolBarButtonSalva = new javax.swing.JButton();
			ivjJToolBarButtonSalva.setName("JToolBarButtonSalva");
			ivjJToolBarButtonSalva.setToolTipText("Salva");
			ivjJToolBarButtonSalva.setActionCommand("Salva");
			ivjJToolBarButtonSalva.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonSalva.setIcon(new ImageIcon("immagini/ico_salva.gif"));
			ivjJToolBarButtonSalva.setRolloverIcon(new ImageIcon("immagini/h_ico_salva.gif"));
			ivjJToolBarButtonSalva.setDisabledIcon(new ImageIcon("immagini/d_ico_salva.gif"));
			ivjJToolBarButtonSalva.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonSalva.setBorder(null);
			ivjJToolBarButtonSalva.setFocusPainted(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonSalva;
}


/**
 * Restituisce il bottone corrispondente al menu Calcola.
 * Su Mac OS X e Linux il bottone viene disabilitato.
 */
private javax.swing.JButton getJToolBarButtonCalcola() {
	// The action command matches the Calcola menu item; the button's name suffix Calcola is what
	// settaToolBar uses to pair them.
	if (ivjJToolBarButtonCalcola == null) {
		try {
			ivjJToolBarButtonCalcola = new javax.swing.JButton();
			ivjJToolBarButtonCalcola.setName("JToolBarButtonCalcola");
			ivjJToolBarButtonCalcola.setToolTipText("Calcola");
			ivjJToolBarButtonCalcola.setActionCommand("Calcola");
			ivjJToolBarButtonCalcola.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonCalcola.setIcon(new ImageIcon("immagini/ico_appstudio.gif"));
			ivjJToolBarButtonCalcola.setRolloverIcon(new ImageIcon("immagini/h_ico_appstudio.gif"));
			ivjJToolBarButtonCalcola.setDisabledIcon(new ImageIcon("immagini/d_ico_appstudio.gif"));
			ivjJToolBarButtonCalcola.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonCalcola.setBorder(null);
			ivjJToolBarButtonCalcola.setFocusPainted(false);
			// Exact, case-insensitive comparison: a name of Linux or MAC OS X matches, while any
			// other system, such as one whose name starts with Windows, keeps the button enabled.
			// settaToolBar can enable it again later from the menu item's state.
			String osName=System.getProperty("os.name");
			if(osName.equalsIgnoreCase("Mac OS X") || osName.equalsIgnoreCase("linux"))
				ivjJToolBarButtonCalcola.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonCalcola;
}


/**
 * Restituisce il bottone con il logo.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonSogei() {
	// The logo button is disabled and uses the same image for its normal, rollover and disabled
	// states. So it looks the same in every state and cannot be pressed. It is wider than the
	// command buttons, 50 by 31 pixels.
	if (ivjJToolBarButtonSogei == null) {
		try {
			ivjJToolBarButtonSogei = new javax.swing.JButton();
			ivjJToolBarButtonSogei.setName("JToolBarButtonSogei");
			ivjJToolBarButtonSogei.setToolTipText("Software Esempio");
			ivjJToolBarButtonSogei.setActionCommand("Sogei");
			ivjJToolBarButtonSogei.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonSogei.setIcon(new ImageIcon("immagini/logo_sogei.gif"));
			ivjJToolBarButtonSogei.setRolloverIcon(new ImageIcon("immagini/logo_sogei.gif"));
			ivjJToolBarButtonSogei.setDisabledIcon(new ImageIcon("immagini/logo_sogei.gif"));
			ivjJToolBarButtonSogei.setPreferredSize(new Dimension(50,31));
			ivjJToolBarButtonSogei.setBorder(null);
			// Because it is disabled, it never fires its Sogei action command. settaToolBar skips
			// it by name, so it stays disabled.
			ivjJToolBarButtonSogei.setEnabled(false);
			ivjJToolBarButtonSogei.setBorderPainted(false);
			ivjJToolBarButtonSogei.setFocusPainted(false);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonSogei;
}

/**
 * Restituisce il bottone corrispondente al menu Stampa.
 *
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonStampa() {
	if (ivjJToolBarButtonStampa == null) {
		try {
			ivjJToolBarButtonStampa = new javax.swing.JButton();
			ivjJToolBarButtonStampa.setName("JToolBarButtonStampa");
			ivjJToolBarButtonStampa.setToolTipText("Stampa");
			ivjJToolBarButtonStampa.setActionCommand("Stampa");
			ivjJToolBarButtonStampa.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonStampa.setIcon(new ImageIcon("immagini/ico_stampa.gif"));
			ivjJToolBarButtonStampa.setRolloverIcon(new ImageIcon("immagini/h_ico_stampa.gif"));
			ivjJToolBarButtonStampa.setDisabledIcon(new ImageIcon("immagini/d_ico_stampa.gif"));
			ivjJToolBarButtonStampa.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonStampa.setBorder(null);
			ivjJToolBarButtonStampa.setFocusPainted(false);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonStampa;
}

/**
 * Restituisce il bottone corrispondente al menu trasferimento.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJToolBarButtonTrasferimento() {
	// Sized 36 by 36 with a bold 12-point Dialog font and no text, unlike the 33 by 31 command
	// buttons. gettoolBar does not add it to the toolbar.
	if (ivjJToolBarButtonTrasferimento== null) {
		try {
			ivjJToolBarButtonTrasferimento = new javax.swing.JButton();
			ivjJToolBarButtonTrasferimento.setName("JToolBarButtonTrasferimento");
			ivjJToolBarButtonTrasferimento.setToolTipText("Trasferimento");
			ivjJToolBarButtonTrasferimento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJToolBarButtonTrasferimento.setActionCommand("Trasferimento");
			ivjJToolBarButtonTrasferimento.setMargin(new java.awt.Insets(0,0,0,0));
			ivjJToolBarButtonTrasferimento.setMinimumSize(new Dimension(36,36));
			ivjJToolBarButtonTrasferimento.setText("");
			ivjJToolBarButtonTrasferimento.setBackground(new Color(204, 204, 204));
			ivjJToolBarButtonTrasferimento.setMaximumSize(new Dimension(36,36));
			ivjJToolBarButtonTrasferimento.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjJToolBarButtonTrasferimento.setIcon(new ImageIcon("immagini/trasf2.gif"));
			ivjJToolBarButtonTrasferimento.setPreferredSize(new Dimension(36,36));			
			ivjJToolBarButtonTrasferimento.setFont(new Font("Dialog", 1, 12));
					
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonTrasferimento;
}

/**
 * Restituisce la barra degli strumenti.
 *
 * @return javax.swing.JToolBar
 */
private javax.swing.JToolBar gettoolBar() {
	// Runs the operating system check on every call, even once the toolbar already exists.
	String osName=System.getProperty("os.name");
	boolean isNotWindows=osName.equalsIgnoreCase("Mac OS X") || osName.equalsIgnoreCase("linux");

	// Button order matches the Posizione menu, then Predisposizione and Guida operativa. After
	// them come fifteen separators and the logo button, which push the logo towards the right of
	// the 1024-pixel-wide bar.
	if (ivjtoolBar == null) {
		try {
			ivjtoolBar = new javax.swing.JToolBar();
			ivjtoolBar.setBackground(IConst.GRIGIO_TOOLBAR);
			ivjtoolBar.setName("toolBar");
			ivjtoolBar.setAutoscrolls(true);
			ivjtoolBar.setFloatable(false);
			ivjtoolBar.setBorder(null);
			ivjtoolBar.setPreferredSize(new Dimension(1024,48));
			ivjtoolBar.add(getJToolBarButtonNuova());
			// Recursive calls return the same toolbar because the field is already set. The
			// button's name is passed as the add constraint, alongside the setName done in each
			// button getter.
			gettoolBar().add(getJToolBarButtonApri(), getJToolBarButtonApri().getName());
			gettoolBar().add(getJToolBarButtonChiudi(), getJToolBarButtonChiudi().getName());
			gettoolBar().add(getJToolBarButtonSalva(), getJToolBarButtonSalva().getName());
			gettoolBar().add(getJToolBarButtonCalcola(), getJToolBarButtonCalcola().getName());
			gettoolBar().add(getJToolBarButtonElimina(), getJToolBarButtonElimina().getName());
			
			gettoolBar().add(getJToolBarButtonStampa(), getJToolBarButtonStampa().getName());
			gettoolBar().add(getJToolBarButtonPredisposizione(), getJToolBarButtonPredisposizione().getName());
			gettoolBar().add(getJToolBarButtonModalitaOperative(), getJToolBarButtonModalitaOperative().getName());
			// spaziatura prima del bottone con il logo
			for(int i=0;i<15;i++) ivjtoolBar.addSeparator();
			// The fifteen separators added just above act only as horizontal spacing before the
			// logo.
			gettoolBar().add(getJToolBarButtonSogei(), getJToolBarButtonSogei().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtoolBar;
}

/**
 * Tratta le eccezioni che si verificano (attualmente vengono ignorate).
 *
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}

/**
 * Inizializza la finestra principale.
 */
private void initialize() {
	// The frame is sized at 800 by 600. Both the menu bar and the content pane come from their
	// getters, so the whole component tree is built at this point.
	try {
		setName("FramePrincipale");		
		// Closing the window does nothing by itself; only the window listener that main adds ends
		// the program.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle(TITOLO_FINESTRA);
		setSize(800,600);
		setJMenuBar(getFramePrincipaleJMenuBar());
		setContentPane(getJFrameContentPane());
		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Repeated outside the try block, so the title is set even if an exception interrupted the
	// steps above.
	setTitle(TITOLO_FINESTRA);
}

/**
 * Metodo di partenza dell'applicazione.
 * Crea una nuova istanza di FramePrincipale e la mostra.
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	// The frame is built and shown from the thread that runs main.
	try {
		FrmMain aFrmMain = new FrmMain();
		// Needed because initialize sets DO_NOTHING_ON_CLOSE; without this listener the close box
		// would leave the window open.
		aFrmMain.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrmMain.setVisible(true);
	} catch (Throwable exception) {
		// The message goes to standard error while the stack trace goes to standard output.
		System.err.println("Eccezione verificatasi in main() di JFrame");
		exception.printStackTrace(System.out);
	}
}


/**
 * Imposta il Look & Feel: Windows su Windows, Metal con tema Gerico altrove.
 */

private void setDefaultLAF(){
	// Changes the look and feel for the whole process, not just this frame, so any window built
	// later uses the same UI.
	try{
		// Any os.name starting with Windows gets the Windows look and feel. Existing components
		// are then refreshed with updateComponentTreeUI, so a frame that has already been built is
		// redrawn too.
		if(System.getProperty("os.name").startsWith("Windows")){
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this);
		}else{
			 // The theme is set before setLookAndFeel, because Metal reads its current theme when
			 // the look and feel is installed; setting it afterwards would not affect the
			 // installed defaults.
			 MetalLookAndFeel metal=new MetalLookAndFeel();
			 MetalLookAndFeel.setCurrentTheme(new GericoMetal());
			 UIManager.setLookAndFeel(metal); 
		}		
	}
	catch(Exception ex){
		System.out.println("-- CATTURATA ECCEZIONE --");
		ex.printStackTrace();
	}
}

/**
 * Same lazy load as getIcon and shares iconImg with it, so both return one Image instance.
 */
Image  setIcon(){
	if(iconImg == null)
		iconImg=Toolkit.getDefaultToolkit().getImage(IConst.ICONA_SOGEI);
	return iconImg;
}


/**
 * Writes directly without saving the previous state, so a later restoreStatusBar brings back what
 * updateStatusBar last saved rather than what this call replaced.
 */
public void settaStatusBar(String messaggio,Color colore){
	getJStatusBar().setForeground(colore);
	getJStatusBar().setText(messaggio);
}

/**
 * A caller can replace the title set by initialize.
 */
public void settaTitolo(String messaggio){
	setTitle(messaggio);
}

/**
 * Allinea lo stato dei bottoni della toolbar a quello delle voci di menu
 * corrispondenti, cercate per nome tramite reflection.
 */
public void settaToolBar(){
		// Reads every toolbar component and, for each JButton other than the logo, finds the menu
		// item getter and the button getter named after the same suffix. It then copies the item's
		// enabled flag onto the button.
		Component[] app=gettoolBar().getComponents();
		String temp="";
		try{
			// The class is named explicitly, so if the class or package is renamed, or a subclass
			// adds its own getters, the lookup still looks in viewWin.FrmMain.
			java.lang.Class c =java.lang.Class.forName("viewWin.FrmMain");
			for(int i=0;i<app.length;i++){
				if(app[i] instanceof JButton){	
					// Drops the first fourteen characters, the length of JToolBarButton. For
					// example, JToolBarButtonApri gives Apri, which leads to getJMenuItemApri and
					// getJToolBarButtonApri.
					temp=app[i].getName().substring(14,app[i].getName().length());
					// The logo button has no matching menu item getter, so it is skipped.
					// Otherwise getDeclaredMethod would fail for it.
					if(!temp.equalsIgnoreCase("Sogei")){		
						// getDeclaredMethod also finds the private getters. Invoking them is
						// allowed because the calling code belongs to the class that declares
						// them.
						Method m1 = c.getDeclaredMethod("getJMenuItem"+temp);
						Method m2 = c.getDeclaredMethod("getJToolBarButton"+temp);
						((JButton)m2.invoke(this)).setEnabled(((JMenuItem)m1.invoke(this)).isEnabled());	
					}						
				}
			}
		}catch(Exception e){
				// An exception, such as a missing getJMenuItem method for some suffix, ends the
				// loop at that button. Buttons later in the toolbar keep their current state.
				e.printStackTrace();
		}
		
		}

}
