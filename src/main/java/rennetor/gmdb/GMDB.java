package rennetor.gmdb;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.incors.plaf.kunststoff.KunststoffTheme;

import rennetor.gmdb.ui.MainWindow;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class GMDB
{	public static final MainWindow MAIN_WINDOW;
	
	/**
	 * The look and feel is installed before MainWindow is built so its components use it; if it is
	 * unsupported, the program exits with status 1.
	 */
	static
	{	try
		{	KunststoffLookAndFeel kl = new KunststoffLookAndFeel();
			KunststoffLookAndFeel.setCurrentTheme(new KunststoffTheme());
			UIManager.setLookAndFeel(kl);
		}
		catch(UnsupportedLookAndFeelException exc)
		{	exc.printStackTrace();
			System.exit(1);
		}
		
		// MainWindow's first use of Card.CARDS reads cards.dat; its progress dialog has no parent,
		// since the window does not exist yet.
		MAIN_WINDOW = new MainWindow();
	}
	
	public static void main(String[] args)
	{	MAIN_WINDOW.update();
		MAIN_WINDOW.show();
	}
}
