/*
 * Runs each command-line tool on data/cards.txt and checks the files or text it produces. generate
 * writes cards.dat with CardListGenerator into a temporary folder. The inserter tools then run as
 * child processes in that folder, and their output .dat files are read back with TestSupport.read
 * as string-array rows, indexed by name through byName. CaseFixer is the one tool run in the same
 * process, with System.out captured.
 */
package rennetor.gmdb.util;

import rennetor.gmdb.TestSupport;
import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardSet;
import rennetor.gmdb.card.CardVector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The command-line tools, on the repository's card list, each run the way its README line runs it. */
public class ToolsTest {
	/**
	 * The path is relative, so the tests must run from the project root.
	 */
	private static final File CARD_LIST = new File("data/cards.txt");

	/** cards.dat as CardListGenerator writes it from data/cards.txt. */
	private static File generate(File dir) throws Exception {
		File dat = new File(dir, "cards.dat");
		new CardListGenerator(new FileParser(CARD_LIST)).generate(new FileOutputStream(dat));
		return dat;
	}

	/**
	 * Index 0 of a row is the English name; a later row with the same name replaces an earlier
	 * one.
	 */
	private static Map<String, String[]> byName(List<String[]> cards) {
		Map<String, String[]> map = new HashMap<String, String[]>();
		for (String[] card : cards)
			map.put(card[0], card);
		return map;
	}

	@Test
	public void cardListGeneratorJoinsSplitCardsAndSorts() throws Exception {
		// Row fields as the checks below use them: 0 name, 1 Portuguese name, 2 colors, 3 cost, 6
		// set flags, 7 rarity, 8 text, 9 notes.
		List<String[]> cards = TestSupport.read(generate(TestSupport.tempDir()));
		TreeSet<String> names = new TreeSet<String>();
		for (int i = 0; i < cards.size(); i++) {
			names.add(cards.get(i)[0]);
			assertEquals("", cards.get(i)[1]);
			// The strict comparison proves the names are in ascending order with no duplicates.
			if (i > 0)
				assertTrue(cards.get(i - 1)[0].compareTo(cards.get(i)[0]) < 0);
		}
		// The generated rows hold exactly the names of the program's card table, so the two halves
		// of a split card appear only as one joined row.
		assertEquals(new TreeSet<Object>(Card.CARD_TABLE.keySet()), names);
		String[] split = byName(cards).get("Fire/Ice");
		assertEquals("1R/1U", split[3]);
		assertEquals("UR", split[2]);
		// Each half's text is headed by the half's name and a colon, and the halves are separated
		// by a blank line.
		assertTrue(split[8], split[8].startsWith("Fire:\nFire deals 2 damage") && split[8].indexOf("\n\nIce:\nTap target") != -1);
		assertEquals("Note - Each half has its own cost.\n\n", split[9]);
	}

	@Test
	public void brNameInserterAddsPortugueseNamesAndEnds() throws Exception {
		File dir = TestSupport.tempDir();
		generate(dir);
		String out = TestSupport.run(dir, "rennetor.gmdb.util.BrNameInserter", new String[0]);
		// The tool's whole standard output is this one quoted pair.
		assertEquals("\"Time Walk\";\"Passeio no Tempo\"", out.trim());
		Map<String, String[]> cards = byName(TestSupport.read(new File(dir, "cards_port.dat")));
		// The row count stays at the 25 cards that were generated; the tool fills in names and
		// adds no rows.
		assertEquals(25, cards.size());
		assertEquals("Anjo de Serra", cards.get("Serra Angel")[1]);
		assertEquals("Fogo/Gelo", cards.get("Fire/Ice")[1]);
	}

	@Test
	public void brNamesWritesTheNamePairs() throws Exception {
		File dir = TestSupport.tempDir();
		TestSupport.run(dir, "rennetor.gmdb.util.BrNames", new String[0]);
		List<String> lines = Files.readAllLines(new File(dir, "nomes.txt").toPath());
		assertEquals(26, lines.size());
		assertTrue(lines.contains("\"Lightning Bolt\";\"Relâmpago\""));
	}

