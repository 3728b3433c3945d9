/*
 * Holds a ResourceBundle, either given or loaded by base name with the default locale, and returns
 * it from getResourceBundle.
 */
package libreria.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MyResourceBundle extends AbstractResourceBundle{
  
  private ResourceBundle resourceBundle = null;
  
  public MyResourceBundle(String nomeFile) throws MissingResourceException{
    // getBundle throws MissingResourceException when no bundle for the name exists.
    resourceBundle = ResourceBundle.getBundle(nomeFile);
  }
  
  public MyResourceBundle(ResourceBundle resourceBundle){
    this.resourceBundle = resourceBundle;
  }
  
  public ResourceBundle getResourceBundle(){
    return this.resourceBundle;
  }
}
