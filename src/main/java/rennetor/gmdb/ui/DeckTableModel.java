/*
 * Read-only table model with four columns (count, name, nameBr and cost) that reads every cell
 * from the Deck when asked, one row per deck entry. Reporting Cost as the class of column 3 lets
 * the table choose its renderer for that column.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.card.Cost;
import rennetor.gmdb.card.Deck;

import javax.swing.table.DefaultTableModel;

public class DeckTableModel extends DefaultTableModel {
	private Deck deck;

	public DeckTableModel(Deck deck) {
		this.deck = deck;
	}

	/**
	 * i is the row and j the column. Columns outside 0 to 3 give null.
	 */
	public Object getValueAt(int i, int j) {
		switch (j) {
			case 0 : return new Integer(deck.get(i).count);
			case 1 : return deck.get(i).card.getName();
			case 2 : return deck.get(i).card.getNameBr();
			case 3 : return deck.get(i).card.getCost();
		}
		return null;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 : return "Qtd";
			case 1 : return "Nome";
			case 2 : return "Nome (Br)";
			case 3 : return "Custo";
		}
		return null;
	}

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 : return Integer.class;
			case 1 : 
			case 2 : return String.class;
			case 3 : return Cost.class;
		}

		return null;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 4;
	}

	public int getRowCount() {
		// deck is still null while the DefaultTableModel constructor runs, before this constructor
		// assigns it, so any call made during that time reports 0 rows.
		if (deck == null)
			return 0;

		return deck.size();
	}

}
