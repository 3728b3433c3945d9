/*
 * Menu whose constructors only set a plain font: Verdana 12 by default, or the given font name and
 * optional point size.
 */
package viewWin;

import java.awt.Font;

import javax.swing.JMenu;

public class JMenuGerico extends JMenu {
  public JMenuGerico() {
    super();
    setFont(new Font("Verdana", Font.PLAIN, 12));
  }
  public JMenuGerico(String fontName) {
    super();
    setFont(new Font(fontName, Font.PLAIN, 12));
  }
  public JMenuGerico(String fontName, int fontSize) {
    super();
    setFont(new Font(fontName, Font.PLAIN, fontSize));
  }
}
