/*
 * Extends the position-selection model with what a new position needs: a declaration-model combo
 * and an income-type combo, each built lazily on first access through an overridable factory
 * method. The constructor passes the superclass the installed studies array read from
 * PosizioneSet. getChiaveSelezionata enriches the inherited key with the activity description, the
 * selected declaration-model index and the income type derived from that index. The validation
 * methods append {severity, text} arrays to the inherited descrizioniErrori vector and return
 * false when a rule fails, so callers read that vector after a false result.
 */
package modelSession;

import zaldaNo.CodFiscModel;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.Document;

import libreria.gerico.beans.model.DefaultComboBoxModel;
import libreria.gerico.beans.model.ModelloDichiarazioneModel;
import libreria.gerico.beans.model.TipoRedditoModel;
import libreria.gerico.controlli.ControlloTipoReddito;
import libreria.gerico.util.UtilityGerico;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public class NuovaPosizioneModel extends SceltaPosizioneModel 
{
    /**
     * Null until the first call to getModelloDichiarazioneModel, which creates it through
     * createModelloDichiarazioneModel.
     */
    private DefaultComboBoxModel modelloDichiarazioneModel = null; 
    private DefaultComboBoxModel tipoRedditoModel = null;
    //=======================================================
    //METHODS: 
    //=======================================================
    public NuovaPosizioneModel() 
    {
        // getStudiInstallati is static because it must run before the instance exists, as the
        // argument of the superclass constructor.
        super(getStudiInstallati());
    }
    //-------------------------------------------------------
    protected Document createAnnoModel ()
    {
        // Returns the inherited year document unchanged.
        Document am = super.createAnnoModel();
        
        return am;
    }
    //-------------------------------------------------------
    protected Document createCodiceFiscaleModel() 
    {
        // creaChiave casts getCodiceFiscaleModel() back to CodFiscModel to read the omocode flag,
        // so any override must still return a CodFiscModel.
        return new CodFiscModel("CodFiscModel", "codice fiscale", (short)5,true);
    }
    //-------------------------------------------------------
    protected ModelloDichiarazioneModel createModelloDichiarazioneModel() 
    {
        return new ModelloDichiarazioneModel();
    }
    //-------------------------------------------------------
    protected DefaultComboBoxModel createTipoRedditoModel() 
    {
        return new TipoRedditoModel();
    }
    //-------------------------------------------------------
    public ChiaveStudio getChiaveSelezionata()
    {
      // Three more fields are set on the key the superclass returns: the activity description, the
      // declaration-model index as text, and the income type.
      ChiaveStudio chiave = super.getChiaveSelezionata();
        
        chiave.setDescrCodAtt      (getDescrizione(getCodiceAttivita()));
        chiave.setModelloDic       (String.valueOf(getModelloDichiarazione()));
        // The income type comes from the declaration-model index, not from the income-type combo:
        // index 4 gives 1 and index 3 gives 2.
        chiave.setTipoReddito      (getTipologiaReddito (getModelloDichiarazione()));
        
        return chiave;
    }

    //-------------------------------------------------------
    protected String getCodiceAttivita (String[] valori) 
    {
        // Activity rows are String arrays holding the activity code at 0 and the study code at 2;
        // getDescrizione reads the description at 1.
        return valori [0];
    }
    //-------------------------------------------------------
    public String getCodiceStudio (String[] valori) 
    {
        return valori [2];
    }
    //-------------------------------------------------------
    public String getDescrizione (String codiceAttivita)
    {
        // Looks the code up in the inherited collection, takes the first row of the returned
        // vector and returns its element 1. If the lookup returns null, the chained elementAt
        // throws a NullPointerException.
        String [] valori = (String [])((Vector)getCodiciAttivita ().get(codiceAttivita)).elementAt(0);
        
        return valori [1];
    }
    //-------------------------------------------------------
    private int getModelloDichiarazione()
    {
        // The combo's selected index is the declaration-model value used by getChiaveSelezionata
        // and isModelloDichiarazioneCoerenteStudio.
        return getModelloDichiarazioneModel ().getSelectedIndex ();
    }
    //-------------------------------------------------------
    private int getTipoReddito()
    {
        return getTipoRedditoModel ().getSelectedIndex ();    
    }
    //-------------------------------------------------------
    public DefaultComboBoxModel getModelloDichiarazioneModel() 
    {
        // Created once and then reused, so every caller shares the same combo model and its
        // selection.
        if (modelloDichiarazioneModel == null) 
        {
            modelloDichiarazioneModel = createModelloDichiarazioneModel ();
        }
        return modelloDichiarazioneModel;
    }
    //-------------------------------------------------------
    public DefaultComboBoxModel getTipoRedditoModel () 
    {
        if (tipoRedditoModel == null) 
        {
            tipoRedditoModel = createTipoRedditoModel ();
       }
        
        return tipoRedditoModel;
    }
    //-------------------------------------------------------
    private static String [][] getStudiInstallati ()
    {
        return PosizioneSet.getStudiInstallatiToArray ();
    }
    //-------------------------------------------------------
    public static int getTipologiaReddito (int modelloDichiarazione)
    {
        // Indexes 1, 4 and 8 map to income type 1, and every other value maps to 2. For example, 5
        // returns 2.
        switch(modelloDichiarazione) 
        {
            case 1:
            case 4:
            case 8:
                
                return 1;
            default: 
                
                return 2;
        }
    }
    //-------------------------------------------------------
    public boolean isCorretto()
    {
        // All three checks must pass. Because && short-circuits, a later check is skipped once an
        // earlier one has failed and added its message. A null row passes both row checks.
        RigaPosizioneSet	rigaStudio				= getRigaPosizione();
        
        if (super.isCorretto() && 
        	isPosizioneEliminata (rigaStudio) && 
        	isPosizioneGiaSalvata(rigaStudio))
        {
            return true;
        }
        return false;            
    }
    //-------------------------------------------------------
    public boolean isCorretto(FrmAlbero alberoStudi)
    {
    	// Any existing questionnaire row for this progressive and year rejects at once, before the
    	// superclass checks run, so only that one message is added.
    	Vector 				vRigheStudio 		= getRigaQuestionarioV ();

    	if (vRigheStudio != null && vRigheStudio.size (	) >	0)
    	{	
    		descrizioniErrori.addElement (new String [] 
    		{"E",	
    		 "E' gia' stato acquisito un Posizione con questo progressivo e anno."});
    		 return		false; 
    	}	 

    	if (super.isCorretto() && isModelloDichiarazioneCoerenteStudio())
    	{
			return true;			
		}	 	 	
		return false;
	}    
    //-------------------------------------------------------
	private boolean	isModelloDichiarazioneCoerenteStudio()	 
	{
		DefaultComboBoxModel	model				= getModelloDichiarazioneModel ();
		Object				selectedItem		= model.getSelectedItem();
	
		// An empty combo selection is reported separately, before any coherence test.
		if (selectedItem == null)	
		{
			descrizioniErrori.addElement(new String[]
			{"E", "Si deve valorizzare correttamente il modello dichiarazione"});
			return false;   				
		}
		
		int 	modelloDichiarazione = getModelloDichiarazione();
		
		// Two combinations are accepted. The first is a study for which isLavoroAutonomo is true,
		// with a model that modelloDichiarazioneToTipologiaReddito maps to 2. The second is a
		// study where both isLavoroAutonomo and hasDoppioQuadroContabile are false, with a model
		// that maps to 1. Anything else falls through to the error.
		if (UtilityGerico.isLavoroAutonomo(getCodiceStudio( )  )	&& 
		    UtilityGerico.modelloDichiarazioneToTipologiaReddito (modelloDichiarazione) == 2)
		{
			return true;
		}	
		if (!UtilityGerico.isLavoroAutonomo(getCodiceStudio( )  ) && 
		     !UtilityGerico.hasDoppioQuadroContabile(getCodiceStudio( )) && 
			 UtilityGerico.modelloDichiarazioneToTipologiaReddito (modelloDichiarazione) == 1)
		{
			return true;			
		}	
		descrizioniErrori.addElement(new String[] 			
		{"E", "Il modello dichiarazione non e' congruente con lo studio"});
		return false;
	}
    //-------------------------------------------------------
	private boolean	isTipoRedditoCorretto ()	 
	{
		DefaultComboBoxModel	model			= getTipoRedditoModel (); 
		Object 				selectedItem	= model.getSelectedItem ();
		
		if (selectedItem == null) 
		{
			descrizioniErrori.addElement (new String [] 
			{"E", 
			 "Si deve valorizzare correttamente il tipo reddito"});
			return false;   				
		}
		
		int	tipoReddito	= getTipoReddito (); 	
		// ControlloTipoReddito judges the pair of income type and study, and its own message is
		// copied into the error list unchanged.
		ControlloTipoReddito controllo	= new ControlloTipoReddito (tipoReddito, getCodiceStudio());
		
		if (!controllo.isCorretto()) 
		{
			descrizioniErrori.addElement(new String[] 
			{"E", controllo.getDescrizioneErrore ()});
			return false;
		}	

		return true;
	}

	//-------------------------------------------------------
	private boolean isPosizioneEliminata (RigaPosizioneSet rigaStudio)
	{
		// Fails only when a row exists and its deletion flag is false. A null row or a deleted row
		// passes.
		if (rigaStudio != null && ! UtilityGerico.toBoolean(rigaStudio.getFlagEliminato()))
		{
			descrizioniErrori.addElement (new String [] 
			{"E",
			 "La Posizione e' gia' stata acquisita per questo codice fiscale"});
			return false;
		}
		
		return true;			
	}

	//-------------------------------------------------------
	private boolean isPosizioneGiaSalvata(RigaPosizioneSet rigaStudio)
	{
		// The complement of the previous check: a deleted row yields a "Q" entry, whose text asks
		// whether to reuse it, instead of an "E" entry.
		if (rigaStudio != null && UtilityGerico.toBoolean(rigaStudio.getFlagEliminato()))
		{
			descrizioniErrori.addElement (new String [] 
			{"Q",
			 "La Posizione e' stata eliminata. Si desidera riutilizzarla?"});
			return false;
		}
		
		return true;			
	}
	
	//-------------------------------------------------------
	public boolean isCfGiaUsato(Vector vRigheStudio)
	{
		// A true result means the fiscal code may be used: no rows at all is accepted straight
		// away.
		if (vRigheStudio == null ||
			vRigheStudio.size	() == 0)
		{
			return true;			
		}
			
		// Exactly two rows always rejects. Three or more rows fall through to the comparison
		// below, which looks only at the first row.
		if (vRigheStudio.size	() == 2)
		{
			descrizioniErrori.addElement (new String [] 
			{"E",
			 "La Posizione e' gia' stata acquisita per questo codice fiscale"});
			return false;			
		}

		RigaPosizioneSet	rigaStudio				= (RigaPosizioneSet)vRigheStudio.elementAt (0);
		// The dialog values are compared with the stored row. The income type is the combo index
		// as text, so index 1 becomes "1".
		String				cfDialog				= getCodiceFiscale ();
		String				codStudioDialog			= getCodiceStudio ();
		String				codStudioRigaStudio		= rigaStudio.getCodStudio ();
		String				cfRigaStudio			= "";
		String				tipoRedditoDialog		= Integer.toString(getTipoReddito());	

		//prendo il CF dalla riga posizione
		cfRigaStudio = rigaStudio.getCodFiscale ();
		
		// A stored row with a different fiscal code is accepted by the final return.
		if (cfDialog.equalsIgnoreCase(cfRigaStudio))
		{
			// For a study without a double accounting section, only income type "1" in the dialog
			// conflicts with the existing row.
			if (!UtilityGerico.hasDoppioQuadroContabile(codStudioRigaStudio))
			{
				if (tipoRedditoDialog.equalsIgnoreCase("1"))
				{
					descrizioniErrori.addElement(new String[]{"E",	"La Posizione e' gia' stata acquisita per questo codice fiscale"});
					return false;
				}
				return true;
			}
			//carico il documento della posizione gia' salvata per confrontarne il tipo reddito
			PosizioneSet 		fileDocumento	= new PosizioneSet (	);
			// For a double-section study, the saved document is opened with a key rebuilt from the
			// row. The same TipRedd value rejects, a different one is accepted, and a document
			// without TipRedd is also accepted.
			Hashtable 			hash			= fileDocumento.apriDocumento(creaChiave (rigaStudio));
			String				tipoRedditoSalvato = "";
	
			if (hash.containsKey("TipRedd"))
			{
				tipoRedditoSalvato		= (String)hash.get("TipRedd");
				if (tipoRedditoDialog.equalsIgnoreCase(tipoRedditoSalvato))
				{	
					descrizioniErrori.addElement (new String [] 
					{"E",
					 "La Posizione e' gia' stata acquisita per questo codice fiscale"});
					return false;
				}	
			    return true;				
			}			    
		}	
		return true;			
	}	

    //-------------------------------------------------------
	private	ChiaveStudio creaChiave(RigaPosizioneSet rigaPosizione){
		
		ChiaveStudio key 			= null;
		String codiceFiscale 		= null;
		String codiceAttivita 		= null;	
		String codiceStudio 		= null;
		int    anno   			   	= 0;
		String progressivoStudio	= null;
		boolean omocodice		    = false;
		boolean euro				= true; 
		
		codiceFiscale 		= rigaPosizione.getCodFiscale();
		codiceAttivita      = rigaPosizione.getCodiceAttivita();
		codiceStudio        = rigaPosizione.getCodStudio();
		// The model year is stored as text, and a non-numeric value throws NumberFormatException
		// here.
		anno 				= Integer.parseInt (rigaPosizione.getAnnomodello());
		progressivoStudio   = rigaPosizione.getProgressivo();
		
		// The key is built from fiscal code, year and activity code. The omocode flag is read from
		// the dialog's fiscal-code field, not from the stored row.
		key       = new ChiaveStudio(codiceFiscale,anno,codiceAttivita); 
		key.setEuro(true);						
		key.setOmocodice(((CodFiscModel)this.getCodiceFiscaleModel()).isOmoCodice());	
		
		return key;
	}
    
	
}
