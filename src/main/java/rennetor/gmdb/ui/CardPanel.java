/*
 * Shows one card as a fixed-size panel: a header with the name and cost icon, a fixed-size
 * picture, the type line, a scrollable read-only HTML text area and a power/toughness line. The
 * constructor builds the layout once through buidUI. setCard then refills each of these components
 * from a Card and repaints. The nested Window is a modal dialog that wraps one CardPanel and
 * refills it on each show call.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLEditorKit;

public class CardPanel extends IconPanel {
	private MagicLabel name = new MagicLabel();
	private MagicLabel nameBr = new MagicLabel();
	private JLabel cost = new JLabel("", JLabel.RIGHT);
	private MagicLabel type = new MagicLabel();
	private MagicLabel pt = new MagicLabel(SwingConstants.RIGHT);
	private JEditorPane text = new JEditorPane();
	private JScrollBar textBar;

 	private IconPanel cardPic = new IconPanel();

	public CardPanel() {
		setLayout(new BorderLayout());

		buidUI();
	}

	public void setCard(Card card) {
		name.setText(card.getName());
		nameBr.setText(card.getNameBr());

		cost.setIcon(card.getCost());

		type.setText(card.getFullType());
		// Info is cleaned by notelessInfo. If anything remains, it is appended in italics after a
		// blank line below the rules text, and CardUtil.strToHTML then converts the whole string
		// together with the card.
		String info = notelessInfo(card.getInfo());
		if (info.length() > 0) {
			text.setText(CardUtil.strToHTML(card.getText() + "\n\n<i>Info:\n" + info + "</i>", card));
		} else {
			text.setText(CardUtil.strToHTML(card.getText(), card));
		}

		// The caret and the scroll bar both go back to 0, so a new card's text shows from its top
		// rather than at the previous card's scroll position.
		text.setCaretPosition(0);
		textBar.setValue(0);

		pt.setText(card.getPowerAndToughness());

		// An empty power/toughness is replaced by a single space, so the label still takes a line
		// of height and the layout does not shift between cards.
		if (pt.getText().length() == 0)
			pt.setText(" ");

		Icon icon = Icons.forName(card.getNameToFile());
		cardPic.setIcon(icon);

		setIcon(CardUtil.getFrame(card));

		repaint();
	}

	/**
	 * Keeps the non-empty info lines that do not start with "Note -" and follows each with two
	 * newlines, then removes the final two newline characters. For example, "A\nNote - x\nB" gives
	 * "A\n\nB", and empty input gives "".
	 */
	private String notelessInfo(String info) {
		StringBuffer buff = new StringBuffer();

		try {
			LineNumberReader lnr = new LineNumberReader(new StringReader(info));

			String line;
			while ((line = lnr.readLine()) != null) {
				if (line.length() > 0 && !line.startsWith("Note -"))
					buff.append(line).append("\n\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (buff.length() > 2) {
			buff.deleteCharAt(buff.length()-1);
			buff.deleteCharAt(buff.length()-1);
		}

		return buff.toString();
	}

	private static final Color ARTIFACT = new Color(100, 64, 0);
	private static final Color LAND = new Color(170, 155, 134);
	private static final Color GOLD = new Color(189, 197, 60);
	private static final Color WHITE = new Color(225, 225, 200);
	private static final Color BLUE = new Color(62, 223, 205);
	private static final Color BLACK = new Color(30, 30, 30);
	private static final Color RED = new Color(180, 40, 14);
	private static final Color GREEN = new Color(46, 156, 57);

	private void buidUI() {
		setFontsAndColors();

		text.setEditable(false);
		text.setEditorKit(new HTMLEditorKit());

		setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));

		JPanel headerPanel = new JPanel(new BorderLayout());
		headerPanel.setOpaque(false);
		headerPanel.add(name, BorderLayout.WEST);
		name.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
		headerPanel.add(cost, BorderLayout.EAST);
		cost.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 5));
		headerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));

		add(headerPanel, BorderLayout.NORTH);

		JPanel bodyPanel = new JPanel(new BorderLayout());
		bodyPanel.setOpaque(false);

		JPanel picPanel = new JPanel();
		picPanel.setLayout(new BoxLayout(picPanel, BoxLayout.X_AXIS));
		picPanel.setOpaque(false);

		// Minimum, preferred and maximum sizes are all equal, so the X-axis BoxLayout keeps the
		// picture at exactly 186 by 149 pixels. The strut and glue added next place it 14 pixels
		// from the left.
		cardPic.setMinimumSize(new Dimension(186, 149));
		cardPic.setPreferredSize(new Dimension(186, 149));
		cardPic.setMaximumSize(new Dimension(186, 149));
		cardPic.setOpaque(false);

		picPanel.add(Box.createHorizontalStrut(14));
		picPanel.add(cardPic);
		picPanel.add(Box.createHorizontalGlue());

		bodyPanel.add(picPanel, BorderLayout.NORTH);

		Container box = new Box(BoxLayout.Y_AXIS);

		Container boxTypeRow = new Box(BoxLayout.X_AXIS);
		boxTypeRow.add(type);
		type.setBorder(BorderFactory.createEmptyBorder(2, 8, 0, 0));
		boxTypeRow.add(Box.createHorizontalGlue());
		box.add(boxTypeRow);

		JScrollPane textScroll = new JScrollPane(text);
		// The scroll bar is kept in a field so that setCard can reset the text to its top.
		textBar = textScroll.getVerticalScrollBar();
		textScroll.setBorder(BorderFactory.createEmptyBorder());
		textScroll.setOpaque(false);
		textScroll.getViewport().setOpaque(false);
		textScroll.getVerticalScrollBar().setVisibleAmount(12);
		textScroll.getVerticalScrollBar().setOpaque(false);
		// The editor, scroll pane, viewport and scroll bar are all non-opaque, so whatever this
		// panel paints behind them stays visible.
		text.setOpaque(false);

		JPanel textPanel = new JPanel(new BorderLayout());
		textPanel.setOpaque(false);
		textPanel.add(textScroll);
		textPanel.setBorder(BorderFactory.createEmptyBorder(4, 12, 7, 14));

		box.add(textPanel);

		bodyPanel.add(box);

		add(bodyPanel, BorderLayout.CENTER);

		add(pt, BorderLayout.SOUTH);
		pt.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 7));

		// The preferred size equals the 220 by 310 minimum, which is the size pack() gives the
		// dialog.
		setMinimumSize(new Dimension(220, 310));
		setPreferredSize(getMinimumSize());
	}

	private void setFontsAndColors() {
		Font f = name.getFont();
		// A bold copy of the label's default font is shared by name, nameBr and type. pt gets the
		// same bold face, 3 points larger.
		f = new Font(f.getName(), Font.BOLD, f.getSize());

		name.setFont(f);
		nameBr.setFont(f);
		type.setFont(f);

		Font f2 = new Font(f.getName(), f.getStyle(), f.getSize() + 3);
		pt.setFont(f2);

		setOpaque(false);
	}

	public static class Window extends JDialog {
		private CardPanel cp = new CardPanel();

		/**
		 * Modal dialog titled "GMDB" and owned by parent. It is packed here and cannot be resized.
		 */
		public Window(Frame parent) {
			super(parent, "GMDB", true);

			getContentPane().add(cp);
			pack();

			setResizable(false);
		}

		public void show(Card card) {
			cp.setCard(card);
			pack();
			// Places the dialog a third of the owner's width and height in from the owner's
			// top-left corner. Because the dialog is modal, show blocks until it is closed.
			setLocation(getOwner().getLocation().x + getOwner().getWidth()/3,
					getOwner().getLocation().y + getOwner().getHeight()/3);
			super.show();
		}
	}

}
