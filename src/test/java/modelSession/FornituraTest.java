package modelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

import prova.AlberoDiProva;

/**
 * L'acquisizione di una fornitura (Fornitura, avviata dal programma batch
 * controller.InvisibileCtrl) su un file che non e' una fornitura.
 */
public class FornituraTest {

    private File cwd;

    @Before
    public void prepara() throws Exception {
        cwd = AlberoDiProva.prepara();
    }

    @Test(timeout = 120000)
    public void unFileCheNonEUnaFornituraInterrompeLAcquisizione() throws Exception {
        File fornitura = new File(cwd, "fornitura.txt");
        FileWriter w = new FileWriter(fornitura);
        w.write("Questo file non e' una fornitura\r\n");
        w.close();

        // InvisibileCtrl avvia Fornitura finche' lo stato non e' 2 o 4: un secondo
        // start() lancerebbe IllegalThreadStateException e il processo non terminerebbe con 0
        File uscitaFile = new File(cwd, "uscita.txt");
        // A separate JVM with the same java and classpath, run in the prepared folder, so
        // InvisibileCtrl's exit code can be checked.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "controller.InvisibileCtrl",
                "acquisizione", "-memorizza", fornitura.getAbsolutePath())
                .directory(cwd).redirectErrorStream(true).redirectOutput(uscitaFile).start();
        // Waits at most 60 s. destroyForcibly then ends a hung process and has no effect on one
        // that has exited.
        boolean terminato = p.waitFor(60, TimeUnit.SECONDS);
        p.destroyForcibly();
        // Read before the assertions so that every failure message shows the output.
        String uscita = new String(Files.readAllBytes(uscitaFile.toPath()));
        assertTrue(uscita, terminato);
        assertEquals(uscita, 0, p.exitValue());
        // stato 4 con i messaggi di errore
        assertTrue(uscita, uscita.contains("L'elaborazione e' stata interrotta. Controllare il file esito.txt"));
        // esito.txt is written in the process's working directory.
        String esito = new String(Files.readAllBytes(new File(cwd, "esito.txt").toPath()));
        assertTrue(esito, esito.contains("Il file selezionato non e' una fornitura valida"));
    }
}
