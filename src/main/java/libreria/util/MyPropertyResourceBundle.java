/*
 * Wraps a PropertyResourceBundle read from a stream or a file path, or given ready-made, and hands
 * it out through getResourceBundle.
 */
package libreria.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class MyPropertyResourceBundle extends AbstractResourceBundle{
  
  private PropertyResourceBundle propertyResourceBundle = null;
  
  public MyPropertyResourceBundle(InputStream stream) throws IOException{
    propertyResourceBundle = new PropertyResourceBundle(stream);
  }
  
  public MyPropertyResourceBundle(String file) throws IOException{
    // try-with-resources closes the file once the bundle has read it, also when parsing throws
    // IOException.
    try (FileInputStream stream = new FileInputStream(file)) {
      propertyResourceBundle = new PropertyResourceBundle(stream);
    }
  }
  
  public MyPropertyResourceBundle(PropertyResourceBundle propertyResourceBundle){
    this.propertyResourceBundle = propertyResourceBundle;
  }
  
  public ResourceBundle getResourceBundle(){
    return this.propertyResourceBundle;
  }
}
