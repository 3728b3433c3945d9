/*
 * Backs up the "archivi" data directory into a folder named backup, either on a plain path or
 * split across floppy disks, and restores it from such a backup, with a progress dialog and
 * confirmation prompts. The public entry points salva and ripristina choose floppy mode from a
 * drive letter, store the paths and a mode flag in fields, show the dialog and start the worker
 * thread whose run method does the work. run writes or reads a log.txt describing the backup and
 * copies files through salvaLista, which reports progress to the dialog as an Observable. Each
 * path through run ends with a Messaggio prompt. After a restore, run realigns the archive and
 * keeps only one year's lines in studi.txt.
 */
package modelEntity;

import common.IConst;
import common.Messaggio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;

import libreria.util.MyStringTokenizer;

import viewWin.FrmMain;
import viewWin.FrmStatoElaborazione;

/**
 * Each instance owns one Thread over itself, created in the constructor, so only one save or
 * restore can be started per instance; a second start throws IllegalThreadStateException. messaggi
 * and messaggio are also set to null when run finishes or fails, so the instance cannot show
 * prompts after one operation.
 */
public class UtitlitySet extends Observable implements Runnable {   
   private String FILE_SEPARATOR = System.getProperty("file.separator");
   /**
    * "archivi" plus the separator. salva uses it as a path relative to the working directory;
    * elsewhere it is appended to PATH_INIZIALE.
    */
   private String GERICO_ARCHIVI = new StringBuilder("archivi").append(FILE_SEPARATOR).toString();
   private String FILE_LOG = "log.txt";
   /**
    * The relative path archivi/studi.txt, prefixed with PATH_INIZIALE before the restore filter
    * runs.
    */
   private String FILE_STUDI = new StringBuilder(GERICO_ARCHIVI+"studi.txt").toString();
   private String NOME_FILE_STUDI = "studi.txt";
   /**
    * Reused for every prompt: the first element is the message type ("I", "Q" or "E") and the
    * second is the text. It is cleared before each use.
    */
   private Vector messaggi = new Vector();
   private Messaggio messaggio = null;
   private final String DIR_BACKU = "\\backup";
   /**
    * Name of the folder created at the save destination and looked for on floppies.
    */
   private final String DIR_BACKUP = "backup";
   /**
    * The absolute path of a one-space name is the working directory plus a separator and that
    * space. Trimming leaves the working directory with a trailing separator, so appending
    * GERICO_ARCHIVI gives "<cwd>/archivi/".
    */
   private String PATH_INIZIALE = (new File(" ")).getAbsolutePath().trim();
   /**
    * Capacity in bytes assumed for each floppy. contaFloppy and the floppy save loop in run both
    * compare running sums of file sizes against it.
    */
   private long DIM_DRIVE = 1200000L;
   /**
    * Owner window for the dialog and for the final message; it is null with the no-argument
    * constructor.
    */
   private FrmMain frameMain = null;
   /**
    * effettuaRipristino or effettuaSalvataggio write the source, destination, floppy flag and mode
    * (ripristino is true for a restore) before the worker starts; run only reads them afterwards.
    */
   String pathSorgente = "";
   String pathDestinazione = "";
   boolean IS_FLOPPY = false;
   boolean ripristino = true;
   Thread t = null;
   /**
    * Progress dialog created for each operation and registered as this Observable's observer; it
    * is set to null once disposed.
    */
   private FrmStatoElaborazione dialog = null;
   
   /**
    * numFile is the file total used as the progress maximum. numFile0 is the running count of
    * copied files other than log.txt; salvaLista increments it across all its calls and never
    * resets it.
    */
   int numFile = 0;
   int numFile0 = 0;
   
   /**
    * Instance without an owner frame, as used by main.
    */
   public UtitlitySet() {
      messaggio = new Messaggio();
      t = new Thread(this);
   }
   
   public UtitlitySet(FrmMain frameMain) {
      this.frameMain = frameMain;
      messaggio = new Messaggio();
      t = new Thread(this);
   }
   
   /**
    * Hands the realignment to SistemaSet. run calls it after a restore and before studi.txt is
    * filtered.
    */
   private boolean allineaArchivio() {
      return new SistemaSet().allineamentoArchivi();
   }
   /**
    * Counts how many disks of DIM_DRIVE bytes the files in pathSorgente need, packed in listing
    * order. When the running sum passes the capacity and the disk already holds an earlier file,
    * the count grows, i steps back so the same file opens the next disk, and the sum restarts.
    * Example: sizes 700000, 600000 and 300000 reach 1300000 at the second file, so that file moves
    * to disk 2, which ends at 900000; the result is 2. A single file larger than DIM_DRIVE never
    * adds a disk by itself, because the sum then equals its length.
    */
   private int contaFloppy(String pathSorgente) {
      File dir;
      long buf_disco = 0;
      String[] listaFile;
      int n_dischi = 1;
      try {   
         dir = new File(pathSorgente);
      }  
      catch (NullPointerException e) {
         return 0;
      }
      listaFile = dir.list();
      for (int i = 0;i<listaFile.length;i++) {
         File app = new File(pathSorgente, listaFile[i]);
         buf_disco+= app.length();
         if (buf_disco > DIM_DRIVE && buf_disco > app.length()) {
            n_dischi++;
            i--;
            buf_disco = 0;
         }
      }         
       return n_dischi;
   }
   
