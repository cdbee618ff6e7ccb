/*
 * Keeps a deck as an ordered list of entries, each pairing a card with a copy count, and saves or
 * reloads the deck as binary data. add raises the count of an existing entry. Both remove methods
 * lower a count and drop the entry once it reaches zero, and swap reorders entries. The statistics
 * and format checks walk the same list. load rebuilds the list from card names looked up in
 * Card.CARD_TABLE.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.filter.FormatFilter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Deck {

	public static class RepeatedCard {
		public final Card card;
		public int count;

		public RepeatedCard(Card card, int count) {
			this.card = card;
			this.count = count;
		}

		public RepeatedCard(Card card) {
			this(card, 1);
		}
	}

	private String name = "";
	private Vector cards = new Vector();

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Matches entries by reference (==), not equals, so a different Card object with the same name
	 * gets an entry of its own.
	 */
	public void add(Card card) {
		for (Iterator it = cards.iterator(); it.hasNext(); ) {
			RepeatedCard rep = (RepeatedCard)it.next();
			if (rep.card == card) {
				rep.count++;
				return;
			}
		}
		cards.add(new RepeatedCard(card));
	}

	public void remove(Card card) {
		for (Iterator it = cards.iterator(); it.hasNext(); ) {
			RepeatedCard rep = (RepeatedCard)it.next();
			if (rep.card == card) {
				rep.count--;
				if (rep.count == 0) it.remove();
				break;
			}
		}
	}

	/**
	 * Unlike remove(Card), this has no quiet miss: an out-of-range index throws from Vector.get.
	 */
	public void remove(int i) {
		RepeatedCard rep = (RepeatedCard)cards.get(i);
		rep.count--;
		if (rep.count == 0) cards.remove(i);
	}

	public void clear() {
		cards.clear();
	}

	public RepeatedCard get(int i) {
		return (RepeatedCard)cards.get(i);
	}

	public void swap(int i, int j) {
		Object temp = cards.get(i);
		cards.set(i, cards.get(j));
		cards.set(j, temp);
	}

	public int size() {
		return cards.size();
	}

	/**
	 * size counts entries, while this sums their copies, so entries of 4 and 3 copies give 7.
	 */
	public int numberOfCards() {
		int count = 0;
		for (Iterator it = cards.iterator(); it.hasNext(); ) {
			RepeatedCard rep = (RepeatedCard)it.next();
			count += rep.count;
		}
		return count;
	}

	/**
	 * Conta quantidade de cards por custo,
	 * excluido terras.
	 * Retorna um array com quatidade para cada indice de 0 ate o maior custo.
	 */
	public int[] getManaCurve() {
		// Converted costs must be below 17, or indexing fails with ArrayIndexOutOfBoundsException.
		// Lands are not counted.
		int[] count = new int[17];

		for (int i = 0; i < count.length; i++) count[i] = 0;
		int max = 0;
	
		for (Iterator it = cards.iterator(); it.hasNext(); ) {
			RepeatedCard rep = (RepeatedCard)it.next();
			if (!rep.card.isA(CardType.LAND)) {
				int c = rep.card.getCost().getConverted();
				count[c] += rep.count;
				if (c > max) max = c;
			}
		}

		// The result is trimmed to the highest cost seen. Non-land costs of 1, 1 and 3 give [0, 2,
		// 0, 1], and a deck with only lands, or no cards, gives [0].
		int[] count2 = new int[max+1];
		for (int i = 0; i < count2.length; i++) count2[i] = count[i];
		return count2;
	}

	public List cardsNotInFormat(int format) {
		FormatFilter filter = new FormatFilter(format);
		Vector lista = new Vector();

		for (Iterator it = cards.iterator(); it.hasNext(); ) {
			RepeatedCard rep = (RepeatedCard)it.next();
			// For TYPE_1_RESTRICT, a card is listed when it passes the filter and has more than one copy.
			// For any other format, a card is listed when it fails the filter.
			if (format == FormatFilter.TYPE_1_RESTRICT) {
				if (filter.pass(rep.card)) {
					if (rep.count > 1) {
						lista.add(rep.card);
					}
				}
			} else {
				if (!filter.pass(rep.card)) lista.add(rep.card);
			}
		}
		return lista;
	}

	/**
	 * The layout is the name, then the entry count, then a count and a card name for each entry.
	 * load reads the same fields in the same order, so the two methods must change together.
	 */
	public void store(OutputStream out) throws IOException {
		DataOutputStream stream = new DataOutputStream(out);
		stream.writeUTF(name);
		stream.writeInt(cards.size());
		for (Iterator it = cards.iterator(); it.hasNext(); ) {
			RepeatedCard rep = (RepeatedCard)it.next();
			stream.writeInt(rep.count);
			stream.writeUTF(rep.card.getName());
		}
	}

	/**
	 * The list is cleared before reading, so a read that fails partway leaves only the entries
	 * read so far, and the name has already been replaced.
	 */
	public void load(InputStream in) throws IOException {
		cards.clear();
		DataInputStream stream = new DataInputStream(in);
		name = stream.readUTF();
		int n = stream.readInt();
		for (int i = 0; i < n; i++) {
			int count = stream.readInt();
			String cardName = stream.readUTF();
			Card card = (Card)Card.CARD_TABLE.get(cardName);
			cards.add(new RepeatedCard(card, count));
		}
	}

}
