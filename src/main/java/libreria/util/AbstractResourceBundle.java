/*
 * Base for types that supply their underlying ResourceBundle through getResourceBundle.
 */
package libreria.util;

import java.util.ResourceBundle;

public abstract class AbstractResourceBundle {

  /**
   * @return il <code>ResourceBundle</code> sottostante.
   */
  public abstract ResourceBundle getResourceBundle();

}
