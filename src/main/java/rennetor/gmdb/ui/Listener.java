/*
 * Sends every key release, item change and action from CostFilterInterface's controls to the
 * owning FilterPanel's filter() through owner.fi, so any cost edit rebuilds the whole filter.
 * Unlike FiltroEventos, it also refilters on arrow keys.
 */
package rennetor.gmdb.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Listener extends KeyAdapter implements ItemListener, ActionListener {
    private final FilterPanel.CostFilterInterface owner;

    Listener(FilterPanel.CostFilterInterface cfi) {
        owner = cfi;
    }

    public void keyReleased(KeyEvent event) {
        owner.fi.filter();
    }

    public void itemStateChanged(ItemEvent event) {
        owner.fi.filter();
    }

    public void actionPerformed(ActionEvent event) {
        owner.fi.filter();
    }
}
