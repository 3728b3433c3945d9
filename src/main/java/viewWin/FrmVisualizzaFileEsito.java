/*
 * Shows a list of lines as read-only text, with a centred title label on top, a coloured strip at
 * the bottom and a scrolling text area in the center, laid out by a BorderLayout. Each constructor
 * sets p_vEsito before initialize, because initialize triggers the lazy getters and getJTEsito
 * copies the Vector into the text area once, when it is created. Any Throwable raised while
 * building goes to handleException, whose body is empty, so construction goes on with whatever
 * components exist.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Pannello per la visualizzazione del contenuto del file Esito.txt
 */

public class FrmVisualizzaFileEsito extends JPanel{

  private JLabel ivjJLFine = null;
  private JLabel ivjJLTitolo = null;
  private BorderLayout ivjFrmVisualizzaFileEsitoBorderLayout = null;
  private JScrollPane ivjJScrollPane1 = null;
  private JTextArea ivjJTEsito = null;
  
  /**
   * Lines to show. Each element is turned into text by string concatenation plus a newline, so
   * ["A", 3] gives "A\n3\n", and a null element prints as null.
   */
  private Vector p_vEsito = null;
  
  /**
  * Crea il pannello senza righe da visualizzare.
  */
  public FrmVisualizzaFileEsito() {
    super();
    initialize();
  }

/**
 * 
 * @param i_vEsito: Vector con le righe da visualizzare
 */
  public FrmVisualizzaFileEsito(Vector i_vEsito) {
    super();
    p_vEsito = i_vEsito;
    initialize();
  }

  /**
  * Return the FrmVisualizzaFileEsitoBorderLayout property value.
  * @return java.awt.BorderLayout
  */
  private BorderLayout getFrmVisualizzaFileEsitoBorderLayout() {
    BorderLayout ivjFrmVisualizzaFileEsitoBorderLayout = null;
    try {
      ivjFrmVisualizzaFileEsitoBorderLayout = new BorderLayout();
      // The 10-pixel vertical gap separates the title and the bottom strip from the scroll pane.
      ivjFrmVisualizzaFileEsitoBorderLayout.setVgap(10);
      ivjFrmVisualizzaFileEsitoBorderLayout.setHgap(0);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjFrmVisualizzaFileEsitoBorderLayout;
  }

  /**
  * Return the JLFine property value.
  * @return javax.swing.JLabel
  */
  private JLabel getJLFine() {
    if (ivjJLFine == null) {
      try {
        ivjJLFine = new JLabel();
        ivjJLFine.setName("JLFine");
        // A JLabel is not opaque by default, so without this its background colour would not be
        // painted.
        ivjJLFine.setOpaque(true);
        ivjJLFine.setBackground(IConst.AZZURRO_SCURO);
        // BorderLayout keeps only the preferred height of a South component and stretches its
        // width to the panel, so the strip is 20 pixels high at any width.
        ivjJLFine.setPreferredSize(new Dimension(800, 20));
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLFine;
  }

  /**
  * Return the JLTitolo property value.
  * @return javax.swing.JLabel
  */
  private JLabel getJLTitolo() {
    if (ivjJLTitolo == null) {
      try {
        ivjJLTitolo = new JLabel();
        ivjJLTitolo.setName("JLTitolo");
        ivjJLTitolo.setText("Visualizzazione file Esito.txt");
        ivjJLTitolo.setPreferredSize(new Dimension(800, 26));
        ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
        ivjJLTitolo.setHorizontalTextPosition(SwingConstants.CENTER);
        ivjJLTitolo.setHorizontalAlignment(SwingConstants.CENTER);
        // Style 0 is Font.PLAIN.
        ivjJLTitolo.setFont(new Font("dialog", 0, 18));
        ivjJLTitolo.setOpaque(true);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLTitolo;
  }

  /**
  * Return the JScrollPane1 property value.
  * @return javax.swing.JScrollPane
  */
  private JScrollPane getJScrollPane1() {
    if (ivjJScrollPane1 == null) {
      try {
        ivjJScrollPane1 = new javax.swing.JScrollPane();
        ivjJScrollPane1.setName("JScrollPane1");
        // The getter returns the field assigned just above instead of recursing. getJTEsito builds
        // the text area on its first call.
        getJScrollPane1().setViewportView(getJTEsito());
        getJScrollPane1().setBorder(BorderFactory.createLoweredBevelBorder());
        // The text area does not wrap lines, so long lines are reached with the horizontal bar.
        getJScrollPane1().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        getJScrollPane1().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJScrollPane1;
  }

  /**
  * Return the JTEsito property value.
  * @return javax.swing.JTextArea
  */
  private JTextArea getJTEsito() {
    if (ivjJTEsito == null) {
      try {
        ivjJTEsito = new JTextArea();
        ivjJTEsito.setName("JTEsito");
        ivjJTEsito.setBounds(0, 0, 15, 19);
        ivjJTEsito.setEditable(false);
        // With the no-argument constructor p_vEsito is null, so size() throws
        // NullPointerException. The catch swallows it, and an empty text area is still returned.
        for (int i = 0; i < p_vEsito.size(); i++) {
          ivjJTEsito.append(p_vEsito.elementAt(i)+"\n");
        }
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJTEsito;
  }
  /**
  * Called whenever the part throws an exception.
  * @param exception java.lang.Throwable
  */
  private void handleException(Throwable exception) {
  }
  /**
  * Initialize the class.
  */
  private void initialize() {
    try {
      setName("FrmVisualizzaFileEsito");
      // 408x290 is also the frame size that main takes from getSize.
      setBounds(new java.awt.Rectangle(0, 0, 408, 290));
      setLayout(getFrmVisualizzaFileEsitoBorderLayout());
      setSize(408, 290);
      setOpaque(false);
      // These string constraints match BorderLayout.NORTH, SOUTH and CENTER.
      add(getJLTitolo(), "North");
      add(getJLFine(), "South");
      add(getJScrollPane1(), "Center");
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  /**
  * Starts the application.
  * @param args an array of command-line arguments
  */
  public static void main(java.lang.String[] args) {
    try {
      JFrame frame = new JFrame();
      FrmVisualizzaFileEsito aFrmVisualizzaFileEsito;
      aFrmVisualizzaFileEsito = new FrmVisualizzaFileEsito();
      frame.setContentPane(aFrmVisualizzaFileEsito);
      frame.setSize(aFrmVisualizzaFileEsito.getSize());
      frame.addWindowListener(
          new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
              // Closing the window ends the whole JVM.
              System.exit(0);
            }
          });
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of JPanel");
      // The message goes to standard error, but the stack trace goes to standard output.
      exception.printStackTrace(System.out);
    }
  }
  }
