/*
 * Runs the parameter calculation for one position. It resets the calculation fields to their
 * defaults and checks the activity code and the entered data. It then renames the keys of the
 * position's field table to the names the calculation expects and hands the table to
 * ScriviFileCalcolo, which writes the input file, calls the C calculation and runs the
 * post-calculation checks. eseguiCalcolo is the interactive path, with cursor, status bar,
 * messages and the result view; eseguiCalcoloInvisibile runs the same core silently and returns
 * the Congruita value or "-1". For contributor type "2" the signed P01302 bean is swapped for an
 * unsigned one before the run and put back afterwards. The shared state is the campi table of
 * posizioneModel, which every return after the swap converts back to the old key names.
 */
package calcolo;

import zaldaNo.ControlloFormaleException;
import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import controller.MainCtrl;
import controller.PosizioneCtrl;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.PosizioneSet;

import modelSession.Posizione;

public class CalcoloParametri
{
	/**
	 * Position being calculated; its campi table is replaced by the forward-converted table during
	 * a run and set back through creaHashCorrispondenzaInversa afterwards.
	 */
	private Posizione posizioneModel = null;
	private MainCtrl owner = null;
	/**
	 * Receives the result view through aggiungiControllerPerEsito and is also passed as an element
	 * of the argument vector built for it.
	 */
	private PosizioneCtrl posizioneCtrl = null;
	public CalcoloParametri(final MainCtrl mc, Posizione posizione, final PosizioneCtrl pos)
	{
		owner = mc;
		posizioneModel = posizione;
		posizioneCtrl = pos;
	}
	public void eseguiCalcolo(final boolean par_bVisualizzaWarning, boolean isStampa)
			throws FileEccezioni
	{
		// Switch to the busy cursor and the red status message; the failure branches below undo
		// this with cambiaCursore(0, ...) and restoreStatusBar().
		common.MetodiUtili.cambiaCursore(3, MainCtrl.getFinestra());
		MainCtrl.getFinestra().updateStatusBar(Color.red, "Calcolo in corso... attendere");
		// Defaults and the activity-code check run before any field is renamed, so a FileEccezioni
		// here only needs the cursor and status bar reset before it is rethrown to the caller.
		try
		{
			// imposta valori calcolo di default
			impostaValoriCalcoloDefault();
			// controllo codice attivita' escluso
			if (!verificaCodiceAttivitaEscluso(true))
				return;
		}
		catch (final FileEccezioni fe)
		{
			common.MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
			MainCtrl.getFinestra().restoreStatusBar();
			throw fe;
		}
		// esegui i controlli di validita' dei dati immessi prima di effettuare
		// il calcolo.
		if (!eseguiControlliPreCalcolo(!isStampa))
		{
			// Validation failed; eseguiControlliPreCalcolo has already shown the errors unless
			// printing (it receives !isStampa), so only the UI state is reset here.
			common.MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
			MainCtrl.getFinestra().restoreStatusBar();
			return;
		}
		// Warnings are shown only when requested and not printing; the vector gets "W" inserted at
		// index 0 before it is handed to Messaggio, the same pattern used with "C" for the error
		// list.
		if (par_bVisualizzaWarning && !isStampa)
		{
			if (posizioneModel.getVecMsgWarning() != null
					&& posizioneModel.getVecMsgWarning().size() > 0)
			{
				final Vector vettoreMessaggioWarning = posizioneModel.getVecMsgWarning();
				vettoreMessaggioWarning.insertElementAt("W", 0);
				new common.Messaggio().lanciaMessaggio(MainCtrl.getFinestra(),
						vettoreMessaggioWarning);
			}
		}
		// Key values are read before the table is swapped; sTipologiaContribuente is the tipo
		// reddito as text, e.g. 2 becomes "2", which selects the P01302 handling and the VAT
		// formula below.
		final String sModelloDichiarazione = posizioneModel.getChiave().getModelloDic().trim();
		final String sTipologiaContribuente = Integer.toString(posizioneModel.getChiave()
				.getTipoReddito());
		final boolean bValutaInEuro = posizioneModel.getChiave().getEuro();
		// prima di eseguire il calcolo devo normalizzare il contenuto del campo
		// P01302
		ValutaNumericModelConSegno valoreNonSterilizzatoCampoP01302 = null;
		// Only type "2" goes through the P01302 handling. The original signed bean is kept in
		// valoreNonSterilizzatoCampoP01302 so normalizzazioneCampoP01302PostCalcolo can put it
		// back after the calculation, whatever the outcome.
		if (sTipologiaContribuente.equals("2"))
		{
			// Gestione del valore del campo P01302 prima del calcolo
			// recupero il riferimento all'oggetto GericoModel del campo
			// P01302 per verificarne il valore
			final Object objP01302_1 = posizioneModel.getCampi().get("P01302");
			// If P01302 is missing or not a signed model the calculation is skipped; this happens
			// before any key conversion, so the table is still in its original form.
			if (!(objP01302_1 instanceof ValutaNumericModelConSegno))
				return;
			valoreNonSterilizzatoCampoP01302 = (ValutaNumericModelConSegno) posizioneModel
					.getCampi().get("P01302");
			try
			{
				// Replaces P01302 and sets P01303 in the table in place; on failure the saved
				// signed bean is put back, ignoring any error from that restore, and the run is
				// abandoned.
				normalizzazioneCampoP01302PerCalcolo(posizioneModel.getCampi());
			}
			catch (final FileEccezioni fe)
			{
				try
				{
					normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(),
							valoreNonSterilizzatoCampoP01302);
				}
				catch (final FileEccezioni eccezioni)
				{
				}
				return;
			}
		}
		// converto l'hash ottenuta dagli oggetti dei beans perche' non tutti i
		// nomi
		// dei campi hanno la stessa chiave dell'hash utilizzata per il calcolo
		final Hashtable corrispondenza = creaHashCorrispondenza();
		// Forward conversion: each key listed in creaHashCorrispondenza is moved two rows ahead
		// (e.g. P02101 to P02301, P05202 to P05402), and zero beans are added under P02101 and
		// P02201; the result has to go back through creaHashCorrispondenzaInversa before
		// returning.
		Hashtable nuova = new Hashtable();
		nuova = convertiInFormatoAttuale(posizioneModel.getCampi(), corrispondenza);
		// sostituisco la nuova hastable al posto di quella vecchia
		posizioneModel.setCampi(nuova);
		// ScriviFileCalcolo works on the converted table together with the model, the contributor
		// type, the euro flag and the main window.
		final ScriviFileCalcolo calcola = new ScriviFileCalcolo(sModelloDichiarazione,
				sTipologiaContribuente, posizioneModel.getCampi(), MainCtrl.getFinestra(),
				bValutaInEuro);
		// scrittura del file di input per il calcolo
		boolean bVisualizzareWarning;
		try
		{
			// Write the input file, then invoke the C calculation; a failure in either lands in
			// the same catch, which restores P01302 for type "2", resets the UI and converts the
			// table back.
			calcola.scriviFileLunghezza600();
			posizioneModel.getChiave();
			calcola.richiamaCalcoloInC();
			// Warnings from the post-calculation checks are requested only when not printing.
			bVisualizzareWarning = !isStampa;
		}
		catch (final FileEccezioni fe)
		{
			if (sTipologiaContribuente.equals("2"))
			{
				try
				{
					normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(),
							valoreNonSterilizzatoCampoP01302);
				}
				catch (final FileEccezioni eccezioni)
				{
				}
			}
			common.MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
			MainCtrl.getFinestra().restoreStatusBar();
			// Convert back from nuova so the position keeps its old key names after a failed run.
			posizioneModel.setCampi(convertiInFormatoVecchio(nuova, creaHashCorrispondenzaInversa()));
			return;
		}
		// esecuzione controlli post calcolo
		try
		{
			// When the post-calculation checks pass, the results are copied into the table, P01302
			// is restored for type "2", and the VAT normalization decides whether a warning
			// accompanies the result view.
			if (calcola.eseguiControlliPostCalcolo(bVisualizzareWarning))
			{
				// Copy the calculation output into the table before the VAT normalization and the
				// result view read from it.
				calcola.copiaDatiCalcoloInHashTableCampi();
				if (sTipologiaContribuente.equals("2"))
				{
					// Gestione del valore del campo P01302 dopo il calcolo
					try
					{
						normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(),
								valoreNonSterilizzatoCampoP01302);
					}
					catch (final FileEccezioni fe)
					{
						// A failed restore aborts without showing results: an error message is
						// shown unless printing, and the table is converted back from nuova.
						common.MetodiUtili.cambiaCursore(0,
								MainCtrl.getFinestra());
						final common.Messaggio msgBox = new common.Messaggio();
						if (!isStampa)
						{
							msgBox.lanciaMessaggio(MainCtrl.getFinestra(),
									"Il salvataggio non e' stato effettuato.", "E");
						}
						posizioneModel.setCampi(convertiInFormatoVecchio(nuova, creaHashCorrispondenzaInversa()));
						return;
					}
					// fine gestione
					bVisualizzareWarning = normalizzazioneAliquotaIva("2");
				}
				else
				{
					// Type "1" uses the Q-field VAT formula; for type "2" the branch above calls
					// the same method with "2". In both cases the returned diagnostic flag
					// replaces the earlier !isStampa value before visualizzaRisultati.
					bVisualizzareWarning = normalizzazioneAliquotaIva("1");
				}
				// visualizza l'esito del calcolo
				visualizzaRisultati(sTipologiaContribuente, bVisualizzareWarning,
						isStampa);
			}
			else if (sTipologiaContribuente.trim().equals("2"))
			{
				// Gestione del valore del campo P01302 dopo il calcolo
				try
				{
					// The checks failed, so no results are shown, but for type "2" the signed
					// P01302 bean must still be put back before the table is converted back at the
					// end of the method.
					normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(),
							valoreNonSterilizzatoCampoP01302);
				}
				catch (final FileEccezioni fe)
				{
					common.MetodiUtili.cambiaCursore(0,
							MainCtrl.getFinestra());
					MainCtrl.getFinestra().restoreStatusBar();
					final common.Messaggio msgBox = new common.Messaggio();
					if (!isStampa)
					{
						msgBox.lanciaMessaggio(MainCtrl.getFinestra(),
								"Il salvataggio non e' stato effettuato.", "E");
					}
					posizioneModel.setCampi(convertiInFormatoVecchio(nuova, creaHashCorrispondenzaInversa()));
					return;
				}
				// fine gestione
			}
		}
		catch (final FileEccezioni fe)
		{
			// Any FileEccezioni from the checks, the result copy, the VAT normalization or the
			// result view ends here; P01302 is restored if needed and the table is converted back.
			if (sTipologiaContribuente.trim().equals("2"))
			{
				try
				{
					normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(),
							valoreNonSterilizzatoCampoP01302);
				}
				catch (final FileEccezioni eccezioni)
				{
				}
			}
			common.MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
			MainCtrl.getFinestra().restoreStatusBar();
			posizioneModel.setCampi(convertiInFormatoVecchio(nuova, creaHashCorrispondenzaInversa()));
			return;
		}
		// Normal end: reset the UI and convert the table back from nuova, which drops the zero
		// fields added under P02101 and P02201 and returns the moved keys to their old names.
		MainCtrl.getFinestra().restoreStatusBar();
		common.MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
		// ripristino prima di ritornare al vecchio calcolo
		final Hashtable corrispondenzaInversa = creaHashCorrispondenzaInversa();
		final Hashtable vecchia = convertiInFormatoVecchio(nuova, corrispondenzaInversa);
		posizioneModel.setCampi(vecchia);
	}
	/**
	 * Builds the forward map from the old field names to the calculation names. Most entries move
	 * the row number up by two, e.g. P03001 to P03201. P21 and P22 map to P02101 and P02201, and
	 * convertiInFormatoAttuale reads those two entries as the keys for the added zero fields. No
	 * two entries share a target.
	 */
	private Hashtable creaHashCorrispondenza()
	{
		final Hashtable corrispondenza = new Hashtable();
		corrispondenza.put("P21", "P02101");
		corrispondenza.put("P22", "P02201");
		corrispondenza.put("P02101", "P02301");
		corrispondenza.put("P02201", "P02401");
		corrispondenza.put("P02301", "P02501");
		corrispondenza.put("P02302", "P02502");
		corrispondenza.put("P02303", "P02503");
		corrispondenza.put("P02401", "P02601");
		corrispondenza.put("P02402", "P02602");
		corrispondenza.put("P02501", "P02701");
		corrispondenza.put("P02601", "P02801");
		corrispondenza.put("P02701", "P02901");
		corrispondenza.put("P02801", "P03001");
		corrispondenza.put("P02901", "P03101");
		corrispondenza.put("P03001", "P03201");
		corrispondenza.put("P03101", "P03301");
		corrispondenza.put("P03201", "P03401");
		corrispondenza.put("P03301", "P03501");
		corrispondenza.put("P03401", "P03601");
		corrispondenza.put("P03501", "P03701");
		corrispondenza.put("P03601", "P03801");
		corrispondenza.put("P03701", "P03901");
		corrispondenza.put("P03801", "P04001");
		corrispondenza.put("P03901", "P04101");
		corrispondenza.put("P04001", "P04201");
		corrispondenza.put("P04101", "P04301");
		corrispondenza.put("P04201", "P04401");
		corrispondenza.put("P04301", "P04501");
		corrispondenza.put("P04302", "P04502");
		corrispondenza.put("P04401", "P04601");
		corrispondenza.put("P04501", "P04701");
		corrispondenza.put("P04601", "P04801");
		corrispondenza.put("P04701", "P04901");
		corrispondenza.put("P04702", "P04902");
		corrispondenza.put("P04801", "P05001");
		corrispondenza.put("P04802", "P05002");
		corrispondenza.put("P04901", "P05101");
		corrispondenza.put("P04902", "P05102");
		corrispondenza.put("P05001", "P05201");
		corrispondenza.put("P05002", "P05202");
		corrispondenza.put("P05101", "P05301");
		corrispondenza.put("P05102", "P05302");
		corrispondenza.put("P05201", "P05401");
		corrispondenza.put("P05202", "P05402");
		return corrispondenza;
	}

	/**
	 * Reverse of the shifted part of creaHashCorrispondenza: each target maps back to its source,
	 * e.g. P02301 to P02101. P02101 and P02201 map to an empty name, which
	 * convertiInFormatoVecchio treats as "leave this field out", so the two zero fields added for
	 * the calculation are removed rather than renamed.
	 */
	private Hashtable creaHashCorrispondenzaInversa()
	{
		final Hashtable corrispondenza = new Hashtable();
		corrispondenza.put("P02101", "");
		corrispondenza.put("P02201", "");
		corrispondenza.put("P02301", "P02101");
		corrispondenza.put("P02401", "P02201");
		corrispondenza.put("P02501", "P02301");
		corrispondenza.put("P02502", "P02302");
		corrispondenza.put("P02503", "P02303");
		corrispondenza.put("P02601", "P02401");
		corrispondenza.put("P02602", "P02402");
		corrispondenza.put("P02701", "P02501");
		corrispondenza.put("P02801", "P02601");
		corrispondenza.put("P02901", "P02701");
		corrispondenza.put("P03001", "P02801");
		corrispondenza.put("P03101", "P02901");
		corrispondenza.put("P03201", "P03001");
		corrispondenza.put("P03301", "P03101");
		corrispondenza.put("P03401", "P03201");
		corrispondenza.put("P03501", "P03301");
		corrispondenza.put("P03601", "P03401");
		corrispondenza.put("P03701", "P03501");
		corrispondenza.put("P03801", "P03601");
		corrispondenza.put("P03901", "P03701");
		corrispondenza.put("P04001", "P03801");
		corrispondenza.put("P04101", "P03901");
		corrispondenza.put("P04201", "P04001");
		corrispondenza.put("P04301", "P04101");
		corrispondenza.put("P04401", "P04201");
		corrispondenza.put("P04501", "P04301");
		corrispondenza.put("P04502", "P04302");
		corrispondenza.put("P04601", "P04401");
		corrispondenza.put("P04701", "P04501");
		corrispondenza.put("P04801", "P04601");
		corrispondenza.put("P04901", "P04701");
		corrispondenza.put("P04902", "P04702");
		corrispondenza.put("P05001", "P04801");
		corrispondenza.put("P05002", "P04802");
		corrispondenza.put("P05101", "P04901");
		corrispondenza.put("P05102", "P04902");
		corrispondenza.put("P05201", "P05001");
		corrispondenza.put("P05202", "P05002");
		corrispondenza.put("P05301", "P05101");
		corrispondenza.put("P05302", "P05102");
		corrispondenza.put("P05401", "P05201");
		corrispondenza.put("P05402", "P05202");
		return corrispondenza;
	}
	/**
	 * Copies every bean into a new table under its mapped key. Keys absent from the map keep their
	 * name. Mapped keys are renamed and the bean's own code is set to the new key, ignoring any
	 * ControlloFormaleException from setCode. Keys mapped to an empty name are left out. A fresh
	 * table avoids overwrites, since one field's new name is often another field's old name:
	 * P02301 becomes P02101 while P02101 itself is dropped.
	 */
	private Hashtable convertiInFormatoVecchio(final Hashtable documento,
			final Hashtable hashCorrispondenza)
	{
		final Enumeration chiavi = documento.keys();
		Hashtable nuovaHash = new Hashtable();
		String nuovaChiave = null;
		String chiaveCampo = null;
		while (chiavi.hasMoreElements())
		{
			chiaveCampo = (String) chiavi.nextElement();
			nuovaChiave = (String) hashCorrispondenza.get(chiaveCampo);
			if (nuovaChiave == null)
			{
				nuovaHash.put(chiaveCampo, (GericoModel) documento.get(chiaveCampo));
				continue;
			}
			if (nuovaChiave.length() > 0)
			{
				final GericoModel gm = (GericoModel) documento.get(chiaveCampo);
				try
				{
					gm.setCode(nuovaChiave);
				}
				catch (final ControlloFormaleException e)
				{
				}
				nuovaHash.put(nuovaChiave, (GericoModel) documento.get(chiaveCampo));
				nuovaChiave = null;
			}
			else if (nuovaChiave.length() == 0)
				nuovaChiave = null;
		}
		return nuovaHash;
	}
	/**
	 * Applies the same renaming rules as convertiInFormatoVecchio. It then creates two "VNM" beans
	 * through posizioneModel.creaBeanModel, sets them to "0" and stores them under the targets of
	 * P21 and P22, which are P02101 and P02201 with the forward map.
	 */
	private Hashtable convertiInFormatoAttuale(final Hashtable documento,
			final Hashtable hashCorrispondenza)
	{
		final Enumeration chiavi = documento.keys();
		Hashtable nuovaHash = new Hashtable();
		String nuovaChiave = null;
		String chiaveCampo = null;
		while (chiavi.hasMoreElements())
		{
			chiaveCampo = (String) chiavi.nextElement();
			nuovaChiave = (String) hashCorrispondenza.get(chiaveCampo);
			if (nuovaChiave == null)
			{
				nuovaHash.put(chiaveCampo, (GericoModel) documento.get(chiaveCampo));
				continue;
			}
			if (nuovaChiave.length() > 0)
			{
				final GericoModel gm = (GericoModel) documento.get(chiaveCampo);
				try
				{
					gm.setCode(nuovaChiave);
				}
				catch (final ControlloFormaleException e)
				{
				}
				nuovaHash.put(nuovaChiave, (GericoModel) documento.get(chiaveCampo));
				nuovaChiave = null;
			}
		}
		// Inserisco i nuovi campi imponendo il valore zero
		// P21 - P22
		String val = (String) hashCorrispondenza.get("P21");
		Vector vect = new Vector();
		vect.add(val);
		vect.add("P21");
		vect.add("11");
		GericoModel gm = posizioneModel.creaBeanModel("VNM", vect);
		try
		{
			// A rejected "0" is ignored, so the bean is added to the table either way.
			gm.setValue("0");
		}
		catch (final ControlloFormaleException e)
		{
		}
		nuovaHash.put(val, gm);
		val = (String) hashCorrispondenza.get("P22");
		vect = new Vector();
		vect.add(val);
		vect.add("P22");
		vect.add("11");
		gm = posizioneModel.creaBeanModel("VNM", vect);
		try
		{
			gm.setValue("0");
		}
		catch (final ControlloFormaleException e)
		{
		}
		nuovaHash.put(val, gm);
		return nuovaHash;
	}
	// Eseguo i controlli sul contenuto dei valori nei beans.
	private boolean eseguiControlliPreCalcolo(final boolean par_bVisualizzazioneMessaggi)
	{
		// Esegui uno ad uno tutti i controlli sul documento
		final boolean bParametroOK = posizioneModel.eseguiControlliDocumento();
		// Returns false only when the document checks fail and at least one error message exists;
		// a failed check with an empty error vector lets the calculation go on. When messages are
		// enabled, the errors are shown with "C" inserted at index 0, after the cursor is reset.
		if (!bParametroOK && posizioneModel.getVecMsgErrori().size() > 0)
		{
			if (par_bVisualizzazioneMessaggi)
			{
				common.MetodiUtili.cambiaCursore(0, MainCtrl
						.getFinestra());
				final Vector vettoreMessaggio = posizioneModel.getVecMsgErrori();
				vettoreMessaggio.insertElementAt("C", 0);
				new common.Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), vettoreMessaggio);
			}
			return false;
		}
		return true;
	}
	/**
	 * Sets to its default every bean named in the specification's calculation elements; names with
	 * no bean in the table are skipped. Any Throwable, including a failed cast, is printed, logged
	 * and turned into a FileEccezioni, so eseguiCalcolo rethrows and eseguiCalcoloInvisibile
	 * returns "-1".
	 */
	private void impostaValoriCalcoloDefault() throws FileEccezioni
	{
		GericoModel gm = null;
		try
		{
			Vector campiCalcolo;
			campiCalcolo = posizioneModel.getSpecifiche().getElementiCalcoloVect();
			final Hashtable campi = posizioneModel.getCampi();
			for (int i = 0; i < campiCalcolo.size(); i++)
			{
				gm = (GericoModel) campi.get(campiCalcolo.elementAt(i));
				if (gm != null)
					gm.setDefaultValue();
			}
		}
		catch (final Throwable thw)
		{
			final FileEccezioni fe = new FileEccezioni();
			thw.printStackTrace();
			fe
					.scriviLog("ControllerQuestionario.impostaValoriCalcoloDefault(): errore nel reset dei valori "
							+ "dei bean del calcolo.");
			throw fe;
		}
	}
	/**
	 * Decides whether the activity is excluded. If indexOf finds cod07 (getCodiceAttivita) in the
	 * controlloAttivita string, its state is "0" directly. Otherwise getCodice93 is looked up in
	 * PosizioneSet's description table, whose String[] value carries the state in element 0, and
	 * an unknown code throws FileEccezioni. A trimmed state of "0" returns false and anything else
	 * returns true; e.g. 970000 yields false.
	 */
	public boolean verificaCodiceAttivitaEscluso(final boolean par_bVisualizzaMessaggio)
			throws FileEccezioni
	{
		final String sCodiceAttivita = posizioneModel.getChiave().getCodice93();
		final String cod07 = posizioneModel.getChiave().getCodiceAttivita();
		// Ricavo la hashtable delle descrizioni delle attivita' da PosizioneSet.
		final Hashtable attDescrHash = PosizioneSet.getReddAttDescrHash();
		String sStatoCodiceAttivita = "";
		// Controllo Codice Attivita'
		String controlloAttivita = "641920, 641930, 662901, 970000, 981000, 982000, 011400, 014400, 661910, 661930, 661950, 960905";
		if (controlloAttivita.indexOf(cod07) < 0)
		{
			if (!attDescrHash.containsKey(sCodiceAttivita))
				throw new FileEccezioni("Codice attivita' non trovato");
			final String[] reddDescr = (String[]) attDescrHash.get(sCodiceAttivita);
			sStatoCodiceAttivita = reddDescr[0];

		}
		else
		{
			// controllo per i nuovi codici attivita
			sStatoCodiceAttivita = "0";
		}

		if (sStatoCodiceAttivita.trim().equals("0"))
		{
			// Both paths return false for an excluded activity; the flag only controls the cursor
			// reset and the information box.
			if (par_bVisualizzaMessaggio)
			{
				common.MetodiUtili.cambiaCursore(0, MainCtrl
						.getFinestra());
				new common.Messaggio().lanciaMessaggio(MainCtrl.getFinestra(),
						"Codice attivita' escluso dall'applicazione dei parametri.", "I");
				return false;
			}
			else
				return false;
		}
		return true;
	}
	/**
	 * Dispatches on the tipologia: "1" and "2" (case-insensitive) open the result controller
	 * through the matching method. Any other value shows an error unless printing, logs and throws
	 * FileEccezioni, which eseguiCalcolo handles by converting the table back.
	 */
	private void visualizzaRisultati(final String par_sTipologiaContribuente,
			final boolean par_VisualizzaWarning, boolean isStampa) throws FileEccezioni
	{
		if (par_sTipologiaContribuente.equalsIgnoreCase("1"))
		{
			visualizzaCalcoloProfessionisti(par_VisualizzaWarning, isStampa);
		}
		else if (par_sTipologiaContribuente.equalsIgnoreCase("2"))
		{
			visualizzaCalcoloImprese(par_VisualizzaWarning, isStampa);
		}
		else
		{
			if (!isStampa)
			{
				new common.Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), "Errore calcolo.",
						"E");
			}
			final FileEccezioni fe = new FileEccezioni();
			fe
					.scriviLog("ControllerQuestionario.visualizzaRisultati(): tipologia contribuente errata.");
			throw fe;
		}
	}
	/**
	 * Packs the arguments for the result controller in a fixed order: type "2", the current field
	 * table, the euro flag, the PosizioneCtrl and the warning flag; aggiungiControllerPerEsito
	 * receives them with the controller class name and isStampa.
	 */
	private void visualizzaCalcoloImprese(final boolean par_VisualizzaWarning, boolean isStampa)
	{
		final Vector appo = new Vector();
		appo.addElement("2");
		appo.addElement(posizioneModel.getCampi());
		final Boolean flagEuro = new Boolean(posizioneModel.getChiave().getEuro());
		appo.addElement(flagEuro);
		appo.addElement(posizioneCtrl);
		final Boolean flagVisualizzaWarning = new Boolean(par_VisualizzaWarning);
		appo.addElement(flagVisualizzaWarning);
		posizioneCtrl.aggiungiControllerPerEsito(
				"parametri.calcolo.ControllerEsitoCalcolo", appo, isStampa);
	}
	/**
	 * Same as visualizzaCalcoloImprese but with "1" as the first element, keeping the same element
	 * order.
	 */
	private void visualizzaCalcoloProfessionisti(final boolean par_VisualizzaWarning,
			boolean isStampa) throws FileEccezioni
	{
		final Vector appo = new Vector();
		appo.addElement("1");
		appo.addElement(posizioneModel.getCampi());
		final Boolean flagEuro = new Boolean(posizioneModel.getChiave().getEuro());
		appo.addElement(flagEuro);
		appo.addElement(posizioneCtrl);
		final Boolean flagVisualizzaWarning = new Boolean(par_VisualizzaWarning);
		appo.addElement(flagVisualizzaWarning);
		posizioneCtrl.aggiungiControllerPerEsito(
				"parametri.calcolo.ControllerEsitoCalcolo", appo, isStampa);
	}
	/**
	 * Prepares the unsigned P01302 that the calculation reads. A negative signed value becomes a
	 * ValutaNumericModel set to "0", with P01303 set to "1". A zero or positive value is copied
	 * into a new unsigned model and P01303 gets its default. Example: -5000 gives P01302 "0" and
	 * P01303 "1"; 7000 gives P01302 with the same value text. A missing or non-signed bean leaves
	 * the table unchanged.
	 */
	public void normalizzazioneCampoP01302PerCalcolo(final Hashtable par_HashTableCampi)
			throws FileEccezioni
	{
		try
		{
			// Controllo il valore del campo P01302 per capire se è stata
			// commessa una perdita o meno
			final GericoModel gm = (GericoModel) par_HashTableCampi.get("P01302");
			if ((gm != null) && (gm instanceof ValutaNumericModelConSegno))
			{
				final long nValoreCampoP01302 = ((ValutaNumericModelConSegno) gm)
						.getNumericValue();
				if (nValoreCampoP01302 < 0)
				{ // CASO PERDITA (SETTO IL CAMPO P01302 AD ZERO E SETTO IL CAMPO
					// P01303 A 1)
					// reinizializzo a zero il bean del campo P01302
					final ValutaNumericModel modelVNMCampoP01302 = new ValutaNumericModel(
							"P01302", "P13", 11);
					modelVNMCampoP01302.setValue("0");
					// A new bean is stored rather than the existing one being modified, so the
					// caller's saved reference still points at the original signed bean.
					par_HashTableCampi.put("P01302", modelVNMCampoP01302);
					// setto il campo P01303 a 1 in quanto si e' in caso di
					// perdita
					final ToggleButtonModel modelCampoP01303 = new ToggleButtonModel("P01303",
							"P13");
					modelCampoP01303.setValue("1");
					par_HashTableCampi.put("P01303", modelCampoP01303);
				}
				else
				{ // CASO UTILE (SETTO IL CAMPO P01303 A ZERO IN QUANTO SE SI
					// E'
					// ARRIVATI FIN QUI E' PERCHE' SI ERANO VERIFICATE LE
					// PRECONDIZIONI)
					// reinizializzo il bean del campo P01302
					final ValutaNumericModel modelVNMCampoP01302 = new ValutaNumericModel(
							"P01302", "P13", 11);
					modelVNMCampoP01302.setValue(((ValutaNumericModelConSegno) gm).getValue());
					par_HashTableCampi.put("P01302", modelVNMCampoP01302);
					// setto il campo P01303 a 0 in quanto si e' in caso di
					// utile
					final ToggleButtonModel modelCampoP01303 = new ToggleButtonModel("P01303",
							"P13");
					modelCampoP01303.setDefaultValue();
					par_HashTableCampi.put("P01303", modelCampoP01303);
				}
			}
		}
		catch (final Throwable thwEXc)
		{
			final FileEccezioni fileExc = new FileEccezioni(
					"ControllerQuestionario.normalizzazioneCampoP01302PerSalvataggioDati(): "
							+ thwEXc.toString());
			throw fileExc;
		}
	}
	/**
	 * Puts the saved signed bean back under P01302 and leaves P01303 as set before the
	 * calculation. A null bean makes Hashtable.put throw, and that error is wrapped in
	 * FileEccezioni.
	 */
	public void normalizzazioneCampoP01302PostCalcolo(final Hashtable par_HashTableCampi,
			final ValutaNumericModelConSegno modelVNMSCampoP01302) throws FileEccezioni
	{
		try
		{
			par_HashTableCampi.put("P01302", modelVNMSCampoP01302);
		}
		catch (final Throwable thwEXc)
		{
			final FileEccezioni fileExc = new FileEccezioni(
					"ControllerQuestionario.normalizzazioneCampoP01302PostCalcolo(): "
							+ thwEXc.toString());
			throw fileExc;
		}
	}
	/**
	 * Checks the average VAT rate implied by the calculation fields and returns true when a
	 * diagnostic should be shown. Type "2" uses ((P03001 + P03101) - P03201) / (P02801 + P02901) *
	 * 100 with the exemption toggle P02701; otherwise it uses (Q01501 - Q01601) / (Q01301 +
	 * Q01401) * 100 with toggle Q01201. These are forward-converted names, so the table must still
	 * be in calculation format.
	 */
	public boolean normalizzazioneAliquotaIva(String par_sTipoModello) throws FileEccezioni
	{
		boolean bEmissioneDiagnostico = false;
		boolean bFlagEsenzioneIva = false;
		try
		{
			final DefaultNumericModel dnmAliquotaIva = (DefaultNumericModel) posizioneModel
					.getCampi().get("AliquotaIvaMedia");
			final ValutaNumericModel vnmIvaDovuta = (ValutaNumericModel) posizioneModel.getCampi()
					.get("IvaDovuta");
			ValutaNumericModel vnmMaggiorRicavo_Compenso;
			double nAliquotaIva;
			if (par_sTipoModello.equals("2"))
			{
				vnmMaggiorRicavo_Compenso = (ValutaNumericModel) posizioneModel.getCampi().get(
						"MaggiorRicavo");
				final ValutaNumericModel vnmP28 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P02801");
				final ValutaNumericModel vnmP29 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P02901");
				final ValutaNumericModel vnmP30 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P03001");
				final ValutaNumericModel vnmP31 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P03101");
				final ValutaNumericModel vnmP32 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P03201");
				nAliquotaIva = (((vnmP30.doubleValue() + vnmP31.doubleValue()) - vnmP32
						.doubleValue()) / (vnmP28.doubleValue() + vnmP29.doubleValue())) * 100;
				final ToggleButtonModel tbm = (ToggleButtonModel) posizioneModel.getCampi().get(
						"P02701");
				bFlagEsenzioneIva = (tbm.getValue() != null)
						&& (tbm.getValue().trim().equals("1"))
						? true
						: false;
			}
			else
			{
				vnmMaggiorRicavo_Compenso = (ValutaNumericModel) posizioneModel.getCampi().get(
						"MaggioriCompensi");
				final ValutaNumericModel vnmQ13 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01301");
				final ValutaNumericModel vnmQ14 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01401");
				final ValutaNumericModel vnmQ15 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01501");
				final ValutaNumericModel vnmQ16 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01601");
				nAliquotaIva = ((vnmQ15.doubleValue() - vnmQ16.doubleValue()) / (vnmQ13
						.doubleValue() + vnmQ14.doubleValue())) * 100;
				final ToggleButtonModel tbm = (ToggleButtonModel) posizioneModel.getCampi().get(
						"Q01201");
				bFlagEsenzioneIva = (tbm.getValue() != null)
						&& (tbm.getValue().trim().equals("1"))
						? true
						: false;
			}
			// With the exemption toggle at "1" nothing is checked and false is returned. Example:
			// P03001=1000, P03101=200, P03201=100, P02801=4000, P02901=1000 gives 1100/5000*100 =
			// 22, which is above 20, so the result is true.
			if (!bFlagEsenzioneIva)
			{
				// A zero denominator gives NaN (0/0) or infinity, and that case also returns true.
				if (!Double.isNaN(nAliquotaIva) && !Double.isInfinite(nAliquotaIva))
				{
					// A negative rate forces AliquotaIvaMedia to "2000" and IvaDovuta to 20% of
					// MaggiorRicavo (MaggioriCompensi for type "1"), rounded: 12345 gives 2469.
					// Rates from 0 up to but not including 20 return false; exactly 20 matches no
					// branch and keeps false.
					if (nAliquotaIva < 0)
					{
						dnmAliquotaIva.setValue("2000");
						final double dMaggiorRicavo = vnmMaggiorRicavo_Compenso.doubleValue();
						final double dIvaDovuta = (dMaggiorRicavo * 20) / 100;
						vnmIvaDovuta.setValue(String.valueOf(Math.round(dIvaDovuta)));
						bEmissioneDiagnostico = true;
					}
					else if (nAliquotaIva == 0)
						bEmissioneDiagnostico = false;
					else if ((nAliquotaIva > 0) && (nAliquotaIva < 20))
						bEmissioneDiagnostico = false;
					else if (nAliquotaIva > 20)
						bEmissioneDiagnostico = true;
				}
				else
					bEmissioneDiagnostico = true;
			}
		}
		catch (final Throwable thwExc)
		{
			// A missing field gives a NullPointerException and a different bean type a
			// ClassCastException; either one surfaces as a FileEccezioni carrying the original
			// text.
			final FileEccezioni fileExc = new FileEccezioni(thwExc.toString());
			throw fileExc;
		}
		return bEmissioneDiagnostico;
	}
	/**
	 * Same checks and return value as normalizzazioneAliquotaIva, but for type "2" it reads
	 * P02601, P02701, P02801, P02901, P03001 and toggle P02501. Through creaHashCorrispondenza
	 * these correspond to the names the other method reads; the Q fields and the output fields are
	 * the same in both.
	 */
	public boolean normalizzazioneAliquotaIvaPerSalvataggio(String par_sTipoModello)
			throws FileEccezioni
	{
		boolean bEmissioneDiagnostico = false;
		boolean bFlagEsenzioneIva = false;
		try
		{
			final DefaultNumericModel dnmAliquotaIva = (DefaultNumericModel) posizioneModel
					.getCampi().get("AliquotaIvaMedia");
			final ValutaNumericModel vnmIvaDovuta = (ValutaNumericModel) posizioneModel.getCampi()
					.get("IvaDovuta");
			ValutaNumericModel vnmMaggiorRicavo_Compenso;
			double nAliquotaIva;
			if (par_sTipoModello.equals("2"))
			{
				vnmMaggiorRicavo_Compenso = (ValutaNumericModel) posizioneModel.getCampi().get(
						"MaggiorRicavo");
				final ValutaNumericModel vnmP28 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P02601");
				final ValutaNumericModel vnmP29 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P02701");
				final ValutaNumericModel vnmP30 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P02801");
				final ValutaNumericModel vnmP31 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P02901");
				final ValutaNumericModel vnmP32 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("P03001");
				nAliquotaIva = (((vnmP30.doubleValue() + vnmP31.doubleValue()) - vnmP32
						.doubleValue()) / (vnmP28.doubleValue() + vnmP29.doubleValue())) * 100;
				final ToggleButtonModel tbm = (ToggleButtonModel) posizioneModel.getCampi().get(
						"P02501");
				bFlagEsenzioneIva = (tbm.getValue() != null)
						&& (tbm.getValue().trim().equals("1"))
						? true
						: false;
			}
			else
			{
				vnmMaggiorRicavo_Compenso = (ValutaNumericModel) posizioneModel.getCampi().get(
						"MaggioriCompensi");
				final ValutaNumericModel vnmQ13 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01301");
				final ValutaNumericModel vnmQ14 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01401");
				final ValutaNumericModel vnmQ15 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01501");
				final ValutaNumericModel vnmQ16 = (ValutaNumericModel) posizioneModel.getCampi()
						.get("Q01601");
				nAliquotaIva = ((vnmQ15.doubleValue() - vnmQ16.doubleValue()) / (vnmQ13
						.doubleValue() + vnmQ14.doubleValue())) * 100;
				final ToggleButtonModel tbm = (ToggleButtonModel) posizioneModel.getCampi().get(
						"Q01201");
				bFlagEsenzioneIva = (tbm.getValue() != null)
						&& (tbm.getValue().trim().equals("1"))
						? true
						: false;
			}
			if (!bFlagEsenzioneIva)
			{
				if (!Double.isNaN(nAliquotaIva) && !Double.isInfinite(nAliquotaIva))
				{
					if (nAliquotaIva < 0)
					{
						dnmAliquotaIva.setValue("2000");
						final double dMaggiorRicavo = vnmMaggiorRicavo_Compenso.doubleValue();
						final double dIvaDovuta = (dMaggiorRicavo * 20) / 100;
						vnmIvaDovuta.setValue(String.valueOf(Math.round(dIvaDovuta)));
						bEmissioneDiagnostico = true;
					}
					else if (nAliquotaIva == 0)
						bEmissioneDiagnostico = false;
					else if ((nAliquotaIva > 0) && (nAliquotaIva < 20))
						bEmissioneDiagnostico = false;
					else if (nAliquotaIva > 20)
						bEmissioneDiagnostico = true;
				}
				else
					bEmissioneDiagnostico = true;
			}
		}
		catch (final Throwable thwExc)
		{
			final FileEccezioni fileExc = new FileEccezioni(thwExc.toString());
			throw fileExc;
		}
		return bEmissioneDiagnostico;
	}
	/**
	 * Silent variant that returns the trimmed Congruita value, or "-1" on any failure. It does no
	 * activity-code check, P01302 normalization, cursor or status bar handling, and shows the
	 * pre-check errors only when par_bVisualizzazioneMessaggi is true.
	 */
	public String eseguiCalcoloInvisibile(final boolean par_bVisualizzazioneMessaggi)
	{
		try
		{
			// imposta valori calcolo di default
			impostaValoriCalcoloDefault();
		}
		catch (final FileEccezioni fe)
		{
			// Failures before the key conversion leave the table in its original form, so nothing
			// needs restoring.
			return "-1";
		}

		// esegui i controlli di validita' dei dati immessi prima di effettuare
		// il calcolo.
		if (!eseguiControlliPreCalcolo(par_bVisualizzazioneMessaggi))
		{
			return "-1";
		}
		final String sModelloDichiarazione = posizioneModel.getChiave().getModelloDic().trim();
		final String sTipologiaContribuente = Integer.toString(posizioneModel.getChiave()
				.getTipoReddito());
		final boolean bValutaInEuro = posizioneModel.getChiave().getEuro();
		// converto l'hash ottenuta dagli oggetti dei beans perche' non tutti i
		// nomi
		// dei campi hanno la stessa chiave dell'hash utilizzata per il calcolo
		final Hashtable corrispondenza = creaHashCorrispondenza();
		Hashtable nuova = new Hashtable();
		nuova = convertiInFormatoAttuale(posizioneModel.getCampi(), corrispondenza);
		// sostituisco la nuova hastable al posto di quella vecchia
		posizioneModel.setCampi(nuova);
		final ScriviFileCalcolo calcola = new ScriviFileCalcolo(sModelloDichiarazione,
				sTipologiaContribuente, posizioneModel.getCampi(), MainCtrl.getFinestra(),
				bValutaInEuro);
		// scrittura del file di input per il calcolo
		try
		{
			calcola.scriviFileLunghezza600();
		}
		catch (final FileEccezioni fe)
		{
			// Failures in writing the file and in the C call each convert the table back
			// explicitly, because the finally block below covers only the post-calculation try.
			posizioneModel.setCampi(convertiInFormatoVecchio(nuova, creaHashCorrispondenzaInversa()));
			return "-1";
		}
		// eseguo il calcolo vero e proprio delegandolo alla libreria in C
		try
		{
			calcola.richiamaCalcoloInC();
		}
		catch (final FileEccezioni fe)
		{
			posizioneModel.setCampi(convertiInFormatoVecchio(nuova, creaHashCorrispondenzaInversa()));
			return "-1";
		}
		// esecuzione controlli post calcolo
		try
		{
			// Every exit from this try, including the "-1" returns and the Congruita return,
			// passes through the finally block, which converts the table back to the old names.
			if (calcola.eseguiControlliPostCalcolo(false) == false)
			{
				return "-1";
			}
			else
			{
				calcola.copiaDatiCalcoloInHashTableCampi();
				GericoModel gm;
				// Congruita must be in the table after the results are copied; if it is absent,
				// that is logged and reported as "-1".
				gm = (GericoModel) posizioneModel.getCampi().get("Congruita");
				if (gm == null)
				{
					final FileEccezioni fe = new FileEccezioni();
					fe
							.scriviLog("ControllerQuestionario.eseguiCalcoloInvisibile(): campo Congruita non previsto nell'hashtabel campi.");
					return "-1";
				}
				else
					return gm.getValue().trim();
			}
		}
		catch (final FileEccezioni fe)
		{
			return "-1";
		}
		finally
		{
			// ripristino prima di ritornare al vecchio calcolo
			final Hashtable corrispondenzaInversa = creaHashCorrispondenzaInversa();
			// Converts the table currently held by posizioneModel, as it stands after
			// copiaDatiCalcoloInHashTableCampi, rather than the local nuova.
			final Hashtable vecchia = convertiInFormatoVecchio(posizioneModel.getCampi(),
					corrispondenzaInversa);
			posizioneModel.setCampi(vecchia);
		}
	}
}
