package view;

import jaldeTia.Comune;
import jaldeTia.ComuneProvinciaComboBox;
import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;
import jaldeTia.GericoRadioButton;
import jaldeTia.GericoTextArea;
import jaldeTia.GericoTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

import viewWin.Navigatore;

/**
 * Imposta le proprietà del pannello dai dati letti nel file
 */
public class FileViewReader
{
  private BufferedReaderTokenizer brt = null;


  /**
   * Every setter consumes tokens from this shared tokenizer in a fixed order. That order is the
   * file format, so moving a nextToken call shifts every later value.
   */
  public FileViewReader(BufferedReaderTokenizer brt)
  {
    if(brt==null) throw new NullPointerException();
    this.brt=brt;
  }

  /**
   * Reads the next numeroProprieta tokens. 0 gives an empty array and a negative count throws
   * NegativeArraySizeException.
   */
  private String[] getStringArray(int numeroProprieta)
  {
    String[] array=new String[numeroProprieta];
    for(int i=0;i<numeroProprieta;i++)
    {
      array[i]=brt.nextToken();
    }
    return array;
  }

  /**
   * A Comune takes 6 tokens: the 5 common ones plus the alignment.
   */
  public void setProprieta(Comune c)
  {
    //carico le proprietà generiche
    setProprietaComuni(c);
    // considerato che la stringa è trattata in questo modo porBase.window
    //imposto le proprietà specifiche dell'oggetto
    c.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));

  } //fine metodo per l'imposzione dei dati

  public void setProprieta(ComuneProvinciaComboBox cpcb)
  {
    //carico le proprietà generiche
    setProprietaComuni(cpcb);
    // considerato che la stringa è trattata in questo modo porBase.window
    //imposto le proprietà specifiche dell'oggetto
    cpcb.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
  } //fine metodo per l'imposzione dei dati

  public void setProprieta(GericoCheckBox gcb)
  {
    // considerato che la stringa è trattata in questo modo porBase.window/afg/pp.ppm/radioExtraTariffario
    //imposto le proprietà specifiche dell'oggetto come JToggleButton
    this.setProprieta((JToggleButton)gcb);
  } //fine metodo per l'imposzione dei dati

  /**
   * Takes 15 tokens: 5 common, alignment, background RGB, foreground RGB, then font name, style
   * and size. Java evaluates arguments left to right, so the three reads are red, green and blue
   * in order, each of which must be in 0-255.
   */
  public void setProprieta(GericoComboBox gcb)
  {
    //carico le proprietà generiche
    setProprietaComuni(gcb);
    // considerato che la stringa è trattata in questo modo porBase.window/gtf
    gcb.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
    //get the color background
    gcb.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
    //get the color for foreground
    gcb.setForeground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
    //get font name
    //get the type of font
    //get the dimension of the font
    gcb.setFont(new Font (brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
 } //fine metodo per l'imposzione dei dati

   public void setProprieta(GericoRadioButton grb)
   {
     // considerato che la stringa è trattata in questo modo porBase.window.afg/pp.ppm.radioExtraTariffario
     //imposto le proprietà specifiche dell'oggetto come JToggleButton
     this.setProprieta((JToggleButton)grb);
  } //fine metodo per l'imposzione dei dati

  /**
   * Takes 12 tokens. A Boolean built from a string is true only for "true" in any case, and any
   * other text gives false.
   */
  public void setProprieta(GericoTextArea gta)
  {
    //carico le proprietà generiche
    setProprietaComuni(gta);
    // considerato che la stringa è trattata in questo modo porBase.window.gla
    //imposto le proprietà specifiche dell'oggetto
    gta.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
    gta.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
    gta.setFont(new Font (brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
    gta.setLineWrap(new Boolean(brt.nextToken()).booleanValue());
    gta.setWrapStyleWord(new Boolean(brt.nextToken()).booleanValue());
  } //fine metodo per l'imposzione dei dati

  /**
   * Takes 10 tokens: 5 common, alignment, 3 font tokens and the text alignment.
   */
  public void setProprieta(GericoTextField gtf)
  {
    //carico le proprietà generiche
    setProprietaComuni(gtf);
    // considerato che la stringa è trattata in questo modo porBase.window.gla
    //imposto le proprietà specifiche dell'oggetto
    gtf.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
    gtf.setFont(new Font (brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
    gtf.setHorizontalAlignment(Integer.parseInt(brt.nextToken()));
  } //fine metodo per l'imposzione dei dati

  /**
   * Takes 6 tokens. The cast requires the button to implement GericoViewLayout.
   */
  private void setProprieta(JToggleButton tb)
  {
    //carico le proprietà generiche
    this.setProprietaComuni(tb);
    // imposto le proprietà specifiche dell'oggetto
    ((GericoViewLayout)tb).setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
  }

  /**
   * Takes 20 tokens in all: 5 common, text, alignment, expansion, opaque, 3 background, 3
   * foreground, 3 font, text alignment and width.
   */
  public void setProprieta(GericoLabel gl)
  {
    //carico le proprietà generiche
    this.setProprietaComuni(gl);
    // considerato che la stringa è trattata in questo modo porBase.window.gla
    // 1) nome oggetto
    // 2) ascissa,ordinata
    // 3) testo della label
    gl.setText(brt.nextToken());
    //allineamento orizzontale dell'oggetto nel pannello
    //0 allineato a sinistra
    //1 centrato
    //2 allineato a destra
    gl.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
    //abilito l'espansione oriziontale dell'oggetto
    //se true allora prendo lo spazio tra l'ultimo pixel della label e il primo
    //pixel dell'oggetto posto alla sua sinistra
    //se false non è detto che utilizzi quest'area
    gl.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
    gl.setOpaque(new Boolean(brt.nextToken()).booleanValue());
    //get the color background
    gl.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
    //get the color for foreground
    gl.setForeground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));

    if(System.getProperty("os.name").startsWith("Mac"))
    {
      //su Mac la dimensione del carattere è fissa e quella letta viene scartata
      gl.setFont(new Font(brt.nextToken(),Integer.parseInt(brt.nextToken()),11));
      // The size token is still consumed so that the following tokens stay in step with the file.
      brt.nextToken();
    }
    //get font name
    else gl.setFont(new Font (brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));

    //indico la posizione del testo nella label
    gl.setHorizontalAlignment(Integer.parseInt(brt.nextToken()));
    //indico la larghezza della label in numero di caratteri
    //utile per l'allineamento della label con altri oggetti in modo da farle avere
    //tutte la stessa larghezza da cui poi eventualmente l'oggetto posto alla sua sini_
    //stra può prendere spazio
    gl.setLarghezzaComponenteRiferimento(Integer.parseInt(brt.nextToken()));
  } //fine metodo per l'imposzione dei dati

  /**
   * Takes 8 tokens: 5 common, alignment, expansion and opaque.
   */
  public void setProprieta(PannelloMultiplo pm)
  {
    //carico le proprietà generiche
    this.setProprietaComuni(pm);
    // imposto le proprietà specifiche dell'oggetto
    pm.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
    pm.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
    pm.setOpaque(new Boolean(brt.nextToken()).booleanValue());

 }

  /**
   * Takes 11 tokens, the last one being the border title.
   */
  public void setProprieta(PannelloNavigatore pn)
  {
    //carico le proprietà generiche
    this.setProprietaComuni(pn);
    // considerato che la stringa è trattata in questo modo porBase.panLocali
    pn.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
    pn.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
    //get the color background
    pn.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
    //imposto il bordo con il titolo letto
    pn.setBorder(BorderFactory.createTitledBorder(brt.nextToken()));
  }

  /**
   * Takes 8 tokens: 5 common and the background RGB.
   */
  public void setProprieta(PannelloPerTabbed ppt)
  {
    //carico le proprietà generiche
    this.setProprietaComuni(ppt);
    //get the color background
    ppt.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
  }

  public void setProprieta(Navigatore n)
  {
    //carico le proprieta comuni
    setProprietaComuni(n);
    //setto la tabella opaca
    n.setOpaque(new Boolean(brt.nextToken()).booleanValue());
    //setta il nome agli elementi di array visualizzati nella combo del navigatore
    n.setNome(brt.nextToken());
    // Each list is preceded by its length, for example "2*Nome*Cognome*2*NOME*COGNOME".
    int num=Integer.parseInt(brt.nextToken());
    //imposta il nome delle colonne
    n.setNomiColonne(getStringArray(num));
    num=Integer.parseInt(brt.nextToken());
    //imposta il nome delle colonne del database
    n.setCampiColonne(getStringArray(num));
  }

  /**
   * The common prefix is 5 tokens: name, x, y, width and height, read left to right.
   */
  private void setProprietaComuni(JComponent c)
  {
    //nome dell'oggetto
    c.setName(brt.nextToken());
    //posizione e dimensioni
       c.setBounds(Integer.parseInt(brt.nextToken()),
                   Integer.parseInt(brt.nextToken()),
                   Integer.parseInt(brt.nextToken()),
                   Integer.parseInt(brt.nextToken()));
  }


 }
