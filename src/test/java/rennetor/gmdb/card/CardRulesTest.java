/*
 * Checks the card layer against results worked out by hand: text lists run through FileParser,
 * costs, colour sets, set collections, frames and HTML, decks, and the shipped cards.dat. Lists
 * are parsed in memory by parse, while the other tests take shipped cards from the shared
 * Card.CARD_TABLE by English name through card, so they rely on that table holding the named
 * cards.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.filter.FormatFilter;
import rennetor.gmdb.ui.Icons;
import rennetor.gmdb.util.FileParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the cards rest on: the card-list format, costs, colours, sets, decks, cards.dat. */
public class CardRulesTest {
	private static final String SEPARATOR = "      -      -     *     -     *     - A -     *     -     *     -     -";

	/**
	 * Gives FileParser a header line, SEPARATOR and then the entries as UTF-8 bytes, and keys the
	 * cards by English name, so two entries with the same name keep only the later card.
	 */
	private static Map<String, Card> parse(String list) throws Exception {
		FileParser parser = new FileParser(new ByteArrayInputStream(("Header\n" + SEPARATOR + "\n" + list).getBytes("UTF-8")));
		Map<String, Card> cards = new HashMap<String, Card>();
		while (parser.hasMoreCards()) {
			Card card = parser.nextCard();
			cards.put(card.getName(), card);
		}
		return cards;
	}

	private static Card card(String name) {
		return (Card) Card.CARD_TABLE.get(name);
	}

	/**
	 * The timeout makes a parser that loops on its input fail the test instead of hanging the run.
	 */
	@Test(timeout = 20000)
	public void cardListLinesBecomeCardFields() throws Exception {
		// Each entry tries one layout: a set line on its own continuation line, sets joined by
		// '/', an empty Cost=, Text that opens with power/toughness followed by ',' or ';', and
		// indented Info lines, some holding only spaces.
		Map<String, Card> cards = parse("Elvish Mystic:\n#1 Color=Green Type=Creature - Elf Druid Cost=G\n"
				+ "     7(C)/IN(U)\nText: 2/2.\n  First rule.\n     goes on.\n  Note - second.\n\n"
				+ "Golem:\n#2 Color=Artifact Type=Artifact Creature - Golem Cost=3 AN(U)/MI(R)\nText: 3/3, Trample; Second line.\n\n"
				+ "Aura:\n#3 Color=Blue Type=Enchant Creature Cost=U PR(P)\nText: Enchanted creature can't block.\n\n"
				+ "Orb:\n#4 Color=Artifact Type=Legendary Artifact Cost=1 ABUR(R)\nText: {T}: Draw.\n\n"
				+ "Hall:\n#5 Color=Land Type=Legendary Land Cost= L(U)\nText: {T}: Add one.\n\n"
				+ "Dark:\n#6 Color=Black Type=Sorcery Cost=B IA(R)/MM(C)\nText: Discard.\n\n"
				+ "Mix:\n#7 Color=Multi Type=Instant Cost=1UB PS(U)\nText: Both.\n\n"
				+ "Knight:\n#8 Color=White Type=Creature - Knight Cost=1W A(C)\nText: 2/2; First strike\n\n"
				+ "Bear:\n#9 Color=Green Type=Creature - Bear Cost=1G A(C)\nText: 2/2\n\n"
				+ "Wall:\n#10 Color=Blue Type=Instant Cost=U A(C)\nText: Draw a card;\n     \n  Note.\n  \n\n"
				+ "Acknowledgments and Disclaimers\nNever read:\n");
		// Eleven name lines give ten cards: nothing after the Acknowledgments and Disclaimers line
		// becomes a card.
		assertEquals(10, cards.size());
		Card elf = cards.get("Elvish Mystic");
		assertEquals("Criatura - Elf Druid", elf.getFullType());
		assertEquals("2 2 ", elf.getPower() + " " + elf.getToughness() + " " + elf.getText());
		// Rarity follows the last set listed: 7(C)/IN(U) gives Incomum here, AN(U)/MI(R) gives
		// Rara for Golem and IA(R)/MM(C) gives Comum for Dark.
		assertEquals("G Incomum", elf.getColor() + " " + elf.getRarity());
		assertEquals("Sétima, Invasão", elf.getSets().toString());
		// Two-space indented lines start paragraphs, split by a blank line, while the
		// deeper-indented 'goes on.' joins the line above with one space.
		assertEquals("First rule. goes on.\n\nNote - second.", elf.getInfo());
		Card golem = cards.get("Golem");
		assertEquals(CardType.ARTIFACT_CREATURE, golem.getType().getValue());
		// After the power/toughness the ', ' is dropped and each ';' starts a new text line, while
		// the final period stays.
		assertEquals("Golem 3 3 Trample\nSecond line.", golem.getSubtype() + " " + golem.getPower() + " "
				+ golem.getToughness() + " " + golem.getText());
		assertEquals("Incolor Rara Arabian Nights, Miragem", golem.getColor() + " " + golem.getRarity() + " " + golem.getSets());
		Card aura = cards.get("Aura");
		// A (P) set shows rarity as '?' and the set as Promo.
		assertEquals("Encantar Criatura U ? Promo", aura.getFullType() + " " + aura.getColor() + " "
				+ aura.getRarity() + " " + aura.getSets());
		assertEquals(CardType.LEGENDARY_ARTIFACT, cards.get("Orb").getType().getValue());
		assertEquals("Alpha, Beta, Unlimited, Revised", cards.get("Orb").getSets().toString());
		assertEquals("Terreno Lendário Legends", cards.get("Hall").getFullType() + " " + cards.get("Hall").getSets());
		assertEquals("Feitiço B Comum Era Glacial, Máscaras de Mercádia", cards.get("Dark").getFullType() + " " + cards.get("Dark").getColor()
				+ " " + cards.get("Dark").getRarity() + " " + cards.get("Dark").getSets());
		assertEquals("UB Conjunção", cards.get("Mix").getColor() + " " + cards.get("Mix").getSets());
		assertEquals("2 2 First strike", cards.get("Knight").getPower() + " " + cards.get("Knight").getToughness() + " "
				+ cards.get("Knight").getText());
		assertEquals("2 2 ", cards.get("Bear").getPower() + " " + cards.get("Bear").getToughness() + " " + cards.get("Bear").getText());
		// Whitespace-only lines are kept: the text ends with a line break and a space, the info
		// with two line breaks.
		assertEquals("Draw a card\n |Note.\n\n", cards.get("Wall").getText() + "|" + cards.get("Wall").getInfo());
		assertEquals(1, parse("Bolt:\n#1 Color=Red Type=Instant Cost=R A(C)\nText: Deal 3.\n").size());
	}

