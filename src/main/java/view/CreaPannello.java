package view;

import jaldeTia.Comune;
import jaldeTia.ComuneProvinciaComboBox;
import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;
import jaldeTia.GericoRadioButton;
import jaldeTia.GericoTextArea;
import jaldeTia.GericoTextField;

import java.io.File;

import javax.swing.JComponent;

import viewWin.Navigatore;

/**
 * Crea e inizializza il pannello
 *
 */
public class CreaPannello
{
  private GericoPannello pannello = null;

  /**
   * This starts with no panel. A PannelloPerTabbed line in the file is what sets the root panel.
   */
  public CreaPannello(String classePannello)
  {
    this(classePannello,null);
  }

  /**
   * pannelloLayout is the container being filled. Nested containers call back into this
   * constructor with their own file.
   */
  private CreaPannello(String classePannello,PannelloLayout pannelloLayout)
  {
    // Every component on later lines is added to this panel, so it must be set before the first
    // component line.
    pannello=pannelloLayout;
    BufferedReaderTokenizer brt = null;

    // ricavo il nome del pannello
    String packagePannello=classePannello.substring(0,classePannello.indexOf("."));
    String nomePannello=classePannello.substring(classePannello.lastIndexOf(".")+1,classePannello.length());
    String fileSeparator=System.getProperty("file.separator");
    // The package is the text before the first dot and the name is the text after the last one.
    // For example, "porBase.window" reads dati/porBase/window.txt.
    String path="dati"+fileSeparator+packagePannello+fileSeparator+nomePannello+".txt";

    // The buffer size is the file length. A missing or empty file gives 0, which BufferedReader
    // rejects with IllegalArgumentException.
    brt=new BufferedReaderTokenizer(path,'*',(int)new File(path).length());

    FileViewReader fvr = new FileViewReader(brt);

    // Each line starts with a fully qualified class name followed by '*'-separated properties. An
    // empty or blank type token, or the end of the file, stops the loop.
    String tipo = brt.nextToken();
    while(tipo!=null && tipo.trim().length()>0)
    {
      try
      {
        //creo l'oggetto
        JComponent obj=(JComponent)Class.forName(tipo).newInstance();
        if(((obj instanceof PannelloPerTabbed)))
        {
           // setProprieta reads one full set of properties. The loop repeats while tokens remain
           // on the line, and each pass reassigns pannello to the same object.
           while(!brt.isFineRiga())
          {
            fvr.setProprieta((PannelloPerTabbed)obj);
            pannello=(PannelloPerTabbed)obj;
            pannello.setLayout(null);
          }

        }
        //sto trattando un pannello che fa da contenitore
        else if(obj instanceof PannelloNavigatore)
        {
          //carico le proprieta del pannello
          fvr.setProprieta((PannelloNavigatore)obj);
          //imposto il layout cosicchè possiamo aggiungere altri oggetti a questo pannello
          ((PannelloNavigatore)obj).setLayout(null);
          //costruisco i componenti contenuti nel pannello
          new CreaPannello(packagePannello+"."+obj.getName(),(PannelloNavigatore)obj);
          //registro il pannello figlio nel pannello padre
          ((PannelloBase)pannello).setPannelloNavigatore((PannelloNavigatore)obj);
          //finalmente aggiungo l'oggetto al pannello padre
          pannello.add(obj,obj.getName());
        }

        else if (obj instanceof PannelloMultiplo)
        {
          //carico le proprieta del pannello multiplo
          fvr.setProprieta((PannelloMultiplo)obj);
          //imposto il layout cosicchè possiamo aggiungere altri oggetti a questo pannello
          ((PannelloMultiplo)obj).setLayout(null);
          //costruisco i componenti contenuti nel pannello
          new CreaPannello(packagePannello+"."+obj.getName(),(PannelloMultiplo)obj);
          //registro il pannello multiplo nel pannello padre
          ((PannelloNavigatoreBase)pannello).setPannelloMultiplo((PannelloMultiplo)obj);
          //finalmente aggiungo l'oggetto al pannello padre
          pannello.add(obj,obj.getName());
        }
        else if (obj instanceof Navigatore)
        {
          // This reads only one set of properties. The casts below need the current container to
          // be a PannelloNavigatoreBase, otherwise the exception handler below takes over.
          fvr.setProprieta((Navigatore)obj);
          //informo il pannello base contenitore che questo pannello è
          //provvisto di Navigatore
          ((PannelloNavigatoreBase)pannello).setNavigatore((Navigatore)obj);
          pannello.add(obj,obj.getName());
        }
        //sto trattando un oggetto con proprietà molto semplici
        else if(obj instanceof GericoLabel)
        {
          // One line can describe several labels in a row. For example, "view.GericoLabel*<20
          // tokens>*<20 tokens>\n" adds two labels.
          while(!brt.isFineRiga())
          {
            //carico le proprieta del GericoLabel
            fvr.setProprieta((GericoLabel)obj);

            pannello.add(obj,obj.getName());
            // Checked again after adding, because the token that completed this object may also
            // have ended the line.
            if(brt.isFineRiga()) break;
            else obj= new GericoLabel();
          }
        }

        else if(obj instanceof GericoTextField)
        {
          while(!brt.isFineRiga())
          {
            //carico le proprieta del GericoTextField
            fvr.setProprieta((GericoTextField)obj);

            pannello.add(obj,obj.getName());
            if(brt.isFineRiga()) break;
            else obj= new GericoTextField();
          }
        }//fine sezione GericoTextField

        else if(obj instanceof GericoComboBox)
        {
          while(!brt.isFineRiga())
          {
            //carico le proprieta della GericoComboBox
            fvr.setProprieta((GericoComboBox)obj);

            pannello.add(obj,obj.getName());
            if(brt.isFineRiga()) break;
            else obj= new GericoComboBox();
          }
        }  //fine sezione GericoComboBox

        else if(obj instanceof GericoCheckBox)
        {
          while(!brt.isFineRiga())
          {
            //carico le proprieta della GericoCheckBox
            fvr.setProprieta((GericoCheckBox)obj);
            pannello.add(obj,obj.getName());
            if(brt.isFineRiga()) break;
            else obj= new GericoCheckBox();
          }
        }
        else if(obj instanceof GericoRadioButton)
        {
          while(! brt.isFineRiga())
          {
            //carico le proprieta del GericoRadioButton
            fvr.setProprieta((GericoRadioButton)obj);
            //aggiungo il bottone al pannello
            pannello.add(obj,obj.getName());
            if(brt.isFineRiga()) break;
            //rinizializzo l'object con un altro bottone X La prossima lettura
            else obj= new GericoRadioButton();
          }
        }
        else if(obj instanceof ComuneProvinciaComboBox)
        {
          while(!brt.isFineRiga())
          {
            //carico le proprieta del ComuneProvinciaComboBox
            fvr.setProprieta((ComuneProvinciaComboBox)obj);
            //aggiungo l'oggetto al pannello
            pannello.add(obj,obj.getName());
            // Unlike the other branches, the next instance is built from tipo by reflection, so a
            // subclass named in the file is kept for every object on the line.
            if(brt.isFineRiga()) break;
            //rinizializzo l'object con un altro oggetto dello stesso tipo X La prossima lettura
            else obj= (JComponent)Class.forName(tipo).newInstance();
          }

        }
        else if(obj instanceof Comune)
        {
          while(!brt.isFineRiga())
          {
            //carico le proprieta del Comune
            fvr.setProprieta((Comune)obj);
            //aggiungo l'oggetto al pannello
            pannello.add(obj,obj.getName());
            if(brt.isFineRiga()) break;
            //rinizializzo l'object con un altro Comune X La prossima lettura
            else obj= new Comune();
          }
        }
        else if(obj instanceof GericoTextArea)
        {
          while(!brt.isFineRiga())
          {
            //carico le proprieta del GericoTextArea
            fvr.setProprieta((GericoTextArea)obj);

            pannello.add(obj,obj.getName());
            if(brt.isFineRiga()) break;
            else obj= new GericoTextArea();
          }
        }//fine sezione GericoTextArea

      else
      {
        //se l'ogetto non è istazionato correttamente
        //probabilmente il tipo non è stato inserito nella lista dei tipi
        System.out.println("Tipo non censito)");
      }
      // il tipo della prossima istanza lo leggo a fine ciclo
      tipo = brt.nextToken();
      }
      catch(Exception e)
      {
        e.printStackTrace();
        // Reading resumes with the very next token, which may be a property of the failed object.
        // Each such token then fails as a class name in turn, until a real type name, an empty
        // token or the end of the file.
        tipo = brt.nextToken();
      }
    }
  }//fine costruttore

  /**
   * Returns the text after the last dot, for example "a.b.c" gives "c", or the whole string if
   * there is no dot.
   */
  private String getNomeFile(String nomeCompleto)
  {
    return nomeCompleto.substring(nomeCompleto.lastIndexOf(".")+1);
  }

  public GericoPannello getPannello()
  {
    // This is null if no container was given and the file never created a PannelloPerTabbed.
    return pannello;
  }

}
