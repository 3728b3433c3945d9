/*
 * Runs as a thread that shows a small non-modal dialog holding a label and a looping progress bar,
 * then closes it. The constructor only stores the settings and builds a dialog owned by the main
 * window; run lays it out and shows it through init, advances the bar p_i_delay times with a pause
 * of p_i_Period milliseconds each, and then calls interrupt. Another thread can call interrupt to
 * stop early: it clears the shared volatile active flag, disposes the dialog and fills the bar.
 */
package jaldeTia;

import common.IConst;

import controller.MainCtrl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Onscreen dialog di stampa Progress.
 */
public class 	GericoProgressDialog
		extends	Thread
{

	private static final long	serialVersionUID		= 1L;
	/**
	 * The screen width is read once, when the object is built, and init uses it to center the
	 * dialog.
	 */
	private final int	 	p_iScreenWidth		= Toolkit.getDefaultToolkit ().getScreenSize ().width;
	private final int 		p_iScreenHeight		= Toolkit.getDefaultToolkit ().getScreenSize ().height;

	private JDialog			p_jd_Dialog		= new JDialog ();
	private JPanel 			p_jp_Dialog		= new JPanel ();
	private JProgressBar		p_jpb_Progress		= new JProgressBar ();
	private JLabel 			p_jla_Info		= new JLabel ();	
	/**
	 * Written by interrupt on the caller's thread and read by the loop in run; volatile makes the
	 * change visible, so the loop stops at its next check.
	 */
	private volatile boolean	active			= true;

	private static final int 		DIALOG_WIDTH            = 400;
	private static final Dimension	DEFAULT_SIZE		= new Dimension (DIALOG_WIDTH,70);
	private static final String		DEFAULT_TITLE		= "Attendere...";
	private static final String		DEFAULT_INFO            = "Elaborazione in corso";
	private static final int		DEFAULT_PERIOD		= 150;
	/**
	 * The bar's range is 0 to this value, and run wraps the value back to 0 after reaching it.
	 */
	private static final int		DEFAULT_PROGRESS_MAX	= 5;
	private final Color		 		DEFAULT_COLOR		= IConst.GRIGIO_FINESTRE;

	private	Rectangle			p_r_bounds;

	private	String				p_s_Title;
	private String				p_s_Info;
	private int			 		p_i_Period;
	private int					p_i_delay;
	private int			 		p_i_ProgressBarMax;
	private	Color			 		p_c_BackColor;
	private	JComponent			p_parent;

/*--------------------------------------------------------------------------------------------------------------------
 	CONSTRUCTOR VARIOUS
  --------------------------------------------------------------------------------------------------------------------*/
	/**
	 * Crea una finestra di 400x70 relativa alla finestra principale
	 * @param       i_s_title       Titolo finestra
	 * @param       i_s_Info        Testo informazioni
	 * @param       i_i_delay       Cicli dell'animazione
	 */
	public GericoProgressDialog (String i_s_title, String i_s_Info, int i_i_delay)
	{                              
		p_s_Title                       = i_s_title;
		p_s_Info                        = i_s_Info;
		p_i_delay                       = i_i_delay;
		p_i_Period                      = DEFAULT_PERIOD;
		p_i_ProgressBarMax              = DEFAULT_PROGRESS_MAX;
		p_c_BackColor                   = DEFAULT_COLOR;
		// The rectangle starts at the origin with the default 400x70 size; init then moves the
		// dialog with setLocation.
		p_r_bounds                      = new Rectangle (new Dimension (DEFAULT_SIZE));
		p_jp_Dialog                     = new JPanel ();
		// Replaces the dialog created by the field initializer with one owned by the main window.
		p_jd_Dialog	                    = new JDialog (MainCtrl.getFinestra());
	}

	/**
	 * Inizializza la dialog e la visualizza
	 */
	private void	    init ()
	{
		p_jd_Dialog.setTitle		(p_s_Title);
		p_jd_Dialog.setResizable	(true);

		/* Dimensioni e posizione della finestra */
		p_jd_Dialog.setBounds 		(p_r_bounds);
		// Centers the 400-pixel-wide dialog horizontally, for example (1280-400)/2 = 440 on a
		// 1280-pixel screen; y = -14 sets it slightly above the top edge.
		p_jd_Dialog.setLocation         ((p_iScreenWidth-DIALOG_WIDTH) / 2,-14);

		p_jd_Dialog.getContentPane	().setLayout (new BorderLayout ());
		p_jd_Dialog.getContentPane 	().add (p_jp_Dialog,BorderLayout.CENTER);
		p_jd_Dialog.getContentPane      ().setBackground (IConst.GRIGIO_FINESTRE);
		FlowLayout              flwLayout       = new FlowLayout ();
		flwLayout.setAlignment  (FlowLayout.LEFT);
		flwLayout.setHgap       (20);
		p_jp_Dialog.setLayout 	(flwLayout);
		p_jp_Dialog.add 	(p_jla_Info);
		p_jp_Dialog.setBackground (IConst.GRIGIO_FINESTRE);
		p_jla_Info.setHorizontalTextPosition (SwingConstants.LEFT);
		p_jla_Info.setHorizontalAlignment (SwingConstants.LEFT);

		p_jpb_Progress.setBorder	(BorderFactory.createLoweredBevelBorder ());
		p_jpb_Progress.setBackground    (IConst.GRIGIO_FINESTRE);
		p_jpb_Progress.setMaximum       (p_i_ProgressBarMax);
		p_jla_Info.setText              (p_s_Info);
		p_jpb_Progress.setBorderPainted (true);

		p_jpb_Progress.setForeground    (new Color(0,0,128));
		p_jpb_Progress.setBackground    (p_c_BackColor);
		p_jp_Dialog.add         (p_jpb_Progress);
		// Non-modal, so setVisible returns at once and run can go on animating.
		p_jd_Dialog.setModal    (false);

		p_jd_Dialog.setVisible  (true);
	}

	/**
	 * Nasconde e rilascia la dialog
	 */
	public void	interrupt ()
	{
		// The flag is cleared first, so a loop in run stops at its next check, and a run that has
		// not yet started returns without showing anything.
		active  = false;
		p_jd_Dialog.dispose ();
		p_jpb_Progress.setValue (p_i_ProgressBarMax);
		super.interrupt ();
	}

	/**
	 * Avvia e chiude subito una dialog di prova
	 * @param args java.lang.String[]
	 */
	public static void main (String[] args)
	{
		try
		{
			GericoProgressDialog      pd      = new GericoProgressDialog ("","Salvataggio in corso...", 22);
			pd.start        ();
			pd.interrupt    ();
		}
		catch (Exception e) { e.printStackTrace ();}
	}

	/**
	 * Anima il disegno della progressBar
	 */
	public void	run   ()
	{
		if (!active)
			return;
		init ();

		int	stepCount		= 0;
		p_jpb_Progress.setValue (5);

		for (int j = 0; j< p_i_delay && active; j++)
		{
			// Keeps the value in 0..max. With max 5 the bar shows 0,1,2,3,4,5,0,1,... and restarts
			// every six steps.
			stepCount %= p_i_ProgressBarMax + 1;                        
			p_jpb_Progress.setValue (stepCount);
			stepCount++;                                
			
			try
			{
				// Any exception from sleep, including an interrupt, is swallowed; stopping depends
				// only on the active flag.
				currentThread ().sleep (p_i_Period);
			}
			catch (Exception ie) {}
		}
		// Reached after p_i_delay steps, for example 22 × 150 ms ≈ 3.3 s, or earlier once active
		// is cleared.
		interrupt ();                
	}

	
	/**
	 * Imposta il messaggio mostrato quando la dialog viene inizializzata
	 * @param i_info java.lang.String
	 */
	public void setInfo (String i_info) {    
		// Read only in init, so a call made after the dialog is shown does not change the label.
		p_s_Info = i_info;
	}
}
