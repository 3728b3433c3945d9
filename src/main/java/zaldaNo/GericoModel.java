package zaldaNo;

	/** Interfaccia che definisce i metodi comuni ai vari tipi di modello.
	 * Mette a disposizione le seguenti proprieta':<br>
	 * <b>String NO_CODE</b> costante per il codice assente.
	 * Tutti i metodi che ha da implementare:<br>
    *<b>addModelListener(ModelListener l, boolean sync)</b> metodo per attaccare un ascoltatore al modello.<br>
    * <b>equals(GericoModel gm)</b> metodo per confrontare due modelli.<br>
    * <b>getCode()</b> da il codice univoco assegnato al campo.<br>
    * <b>getDescription()</b> la stringa di errore da visualizzare.<br>
    * <b>getFormattedValue()</b> metodo per ritornare il valore formattato.<br>
    * <b>getPrintValue()</b> metodo per ritornare il valore da visualizzare.<br>
    * <b>getValue()</b> metodo per ritornare il valore del modello.<br>
    * <b>isDefaultValue()</b> metodo per capire se il dato contenuto nel modello e' quello di default.<br>
    * <b>isOnlyWrite()</b> metodo che mi dice se sono o no in modalita' di sola scrittura.<br>
    * <b>length()</b> il metodo ritorna la lunghezza massima del modello.<br>
    * <b>removeAllListeners()</b> metodo che toglie tutti gli ascoltatori dal modello.<br>
    * <b>removeModelListener(ModelListener l)</b> serve a rimuovere l'ascoltatore dalla lista.<br>
    * <b>setDefaultValue()</b> metodo che imposta il valore di default del modello.<br>
    * <b>setOnlyWrite(boolean mode)</b> metodo per impostare la modalita' di sola scrittura.<br>
    * <b>setValue(String s)</b> metodo che imposta il valore del modello.<br>
    * <b>setCode(String code)</b> metodo che imposta il codice univoco del modello.<br>
    * <b>toString()</b> metodo che stampa il modello.<br>
    */
public interface GericoModel {
	/** Valore del codice che indica un modello senza codice. */
	public static final String NO_CODE = " ";

	/**
	 * sync asks for one immediate notification of the listener with the current state.
	 */
	public void addModelListener(ModelListener l, boolean sync);

	/**
	 * An overload of Object.equals, chosen only when the argument's static type is GericoModel;
	 * hashCode is not involved.
	 */
	public boolean equals(GericoModel gm);

	public String getCode();

	public String getDescription();

	public String getFormattedValue();

	public String getPrintValue();

	public String getValue();

	public boolean isDefaultValue();

   public boolean isOnlyWrite();

	/**
	 * Maximum number of characters or entries the model accepts.
	 */
	public int length();

	public void removeAllListeners();

	public void removeModelListener(ModelListener l);

/** Metodo per impostare il valore di default.
 */
	public void setDefaultValue();

   public void setOnlyWrite(boolean mode);

    /**
     * Implementations either store the value or throw ControlloFormaleException with a message
     * that names the field by its code or description.
     */
    public void setValue(String s) throws ControlloFormaleException;

    public void setCode(String code)
      throws ControlloFormaleException;

	public String toString();
}
