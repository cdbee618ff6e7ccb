/*
 * Shows a non-negative integer counter in a read-only text field with increment and decrement
 * buttons stacked on its right. Each button changes value, redisplays it through setValue, then
 * forwards the button's event to the single registered listener. Decrement stops at zero;
 * increment and setValue apply no bound.
 */
package rennetor.gmdb.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SpinPane extends JPanel {
	private int value;
	private JTextField field = new JTextField();
	private JButton inc = new JButton();
    private JButton dec = new JButton();
	private ActionListener actionListener = null;

	public SpinPane() {
		this(0);
	}

	public SpinPane(int initialValue) {
		super(new BorderLayout());
		// Field initializers have already run, so the text field exists before it is added to the
		// panel.
		setValue(initialValue);
		add(field);
		field.setEditable(false);
		field.setHorizontalAlignment(JTextField.RIGHT);
		Font f = field.getFont();
		f = new Font(f.getName(), Font.PLAIN, f.getSize() - 1);
		field.setFont(f);
		Dimension dim = new Dimension(field.getMinimumSize());
		dim.height = 20;
		field.setPreferredSize(dim);
		field.setMaximumSize(dim);
        dim = new Dimension(inc.getMaximumSize());
		dim.width = 15;
		// The 15x3 size is only a preference; the two-row grid splits the panel height equally
		// between the buttons.
		dim.height = 3;
        inc.setPreferredSize(dim);
        dec.setPreferredSize(dim);
        inc.setMaximumSize(dim);
        dec.setMaximumSize(dim);
        JPanel temp = new JPanel(new GridLayout(2, 1));
        temp.add(inc);
        temp.add(dec);
        add(temp, BorderLayout.EAST);
        inc.setFocusPainted(false);
        inc.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                value++;
                setValue(value);
				if(actionListener != null)
					actionListener.actionPerformed(evt);
            }
        });
        dec.setFocusPainted(false);
        dec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                value--;
                // Clamps at zero: decrementing from 0 leaves 0, yet the listener is still
                // notified.
                if(value < 0)
                    value = 0;
                setValue(value);
				if(actionListener != null)
					actionListener.actionPerformed(evt);
            }
        });
    }

	/**
	 * Keeps only one listener; each call replaces the previous one.
	 */
	public void addActionListener(ActionListener al) {
		actionListener = al;
	}

	public int getValor() {
		return value;
	}

	public void setValue(int newValor) {
		value = newValor;
		field.setText(String.valueOf(value));
	}
}
