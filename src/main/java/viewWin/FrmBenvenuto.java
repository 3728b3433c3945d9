package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FrmBenvenuto extends JPanel{
/**
 * Only this constructor builds the content; the other constructors leave the panel with no image.
 */
public FrmBenvenuto() {
  super();
  initialize();
}
/**
 * Constructor FrmBenvenuto
 * @param layout LayoutManager
 */
public FrmBenvenuto(LayoutManager layout) {
  super(layout);
}
/**
 * Constructor FrmBenvenuto
 * @param layout LayoutManager
 * @param isDoubleBuffered boolean
 */
public FrmBenvenuto(LayoutManager layout, boolean isDoubleBuffered) {
  super(layout, isDoubleBuffered);
}
/**
 * Constructor FrmBenvenuto
 * @param isDoubleBuffered boolean
 */
public FrmBenvenuto(boolean isDoubleBuffered) {
  super(isDoubleBuffered);
}
private void handleException(Throwable exception) {}
/**
 * initialize the Container
 */
private void initialize() {
  try {
    setName("PannelloBenvenuto");
    setLayout(new BorderLayout());
    // se lo schermo è inferiore a 1024 usa una immagine piu' piccola
    if(IConst.SCREEN_WIDTH > 800){
      this.add( new JLabel( new ImageIcon(IConst.IMMAGINE_SFONDO_1024) ),BorderLayout.NORTH);
    }
    else{
      this.add( new JLabel( new ImageIcon(IConst.IMMAGINE_SFONDO) ),BorderLayout.CENTER);
    }
  } catch (java.lang.Throwable ivjExc) {
    handleException(ivjExc);
  }
}
/**
 * With this empty the panel paints no background of its own, but child components such as the
 * image label are still painted.
 */
public void paintComponent(Graphics g) {
  
}
}
