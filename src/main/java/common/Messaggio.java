package common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 *
 * classe usata per fornire un popup con differenti messaggi . Sara' possibile
 * anche mostrare la richiesta di un sì o di un no
 *
 */

public class Messaggio
{
	/**
	 * Costante che identifica il messaggio di Attenzione da parte dell'utente.
	 */
	public static final String ATTENZIONE = "W";

	/**
	 * Costante che identifica il messaggio di Errore.
	 */
	public static final String ERRORE = "E";

	/**
	 * Costante che identifica il messaggio di Informazione
	 */
	public static final String INFORMAZIONE = "I";

	/**
	 * Costante che identifica il messaggio di Domanda (che richiede la scelta
	 * del bottone si o bottone di default
	 */
	public static final String DOMANDA = "Q";

	/**
	 * Costante che dice che il risultato e correggi
	 */
	public static final int CORREGGI = 0;

	/**
	 * Costante che dice che il risultato e continua
	 */
	public static final int CONTINUA = 1;

	/**
	 * Costante che dice che il risultato e ok
	 */
	public static final int OK = 0;

	/**
	 * Costante che dice che il risultato e SI
	 */
	public static final int SI = 0;

	/**
	 * Costante che dice che il risultato e NO
	 */
	public static final int NO = 1;

	/**
	 * Costante che dice che il risultato e Congruita'
	 */
	public static final int CONGRUITA = 0;

	/**
	 * Costante che dice che il risultato e Marginalita'
	 */
	public static final int MARGINALITA = 1;

	/**
	 * Costante che dice che il risultato e Non Salvare
	 */
	public static final int NON_SALVARE = 2;

	/**
	 * Absolute path of a file named " " in the working directory, with the space trimmed off. For
	 * example "/opt/app/ " becomes "/opt/app/", so "immagini" is appended without adding a
	 * separator.
	 */
	protected final String PATH_APPLICAZIONE = new File(" ").getAbsolutePath().trim();
	protected final String SEPARATORE = System.getProperty("file.separator");

	/**
	 * Qui viene inserita l'icona di errore, da utilizzare quando lanciaMessaggio
	 * riceve il messaggio di tipo ERRORE.
	 */
	private String ICONA_ERRORE = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "errore.gif";

	/**
	 * Qui viene inserita l'icona di attenzione, da utilizzare quando lanciaMessaggio
	 * riceve il messaggio di tipo ATTENZIONE.
	 */
	private String ICONA_ATTENZIONE = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "attenz.gif";

	/**
	 * Qui viene inserita l'icona di informazione, da utilizzare quando lanciaMessaggio
	 * riceve il messaggio di tipo INFORMAZIONE.
	 */
	private String ICONA_INFORMAZIONE = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "info.gif";

	/**
	 * Qui viene inserita l'icona di domanda, da utilizzare quando lanciaMessaggio
	 * riceve il messaggio di tipo domanda.
	 */
	private String ICONA_DOMANDA = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "domanda.gif";

	/**
	 * Set only by the Vector overload of lanciaMessaggio. The single-string overload passes its
	 * parent straight to JOptionPane.
	 */
	private Component componentParent = null;

	/**
	 * questo array contiene le label da mostrare sui bottoni
	 */
	private String[] bottoni = null;

	/**
	 * questo è il valore di default selezionato (è una delle label dei bottoni
	 */
	private String bottoneSelezionato = null;

	/**
	 * questo è l'icona da mostrare nel popup con il messaggio
	 */
	private Icon icona = null;

	/**
	 * titolo della finestra del popup
	 */
	private String titolo = null;

	/**
	 * determina quali bottoni mostrare (default=YES e NO)
	 */
	private int option;

	/**
	 * contiene il tipo del messaggio di errore: tipo d'errore:
	 * W attenzione inserimento, solo conferma
	 * E errore bloccante, solo ok
	 * I messaggio informativo , solo ok
	 * Q messaggio domanda con bottoni si no
	 * C riepilogo dati anomali ritrovati
	 */
	private String tipoMessaggio;

	/**
	 * lunghezza massima del messaggio per ogni riga (default 80)
	 */
	private int lunghezzaRiga = 80;

	/**
	 * lunghezza minima della finestra del popup
	 */
	private int lunghezzaMinima = 0;

