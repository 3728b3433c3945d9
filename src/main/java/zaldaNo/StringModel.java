/*
 * Implements a length-limited text document that accepts only letters, digits, whitespace and
 * apostrophes. insertString records in isValid whether the last insert was accepted, refused for a
 * character, or refused for length. setValue trims its input, calls the superclass, then turns
 * that flag into ControlloFormaleException. An empty document reads back as the empty default, and
 * getFormattedValue pads the value to the field length.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class StringModel extends DocumentModel {

	private static final long serialVersionUID = 1L;


	private String defaultValue ="";

	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;	

	public StringModel(String code,String errorDescription,int length) {
		super(code,errorDescription,length);
		setDefaultValue();
	}
	
	public String getFormattedValue() {
		

		String s = getValue();
		// Pads on the right with spaces up to length: "ab" with length 5 becomes "ab   ". Longer
		// values come back unchanged.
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
		
		// Reset first, so a refusal from an earlier insert does not carry over.
		isValid = CAMPO_CORRETTO;
		 
		// With length 10 and 8 characters already present, a 3-character insert is refused and
		// nothing is inserted.
		if( (getLength() + s.length()) <= length ) {
			
			try {
				
				for( int j = 0; j < s.length(); j++ ) {
					
					char c = s.charAt( j );
					
					// letters, digits, whitespace and apostrophe are accepted
					if ( !Character.isLetter( c ) && !Character.isWhitespace( c ) && !Character.isDigit( c ) && ( c!= (char) 39) ) {
						isValid = CAMPO_ERRATO;
						break;
					}				
				}
				if( isValid == CAMPO_CORRETTO ) { 
					
					checkChanged();
					
					super.insertString( offset,s,a);
					
					// Only an empty insert fires the model event here.
					if( s.length() == 0 ) { 
						
						fireModelEvent();
					}
				}
			} catch( IndexOutOfBoundsException iobe ) {
				System.out.println(" ");
				System.out.println("---- Si e' verificata una eccezione.");
				System.out.println("---- " + new java.util.Date());
				System.out.println("---- " + iobe.getMessage());
				iobe.printStackTrace(System.out);
				System.out.println("---- Fine ");
				System.out.println(" ");
				System.exit(0);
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


		// Input is trimmed, so leading and trailing spaces never reach the document.
		super.setValue( s.trim() );
		
		switch( isValid ) {

		case CAMPO_ERRATO:
			throw new ControlloFormaleException( "Il campo " + MetodiUtili.controllaCodice( code,errorDescription ) + " e' errato." );
		case LUNGHEZZA_ERRATA:
			throw new ControlloFormaleException( "Il campo " + MetodiUtili.controllaCodice( code,errorDescription ) + " ha lunghezza errata." );
		}
	}
	
	

}
