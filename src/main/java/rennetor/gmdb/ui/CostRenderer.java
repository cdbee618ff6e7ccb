/*
 * Renders a table cell as a right-aligned icon with no text. The value must be an Icon;
 * DeckEditorPanel registers this renderer for Cost cells.
 */
package rennetor.gmdb.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CostRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(SwingConstants.RIGHT);
		setIcon((Icon)value);
		// Clears the text that the superclass set from the value's string form.
		setText("");
		
		return this;	
	}				
}
