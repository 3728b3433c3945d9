/*
 * Builds a Swing panel that shows one record held in a Vector: a row of caption and value labels
 * for progressivo, year and activity code, a note line, and a scrolling list of anomaly lines.
 * Each child component is created on first request by its own getter and cached in a field, so the
 * nesting of panels comes from getters calling one another, starting from initialize. Only the
 * no-argument and Vector constructors run initialize, and the Vector one stores the data first, so
 * the final call to caricaInformazioni copies it into the labels and the list. Without data the
 * labels keep the texts their getters give them.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Reads the data vector by position: 0 is the progressivo, 1 the activity code, 3 the year, 4 the
 * note text and 6 the newline-separated anomalies.
 */
public class FrmInformazioni extends JPanel 
{
	private JLabel ivjJLCodAtt = null;
	private JLabel ivjJLCodFis = null;
	private JLabel ivjJLProgressivo = null;
	private JLabel ivjJLValoreProgressivo = null;
	private JLabel ivjJLCodice = null;
	private JLabel ivjJLNumAtt = null;
	private JLabel ivjJLPro = null;
	private JLabel ivjJLTitolo = null;
	private JLabel ivjJLEsitoStato = null;
	private JLabel ivjJLNumPro = null;
	private JLabel ivjJLNote = null;
	private JLabel ivjJLEsitoEsito = null;
	private JLabel ivjJLEsitoNote = null;
	private JLabel ivjJLAnoRil = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JLabel ivjJLAn = null;
	private JLabel ivjJLAnno = null;
	
	private int indiceRigaSelezionata;
	private static final int ANNO = 3;
	static private final int CODICE_ATTIVITA = 1;
	private static final int PROGRESSIVO = 0;
	private static final int STATO = 4;
	/**
	 * Index 4 of the data vector is what the note label shows.
	 */
	private static final int ESITO = 4;
	private static final int NOTE = 4; 
	private static final int ANOMALIE_RILEVATE=7;
	
	/**
	 * Set only by the Vector constructor; it stays null otherwise, which turns caricaInformazioni
	 * into an early return.
	 */
	private Vector dati;

	private JPanel ivjJPPrincipale = null;
	private JPanel ivjJPInformazioni = null;
	private JPanel ivjJPLabel = null;
	private JPanel ivjJPAnomalie = null;
	
	private JLabel ivjJLFine = null;

	/**
	 * Builds the full layout with no data, so every value label keeps its initial text; main uses
	 * this form.
	 */
	public FrmInformazioni() 
	{        
		super();  
		initialize();
	}
	/**
	 * Unlike the no-argument and Vector forms, this does not call initialize, so the panel gets no
	 * child components and dati stays null.
	 */
	public FrmInformazioni(java.awt.LayoutManager layout) 
	{
		super(layout);
	}
	
	/**
	 * Like the layout-only constructor, this skips initialize and leaves the panel empty.
	 */
	public FrmInformazioni(java.awt.LayoutManager layout, boolean isDoubleBuffered) 
	{
		super(layout, isDoubleBuffered);
	}
	
	/**
	 * dati must be assigned before initialize, because initialize ends by calling
	 * caricaInformazioni; in the other order the data would never be shown. The vector is held by
	 * reference, so later changes to it appear only if caricaInformazioni runs again.
	 */
	public FrmInformazioni(Vector datiComponenti) 
	{
		super();
		dati = datiComponenti;
		
		initialize();
	}

