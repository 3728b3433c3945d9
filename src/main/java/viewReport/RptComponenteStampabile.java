package viewReport;

/**
 * Componente che sa stampare se stesso su un supporto di stampa
 * (RptTesto, RptPagina, RptLibro, ...).
 */
public interface RptComponenteStampabile {

	/**
	 * Stampa il componente.
	 * @param obj il supporto di stampa
	 * @return true se il componente e' stato stampato
	 */
	public boolean stampa(Object obj);

}
