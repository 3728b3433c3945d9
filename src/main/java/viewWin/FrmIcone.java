/*
 * Builds a white panel that uses a CardLayout to stack two titled scroll panes, one for activity
 * codes and one for fiscal codes, each wrapping a FlowLayout panel meant to hold the radio buttons
 * grouped by the public ButtonGroup fields. Each pane and inner panel is created lazily by its
 * getter and cached in a field, so repeated calls return the same instance. The boolean
 * constructor leaves out the fiscal-code card when a new study is being set up.
 */
package viewWin;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FrmIcone extends JPanel {
  /**
   * Gruppi di radiobuttons
   */
  public ButtonGroup gruppoStudi=new ButtonGroup();
  public ButtonGroup gruppoCodiciAttivita=new ButtonGroup();
  public ButtonGroup gruppoCodiciFiscali=new ButtonGroup();
  /**
   * Riferimenti ai componenti visuali e non
   */
  private JScrollPane ivjCodiciAttivitaJSP = null;
  private JScrollPane ivjCodiciFiscaliJSP = null;
  private JPanel ivjListaCodiciAttivitaJP = null;
  private JPanel ivjListaCodiciFiscaliJP = null;
  /**
   * Modalità nuovo studio e layout
   */
  private boolean nuovoStudio;
  private CardLayout ivjIconeJPCardLayout = null;
  private FlowLayout ivjListaCodiciAttivitaJPFlowLayout = null;
  private FlowLayout ivjListaCodiciFiscaliJPFlowLayout = null;
/**
 * Costruttore
 */
public FrmIcone(){
  super();
  initialize();
}
/**
 * Costruttore
 */
public FrmIcone(boolean nuovoStudio){
  super();
  this.nuovoStudio=nuovoStudio;
  // With true, only the activity-code card is added; with false, both cards are added, as in the
  // no-argument constructor.
  initialize(nuovoStudio);
}
public JScrollPane getCodiciAttivitaJSP() {
  // The null check makes this a one-time build, so initialize() can call the getter twice in one
  // line and still add a single pane.
  if(ivjCodiciAttivitaJSP==null){
    try{
      ivjCodiciAttivitaJSP=new JScrollPane();
      ivjCodiciAttivitaJSP.setName("CodiciAttivitaJSP");
      ivjCodiciAttivitaJSP.setOpaque(true);
      ivjCodiciAttivitaJSP.setBackground(Color.white);
      ivjCodiciAttivitaJSP.setVisible( true );
      ivjCodiciAttivitaJSP.setPreferredSize(new Dimension(180,230));
      ivjCodiciAttivitaJSP.setMinimumSize(new Dimension(0,0));
      // The field is already assigned here, so this inner getter call returns the pane under
      // construction instead of recursing.
      getCodiciAttivitaJSP().setViewportView(getListaCodiciAttivitaJP());
      // Each arrow click or wheel step scrolls 20 pixels in either direction.
      ivjCodiciAttivitaJSP.getHorizontalScrollBar().setUnitIncrement( 20 );
      ivjCodiciAttivitaJSP.getVerticalScrollBar().setUnitIncrement( 20 );
      ivjCodiciAttivitaJSP.setBorder( BorderFactory.createTitledBorder("CODICI ATTIVITA'") );
    }catch(java.lang.Throwable ivjExc){handleException(ivjExc);}
  }
  // If construction threw, the field may be only partly configured and is returned as is; a later
  // call rebuilds it only if the field is still null.
  return ivjCodiciAttivitaJSP;
}
public JScrollPane getCodiciFiscaliJSP(){
  if(ivjCodiciFiscaliJSP==null){
    try{
      ivjCodiciFiscaliJSP=new JScrollPane();
      ivjCodiciFiscaliJSP.setName("CodiciFiscaliJSP");
      ivjCodiciFiscaliJSP.setPreferredSize(new Dimension(180,230));
      ivjCodiciFiscaliJSP.setOpaque(true);
      ivjCodiciFiscaliJSP.setMinimumSize(new Dimension(0,0));
      getCodiciFiscaliJSP().setViewportView(getListaCodiciFiscaliJP());
      ivjCodiciFiscaliJSP.setBorder( BorderFactory.createTitledBorder("CODICI FISCALI") );
    }catch(java.lang.Throwable ivjExc){ handleException(ivjExc);}
  }
  return ivjCodiciFiscaliJSP;
}
public JPanel getListaCodiciAttivitaJP(){
  if(ivjListaCodiciAttivitaJP==null){
    try{
      ivjListaCodiciAttivitaJP=new JPanel();
      ivjListaCodiciAttivitaJP.setName("ListaCodiciAttivitaJP");
      ivjListaCodiciAttivitaJP.setOpaque(false);
      ivjListaCodiciAttivitaJP.setLayout( new FlowLayout() );
      ivjListaCodiciAttivitaJP.setBackground(new Color(255, 255, 255));
      ivjListaCodiciAttivitaJP.setSize( new Dimension(170,2000) );
      // A null preferred size lets the FlowLayout compute it from the added buttons, which the
      // scroll pane uses to size its scrollable area.
      ivjListaCodiciAttivitaJP.setPreferredSize(null);
      ivjListaCodiciAttivitaJP.setBounds( new Rectangle(0,0,170,2000) );
    }catch(java.lang.Throwable ivjExc){ handleException(ivjExc);}
  }
  return ivjListaCodiciAttivitaJP;
}
public JPanel getListaCodiciFiscaliJP(){
  if(ivjListaCodiciFiscaliJP==null){
    try{
      ivjListaCodiciFiscaliJP=new JPanel();
      ivjListaCodiciFiscaliJP.setName("ListaCodiciFiscaliJP");
      ivjListaCodiciFiscaliJP.setAutoscrolls(true);
      ivjListaCodiciFiscaliJP.setOpaque(false);
      ivjListaCodiciFiscaliJP.setPreferredSize(null);
      ivjListaCodiciFiscaliJP.setLayout(new FlowLayout());
      ivjListaCodiciFiscaliJP.setBackground(Color.white);
    }catch(java.lang.Throwable ivjExc){ handleException(ivjExc);}
  }
  return ivjListaCodiciFiscaliJP;
}
/**
 * Exceptions are only printed to standard output and never rethrown, so callers continue with
 * whatever the getter managed to build.
 */
private void handleException(Throwable exception){
   System.out.println("--------- Eccezione nella classe IconeJP ---------");
   exception.printStackTrace(System.out);
   System.out.println("-------------------- Fine ------------------------");
}
private void initialize() {
  this.setName("IconeJP");
  this.setOpaque(false);
  // CardLayout shows the first card added, the activity codes, and the names passed as constraints
  // let callers switch cards by component name.
  this.setLayout(new CardLayout());
  this.setBackground(new Color(255, 255, 255));
  this.setSize( new Dimension(180,230));
  this.setMaximumSize( new Dimension(245,230) );
  this.setPreferredSize( new Dimension(180,230));
  this.setBounds( new Rectangle(0,0,180,230) );
  this.setSize(180, 230);
  this.setMinimumSize(new Dimension(0,0));
  this.add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
  this.add(getCodiciFiscaliJSP(), getCodiciFiscaliJSP().getName());
}
private void initialize(boolean nuovoStudio){
  this.setName("IconeJP");
  this.setLayout(new CardLayout());
  this.setBackground(Color.white);
  this.setMaximumSize( new Dimension(245,230) );
  this.setPreferredSize( new Dimension(180,230));
  this.setSize(180, 230);
  this.setMinimumSize(new Dimension(0,0));
  // se si tratta di un nuovo studio nascondo i codici fiscali
  if(nuovoStudio)
    this.add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
  else{
    this.add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
    this.add(getCodiciFiscaliJSP(), getCodiciFiscaliJSP().getName());
  }
}
/**
 * Stand-alone check that shows the panel with both cards in a frame.
 */
public static void main(String[] args) {
  try{
    JFrame frame=new JFrame();
    FrmIcone aIconePanel=new FrmIcone(false);
    frame.getContentPane().add("Center",aIconePanel);
    // The frame takes the panel's 180x230 size, and its decorations take part of that space from
    // the content.
    frame.setSize(aIconePanel.getSize());
    frame.setVisible(true);
  }catch(Throwable exception){
    System.err.println("Eccezione occorsa in main() di com.sun.java.swing.JPanel");
    exception.printStackTrace(System.out);
  }
}
}
