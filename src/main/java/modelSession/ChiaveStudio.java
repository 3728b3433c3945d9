/*
 * Holds the key of a study selection: tax code, year and activity code identify it, while the
 * other fields carry details set afterwards, with year 2009, euro true and empty strings as
 * defaults.
 */
package modelSession;

public class ChiaveStudio {
	private String codiceFiscale = new String();
	private String modelloDic = new String();
	private String codiceAttivita = new String();
	private String descrCodAtt = new String();
	private String codice93 = new String();
	private int anno = 2009;
	private int tipoReddito = 0;
	private boolean omocodice = false;
	private boolean euro = true;
	
	/**
	 * Sets only the three identifying fields; the rest keep their defaults.
	 */
	public ChiaveStudio(String codFisc, int anno, String codAtt) {
		super();
		this.codiceFiscale = codFisc;
		this.anno = anno;
		codiceAttivita = codAtt;
	}
	
	/**
	 * Overloads rather than overrides Object.equals, so it is used only when the argument's static
	 * type is ChiaveStudio; it compares year, activity code and tax code and ignores model, income
	 * type, description and the other flags.
	 */
	public boolean equals(ChiaveStudio chiaveStudio){
		if(this.anno == chiaveStudio.getAnno() && this.codiceAttivita.equals(chiaveStudio.getCodiceAttivita()) && this.codiceFiscale.equals(chiaveStudio.getCodiceFiscale())){
			return true;
		}
		return false;
	}
	public int getAnno() {
		return anno;
	}
	public String getCodiceAttivita() {
		return codiceAttivita;
	}
	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	public String getDescrCodAtt() {
		return descrCodAtt;
	}
	public boolean getEuro() {
		return euro;
	}
	public String getModelloDic() {
		return modelloDic;
	}
	public boolean getOmocodice() {
		return omocodice;
	}
	public int getTipoReddito() {
		return tipoReddito;
	}
	public void setAnno(int newAnno) {
		anno = newAnno;
	}
	public void setCodiceAttivita(String newCodiceAttivita) {
		codiceAttivita = newCodiceAttivita;
	}
	public void setCodiceFiscale(String newCodiFisc) {
		codiceFiscale = newCodiFisc;
	}
	public void setDescrCodAtt(String newDescrCodAtt) {
		descrCodAtt = newDescrCodAtt;
	}
	public void setEuro(boolean newEuro) {
		euro = newEuro;
	}
	public void setModelloDic(String newModelloDic) {
		modelloDic = newModelloDic;
	}
	public void setOmocodice(boolean newOmocodice) {
		omocodice = newOmocodice;
	}
	public void setTipoReddito(int newTipoReddito) {
		tipoReddito = newTipoReddito;
	}
	
	
	
	public String getCodice93() {
		return codice93;
	}

	public void setCodice93(String codice93) {
		this.codice93 = codice93;
	}
	
	
}