	/**
	 * inserisce il componente jScrollPane tra le opzioni della finestra di
	 * messaggio
	 *
	 * @param vettoreDescrizioniFinali
	 *                contiene il messaggio formattato
	 * @return javax.swing.JScrollPane nella quale e inserita la lista contenente
	 *         il messaggio
	 */
	private JScrollPane creaLista(String[] vettoreDescrizioniFinali)
	{
		try
		{
			JList listaErrori = null;
			listaErrori = new JList(vettoreDescrizioniFinali);
			// la lista non riceve il focus
			listaErrori.setRequestFocusEnabled(false);
			// la lista avrà lo stesso colore di sfondo del resto della finestra
			listaErrori.setBackground(new Color(236, 233, 216));
			// Uses the same colour as the background, so a clicked row shows no highlight.
			listaErrori.setSelectionBackground(new Color(236, 233, 216));
			JScrollPane pannelloScroll = new JScrollPane();
			listaErrori.setVisibleRowCount(15);
			// Up to 15 rows, the list is sized to its content and has no border. Beyond 15, 15
			// rows stay visible and the rest scrolls.
			if (vettoreDescrizioniFinali.length <= 15)
			{
				listaErrori.setVisibleRowCount(vettoreDescrizioniFinali.length);
				EmptyBorder eb = new EmptyBorder(new Insets(0, 0, 0, 0));
				pannelloScroll.setBorder(eb);
			}
			pannelloScroll.setViewportView(listaErrori);
			return pannelloScroll;
		} catch (Throwable e)
		{
			return null;
		}
	}

	/**
	 * formatta con righe di lunghezza massima lunghezzaRiga il messaggio inviato
	 * al popup
	 *
	 * @param messaggio
	 *                da formattare
	 * @return nuovo array formattato
	 */
	private String[] formattaMessaggio(String[] messaggio, int lungRiga)
	{
		// Wraps each line at the last space at or before index lungRiga. Example with lungRiga 50:
		// a 70-character line whose last such space is at index 47 yields a 47-character row. The
		// next row is the 22 characters from index 48 on, so the space itself is dropped.
		String[] mess = (String[]) null;
		int inizio = 0;
		String riga = null;

		mess = messaggio;

		// per prima cosa inserisco nel vector tutte le righe
		// del messaggio da stampare

		Vector messaggioFormattato = new Vector(1, 1);

		// formattazione
		for (int j = 0; j < mess.length; j++)
		{
			inizio = 0;
			riga = mess[j];
			// An empty input line adds no row. A null element throws.
			while (riga.length() > 0)
			{
				riga = riga.substring(inizio);
				if (riga.length() <= lungRiga)
				{
					messaggioFormattato.addElement(riga);
					break;
				}
				inizio = lungRiga;
				// charAt(lungRiga) is within range here, because this point is reached only when
				// the line is longer than lungRiga.
				for (inizio = lungRiga; riga.charAt(inizio) != ' ' && inizio != 0; inizio--)
				{
				}
				// With no space to break at, the cut falls at lunghezzaRiga - 10, which uses the
				// field, not the parameter.
				if (inizio <= 0)
					inizio = lunghezzaRiga - 10;
				// inserisco nel vector la sequenza di caratteri che contiene
				// il pezzo di riga
				messaggioFormattato.addElement(riga.substring(0, inizio));
				// posiziono l'indice iniziale alla posizione successiva
				inizio++;
			}
		}
		// al termine di tutto aggiungo un riga vuota alla fine di tutti i messaggi
		messaggioFormattato.addElement(lineaVuota(lunghezzaMinima));

		String[] messReturn = new String[messaggioFormattato.size()];
		int i = 0;
		for (i = 0; i < messaggioFormattato.size(); i++)
		{
			messReturn[i] = (String) messaggioFormattato.elementAt(i);
		}

		return messReturn;
	}

