/*
 * Holds a card's colors as a set of the letters W, U, B, R and G, and draws them as a row of
 * icons. The constructors build the set from a Cost's nonzero colored counts, from a color word,
 * or from five flags, and fromString parses a letter code. Letters are stored boxed as Character
 * through add(char), so that contains(char) finds them. toString, toStringFull and paintIcon
 * always visit the letters in the order W, U, B, R, G, whatever the insertion order.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.ui.Icons;

import java.awt.Component;
import java.awt.Graphics;
import java.util.HashSet;

import javax.swing.Icon;

public class ColorSet extends HashSet implements Icon {

	public ColorSet () {
		super();
	}

	public ColorSet(Cost cost) {
		super();
		if (cost.getWhite() > 0) add('W');
		if (cost.getBlue() > 0) add('U');
		if (cost.getBlack() > 0) add('B');
		if (cost.getRed() > 0) add('R');
		if (cost.getGreen() > 0) add('G');
	}

	/**
	 * Only the first character decides the color, except for 'B': a four-character word whose
	 * third character is 'u' gives U, so "Blue" gives U and "Black" gives B. Words starting with
	 * 'A', 'I' or 'L' give an empty set. An empty string throws StringIndexOutOfBoundsException
	 * from charAt(0).
	 */
	public ColorSet(String c) {
		super();
		switch(c.charAt(0)) {
			case 'W': add('W'); break;
			case 'R': add('R'); break;
			case 'B': 
				if (c.length() == 4 && c.charAt(2) == 'u') {
					add('U');
				} else {
					add('B');
				}
				break;
			case 'G': add('G'); break;
			case 'U': add('U'); break;
			case 'A': break;
			case 'I': break;
			case 'L': break;
			default:
				throw new RuntimeException("Cor invalida: "+c);
		}
	}

	public ColorSet(boolean W, boolean U, boolean B, boolean R, boolean G) {
		super();
		if (W) add('W');
		if (U) add('U');
		if (B) add('B');
		if (R) add('R');
		if (G) add('G');
	}

	/**
	 * A leading 'I' returns an empty set, so the "Incolor" that toString produces for an empty set
	 * reads back as empty. Otherwise every character must be one of the five letters. Repeats
	 * collapse, so "WUW" gives {W, U}, which toString writes as "WU".
	 */
	public static ColorSet fromString(String str) {
		ColorSet colors = new ColorSet();
		if (str.charAt(0) == 'I') return colors;
		for (int i = 0; i < str.length(); i++) {
			if (!(
				str.charAt(i) == 'W' ||
				str.charAt(i) == 'U' ||
				str.charAt(i) == 'B' ||
				str.charAt(i) == 'R' ||
				str.charAt(i) == 'G'
			)) throw new RuntimeException("Cor invalida: "+str);
			colors.add(str.charAt(i));
		}
		return colors;
	}

	public boolean add(char c) {
		return super.add(new Character(c));
	}

	public boolean contains(char c) {
		return super.contains(new Character(c));
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (contains('W')) buf.append('W');
		if (contains('U')) buf.append('U');
		if (contains('B')) buf.append('B');
		if (contains('R')) buf.append('R');
		if (contains('G')) buf.append('G');
		if (buf.length() > 0) {
			return buf.toString();					
		} else {
			return "Incolor";
		}
	}

	/**
	 * Retorna em portugues as cores do card.
	 * Se mais de uma cor estiver presente, retorna 'Dourado (cores)'.
	 */
	public String toStringFull() {
		StringBuffer buf = new StringBuffer();
		if (contains('W')) buf.append('W');
		if (contains('U')) buf.append('U');
		if (contains('B')) buf.append('B');
		if (contains('R')) buf.append('R');
		if (contains('G')) buf.append('G');
		switch(buf.length()) {
			case 0:
				return "Incolor";
			case 1:
				switch(buf.charAt(0)) {
					case 'W': return "Branco";
					case 'U': return "Azul";
					case 'B': return "Preto";
					case 'R': return "Vermelho";
					case 'G': return "Verde";
				}
				return "?";
			default:
				return "Dourado ("+buf.toString()+")";
		} 
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (size() == 0) {
			Icons.I.paintIcon(c, g, x, y);
			return;
		}
		
		// Each icon is placed one step to the right of the last, the step being Icons.I's width
		// plus a one-pixel gap; getIconWidth uses the same spacing.
		int dx = Icons.I.getIconWidth() + 1;

		int xx = 0;
		if (contains('W')) {
			Icons.W.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		if (contains('U')) {
			Icons.U.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		if (contains('B')) {
			Icons.B.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		if (contains('R')) {
			Icons.R.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		if (contains('G')) {
			Icons.G.paintIcon(c, g, x + xx, y);
		}

	}

	public int getIconWidth() {
		if (size() == 0) return Icons.I.getIconWidth();
		// This is n icons with n-1 gaps between them, so three colors with icon width w give 3w+2.
		return size()*Icons.I.getIconWidth()+size()-1;
	}

	public int getIconHeight() {
		return Icons.I.getIconHeight();
	}
}
