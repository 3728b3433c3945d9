/*
 * Holds a fixed string. The constructor sets it to the default, and setValue accepts only a string
 * equal to that default, throwing ControlloFormaleException for anything else. A model event fires
 * only on the first successful set, which is the one the constructor makes. addModelListener and
 * removeModelListener have empty bodies, so fireModelEvent reaches only listeners placed in
 * listaAscoltatori directly.
 */
package zaldaNo;

import javax.swing.event.EventListenerList;

public class StringConstantModel implements GericoModel {
	
	 protected EventListenerList listaAscoltatori = new EventListenerList();
	 private String code;
	 private String description;
	 private String defaultValue;
	 private int lunghezza;	
	 private String value;
	 private boolean firstSet = true;
	 private boolean onlyWrite = false;


	public StringConstantModel(String description, int lung,
			String defVal) {
		 this(null, description, lung, defVal);	
	}


	public StringConstantModel(String codice, String description, int lung,
			String defVal) {
		super();
		
		
		// A null or single-space code is stored as null, so getCode, getName and the error message
		// then show null.
		code = (codice != null && !codice.equals(" ")) ? codice : null;
		this.description = description;
		lunghezza = lung;
		defaultValue = defVal;

		setDefaultValue();
	}
	
	public void addModelListener(ModelListener l, boolean sync)  {
		
	}


	private String componiStringaEccezione() {

		String str = "Il valore del campo '" + code + "'  non e' corretto.";
		return str;
	}
	
	public boolean equals(GericoModel gm) {
		
		if (gm == null)
			return false;
		if (!getClass().equals(gm.getClass()))
			return false;
		// Equal only when both are the same concrete class and their formatted values match.
		return getFormattedValue().equals(gm.getFormattedValue());
	}
	
	 protected void fireModelEvent() {
		    
		    try{
		      Object[] ascoltatori = listaAscoltatori.getListenerList();
		      // The listener array alternates listener class and instance, so the loop steps by 2
		      // and reads the instance at i+1.
		      for( int i = 0; i <= ascoltatori.length-2; i+=2 ) {
		        if( ascoltatori[i] == ModelListener.class ) {
		          ((ModelListener)ascoltatori[i+1]).modelChanged( new ModelEvent(this) );
		        }
		      }
		    } catch( NullPointerException npe ){}
	}
	
	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getFormattedValue() {
		return value;
	}

	public String getName() {
		return code;
	}

	public String getPrintValue() {
		return getValue();
	}

	public String getValue() {
		return value;
	}

	public boolean isDefaultValue() {

		return value.equals(defaultValue);
	}
	
	public boolean isOnlyWrite() {
		return onlyWrite;
	}

	public int length() {
		return lunghezza;
	}
	
	 public void removeAllListeners(){
			listaAscoltatori = new EventListenerList();
		}
	
	public void removeModelListener(ModelListener l){
		
	}

	public void setDefaultValue() {
		try {
			this.setValue(defaultValue);

		} catch (ControlloFormaleException cfe) {
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + new java.util.Date());
			System.out.println("---- " + cfe.getMessage());
			cfe.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);

		}

	}
	
	public void setOnlyWrite(boolean mode) {
		 onlyWrite=mode;
	}
	
	public void setValue(String val) throws ControlloFormaleException {
		
		

		// A null val makes equals throw NullPointerException, so the constructor fails if defVal
		// is null.
		if (!val.equals(defaultValue)){
			throw new ControlloFormaleException(componiStringaEccezione());
		}
		
		value = val;
		
		
		// The constructor already makes the first set, so later calls never notify listeners.
		if (firstSet){
			fireModelEvent();
			firstSet = false;
		}
	}
	
	public String toString(){
	    
	    return getClass().getName()+"[codice="+getCode()+", " +
				"descrizione= "+getDescription()+ ", valore= " + getFormattedValue() + "]";		    
	}
	 public void setCode(String code) throws ControlloFormaleException{		
			
				this.code = code;
			}
	
}
