package rennetor.gmdb.ui;

import rennetor.gmdb.card.CardVector;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Saves a card list as plain text: one card a line, the card table's columns separated by ';'.
 */
public class CardListPrinter {
	private MainWindow window;
	private JFileChooser fileChooser = new JFileChooser();

	public CardListPrinter(MainWindow window) {
		this.window = window;
	}

	/**
	 * Asks for a file and writes the given cards to it. Cancelling the dialog writes nothing.
	 */
	public void show(CardVector cards) {
		if (fileChooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
			CardTableModel model = new CardTableModel(cards);
			try {
				PrintWriter pw = new PrintWriter(new FileWriter(fileChooser.getSelectedFile()));
				for (int i = 0; i < model.getRowCount(); i++) {
					StringBuffer line = new StringBuffer();
					for (int j = 0; j < model.getColumnCount(); j++) {
						if (j > 0) line.append(';');
						line.append(model.getValueAt(i, j));
					}
					pw.println(line);
				}
				pw.close();
			} catch (IOException e) {
				JOptionPane.showMessageDialog(window, "Erro salvando Lista", "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
