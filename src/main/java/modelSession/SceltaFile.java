/*
 * Drives a modal path-selection dialog for one of four operations — save, restore, external
 * archives or conversion — chosen by the constant passed to the constructor. Construction builds
 * the FrmSfoglia dialog for that operation, registers this object as listener on its three buttons
 * and its path field, then shows it. actionPerformed sends each action command to the handler for
 * the current operation. "Sfoglia" opens a file chooser and "Annulla" closes the dialog and clears
 * the selection. The confirm command either validates the path and runs save or restore through
 * UtitlitySet, or passes the path to FornituraCtrl. getFileSelezionato exposes the last chosen
 * path to the caller.
 */
package modelSession;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import controller.FornituraCtrl;
import controller.MainCtrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import modelEntity.UtitlitySet;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmMain;
import viewWin.FrmSfoglia;

public class SceltaFile implements ActionListener
{
    /**
     * Parent of the dialog, the file chooser and every message box.
     */
    private FrmMain framePrincipale;
    
    /**
     * Operation codes compared against operazioneCorrente in inizializza and actionPerformed.
     */
    public    static final int SALVATAGGIO        = 1;
    public    static final int RIPRISTINO         = 2;
    public    static final int ARCHIVI_ESTERNI   = 3;
    public    static final int CONVERSIONE        = 4;
    
    private   int operazioneCorrente = 0;
    FrmSfoglia dialog = null;
    
    private FornituraCtrl controllerArchEst;
    
    /**
     * Starting folder for the file chooser: IConst.PATH_INIZIALE without its last character. Being
     * static, it is shared by every instance.
     */
    private static String ultimaDir = IConst.PATH_INIZIALE.substring(0, IConst.PATH_INIZIALE.length()-1);
    
