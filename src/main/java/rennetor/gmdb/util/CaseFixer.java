package rennetor.gmdb.util;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardVector;

import java.io.File;
import java.net.URI;
import java.net.URL;

public class CaseFixer {

    private CardVector cv;

    private final static String PREFIX = "img/cardpics/";

    public CaseFixer(CardVector cv) {
        this.cv = cv;
    }

    public void fix() {

        // Lowercases each card picture found under img/cardpics/ on the classpath.
        for (final Card card : (Iterable<Card>) cv) {
            final String name = card.getNameToFile();
            final URL url = ClassLoader.getSystemClassLoader().getResource(PREFIX + name);

            if (url != null) {
                // The URL's decoded path is used as a file path, so this acts only on resources stored as
                // plain files. Only the file name is lowercased, not its directories.
                final String path = URI.create(url.toString()).getPath();
                final File oldfile = new File(path);
                final File newfile = new File(oldfile.getParentFile(), oldfile.getName().toLowerCase());
                oldfile.renameTo(newfile);
                System.out.println("Renaming " + PREFIX + card.getNameToFile() + " to " + PREFIX + card.getNameToFile().toLowerCase());
            }
        }
    }
}
