package libreria.view;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import libreria.util.MyStringBuffer;

/***********************************************************************************************************************
 * @ingroup libreria.view
 **********************************************************************************************************************/
public class MyOptionPane {
	/**
	 * This prefix is static and shared by every icon lookup in every dialog. It is glued directly
	 * in front of the icon name.
	 */
	private static String path = "";

	/**
	 * Costruttore privato per fare in modo che non si possa istanziare tale
	 * classe
	 */
	private MyOptionPane() {
	}

	/**
	 * Stabilisce se nell'array v c'e' l'elemento s.
	 */
	private static boolean contains(String[] v, String s) {
		// Matching ignores case. v must not be null, and a null s throws.
		for (int i = 0; i < v.length; i++) {
			if (s.equalsIgnoreCase(v[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Questa funzione carica l'immagine specificata in iconName per la
	 * classe passata nel param parentComponent.
	 * 
	 * @param parentComponent
	 *            la classe da cui carica l'immagine iconName.
	 * @param iconName
	 *            il nome dell'icona da caricare partendo dalla cartella in
	 *            cui risiede la classe parentComponent
	 * @return l'imaginIcon dell'icona da caricare.
	 */
	private static ImageIcon getImageIcon(Component parentComponent,
			String iconName) {
		ImageIcon icon = null;
		// Sostituisco i backslash con slash
		iconName = new MyStringBuffer(iconName).replace("\\", "/").toString();
		URL imgURL = null;
		// With a null parent no icon is loaded. JOptionPane then falls back to the look-and-feel
		// icon for the message type.
		if (parentComponent != null) {
			// The backslash replacement turns "\\question" into "/question". With an empty path,
			// Class.getResource then resolves "/question.gif" from the classpath root. A name
			// without a leading separator, such as "information", resolves inside the package of
			// parentComponent's class.
			imgURL = parentComponent.getClass().getResource(
					path + iconName + ".gif");

		}
		if (imgURL != null) {
			icon = new ImageIcon(imgURL);
		}
		return icon;
	}

	public static String getPath() {
		return path;
	}

	/**
	 * Imposta il path dove cercare le icone.
	 * 
	 * @param newPath
	 */
	public static void setPath(String newPath) {
		path = newPath;
	}

	public static int showConfirmDialog(Component parentComponent,
			String message) {
		return showConfirmDialog(parentComponent, message,
				"Selezionare una opzione", JOptionPane.YES_NO_CANCEL_OPTION);
	}

	public static int showConfirmDialog(Component parentComponent,
			String message, String title, Object[] options) {
		Component component = null;
		Icon icon = null;
		if (parentComponent != null) {
			if (parentComponent instanceof Window) {
				component = parentComponent;
			} else {
				// The dialog is owned by the enclosing window rather than the component.
				// windowForComponent returns null for a component outside any window, which
				// centres the dialog on screen.
				component = SwingUtilities.windowForComponent(parentComponent);
			}
			icon = getImageIcon(parentComponent, "\\question");
		}
		// Because an options array is supplied, the buttons come from options and YES_NO_OPTION
		// does not limit them. options must hold at least one entry, since options[0] is the
		// default. The result is the index of the pressed button, or -1 when the dialog is closed.
		return JOptionPane.showOptionDialog(component, message, title,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, icon, options, options[0]);

	}

	public static int showConfirmDialog(Component parentComponent,
			String message, String title, int optionType) {
		int retorno = 0;
		Object[] options = (Object[]) null;
		// The returned index follows these arrays. For example, with YES_NO_CANCEL "Si" gives 0,
		// "No" gives 1, "Annulla" gives 2, and closing gives -1. Any unknown optionType shows a
		// single "Ok".
		switch (optionType) {
		case JOptionPane.YES_NO_OPTION: // JOptionPane.YES_NO_OPTION
			options = new Object[] { "Si", "No" }; // if yes -> 0 else 1
			break;

		case JOptionPane.YES_NO_CANCEL_OPTION: // JOptionPane.YES_NO_CANCEL_OPTION
			options = new Object[] { "Si", "No", "Annulla" }; // if yes -> 0
			// else 1 else 2
			break;

		case JOptionPane.OK_CANCEL_OPTION: // JOptionPane.OK_CANCEL_OPTION
			options = new Object[] { "Ok", "Annulla" }; // if yes -> 0 else 1
			break;

		default:
			options = new Object[] { "Ok" }; // if ok -> 0
		}
		retorno = showConfirmDialog(parentComponent, message, title, options);

		return retorno;
	}

	/**
	 * Mostra il messaggio di errore. <br/>
	 * Con titolo di default e icona di default.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio.
	 * @param message
	 *            messaggio da mostrare.
	 */
	public static void showErrorMessageDialog(Component parentComponent,
			String message) {
		showErrorMessageDialog(parentComponent, message, "Errore");
	}

	/**
	 * Mostra in messaggio di errore.<br/>
	 * Con icona di default.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio.
	 * @param message
	 *            messaggio da mostrare.
	 * @param title
	 *            titolo della finestra di messaggio.
	 */
	public static void showErrorMessageDialog(Component parentComponent,
			String message, String title) {
		showMessageDialog(parentComponent, message, title,
				JOptionPane.ERROR_MESSAGE, "\\error");
	}

	/**
	 * In metodo completo.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio.
	 * @param message
	 *            messaggio da mostrare.
	 * @param title
	 *            titolo della finestra di messaggio.
	 * @param iconName
	 *            nome dell'icona (va messo il nome delle icone a partire dal
	 *            pacchetto in cui risiede la classe classe)<br/>
	 *            Esempio:<br/>
	 *            libreria.view.MyIternalFrame -> \\error.gif dove il gif puo'
	 *            essere uno qualsaisi
	 */
	public static void showErrorMessageDialog(Component parentComponent,
			String message, String title, String iconName) {
		showMessageDialog(parentComponent, message, title,
				JOptionPane.ERROR_MESSAGE, iconName);
	}

	/**
	 * Funzione che mostra il messaggio passato dal usuario.<br/>
	 * Il titolo di default e icona di default.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio.
	 * @param message
	 *            messaggio da mostrare.
	 */
	public static void showInformationMessageDialog(Component parentComponent,
			String message) {
		showInformationMessageDialog(parentComponent, message, "Informazione");
	}

	/**
	 * Funzione che mostra il messaggio passato dal usuario.<br/>
	 * Con icona di default.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio..
	 * @param message
	 *            messaggio da mostrare.
	 * @param title
	 *            titolo della finestra di messaggio.
	 */
	public static void showInformationMessageDialog(Component parentComponent,
			String message, String title) {
		showMessageDialog(parentComponent, message, title,
				JOptionPane.INFORMATION_MESSAGE, "information");
	}

	public static String[] showInputDialog(Component parentComponent,
			String[] message) {
		return showInputDialog(parentComponent, message, (String[]) null);
	}

	public static String[] showInputDialog(Component parentComponent,
			String[] message, String[] passwordTextField) {
		return showInputDialog(parentComponent, message, passwordTextField,
				getImageIcon(parentComponent, "\\question"));
	}

	public static String[] showInputDialog(Component parentComponent,
			String[] message, String[] passwordTextField, Icon icon) {
		// A null or empty message shows nothing and returns null, the same result as pressing
		// Annulla.
		if (message != null && message.length > 0) {

			JLabel[] labels = new JLabel[message.length];
			JTextField[] textFields = new JTextField[message.length];
			for (int i = 0; i < message.length; i++) {
				labels[i] = new JLabel(message[i]);
				// A field becomes a password field when its label equals an entry of
				// passwordTextField, ignoring case.
				if (passwordTextField != null && passwordTextField.length > 0
						&& contains(passwordTextField, message[i])) {
					textFields[i] = new JPasswordField();
				} else {
					textFields[i] = new JTextField();
				}
			}
			// Labels and fields alternate in the array. For example, two messages give [label0,
			// field0, label1, field1].
			Object[] componenti = new Object[message.length * 2];
			for (int i = 0; i < componenti.length; i += 2) {
				componenti[i] = labels[i / 2];
				componenti[i + 1] = textFields[i / 2];
			}
			// Unlike the other dialogs, this one is positioned on parentComponent itself, not on
			// its window.
			int tastoPremuto = JOptionPane
					.showOptionDialog(parentComponent, componenti,
							"Inserimento dati...",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.QUESTION_MESSAGE, icon,
							new String[] { "OK", "Annulla" }, "OK");
			// Only "OK" (index 0) returns values. "Annulla" (1) and closing the dialog (-1) both
			// return null.
			if (tastoPremuto == 0) {
				String[] values = new String[textFields.length];
				for (int i = 0; i < values.length; i++) {
					values[i] = textFields[i].getText();
				}
				return values;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public static String[] showInputDialog(Component parentComponent,
			String[] message, String[] passwordTextField, String iconName) {
		return showInputDialog(parentComponent, message, passwordTextField,
				getImageIcon(parentComponent, iconName));
	}

	public static String[] showInputDialog(Component parentComponent,
			String[] message, Icon icon) {
		return showInputDialog(parentComponent, message, null, icon);
	}

	public static String[] showInputDialog(Component parentComponent,
			String[] message, String iconName) {
		return showInputDialog(parentComponent, message, null, iconName);
	}

	/**
	 * Mostra la finestra di messaggio all'utente.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio.
	 * @param message
	 *            messaggio da mostrare.
	 * @param title
	 *            titolo della finestra di messaggio.
	 * @param messageType
	 *            tipo di messaggio.
	 * @param iconName
	 *            nome dell'icona (va messo il nome delle icone a partire dal
	 *            pacchetto in cui risiede la classe classe)<br/>
	 *            Esempio:<br/>
	 *            libreria.view.MyIternalFrame -> \\error.gif dove il gif puo'
	 *            essere uno qualsaisi.
	 */
	private static void showMessageDialog(Component parentComponent,
			String message, String title, int messageType, String iconName) {
		Component component = null;
		Icon icon = null;
		if (parentComponent != null) {
			if (parentComponent instanceof Window) {
				component = parentComponent;
			} else {
				component = SwingUtilities.windowForComponent(parentComponent);
			}
			icon = getImageIcon(parentComponent, iconName);
		}
		// The window cursor is set back to the default before the modal dialog blocks, so any busy
		// cursor on it is replaced.
		if (component != null) {
			component.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		JOptionPane.showMessageDialog(component, message, title,
				messageType, icon);
	}

	public static void showQuestionMessageDialog(Component parentComponent,
			String message) {
		showQuestionMessageDialog(parentComponent, message, "Domanda");
	}

	public static void showQuestionMessageDialog(Component parentComponent,
			String message, String title) {
		showMessageDialog(parentComponent, message, title,
				JOptionPane.QUESTION_MESSAGE, "question");
	}

	/**
	 * Mostra un messaggio di avviso all'utilizzatore.<br/>
	 * Il titolo e' settato di default a: Attenzione.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio.
	 * @param message
	 *            messaggio da mostrare.
	 */
	public static void showWarningMessageDialog(Component parentComponent,
			String message) {
		showWarningMessageDialog(parentComponent, message, "Attenzione");
	}

	/**
	 * Mostra un messaggio di avviso all'utilizzatore.<br/>
	 * Con icona di default.
	 * 
	 * @param parentComponent
	 *            il componente usato per posizionare il messaggio.
	 * @param message
	 *            messaggio da mostrare.
	 * @param title
	 *            titolo della finestra di messaggio.
	 */
	public static void showWarningMessageDialog(Component parentComponent,
			String message, String title) {
		showMessageDialog(parentComponent, message, title,
				JOptionPane.WARNING_MESSAGE, "warning");
	}
}
