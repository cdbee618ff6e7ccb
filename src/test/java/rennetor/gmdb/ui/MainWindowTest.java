/*
 * Checks the main window's jobs through the one window TestSupport starts: sorting by header
 * click, showing the selected card, filtering with the status line, opening the card window,
 * saving the shown list and the about box. Each test runs on the event thread, and the @Before
 * step resets the filters so it starts from the full list of 25 cards.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.TestSupport;
import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main window's jobs, driven through GMDB.MAIN_WINDOW as a user drives them. */
public class MainWindowTest {
	@Rule
	public TestRule onEventThread = TestSupport.onEventThread();
	private MainWindow window;
	private FilterPanel panel;

	@Before
	public void resetFilters() {
		window = TestSupport.window();
		panel = (FilterPanel) TestSupport.get(window, "filterPanel");
		((JButton) TestSupport.get(panel, "reset")).doClick();
	}

	private int rowOf(String name) {
		for (int i = 0; i < window.currentCards.size(); i++)
			if (((Card) window.currentCards.get(i)).getName().equals(name))
				return i;
		throw new AssertionError(name);
	}

	/**
	 * Sends a one-click MOUSE_CLICKED two pixels inside the column's header rectangle straight to
	 * the header, as a user's click would arrive.
	 */
	private void clickHeader(int column) {
		Rectangle r = window.table.getTableHeader().getHeaderRect(column);
		window.table.getTableHeader().dispatchEvent(new MouseEvent(window.table.getTableHeader(),
				MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
	}

	private String label(Object owner, String name) {
		return ((JLabel) TestSupport.get(owner, name)).getText();
	}

	private void type(String field, String text) {
		((JTextField) TestSupport.get(panel, field)).setText(text);
		panel.filter();
	}

	@Test
	public void headerClickSortsByThatColumn() {
		clickHeader(1);
		for (int i = 1; i < window.currentCards.size(); i++)
			assertTrue(((Card) window.currentCards.get(i - 1)).getNameBr()
					.compareTo(((Card) window.currentCards.get(i)).getNameBr()) <= 0);
		// Column 1 sorts by Br name, so Anjo de Serra comes first.
		assertEquals("Anjo de Serra", window.table.getValueAt(0, 1));
		clickHeader(2);
		// Column 2 sorts with CardUtil.COST_COMPARATOR, which puts Shivan Dragon last among these
		// cards.
		assertEquals("Shivan Dragon", window.table.getValueAt(window.table.getRowCount() - 1, 0));
		for (int i = 1; i < window.currentCards.size(); i++)
			assertTrue(CardUtil.COST_COMPARATOR.compare(window.currentCards.get(i - 1), window.currentCards.get(i)) <= 0);
		clickHeader(8);
		for (int i = 1; i < window.currentCards.size(); i++)
			assertTrue(((Card) window.currentCards.get(i - 1)).getSets()
					.compareTo(((Card) window.currentCards.get(i)).getSets()) <= 0);
	}

	@Test
	public void selectedRowIsShownInTheCardPanel() {
		CardPanel cardPanel = (CardPanel) TestSupport.get(window, "cardPanel");
		int row = rowOf("Erhnam Djinn");
		window.table.setRowSelectionInterval(row, row);
		assertEquals("Erhnam Djinn", label(cardPanel, "name"));
		assertEquals("Criatura - Djinn", label(cardPanel, "type"));
		assertEquals("4/5", label(cardPanel, "pt"));
		// Identity check: the cost label's icon is the card's Cost object itself.
		assertTrue(((JLabel) TestSupport.get(cardPanel, "cost")).getIcon() == window.getSelectedCard().getCost());
		row = rowOf("Balance");
		window.table.setRowSelectionInterval(row, row);
		String html = ((javax.swing.JEditorPane) TestSupport.get(cardPanel, "text")).getText();
		assertTrue(html, html.indexOf("Info:") != -1 && html.indexOf("Restricted in Type 1.") != -1);
		// A card without power and toughness leaves a single space in the pt label.
		assertEquals(" ", label(cardPanel, "pt"));
	}

	@Test
	public void doubleClickOpensTheCardWindow() throws Exception {
		int row = rowOf("Serra Angel");
		window.table.setRowSelectionInterval(row, row);
		// The card window is not a chooser, so a null button just closes it, and TestSupport.last
		// keeps it for the checks below.
		Thread reply = TestSupport.answer(null, null);
		Rectangle r = window.table.getCellRect(row, 0, true);
		window.table.dispatchEvent(new MouseEvent(window.table, MouseEvent.MOUSE_CLICKED, 0, 0,
				r.x + 2, r.y + 2, 2, false));
		reply.join();
		JDialog dialog = TestSupport.last;
		assertEquals("GMDB", dialog.getTitle());
		// The card window sits a third of the main window's size in from its corner: a window at
		// 0,0 sized 900x600 puts it at 300,200.
		assertEquals(new Point(window.getX() + window.getWidth() / 3, window.getY() + window.getHeight() / 3),
				dialog.getLocation());
		assertEquals("Serra Angel", label(TestSupport.find(dialog.getContentPane(), CardPanel.class, null), "name"));
		assertFalse(window.table.isCellEditable(row, 0));
	}

	@Test
	public void filtersUpdateListAndStatusLine() {
		type("name", "bolt");
		assertEquals(1, window.currentCards.size());
		assertEquals("Lightning Bolt", window.table.getValueAt(0, 0));
		assertEquals("1", label(window, "total"));
		// Percent is shown cards out of all 25: 1 of 25 is 4, and after invert 24 of 25 is 96.
		assertEquals("4", label(window, "percent"));
		((JToggleButton) TestSupport.get(panel, "invert")).doClick();
		assertEquals(24, window.currentCards.size());
		assertEquals("96", label(window, "percent"));
		((JButton) TestSupport.get(panel, "reset")).doClick();
		// Reset clears the name field and the invert toggle as well as restoring the list.
		assertEquals("", ((JTextField) TestSupport.get(panel, "name")).getText());
		assertFalse(((JToggleButton) TestSupport.get(panel, "invert")).isSelected());
		assertEquals("25", label(window, "total"));
		assertEquals("100", label(window, "percent"));
	}

	@Test
	public void typeChoiceEnablesAndClearsDependentFields() {
		// The type combo decides which fields apply: power and toughness are enabled here only for
		// Criatura.
		panel.type.setSelectedIndex(3); // Criatura
		assertTrue(panel.subtype.isEnabled() && panel.power.isEnabled() && panel.toughness.isEnabled());
		type("power", "4");
		assertEquals(3, window.currentCards.size()); // Erhnam Djinn, Sengir Vampire, Serra Angel
		panel.type.setSelectedIndex(5); // Encantamento
		assertTrue(panel.subtype.isEnabled());
		// Switching to a type without them disables and empties power and toughness, so the
		// earlier 4 stops filtering; subtype stays for Encantamento and is disabled and cleared
		// for Feitiço.
		assertFalse(panel.power.isEnabled() || panel.toughness.isEnabled());
		assertEquals("", panel.power.getText());
		panel.subtype.setText("Encantar");
		panel.filter();
		assertEquals("Holy Strength", window.table.getValueAt(0, 0));
		panel.type.setSelectedIndex(6); // Feitiço
		assertFalse(panel.subtype.isEnabled());
		assertEquals("", panel.subtype.getText());
		assertEquals(3, window.currentCards.size());
	}

	@Test
	public void colourlessButtonIsExclusive() {
		JToggleButton[] colours = (JToggleButton[]) TestSupport.get(panel, "colorButton");
		colours[0].doClick();
		colours[1].doClick();
		// Two colour buttons at once match no card here, since a card must have exactly the chosen
		// colours.
		assertEquals(0, window.currentCards.size());
		colours[5].doClick();
		// Colourless clears the first two buttons and disables the first; clicking it again
		// re-enables that button and the list returns to all 25.
		assertFalse(colours[0].isSelected() || colours[0].isEnabled() || colours[1].isSelected());
		assertEquals(6, window.currentCards.size());
		colours[5].doClick();
		assertTrue(colours[0].isEnabled());
		assertEquals(25, window.currentCards.size());
	}

	@Test
	public void costControlsFilterByXAndEachColour() {
		FilterPanel.CostFilterInterface cost = (FilterPanel.CostFilterInterface) TestSupport.get(panel, "costFilter");
		((JTextField) TestSupport.get(cost, "x")).setText("x");
		panel.filter();
		assertEquals(1, window.currentCards.size());
		assertEquals("Fireball", window.table.getValueAt(0, 0));
		cost.reset();
		((SpinPane) TestSupport.get(cost, "w")).setValue(2);
		((JComboBox) TestSupport.get(cost, "cbW")).setSelectedIndex(1); // =
		// No filter() call is needed here: changing the spinner and combo refilters the list.
		assertEquals(2, window.currentCards.size());
		((SpinPane) TestSupport.get(cost, "c")).setValue(4);
		((JComboBox) TestSupport.get(cost, "cbC")).setSelectedIndex(1); // =
		assertEquals("Wrath of God", window.table.getValueAt(0, 0));
		assertEquals(1, window.currentCards.size());
	}

	@Test
	public void saveListWritesTheShownCards() throws Exception {
		type("name", "dragon");
		File file = new File(TestSupport.tempDir(), "lista.txt");
		Thread reply = TestSupport.answer(null, null);
		window.getJMenuBar().getMenu(0).getItem(0).doClick();
		reply.join();
		assertFalse(file.exists());
		reply = TestSupport.answer(file.getPath(), null);
		window.getJMenuBar().getMenu(0).getItem(0).doClick();
		reply.join();
		List lines = Files.readAllLines(file.toPath());
		assertEquals(1, lines.size());
		// One line per shown card, the table's nine columns joined by ';' in column order.
		assertEquals("Shivan Dragon;Dragão Shivano;4RR;Criatura;Dragon;5;5;Rara;"
				+ "Alpha, Beta, Unlimited, Revised, Quarta, Quinta, Sexta, Sétima", lines.get(0));
	}

	@Test
	public void aboutBoxShowsTheVersion() throws Exception {
		Thread reply = TestSupport.answer(null, "OK");
		window.getJMenuBar().getMenu(1).getItem(0).doClick();
		reply.join();
		JOptionPane pane = (JOptionPane) TestSupport.find(TestSupport.last.getContentPane(), JOptionPane.class, null);
		// The message text must contain the version string.
		assertTrue(((String) pane.getMessage()).indexOf("0.7") != -1);
	}
}
