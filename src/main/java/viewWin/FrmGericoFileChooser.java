package viewWin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Mode integer: 0 files only, 1 directories only, 2 files and directories. settaModo maps any
 * other value to file mode, while the constructors leave the default mode and title.
 */
public class FrmGericoFileChooser extends JFileChooser implements ActionListener,MouseListener,ItemListener{
  // Dati Membro
  private JFileChooser 	jfc=null;
  private JPanel 		panS=null,	
  					    panC=null,
  						panI=null;
  private JLabel		cerca=null,
  					    nome=null,
  					    tipo=null;
  private JComboBox 	root=null;
  private JList 		lista=null;
  private JButton 		upFolder=null,
  					    homeDir=null,
  					    nuovaCart=null;
  private JTextField	fileJT=null;
  private JFrame	    parent=null;
/**
 * Il costruttore
 * @param JFrame parent la finsetra padre
 * @param int mode il tipo di operazione 0:file, 1:solo directory, 2:file e directory
 */
public FrmGericoFileChooser(JFrame parent, int mode) {
  // Salvo la nuova modalità di funzionamento
  if( mode==2 )
    settaPerDirectory();
  if( mode==0 )
    settaPerFile();
  if( mode==1 )
    settaSoloPerDirectory();
  
  // The dialog is modal and opens inside the constructor, so construction returns only after the
  // user closes it. The parent field is not stored here, so a later mostra() passes a null parent.
  this.showDialog(parent,"OK");
}
/**
 * Il costruttore
 * @param JFrame parent la finsetra padre
 * @param int mode il tipo di operazione 0:file, 1:solo directory, 2:file e directory
 * @param String path il path da usare come Directory predefinita
 */
public FrmGericoFileChooser(JFrame parent, int mode, String path) {
  super(path);
  this.parent=parent;
  
  // Salvo la nuova modalità di funzionamento
  if( mode==2 )
    settaPerDirectory();
  if( mode==0 )
    settaPerFile();
  if( mode==1 )
    settaSoloPerDirectory();
}
/**
 * Il costruttore
 * @param JFrame parent la finsetra padre
 * @param int mode il tipo di operazione 0:file, 1:solo directory, 2:file e directory
 * @param String path non usato
 * @param boolean isSave true se si sceglie il file in cui salvare
 */
public FrmGericoFileChooser(JFrame parent, int mode, String path, boolean isSave) {
  // The mode setters run before the save title is applied, so with isSave the save title replaces
  // theirs.
  this.parent=parent;
  // Salvo la nuova modalità di funzionamento
  if( mode==2 )
    settaPerDirectory();
  if( mode==0 )
    settaPerFile();
  if( mode==1 )
    settaSoloPerDirectory();
  // Salvo il titolo
  if( isSave )
    setDialogTitle("Inserisci il nome del File in cui salvare i Posizioni trasferiti");
  if( fileJT!=null )
    fileJT.requestFocus();
  // Visualizzo
  mostra();
}
public void actionPerformed(ActionEvent e) {
  // nuova cartella
  root.repaint();
  // Only the copied new-folder button sends this command; every other action stops after the
  // repaint.
  if( e.getActionCommand().equals("Nuova") ){
    // The path is built with a backslash separator. If the folder already exists, mkdir returns
    // false and the list is simply rescanned.
    File dir=new File(root.getSelectedItem().toString() + "\\Nuova Cartella");
    dir.mkdir();
    rescanCurrentDirectory();
    validate();
  }
}
/**
 *  Aggiunge gli ascoltatori
 */
private void aggiungiAscoltatori() {
  lista.addMouseListener(this);
  upFolder.addActionListener(this);
  homeDir.addActionListener(this);
}
/**
 * cercaComponenti
 */
private void cercaComponenti() {
  // Every cast and index below relies on the fixed child order of the look-and-feel's chooser
  // panels; a different layout makes them fail.
  Component arr[]=this.getComponents();
  panS=(JPanel)arr[1];
  panC=(JPanel)arr[3];
  panI=(JPanel)arr[5];
  Component arrS[]=panS.getComponents();
  //Cerca in
  cerca=(JLabel)arrS[1];
  cerca.setText("Cerca in :");
  // ComboBox
  root=(JComboBox)arrS[3];
  root.addItemListener(this);
  //File su
  upFolder=(JButton)arrS[5];
  upFolder.setToolTipText(null);
  // Directory Principale
  homeDir=(JButton)arrS[7];
  homeDir.setToolTipText(null);
  // Recupero il tasto creazione nuova dorectory e ne creo uno uguale
  JButton nuova=(JButton)arrS[9];
  nuova.setToolTipText(null);
  // Removes the original button and the three components after it. Re-adding arrS[8] moves it from
  // its old place to the end, after the new button.
  panS.remove(nuova);
  panS.remove(arrS[10]);
  panS.remove(arrS[11]);
  panS.remove(arrS[12]);
  nuovaCart=new JButton();
  nuovaCart.setIcon(nuova.getIcon());
  nuovaCart.setAlignmentX(nuova.getAlignmentX());
  nuovaCart.setAlignmentY(nuova.getAlignmentY());
  nuovaCart.setMargin(nuova.getMargin());
  panS.add(nuovaCart);
  panS.add(arrS[8]);
  nuovaCart.setToolTipText("Crea Nuova Cartella");
  nuovaCart.setActionCommand("Nuova");
  nuovaCart.addActionListener(this);
  // pannello inferiore
  Component arrI[]=panI.getComponents();
  JPanel jp=(JPanel)arrI[1];
  Component arr3[]=jp.getComponents();
  nome=(JLabel)arr3[0];
  nome.setText("Nome File :");
  tipo=(JLabel)arr3[2];
  tipo.setText("Tipo File :");
  jp=(JPanel)arrI[3];
  Component arr4[]=jp.getComponents();
  String osName = System.getProperties().getProperty("os.name");
  // On Linux and Mac OS X the name field is at index 1; elsewhere it is at index 0.
  if( osName.equalsIgnoreCase("linux") || osName.equalsIgnoreCase("Mac OS X") )
    fileJT=(JTextField)arr4[1];
  else
    fileJT=(JTextField)arr4[0];
  // Centro
  Component arrC[]=panC.getComponents();
  JPanel panC1=(JPanel)arrC[0];
  JPanel panC2=(JPanel)arrC[1];
  Component arrC1[]=panC1.getComponents();
  JScrollPane scroll=(JScrollPane)arrC1[0];
  lista=(JList)scroll.getViewport().getComponent(0);
}
/**
* Gestisco il cambio di Root
*/
public void itemStateChanged(ItemEvent ie) {
  // root and fileJT are set only by cercaComponenti; both must be non-null before these listeners
  // fire.
  fileJT.setText(root.getSelectedItem().toString());
}
/**
 * Visualizza la finestra
 */
public void mostra() {
  this.showDialog(parent,"OK");
}
/**
 * doppio click: svuoto il nome del file
 */
public void mouseClicked(MouseEvent me) {
  if( me.getClickCount()>1){
    root.repaint();
    fileJT.setText("");
  }
}
public void mouseEntered(MouseEvent e) {}

public void mouseExited(MouseEvent e) {}
public void mousePressed(MouseEvent e) {}
public void mouseReleased(MouseEvent e) {}
/**
 * Cambia la modalità di funzionamento
 */
public void settaModo(int mode) {
  // Salvo la nuov modalità di funzionamento
  if( mode==2 )
    settaPerDirectory();
  else if( mode==1 )
    settaSoloPerDirectory();
  else
    settaPerFile();
}
/**
 * Setta il Modo directory (file e directory selezionabili)
 */
public void settaPerDirectory() {
  this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
  setDialogTitle("Scegli una Directory");
}
/**
 * Setta il Modo File
 */
public void settaPerFile() {
  this.setFileSelectionMode(JFileChooser.FILES_ONLY);
  setDialogTitle("Scegli un File");
}
/**
 * Setta il Modo Solo Directory
 */
public void settaSoloPerDirectory() {
  this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  setDialogTitle("Scegli una Directory");
}

}