	/**
	 * in base alla dimensione del messaggio imposta lunghezzaRiga (80 o 50)
	 * e in base al tipo del messaggio icona, titolo e bottoni
	 *
	 * @param message
	 *                contenente il messaggio originale
	 */
	private void impostaMessaggio(Vector message)
	{
		try
		{
			// Both callers pass an empty vector (the Vector overload clears it first), so this
			// always sets 50. Type C then raises it to 70.
			if (message.size() > 2)
				// modifico la lunghezza di base della stringa per le finestre
				// modeste
				lunghezzaRiga = 80;
			else
				lunghezzaRiga = 50;
			// An unknown type keeps the icon, title and buttons from the previous call on this
			// instance. Before any call, titolo is null, so the length call below throws into the
			// empty catch and lunghezzaMinima stays unchanged.
			if (tipoMessaggio.equals(ATTENZIONE))
			{
				icona = new ImageIcon(ICONA_ATTENZIONE);
				titolo = "Attenzione";
				// The button order fixes the returned index: Correggi is 0 (CORREGGI) and Continua
				// is 1 (CONTINUA).
				bottoni = new String[]
				{ "Correggi", "Continua" };
				bottoneSelezionato = "Correggi";
			} else if (tipoMessaggio.equals(ERRORE))
			{
				icona = new ImageIcon(ICONA_ERRORE);
				titolo = "Errore";
				bottoni = new String[]
				{ "  Ok  " };
				bottoneSelezionato = "  Ok  ";
			} else if (tipoMessaggio.equals("M"))
			{
				icona = new ImageIcon(ICONA_DOMANDA);
				titolo = "Domanda";
				// Indexes 0, 1 and 2 match CONGRUITA, MARGINALITA and NON_SALVARE.
				bottoni = new String[]
				{ "Congruita'", "Marginalita'", "Non Salvare" };
				bottoneSelezionato = "Congruita'";
			} else if (tipoMessaggio.equals(INFORMAZIONE))
			{
				icona = new ImageIcon(ICONA_INFORMAZIONE);
				titolo = "Informazione";
				bottoni = new String[]
				{ "  Ok  " };
				bottoneSelezionato = "  Ok  ";
			} else if (tipoMessaggio.equals(DOMANDA))
			{
				icona = new ImageIcon(ICONA_DOMANDA);
				titolo = "Domanda";
				bottoni = new String[]
				{ "  Si  ", "  No  " };
				bottoneSelezionato = "  Si  ";
			} else if (tipoMessaggio.equals("C"))
			{
				icona = new ImageIcon(ICONA_ATTENZIONE);
				titolo = "Riepilogo dati anomali riscontrati";
				bottoni = new String[]
				{ "  Ok  " };
				bottoneSelezionato = "  Ok  ";
				lunghezzaRiga += 20;
			} else if (tipoMessaggio.equals("A"))
			{
				icona = new ImageIcon(ICONA_ATTENZIONE);
				titolo = "Attenzione";
				bottoni = new String[]
				{ "Procedi", "Annulla" };
				bottoneSelezionato = "Procedi";
			}
			// This is a separate if, outside the chain, but S matches none of the branches above,
			// so the result is the same. Here Non Salvare is index 1, not NON_SALVARE (2).
			if (tipoMessaggio.equals("S"))
			{
				icona = new ImageIcon(ICONA_ATTENZIONE);
				titolo = "Attenzione";
				bottoni = new String[]
				{ "Correggi", "Non Salvare" };
				bottoneSelezionato = "Correggi";
			}
			lunghezzaMinima = titolo.length() + 40;
		} catch (Throwable e)
		{
		}
	}

	/**
	 * permette di mostra il popup in base al messaggio formattato
	 *
	 * @param parentComponent
	 *                e il componente da far precedere al popup
	 * @param message
	 *                e l'array contenente il tipo e il messaggio
	 * @return il valore ok,yes o no in base alle scelte
	 */
	public int lanciaMessaggio(Component parentComponent, String[] message)
	{
		// Element 0 is the type code and the rest are message lines, the same layout the Vector
		// overload expects.
		Vector v = new Vector();
		for (int i = 0; i < message.length; i++)
		{
			v.addElement(message[i]);
		}

		return lanciaMessaggio(parentComponent, v);
	}

	/**
	 * permette di mostra il popup in base al messaggio formattato
	 *
	 * @param parentComponent
	 *                e il componente da far precedere al popup
	 * @param message
	 *                e il vector contenente il tipo e il messaggio
	 * @return il valore ok,yes o no in base alle scelte
	 */
	public int lanciaMessaggio(Component parentComponent, Vector message)
	{
		String[] messaggio = null;
		String[] messaggioFormattato =
		{ "" };

		componentParent = parentComponent;
		// An empty vector skips setup. The dialog then shows a single empty row with whatever
		// title and buttons the instance already holds.
		if (message.size() > 0)
		{
			messaggio = vectorToArray(message);
			// Empties the caller's vector. A caller that reuses it must refill it.
			message.removeAllElements();
			impostaMessaggio(message);
			messaggioFormattato = formattaMessaggio(messaggio, lunghezzaRiga);
		}
		JScrollPane js = creaLista(messaggioFormattato);
		// Reopens the dialog on close, so this overload returns only a button index.
		return showOptionDialog(js);

	}

