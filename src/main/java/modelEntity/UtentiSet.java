package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Entita' utilizzata per il controllo sull'avvio dell'applicazione quindi
 * per memorizzare il nome della postazione su cui sta lavorando un utente.
 */
public class UtentiSet {
  // Percorso corrente del file utenti.txt nella cartella dati
	
    private static String DATI =
    new StringBuilder(String.valueOf(new File(" ").getAbsolutePath().trim()))
        .append("dati").append(System.getProperty("file.separator"))
        .append("utenti.txt").
          toString();

  // Percorso corrente del file utenti.bak nella cartella dati
    private static String BAK =
    new StringBuilder(String.valueOf(new File(" ").getAbsolutePath().trim()))
        .append("dati").append(System.getProperty("file.separator"))
        .append("utenti.bak").
          toString();
  // Variabile che rappresenta il nome della postazione sul quale lavora l'utente
    private static String nomemacchina = null;
    /**
     * Holds pairs of entries: a type code ("E" for an error, "A" for a warning) followed by its
     * message. Any entry blocks registraUtente and makes avvioApplicazione return false.
     */
    private Vector errori = new Vector();

  /**
   * Costruttore di default.
   */
    public UtentiSet() {
        // The host name is static, so every instance shares it, and each new instance reads it
        // again.
        setNomeMacchina();
    }

  /**
   * Metodo che gestisce l'avvio o meno per l'applicazione.
   * @return True -> l'applicazione puo' essere eseguita, False -> il
   * programma non puo essere avviato
   */
    public boolean avvioApplicazione() {
        // Se l'applicazione e gia' in uso sulla postazione carica l'errore in errori
        controlloPresenzaUtente();
        // A warning "A" counts the same as an error "E", so the application does not start.
        if (errori.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

  /**
   * Metodo che gestisce la cancellazione dal file utenti.txt dei record
   * relativi alla postazione corrente.
   */
    public void cancellaUtente() {
        // If utenti.txt is missing, FileReader throws FileNotFoundException, which is caught here
        // as an IOException and recorded as "E".
        try {
            boolean utente = false;
            File txt = new File(DATI);
            FileReader fr = new FileReader(txt);
            BufferedReader br = new BufferedReader(fr);
            File bak = new File(BAK);
            FileWriter file = new FileWriter(bak);
            BufferedWriter bw = new BufferedWriter(file);
            String s;
            s = br.readLine();
            // Each record is the host name followed by '*'. Matching with the '*' included keeps a
            // host named "pc1" from removing the record of "pc10".
            while (s != null) {
                // Salta i record della postazione corrente, copia gli altri
                if (!s.startsWith(nomemacchina + "*")) {
                    bw.write(s);
                    bw.newLine();
                    s = br.readLine();
                }
                else {
                    s = br.readLine();
                }
            }
            br.close();
            bw.close();
            // utenti.txt is replaced only after both streams are closed, so the copy in utenti.bak
            // has been fully flushed.
            txt.delete();
            bak.renameTo(new File(DATI));
        }
        catch (IOException ioe) {
            errori.addElement("E");
            errori.addElement("Impossibile accedere al file utenti.txt");
        }
    }

  /**
   * Metodo utilizzato per controllare se l'applicazione sia gia' attiva
   * sulla stessa postazione; in caso contrario registra la postazione.
   */
    private void controlloPresenzaUtente() {
        // Controllo l'esistenza del file utenti.txt altrimenti e' necessario crearlo
        File f = new File(DATI);
        // A missing or empty file skips the scan and goes straight to registration.
        if (f.exists() && f.length() > 0) {
            try {
                FileReader reader = new FileReader(DATI);
                BufferedReader buffer = new BufferedReader(reader);
                StringTokenizer st = null;
                String linea = buffer.readLine();
                while (linea != null) {
                    // Only the text before the first '*' is compared, and it must equal the host
                    // name exactly.
                    st = new StringTokenizer(linea, "*");
                    // Se il nome della postazione e' uguale allora qualcuno sta
                    // lavorando (o l'applicazione e' crashata)
                    if ((st.nextToken()).equals(nomemacchina)) {
                        errori.addElement("A");
                        errori.addElement("ATTENZIONE! L'applicazione risulta" +
                                          " gia' essere attiva sulla postazione." +
                                          " Procedere nel caso in cui si " +
                                          "sia verificata una caduta di " +
                                          "sistema. Diversamente premere" +
                                          " il tasto annulla");
                        buffer.close();
                        // Returns without registering, so the host is not written to the file a
                        // second time.
                        return;
                    }
                    linea = buffer.readLine();
                }
                buffer.close();
            }
            catch (FileNotFoundException fnf) {
                registraUtente();
            }
            catch (IOException ioe) {
                errori.addElement("E");
                errori.addElement("Impossibile accedere al file utenti.txt");
                // Returns before registration; registraUtente would also stop, since errori is no
                // longer empty.
                return;
            }
        }
        registraUtente();
        
    }

  /**
   * Metodo che restituisce messaggi di errore se il file utenti.txt non e' stato
   * cancellato oppure non si riesce ad accedervi.
   * @return Errori->vector di messaggi di errori restituiti dai metodi
   * registraUtente() o cancellaUtente().
   */
    public Vector getMessaggoErrore() {
        return errori;
    }

  /**
   * Metodo che gestisce la registrazione di un record all'interno del file utenti.txt.
   */
    public void registraUtente() {
        // Registration is skipped whenever errori holds any entry, whether an error or a warning.
        if (errori.size() > 0) {
            return;
        }
        try {
            // Append mode adds one line and creates the file if it does not exist.
            FileWriter fileWriter = new FileWriter(DATI, true);
            BufferedWriter writer = new BufferedWriter(fileWriter);
            String utente = nomemacchina + "*";
            writer.write(utente);
            writer.newLine();
            writer.close();
        }
        catch (IOException io) {
            errori.addElement("E");
            errori.addElement("Impossibile accedere al file utenti.txt");
        }
    }

  /**
   * Metodo utilizzato per impostare il nome della postazione in variabile
   * privata.
   */
    private static void setNomeMacchina() {
        try {
            nomemacchina = java.net.InetAddress
                           .getLocalHost().getHostName();
        }
        catch (UnknownHostException uhe) {
            // Every host whose name cannot be resolved shares the record "LocalHost*".
            nomemacchina = "LocalHost";
        }
    }
}
