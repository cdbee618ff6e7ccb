/*
 * Paints a fixed 8 by 15 pixel triangle, filled red and outlined in black, with its apex pointing
 * up or down according to the direction given to the constructor.
 */
package rennetor.gmdb.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ArrowIcon implements Icon {
	public static final int UP = 0;
	public static final int DOWN = 1;

	private int[] X = new int[3];
	private int[] Y = new int[3];

	public ArrowIcon(int direction) {
		X[0] = 0;
		X[1] = 4;
		X[2] = 8;

		switch (direction) {
			case UP : {
				Y[0] = 15;
				Y[1] = 0;
				break;
			}
			case DOWN : {
				Y[0] = 0;
				Y[1] = 15;
				break;
			}
		}

		// The two base corners share one Y value. For UP the points are (0,15), (4,0) and (8,15),
		// so the apex is at the top. Any other direction leaves Y at 0 and draws a flat triangle.
		Y[2] = Y[0];

	}

	public int getIconHeight() {
		return 15;
	}

	public int getIconWidth() {
		return 8;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.translate(x, y);

		g.setColor(Color.red);
		g.fillPolygon(X, Y, 3);

		g.setColor(Color.black);
		g.drawPolygon(X, Y, 3);
		g.translate(-x, -y);
	}
}
