/*
 * Validates an activity code field against a list of codes read once from a file and shared by all
 * instances. The constructor loads the list if it is still null, reads the model and error data
 * from the specification line, and runs verifica. verifica accepts the default or a blank value,
 * or a five-character code found in the list after upper-casing.
 */
package controlli;

import zaldaNo.AlfaNumericModel;
import zaldaNo.GericoModel;

import common.IConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloCodiceAttivita extends GericoControllo
{
	/**
	 * Filled by caricaListaCodAtt with the first *-token of each file line; null until the first
	 * instance is built.
	 */
	static Vector listaCodAtt = null;
	
  	ControlloCodiceAttivita(String spec_line,Hashtable componentiModel,String nomeQuadro)
	{
		if(listaCodAtt == null)		
			caricaListaCodAtt();
			
		this.nomeQuadro = nomeQuadro;
		StringTokenizer st = new StringTokenizer(spec_line,"%");
		
		StringTokenizer st2 = new StringTokenizer(st.nextToken(),"*");
		st2.nextToken();
		
		while(st2.hasMoreTokens())
			this.addModel((GericoModel)componentiModel.get(st2.nextToken()));
				
		try
		{
			st2 = new StringTokenizer(st.nextToken(),"&");
			this.codErrore = Integer.parseInt(st2.nextToken());
		
			StringTokenizer st3 = new StringTokenizer(st2.nextToken(),"*");
			String [] campiMsg = new String[st3.countTokens()];
					
			campiMsg[0] = st3.nextToken();
			
			this.campiMsg.addElement(campiMsg);
		}
		catch(Exception ex){}
		
		this.verifica();
	}
	
	public boolean verifica() 
	{
		this.esito = false;
		AlfaNumericModel am = (AlfaNumericModel)this.listaModel.elementAt(0);
		
		// A blank value is reset to the model's default before the default check.
		if(am.getValue().trim().length() == 0) am.setDefaultValue();
		if(am.isDefaultValue()) {this.esito = true; return true;}
		
		// A value of any length other than five skips the lookup and leaves esito false, so "1234"
		// fails, while "abcde" is compared as "ABCDE".
		if(am.getValue().length() == 5)
		{
			String codAttivitaDaControllare = am.getValue().toUpperCase();
			for(int i=0; i < listaCodAtt.size(); i++)
			{
				if(((String)listaCodAtt.elementAt(i)).equals(codAttivitaDaControllare) )
				{
					this.esito = true; return true;
				}
			}
			this.esito = false;
		}
		
		if ( ! this.esito ) creaMessaggioErrore();
		return this.esito;	
	}
	
	protected void creaMessaggioErrore()
	{
		String[] campi = (String[])this.campiMsg.elementAt(0);
		
		if (this.codErrore == 321)
			this.messaggio = new StringBuilder("-- Il campo ").append(campi[0]).append(" non e' un codice attivita' corretto. ").toString();
	}
	
	
	protected void caricaListaCodAtt()
	{	
		String codAtt = "";
		listaCodAtt = new Vector();
		// The path is IConst.PATH_INIZIALE followed by IConst.FILE_ATTINST; a missing or empty
		// file leaves the list empty, so only default values pass.
		File codAttFile = new File(new StringBuilder(String.valueOf(IConst.PATH_INIZIALE)).append(IConst.FILE_ATTINST).toString());
		
		try
		{	
			if(codAttFile.length() > 0)
			{
				FileReader fr = new FileReader(codAttFile);
				BufferedReader br = new BufferedReader(fr);
				
				String record = new String();
				record = br.readLine();
				
				while(record != null)
				{
					StringTokenizer st = new StringTokenizer(record,"*");
					String codiceAttivita = st.nextToken();
					listaCodAtt.addElement(codiceAttivita);
		
					record = br.readLine();			
				}
				
				br.close();	
			}
		}
		catch(IOException ioe){ ioe.printStackTrace();}		
	}
	}
