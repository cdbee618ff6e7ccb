/*
 * Builds the card search panel and turns the state of its controls into one filter, which it
 * passes to MainWindow.filterCards. Control edits reach filter() through a FiltroEventos, or
 * through a Listener for the cost controls. Each call rebuilds all twelve slots of the shared
 * filters array from what the controls show now. A slot is null when its text field is empty or
 * its combo is at index 0. The slots are combined in a MultiFilter, which is wrapped in a
 * NotFilter while the invert toggle is on. The nested CostFilterInterface owns the cost controls
 * and builds the cost slot's filter.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.card.CardSet;
import rennetor.gmdb.card.CardType;
import rennetor.gmdb.filter.CardFilter;
import rennetor.gmdb.filter.ColorFilter;
import rennetor.gmdb.filter.CostFilter;
import rennetor.gmdb.filter.FormatFilter;
import rennetor.gmdb.filter.MultiFilter;
import rennetor.gmdb.filter.NameBrFilter;
import rennetor.gmdb.filter.NameFilter;
import rennetor.gmdb.filter.NotFilter;
import rennetor.gmdb.filter.PowerFilter;
import rennetor.gmdb.filter.RarityFilter;
import rennetor.gmdb.filter.SetFilter;
import rennetor.gmdb.filter.SubtypeFilter;
import rennetor.gmdb.filter.TextFilter;
import rennetor.gmdb.filter.ToughnessFilter;
import rennetor.gmdb.filter.TypeFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class FilterPanel extends JPanel {
    /**
     * Items of the set combo. filter() skips index 0 and casts any other selection back to CardSet
     * for SetFilter.
     */
    private static final CardSet[] collections = CardSet.ALL;
    /**
     * filter() builds a RarityFilter only when the selected index is above 0, and passes the
     * entry's text, not its index.
     */
    private static final String[] rarityNames = { "", "?", "Comum", "Incomum", "Rara" };
    /**
     * filter() passes the selected index of this table to TypeFilter. FiltroEventos reads the
     * first letter of the selected text to decide which type-dependent fields are enabled.
     */
    private static final String[] typeNames = CardType.STRING_TABLE;
    /**
     * FormatFilter gets the selected index, so reordering these entries changes which index each
     * label sends. Index 0 means no format filter.
     */
    private static final String[] formats = { "", "Tipo1", "Tipo1 Restritas", "Tipo1 Banidas", "Extended",
            "Extend Banidas", "Tipo2", "Tipo2 Banidas" };
    /**
     * These fields are static, so every FilterPanel shares the same six toggles. Their selected
     * states go to ColorFilter in this order. While the last one (Icons.I) is selected,
     * colorPanel's listener keeps the other five deselected and disabled.
     */
    private static final JToggleButton[] colorButton = { new JToggleButton(Icons.W), new JToggleButton(Icons.U),
            new JToggleButton(Icons.B), new JToggleButton(Icons.R), new JToggleButton(Icons.G),
            new JToggleButton(Icons.I) };
    private JTextField name = new JTextField();
    private JTextField nameBr = new JTextField();
    /**
     * Package access, because FiltroEventos reads the type selection and then enables or clears
     * subtype, power and toughness.
     */
    JComboBox type = new JComboBox<String>(typeNames);
    /**
     * Disabled in buildGUI, and enabled by FiltroEventos only while the selected type starts with
     * 'C' or 'E'.
     */
    JTextField subtype = new JTextField();
    private JTextField text = new JTextField();
    /**
     * Enabled together with toughness only while the selected type starts with 'C'. Otherwise it
     * is cleared, so no PowerFilter is built.
     */
    JTextField power = new JTextField();
    JTextField toughness = new JTextField();
    private JComboBox colections = new JComboBox<CardSet>(collections);
    private JComboBox rarity = new JComboBox<String>(rarityNames);
    private JComboBox format = new JComboBox<String>(formats);
    private JButton reset = new JButton("Reset");
    /**
     * When selected, filter() negates the whole combined filter, not single criteria.
     */
    private JToggleButton invert = new JToggleButton("Inverter", false);
    /**
     * The cost controls' listeners call filter() on this panel through its fi field.
     */
    private CostFilterInterface costFilter = new CostFilterInterface(this);
    /**
     * Receives every filter that filter() builds.
     */
    private MainWindow window = null;

    /**
     * window is stored before setEvents attaches any listener, so filter() calls raised by events
     * have a target.
     */
    public FilterPanel(MainWindow window) {
        this.window = window;
        buildGUI();
        setEvents();
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    /**
     * One slot per criterion: 0 name, 1 Br name, 2 text, 3 type, 4 subtype, 5 cost, 6 power, 7
     * toughness, 8 set, 9 rarity, 10 color, 11 format. The array is static, so all FilterPanels
     * write into the same array, and the array itself is what filter() hands to MultiFilter.
     */
    private static final CardFilter[] filters = new CardFilter[12];

    /**
     * Rebuilds every slot on each call, so clearing a field drops its criterion. Text fields count
     * when non-empty and combos count when their index is above 0. Cost (slot 5) and color (slot
     * 10) are always filled. Example: name "elf" with type index 2 and everything else blank gives
     * NameFilter and TypeFilter(2) in slots 0 and 3, CostFilter and ColorFilter in slots 5 and 10,
     * and null in the other eight.
     */
    public void filter() {
        if (name.getText().length() > 0) {
            filters[0] = new NameFilter(name.getText());
        } else {
            filters[0] = null;
        }
        if (nameBr.getText().length() > 0) {
            filters[1] = new NameBrFilter(nameBr.getText());
        } else {
            filters[1] = null;
        }
        if (text.getText().length() > 0) {
            filters[2] = new TextFilter(text.getText());
        } else {
            filters[2] = null;
        }
        // Type and format pass their index, rarity passes its text, and set passes the CardSet
        // object.
        if (type.getSelectedIndex() > 0) {
            filters[3] = new TypeFilter(type.getSelectedIndex());
        } else {
            filters[3] = null;
        }
        if (subtype.getText().length() > 0) {
            filters[4] = new SubtypeFilter(subtype.getText());
        } else {
            filters[4] = null;
        }
        // Always set, even with every counter at 0 and x empty. What that matches is decided
        // inside CostFilter.
        filters[5] = costFilter.getFilter();
        if (power.getText().length() > 0) {
            filters[6] = new PowerFilter(power.getText());
        } else {
            filters[6] = null;
        }
        if (toughness.getText().length() > 0) {
            filters[7] = new ToughnessFilter(toughness.getText());
        } else {
            filters[7] = null;
        }
        if (colections.getSelectedIndex() > 0) {
            filters[8] = new SetFilter((CardSet) colections.getSelectedItem());
        } else {
            filters[8] = null;
        }
        if (rarity.getSelectedIndex() > 0) {
            filters[9] = new RarityFilter((String) rarity.getSelectedItem());
        } else {
            filters[9] = null;
        }
        // Built even when no toggle is selected, in which case all six flags are false.
        filters[10] = new ColorFilter(colorButton[0].isSelected(), colorButton[1].isSelected(),
                colorButton[2].isSelected(), colorButton[3].isSelected(), colorButton[4].isSelected(),
                colorButton[5].isSelected());
        if (format.getSelectedIndex() > 0) {
            filters[11] = new FormatFilter(format.getSelectedIndex());
        } else {
            filters[11] = null;
        }
        if (invert.isSelected()) {
            window.filterCards(new NotFilter(new MultiFilter(filters)));
        } else {
            window.filterCards(new MultiFilter(filters));
        }
    }

    /**
     * One FiltroEventos serves all main controls. Text fields refilter on key release, combos on
     * item change, and the toggles on action.
     */
    private void setEvents() {
        FiltroEventos eventos = new FiltroEventos(this);
        name.addKeyListener(eventos);
        nameBr.addKeyListener(eventos);
        text.addKeyListener(eventos);
        type.addItemListener(eventos);
        subtype.addKeyListener(eventos);
        power.addKeyListener(eventos);
        toughness.addKeyListener(eventos);
        colections.addItemListener(eventos);
        rarity.addItemListener(eventos);
        format.addItemListener(eventos);
        for (int i = 0; i < colorButton.length; i++) {
            colorButton[i].addActionListener(eventos);
        }
        invert.addActionListener(eventos);
        // Clears every control and then calls filter() once. Combos whose selection actually
        // changes fire item events, which refilter on their own. The final call is still needed
        // because setText raises no key event and setSelected raises no action event. Colors are
        // re-enabled here because deselecting the last toggle in code does not run colorPanel's
        // listener.
        reset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
                for (int i = 0; i < colorButton.length; i++) {
                    colorButton[i].setSelected(false);
                    colorButton[i].setEnabled(true);
                }
                name.setText("");
                nameBr.setText("");
                text.setText("");
                type.setSelectedIndex(0);
                subtype.setText("");
                power.setText("");
                toughness.setText("");
                colections.setSelectedIndex(0);
                rarity.setSelectedIndex(0);
                costFilter.reset();
                format.setSelectedIndex(0);
                invert.setSelected(false);
                filter();
            }
        });
    }

    /**
     * The field grid goes at the top. Below it come the cost panel, then the color row, then a row
     * with invert and reset.
     */
    private void buildGUI() {
        setLayout(new BorderLayout());
        // These start disabled because the type combo starts at index 0. FiltroEventos enables
        // them when a matching type is chosen.
        subtype.setEnabled(false);
        power.setEnabled(false);
        toughness.setEnabled(false);
        add(fieldsPanel(), BorderLayout.NORTH);
        JPanel panel1 = new JPanel(new BorderLayout());
        panel1.add(costFilter, BorderLayout.NORTH);
        // GridLayout(1, 0) makes one row with one equal-width column per child, so invert and
        // reset split the width evenly.
        JPanel panel2 = new JPanel(new GridLayout(1, 0));
        panel2.add(invert);
        panel2.add(reset);
        JPanel panel3 = new JPanel(new BorderLayout());
        panel3.add(colorPanel(), BorderLayout.NORTH);
        panel3.add(panel2, BorderLayout.SOUTH);
        panel1.add(panel3, BorderLayout.SOUTH);
        add(panel1, BorderLayout.SOUTH);
    }

    /**
     * Lays the six toggles in one row at 30×30 each and makes the last one exclusive. This
     * listener is added in buildGUI, before setEvents adds the FiltroEventos listener to the same
     * buttons.
     */
    private JPanel colorPanel() {
        JPanel panel = new JPanel(new GridLayout(1, 0));
        Dimension dimension = new Dimension(30, 30);
        for (int i = 0; i < colorButton.length; i++) {
            panel.add(colorButton[i]);
            colorButton[i].setPreferredSize(dimension);
            colorButton[i].setMaximumSize(dimension);
        }
        // Example: selecting Icons.I deselects and disables the other five. Deselecting it
        // re-enables them, but they stay deselected. setSelected(false) fires no action event, so
        // this raises no extra filter() calls.
        colorButton[colorButton.length - 1].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                for (int i = 0; i < colorButton.length - 1; i++) {
                    colorButton[i].setSelected(false);
                    colorButton[i].setEnabled(!colorButton[colorButton.length - 1].isSelected());
                }
            }
        });
        return panel;
    }

    /**
     * Two single-column grids side by side, labels at WEST and inputs at CENTER. Labels pair with
     * inputs by row position, so a new field needs its label added at the same index.
     */
    private JPanel fieldsPanel() {
        JPanel panel1 = new JPanel(new GridLayout(0, 1));
        panel1.add(new JLabel("Nome"));
        panel1.add(new JLabel("Nome(Br)"));
        panel1.add(new JLabel("Tipo"));
        panel1.add(new JLabel("Subtipo"));
        panel1.add(new JLabel("Texto"));
        panel1.add(new JLabel("Poder"));
        panel1.add(new JLabel("Resistência "));
        panel1.add(new JLabel("Raridade"));
        panel1.add(new JLabel("Coleção"));
        panel1.add(new JLabel("Formato"));
        JPanel panel2 = new JPanel(new GridLayout(0, 1));
        panel2.add(name);
        panel2.add(nameBr);
        panel2.add(type);
        panel2.add(subtype);
        panel2.add(text);
        panel2.add(power);
        panel2.add(toughness);
        panel2.add(rarity);
        panel2.add(colections);
        panel2.add(format);
        Component[] components = panel2.getComponents();
        // Used only as a holder. Its values are overwritten to 40×20 before every input gets them
        // as preferred and maximum size.
        Dimension size = components[0].getSize();
        size.height = 20;
        size.width = 40;
        for (int i = 0; i < components.length; i++) {
            ((JComponent) components[i]).setPreferredSize(size);
            ((JComponent) components[i]).setMaximumSize(size);
        }
        JPanel panel3 = new JPanel(new BorderLayout());
        panel3.add(panel1, BorderLayout.WEST);
        panel3.add(panel2, BorderLayout.CENTER);
        return panel3;
    }

    /**
     * Holds a text field x and seven SpinPane counters, each paired with a comparison combo, and
     * turns them into one CostFilter in getFilter. It is a static nested class, so it reaches the
     * owning panel only through fi, which Listener uses to refilter after each cost edit.
     */
    static class CostFilterInterface extends JPanel {
        private JTextField x;
        private SpinPane c;
        private SpinPane i;
        private SpinPane w;
        private SpinPane u;
        private SpinPane b;
        private SpinPane r;
        private SpinPane g;
        private JComboBox cbC;
        private JComboBox cbI;
        private JComboBox cbW;
        private JComboBox cbU;
        private JComboBox cbB;
        private JComboBox cbR;
        private JComboBox cbG;
        FilterPanel fi;

        /**
         * All controls are created before buildGUI lays them out. fi is set before setEvents, so
         * listener callbacks always find the owner.
         */
        public CostFilterInterface(FilterPanel fi) {
            this.x = new JTextField();
            this.c = new SpinPane();
            this.i = new SpinPane();
            this.w = new SpinPane();
            this.u = new SpinPane();
            this.b = new SpinPane();
            this.r = new SpinPane();
            this.g = new SpinPane();
            this.cbC = doCombo();
            this.cbI = doCombo();
            this.cbW = doCombo();
            this.cbU = doCombo();
            this.cbB = doCombo();
            this.cbR = doCombo();
            this.cbG = doCombo();
            this.fi = fi;
            buildGUI();
            setEvents();
        }

        /**
         * Index 0 is ">=" in every combo. Combos whose selection changes fire item events, and
         * each of those calls fi.filter() through Listener.
         */
        public void reset() {
            x.setText("");
            c.setValue(0);
            i.setValue(0);
            w.setValue(0);
            u.setValue(0);
            b.setValue(0);
            r.setValue(0);
            g.setValue(0);
            cbC.setSelectedIndex(0);
            cbI.setSelectedIndex(0);
            cbW.setSelectedIndex(0);
            cbU.setSelectedIndex(0);
            cbB.setSelectedIndex(0);
            cbR.setSelectedIndex(0);
            cbG.setSelectedIndex(0);
        }

        /**
         * Passes x's raw text, then one pair per counter in the order c, i, w, u, b, r, g: the
         * counter's getValor() and the first character of its combo's text. So ">=" becomes '>',
         * "<=" becomes '<', and "=" stays '='. Example: c at 3 with "<=" gives the arguments 3 and
         * '<'.
         */
        public CardFilter getFilter() {
            return new CostFilter(x.getText(), c.getValor(), ((String) cbC.getSelectedItem()).charAt(0), i.getValor(),
                    ((String) cbI.getSelectedItem()).charAt(0), w.getValor(),
                    ((String) cbW.getSelectedItem()).charAt(0), u.getValor(),
                    ((String) cbU.getSelectedItem()).charAt(0), b.getValor(),
                    ((String) cbB.getSelectedItem()).charAt(0), r.getValor(),
                    ((String) cbR.getSelectedItem()).charAt(0), g.getValor(),
                    ((String) cbG.getSelectedItem()).charAt(0));
        }

        /**
         * One Listener covers everything: key releases on x, actions from the spinners and item
         * changes on the combos all lead to fi.filter().
         */
        private void setEvents() {
            Listener listener = new Listener(this);
            x.addKeyListener(listener);
            c.addActionListener(listener);
            i.addActionListener(listener);
            w.addActionListener(listener);
            u.addActionListener(listener);
            b.addActionListener(listener);
            r.addActionListener(listener);
            g.addActionListener(listener);
            cbI.addItemListener(listener);
            cbC.addItemListener(listener);
            cbW.addItemListener(listener);
            cbU.addItemListener(listener);
            cbB.addItemListener(listener);
            cbR.addItemListener(listener);
            cbG.addItemListener(listener);
        }

        /**
         * A two-column grid filled left to right. The first cell is x with the Icons.X label, then
         * the "Conv. " box, then one icon box per remaining counter, giving eight cells in four
         * rows.
         */
        private void buildGUI() {
            setLayout(new GridLayout(0, 2));
            Dimension dimension = new Dimension(40, 20);
            x.setPreferredSize(dimension);
            x.setMaximumSize(dimension);
            Box box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel(" "));
            box.add(new JLabel(Icons.X));
            box.add(new JLabel(" "));
            box.add(x);
            add(box);
            add(buildBox("Conv. ", c, cbC));
            add(buildBox(Icons.I, i, cbI));
            add(buildBox(Icons.W, w, cbW));
            add(buildBox(Icons.U, u, cbU));
            add(buildBox(Icons.B, b, cbB));
            add(buildBox(Icons.R, r, cbR));
            add(buildBox(Icons.G, g, cbG));
        }

        /**
         * The icon overload adds a blank label as a spacer between icon and spinner. The text
         * overload relies on the trailing space in its label instead.
         */
        private Box buildBox(Icon icon, SpinPane spPnCost, JComboBox cbCond) {
            Box box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel(icon));
            box.add(new JLabel(" "));
            box.add(spPnCost);
            box.add(cbCond);
            return box;
        }

        private Box buildBox(String boxName, SpinPane spPnCost, JComboBox cbCond) {
            Box box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel(boxName));
            box.add(spPnCost);
            box.add(cbCond);
            return box;
        }

        /**
         * Each call makes a new combo, because a Swing component can sit in only one container.
         * getFilter depends on the entries' first characters, so entry text and order matter. The
         * font is one point smaller than the default.
         */
        private JComboBox doCombo() {
            String[] conds = { ">=", "=", "<=" };
            JComboBox combo = new JComboBox<String>(conds);
            java.awt.Font f = combo.getFont();
            combo.setFont(new java.awt.Font(f.getName(), java.awt.Font.PLAIN, f.getSize() - 1));
            return combo;
        }
    }
}
