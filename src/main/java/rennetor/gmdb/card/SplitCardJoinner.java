/*
 * Merges pairs of half-cards into single split cards. The constructor removes from cards every
 * card selected by NameFilter("/"), pairs those cards by name, and builds one combined Card per
 * pair into splitCards. doIt then adds the combined cards to cards, so until doIt is called the
 * removed halves are simply missing from cards. buildSplit shortens each half's name as a side
 * effect, and extractInfo relies on those shortened names.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.filter.NameFilter;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class SplitCardJoinner {

	private CardVector cards;
	private CardVector splitCards = new CardVector();

	public SplitCardJoinner(CardVector cards) {
		this.cards = cards;
		extractSplitCards();
	}

	private void extractSplitCards() {
		CardVector tempVector = cards.filteredBy(new NameFilter("/"));
		for (Iterator it = tempVector.iterator(); it.hasNext(); ) {
			cards.remove(it.next());
		}
		
		// Each name needs at least two whitespace tokens, or nextToken throws
		// NoSuchElementException. Two cards pair when their second tokens are equal. The card
		// whose first token occurs earlier inside that shared token becomes the left half, so
		// "Fire (Fire/Ice)" and "Ice (Fire/Ice)" build Fire/Ice. A card with no partner ends up in
		// neither cards nor splitCards.
		for (int i = 0; i < tempVector.size(); i++) {
			Card c1 = (Card)tempVector.get(i);
			StringTokenizer t1 = new StringTokenizer(c1.getName());
			String t1_1 = t1.nextToken();
			String t1_2 = t1.nextToken();

			for (int j = 0; j < tempVector.size(); j++) {
				if (i == j) continue;
				Card c2 = (Card)tempVector.get(j);
				StringTokenizer t2 = new StringTokenizer(c2.getName());
				String t2_1 = t2.nextToken();
				String t2_2 = t2.nextToken();
				if (!t1_2.equals(t2_2)) continue;
				if (t1_2.indexOf(t1_1) < t1_2.indexOf(t2_1)) {
					splitCards.add(buildSplit(c1, c2));
				} else {
					splitCards.add(buildSplit(c2, c1));
				}				
				tempVector.remove(c1);
				tempVector.remove(c2);
				i = 0;
				break;
			}
		}
	}

	private Card buildSplit(Card c1, Card c2) {
		Card split = new Card();

		c1.name  = new StringTokenizer(c1.getName()).nextToken();
		c2.name  = new StringTokenizer(c2.getName()).nextToken();
		split.name = c1.name+"/"+c2.name;

		split.cost = new SplitCost(c1.getCost(), c2.getCost());
		split.color = new ColorSet(split.cost);
		split.type = c1.type;
		split.subtype = c1.subtype;
		split.sets = c1.sets;
		split.rarity = c1.rarity;
		split.text = c1.name+":\n"+c1.text+"\n\n"+c2.name+":\n"+c2.text;

		// Info lines that name either half are dropped, and repeated lines collapse in the
		// HashSet. Lines starting with "Note" are appended after the rest, but the order within
		// each group follows HashSet iteration.
		HashSet infoLines = new HashSet();
		try {
			extractInfo(c1, c2, infoLines);
			extractInfo(c2, c1, infoLines);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}

		HashSet notes = new HashSet();
		StringBuffer buf = new StringBuffer();
		for (Iterator it = infoLines.iterator(); it.hasNext(); ) {
			String next = (String)it.next();
			if (next.indexOf("Note") == 0) {
				notes.add(next);
			} else {
				buf.append(next).append("\n\n");
			}
		}
		for (Iterator it = notes.iterator(); it.hasNext(); ) {
			buf.append(it.next()).append("\n\n");
		}
		split.info = buf.toString();

		return split;
	}

	private void extractInfo(Card c1, Card c2, Set out) throws IOException {
		LineNumberReader reader = new LineNumberReader(new StringReader(c1.info));
		String str = "";
		while (str != null) {
			str = reader.readLine();
			if (str != null && str.length() > 0) {
				if (str.indexOf(c1.name) == -1 && str.indexOf(c2.name) == -1) {
					out.add(str);
				}
			}
		}
	}

	public void doIt() {
		cards.addAll(splitCards);
	}

	public static void main(String[] args) {
		CardVector cards = new CardVector();
		cards.fill(new CardListParser());
		SplitCardJoinner joiner = new SplitCardJoinner(cards);
		for (Iterator it = joiner.splitCards.iterator(); it.hasNext(); ) {
			Card c = (Card)it.next();
			System.out.println(c.name);
			System.out.println(c.text);
			System.out.println(c.info);
			System.out.println("-----------------------------------------------------------");
		}
	}

}
