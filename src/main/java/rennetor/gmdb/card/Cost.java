/*
 * Parses a mana cost string into a leading symbol part (xPart), a generic number and counts of the
 * five colored symbols, and paints the cost as a row of icons for its owning card. All parsing
 * happens once, in the constructor. getConverted adds the number and the colored counts but
 * ignores xPart, and toString rebuilds a normalized string from the fields. paintIcon and
 * getIconWidth must agree on the layout, and both read owner, so owner must be non-null when they
 * are called.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.ui.Icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class Cost implements Icon {

	protected String xPart  = "";
	protected int colorless = 0;
	protected int white     = 0;
	protected int blue      = 0;
	protected int black     = 0;
	protected int red       = 0;
	protected int green     = 0;

	private Card owner;

	/**
	 * Three passes share the index i. First, characters that are neither mana letters nor digits
	 * go to xPart. Next, a run of digits becomes colorless. Last, colored letters are counted. For
	 * "X2RR" this gives xPart "X", colorless 2 and red 2, so converted is 4. A digit run too long
	 * for an int makes Integer.parseInt throw NumberFormatException.
	 */
	public Cost(String str, Card owner) {
		this.owner = owner;

		StringBuffer buf = new StringBuffer();
		int i = 0;
		while(i < str.length() &&
			  !isMana(str.charAt(i)) &&
			  !Character.isDigit(str.charAt(i))) {
			buf.append(str.charAt(i++));
		}
		xPart = buf.toString();
	
		buf.setLength(0);
		while (i < str.length() && Character.isDigit(str.charAt(i))) {
			buf.append(str.charAt(i++));
		}
		if (buf.length() > 0) {
			colorless = Integer.parseInt(buf.toString());
		}

		buf.setLength(0);
		while (i < str.length()) {
			switch (str.charAt(i)) {
				case 'W': white++; break;
				case 'U': blue++; break;
				case 'B': black++; break;
				case 'R': red++; break;
				case 'G': green++; break;
				// Any other character in the colored section starts a new run, which is appended
				// to xPart. A digit here gives an empty run, so the loop's i++ steps past the
				// digit without counting it.
				default:
					buf.setLength(0);
					while (i < str.length() &&
						  !isMana(str.charAt(i)) &&
						  !Character.isDigit(str.charAt(i))) {
						buf.append(str.charAt(i++));
					}
					xPart = xPart.concat(buf.toString());
					System.out.println("str: "+str+" custo: "+this);
					// The run stopped on the next symbol, which the loop's i++ must not skip.
					if (buf.length() > 0) continue;
			}
			i++;
		}
	}

	public String getXPart() {
		return xPart;
	}

	public int getColorless() {
		return colorless;
	}

	public int getWhite() {
		return white;
	}

	public int getBlue() {
		return blue;
	}

	public int getBlack() {
		return black;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getConverted() {
		return colorless + white + blue + black + red + green;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(xPart);
		if (colorless > 0) buf.append(colorless);
		for (int i = 0; i < white; i++) buf.append('W');
		for (int i = 0; i < blue;  i++) buf.append('U');
		for (int i = 0; i < black; i++) buf.append('B');
		for (int i = 0; i < red;   i++) buf.append('R');
		for (int i = 0; i < green; i++) buf.append('G');
		if (buf.length() > 0) {
			return buf.toString();					
		} else {
			return "0";
		}
	}

	private static boolean isMana(char c) {
		return c == 'W' ||
			   c == 'U' ||
			   c == 'B' ||
			   c == 'R' ||
			   c == 'G';
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Nothing is drawn when the owner is a land or the owner's sets equal "Vanguard". In that
		// case getIconWidth also returns 0.
		if (owner.isA(CardType.LAND)) return;
		if (owner.getSets().equals("Vanguard")) return;
		// A cost with only a generic part, including zero, is drawn as the one Icons.ICON entry
		// indexed by colorless, so that count must be a valid index into the array.
		if ((white+blue+black+red+green == 0) && (xPart.length() == 0)) {
			Icons.ICON[colorless].paintIcon(c, g, x, y);
			return;
		}

		int dx = Icons.I.getIconWidth() + 1;

		int xx = 0;
		for (int i = 0; i < xPart.length(); i++) {
			switch(xPart.charAt(i)) {
				case 'X': Icons.X.paintIcon(c, g, x + xx, y); break;
				case 'Y': Icons.Y.paintIcon(c, g, x + xx, y); break;
				case 'Z': Icons.Z.paintIcon(c, g, x + xx, y); break;
				default:  Icons.I.paintIcon(c, g, x + xx, y); break;
			}
			xx += dx;
		}

		if (colorless > 0) {
			Icons.ICON[colorless].paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		for (int i = 0; i < white; i++) {
			Icons.W.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		for (int i = 0; i < blue; i++) {
			Icons.U.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		for (int i = 0; i < black; i++) {
			Icons.B.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		for (int i = 0; i < red; i++) {
			Icons.R.paintIcon(c, g, x + xx, y);
			xx += dx;
		}

		for (int i = 0; i < green; i++) {
			Icons.G.paintIcon(c, g, x + xx, y);
			xx += dx;
		}
	}

	public int getIconWidth() {
		if (owner.isA(CardType.LAND)) return 0;
		if (owner.getSets().equals("Vanguard")) return 0;
		int coloredCost = white+blue+black+red+green;
		if (coloredCost == 0 && xPart.length() == 0) return Icons.I.getIconWidth();
		int n = coloredCost+xPart.length();
		if (colorless > 0) n++;
		// Every icon is counted with its one-pixel step, trailing gap included. For "X2RR", n = 2
		// + 1 + 1 = 4, which gives a width of 4w+4 for icon width w.
		return n*Icons.I.getIconWidth()+n;
	}

	public int getIconHeight() {
		if (owner.isA(CardType.LAND)) return 0;
		return Icons.I.getIconHeight();
	}
}
