/*
 * Validates one tax code field: verifica accepts it when the model reports a valid code or its
 * value is empty, and otherwise calls creaMessaggioErrore.
 */
package controlli;

import zaldaNo.CodFiscModel;
import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloCFF extends GericoControllo
{
  	ControlloCFF(String spec_line,Hashtable componentiModel,String nomeQuadro)
	{
		
		this.nomeQuadro = nomeQuadro;
		StringTokenizer st = new StringTokenizer(spec_line,"*");
	
		// The second *-token is the model key; unlike the other checks, no error code is read and
		// verifica is not run here.
		st.nextToken();
		this.addModel((GericoModel)componentiModel.get(st.nextToken()));
	}

	

	protected void creaMessaggioErrore()
	{
		if (this.codErrore == 113)
		{
			this.messaggio = new StringBuilder("-- Il campo ").append((String)this.campiMsg.elementAt(0)).append(" non e' corretto. ").toString();  
		}	
	}

	public boolean verifica()
	{
		this.esito = false;
		CodFiscModel cfcaf = (CodFiscModel)this.listaModel.elementAt(0);
		this.esito = (cfcaf.isCodFisc() || cfcaf.getValue().length() == 0)? true : false;

		if ( ! this.esito )
		{
			this.creaMessaggioErrore();
		}
		return this.esito;	
	}
	
}
