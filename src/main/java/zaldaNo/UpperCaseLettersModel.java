/*
 * Implements a length-limited text document that accepts letters, whitespace, apostrophes and
 * hyphens, and stores them in upper case. insertString sets isValid to accepted, bad character or
 * bad length. setValue trims its input, calls the superclass, then reads that flag to throw
 * ControlloFormaleException. An empty document reads back as the empty default, and
 * getFormattedValue pads the value with spaces to the field length.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class UpperCaseLettersModel extends DocumentModel {
	
	
	private static final long serialVersionUID = 1L;

	private String defaultValue = "";
	
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public UpperCaseLettersModel(String code, String errorDescription,
            int length) {
        
    	super(code,errorDescription,length);
		setDefaultValue();
    }

	public String getFormattedValue() {
		

		String s = getValue();
		for (int j = s.length(); j < length; j++)		
			s = (new StringBuilder(String.valueOf(s))).append(" ").toString();
		return s;
	}
	
	public String getValue(){
		
		String value = super.getValue();
		
		if( value.equals("") ){
			
			return String.valueOf( defaultValue );
		}
		return value;
	}
	
	public void insertString(int offset,String s,AttributeSet a) throws BadLocationException {
	
		isValid = CAMPO_CORRETTO;
		 
		// With length 10 and 8 characters already present, a 3-character insert is refused and
		// isValid becomes LUNGHEZZA_ERRATA.
		if( (getLength() + s.length()) <= length ) {
			
			try {
				
				for( int j = 0; j < s.length(); j++ ) {
					
					char c = s.charAt( j );
					
					// letters, whitespace, apostrophe and hyphen are accepted
					if ( !Character.isLetter( c ) && !Character.isWhitespace( c ) && (c != (char)39) && (c != (char)45) ) {
						isValid = CAMPO_ERRATO;
						break;
					}				
				}
				if( isValid == CAMPO_CORRETTO ) { 
					
					checkChanged();
					// Checks run on the original text and storage uses the upper-case form, so
					// "d'arco" is stored as "D'ARCO".
					super.insertString( offset,s.toUpperCase(),a );					
					
					
					if( s.length() == 0 ) { 
						
						fireModelEvent();
					}
				}
			} catch( IndexOutOfBoundsException iobe ) {
				
				// An index error is only logged; the insert is skipped, and isValid still reports
				// success.
				MetodiUtili.logEccezioni(iobe);
			}
		} else {
			
			isValid = LUNGHEZZA_ERRATA;
		}
	}
	
	public boolean isDefaultValue(){
		
		return getValue().equals( defaultValue );
	}
	
	public void setDefaultValue(){
		
		try {
			
			super.setValue( defaultValue );
		} catch( ControlloFormaleException cfe ) {}
		
		// Cleared after the reset, so the default state never reports an error to setValue.
		isValid = CAMPO_CORRETTO;
	}
	
	public void setValue(String s) throws ControlloFormaleException {


		super.setValue( s.trim() );
		
		switch( isValid ) {

		case CAMPO_ERRATO:
			throw new ControlloFormaleException( "Il campo " + MetodiUtili.controllaCodice( code,errorDescription ) + " e' errato." );
		case LUNGHEZZA_ERRATA:
			throw new ControlloFormaleException( "Il campo " + MetodiUtili.controllaCodice( code,errorDescription ) + " ha lunghezza errata." );
		}
	}
}
