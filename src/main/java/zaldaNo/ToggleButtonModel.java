/*
 * A button model whose default is unselected: the constructor deselects it, isDefaultValue is true
 * while it is unselected, and setDefaultValue deselects it again.
 */
package zaldaNo;

public class ToggleButtonModel extends ButtonModel {

	private static final long serialVersionUID = 1L;
	protected boolean defaultValue = false;


	public ToggleButtonModel(String code, String errorDescription) {

		super(code, errorDescription);
		setDefaultValue();
	}
	
	public boolean isDefaultValue() {

		if( isSelected() == defaultValue ) {

			return true;
		}
		return false;
	}
	
	public void setDefaultValue() {

		setSelected( defaultValue );
	}
	
	 public void setCode(String code) throws ControlloFormaleException{		
		
			this.code = code;
		}	
	
}
