package controller;

import java.util.Enumeration;
import java.util.Vector;

import modelSession.ChiaveStudio;

///Lista filtrata delle chiavi delle posizioni (ChiaveStudio) /////
public class FiltroChiaviStudio extends ListaFiltrata
{
	// chiave di filtro: sono considerati solo i criteri valorizzati
	private ChiaveStudio filtro = null;

	public FiltroChiaviStudio(Enumeration chiavi)
	{
		super(chiavi);
	}//end costruttore FiltroChiaviStudio

	/**
	 * Imposta la chiave di filtro: codice fiscale se non nullo, anno se diverso da 0,
	 * codice attivita' se non nullo.
	 * @param chiave la chiave di filtro
	 */
	public void setFiltro(ChiaveStudio chiave)
	{
		filtro = chiave;
	}//end setFiltro

	protected boolean prendi(Object elemento)
	{
		if(filtro == null)
			return true;

		ChiaveStudio chiave = (ChiaveStudio) elemento;

		if(filtro.getCodiceFiscale() != null && !filtro.getCodiceFiscale().equals(chiave.getCodiceFiscale()))
			return false;
		if(filtro.getAnno() != 0 && filtro.getAnno() != chiave.getAnno())
			return false;
		if(filtro.getCodiceAttivita() != null && !filtro.getCodiceAttivita().equals(chiave.getCodiceAttivita()))
			return false;

		return true;
	}//end prendi

	/**
	 * @return i codici fiscali (distinti) delle chiavi che rispettano il filtro
	 */
	public Enumeration codiciFiscali()
	{
		Vector codici = new Vector();
		Enumeration chiavi = elementi();

		while(chiavi.hasMoreElements())
		{
			aggiungi(codici, ((ChiaveStudio) chiavi.nextElement()).getCodiceFiscale());
		}//end while

		return codici.elements();
	}//end codiciFiscali

	/**
	 * @return i codici attivita' (distinti) delle chiavi che rispettano il filtro
	 */
	public Enumeration codiciAttivita()
	{
		Vector codici = new Vector();
		Enumeration chiavi = elementi();

		while(chiavi.hasMoreElements())
		{
			aggiungi(codici, ((ChiaveStudio) chiavi.nextElement()).getCodiceAttivita());
		}//end while

		return codici.elements();
	}//end codiciAttivita

	private void aggiungi(Vector codici, String codice)
	{
		if(codice != null && !codici.contains(codice))
			codici.addElement(codice);
	}//end aggiungi
}//fine FiltroChiaviStudio
