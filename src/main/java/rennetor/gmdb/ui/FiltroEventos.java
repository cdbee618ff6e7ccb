/*
 * Sends events from FilterPanel's main controls to filter(). Actions go straight through, key
 * releases do unless the key is left or right arrow, and item changes first sync the fields that
 * depend on type. A disabled type-dependent field is also cleared before filter() runs, so
 * leftover text cannot keep filtering.
 */
package rennetor.gmdb.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FiltroEventos extends KeyAdapter implements ActionListener, ItemListener {
    private final FilterPanel owner;

    FiltroEventos(FilterPanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        owner.filter();
    }

    public void keyReleased(KeyEvent event) {
        // Left and right arrows only move the caret, so they skip refiltering. Any other released
        // key refilters, even one that changed nothing.
        if (event.getKeyCode() != KeyEvent.VK_RIGHT && event.getKeyCode() != KeyEvent.VK_LEFT) {
            owner.filter();
        }
    }

    /**
     * A combo selection change raises a deselect event and a select event, so filter() runs once
     * for each.
     */
    public void itemStateChanged(ItemEvent event) {
        // Example: a type starting with 'C' enables subtype, power and toughness. One starting
        // with 'E' enables only subtype. Any other type, or the empty entry, disables and clears
        // all three.
        if (event.getSource() == owner.type) {
            String str = (String) owner.type.getSelectedItem();
            if (str.length() > 0) {
                if (str.charAt(0) == 'C' || str.charAt(0) == 'E') {
                    owner.subtype.setEnabled(true);
                } else {
                    owner.subtype.setText("");
                    owner.subtype.setEnabled(false);
                }
                if (str.charAt(0) == 'C') {
                    owner.power.setEnabled(true);
                    owner.toughness.setEnabled(true);
                } else {
                    owner.power.setEnabled(false);
                    owner.toughness.setEnabled(false);
                    owner.power.setText("");
                    owner.toughness.setText("");
                }
            } else {
                owner.subtype.setEnabled(false);
                owner.power.setEnabled(false);
                owner.toughness.setEnabled(false);
                owner.subtype.setText("");
                owner.power.setText("");
                owner.toughness.setText("");
            }
        }
        owner.filter();
    }
}
