/*
 * Builds sorted, duplicate-free lists of tax codes and activity codes from a shared Vector of
 * RigaPosizioneSet rows, counting only rows whose deleted flag is "0"; subclasses turn these lists
 * into the filter choices returned by getListeScelta.
 */
package modelSession;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.RigaPosizioneSet;

public abstract class AbstractFiltraListe {
	protected Vector elencoRiga  =  null;
	
	
	public AbstractFiltraListe(Vector elencoRiga) {
		super();
		this.elencoRiga = elencoRiga;
	}



	/**
	 * Uses the codes as Hashtable keys so each appears once, then copies the keys out and sorts
	 * them with ordina, since Hashtable key order is unspecified.
	 */
	protected Vector getCodiciFiscali() {
		Vector result = null;
		Hashtable hashCodici = new Hashtable();
		for (int i = 0; i < elencoRiga.size(); i++) 
			if(((RigaPosizioneSet)elencoRiga.elementAt(i)).getFlagEliminato().equalsIgnoreCase("0")){
				hashCodici.put(((RigaPosizioneSet)elencoRiga.elementAt(i)).getCodFiscale(),"");
			}
		Enumeration e  = hashCodici.keys();
		result = new Vector(hashCodici.size());
		while (e.hasMoreElements()) {
			result.addElement(e.nextElement());
		}
		return ordina(result);
	}
	

	protected Vector getCodiciAttivita() {
		Vector result = null;
		Hashtable hashCodici = new Hashtable();
		for (int i = 0; i < elencoRiga.size(); i++) 
			if(((RigaPosizioneSet)elencoRiga.elementAt(i)).getFlagEliminato().equalsIgnoreCase("0")){
				hashCodici.put(((RigaPosizioneSet)elencoRiga.elementAt(i)).getCodiceAttivita(),"");
			}
		Enumeration e  = hashCodici.keys();
		result = new Vector(hashCodici.size());
		while (e.hasMoreElements()) {
			result.addElement(e.nextElement());
		}
		return ordina(result);
	}

	public abstract Object[][] getListeScelta();

	/**
	 * Sorts in place by comparing toString values and swapping the smaller one into slot i; e.g.
	 * [b, a, c] becomes [a, b, c] on the first pass, and swapped elements are stored back in their
	 * String form.
	 */
	public static Vector ordina(Vector v){
		for (int i = 0; i < v.size();i++) {
			String v1 = v.elementAt(i).toString();  
			for (int k = i + 1; k < v.size();k++) {
				String  v3 = v.elementAt(k).toString(); 
				if(v3.compareTo(v1)<0){
					v.setElementAt(v3,i);
					v.setElementAt(v1,k);
					v1 = v.elementAt(i).toString(); 
				}
			}
		}    
		return v;
	}

	public static Vector ordinaInteri(Vector v){
		for (int i = 0; i < v.size();i++) {
			Integer v1 = (Integer)(v.elementAt(i));  
			for (int k = i + 1; k < v.size();k++) {
				Integer  v3 = (Integer)v.elementAt(k);	  
				if(v3.intValue()<v1.intValue()){
					v.setElementAt(v3,i);
					v.setElementAt(v1,k);
					v1 = (Integer)(v.elementAt(i));  
				}
			}
		}    
		return v;
	}


}
