package jaldeTia;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;

import controlli.GericoControllo;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Campo "comune": la ComuneProvinciaComboBox con la lista dei comuni e, accanto, la sigla della
 * provincia. E' legato ad un CodiceCatastaleModel.
 */
public class Comune extends JPanel implements GericoView, GericoViewLayout, RptComponenteStampabile
{
  private static final long serialVersionUID = 1L;

  /** il modello del codice catastale, letto anche dalla ComuneProvinciaComboBox */
  CodiceCatastaleModel gm = null;

  private ComuneProvinciaComboBox ivjComboComune = null;
  private GericoTextField ivjProvincia = null;
  private Vector listaAscoltatori = new Vector();
  private int fieldAllineamentoOrizzontaleComponente = 0;
  private boolean fieldEspansioneOrizzontale = false;

  public Comune()
  {
    super();
    initialize();
  }

  public void add(GericoControllo gc)
  {
    listaAscoltatori.addElement(gc);
  }

  public int getAllineamentoOrizzontaleComponente()
  {
    return fieldAllineamentoOrizzontaleComponente;
  }

  /**
   * @return la combo dei comuni
   */
  private ComuneProvinciaComboBox getComboComune()
  {
    if (ivjComboComune == null)
    {
      ivjComboComune = new ComuneProvinciaComboBox();
      ivjComboComune.setName("comboComune");
    }
    return ivjComboComune;
  }

  public boolean getEspansioneOrizzontale()
  {
    return fieldEspansioneOrizzontale;
  }

  /**
   * @return il campo, non modificabile, con la sigla della provincia
   */
  public GericoTextField getProvincia()
  {
    if (ivjProvincia == null)
    {
      ivjProvincia = new GericoTextField();
      ivjProvincia.setName("provincia");
      ivjProvincia.setColumns(2);
      ivjProvincia.setEditable(false);
      ivjProvincia.setFocusable(false);
      ivjProvincia.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return ivjProvincia;
  }

  public void hideErrors()
  {
    getComboComune().hideErrors();
  }

  private void initialize()
  {
    setName("Comune");
    setOpaque(false);
    setLayout(new BorderLayout());
    add(getComboComune(), BorderLayout.CENTER);
    add(getProvincia(), BorderLayout.EAST);
  }

  public void remove(GericoControllo gc)
  {
    int pos = listaAscoltatori.indexOf(gc);
    if (pos != -1)
      listaAscoltatori.removeElementAt(pos);
  }

  public void removeAllListeners()
  {
    listaAscoltatori.removeAllElements();
  }

  public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente)
  {
    fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
  }

  public void setEspansioneOrizzontale(boolean espansioneOrizzontale)
  {
    fieldEspansioneOrizzontale = espansioneOrizzontale;
  }

  /**
   * Associa il CodiceCatastaleModel: la combo, che legge il modello da questo pannello, riceve
   * la lista dei comuni e il modello del nome del comune.
   *
   * @param m il CodiceCatastaleModel
   */
  public void setGericoModel(GericoModel m)
  {
    gm = (CodiceCatastaleModel) m;
    getComboComune().setListData(CodiceCatastaleModel.getVettComuniProvince());
    getComboComune().setGericoModel(gm.getuclmModel());
    getProvincia().setText(CodiceCatastaleModel.getProvincia(gm.getValue()));
  }

  public void showErrors()
  {
    getComboComune().showErrors();
  }

  /**
   * Stampa il comune e la provincia.
   *
   * @param obj la RptPagina, oppure Object[]{RptPagina, comune, provincia, Integer y} per un quadro multiplo
   * @return true se il campo e' stato stampato
   */
  public boolean stampa(Object obj)
  {
    RptPagina pagina;
    String testo;
    int y;

    if (obj instanceof RptPagina && gm != null)
    {
      pagina = (RptPagina) obj;
      testo = gm.getPrintValue();
      y = (int) (getY() / 2.5) + 20;
    }
    else if (obj instanceof Object[] && ((Object[]) obj).length == 4 && ((Object[]) obj)[0] instanceof RptPagina)
    {
      Object[] parametri = (Object[]) obj;
      pagina = (RptPagina) parametri[0];
      testo = parametri[1] + " (" + parametri[2] + ")";
      y = ((Integer) parametri[3]).intValue();
    }
    else
      return false;

    pagina.aggiungiTesto(new RptTesto(testo, new Font("dialog", Font.PLAIN, 8), getX(), y));
    return true;
  }
}
