/*
 * Provides an editable combo box for choosing a comune: a text field bound to the document model,
 * an arrow button, and a popup list whose entries end in a province code in parentheses. Each
 * model change reaches verifica, which prefix-searches listData, preselects a match, opens or
 * closes the popup and refreshes the parent Comune's province field. Enter in the editor or a
 * mouse release on the list commits the selected entry: the name goes into the document, the
 * two-letter code into the shared CodiceCatastaleModel, and the popup closes. setGericoModel must
 * be called after this panel sits inside a Comune, because it takes the shared model from that
 * parent.
 */
package jaldeTia;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.UpperCaseLettersModel;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

public class ComuneProvinciaComboBox extends JPanel implements ModelListener, GericoView,
    DocumentListener, GericoViewLayout, RptComponenteStampabile {

  private static final long serialVersionUID = 1L;
  /**
   * Alignment and expansion are stored and returned by the accessors below; nothing else in this
   * class reads them.
   */
  protected int fieldAllineamentoOrizzontaleComponente = 0;
  protected boolean fieldEspansioneOrizzontale = false;

  /**
   * Tracks whether the editor is painted in the error colour, so aggiornaStatoErrore repaints only
   * on a change of state.
   */
  private boolean isStatoErrore = false;
  private JButton ivjarrowButton = null;
  private GericoTextField ivjeditor = null;
  /**
   * Read by ricerca and shown by the list; setListData replaces both together so search indexes
   * match list rows. The substring code assumes every entry ends in a five-character " (XX)"
   * suffix, and prefix matching only finds entries that begin in upper case.
   */
  public Vector listData = new Vector();
  /**
   * Maximum visible popup rows, and also the step for Page Up and Page Down; zero or less gives a
   * fixed 100-pixel popup.
   */
  private int fieldMaximumRowCount = 8;
  private JList ivjlist = null;
  private JPopupMenu ivjpopupMenu = null;
  private JScrollPane ivjscrollPane = null;
  /**
   * Model shared with the parent Comune, assigned in setGericoModel; the selection handlers and
   * verifica dereference it, so it must be set before they run.
   */
  private CodiceCatastaleModel gm = null;
  private int i = 0;
  private UpperCaseLettersModel gmodel;
  private String oldValueComune = "";
  /**
   * Name part of the last entry committed from the list.
   */
  private String vecchioComune = "";

  public ComuneProvinciaComboBox() {
    super();
    initialize();
  }

  /**
   * Costruisce la ComboBox con una lista di valori possibili
   * 
   * @param listData Vector come lista dei valori possibili
   */
  public ComuneProvinciaComboBox(Vector listData) {
    super();
    this.listData = listData;
    // The list gets its data before initialize; getlist builds and configures it lazily, so
    // initialize later finds it ready.
    getlist().setListData(listData);
    initialize();
  }

  /**
   * Specify the GericoControllo for this Bean.
   * 
   * @param gc is the controllo gerico to associate with this view
   */
  public void add(GericoControllo gc) {
  }

  public void addNotify() {
    // Keeps popup rows in the editor's font before the peer is created, matching
    // getHeightPopupMenu, which sizes rows from the editor font.
    if (!getlist().getFont().equals(geteditor().getFont())) {
      getlist().setFont(geteditor().getFont());
    }
    super.addNotify();
  }

  /**
   * @param state boolean
   */
  private void aggiornaStatoErrore(boolean state) {
    // Colour changes and repaints happen only on a transition, so repeated showErrors or
    // hideErrors calls do nothing.
    if (state && !isStatoErrore) {
      isStatoErrore = true;
      geteditor().setForeground(IConst.COLOR_ERROR);
      geteditor().repaint();
    } else if (!state && isStatoErrore) {
      isStatoErrore = false;
      geteditor().setForeground(IConst.COLOR_NO_ERROR);
      geteditor().repaint();
    }
  }

  /**
   * Eseguito quando una parte del Documento associato a questa vista sia stata cambiata.
   * 
   * @param e javax.swing.event.DocumentEvent
   */
  public void changedUpdate(DocumentEvent e) {
  }

  private void configuraBottone() {
    getarrowButton().setIcon(new ImageIcon(IConst.IMMAGINE_ARROWDOWN));
    getarrowButton().addMouseListener(new MouseAdapter() {
      // Pressing the arrow toggles the popup open or closed.
      public void mousePressed(MouseEvent e) {
        if (getpopupMenu().isVisible()) {
          hidePopup();
        } else {
          showPopup();
        }
      }
    });
    getarrowButton().addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        // Releasing Space on the button only opens the popup; it never closes it.
        if (e.getKeyChar() == ' ') {
          showPopup();
        }
      }
    });
  }

  protected void configuraEditor() {
    // Enter in the editor commits the highlighted entry, but only while the popup is open and a
    // row is selected; otherwise the typed text is left as is.
    geteditor().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String str = null;
        String valoreSelezionato = (String) getlist().getSelectedValue();
        // le voci terminano con la sigla della provincia tra parentesi: " (XX)"
        if (valoreSelezionato != null) {
          // For "ROMA (RM)", length 9, this keeps indices 0 to 3, giving "ROMA".
          str = valoreSelezionato.substring(0, valoreSelezionato.length() - 5);
        }
        if ((str != null) && getpopupMenu().isVisible()) {
          try {
            ((GericoModel) geteditor().getDocument()).setValue(str);
            vecchioComune = valoreSelezionato.substring(0,
                (valoreSelezionato.length() - 5));
            // Indices length-3 to length-1 pick the two letters inside the parentheses: for "ROMA
            // (RM)" that is 6 to 8, giving "RM".
            gm.valueProvincia = valoreSelezionato.substring(
                valoreSelezionato.length() - 3, valoreSelezionato.length() - 1);

            if (vecchioComune.equalsIgnoreCase(valoreSelezionato.substring(0,
                (valoreSelezionato.length() - 5)))) {
              // The model receives name and code joined without a separator, e.g. "ROMARM", and
              // the parent's province field shows the code.
              gm.setCodiceCatastaleModel(vecchioComune + gm.valueProvincia);

              ((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
            }
            if ((gm.valueCodiceCatastale == null) && (gm.valueProvincia == null)) {
              gm.setValueCodiceCatastale(gm.valueComune + gm.valueProvincia);
              ((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
            }

          } catch (ControlloFormaleException cfe) {
            // A rejected value is only logged; the popup is still closed below, since hidePopup
            // sits outside the try.
            MetodiUtili.logEccezioni(cfe);
          }

          hidePopup();
        }
      }

    });
    // Losing focus closes the popup, which is why showPopup and the list handler send focus back
    // to the editor.
    geteditor().addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        hidePopup();
      }

    });
    AbstractAction escAction = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      public void actionPerformed(ActionEvent e) {
        hidePopup();
      }

    };
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these keys work while focus is in the editor; arrow
    // and page keys only move the list selection when the popup is visible and leave the model
    // untouched until Enter.
    geteditor().registerKeyboardAction(escAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    AbstractAction downAction = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      public void actionPerformed(ActionEvent e) {
        if (getpopupMenu().isVisible()) {
          selectNextPossibleValue(1);
        }
      }

    };
    geteditor().registerKeyboardAction(downAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    AbstractAction upAction = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      public void actionPerformed(ActionEvent e) {
        if (getpopupMenu().isVisible()) {
          selectPreviousPossibleValue(1);
        }
      }

    };
    geteditor().registerKeyboardAction(upAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    AbstractAction pagDownAction = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      public void actionPerformed(ActionEvent e) {
        if (getpopupMenu().isVisible()) {
          // Pages by the visible row count, 8 by default.
          selectNextPossibleValue(getMaximumRowCount());
        }
      }

    };
    geteditor().registerKeyboardAction(pagDownAction,
        KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    AbstractAction pagUpAction = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      public void actionPerformed(ActionEvent e) {
        if (getpopupMenu().isVisible()) {
          selectPreviousPossibleValue(getMaximumRowCount());
        }
      }

    };
    geteditor().registerKeyboardAction(pagUpAction,
        KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    // The panel's own lowered bevel frames both editor and button.
    geteditor().setBorder(null);

    // Replaces the 14-point font set in geteditor with the panel font, which setFont may have
    // changed for the operating system.
    geteditor().setFont(getFont());
  }

  protected void configuraLista() {
    // The list does not request focus on click, so the editor keeps focus and its keyboard actions
    // while the user picks a row.
    getlist().setBorder(null);
    getlist().setRequestFocusEnabled(false);
    getlist().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getlist().addMouseListener(new MouseAdapter() {
      // Commits on release with the same name and code split as the Enter handler, then returns
      // focus to the editor and closes the popup.
      public void mouseReleased(MouseEvent e) {
        String valoreSelezionato = null;

        try {
          valoreSelezionato = (String) getlist().getSelectedValue();

          ((GericoModel) geteditor().getDocument()).setValue(valoreSelezionato.substring(0,
              valoreSelezionato.length() - 5));
          vecchioComune = valoreSelezionato.substring(0, (valoreSelezionato.length() - 5));
          gm.valueProvincia = valoreSelezionato.substring(valoreSelezionato.length() - 3,
              valoreSelezionato.length() - 1);
          if (vecchioComune.equalsIgnoreCase(valoreSelezionato.substring(0,
              (valoreSelezionato.length() - 5)))) {
            gm.setCodiceCatastaleModel(vecchioComune + gm.valueProvincia);
            ((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
          }
          if ((gm.valueCodiceCatastale == null) && (gm.valueProvincia == null)) {
            gm.setValueCodiceCatastale(gm.valueComune + gm.valueProvincia);
            ((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
          }
        } catch (ControlloFormaleException cfe) {
          MetodiUtili.logEccezioni(cfe);
        }

        geteditor().requestFocus();
        hidePopup();
      }

    });
  }

  public int getAllineamentoOrizzontaleComponente() {
    return fieldAllineamentoOrizzontaleComponente;
  }

  private JButton getarrowButton() {
    // Built once; configuraBottone runs after the field is assigned, so its own getarrowButton
    // calls return this instance instead of recursing.
    if (ivjarrowButton == null) {
      try {
        ivjarrowButton = new JButton() {
          private static final long serialVersionUID = 1L;

          // Kept out of focus traversal so Tab skips the arrow.
          public boolean isFocusTraversable() {
            return false;
          }

        };
        ivjarrowButton.setName("arrowButton");
        // Fixed 20x25 size; with VERTICAL fill in initialize it keeps this width while the editor
        // takes the rest.
        ivjarrowButton.setMaximumSize(new java.awt.Dimension(20, 25));
        ivjarrowButton.setPreferredSize(new java.awt.Dimension(20, 25));
        ivjarrowButton.setMinimumSize(new java.awt.Dimension(20, 25));
        ivjarrowButton.setRequestFocusEnabled(false);
        ivjarrowButton.setBorder(BorderFactory.createRaisedBevelBorder());
        configuraBottone();
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjarrowButton;
  }

  protected GericoTextField geteditor() {
    // Same lazy pattern: configuraEditor calls geteditor again, which works because ivjeditor is
    // already assigned.
    if (ivjeditor == null) {
      try {
        ivjeditor = new GericoTextField();
        ivjeditor.setName("editor");
        // Width zero in all three sizes leaves the width to the GridBag weights set in initialize.
        ivjeditor.setMaximumSize(new java.awt.Dimension(0, 25));
        ivjeditor.setPreferredSize(new java.awt.Dimension(0, 25));
        ivjeditor.setFont(new Font("dialog", Font.PLAIN, 14));
        ivjeditor.setMinimumSize(new java.awt.Dimension(0, 25));
        configuraEditor();
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjeditor;
  }

  public boolean getEspansioneOrizzontale() {
    return fieldEspansioneOrizzontale;
  }

  /**
   * @return int
   */
  private int getHeightPopupMenu() {
    // Each row is the editor font size plus 4: with a 14-point font, 3 entries give 18 * 3 = 54
    // pixels and 20 entries with the limit 8 give 144. An empty list gives 0.
    if (fieldMaximumRowCount > 0) {
      int s = geteditor().getFont().getSize() + 4;
      if (getlist().getModel().getSize() < fieldMaximumRowCount) {
        return s * (getlist().getModel().getSize());
      } else {
        return s * fieldMaximumRowCount;
      }
    } else {
      return 100;
    }
  }

  protected JList getlist() {
    if (ivjlist == null) {
      try {
        ivjlist = new JList();
        ivjlist.setName("list");
        ivjlist.setBounds(0, 0, 160, 120);
        configuraLista();
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlist;
  }

  /**
   * Returns where to show the popup relative to this component: below it at (x, y) when the popup
   * fits both on screen and inside the window, otherwise above it.
   */
  private Point getLocationPopup(int x, int y, int w, int h) {
    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    Point p = new Point(0, 0);
    // p is the screen origin in this component's coordinates, so the screen rectangle built below
    // shares coordinates with popupBounds.
    SwingUtilities.convertPointFromScreen(p, this);
    Rectangle popupBounds = new Rectangle(x, y, w, h);
    Point p2 = new Point(0, 0);
    // p2 is this component's top-left on screen; a w by h rectangle 5 pixels under the bottom edge
    // must also fit inside the window.
    SwingUtilities.convertPointToScreen(p2, this);
    Window window = SwingUtilities.windowForComponent(ComuneProvinciaComboBox.this);
    if (SwingUtilities.isRectangleContainingRectangle(
        new Rectangle(p.x, p.y, scrSize.width, scrSize.height), popupBounds)
        && SwingUtilities.isRectangleContainingRectangle(window.getBounds(), new Rectangle(p2.x,
            p2.y + getSize().height + 5, w, h))) {
      return new Point(popupBounds.x, popupBounds.y);
    } else {
      // Above the component, its top h pixels over it: with h 144, y is -144.
      return new Point(popupBounds.x, -popupBounds.height);
    }
  }

  public int getMaximumRowCount()   {
    return fieldMaximumRowCount;
  }

  protected JPopupMenu getpopupMenu() {
    if (ivjpopupMenu == null) {
      try {
        ivjpopupMenu = new JPopupMenu();
        ivjpopupMenu.setName("popupMenu");
        ivjpopupMenu.setBorderPainted(true);
        ivjpopupMenu.setOpaque(true);
        ivjpopupMenu.setBorder(BorderFactory.createLineBorder(Color.black));
        ivjpopupMenu.setRequestFocusEnabled(false);
        // The popup holds only the scroll pane wrapping the list.
        ivjpopupMenu.add(getscrollPane());
        ivjpopupMenu.setOpaque(false);
        ivjpopupMenu.setDoubleBuffered(true);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjpopupMenu;
  }

  private JScrollPane getscrollPane() {
    if (ivjscrollPane == null) {
      try {
        ivjscrollPane = new JScrollPane();
        ivjscrollPane.setName("scrollPane");
        ivjscrollPane.setRequestFocusEnabled(false);
        // ivjscrollPane is already assigned, so this call returns it without recursing.
        getscrollPane().setViewportView(getlist());
        ivjscrollPane.getVerticalScrollBar().setRequestFocusEnabled(false);
        ivjscrollPane.setBorder(null);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjscrollPane;
  }

  /**
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception) {

  }

  /**
   * Nasconde gli errori di validazione.
   */
  public void hideErrors() {
    aggiornaStatoErrore(false);
  }

  public void hidePopup() {
    // Does nothing when the popup is already hidden, so focus loss, Escape and commits can all
    // call it.
    if (getpopupMenu().isVisible()) {
      getpopupMenu().setVisible(false);
    }
  }

  private void initialize() {

    try {
      setName("ComuneProvinciaComboBox");
      setOpaque(true);
      setBorder(BorderFactory.createLoweredBevelBorder());
      // Goes through the setFont override, so the 14-point dialog font may become 12-point on OS/2
      // or Lucida Sans on Linux before the editor copies it.
      setFont(new Font("dialog", Font.PLAIN, 14));
      // After this GridBagLayout is in place, the setLayout override ignores any further layout
      // manager.
      setLayout(new GridBagLayout());
      setSize(160, 25);

      GridBagConstraints constraintsarrowButton = new GridBagConstraints();
      // Button in column 1 on the right; the editor in column 0 takes all extra space through its
      // weights.
      constraintsarrowButton.gridx = 1;
      constraintsarrowButton.gridy = 0;
      constraintsarrowButton.fill = GridBagConstraints.VERTICAL;
      constraintsarrowButton.anchor = GridBagConstraints.EAST;
      constraintsarrowButton.insets = new Insets(1, 0, 1, 1);
      add(getarrowButton(), constraintsarrowButton);

      GridBagConstraints constraintseditor = new GridBagConstraints();
      constraintseditor.gridx = 0;
      constraintseditor.gridy = 0;
      constraintseditor.fill = GridBagConstraints.BOTH;
      constraintseditor.weightx = 100.0;
      constraintseditor.weighty = 100.0;
      constraintseditor.insets = new Insets(0, 0, 1, 1);
      add(geteditor(), constraintseditor);

    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    } 

  }

  /**
   * Eseguito quando una parte del Documento associato a questa vista sia stata inserita.
   * 
   * @param e javax.swing.event.DocumentEvent
   */
  public void insertUpdate(DocumentEvent e) {

  }

  /**
   * Metodo invocato ogni volta che il model notifica questa vista di un cambiamento.
   * 
   * @param me evento del model
   */
  public void modelChanged(ModelEvent me) {
   
      // Every model change goes through verifica, which also updates the selection, popup and
      // province field.
      verifica(me);
  
  }

  /**
   * Rimuove il GericoControllo da questo Bean.
   * 
   * @param gc is the controllo gerico to remove from this view
   */
  public void remove(GericoControllo gc) {
  }

  /**
   * Rimuove i registrazione per tutti i modello listener.
   */
  public void removeAllListeners() {
  }

  /**
   * Eseguito quando una parte del Documento associato a questa vista sia stata rimossa.
   * 
   * @param e javax.swing.event.DocumentEvent
   */
  public void removeUpdate(DocumentEvent e) {
  }

  /**
   * Linear scan returning the index of the first entry, in list order, that starts with the
   * upper-cased text, or -1 when nothing matches or listData is null or empty; str must not be
   * null.
   */
  protected int ricerca(String str) {
    int n;

    if (listData != null) {
      n = listData.size();
      str = str.toUpperCase();
      if (n > 0) {
        for (int i = 0; i < n; i++) {
          if (((String) listData.elementAt(i)).startsWith(str)) {
            return i;
          }
        }
        return -1;
      } else {
        return -1;
      }
    } else {
      return -1;
    }
  }

  /**
   * @param numeroElementi numero di elementi di cui avanzare
   */
  protected void selectNextPossibleValue(int numeroElementi) {
    // Moves only if the target stays inside the list: size 10, index 1 and step 8 give 9, while
    // index 2 stays put. With no selection, index -1 and step 1 select row 0.
    int index = getlist().getSelectedIndex();

    if (index < getlist().getModel().getSize() - numeroElementi) {
      setSelectedIndexList(index + numeroElementi);
    }
  }

  /**
   * @param numeroElementi numero di elementi di cui arretrare
   */
  protected void selectPreviousPossibleValue(int numeroElementi) {
    // Clamps to the first row: index 5 with step 8 selects 0, index 9 selects 1; no selection (-1)
    // also selects 0.
    int index = getlist().getSelectedIndex();

    if (index > numeroElementi - 1) {
      setSelectedIndexList(index - numeroElementi);
    } else {
      setSelectedIndexList(0);
    }
  }

  public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
    fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
  }

  public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
    fieldEspansioneOrizzontale = espansioneOrizzontale;
  }

  /**
   * This method assigns the specified font to this component.
   * 
   * @param f The font to set for this Component.
   */
  public void setFont(Font f) {
    // Reads os.name on every call: OS/2 gets the size reduced by 2 points, Linux gets Lucida Sans
    // in the same style and size, others get the font as given.
    String osName = System.getProperties().getProperty("os.name");

    if (osName.toLowerCase().indexOf("os/2") >= 0) /* OS/2 */
    {
      super.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 2));
    } else if (osName.toLowerCase().indexOf("linux") >= 0) {
      super.setFont(new Font("Lucida Sans", f.getStyle(), f.getSize()));
    } else {
      super.setFont(f);
    }
  }

  /**
   * Associa il model a questa vista.
   * 
   * @param gmodel model richiesto
   */
  public void setGericoModel(GericoModel gmodel) {
    // The parent must already be a Comune whose gm is set, or the cast here fails.
    gm = ((Comune) getParent()).gm;

    try {
      // A model that is not a DocumentModel is rejected with IllegalArgumentException before any
      // listener is registered.
      geteditor().setDocument((DocumentModel) gmodel);
    } catch (java.lang.ClassCastException e) {
      throw new IllegalArgumentException("Il campo " + gmodel + " non e' un DocumentModel");
    }
    gmodel.addModelListener(this, false);
    // The model must also be an UpperCaseLettersModel, since verifica casts event sources to that
    // type.
    this.gmodel = (UpperCaseLettersModel) gmodel;
  }

  /**
   * Una volta impostato il GridBagLayout, ignora l'impostazione di altri layout manager.
   * 
   * @param mgr - is the layout.
   */
  public void setLayout(java.awt.LayoutManager mgr) {
    // Lets the first manager through, such as the one installed while JPanel is constructed, and
    // the GridBagLayout from initialize; once GridBagLayout is set, later calls are ignored.
    if (!(getLayout() instanceof java.awt.GridBagLayout)) {
      super.setLayout(mgr);
    }
  }

  /**
   * Imposta la lista di riferimento del JComboBox
   * 
   * @param listData java.util.Vector vector contenente la lista dei valori possibili
   */
  public void setListData(Vector listData) {
    this.listData = listData;
    // Vector and list model are replaced together so ricerca's indexes keep matching list rows.
    getlist().setListData(listData);
    getlist().getUI().getPreferredSize(getlist());
  }

  public void setMaximumRowCount(int maximumRowCount) {
    fieldMaximumRowCount = maximumRowCount;
  }

  public void setSelectedIndex(int index) {
    // Unlike setSelectedIndexList, this also writes the entry's name, without the five-character
    // suffix, into the document; if nothing ends up selected it writes null. The province is not
    // updated here.
    setSelectedIndexList(index);
    try {
      String valoreSelezionato = (String) getlist().getSelectedValue();
      ((GericoModel) geteditor().getDocument()).setValue(valoreSelezionato == null ? null
          : valoreSelezionato.substring(0, valoreSelezionato.length() - 5));
    } catch (ControlloFormaleException cfe) {
      MetodiUtili.logEccezioni(cfe);
    }
  }

  /**
   * @param index indice da selezionare nella lista
   */
  public void setSelectedIndexList(int index) {
    // Selects in the list and scrolls the row into view; the model is untouched.
    getlist().setSelectedIndex(index);
    getlist().ensureIndexIsVisible(index);
  }

  /**
   * Mostra gli errori di validazione.
   */
  public void showErrors() {
    aggiornaStatoErrore(true);
  }

  public void showPopup() {
    Point p;

    // Opens only with a non-empty list and a hidden popup, so calling it again while open does
    // nothing.
    if ((getlist().getModel().getSize() > 0) && !(getpopupMenu().isVisible())) {
      // Preselects the first prefix match of the current text; with no text or no match the
      // selection is cleared and the list scrolled to the top.
      String value = ((GericoModel) geteditor().getDocument()).getValue();
      if ((value != null) && (value.length() > 0)) {
        int index = ricerca(value);
        if (index > -1) {
          setSelectedIndexList(index);
        } else {
          getlist().clearSelection();
          getlist().ensureIndexIsVisible(0);

        }
      } else {
        getlist().clearSelection();
        getlist().ensureIndexIsVisible(0);

      }
      // Width follows the combo box, height comes from getHeightPopupMenu.
      Dimension d = new Dimension(getSize().width, getHeightPopupMenu());
      getscrollPane().setPreferredSize(d);

      // An IllegalComponentStateException while placing or showing the popup is ignored, and the
      // popup stays hidden.
      try {
        p = getLocationPopup(0, getSize().height, d.width, d.height);
        getpopupMenu().show(ComuneProvinciaComboBox.this, p.x, p.y);
        // Focus returns to the editor so typing continues while the list is open.
        geteditor().requestFocus();
      } catch (java.awt.IllegalComponentStateException e) {
      }
    }
  }

  /**
   * Stampa il campo.
   * 
   * @param obj oggetto su cui stampare il campo
   * @return boolean true se la stampa e' andata a buon fine, false altrimenti.
   */
  public boolean stampa(Object obj) {
    // verifico se l'oggetto passato permette la stampa di campi
    if (!(obj instanceof RptTesto)) {
      // Only RptTesto targets can print this field.
      return false;
    }

    int x = getX();
    // Prints whatever text the editor currently shows, in a fixed 12-point dialog font.
    String str = geteditor().getText();

    ((RptTesto) obj).setTesto(str);
    ((RptTesto) obj).setFont(new Font("dialog", Font.PLAIN, 12));

    // Right alignment shifts the start so the text ends at the field's right edge: x 10, width 160
    // and length 40 from getLunghezza give 130; other alignments keep x.
    switch (geteditor().getHorizontalAlignment()) {
    case SwingConstants.RIGHT:
      x = x + getWidth() - ((RptTesto) obj).getLunghezza();
    default:
      break;
    }

    ((RptTesto) obj).setX(x);
    ((RptTesto) obj).setY(getY());

    return true;
  }

  protected boolean verifica(ModelEvent me) {
    // Prefix search on the model's new value.
    int i = ricerca(((UpperCaseLettersModel) me.getSource()).getValue());
    if (i != -1) {
      setSelectedIndexList(i);
      // A match at index 0 is only selected; a later match also opens the popup and blanks the
      // province field until an entry is committed.
      if ((i != 0)) {
        showPopup();
        ((Comune) getParent()).getProvincia().setText("");

      }
    }

    // The province field is blank unless both comune and province are set, and then it is derived
    // from the codice catastale, not copied from valueProvincia.
    if (gm.valueComune != null) {
      if (gm.valueProvincia == null) {
        ((Comune) getParent()).getProvincia().setText("");
      } else {
        ((Comune) getParent()).getProvincia()
            .setText(CodiceCatastaleModel.getProvincia(gm.valueCodiceCatastale));
      }
    } else {
      ((Comune) getParent()).getProvincia().setText("");
    }
    // A non-default value clears the error colour and is remembered; a default value resets the
    // memory to an empty string.
    if (!gm.isDefaultValue()) {
      hideErrors();
      oldValueComune = gm.valueComune;
    } else {
      oldValueComune = "";
    }
    // A value that is an exact key of the comuni table closes any popup opened above.
    if (CodiceCatastaleModel.getHashtableComuni().get(
        ((UpperCaseLettersModel) me.getSource()).getValue()) != null) {
      hidePopup();
    }
    this.i = 0;
    // Always reports true.
    return true;

  }
}
