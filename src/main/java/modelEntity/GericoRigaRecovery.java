/*
 * Holds one record for the RigaFileGuida hierarchy: machine name, activity code, tax code, year
 * and file name, set either by the five-argument constructor or by the setters. The overridden
 * getters map the parent's names onto these fields, so getAnnomodello returns the same year as
 * getAnno and getCodFiscale the same value as getCodiceFiscale. getRigaFormattata turns the record
 * into one star-separated line.
 */
package modelEntity;

public class GericoRigaRecovery extends RigaFileGuida{

  //Attributi
  private String nomeMacchina=null;
  private String codiceAttivita=null;
  private String codiceFiscale=null;
  private String anno=null;
  private String nomeFile=null;
  
  //Costruttori
  public GericoRigaRecovery(){}
  public GericoRigaRecovery
                   (
                   String nomeMacchina,
                   String codiceAttivita,
                   String codiceFiscale,
                   String anno,
                   String nomeFile
                   )
  {
    this.nomeMacchina=nomeMacchina;
    this.codiceAttivita=codiceAttivita;
    this.codiceFiscale=codiceFiscale;
    this.anno=anno;
    this.nomeFile=nomeFile;
  }
  
  //Metodi
  public String getAnno(){return this.anno;}
  @Override
  public String getAnnomodello(){return this.anno;}
  @Override
  public String getCodFiscale(){return this.codiceFiscale;}
  @Override
  public String getCodiceAttivita(){return this.codiceAttivita;}
  public String getCodiceFiscale(){return codiceFiscale;}
  @Override
  public String getNomeFile(){return this.nomeFile;}
  public String getNomeMacchina(){return this.nomeMacchina;}
  
  @Override
  public String getRigaFormattata()
  {
    String rigaFormattata=null;
    // A null tax code drops that field, giving four fields instead of five; each field, the last
    // one included, ends with a star. For example "PC1", "A1", null, "Y", "f.txt" gives
    // PC1*A1*Y*f.txt*. Other null fields appear as the text null through string concatenation.
    if(codiceFiscale!=null)
    {
      rigaFormattata=getNomeMacchina()+"*"+
                     getCodiceAttivita()+"*"+
                     getCodiceFiscale()+"*"+
                     getAnno()+"*"+
                     getNomeFile()+"*";
    }
    else
    {
      rigaFormattata=getNomeMacchina()+"*"+
                     getCodiceAttivita()+"*"+
                     getAnno()+"*"+
                     getNomeFile()+"*";
    }
    return rigaFormattata;
  }
  
  public void setAnno(String newAnno){this.anno=newAnno;}
  public void setCodiceAttivita(String newCodiceAttivita){this.codiceAttivita=newCodiceAttivita;}
  public void setCodiceFiscale(String newCodiceFiscale){this.codiceFiscale=newCodiceFiscale;}
  public void setNomeFile(String newNomeFile){this.nomeFile=newNomeFile;}
  public void setNomeMacchina(String newNomeMacchina){this.nomeMacchina=newNomeMacchina;}

}
