/*
 * Validates a tax code field together with an omocodice flag field, setting esito and an error
 * message on failure. The constructor reads the models and the error data from a specification
 * line and runs verifica at once.
 */
package controlli;

import zaldaNo.CodFiscModel;
import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloCF extends GericoControllo
{	
	/**
	 * Indexes into listaModel, fixed by the order of model keys in the specification line: the tax
	 * code model first, the flag model second.
	 */
	private final int CODICE_FISCALE_CAF = 0;
	private final int OMOCODICE_CAF      = 1;
			
	ControlloCF(String spec_line,Hashtable componentiModel,String nomeQuadro)
	{
		this.nomeQuadro = nomeQuadro;
		StringTokenizer st = new StringTokenizer(spec_line,"%");
				  
		StringTokenizer st2 = new StringTokenizer(st.nextToken(),"*");
		// After a skipped first token, each *-token is a componentiModel key, added in order.
		st2.nextToken();  
		
		while(st2.hasMoreTokens())
		{
			addModel((GericoModel)componentiModel.get(st2.nextToken()));
		}
			
		try
		{
			st2 = new StringTokenizer(st.nextToken(),"&");
			this.codErrore = Integer.parseInt(st2.nextToken());
		
			StringTokenizer st3 = new StringTokenizer(st2.nextToken(),"*");
			String [] campiMsg = new String[st3.countTokens()];
					
			// Only the first message field is stored; a parse failure in this block is swallowed,
			// leaving codErrore and campiMsg as they were.
			campiMsg[0] = st3.nextToken();
			
			this.campiMsg.addElement(campiMsg);
		}
		catch(Exception ex){}
		
		verifica();
	}
	

	protected void creaMessaggioErrore()
	{
		String[] campi = (String[])this.campiMsg.elementAt(0);
		
		if (this.codErrore == 113)
		{
			this.messaggio = new StringBuilder("-- Il campo ").append(campi[0]).append(" non e' corretto. ").toString();
		}
	}

// ritorna elenco dei codici dei campi controllati
	public String[] getCampiControllati()
	{
		if ( this.listaModel.size() == 0 )
		{
			return null;
		}
		return new String[] {((GericoModel)this.listaModel.elementAt(0)).getCode()};
	}


	public boolean verifica()
	{
		CodFiscModel cfcaf 	= (CodFiscModel)this.listaModel.elementAt(this.CODICE_FISCALE_CAF);	
		String valueOmo 		= ((GericoModel)this.listaModel.elementAt(this.OMOCODICE_CAF)).getValue();
		
		try
		{
			// Any flag value other than "0" marks the code as omocodice before validation; a
			// NonCoerenzaException from the model is ignored.
			cfcaf.setOmoCodice(!valueOmo.equals("0"));
		}
		catch(NonCoerenzaException ex)
		{
		}

		// un codice fiscale vuoto e' considerato valido
		this.esito = (cfcaf.getValue().trim().length() == 0)? true : cfcaf.codiceValido(cfcaf.getValue()); 
		
		if ( ! this.esito )
		{
			this.creaMessaggioErrore();
		}
		return this.esito; 
	}
}
