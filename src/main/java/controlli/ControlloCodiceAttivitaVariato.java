/*
 * Flags an activity code that appears in a file of varied codes. The code list and a map from each
 * code to a value shown in the message are static, loaded once by the first constructor call. The
 * constructor reads the model and the error data from the specification line and runs verifica.
 * Unlike the plain activity code check, verifica fails when the code is found in the list.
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

public class ControlloCodiceAttivitaVariato extends GericoControllo
{
	static Vector listaCodAtt = null;
	/**
	 * Maps each varied code to the third *-token of its file line, which is appended to the error
	 * message.
	 */
	static Hashtable hashCodAtt = null;

  ControlloCodiceAttivitaVariato(String spec_line,Hashtable componentiModel,String nomeQuadro)
	{
		
		if(listaCodAtt == null)		
			this.caricaListaCodAtt();
			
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
		AlfaNumericModel am = ((AlfaNumericModel)this.listaModel.elementAt(0));
		
		if(am.getValue().trim().length() == 0) am.setDefaultValue();
		if(am.isDefaultValue()) {this.esito = true; return true;}
		
		// A five-character value is upper-cased and compared with each listed code; a match builds
		// the message and returns false, while no match sets esito true.
		if(am.getValue().length() == 5)
		{
			String codAttivitaDaControllare = am.getValue().toUpperCase();
			for(int i=0; i < listaCodAtt.size(); i++)
			{
				if(((String)listaCodAtt.elementAt(i)).equals(codAttivitaDaControllare) )
				{
					this.creaMessaggioErrore();
					this.esito = false; return false;
				}
			}
			this.esito = true;
		}
		
		// A non-blank, non-default value of another length keeps esito false and builds the
		// message, but the method returns true.
		if ( ! this.esito ) creaMessaggioErrore();
		return true;
	}
	
	
	protected void creaMessaggioErrore()
	{
		String[] campi = (String[])this.campiMsg.elementAt(0);
		String codQuest = "";
		AlfaNumericModel am = ((AlfaNumericModel)this.listaModel.elementAt(0));
		String codAttivitaDaControllare = am.getValue();
		
		// The lookup uses the value as entered, not upper-cased, so a lower-case match leaves
		// codQuest empty in the message.
		if(hashCodAtt.containsKey(codAttivitaDaControllare))
		{
			codQuest = (String)hashCodAtt.get(codAttivitaDaControllare);
		}
		
		this.messaggio = new StringBuilder("-- In presenza del codice attivita' variato ").append(codAttivitaDaControllare).
				  append(" inserire la ").append("Posizione").append(" ").append(codQuest).toString();
	}
	
	
	protected void caricaListaCodAtt()
	{	
		String codAtt = "";
		listaCodAtt = new Vector();
		hashCodAtt = new Hashtable();
		File codAttFile = new File(new StringBuilder(String.valueOf(IConst.PATH_INIZIALE)).append(IConst.FILE_CODATTVAR).toString());
		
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
					
					// Each line holds at least three *-separated tokens: the code, a skipped
					// field, and the value stored for the message.
					st.nextToken();
					String codQuest  = st.nextToken();
					hashCodAtt.put(codiceAttivita,codQuest );
			
					record = br.readLine();			
				}
				
				br.close();	
			}
		}
		catch(IOException ioe){ ioe.printStackTrace();}		
	}
}