    FrmGericoFileChooser	fileJD;
    private String fileSelezionato = null;
    private String FILE_SEPARATOR = System.getProperty("file.separator");
    private String GERICO_ARCHIVI = "archivi";
    /**
     * A file named by a single space resolves to the working folder plus a separator plus a space,
     * and trim drops the space. For example "C:\prog\ " becomes "C:\prog\", which
     * ripristinoSalvataggio uses to spot the archivi folder.
     */
    private String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();
    private final String DIR_BACKUP = "backup";
    private String 	E_NO_BACKUP_IN_ARCHIVI = " Impossibile effettuare il salvataggio nella directory 'archivi' poiche' e' una directory di servizio dell'Applicazione. Ripetere l'operazione su un'altra directory";
    private String 	E_DIR_SELEZ_INESIST = " La directory selezionata e' inesistente ";
    private String 	E_PERCORSO_SELEZ_NO_DIR = " Il percorso selezionato si riferisce ad un file e non ad una directory ";
    private String 	E_NON_ESISTE_BASE_DATI = "Non esiste nessuna base dati sul percorso specificato. " +
    															 "Il ripristino non puo' essere effettuato.";
    public SceltaFile(int funzionalita, FrmMain  framePrincipale)
    {
        this.framePrincipale = framePrincipale;
        operazioneCorrente = funzionalita;
        
        if (operazioneCorrente < RIPRISTINO && operazioneCorrente > ARCHIVI_ESTERNI)
        {
            throw new IllegalArgumentException();
        }
        inizializza();
    }
    //-----------------------------------------
    public SceltaFile(FornituraCtrl controllerArchEst)
    {
        // The dialog's parent comes from MainCtrl.getFinestra(), and the operation is fixed to
        // external archives.
        this.controllerArchEst = controllerArchEst;
        controllerArchEst.getOwner();
        framePrincipale = MainCtrl.getFinestra();
        operazioneCorrente = ARCHIVI_ESTERNI;
        inizializza();
        
    }
    //-----------------------------------------
    //-----------------------------------------
    public void actionPerformed(ActionEvent e)
    {
        // A code matching none of the four constants makes clicks do nothing.
        if(operazioneCorrente == SALVATAGGIO)
            azioneSalva(e);
        else if(operazioneCorrente == RIPRISTINO)
            azioneRipristina(e);
        else if(operazioneCorrente == ARCHIVI_ESTERNI)
            azioneArchiviEsterni(e);
        else if(operazioneCorrente == CONVERSIONE)
            azioneImporta(e);
    }
    //-----------------------------------------
    private void archiviEsterniJD()
    {
        dialog = new FrmSfoglia(framePrincipale, "Archivi Esterni");
        dialog.setTitle("Acquisizione Archivi esterni");
        dialog.getPercorsoJT().setEditable(true);
        // The OK button and Enter in the path field both send "OK", so both reach continua.
        dialog.getOKButton().setActionCommand("OK");
        dialog.getPercorsoJT().setActionCommand("OK");
    }
    //-----------------------------------------
    private void azioneArchiviEsterni(ActionEvent ae)
    {
        // Commands are matched ignoring case, against the commands that the *JD methods assign.
        if(ae.getActionCommand().equalsIgnoreCase("Sfoglia"))
        {
            // External archives open the chooser in mode 0, while the other operations use mode 1.
            // FrmGericoFileChooser interprets the mode.
            sfoglia(0);
            dialog.getPercorsoJT().requestFocus();
        }
        else if(ae.getActionCommand().equalsIgnoreCase("OK"))
        {
            continua();
        }
        else if(ae.getActionCommand().equalsIgnoreCase("Annulla"))
        {
            // Cancelling clears fileSelezionato, so getFileSelezionato returns null to the caller.
            dialog.dispose();
            fileSelezionato = null;
        }
        
    }
    //-----------------------------------------
    private void azioneImporta(ActionEvent ae)
    {
        if(ae.getActionCommand().equalsIgnoreCase("Sfoglia"))
        {
            sfoglia(1);
            dialog.getPercorsoJT().requestFocus();
        }
        else if(ae.getActionCommand().equalsIgnoreCase("Annulla"))
        {
            dialog.dispose();
            fileSelezionato = null;
        }
        
    }
    //-----------------------------------------
    private void azioneRipristina(ActionEvent ae)
    {
        if(ae.getActionCommand().equalsIgnoreCase("Sfoglia"))
        {
            // Browsing only fills the path field. Nothing runs until "Ripristina" is sent.
            sfoglia(1);
            dialog.getPercorsoJT().requestFocus();
        }
        else if(ae.getActionCommand().equalsIgnoreCase("Ripristina"))
        {
            ripristinoSalvataggio();
        }
        else if(ae.getActionCommand().equalsIgnoreCase("Annulla"))
        {
            dialog.dispose();
            fileSelezionato = null;
        }
    }
    //-----------------------------------------
    private void azioneSalva(ActionEvent ae)
    {
        if(ae.getActionCommand().equalsIgnoreCase("Sfoglia"))
        {
            sfoglia(1);
            dialog.getPercorsoJT().requestFocus();
        }
        else if(ae.getActionCommand().equalsIgnoreCase("Salva"))
        {
            ripristinoSalvataggio();
        }
        else if(ae.getActionCommand().equalsIgnoreCase("Annulla"))
        {
            dialog.dispose();
            fileSelezionato = null;
        }
    }
    //-----------------------------------------
    private void continua()
    {
        // The dialog closes only when FornituraCtrl accepts the typed path. Otherwise it stays
        // open with focus back on the field, and fileSelezionato keeps the rejected text.
        fileSelezionato = dialog.getPercorsoJT().getText();
        
        if (controllerArchEst.controllaScelteUtente(fileSelezionato))
        {
            dialog.dispose();
        }
        else
        {
            dialog.getpercorsoJT().requestFocus();
        }
        
        
    }
    //-----------------------------------------
    
