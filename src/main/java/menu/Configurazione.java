/*
 * Builds and shows a fixed, modal, non-resizable dialog listing minimum processor, memory and disk
 * figures for Windows, Unix and Macintosh. initialize sets up the window and asks
 * getJDialogContentPane for its content. That method pulls each label and the button from lazy
 * getters and stacks them in one GridBagLayout column. The dialog is shown inside initialize
 * itself, so each constructor blocks until the dialog is disposed, which the Ok button triggers
 * through actionPerformed.
 */
package menu;

import common.MetodiUtili;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Schermata per designare i requisiti minimi hardware e software
 */
public class Configurazione extends JDialog implements ActionListener {
	/**
	 * Component fields start null and are filled on the first call of their getter; each getter
	 * tests for null, so a component is built once and the same instance is returned afterwards.
	 */
	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjJLabel = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjTitolo = null;
	private JLabel ivjHard = null;
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel3 = null;
	private JLabel ivjJLabel5 = null;
	private JLabel ivjJLabel6 = null;
	private JLabel ivjJLabel7 = null;
	private JLabel ivjJLabel8 = null;
	private JLabel ivjMacintosh = null;
	private JLabel ivjUnix = null;
	private JLabel ivjWindows = null;
	/**
	 * The only button; its text also serves as the action command that actionPerformed checks.
	 */
	private JButton ivjJButton1 = null;