	@Test
	public void costsCountEachPart() {
		Cost cost = new Cost("X2UU", card("Counterspell"));
		// X counts nothing towards converted cost, so 2 colourless + 2 blue = 4, and the string
		// keeps the X.
		assertEquals("X 2 0 2 0 0 0 4 X2UU", cost.getXPart() + " " + cost.getColorless() + " " + cost.getWhite() + " "
				+ cost.getBlue() + " " + cost.getBlack() + " " + cost.getRed() + " " + cost.getGreen() + " "
				+ cost.getConverted() + " " + cost);
		assertEquals("0 0", new Cost("", card("Forest")).getConverted() + " " + new Cost("", card("Forest")));
		Cost inner = new Cost("1WXW", card("Serra Angel"));
		// Printing reorders the symbols, X first and the white ones together, while converted
		// stays 1 + 1 + 1 = 3.
		assertEquals("X1WW 3", inner + " " + inner.getConverted());
		Cost split = new SplitCost("1R/1U", card("Fire/Ice"));
		// A split cost sums both halves: colourless 1 + 1 = 2, converted 2 + 2 = 4, and it prints
		// with its '/'.
		assertEquals(" 2 1 1 4 1R/1U", split.getXPart() + " " + split.getColorless() + " " + split.getRed() + " "
				+ split.getBlue() + " " + split.getConverted() + " " + split);
	}

	@Test
	public void colourSetsReadLettersAndWords() {
		// W is put before U whatever order the letters come in.
		assertEquals("WU Dourado (WU)", ColorSet.fromString("UW") + " " + ColorSet.fromString("UW").toStringFull());
		assertEquals("Incolor Incolor", ColorSet.fromString("Incolor") + " " + ColorSet.fromString("Incolor").toStringFull());
		assertEquals("U B Incolor Vermelho", new ColorSet("Blue") + " " + new ColorSet("Black") + " " + new ColorSet("Land")
				+ " " + new ColorSet("Red").toStringFull());
		try {
			ColorSet.fromString("WQ");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Cor invalida: WQ", e.getMessage());
		}
	}