	/**
	 * Skips initialize, so no child components are added.
	 */
	public FrmInformazioni(boolean isDoubleBuffered) 
	{
		super(isDoubleBuffered);
	}
	/**
	 * Elements 0, 1 and 3 are cast to String and throw ClassCastException for any other type,
	 * while elements 4 and 6 go through toString and accept any non-null object. Each call builds
	 * a fresh JList and sets it as the scroll pane's view, replacing the previous list.
	 */
	public void caricaInformazioni()
	{
		if (dati == null)
			return;
		String esito = new String();
		
		esito=dati.elementAt(6).toString();
		DefaultListModel modelloLista = new DefaultListModel();
		// StringTokenizer yields no token between consecutive delimiters, so every token has at
		// least one character and the substring below stays in range. Example: "A\r\n\r\nB" gives
		// tokens "A\r", "\r" and "B", listed as "A", an empty row, and "B".
		StringTokenizer strTok = new StringTokenizer(esito,"\n");
		
		while (strTok.hasMoreTokens())
		{
			String strApp=strTok.nextToken();
			// drop a trailing carriage return ('\r' has hash code 13)
			if ( strApp.substring(strApp.length()-1,strApp.length()).hashCode() == 13 )
				modelloLista.addElement(strApp.substring(0,strApp.length()-1));
			else
				modelloLista.addElement(strApp);
		}
		
		JList lista = new JList(modelloLista);
		// With a white selection background and black selection text, a clicked row shows as plain
		// black on white.
		lista.setSelectionBackground(Color.white);
		lista.setSelectionForeground(Color.black);

		getJScrollPane1().setViewportView(lista);
		
		// Element 0 goes both here and to the hidden JLNumPro label below.
		getJLValoreProgressivo().setText((String)dati.elementAt(0));

		getJLAnno().setText((String)dati.elementAt(ANNO));

		getJLNumAtt().setText((String)dati.elementAt(CODICE_ATTIVITA));
		
		getJLNumPro().setText((String)dati.elementAt(0));

		getJLEsitoNote().setText(dati.elementAt(ESITO).toString());

	}