   /**
    * Classifies the disk in the drive named by the first two characters of drive (for example
    * "a:"). It returns 0 when the root lists nothing, and 2 when the root holds only a backup
    * folder that either contains log.txt or is empty. Every other case returns 1, including a root
    * with other entries and a backup folder holding files but no log. run keeps prompting for
    * another disk while the result is 1 and asks whether to overwrite on 2.
    */
   private int controllaContenutoFloppy(String drive) {     
      drive = drive.substring(0,2);
      File disco = new File(drive);
      String[] files = disco.list();
      String[] files2 = (String[])null;
      if (files ==null || files.length == 0)
         return 0;
      File archivio = new File(new StringBuilder(drive).append(FILE_SEPARATOR).append(DIR_BACKUP).append(FILE_SEPARATOR).toString());
      if (archivio.exists()) {
         //Controllare se ci sono file sul disco
         files2 = archivio.list();
         if (files.length > 1)
            return 1;
         archivio = new File(new StringBuilder(drive).append(FILE_SEPARATOR).append(DIR_BACKUP).append(FILE_SEPARATOR).append(FILE_LOG).toString());
         if (!archivio.exists()) {
            if (files2.length > 0)
               return 1;
            else
               return 2;
         }
            
         return 2;
      }
      else
         return 1;
   }
   
   /**
    * percorso is concatenated directly, so it must end with a separator for the check to target
    * its archivi subfolder.
    */
   public boolean controllaEsistenzaArchivio(String percorso) {  
      File archivio = new File(new StringBuilder(percorso).append(GERICO_ARCHIVI).toString());
      return archivio.exists();
   }
   
   /**
    * A restore source counts as a backup only when it holds log.txt directly.
    */
   public boolean controllaEsistenzaArchivioRipristino(String pathSorgente) { 
      File archivio = new File(new StringBuilder(pathSorgente).append(FILE_SEPARATOR).append(FILE_LOG).toString());
      if (!archivio.exists())
         return false;
      else
         return true;
   }
   

   /**
    * Metodo: controllaEsistenzaCodiciFiscaliUgualiAttivitaDiverse
    * Descrizione: Verifica se ci sono, nel file di archivio, codici fiscali caricati 
    *              con  codici attività diversi da quelli caricati nel backup
    * @param pathSorgente
    * @return boolean
    */
   public boolean controllaEsistenzaCodiciFiscaliUgualiAttivitaDiverse(String pathSorgente) {
      //verifica che non ci siano codici fiscali uguali con attività diverse tra archivio e backup
      File fileStudi = new File(IConst.FILE_STUDI); 
      File fileStudiTxtBackup = new File(new StringBuilder(pathSorgente).append(FILE_SEPARATOR).append(NOME_FILE_STUDI).toString());
      PosizioneSet ps = new PosizioneSet();
      // Both files are read through PosizioneSet.leggiFileStudi. Each line needs at least three
      // "*"-separated tokens, the second being the codice fiscale and the third the codice
      // attività; otherwise nextToken throws NoSuchElementException.
      String[] righeFileStudiArchivio = ps.leggiFileStudi(IConst.FILE_STUDI);
      String[] righeFileStudiBackup = ps.leggiFileStudi(new StringBuilder(pathSorgente).append(FILE_SEPARATOR).append(NOME_FILE_STUDI).toString());
      boolean isCodiciFiscaliDuplicatiConAttivitaDiverse = false;
      // Every archive line is compared with every backup line, so the cost grows with the product
      // of the two line counts. One match on codice fiscale with a different codice attività sets
      // the flag, and further matches do not change it.
      for (int i = 0; i < righeFileStudiArchivio.length; i++) {
         StringTokenizer st = new StringTokenizer(righeFileStudiArchivio[i], "*");
         String idCodeProgStud = st.nextToken();
         String codfiscaleArchivio = st.nextToken(); //codice fiscale
         String codattivitaArchivio = st.nextToken(); //codice attività
         for (int j = 0; j < righeFileStudiBackup.length; j++) {
            StringTokenizer st2 = new StringTokenizer(righeFileStudiBackup[j], "*");
            String idCodeProgStud2 = st2.nextToken();
            String codfiscaleBackup = st2.nextToken(); //codice fiscale
            String codattivitaBackup = st2.nextToken(); //codice attività
            if (codfiscaleArchivio.equals(codfiscaleBackup)) {
               //devo controllare le attività
               if (!codattivitaArchivio.equals(codattivitaBackup)) {
                  isCodiciFiscaliDuplicatiConAttivitaDiverse = true;
               }
            }
         }
      }
      // The flag is inverted on return: true means no conflicting pair was found, false means at
      // least one was.
      return !isCodiciFiscaliDuplicatiConAttivitaDiverse;
   }
   