	/**
	 * permette di mostra il popup in base al messaggio formattato
	 *
	 * @param parentComponent
	 *                e il componente da far precedere al popup
	 * @param message
	 *                e il testo del messaggio
	 * @param tipoMess
	 *                e il tipo del messaggio
	 * @return il valore ok,yes o no in base alle scelte
	 */
	public int lanciaMessaggio(Component parentComponent, String message, String tipoMess)
	{
		String[] messaggio = new String[1];
		String[] messaggioFormattato = null;

		tipoMessaggio = tipoMess;
		messaggio[0] = message;
		impostaMessaggio(new Vector());
		messaggioFormattato = formattaMessaggio(messaggio, lunghezzaRiga);
		JScrollPane js = creaLista(messaggioFormattato);
		// Calls JOptionPane directly instead of showOptionDialog, so closing the window returns -1
		// (JOptionPane.CLOSED_OPTION) here. option is never assigned and stays 0. With a non-null
		// bottoni array, the labels shown come from bottoni.
		return JOptionPane.showOptionDialog(parentComponent, js, titolo, option, JOptionPane.ERROR_MESSAGE, icona, bottoni, bottoneSelezionato);

	}

	/**
	 * Metodo che ritorna una stringa di spazi di lunghezza minLength
	 *
	 * @param minLength
	 *                intero che rappresenta la quantita di spazi da inserire
	 * @return stringa costituita da minLength spazi
	 */
	private String lineaVuota(int minLength)
	{
		// lunghezzaMinima is the title length + 40; for example "Attenzione" gives 50 spaces. This
		// blank row sets the minimum width of the list. A negative length throws.
		char[] s = new char[minLength];
		for (int i = 0; i < minLength; i++)
		{
			s[i] = ' ';
		}
		return String.valueOf(s);
	}

	/**
	 * metodo di collaudo
	 *
	 * @param args
	 */
	public static void main(String[] args)
	{
		Messaggio msg = new Messaggio();
		Vector vettoreMessaggi = new Vector(1, 1);
		String[] risultato = (String[]) null;
		// Type C with one short line: the list shows that row plus the blank width row.
		String tipo = "C";
		Vector v = new Vector();
		String messaggio1 = "- Base in";
		String messaggio2 = "- la somma delle percentuali da A01 a A018 deve ess 100";
		String messaggio3 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		String messaggio4 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		String messaggio5 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		String messaggio6 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		vettoreMessaggi.addElement(tipo);
		vettoreMessaggi.addElement(messaggio1);
		msg.lanciaMessaggio(null, vettoreMessaggi);
		System.exit(0);
	}

	/**
	 * metodo che chiama la OptionDialog con jScrollPane e icona
	 *
	 * @param js
	 *                javax.swing.JScrollPane da iniettare come componente della
	 *                optiondialog
	 * @return int del bottone premuto
	 */
	private int showOptionDialog(Object js)
	{
		int ritorno = 0;

		// la finestra viene riproposta finche' non viene premuto un bottone
		while ((ritorno = JOptionPane.showOptionDialog(componentParent, js, titolo, option, JOptionPane.ERROR_MESSAGE, icona, bottoni, bottoneSelezionato)) == -1)
		{
		}

		// Always a button index, never -1.
		return ritorno;
	}

	/**
	 * converte il vector ricevuto in un array di stringhe; il primo elemento
	 * e il tipo del messaggio
	 *
	 * @param messaggio
	 *                vector da trasformare in array
	 * @return String[] array di stringhe ottenuto dal vector
	 */
	private String[] vectorToArray(Vector messaggio)
	{
		// One slot fewer than the vector, because element 0 is the type. The caller ensures there
		// is at least one element. Elements that are not Strings throw ClassCastException.
		String[] messaggioConParametri = new String[messaggio.size() - 1];
		Enumeration en = messaggio.elements();
		tipoMessaggio = (String) en.nextElement();
		int i = 0;
		while (en.hasMoreElements())
		{
			messaggioConParametri[i] = (String) en.nextElement();
			i++;
		}
		return messaggioConParametri;
	}
}