	@Test
	public void judgmentInserterAddsTheCardsInJudgment() throws Exception {
		File dir = TestSupport.tempDir();
		// Each card is a block of name, braced cost, rarity, type, power/toughness for creatures,
		// then text lines; blank lines separate cards and % ends the list.
		Files.write(new File(dir, "judgment.txt").toPath(), ("Glory\n{3}{W}{W}\nRare\nCreature - Incarnation\n3/3\n"
				+ "Flying\nOnly while in graveyard.\n\nSeedtime\n{1}{G}\nCommon\nInstant\nTake an extra turn.\n%\n").getBytes("UTF-8"));
		TestSupport.run(dir, "rennetor.gmdb.util.JudgmentInserter", new String[0]);
		List<String[]> cards = TestSupport.read(new File(dir, "cards_ju.dat"));
		// 27 rows are the 25 generated cards plus Glory and Seedtime.
		assertEquals(27, cards.size());
		String[] glory = byName(cards).get("Glory");
		// Traced for Glory: {3}{W}{W} becomes cost 3WW and color W, Creature - Incarnation keeps
		// Incarnation, Rare becomes Rara, the two text lines are joined by a newline, and 3/3
		// splits into fields 10 and 11.
		assertEquals("3WW W 3 Incarnation Rara Flying\nOnly while in graveyard. 3 3",
				glory[3] + " " + glory[2] + " " + glory[4] + " " + glory[5] + " " + glory[7] + " " + glory[8] + " " + glory[10] + " " + glory[11]);
		// The set-flags string has one character per set, at the set's id; '1' marks the card as
		// printed in that set.
		assertEquals('1', glory[6].charAt(CardSet.JUDGMENT.getId()));
		assertEquals("Comum", byName(cards).get("Seedtime")[7]);
		assertEquals('1', byName(cards).get("Erhnam Djinn")[6].charAt(CardSet.JUDGMENT.getId()));
		assertEquals('0', byName(cards).get("Serra Angel")[6].charAt(CardSet.JUDGMENT.getId()));
	}

	@Test
	public void splitCardJoinnerPrintsTheJoinedHalves() throws Exception {
		File dir = TestSupport.tempDir();
		FileOutputStream os = new FileOutputStream(new File(dir, "cards.dat"));
		// Here cards.dat is written straight from the parsed list by CardVector, not through
		// CardListGenerator.
		new CardVector(new FileParser(CARD_LIST)).store(os);
		os.close();
		String out = TestSupport.run(dir, "rennetor.gmdb.card.SplitCardJoinner", new String[0]);
		assertTrue(out, out.startsWith("Fire/Ice\nFire:\nFire deals 2 damage"));
		assertTrue(out, out.indexOf("Ice:\nTap target permanent.\nDraw a card.\nNote - Each half") != -1);
	}

	@Test
	public void caseFixerFindsThePicturesOnTheClassPath() throws Exception {
		Card card = (Card) Card.CARD_TABLE.get("Fire/Ice");
		// The empty file is placed under test-classes so that img/cardpics/fireice.jpg can be
		// found on the test class path; the finally block deletes it.
		File pic = new File("target/test-classes/img/cardpics/" + card.getNameToFile());
		pic.getParentFile().mkdirs();
		pic.createNewFile();
		CardVector cards = new CardVector();
		cards.add(card);
		PrintStream stdout = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// An auto-flushing stream collects CaseFixer's output; the finally block restores the real
		// stdout even if fix throws.
		System.setOut(new PrintStream(buf, true));
		try {
			new CaseFixer(cards).fix();
		} finally {
			System.setOut(stdout);
			pic.delete();
		}
		// The message names the same path twice because the picture's file name already matches
		// getNameToFile.
		assertEquals("Renaming img/cardpics/fireice.jpg to img/cardpics/fireice.jpg", buf.toString().trim());
	}
}
