/*
 * Concrete recovery that parses and builds this host's guide line, using the host name, or
 * "LocalHost" when it cannot be resolved.
 */
package modelEntity;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import modelSession.ChiaveStudio;

public class RecoverySet extends  Recovery  {


	public RecoverySet(){
		super();
	}
	
	public RecoverySet(ChiaveStudio chiaveDocumento){
		super(chiaveDocumento);
	}

	/**
	 * Opens recovery.txt in "rw" mode, which creates the file if it is absent. Scans it for the
	 * first line starting with this host's name and "*", and feeds its "*"-separated tokens to
	 * setNomeMacchina, setCodiceAttivita, setCodiceFiscale, setAnno and setNomeFile in that order.
	 * Returns null when no line matches.
	 */
	protected RigaFileGuida getRigaRecovery() throws java.io.IOException {
		String linea = "";
		String nomeMacchina = null;
		GericoRigaRecovery rigaRecovery = null;
		java.io.RandomAccessFile recovery = new java.io.RandomAccessFile(
																				PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY,
																																																													"rw");
		try {
			nomeMacchina = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException uo) {
			nomeMacchina = "LocalHost";
		}
		while ((linea = recovery.readLine()) != null) {
			if (linea.startsWith(nomeMacchina + "*")) {
				StringTokenizer st = new StringTokenizer(linea, "*");
				rigaRecovery = new GericoRigaRecovery();
				rigaRecovery.setNomeMacchina((String) st.nextElement());
				rigaRecovery.setCodiceAttivita((String) st.nextElement());
				rigaRecovery.setCodiceFiscale((String) st.nextElement());
				rigaRecovery.setAnno((String) st.nextElement());
				rigaRecovery.setNomeFile((String) st.nextElement());
				
				recovery.close();
				return rigaRecovery;
			}
		}
		recovery.close();
		return null;
	}

	/**
	 * Reads chiaveDocumento, so only instances built with a ChiaveStudio can call it, and nomeFile
	 * must already be set, as scriviRecovery does.
	 */
	public RigaFileGuida newRigaRecovery() {
		GericoRigaRecovery grc = null;
		String nomeMacchina = null;
		try {
			nomeMacchina = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException uo) {
			nomeMacchina = "LocalHost";
		}
		grc = new GericoRigaRecovery(nomeMacchina, chiaveDocumento
																						.getCodiceAttivita(), chiaveDocumento
																											.getCodiceFiscale(), String
																																									.valueOf(chiaveDocumento
																																																											.getAnno()), nomeFile);

		return grc;
	}

}
