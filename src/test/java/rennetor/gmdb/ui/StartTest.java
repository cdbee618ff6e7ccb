/*
 * Launches Probe twice in separate JVMs that share one temporary user.home, so the .gmdbrc written
 * by the first run is read by the second. The first run checks the title, the row and total
 * counts, the percent, the first card's name, the default bounds and that no picture is found. The
 * second run starts from a copied class folder with an image jar beside it. It checks that the
 * first run's saved bounds come back and that the picture is found.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.TestSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Properties;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts the program in new JVMs, as a user does: start, window bounds, card pictures. */
public class StartTest {
	/**
	 * Loads the .gmdbrc that the program saved in the given home; a missing file throws and fails
	 * the test.
	 */
	private static Properties prefs(File home) throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(home, ".gmdbrc"));
		p.load(in);
		in.close();
		return p;
	}

	@Test
	public void startsWithTheShippedCardsAndKeepsWindowBounds() throws Exception {
		File home = TestSupport.tempDir();
		// Pointing user.home at the temporary folder keeps both runs away from real preferences
		// and lets them share one .gmdbrc.
		String[] jvm = { "-Duser.home=" + home.getAbsolutePath() };
		String out = TestSupport.run(home, "rennetor.gmdb.ui.Probe", jvm, "10", "20", "800", "600");
		assertTrue(out, out.indexOf("RennetorMagicDataBase|25|25|100|Balance") != -1);
		// Probe prints the bounds before it moves the window, so this first run shows the defaults
		// used when no preferences are saved.
		assertTrue(out, out.indexOf("bounds 100,100,700,500") != -1);
		assertTrue(out, out.indexOf("Working without images") != -1);
		assertTrue(out, out.indexOf("picture false") != -1);
		// Exiting through the menu saved the bounds Probe set, 10,20,800,600, and not the
		// defaults.
		assertEquals("10", prefs(home).getProperty("MainX"));
		assertEquals("600", prefs(home).getProperty("MainH"));

		// The class folder goes under a folder whose name holds a space, with the pack beside it.
		File folder = new File(home, "gmdb pack"), classes = new File(folder, "classes");
		folder.mkdir();
		Path from = new File("target/classes").toPath();
		// Files.walk visits each folder before its contents, and copying a folder creates an empty
		// one, so every target folder exists before its files are copied.
		for (Iterator<Path> it = Files.walk(from).iterator(); it.hasNext();) {
			Path p = it.next();
			Files.copy(p, classes.toPath().resolve(from.relativize(p).toString()));
		}
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(folder, "imagepack.jar")));
		jar.putNextEntry(new ZipEntry("cardpics/erhnam djinn.jpg"));
		ImageIO.write(new BufferedImage(186, 149, BufferedImage.TYPE_INT_RGB), "jpg", jar);
		jar.close();
		// The fifth argument makes Probe exit by closing the window, which still has to save the
		// new bounds.
		out = TestSupport.run(classes, "rennetor.gmdb.ui.Probe", jvm, "30", "40", "900", "700", "close");
		assertTrue(out, out.indexOf("bounds 10,20,800,600") != -1);
		assertTrue(out, out.indexOf("picture true") != -1);
		assertEquals("30", prefs(home).getProperty("MainX"));
		assertEquals("900", prefs(home).getProperty("MainW"));
	}
}