	@Test
	public void cardSetSetsKeepTheirBitsAndOrder() {
		CardSetSet old = new CardSetSet(), more = new CardSetSet(), beta = new CardSetSet();
		old.add(CardSet.ALPHA);
		old.add(CardSet.REVISED);
		more.setBits(old.bitString());
		more.add(CardSet.JUDGMENT);
		beta.add(CardSet.BETA);
		assertEquals(CardSet.ALL.length, old.bitString().length());
		assertEquals("Alpha, Revised, Julgamento", more.toString());
		// Alpha and Revised sort ahead of Beta alone, and adding Judgment makes a collection sort
		// ahead of the same one without it; a clone compares equal.
		assertTrue(old.compareTo(beta) < 0 && beta.compareTo(old) > 0);
		assertTrue(more.compareTo(old) < 0 && old.compareTo(more) > 0);
		assertEquals(0, more.compareTo(more.clone()));
	}

	@Test
	public void cardsShowTheirFrameAndHtml() {
		assertTrue(CardUtil.getFrame(card("Serra Angel")) == Icons.W_FRM);
		assertTrue(CardUtil.getFrame(card("Recoil")) == Icons.Z_FRM);
		assertTrue(CardUtil.getFrame(card("Juggernaut")) == Icons.A_FRM);
		assertTrue(CardUtil.getFrame(card("Forest")) == Icons.LG_FRM);
		assertTrue(CardUtil.getFrame(card("Tundra")) == Icons.LZ_FRM);
		assertEquals("fireice.jpg", card("Fire/Ice").getNameToFile());
		String html = CardUtil.strToHTML("~this~ has flying [gone]{2}\n(note)", card("Serra Angel"));
		// ~this~ becomes the card name, flying is bolded, the bracketed text is removed, {2}
		// becomes the Icons.URL[2] image, the line break becomes <br> and parenthesised text is
		// italic, all inside one Verdana font tag.
		assertEquals("<html><font name=\"Verdana\" size=2>Serra Angel has <b>flying</b> <img src=\"" + Icons.URL[2]
				+ "\"><br><i>(note)</i></font></html>", html);
	}

	@Test
	public void decksCountAndCheckTheirCards() throws Exception {
		Deck deck = new Deck();
		deck.setName("Teste");
		deck.add(card("Balance"));
		deck.add(card("Balance"));
		deck.add(card("Lightning Bolt"));
		deck.add(card("Wrath of God"));
		deck.add(card("Forest"));
		deck.add(card("Tundra"));
		deck.remove(card("Tundra"));
		deck.remove(card("Serra Angel"));
		assertEquals(4, deck.size());
		// size counts entries (Balance, Lightning Bolt, Wrath of God, Forest) and numberOfCards
		// counts copies with Balance twice, giving 4 and 5.
		assertEquals(5, deck.numberOfCards());
		// The curve holds one count per cost slot up to the highest; here the counts sum to 4 of
		// the 5 cards, so one card is left out, and an empty deck still gets a single zero slot.
		assertTrue(Arrays.equals(new int[] { 0, 1, 2, 0, 1 }, deck.getManaCurve()));
		assertTrue(Arrays.equals(new int[] { 0 }, new Deck().getManaCurve()));
		assertEquals(Arrays.asList(new Object[] { card("Balance") }), deck.cardsNotInFormat(FormatFilter.TYPE_1_RESTRICT));
		assertEquals(Arrays.asList(new Object[] { card("Balance"), card("Lightning Bolt") }), deck.cardsNotInFormat(FormatFilter.TYPE_2));
		// swap moves Balance from the first slot to the fourth and Forest to the first, and the
		// loaded deck must keep that order and Balance's count of 2.
		deck.swap(0, 3);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		deck.store(out);
		Deck loaded = new Deck();
		loaded.load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("Teste", loaded.getName());
		assertEquals(4, loaded.size());
		assertTrue(loaded.get(0).card == card("Forest") && loaded.get(3).card == card("Balance"));
		assertEquals(2, loaded.get(3).count);
		loaded.remove(3);
		loaded.remove(3);
		assertEquals(3, loaded.size());
	}

	@Test
	public void storedCardsReadBackAsTheyWere() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Rebuilding the card data from the card list must give cards.dat byte for byte; the
		// shipped copy is read one byte at a time from the class path.
		new CardVector(new CardListParser()).store(out);
		InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream("cards.dat");
		ByteArrayOutputStream shipped = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read())
			shipped.write(b);
		assertArrayEquals(shipped.toByteArray(), out.toByteArray());
	}
}
