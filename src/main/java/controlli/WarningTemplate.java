package controlli;

import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;

/**
 * Warning di somma: stessa specifica (WT*±campo..._op_valore o formula%codice&riga...)
 * e stessi messaggi di ControlloTemplate, che verifica la regola; se non e' soddisfatta
 * avvisa invece di bloccare.
 */
public class WarningTemplate extends WarningDiControllo {

	WarningTemplate(String spec_line, Hashtable componentiModel, String nomeQuadro)
	throws NonCoerenzaException {
		super(new ControlloTemplate(spec_line, componentiModel, nomeQuadro), nomeQuadro);
	}
}
