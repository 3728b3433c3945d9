/*
 * Menu item whose constructors only set a plain font: Verdana 12 by default, otherwise the given
 * font name and, optionally, point size.
 */
package viewWin;

import java.awt.Font;

import javax.swing.JMenuItem;

public class JMenuItemGerico extends JMenuItem {
  public JMenuItemGerico() {
    super();
    setFont(new Font("Verdana", Font.PLAIN, 12));
  }
  public JMenuItemGerico(String fontName) {
    super();
    setFont(new Font(fontName, Font.PLAIN, 12));
  }
  public JMenuItemGerico(String fontName, int fontSize) {
    super();
    setFont(new Font(fontName, Font.PLAIN, fontSize));
  }
}
