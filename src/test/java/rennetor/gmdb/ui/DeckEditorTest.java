/*
 * Drives the deck editor inside the running main window on the event thread. Its buttons and
 * labels are reached by reflection, cards come in by selecting a row of the main card table and
 * pressing add, and each modal dialog is answered from a thread that TestSupport.answer starts
 * before the click.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.TestSupport;
import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.Deck;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The deck editor as the main window shows it: cards come from the card table's selection. */
public class DeckEditorTest {
	@Rule
	public TestRule onEventThread = TestSupport.onEventThread();
	private MainWindow window = TestSupport.window();
	private DeckEditorPanel editor = (DeckEditorPanel) TestSupport.get(window, "deckEditor");
	private JTable deckTable = (JTable) TestSupport.get(editor, "table");

	private void click(String button) {
		((JButton) TestSupport.get(editor, button)).doClick();
	}

	/**
	 * If the name is not listed no row is selected, and add uses whatever selection was there
	 * before.
	 */
	private void addFromCardTable(String name) {
		for (int i = 0; i < window.currentCards.size(); i++)
			if (((Card) window.currentCards.get(i)).getName().equals(name))
				window.table.setRowSelectionInterval(i, i);
		click("add");
	}

	private String label(String name) {
		return ((JLabel) TestSupport.get(editor, name)).getText();
	}

	private String rows() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < deckTable.getRowCount(); i++)
			sb.append(deckTable.getValueAt(i, 0)).append(' ').append(deckTable.getValueAt(i, 1)).append(';');
		return sb.toString();
	}

	@Test
	public void buildSaveAndLoadADeck() throws Exception {
		((JButton) TestSupport.get(TestSupport.get(window, "filterPanel"), "reset")).doClick();
		File file = new File(TestSupport.tempDir(), "teste");
		// answer starts before the click because the dialog blocks the click until replied to;
		// join waits until every reply is given.
		Thread reply = TestSupport.answer("Teste", "OK");
		click("create");
		reply.join();
		addFromCardTable("Counterspell");
		addFromCardTable("Counterspell");
		addFromCardTable("Fireball");
		addFromCardTable("Juggernaut");
		// The second Counterspell raises its count to 2 instead of adding a row, and (*) marks
		// unsaved changes.
		assertEquals("2 Counterspell;1 Fireball;1 Juggernaut;", rows());
		assertEquals("Deck: Teste (*)", label("name"));
		assertEquals("Total de Cartas: 4", label("numberOfCards"));
		assertFalse(deckTable.getModel().isCellEditable(0, 1));

		deckTable.setRowSelectionInterval(0, 0);
		assertEquals("Counterspell", ((JLabel) TestSupport.get(TestSupport.get(window, "cardPanel"), "name")).getText());
		click("remove");
		deckTable.setRowSelectionInterval(2, 2);
		click("up");
		click("up");
		click("down");
		// Trace: remove drops Counterspell to 1, giving Counterspell, Fireball, Juggernaut; with
		// Juggernaut selected, up twice moves it to the top and down puts it second.
		assertEquals("1 Counterspell;1 Juggernaut;1 Fireball;", rows());
		assertEquals("Total de Cartas: 3", label("numberOfCards"));

		// The temp folder is new, so nada does not exist: the chooser gets that path, the next
		// dialog gets OK, and the deck stays unsaved.
		reply = TestSupport.answer(new File(file.getParent(), "nada/teste").getPath(), null, null, "OK");
		click("saveAs");
		reply.join();
		assertEquals("Deck: Teste (*)", label("name"));
		reply = TestSupport.answer(file.getPath(), null);
		click("saveAs");
		reply.join();
		// Saving appends .deck to the chosen name.
		assertTrue(new File(file.getPath() + ".deck").exists());
		assertEquals("Deck: Teste", label("name"));

		addFromCardTable("Balance");
		// With unsaved changes, create first shows a dialog answered No, then asks for the new
		// name.
		reply = TestSupport.answer(null, "No", "Outro", "OK");
		click("create");
		reply.join();
		assertEquals("", rows());
		assertEquals("Deck: Outro", label("name"));

		reply = TestSupport.answer(file.getPath() + ".deck", null);
		click("load");
		reply.join();
		assertEquals("1 Counterspell;1 Juggernaut;1 Fireball;", rows());
		assertEquals("Deck: Teste", label("name"));
		assertEquals("Total de Cartas: 3", label("numberOfCards"));
		assertTrue(((Deck) TestSupport.get(editor, "deck")).get(0).card == Card.CARD_TABLE.get("Counterspell"));
	}
}
