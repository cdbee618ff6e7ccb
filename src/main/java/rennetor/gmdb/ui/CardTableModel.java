package rennetor.gmdb.ui;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.Cost;
import rennetor.gmdb.card.CardVector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only view of a CardVector, one row per card. The columns follow MainWindow's header sort
 * keys. It fires no change events, so MainWindow builds a new model after every change.
 */
public class CardTableModel extends AbstractTableModel {
	private CardVector cards;

	public CardTableModel() {
		this(new CardVector());
	}

	public CardTableModel(CardVector cards) {
		this.cards = cards;
	}

	public Object getValueAt(int i, int j) {
		Card card = (Card) cards.get(i);
		switch (j) {
			case 0 : return card.getName();
			case 1 : return card.getNameBr();
			case 2 : return card.getCost();
			case 3 : return card.getType();
			case 4 : return card.getSubtype();
			case 5 : return card.getPower();
			case 6 : return card.getToughness();
			case 7 : return card.getRarity();
			case 8 : return card.getSets();
		}
		return null;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 : return "Nome";
			case 1 : return "Nome (Br)";
			case 2 : return "Custo";
			case 3 : return "Tipo";
			case 4 : return "Subtipo";
			case 5 : return "Poder";
			case 6 : return "Resistência";
			case 7 : return "Raridade";
			case 8 : return "Coleção";
		}
		return null;
	}

	/**
	 * Column 2 is of class Cost, so MainWindow's CostRenderer draws it.
	 */
	public Class getColumnClass(int col) {
		return col == 2 ? Cost.class : Object.class;
	}

	public int getColumnCount() {
		return 9;
	}

	public int getRowCount() {
		return cards.size();
	}
}
