package rennetor.gmdb;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import rennetor.gmdb.ui.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import static org.junit.Assert.assertTrue;

/** Shared test helpers: the running window, private fields, modal dialogs, tool processes. */
public class TestSupport {
	private static boolean started = false;
	/** The last dialog that answer() replied to. */
	public static volatile JDialog last;

	/** Starts the program once per test JVM, as GMDB.main does. */
	public static synchronized MainWindow window() {
		if (!started) {
			GMDB.main(new String[0]);
			started = true;
		}
		return GMDB.MAIN_WINDOW;
	}

	/** Runs each test, and its @Before methods, on the event thread, as the program's own events run. */
	public static TestRule onEventThread() {
		return new TestRule() {
			public Statement apply(final Statement base, Description description) {
				return new Statement() {
					public void evaluate() throws Throwable {
						final Throwable[] thrown = new Throwable[1];
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								try {
									base.evaluate();
								} catch (Throwable t) {
									thrown[0] = t;
								}
							}
						});
						if (thrown[0] != null)
							throw thrown[0];
					}
				};
			}
		};
	}

	public static Object get(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Replies to the next modal dialogs, one (text, button) pair each, as a user would: a file
	 * chooser gets the file named by text (null cancels), any other dialog gets text typed into
	 * its field and the named button clicked (a null button just closes it).
	 */
	public static Thread answer(final String... replies) {
		Thread t = new Thread() {
			public void run() {
				JDialog previous = null;
				for (int r = 0; r < replies.length; r += 2) {
					final JDialog d = waitForDialog(previous);
					final String text = replies[r], button = replies[r + 1];
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								reply(d, text, button);
							}
						});
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					previous = d;
				}
			}
		};
		t.start();
		return t;
	}

	private static JDialog waitForDialog(JDialog previous) {
		for (int n = 0; n < 200; n++) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i] instanceof JDialog && windows[i] != previous && windows[i].isShowing())
					return (JDialog) windows[i];
			pause(50);
		}
		throw new AssertionError("no dialog appeared");
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private static void reply(JDialog d, String text, String button) {
		last = d;
		JFileChooser chooser = (JFileChooser) find(d, JFileChooser.class, null);
		if (chooser != null) {
			if (text == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(new File(text));
				chooser.approveSelection();
			}
			return;
		}
		JTextField field = (JTextField) find(d, JTextField.class, null);
		if (field != null && text != null)
			field.setText(text);
		if (button == null)
			d.setVisible(false);
		else
			((AbstractButton) find(d, AbstractButton.class, button)).doClick();
	}

	/** First component of the given class (and button text, when given) inside c. */
	public static Component find(Container c, Class type, String text) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])
					&& (text == null || text.equals(((AbstractButton) children[i]).getText())))
				return children[i];
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Runs a class's main in a new JVM in dir, the given folders first on its class path. */
	public static String run(File dir, String mainClass, String[] jvmArgs, String... args) throws Exception {
		StringBuffer cp = new StringBuffer(dir.getAbsolutePath());
		cp.append(File.pathSeparator).append(new File("target/classes").getAbsolutePath());
		cp.append(File.pathSeparator).append(new File("target/test-classes").getAbsolutePath());
		Class[] jarsOf = { KunststoffLookAndFeel.class, TestRule.class };
		for (int i = 0; i < jarsOf.length; i++)
			cp.append(File.pathSeparator).append(new File(jarsOf[i].getProtectionDomain()
					.getCodeSource().getLocation().toURI()).getAbsolutePath());
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.addAll(Arrays.asList(jvmArgs));
		command.add("-cp");
		command.add(cp.toString());
		command.add(mainClass);
		command.addAll(Arrays.asList(args));
		File out = new File(dir, "out.txt");
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		if (!ended)
			p.destroyForcibly();
		String output = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		assertTrue(mainClass + " did not end:\n" + output, ended);
		assertTrue(mainClass + " failed:\n" + output, p.exitValue() == 0);
		return output;
	}

	/**
	 * Reads a cards.dat file: per card name, Br name, colour, cost, type, subtype, set bits,
	 * rarity, text, info, power, toughness.
	 */
	public static List<String[]> read(File file) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		List<String[]> cards = new ArrayList<String[]>();
		for (int n = in.readInt(); n > 0; n--) {
			String[] card = new String[12];
			for (int i = 0; i < card.length; i++)
				card[i] = i == 4 ? String.valueOf(in.readInt()) : in.readUTF();
			cards.add(card);
		}
		in.close();
		return cards;
	}

	public static File tempDir() throws IOException {
		return Files.createTempDirectory(new File("target").toPath(), "run").toFile();
	}
}
