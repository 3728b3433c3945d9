package controlli;

import java.util.Hashtable;

/**
 * Warning sui consumi (professionisti): come WarningCV, avvisa se la somma
 * con segno dei campi e' negativa. Specifica: WCS*±campo...%codice&riga...
 */
public class WarningConsumi extends WarningCV {

	WarningConsumi(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		super(spec_line, componentiModel, nomeQuadro);
		testo = "-- I consumi risultano negativi.";
	}
}