    private void conversioneJD()
    {
        dialog = new FrmSfoglia(framePrincipale, "Importazione base dati GE.RI.CO. 2000");
        dialog.setTitle("Conversione base dati GE.RI.CO. 2000");
        // The button and the path field both send "Importa".
        dialog.getCommentoLabel().setText("Digita il percorso in cui e' installato GE.RI.CO. 2000 :");
        dialog.getOKButton().setText("Importa");
        dialog.getOKButton().setActionCommand("Importa");
        
        
        dialog.getPercorsoJT().setEditable(true);
        dialog.getPercorsoJT().setActionCommand("Importa");
        
        
    }
    //-----------------------------------------
    public String getFileSelezionato()
    {
        if(fileSelezionato != null)
            return fileSelezionato;
        else
            return null;
    }
    //-----------------------------------------
    private void inizializza()
    {
        // Each operation builds its own dialog first. The shared setup after this point wires
        // every button and the path field to this object, so all commands reach actionPerformed.
        if(operazioneCorrente == ARCHIVI_ESTERNI)
            archiviEsterniJD();
        else if(operazioneCorrente == SALVATAGGIO)
            salvataggioJD();
        else if(operazioneCorrente == RIPRISTINO)
            ripristinoJD();
        else if(operazioneCorrente == CONVERSIONE)
            conversioneJD();
        
        dialog.setModal(true);
        dialog.getSfogliaButton().addActionListener(this);
        dialog.getOKButton().addActionListener(this);
        dialog.getAnnullaButton().addActionListener(this);
        dialog.getPercorsoJT().addActionListener(this);
        dialog.setSize(365, 160);
        // The window gets a fixed 365x160 size and is then centred with MetodiUtili from that
        // size.
        dialog.setLocation(MetodiUtili.centraFinestra(dialog.getSize()));
        dialog.setResizable(false);
        
        dialog.setVisible(true);
    }
    //-----------------------------------------
    //-----------------------------------------
    public static void main(String[] args)
    {
        
        // Opens the conversion dialog with no parent frame.
        new SceltaFile(CONVERSIONE, null);
        
    }
    //-----------------------------------------
    private void ripristinoJD()
    {
        dialog = new FrmSfoglia(framePrincipale, "Ripristino della base dati");
        dialog.setTitle("Ripristino archivi");
        dialog.getCommentoLabel().setText("Scegli il percorso da cui ripristinare l'archivio :");
        // "Ripristina" from the button or from Enter in the field reaches ripristinoSalvataggio
        // through azioneRipristina.
        dialog.getOKButton().setActionCommand("Ripristina");
        
        dialog.getPercorsoJT().setEditable(true);
        dialog.getPercorsoJT().setActionCommand("Ripristina");
    }
    //-----------------------------------------
    private void ripristinoSalvataggio()
    {
    	Messaggio messaggio = new Messaggio();
        Vector descrizione_messaggi = new Vector();
        
        // Serves both save and restore. The typed path always gets a trailing separator, so
        // "D:\copie" becomes "D:\copie\". Later checks strip that last character to get the bare
        // path.
        fileSelezionato = dialog.getPercorsoJT().getText();
        fileSelezionato += (fileSelezionato.endsWith(FILE_SEPARATOR)?"":FILE_SEPARATOR);
        
        // Saving into the application's own archivi folder is refused. The test compares, ignoring
        // case, against PATH_INIZIALE + "archivi" + separator.
        if(operazioneCorrente == SALVATAGGIO &&
        		fileSelezionato.equalsIgnoreCase(PATH_INIZIALE+GERICO_ARCHIVI+FILE_SEPARATOR))
        {
            // non posso fare il backup nella directory "archivi"
            descrizione_messaggi.addElement("E");
            descrizione_messaggi.addElement(E_NO_BACKUP_IN_ARCHIVI);
            messaggio.lanciaMessaggio(framePrincipale, descrizione_messaggi);
            dialog.getPercorsoJT().requestFocus();
            descrizione_messaggi.removeAllElements();

            descrizione_messaggi = null;
            return;
        }

        // After the append, an empty field arrives here as just the separator, which this test
        // rejects.
        if (fileSelezionato == null || fileSelezionato.trim().equals("")
                || fileSelezionato.trim().equals(FILE_SEPARATOR))
        {
            descrizione_messaggi.addElement("E");
            descrizione_messaggi.addElement(E_DIR_SELEZ_INESIST);
            messaggio.lanciaMessaggio(framePrincipale, descrizione_messaggi);
            dialog.getPercorsoJT().requestFocus();
            descrizione_messaggi.removeAllElements();
            descrizione_messaggi = null;
            return;
        }
        UtitlitySet uts = new UtitlitySet(framePrincipale);
        // Rejects a path that exists as a plain file, but paths starting with "a:" or "b:" skip
        // the test. The appended separator guarantees at least two characters, so substring(0, 2)
        // cannot fail.
        if (!uts.isDirectory(fileSelezionato.substring(0, fileSelezionato.length() - 1))
                && uts.fileExists(fileSelezionato.substring(0, fileSelezionato.length() - 1))
                && !fileSelezionato.substring(0, 2).toLowerCase().equals("a:")
                && !fileSelezionato.substring(0, 2).toLowerCase().equals("b:"))
        {
            descrizione_messaggi.addElement("E");
            descrizione_messaggi.addElement(E_PERCORSO_SELEZ_NO_DIR);
            messaggio.lanciaMessaggio(framePrincipale, descrizione_messaggi);
            dialog.getPercorsoJT().requestFocus();
            descrizione_messaggi.removeAllElements();
            descrizione_messaggi = null;
            return;
        }
		
        // Existence is checked on the path with its trailing separator.
        if (!uts.fileExists(fileSelezionato))
        {
            descrizione_messaggi.addElement("E");
            descrizione_messaggi.addElement(E_DIR_SELEZ_INESIST);
            messaggio.lanciaMessaggio(framePrincipale, descrizione_messaggi);
            dialog.getPercorsoJT().requestFocus();
            descrizione_messaggi.removeAllElements();
            descrizione_messaggi = null;
            return;
        }
        String percorsoSorgente = null;
        // From here on the dialog is gone, so error messages below have no field to refocus.
        dialog.dispose();

        dialog = null;
        boolean ritorno = false;
        if(operazioneCorrente == RIPRISTINO)
        {
            // A positive count from controllaEsistenzaArchivioSalvataggio makes the backup
            // subfolder the source. Otherwise the folder must hold a base that
            // controllaEsistenzaArchivio finds, and its archivi subfolder becomes the source.
            if(uts.controllaEsistenzaArchivioSalvataggio(fileSelezionato) > 0)
            {
                percorsoSorgente = fileSelezionato + FILE_SEPARATOR + DIR_BACKUP;
            }
            else if(!uts.controllaEsistenzaArchivio(fileSelezionato))
            {
                descrizione_messaggi.removeAllElements();
                descrizione_messaggi.addElement("E");
                descrizione_messaggi.addElement(E_NON_ESISTE_BASE_DATI);
                messaggio.lanciaMessaggio(framePrincipale, descrizione_messaggi);
                descrizione_messaggi.removeAllElements();
                descrizione_messaggi = null;
                return;
            }
            else
                percorsoSorgente = fileSelezionato + GERICO_ARCHIVI;
            // Both source checks must pass before ripristina runs. The second refuses a source
            // where the same fiscal code appears with different activities.
            if(!uts.controllaEsistenzaArchivioRipristino(percorsoSorgente))
            {
            		descrizione_messaggi.removeAllElements();
            		descrizione_messaggi.addElement("E");
            		descrizione_messaggi.addElement(E_NON_ESISTE_BASE_DATI);
            		messaggio.lanciaMessaggio(framePrincipale, descrizione_messaggi);
            		descrizione_messaggi.removeAllElements();
            		descrizione_messaggi = null;
            		return;
            }
            else	if(!uts.controllaEsistenzaCodiciFiscaliUgualiAttivitaDiverse(percorsoSorgente))
            {
            		descrizione_messaggi.removeAllElements();
            		descrizione_messaggi.addElement("E");
            		descrizione_messaggi.addElement("Impossibile effettuare il ripristino "+
            			"data la presenza di posizioni con lo stesso codice fiscale o partita iva "+
            			"relative a diverse attivita' ");
				messaggio.lanciaMessaggio(framePrincipale, descrizione_messaggi);
				descrizione_messaggi.removeAllElements();
				descrizione_messaggi = null;
				return;
			}			
            	ritorno = uts.ripristina(fileSelezionato, percorsoSorgente);
        }
        // Saving writes to the chosen folder with its trailing separator.
        if(operazioneCorrente == SALVATAGGIO)
            ritorno = uts.salva(fileSelezionato);
        descrizione_messaggi.removeAllElements();
        uts = null;
        
        descrizione_messaggi.removeAllElements();
        descrizione_messaggi = null;
    }
    //-----------------------------------------
    private void salvataggioJD()
    {
        dialog = new FrmSfoglia(framePrincipale, "Salvataggio archivi");
        dialog.setTitle("Salvataggio archivi");
        dialog.getCommentoLabel().setText("Scegli il percorso su cui salvare l'archivio :");
        dialog.getOKButton().setActionCommand("Salva");
        
        dialog.getPercorsoJT().setEditable(true);
        dialog.getPercorsoJT().setActionCommand("Salva");
    }
    //-----------------------------------------
    private void sfoglia(int mode)
    {
        // The chooser opens at ultimaDir. A chosen file is copied into the path field and into
        // fileSelezionato, while cancelling the chooser leaves both unchanged.
        fileJD = new FrmGericoFileChooser(framePrincipale, mode, ultimaDir);
        fileJD.settaModo(mode);
        fileJD.mostra();
        if(fileJD.getSelectedFile() != null)
        {
            dialog.getPercorsoJT().setText(fileJD.getSelectedFile().toString());
            fileSelezionato = fileJD.getSelectedFile().toString();
            fileJD.setSelectedFile(new File(fileSelezionato));
        }
    }
    //-----------------------------------------
    //-----------------------------------------
}
