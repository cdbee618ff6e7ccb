/*
 * Panel that paints its icon stretched over its whole area. The icon must be an ImageIcon, and
 * setIcon does not repaint.
 */
package rennetor.gmdb.ui;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class IconPanel extends JPanel {
    private Icon icon = null;

    public void setIcon(Icon bitmap) {
        icon = bitmap;
    }

    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        if (icon != null) {
            graphics.drawImage(((ImageIcon) icon).getImage(), 0, 0, getWidth(), getHeight(), null);
        }
    }
}
