/*
 * Represents a two-part cost by delegating to two plain Cost objects. The generic and colored
 * getters sum the fields of both halves, and toString joins the halves with "/". The inherited
 * part is built from an empty string with a null owner, and every Cost method that reads owner is
 * overridden here.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.ui.Icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.StringTokenizer;

public class SplitCost extends Cost {

	private Cost cost1, cost2;

	public SplitCost(String str, Card owner) {
		super("", null);
		StringTokenizer tk = new StringTokenizer(str, "/");
		cost1 = new Cost(tk.nextToken(), owner);
		cost2 = new Cost(tk.nextToken(), owner);
	}

	public SplitCost(Cost c1, Cost c2) {
		super("", null);
		cost1 = c1;
		cost2 = c2;
	}

	public String getXPart() {
		return "";
	}

	public int getColorless() {
		return cost1.colorless + cost2.colorless;
	}

	public int getWhite() {
		return cost1.white + cost2.white;
	}

	public int getBlue() {
		return cost1.blue + cost2.blue;
	}

	public int getBlack() {
		return cost1.black + cost2.black;
	}

	public int getRed() {
		return cost1.red + cost2.red;
	}

	public int getGreen() {
		return cost1.green + cost2.green;
	}

	public int getConverted() {
		return cost1.getConverted() + cost2.getConverted();
	}

	public String toString() {
		return cost1.toString() + "/" + cost2.toString();
	}

	/**
	 * Draws cost1, then a black slash from upper right to lower left across a gap of one third of
	 * Icons.I's width, then cost2. That gap is the extra term in getIconWidth.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Color oldColor = g.getColor();
		cost1.paintIcon(c, g, x, y);
		x += cost1.getIconWidth();
		int dx = Icons.I.getIconWidth() / 3;
		int h = Icons.I.getIconHeight();
		g.setColor(Color.black);
		g.drawLine(x+dx-1, y+1, x, y+h-1);
		cost2.paintIcon(c, g, x+dx, y);
		g.setColor(oldColor);
	}

	public int getIconWidth() {
		return cost1.getIconWidth() + cost2.getIconWidth() + Icons.I.getIconWidth()/3;
	}

	public int getIconHeight() {
		return Icons.I.getIconHeight();
	}

}