	/**
	 * Like every getter below, it creates the component on the first call and returns the cached
	 * one afterwards. A throwable during setup is passed to handleException, and the getter then
	 * returns whatever the field holds at that point.
	 */
	private javax.swing.JLabel getJLAn() 
	{
		if (ivjJLAn == null) 
		{
			try 
			{
				ivjJLAn = new javax.swing.JLabel();
				ivjJLAn.setName("JLAn");
				ivjJLAn.setText("Anno :");
				ivjJLAn.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLAn.setPreferredSize(new java.awt.Dimension(70, 30));
				ivjJLAn.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJLAn.setHorizontalAlignment(SwingConstants.CENTER);
				ivjJLAn.setOpaque(true);
				ivjJLAn.setVisible(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLAn;
	}
	private javax.swing.JLabel getJLAnno() 
	{
		if (ivjJLAnno == null) 
		{
			try 
			{
				ivjJLAnno = new javax.swing.JLabel();
				ivjJLAnno.setName("JLAnno");
				ivjJLAnno.setText("1492");
				ivjJLAnno.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLAnno.setPreferredSize(new java.awt.Dimension(50, 30));
				// Font style 1 is Font.BOLD; the value labels use it to stand apart from their
				// plain captions.
				ivjJLAnno.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLAnno.setOpaque(true);
				ivjJLAnno.setVisible(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLAnno;
	}
	private JLabel getJLAnoRil() 
	{
		if (ivjJLAnoRil == null) 
		{
			try 
			{
				ivjJLAnoRil = new JLabel();
				ivjJLAnoRil.setName("JLAnoRil");
				ivjJLAnoRil.setOpaque(true);
				ivjJLAnoRil.setText("   Anomalie rilevate");
				ivjJLAnoRil.setBackground(IConst.AZZURRO_SCURO);
				// The 800-pixel width matches the title and the footer strip, so the header spans
				// the anomaly area.
				ivjJLAnoRil.setPreferredSize(new Dimension(800, 25));
				ivjJLAnoRil.setFont(new Font("dialog", 1, 12));
				ivjJLAnoRil.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLAnoRil;
	}
	private javax.swing.JLabel getJLCodAtt() 
	{
		if (ivjJLCodAtt == null) 
		{
			try 
			{
				ivjJLCodAtt = new javax.swing.JLabel();
				ivjJLCodAtt.setName("JLCodAtt");
				ivjJLCodAtt.setText("Codice Attivita' :");
				ivjJLCodAtt.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLCodAtt.setPreferredSize(new java.awt.Dimension(100, 30));
				ivjJLCodAtt.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJLCodAtt.setHorizontalAlignment(SwingConstants.CENTER);
				ivjJLCodAtt.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLCodAtt;
	}
	private javax.swing.JLabel getJLCodFis() 
	{
		if (ivjJLCodFis == null) 
		{
			try 
			{
				ivjJLCodFis = new javax.swing.JLabel();
				ivjJLCodFis.setName("JLCodFis");
				ivjJLCodFis.setText("  Codice Fiscale :");
				ivjJLCodFis.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLCodFis.setPreferredSize(new java.awt.Dimension(100, 30));
				ivjJLCodFis.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLCodFis;
	}
	private javax.swing.JLabel getJLProgressivo() 
	{
		if (ivjJLProgressivo == null) 
		{
			try 
			{
				ivjJLProgressivo = new javax.swing.JLabel();
				ivjJLProgressivo.setName("JLProgressivo");
				ivjJLProgressivo.setText("  Progressivo :   ");
				ivjJLProgressivo.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLProgressivo.setPreferredSize(new java.awt.Dimension(100, 30));
				ivjJLProgressivo.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLProgressivo;
	}

	private JLabel getJLCodice() 
	{
		if (ivjJLCodice == null) 
		{
			try 
			{
				ivjJLCodice = new JLabel();
				ivjJLCodice.setName("JLCodice");
				ivjJLCodice.setText("XXXYYY00A00Z000");
				ivjJLCodice.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLCodice.setPreferredSize(new Dimension(130, 30));
				ivjJLCodice.setFont(new Font("dialog", 1, 12));
				ivjJLCodice.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLCodice;
	}
	private javax.swing.JLabel getJLValoreProgressivo() 
	{
		if (ivjJLValoreProgressivo == null) 
		{
			try 
			{
				ivjJLValoreProgressivo = new javax.swing.JLabel();
				ivjJLValoreProgressivo.setName("JLValoreProgressivo");
				ivjJLValoreProgressivo.setText("1");
				ivjJLValoreProgressivo.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLValoreProgressivo.setPreferredSize(new java.awt.Dimension(130, 30));
				ivjJLValoreProgressivo.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLValoreProgressivo.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLValoreProgressivo;
	}
	private JLabel getJLEsitoNote() 
	{
		if (ivjJLEsitoNote == null) 
		{
			try 
			{
				ivjJLEsitoNote = new JLabel();
				ivjJLEsitoNote.setName("JLEsitoNote");
				ivjJLEsitoNote.setText("non memorizzato");
				ivjJLEsitoNote.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				// The width is INFORMAZIONI_SIZE.width minus 50 so that, next to the 50-pixel
				// "Note" caption, the pair fills exactly one row of that width.
				ivjJLEsitoNote.setPreferredSize(new Dimension(FrmFornitura.INFORMAZIONI_SIZE.width - 50, 30));
				ivjJLEsitoNote.setFont(new Font("dialog", 1, 12));
				ivjJLEsitoNote.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLEsitoNote;
	}
	private JLabel getJLFine() 
	{
		if (ivjJLFine == null) 
		{
			try 
			{
				ivjJLFine = new javax.swing.JLabel();
				ivjJLFine.setName("JLFine");
				ivjJLFine.setOpaque(true);
				ivjJLFine.setBackground(IConst.AZZURRO_SCURO);
				ivjJLFine.setPreferredSize(new Dimension(800, 20));
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLFine;
	}
	private JLabel getJLNote() 
	{
		if (ivjJLNote == null) 
		{
			try 
			{
				ivjJLNote = new JLabel();
				ivjJLNote.setName("JLNote");
				ivjJLNote.setText("  Note :");
				ivjJLNote.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLNote.setPreferredSize(new Dimension(50, 30));
				ivjJLNote.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLNote;
	}
	private javax.swing.JLabel getJLNumAtt() 
	{
		if (ivjJLNumAtt == null) 
		{
			try 
			{
				ivjJLNumAtt = new javax.swing.JLabel();
				ivjJLNumAtt.setName("JLNumAtt");
				ivjJLNumAtt.setText("01257");
				ivjJLNumAtt.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLNumAtt.setPreferredSize(new java.awt.Dimension(60, 30));
				ivjJLNumAtt.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLNumAtt.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLNumAtt;
	}
	private javax.swing.JLabel getJLNumPro() 
	{
		if (ivjJLNumPro == null) 
		{
			try 
			{
				ivjJLNumPro = new javax.swing.JLabel();
				ivjJLNumPro.setName("JLNumPro");
				ivjJLNumPro.setText("125");
				ivjJLNumPro.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLNumPro.setPreferredSize(new java.awt.Dimension(50, 30));
				ivjJLNumPro.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLNumPro.setOpaque(true);
				// Added to the flow row but invisible; FlowLayout skips invisible components, so
				// it takes no space.
				ivjJLNumPro.setVisible(false);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLNumPro;
	}
	private JLabel getJLPro() 
	{
		if (ivjJLPro == null) 
		{
			try 
			{
				ivjJLPro = new JLabel();
				ivjJLPro.setName("JLPro");
				ivjJLPro.setText("Progressivo :");
				ivjJLPro.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLPro.setPreferredSize(new Dimension(95, 30));
				ivjJLPro.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJLPro.setHorizontalAlignment(SwingConstants.CENTER);
				ivjJLPro.setOpaque(true);
				// Hidden together with JLNumPro, so the progressivo caption and value appear only
				// once, at the start of the row.
				ivjJLPro.setVisible(false);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLPro;
	}
	private javax.swing.JLabel getJLTitolo() 
	{
		if (ivjJLTitolo == null) 
		{
			try 
			{
				ivjJLTitolo = new javax.swing.JLabel();
				ivjJLTitolo.setName("JLTitolo");
				ivjJLTitolo.setText("Informazioni sulla Posizione");
				ivjJLTitolo.setPreferredSize(new java.awt.Dimension(800, 26));
				ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
				ivjJLTitolo.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJLTitolo.setHorizontalAlignment(SwingConstants.CENTER);
				// Style 0 is Font.PLAIN; the title uses it at a larger size of 18.
				ivjJLTitolo.setFont(new java.awt.Font("dialog", 0, 18));
				ivjJLTitolo.setOpaque(true);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJLTitolo;
	}
	/**
	 * BorderLayout gives the scroll pane all space left between the header label and the 20-pixel
	 * footer strip, with 5-pixel vertical gaps between the three parts.
	 */
	private JPanel getJPAnomalie() 
	{
		if (ivjJPAnomalie == null) 
		{
			try 
			{
				ivjJPAnomalie = new JPanel();
				ivjJPAnomalie.setName("JPAnomalie");
				ivjJPAnomalie.setOpaque(false);
				BorderLayout aBorderLayout=new BorderLayout();
				aBorderLayout.setVgap(5);
				ivjJPAnomalie.setLayout(aBorderLayout);
				ivjJPAnomalie.add(getJLAnoRil(), BorderLayout.NORTH);
				ivjJPAnomalie.add(getJScrollPane1(), BorderLayout.CENTER);
				ivjJPAnomalie.add(getJLFine(), BorderLayout.SOUTH);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJPAnomalie;
	}
	private JPanel getJPInformazioni() 
	{
		if (ivjJPInformazioni == null) 
		{
			try 
			{
				ivjJPInformazioni = new JPanel();
				ivjJPInformazioni.setName("JPInformazioni");
				ivjJPInformazioni.setOpaque(false);
				BorderLayout aBorderLayout=new BorderLayout();
				aBorderLayout.setVgap(0);
				ivjJPInformazioni.setLayout(aBorderLayout);
				ivjJPInformazioni.add(getJPLabel(), BorderLayout.NORTH);
				ivjJPInformazioni.add(getJPAnomalie(), BorderLayout.CENTER);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJPInformazioni;
	}
	/**
	 * With hgap 0 and the two hidden labels skipped, the first row is 100 + 130 + 10 + 70 + 50 +
	 * 110 + 100 + 60 + 10 = 640 pixels wide. Rows are 30 high with a 10-pixel vgap, inside a
	 * preferred height of 170.
	 */
	private JPanel getJPLabel() 
	{
		if (ivjJPLabel == null) 
		{
			try 
			{
				ivjJPLabel = new JPanel();
				ivjJPLabel.setName("JPLabel");
				ivjJPLabel.setPreferredSize(new Dimension(800, 170));
				ivjJPLabel.setOpaque(false);
				FlowLayout aFlowLayout=new FlowLayout();
				aFlowLayout.setAlignment(FlowLayout.LEFT);
				aFlowLayout.setHgap(0);
				aFlowLayout.setVgap(10);
				ivjJPLabel.setLayout(aFlowLayout);
				ivjJPLabel.add(getJLProgressivo(), null);
				ivjJPLabel.add(getJLValoreProgressivo(), null);
				// Text-less labels act as fixed horizontal spacers, since the layout itself adds
				// no horizontal gap.
				JLabel indentazioneAnno=new JLabel();
				indentazioneAnno.setPreferredSize(new Dimension(10, 30));
				ivjJPLabel.add(indentazioneAnno);
				ivjJPLabel.add(getJLAn(), null);
				ivjJPLabel.add(getJLAnno(), null);
				JLabel indentazioneCodiceAttivita=new JLabel();
				indentazioneCodiceAttivita.setPreferredSize(new Dimension(110, 30));
				ivjJPLabel.add(indentazioneCodiceAttivita);
				ivjJPLabel.add(getJLCodAtt(), null);
				ivjJPLabel.add(getJLNumAtt(), null);
				JLabel indentazionePro=new JLabel();
				indentazionePro.setPreferredSize(new Dimension(10, 30));
				ivjJPLabel.add(indentazionePro);
				ivjJPLabel.add(getJLPro(), null);
				ivjJPLabel.add(getJLNumPro(), null);
				JLabel indentazione=new JLabel();
				// A spacer as wide as INFORMAZIONI_SIZE cannot share a row, so it sits on its own
				// 20-pixel row and forces the note caption and value onto the next one.
				indentazione.setPreferredSize(new Dimension(FrmFornitura.INFORMAZIONI_SIZE.width, 20));
				ivjJPLabel.add(indentazione);
				ivjJPLabel.add(getJLNote(),null);
				ivjJPLabel.add(getJLEsitoNote(), null);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJPLabel;
	}

	/**
	 * Top of the component tree: the title on top and the information panel filling the rest.
	 * Building it triggers the getters of every nested panel and label.
	 */
	private JPanel getJPPrincipale() 
	{
		if (ivjJPPrincipale == null) 
		{
			try 
			{
				ivjJPPrincipale = new JPanel();
				ivjJPPrincipale.setName("JPPrincipale");
				ivjJPPrincipale.setOpaque(false);
				BorderLayout aBorderLayout=new BorderLayout();
				ivjJPPrincipale.setLayout(aBorderLayout);
				ivjJPPrincipale.add(getJLTitolo(), BorderLayout.NORTH);
				ivjJPPrincipale.add(getJPInformazioni(), BorderLayout.CENTER);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJPPrincipale;
	}
	private javax.swing.JScrollPane getJScrollPane1() 
	{
		if (ivjJScrollPane1 == null) 
		{
			try 
			{
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}
	
	private javax.swing.JScrollPane getJScrollPane1(javax.swing.JList i_lista) 
	{
		if (ivjJScrollPane1 == null) 
		{
			try 
			{
				ivjJScrollPane1 = new javax.swing.JScrollPane(i_lista);
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}
	
	private void handleException(java.lang.Throwable descrizioneEccezione) 
	{}
	/**
	 * caricaInformazioni is called after the try block, so it runs even when building the tree
	 * threw. It relies on the getters returning the same cached label instances that are already
	 * placed in the layout.
	 */
	private void initialize() 
	{
		try 
		{
			setName("ArchiviEsterniInfoJP");
			setLayout(new BorderLayout());
			setBackground(IConst.AZZURRO_CHIARO);
			// main reuses this 784 x 480 size for its frame.
			setSize(784, 480);
			add(getJPPrincipale(), BorderLayout.CENTER);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
		caricaInformazioni();
	}
	/**
	 * Shows the panel without data in a frame, so only the initial label texts and an empty
	 * anomaly area appear.
	 */
	public static void main(java.lang.String[] args) 
	{
		try 
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			FrmInformazioni aInformazioniJP = new FrmInformazioni();
			// With the String-first add overload, "Center" places the panel in the center of the
			// content pane's BorderLayout.
			frame.getContentPane().add("Center", aInformazioniJP);
			frame.setSize(aInformazioniJP.getSize());
			frame.setVisible(true);
		} 
		catch (Throwable exception) 
		{
			// The message goes to standard error, but the stack trace goes to standard output.
			System.err.println("Eccezione occorsa in main() di JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
