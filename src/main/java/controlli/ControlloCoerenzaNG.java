/*
 * Checks that the NaturaGiuridica value agrees with the ModelloDichiarazione value. The
 * constructor takes the two models by fixed keys and reads the error code from the specification
 * line, without running verifica. verifica parses both values as integers and applies range rules
 * chosen by the ModelloDichiarazione value.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloCoerenzaNG extends GericoControllo
{
  public ControlloCoerenzaNG(String spec_line,Hashtable componentiModel,String nomeQuadro)
    {
      this.nomeQuadro = nomeQuadro;
      this.addModel((GericoModel)componentiModel.get("NaturaGiuridica"));
      this.addModel((GericoModel)componentiModel.get("ModelloDichiarazione"));
      
      try
		{
		  StringTokenizer st 	= new StringTokenizer(spec_line,"%");
		  // The part before the first % is ignored; the first &-token after it is the error code.
		  st.nextToken();
      	  StringTokenizer st2 = new StringTokenizer(st.nextToken(),"&");
			  this.codErrore 		= Integer.parseInt(st2.nextToken());
	
			
    	}catch(Exception ex){} 

    }

    protected void creaMessaggioErrore()
    {
      if (this.codErrore == 131)
	this.messaggio = "-- Il campo Natura Giuridica non e' coerente per il Modello Dichiarazione inserito.";
    }

    public boolean verifica()
    {
      this.esito = true;
      GericoModel ng = (GericoModel)this.listaModel.elementAt(0);
      GericoModel md = (GericoModel)this.listaModel.elementAt(1);
      // A non-numeric value makes parseInt throw NumberFormatException, which verifica does not
      // catch.
      int modDichiarazione = Integer.parseInt(md.getValue());
      // Model 1-3 requires natGiur 0; 4-6 allows only 0 or 23-29; 7 rejects 23-29; 8-10 rejects
      // 23-29 and values above 37; any other model passes. For example, model 5 with 25 passes,
      // and model 5 with 12 fails.
      int natGiur = Integer.parseInt(ng.getValue());

      // primo controllo coerenza persone fisiche               
      if ((modDichiarazione > 0 && modDichiarazione < 4) && (natGiur != 0))
        this.esito = false;
      //secondo controllo coerenza enti codice attivita' 00000
      else
        if ((modDichiarazione > 3 && modDichiarazione < 7) && (natGiur != 0
                                                               && (natGiur < 23 || natGiur > 29)))
          this.esito = false;

		  //terzo controllo coerenza ccia'
		  else if (modDichiarazione == 7)
		  {
			  if (natGiur != 0 && natGiur > 22 && natGiur < 30)
				  this.esito = false;
		  }
		  //quarto controllo coerenza enti che non hanno obbligo tenuta contabilita
		  else if (modDichiarazione > 7 && modDichiarazione < 11 &&
				  natGiur != 0 &&
					  ((natGiur > 22 && natGiur < 30)
					   || (natGiur > 37)))
			  this.esito = false;

      if ( ! this.esito )
        {
            this.creaMessaggioErrore();
        }	
      return this.esito;
    }

}
