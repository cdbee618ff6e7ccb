package rennetor.gmdb.ui;

import rennetor.gmdb.GMDB;
import rennetor.gmdb.TestSupport;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;

/**
 * Started in its own JVM by StartTest: starts the program, prints what the start shows, moves the
 * window to the bounds given, then leaves by Arquivo > Sair, or by closing the window when a fifth
 * argument is given.
 */
public class Probe {
	public static void main(String[] args) {
		GMDB.main(args);
		MainWindow w = GMDB.MAIN_WINDOW;
		Rectangle b = w.getBounds();
		System.out.println(w.getTitle() + "|" + w.table.getRowCount() + "|"
				+ ((JLabel) TestSupport.get(w, "total")).getText() + "|" + ((JLabel) TestSupport.get(w, "percent")).getText()
				+ "|" + ((JLabel) TestSupport.get(TestSupport.get(w, "cardPanel"), "name")).getText());
		System.out.println("bounds " + b.x + "," + b.y + "," + b.width + "," + b.height);
		System.out.println("picture " + (Icons.forName("erhnam djinn.jpg") != null));
		w.setBounds(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
		if (args.length > 4)
			w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		else
			w.getJMenuBar().getMenu(0).getItem(1).doClick();
	}
}