	/**
	 * Every constructor ends in initialize, which shows the modal dialog, so none of them returns
	 * until the dialog has been closed.
	 */
	public Configurazione() {
		initialize();
	}
	public Configurazione(Frame owner){
		super(owner);
		initialize();
	}
	public Configurazione(Frame owner, String title){
		super(owner, title);
		initialize();
	}
	public Configurazione(Frame owner, String title, boolean modal){
		super(owner, title, modal);
		initialize();
	}
	public Configurazione(Frame owner, boolean modal){
		super(owner, modal);
		initialize();
	}
	/**
	 * A JButton uses its text as its default action command, so the "Ok" test matches the label
	 * set in getJButton1. Changing that text without setting an action command would stop the
	 * button from closing the dialog. dispose also ends the blocking setVisible call in
	 * initialize.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getActionCommand().equals("Ok")){
			dispose();
		}
	}
	/**
	 * Header labels (this one, Windows, Unix, Macintosh) are opaque with an etched border but set
	 * no background, unlike the value rows, which paint white.
	 */
	private JLabel getHard(){
		if (ivjHard == null) {
			try {
				ivjHard = new JLabel();
				ivjHard.setName("Hard");
				ivjHard.setOpaque(true);
				ivjHard.setBorder(new EtchedBorder());
				ivjHard.setText("Hard-Disk:");
				ivjHard.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjHard;
	}
	private JButton getJButton1(){
		if (ivjJButton1 == null) {
			try {
				ivjJButton1 = new JButton();
				ivjJButton1.setName("JButton1");
				ivjJButton1.setText("Ok");
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJButton1;
	}
	/**
	 * Lays out fourteen rows in a single column, gridx 0 and gridy 0 to 13: title, subtitle, then
	 * for each platform a header, a processor line and a memory line, then the disk header and its
	 * line, and the Ok button last.
	 */
	private JPanel getJDialogContentPane(){
		if (ivjJDialogContentPane == null){
			try {
				// The field is assigned before the add calls below, so the recursive
				// getJDialogContentPane() calls return this same panel instead of building
				// another.
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new GridBagLayout());
				ivjJDialogContentPane.setBackground(SystemColor.menu);
				GridBagConstraints constraintsTitolo = new GridBagConstraints();
				constraintsTitolo.gridx = 0;constraintsTitolo.gridy = 0;
				constraintsTitolo.fill = GridBagConstraints.BOTH;
				// A column takes the largest weightx among its cells, so this single weight of 100
				// gives the whole column the spare horizontal width; every other cell has weightx
				// 0.
				constraintsTitolo.weightx = 100.0;
				// Rows 0 to 12 all use weighty 8, so spare height is split evenly among them,
				// while the button row has weight 0 and keeps its preferred height.
				constraintsTitolo.weighty = 8.0;
				getJDialogContentPane().add(getTitolo(), constraintsTitolo);
				GridBagConstraints constraintsJLabel1 = new GridBagConstraints();
				constraintsJLabel1.gridx = 0;constraintsJLabel1.gridy = 1;
				constraintsJLabel1.fill = GridBagConstraints.BOTH;
				constraintsJLabel1.anchor = GridBagConstraints.NORTH;
				constraintsJLabel1.weighty = 8.0;				getJDialogContentPane().add(getJLabel1(), constraintsJLabel1);
				GridBagConstraints constraintsWindows = new GridBagConstraints();
				constraintsWindows.gridx = 0;constraintsWindows.gridy = 2;
				constraintsWindows.fill = GridBagConstraints.BOTH;
				constraintsWindows.weighty = 8.0;
				// Left and right insets of 20 indent rows 2 to 12 relative to the title and
				// subtitle, which have none.
				constraintsWindows.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(get_Windows(), constraintsWindows);				GridBagConstraints constraintsJLabel5 = new GridBagConstraints();
				constraintsJLabel5.gridx = 0;constraintsJLabel5.gridy = 3;
				constraintsJLabel5.fill = GridBagConstraints.BOTH;
				constraintsJLabel5.weighty = 8.0;
				constraintsJLabel5.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getJLabel5(), constraintsJLabel5);				GridBagConstraints constraintsJLabel6 = new GridBagConstraints();
				constraintsJLabel6.gridx = 0;constraintsJLabel6.gridy = 4;
				constraintsJLabel6.fill = GridBagConstraints.BOTH;
				constraintsJLabel6.weighty = 8.0;
				constraintsJLabel6.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getJLabel6(), constraintsJLabel6);
				GridBagConstraints constraintsUnix = new GridBagConstraints();
				constraintsUnix.gridx = 0;constraintsUnix.gridy = 5;
				constraintsUnix.fill = GridBagConstraints.BOTH;
				constraintsUnix.weighty = 8.0;
				constraintsUnix.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getUnix(), constraintsUnix);
				GridBagConstraints constraintsJLabel7 = new GridBagConstraints();
				constraintsJLabel7.gridx = 0;constraintsJLabel7.gridy = 6;
				constraintsJLabel7.fill = GridBagConstraints.BOTH;
				constraintsJLabel7.weighty = 8.0;
				constraintsJLabel7.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getJLabel7(), constraintsJLabel7);				GridBagConstraints constraintsJLabel8 = new GridBagConstraints();
				constraintsJLabel8.gridx = 0;constraintsJLabel8.gridy = 7;
				constraintsJLabel8.fill = GridBagConstraints.BOTH;
				constraintsJLabel8.weighty = 8.0;
				constraintsJLabel8.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getJLabel8(), constraintsJLabel8);				GridBagConstraints constraintsMacintosh = new GridBagConstraints();
				constraintsMacintosh.gridx = 0;constraintsMacintosh.gridy = 8;
				constraintsMacintosh.fill = GridBagConstraints.BOTH;
				constraintsMacintosh.weighty = 8.0;
				constraintsMacintosh.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getMacintosh(), constraintsMacintosh);				GridBagConstraints constraintsJLabel = new GridBagConstraints();
				constraintsJLabel.gridx = 0;constraintsJLabel.gridy = 9;
				constraintsJLabel.fill = GridBagConstraints.BOTH;
				constraintsJLabel.weighty = 8.0;
				constraintsJLabel.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getJLabel(), constraintsJLabel);				
				GridBagConstraints constraintsJLabel2 = new GridBagConstraints();
				constraintsJLabel2.gridx = 0;constraintsJLabel2.gridy = 10;
				constraintsJLabel2.fill = GridBagConstraints.BOTH;
				constraintsJLabel2.weighty = 8.0;
				constraintsJLabel2.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getJLabel2(), constraintsJLabel2);				
				GridBagConstraints constraintsHard = new GridBagConstraints();
				constraintsHard.gridx = 0;constraintsHard.gridy = 11;
				constraintsHard.fill = GridBagConstraints.BOTH;
				constraintsHard.weighty = 8.0;
				constraintsHard.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getHard(), constraintsHard);
				GridBagConstraints constraintsJLabel3 = new GridBagConstraints();
				constraintsJLabel3.gridx = 0;constraintsJLabel3.gridy = 12;
				constraintsJLabel3.fill = GridBagConstraints.BOTH;
				constraintsJLabel3.weighty = 8.0;
				constraintsJLabel3.insets = new Insets(0, 20, 0, 20);
				getJDialogContentPane().add(getJLabel3(), constraintsJLabel3);				
				GridBagConstraints constraintsJButton1 = new GridBagConstraints();
				constraintsJButton1.gridx = 0;constraintsJButton1.gridy = 13;
				// No fill is set here, so the button stays at its preferred size, centred by the
				// default anchor, with a 4 pixel margin on each side.
				constraintsJButton1.insets = new Insets(4, 4, 4, 4);
				getJDialogContentPane().add(getJButton1(), constraintsJButton1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}
	private JLabel getJLabel(){
		if (ivjJLabel == null) {
			try {
				ivjJLabel = new JLabel();
				ivjJLabel.setName("JLabel");
				ivjJLabel.setOpaque(true);
				ivjJLabel.setBorder(new EtchedBorder());
				ivjJLabel.setText("- processore 200 Mhz");
				ivjJLabel.setBackground(Color.white);
				ivjJLabel.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel;
	}
	/**
	 * The subtitle uses the system menu text colour and a fixed preferred size, aligned top-centre
	 * so it sits right under the title.
	 */
	private JLabel getJLabel1(){
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("per CLIENT e PC stand alone:");
				ivjJLabel1.setForeground(SystemColor.menuText);
				ivjJLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJLabel1.setVerticalTextPosition(SwingConstants.TOP);
				ivjJLabel1.setPreferredSize(new Dimension(258, 25));
				ivjJLabel1.setVerticalAlignment(SwingConstants.TOP);
				ivjJLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}
	private JLabel getJLabel2(){
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setOpaque(true);
				ivjJLabel2.setBorder(new EtchedBorder());
				ivjJLabel2.setText("- almeno 64 Mb di memoria estesa");
				ivjJLabel2.setBackground(Color.white);
				ivjJLabel2.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}
	private JLabel getJLabel3(){
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new JLabel();
				ivjJLabel3.setName("JLabel3");
				ivjJLabel3.setOpaque(true);
				ivjJLabel3.setBorder(new EtchedBorder());
				ivjJLabel3.setText("- sono necessari almeno 30 Mb liberi");
				ivjJLabel3.setBackground(Color.white);
				ivjJLabel3.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}
	private JLabel getJLabel5(){
		if (ivjJLabel5 == null) {
			try {
				ivjJLabel5 = new JLabel();
				ivjJLabel5.setName("JLabel5");
				ivjJLabel5.setOpaque(true);
				ivjJLabel5.setBorder(new EtchedBorder());
				ivjJLabel5.setText("- processore 166 Mhz");
				ivjJLabel5.setBackground(Color.white);
				ivjJLabel5.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel5;
	}
	private JLabel getJLabel6(){
		if (ivjJLabel6 == null) {
			try {
				ivjJLabel6 = new JLabel();
				ivjJLabel6.setName("JLabel6");
				ivjJLabel6.setOpaque(true);
				ivjJLabel6.setBorder(new EtchedBorder());
				ivjJLabel6.setText("- almeno 64 Mb di memoria estesa");
				ivjJLabel6.setBackground(Color.white);
				ivjJLabel6.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel6;
	}
	private JLabel getJLabel7(){
		if (ivjJLabel7 == null) {
			try {
				ivjJLabel7 = new JLabel();
				ivjJLabel7.setName("JLabel7");
				ivjJLabel7.setOpaque(true);
				ivjJLabel7.setBorder(new EtchedBorder());
				ivjJLabel7.setText("- processore 133 Mhz");
				ivjJLabel7.setBackground(Color.white);
				ivjJLabel7.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel7;
	}
	private JLabel getJLabel8(){
		if (ivjJLabel8 == null) {
			try {
				ivjJLabel8 = new JLabel();
				ivjJLabel8.setName("JLabel8");
				ivjJLabel8.setOpaque(true);
				ivjJLabel8.setBorder(new EtchedBorder());
				ivjJLabel8.setText("- almeno 64 Mb di memoria estesa");
				ivjJLabel8.setBackground(Color.white);
				ivjJLabel8.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjJLabel8;
	}
	private JLabel getMacintosh(){
		if (ivjMacintosh == null) {
			try {
				ivjMacintosh = new JLabel();
				ivjMacintosh.setName("Macintosh");
				ivjMacintosh.setOpaque(true);
				ivjMacintosh.setBorder(new EtchedBorder());
				ivjMacintosh.setText("Ambiente Macintosh:");
				ivjMacintosh.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjMacintosh;
	}
	/**
	 * Bottom alignment here, together with the subtitle's top alignment, brings the two heading
	 * lines together near their shared row boundary.
	 */
	private JLabel getTitolo(){
		if (ivjTitolo == null) {
			try {
				ivjTitolo = new JLabel();
				ivjTitolo.setName("Titolo");
				ivjTitolo.setText("Configurazione minima Hardware");
				ivjTitolo.setForeground(SystemColor.menuText);
				ivjTitolo.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjTitolo.setPreferredSize(new Dimension(189, 25));
				ivjTitolo.setVerticalAlignment(SwingConstants.BOTTOM);
				ivjTitolo.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjTitolo;
	}
	private JLabel getUnix(){
		if (ivjUnix == null) {
			try {
				ivjUnix = new JLabel();
				ivjUnix.setName("Unix");
				ivjUnix.setOpaque(true);
				ivjUnix.setBorder(new EtchedBorder());
				ivjUnix.setText("Ambiente Unix:");
				ivjUnix.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjUnix;
	}
	private JLabel get_Windows(){
		if (ivjWindows == null) {
			try {
				ivjWindows = new JLabel();
				ivjWindows.setName("Windows");
				ivjWindows.setOpaque(true);
				ivjWindows.setBorder(new EtchedBorder());
				ivjWindows.setText("Ambiente Windows:");
				ivjWindows.setForeground(Color.black);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjWindows;
	}
	/**
	 * Every getter and initialize route a caught Throwable here. With an empty body nothing is
	 * reported, and the getter returns whatever its field holds, null if construction failed.
	 */
	private void handleException(java.lang.Throwable exception){}
	/**
	 * The content pane is built and set before setLocation and setVisible, so the size handed on
	 * is the fixed 302 by 320 and the dialog appears fully populated.
	 */
	private void initialize(){
		try {
			setName("Configurazione");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setResizable(false);
			setBackground(SystemColor.menu);
			// Modal must be set before setVisible below; otherwise showing would not block, and
			// the constructor would return with the dialog still open.
			setModal(true);
			setSize(302, 320);
			setTitle("Requisiti Hw/Sw");
			setContentPane(getJDialogContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The listener is attached outside the try, so it is registered even if a step of the
		// setup above threw.
		getJButton1().addActionListener(this);
		// The dialog's size is passed to MetodiUtili.centraFinestra, and the point it returns
		// becomes the window's top-left corner.
		setLocation(MetodiUtili.centraFinestra(this.getSize()));
		// Blocks here until dispose because the dialog is modal; the setModal call after it runs
		// only once the dialog has closed.
		this.setVisible(true);
		setModal(true);
	}
	/**
	 * Standalone launcher. The constructor has already shown the dialog and returned after it
	 * closed, so the window listener and the setVisible call below apply to a second showing,
	 * whose close exits the JVM.
	 */
	public static void main(String[] args){
		try {
			Configurazione aConfigurazione;
			aConfigurazione = new Configurazione();
			aConfigurazione.setModal(true);
			aConfigurazione.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aConfigurazione.setVisible(true);
		}catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
}
