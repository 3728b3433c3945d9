/*
 * Builds the test working directory. It deletes everything under the current directory, then
 * copies in each listed entry found under a root folder, taken from the system property radice or
 * else the parent directory. Every test calls prepara first and then works in the returned
 * directory.
 */
package prova;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * The folder that a test runs in (surefire's working directory, target/prova),
 * filled with a fresh copy of the data tree that ships at the project's root.
 */
public final class AlberoDiProva {

    /**
     * Entries missing under the root are skipped rather than treated as failures.
     */
    private static final String[] VOCI = {"dati", "archivi", "immagini", "guida", "stampe", "trasferiti",
            "risorsecalcolo.ini", "calcolo.bat", "stubs", "esempi"};

    private AlberoDiProva() {
    }

    /** Empties the working directory and copies the shipped data tree into it. */
    public static File prepara() throws IOException {
        File cwd = new File("").getAbsoluteFile();
        // Guard before the recursive delete below, so nothing is wiped outside a path containing
        // target.
        if (!cwd.getPath().contains("target")) {
            throw new IllegalStateException("tests run in target/prova, not in " + cwd);
        }
        File radice = new File(System.getProperty("radice", ".."));
        File[] vecchi = cwd.listFiles();
        for (int i = 0; vecchi != null && i < vecchi.length; i++) {
            cancella(vecchi[i].toPath());
        }
        for (String voce : VOCI) {
            Path da = new File(radice, voce).toPath();
            if (Files.exists(da)) {
                copia(da, new File(cwd, voce).toPath());
            }
        }
        return cwd;
    }

    public static void cancella(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent directory, so each directory is
            // already empty when its turn comes.
            s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete());
        }
    }

    public static void copia(Path da, Path a) throws IOException {
        try (Stream<Path> s = Files.walk(da)) {
            for (Path q : (Iterable<Path>) s::iterator) {
                // The relative path goes through toString so it can resolve even when source and
                // destination belong to different file systems. walk lists a directory before its
                // contents, so parent directories exist before files are copied into them.
                Path dest = a.resolve(da.relativize(q).toString());
                if (Files.isDirectory(q)) {
                    Files.createDirectories(dest);
                } else {
                    Files.copy(q, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }
}