   /**
    * Returns 2 when percorso plus a separator plus backup exists and 0 otherwise. Those are its
    * only two values, so the plain-path loop in run ends after at most one prompt.
    */
   public int controllaEsistenzaArchivioSalvataggio(String percorso) {
      File archivio = new File(new StringBuilder(percorso).append(FILE_SEPARATOR).append(DIR_BACKUP).toString());
      if (!archivio.exists()) {
         return 0;
      }
      else
      if(archivio.exists()) {
         
         return 2;
      }
      else
         return 0;
   }
   public final String dataAStringa(Date dt) {
      
      // Produces a two-digit day, the full Italian month name and a four-digit year. The save
      // branch of run writes this string into log.txt, and the restore prompt shows it back.
      DateFormat df = new SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN);
      
      String ris = df.format(dt);
      
      return ris;
   }
   
   /**
    * Stores the restore arguments in the fields run reads and creates the progress dialog. It
    * registers the dialog as observer so salvaLista's notifications reach it, queues its display
    * and starts the worker. It returns true at once; run reports the outcome later through message
    * prompts.
    */
   private boolean effettuaRipristino(String pathSorgente, String pathDestinazione, boolean IS_FLOPPY) {
      this.pathSorgente = pathSorgente;
      this.pathDestinazione = pathDestinazione;
      this.IS_FLOPPY = IS_FLOPPY;
      ripristino = true;
      dialog = new FrmStatoElaborazione(frameMain, true, "Posizione ");
      addObserver(dialog);
      // create and start worker thread for this task
      Runnable r = new Runnable() {
         public void run() {  
            if(dialog != null) 
               dialog.show();
         }
      };
      // The dialog is shown on the Swing event thread instead of the caller's thread, while run
      // updates the same dialog from the worker thread.
      SwingUtilities.invokeLater(r);
      t.start();
      
      return true;
   }
   
   /**
    * Same sequence as effettuaRipristino, but ripristino is false, so run takes its save branch.
    */
   private boolean effettuaSalvataggio(String pathSorgente, String pathDestinazione, boolean IS_FLOPPY) {
      this.pathSorgente = pathSorgente;
      this.pathDestinazione = pathDestinazione;
      this.IS_FLOPPY = IS_FLOPPY;
      ripristino = false;
   dialog = new FrmStatoElaborazione(frameMain, true, "Posizione ");
   addObserver(dialog);
      // create and start worker thread for this task
      Runnable r = new Runnable() {
         public void run() {  
            if(dialog != null) 
               dialog.show();
         }
      };
      SwingUtilities.invokeLater(r);
      t.start();
         
      return true;
   }
   
   /**
    * Returns the entries of listaFile other than log.txt. The result has exactly length-1 slots,
    * so the list must contain log.txt exactly once. Without it, the last copy overruns the array;
    * with two copies, the final slot stays null.
    */
   public String[] eliminaLog(String[] listaFile) {
      String[] appo = new String[listaFile.length-1];
      int j = 0;
      for (int i = 0;i<listaFile.length;i++) {
         if (listaFile[i].compareTo(FILE_LOG) != 0){
            appo[j] = new String(listaFile[i]);
            j++;
         }
      }
      listaFile = appo;
      appo = (String[])null;
      return listaFile;
   }
   
   public boolean fileExists(String file) {
      return (new File(file)).exists();
   }
   
   public boolean isDirectory(String file) {
      return (new File(file)).isDirectory();
   }
   
   //Main per eseguire da riga di comando
   public static void main(String[] args) {
      
      // "a:\\" selects floppy mode, while the working directory's archivi folder is the folder
      // read. ripristina returns as soon as the worker has started, so the message below reports
      // that start, not the end of the restore.
      UtitlitySet b = new UtitlitySet();
      boolean ritorno = b.ripristina("a:\\", new StringBuilder(b.PATH_INIZIALE).append(b.GERICO_ARCHIVI).toString());
      
      Messaggio messaggio = new Messaggio();
      Vector messaggi = new Vector();;
      if (ritorno) {
         messaggi.addElement("I");
         messaggi.addElement("Ripristino base bdati eseguito correttamente");
         messaggio.lanciaMessaggio(null, messaggi);
      }
      else {
         messaggi.addElement("I");
         messaggi.addElement("Ripristino base bdati NON RIUSCITO  correttamente");
         messaggio.lanciaMessaggio(null, messaggi);
      }
      messaggio  = null;
      System.exit(0);
   }
   
   /**
    * Closes the progress dialog and shows a failure notice. It requires dialog to be non-null.
    * Because messaggi and messaggio are set to null here, this instance can show no further
    * prompt, and every caller in run returns right after calling it.
    */
   public void messaggioErrore() {
      dialog.dispose();
      dialog = null;

      messaggi.removeAllElements();
      messaggi.addElement("I");
      messaggi.addElement("Operazione Non correttamente eseguita");
      // dialog has just been set to null, so the notice is shown without an owner window.
      messaggio.lanciaMessaggio(dialog, messaggi);
      
      messaggi.removeAllElements();
      messaggi = null;

      messaggio  = null;
      
   }
   
   /**
    * Only the first two characters of pathSorgente decide floppy mode (a: or b:, in any case), so
    * it must be at least two characters long. percorsoSorgente is the folder actually read, and
    * the destination is always the working directory's archivi folder.
    */
   public boolean ripristina(String pathSorgente, String percorsoSorgente) {
      boolean isFloppy = false;
      if (pathSorgente.substring(0, 2).toLowerCase().equals("a:") || pathSorgente.substring(0, 2).toLowerCase().equals("b:"))
         isFloppy = true;
      boolean ritorno = effettuaRipristino(percorsoSorgente, new StringBuilder(PATH_INIZIALE).append(GERICO_ARCHIVI).toString(), isFloppy);
      return ritorno;
   }
   
   /**
    * Worker body started by t. The ripristino flag selects the save or the restore branch. Both
    * set the dialog's maximum and labels from numFile before copying, and the success path
    * disposes the dialog and shows a completion message owned by frameMain.
    */
   public void run() {
      
      try {
         // The pause comes before any dialog access; an interrupt only prints its trace and the
         // work continues.
         Thread.sleep(500);
      } catch (InterruptedException io) {
         io.printStackTrace();
      } 
      
      if (!ripristino) {
         int inizio = 0;
         long buf_disco = 0;
         boolean salvato = false;
         int n_dischi = 1;
         boolean trovato = false;
         File dir = new File(pathSorgente);
         // pathSorgente is the archivi folder chosen by salva. list returns null when it is not a
         // readable directory, and reading length would then throw.
         String[] listaFile = dir.list();
         numFile = listaFile.length;
         
         dialog.setMaximum(listaFile.length);        
         dialog.getJLabelDescrizioneElaborazione().setText("Salvataggio base dati  in corso...");
         dialog.getJLabelDescrizionePasso().setText(new StringBuilder("Posizione 0 di ").append(numFile).toString());
         dialog.getJProgressBarElaborazione().setValue(0);
         
         if (IS_FLOPPY) {
            n_dischi = contaFloppy(pathSorgente);
            
            // Only the drive prefix of the destination is kept, and backup follows the drive
            // letter directly with no separator between them.
            String pathFloppy = new StringBuilder(pathDestinazione.substring(0,2)).append(DIR_BACKUP).toString();
            String n_floppy = Integer.toString(n_dischi).trim();
            // Floppy log layout, one value per line: total disk count, this disk's number, save
            // date, save time and total file count. The restore branch reads the lines in this
            // order. Slots 0 and 1 are filled for each disk inside the loop.
            String[] OutLog = new String[5];
            OutLog[2] = dataAStringa(new Date());
            Time tm = new Time(System.currentTimeMillis());
            OutLog[3] = tm.toString();
            OutLog[4] = new StringBuilder().append(listaFile.length).toString();
            File arc = new File(pathFloppy);
            messaggi.removeAllElements();
            
            messaggi.addElement("Q");
            messaggi.addElement(new StringBuilder("Il numero di floppy da 1,44 MB vuoti necessari per il salvataggio e' ").append(String.valueOf(n_dischi)).append(". Continuare ?").toString());
            int ritorno = messaggio.lanciaMessaggio(dialog, messaggi);
            // A reply of 1 is treated as cancel, here and at every prompt below.
            if (ritorno == 1) {
               messaggioErrore();
               return;
            }
            int num = 1;
            buf_disco = 0;
            salvato = false;
            int i = 0;
            boolean fine = false;
            // Each round fills one disk. The inner loop adds file sizes until the sum reaches
            // DIM_DRIVE, leaving i on the first file not counted. i-- then points at the last
            // counted file, which the copied range [inizio, i) excludes, so it opens the next
            // round. Example with sizes 700000, 600000 and 300000: round 1 breaks at i 2, steps
            // back to 1 and copies file 0. Round 2 counts files 1 and 2, ends with i at 2 and
            // copies file 1.
            while (!fine) {
               inizio = i;
               File app;
               for (; i<listaFile.length;i++){
                  if  (buf_disco < DIM_DRIVE){
                     app = new File(pathSorgente, listaFile[i]);
                     buf_disco+= app.length();
                  }
                  else {
                     break;
                  }
               }
               i--;
               messaggi.removeAllElements();
               messaggi.addElement("Q");
               messaggi.addElement(new StringBuilder("Inserire il floppy numero ").append(String.valueOf(num)).append(". Premere si per continuare oppure premere no per annullare l'operazione.").toString());
               ritorno = messaggio.lanciaMessaggio(dialog, messaggi);
               if (ritorno == 1) {
                  messaggioErrore();
                  return;
               }
               int n;
               // The disk check is repeated after each prompt. A result of 1 asks for another disk
               // and checks again; 2 asks whether to overwrite the existing backup folder and then
               // leaves the loop; 0 leaves it at once.
               while ((n = controllaContenutoFloppy(new StringBuilder(pathFloppy).append(FILE_SEPARATOR).toString())) != 0) {
               
                   if (n == 1) { 
                     messaggi.removeAllElements();
                     messaggi.addElement("Q");
                     messaggi.addElement("Il disco e' pieno, inserirne un altro e premere si per continuare oppure premere no per annullare l'operazione.");
                     ritorno = messaggio.lanciaMessaggio(dialog, messaggi);
                     if (ritorno == 1) {
                        messaggioErrore();
                        return;
                     }
                     continue;
                  }
                  if (n == 2) {
                     messaggi.removeAllElements();
                     messaggi.addElement("Q");
                     messaggi.addElement("Sul percorso di destinazione e' gia' presente una cartella di nome 'Backup'. Sostituire la cartella esistente con la nuova ?");
                     ritorno = messaggio.lanciaMessaggio(dialog, messaggi);
                     if (ritorno == 1) {
                        messaggioErrore();
                        return;
                     }
                     trovato = true;   
                     break;
                  }
               }//end while equals 0
               // The backup folder is emptied and recreated on every disk, which replaces any
               // earlier backup on it. The disk's log is written before its files.
               svuotaDirectory(arc, pathFloppy);
               arc.mkdir();
               OutLog[0] = n_floppy;
               OutLog[1] = String.valueOf(num);
               scriviLog(OutLog, new StringBuilder(pathFloppy).append(FILE_SEPARATOR).toString());
               salvato = salvaLista(pathSorgente, pathFloppy, inizio, i, listaFile);
               if (!salvato) {
                  messaggioErrore();
                  return;
               }
               num++;
               buf_disco = 1;
               // When the last counted file is the final one in the list, the loop ends. That
               // file, which the range just copied excluded, goes onto the same disk through an
               // extra one-element call.
               if (i >= listaFile.length - 1) {
                  fine = true;
                  salvato = salvaLista(pathSorgente, pathFloppy, i, i+1, listaFile);
               }
            }
         }
         else {
            // Plain save: it asks once whether to replace an existing backup folder, then writes
            // into pathDestinazione followed directly by backup. pathDestinazione must therefore
            // end with a separator. Files already in that folder are overwritten by name but not
            // removed.
            int n;
            while ((n = controllaEsistenzaArchivioSalvataggio(pathDestinazione)) != 0) {
               if (n == 2) {
                  messaggi.removeAllElements();
                  messaggi.addElement("Q");
                  messaggi.addElement("Sul percorso di destinazione e' gia' presente una cartella di nome 'Backup'. Sostituire la cartella esistente con la nuova ?");
                  if (messaggio.lanciaMessaggio(dialog, messaggi) == 1) {
                     messaggioErrore();
                     return;
                  }
                  break;   
               }
            }//end while     
            File arc = new File(new StringBuilder(pathDestinazione).append(DIR_BACKUP).append(FILE_SEPARATOR).toString());
            arc.mkdir();
            inizio = 0;
            // Plain log layout: date, time and file count on three lines, read back in this order
            // by the plain restore.
            String[] OutLog = new String[3];
            OutLog[0] = dataAStringa(new Date());
            Time tm = new Time(System.currentTimeMillis());
            OutLog[1] = tm.toString();
            OutLog[2] = new StringBuilder().append(listaFile.length).toString();
            scriviLog( OutLog, new StringBuilder(pathDestinazione).append(DIR_BACKUP).append(IConst.FILE_SEPARATOR).toString());
            salvato = salvaLista(pathSorgente, new StringBuilder(pathDestinazione).append(DIR_BACKUP).append(FILE_SEPARATOR).toString(), inizio, listaFile.length, listaFile);
            if (!salvato)
               return;
         }
      }
      else {
         int inizio = 0;
         long buf_disco = 0;
         boolean salvato = false;
         // n_dischi starts at 2 so the first disk is asked for. Each disk's log then overwrites it
         // with the recorded total, which bounds the loop.
         int n_dischi = 2;
         if (IS_FLOPPY) {
            String pathRipristino = pathSorgente;
            String mess_disc_err = "";
            for (int i =1;i<=n_dischi;i++) {
               try {
                  int corrente = 0;
                  // Repeats until the log on the inserted disk names disk i. A prompt is shown for
                  // every disk after the first, and for the first disk after a wrong one;
                  // mess_disc_err works only as that flag.
                  while (corrente != i) {
                     if ((i>1) || (!mess_disc_err.equals(""))) {
                        messaggi.removeAllElements();
                        messaggi.addElement("Q");
                        messaggi.addElement(new StringBuilder("Inserire il floppy numero ").append(String.valueOf(i)).append(". Premere si per continuare oppure premere no per annullare l'operazione.").toString());
                        int ritorno = messaggio.lanciaMessaggio(dialog, messaggi);
                        if (ritorno == 1) {
                           messaggioErrore();
                           return;
                        }
                     }
                     boolean trovato = true;
                     FileReader log = null;
                     try {
                        log = new FileReader(new StringBuilder(pathRipristino).append(FILE_SEPARATOR).append(FILE_LOG).toString());
                     }
                     catch (FileNotFoundException fnfe) {
                        trovato = false;
                     }
                     if (trovato) {
                        BufferedReader dati = new BufferedReader(log);
                        // Each readLine must return a line, so a log shorter than five lines ends
                        // in NullPointerException. The first two lines must parse as integers, or
                        // NumberFormatException leaves run.
                        String numeroDischiLetto = dati.readLine().trim();
                        n_dischi = Integer.parseInt(numeroDischiLetto);
                        corrente =  Integer.parseInt(dati.readLine().trim());
                        String data = dati.readLine();
                        data = new StringBuilder(data).append(" alle ore ").toString();
                        data = new StringBuilder(data).append(dati.readLine()).toString();
                        numFile =  Integer.parseInt(dati.readLine().trim());
                        dialog.setMaximum(numFile);                        
                        dialog.getJLabelDescrizioneElaborazione().setText("Ripristino in corso...");
                        dialog.getJLabelDescrizionePasso().setText(new StringBuilder("Posizione 0 di ").append(numFile).toString());
                        // The confirmation with the saved date and time is asked only on the first
                        // disk, and only when it is the right one. The break then leaves the wait
                        // loop with corrente equal to i.
                        if ((i == 1) && (corrente == i)) {
                           messaggi.removeAllElements();
                           messaggi.addElement("Q");
                           messaggi.addElement(new StringBuilder("Vuoi eseguire il ripristino della base dati salvata il ").append(data).append("? Eventuali modifiche effettuate successivamente a tale data verranno sovrascritte. Attenzione: i dati relativi ad annualit" + "\u00E0").append(" pregresse non verranno importati.").toString());
                                 
                           int ritorno = messaggio.lanciaMessaggio(dialog, messaggi);
                           if (ritorno == 1) {
                              messaggioErrore();
                              return;
                           }
                           else
                           break;
                        }
                     }
                     if (corrente != i || !trovato)   
                        mess_disc_err = "Il floppy inserito non e' quello giusto.";
                  }
               }
               catch (IOException ex) {
                  messaggioErrore();
                  return;
               }
               
               File dirRip = new File(pathRipristino);
               // Every entry on the disk except log.txt is copied into the destination. eliminaLog
               // needs the log to be present, and the wait loop only ends after reading it.
               String[] files = eliminaLog(dirRip.list());
               salvato = salvaLista(pathRipristino, pathDestinazione, 0 , files.length, files) ;
               if (!salvato) {
                  messaggioErrore();
                  return;
               }
            }
         }
         else {
            String pathRipristino = pathSorgente;  
            // A plain restore needs log.txt in the source. Without it, an error notice is shown,
            // and messaggioErrore then adds the generic failure notice.
            if (!controllaEsistenzaArchivioRipristino(pathRipristino)){
               
               messaggi.removeAllElements();

               messaggi.addElement("E");
               messaggi.addElement("E Non esiste nessuna base dati sul percorso specificato. Il ripristino non puo' essere effettuato.");
               messaggio.lanciaMessaggio(dialog, messaggi);
               messaggioErrore();
               return;
            }
            // An IOException while reading the log is caught with no action, and execution
            // continues with the log deletion and realignment after this branch.
            try {
               boolean trovato = true;
               FileReader log = null;
               try {
                  log = new FileReader(new StringBuilder(pathSorgente).append(FILE_SEPARATOR).append(FILE_LOG).toString());
               }
               catch (FileNotFoundException fnfe) {
                  trovato = false;
               }
               if (trovato) {
                  BufferedReader dati = new BufferedReader(log);
                  // Lines are read in the order the plain save wrote them: date, time, file count.
                  String data = dati.readLine().trim();
                  data = new StringBuilder(data).append(" alle ore ").toString();
                  data = new StringBuilder(data).append(dati.readLine()).toString();
                  numFile =  Integer.parseInt(dati.readLine().trim());
                  dialog.setMaximum(numFile); 
                  dialog.getJLabelDescrizioneElaborazione().setText("Ripristino in corso...");
                  dialog.getJLabelDescrizionePasso().setText(new StringBuilder("Posizione 0 di ").append(numFile).toString());
                     
                  messaggi.removeAllElements();
               
                  messaggi.addElement("Q");
                  messaggi.addElement(new StringBuilder("Vuoi eseguire il ripristino della base dati salvata il ").append(data).append("? Eventuali modifiche effettuate successivamente a tale data verranno sovrascritte. Attenzione: i dati relativi ad annualit" + "\u00E0").append(" pregresse non verranno importati.").toString());
                                 
                  int ritorno = messaggio.lanciaMessaggio(dialog, messaggi);
                  // Both -1 and 1 cancel; any other reply continues to the copy.
                  if (ritorno == -1) {
                     messaggioErrore();
                     return;
                  }
                  if (ritorno == 1) {
                     messaggioErrore();
                     return;
                  }
               }
               File dirRip = new File(pathSorgente);
               String[] files = dirRip.list();
               // All entries are copied, log.txt included; the copied log is deleted once the
               // branch ends.
               salvato = salvaLista(pathSorgente, pathDestinazione, 0, files.length, files);
               if (!salvato)
                  return;   
            }
            catch (IOException e) {
               } 
         }
         // Removes log.txt from the restored archivi folder, where a plain restore copies it,
         // since the destination is always PATH_INIZIALE plus GERICO_ARCHIVI.
         File f = new File(new StringBuilder(PATH_INIZIALE).append(GERICO_ARCHIVI).append(FILE_LOG).toString());
         f.delete();
         boolean ritorno = allineaArchivio();
         /*
          * Dallo studi.txt ripristinato si tengono solo i record
          * relativi all'anno 2009; gli altri vengono scartati.
          */
         File fileStudi = new File(new StringBuilder(PATH_INIZIALE).append(FILE_STUDI).toString());
         // studi.txt is renamed aside first so the filter can read the restored copy while writing
         // a new studi.txt. If filtering fails, the partial file is deleted and the renamed copy
         // is moved back, restoring the unfiltered content. If the first rename fails, nothing is
         // filtered.
         File fileStudiBak = new File(new StringBuilder(PATH_INIZIALE).append(GERICO_ARCHIVI).append("studitxt.bak").toString());
         if (fileStudi.renameTo(fileStudiBak)) {
            if (pulisciStudiTxt(fileStudiBak, fileStudi)) {
               fileStudiBak.delete();
            }
            else {
               fileStudi.delete();
               fileStudiBak.renameTo(fileStudi);
            }
         }
      }
      // Reached only when no earlier step returned. The dialog is closed before the completion
      // notice, which is owned by frameMain (null with the no-argument constructor).
      dialog.dispose();
      dialog = null;

      messaggi.removeAllElements();
      messaggi.addElement("I");
      messaggi.addElement("Operazione Correttamente eseguita");
      messaggio.lanciaMessaggio(frameMain, messaggi);
      
      messaggi.removeAllElements();
      messaggi = null;

      messaggio  = null;
      
   }

   /**
    * Elimina dallo studi.txt tutti i record che non hanno
    * come anno il 2009
    * @param fileStudiBak: file studi.txt estratto dal backup
    * @param fileStudi: file studi.txt nuovo da creare
    */
   private boolean pulisciStudiTxt(File fileStudiBak, File fileStudi) {
      MyStringTokenizer st = null;
      BufferedWriter bw = null;
      BufferedReader br = null;
      String riga = null;
      String anno = null;
      try {
         br = new BufferedReader(new FileReader(fileStudiBak));
         bw = new BufferedWriter(new FileWriter(fileStudi));
         riga = br.readLine();
         while (riga != null) {
            st = new MyStringTokenizer(riga, "*");
            // The year is the token MyStringTokenizer.getTokenAt(4) returns for a "*"-separated
            // line. A token that does not parse as an integer throws NumberFormatException, which
            // is not caught here and so propagates into run.
            anno = st.getTokenAt(4);
            int an = Integer.parseInt(anno);
            // Lines for other years are dropped, and each kept line is written unchanged followed
            // by the platform line separator.
            if (an == 2009) {
               bw.write(riga);
               bw.newLine();
            }
            riga = br.readLine();
         }
         br.close();
         bw.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         return false;
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      }
      return true;
   }
   
   /**
    * Requires the relative archivi folder, resolved against the working directory, to list at
    * least two entries; otherwise it shows an error and returns false without starting anything.
    * list returns null when that folder is missing, and reading length then throws. Floppy mode
    * follows the first two characters of pathDestinazione, as in ripristina. A true result only
    * means the worker was started.
    */
   public boolean salva(String pathDestinazione) {
      File dirRip = new File(GERICO_ARCHIVI);
      String[] files = dirRip.list();
      if (!(files.length >=2)) {
         
         messaggi.removeAllElements();

         messaggi.addElement("E");
         messaggi.addElement("Non esiste nessun archivio da salvare ");
         messaggio.lanciaMessaggio(null, messaggi);
         
         messaggi.removeAllElements();
         messaggi = null;

         return false;
      }
      boolean isFloppy = false;
      if (pathDestinazione.substring(0, 2).toLowerCase().equals("a:") || pathDestinazione.substring(0, 2).toLowerCase().equals("b:"))
         isFloppy = true;
      boolean ritorno = effettuaSalvataggio(new StringBuilder(PATH_INIZIALE).append(GERICO_ARCHIVI).toString(), pathDestinazione, isFloppy);
      return ritorno;
   }

   /**
    * Copies listaFile[primo] up to but excluding listaFile[ultimo] from source to destination.
    * Each file is read whole into one buffer sized by its length and then written out. After each
    * file it notifies the observers with {numFile0, numFile}, the running count and the total, and
    * pauses 100 ms. Any IOException stops the copy and returns false, leaving the files already
    * written in place.
    */
   private boolean salvaLista(String pathSorgente, String pathDestinazione, int primo, int ultimo, String[] listaFile) {
      try {
         Integer[] dati = new Integer[2];
         dati[0] = new Integer(0);
         dati[1] = new Integer(numFile);
         
         int k = 0;    
         for (k = primo; k<ultimo; k++) { 
            File fileDiInput = new File(pathSorgente, listaFile[k]);
            File fileDiOutput = new File(pathDestinazione, listaFile[k]);
            FileInputStream fis = new FileInputStream(fileDiInput);
            FileOutputStream fos = new FileOutputStream(fileDiOutput);
            byte[] lettura = new byte[(int)fileDiInput.length()];
            fis.read(lettura);
            fos.write(lettura);
            lettura = (byte[])null;
            fis.close();
            fos.close();

            // log.txt is copied but not counted, so copying a backup's log does not push the count
            // past the total read from that log.
            if (!listaFile[k].equals(FILE_LOG) )
               numFile0++;
            dati[0] = new Integer(numFile0);
            // Observable only notifies after setChanged has been called, so this call must come
            // before each notification.
            setChanged();
            notifyObservers(dati);
            
            try {
               Thread.sleep(100);
            } catch (InterruptedException io) {
               io.printStackTrace();
            }            
               
         }
         notifyObservers(dati);
         return true;       
      } 
      catch (IOException e) {
            return false;
      }
   }
   
   /**
    * Writes each entry of righe as one line of log.txt in percorso, replacing any existing file.
    * percorso is concatenated directly and must end with a separator. An IOException is printed
    * and not propagated, so callers go on without knowing whether the log was written.
    */
   public void scriviLog( String[] righe, String percorso) {
      String nomeFileLog = FILE_LOG;
      File log = new File(new StringBuilder(percorso).append(nomeFileLog).toString());
      FileWriter fwri = null;
      try {
         fwri = new FileWriter(log);
         BufferedWriter bout = new BufferedWriter(fwri);
         for (int i=0;i<righe.length;i++ ){
            bout.write(righe[i]);
            bout.newLine();
         }
         bout.close();
      }      
      catch (IOException e) {
         System.out.println(e + "scriviLog");
         e.printStackTrace();
      }
           
   }
   
   /**
    * Deletes everything under dir recursively but keeps dir itself. A subfolder is emptied before
    * its own delete because File.delete fails on a non-empty directory. It returns at once when
    * dir cannot be listed, for example when it does not exist.
    */
   private void svuotaDirectory(File dir, String path) {
      String[] files = dir.list();
      File fileODirDaCancellare;
      if (files == null)
         return;
      for (int z = 0; z<files.length; z++) {
         fileODirDaCancellare = new File(dir.toString(), files[z]);
         if (fileODirDaCancellare.isDirectory()) {
            svuotaDirectory(fileODirDaCancellare, new StringBuilder(path).append(FILE_SEPARATOR).append(fileODirDaCancellare.getName()).toString()); 
            if (fileODirDaCancellare.exists())
               fileODirDaCancellare.delete();   
         }
         else {          
            fileODirDaCancellare.delete();
         }
      }
   }
}
