/*
 * Runs each filter over thirteen shipped cards and compares which pass. passing reports them in
 * NAMES order, so every expected string follows that alphabetical list, and a count equal to
 * NAMES.length means all thirteen pass.
 */
package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardSet;
import rennetor.gmdb.card.CardType;
import rennetor.gmdb.card.CardUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Each filter's own rule, on the shipped cards. */
public class FilterRulesTest {
	private static final String[] NAMES = { "Balance", "Black Lotus", "Chaos Orb", "Dark Ritual", "Fireball",
			"Juggernaut", "Karakas", "Lightning Bolt", "Pestilence", "Recoil", "Serra Angel", "Sewers of Estark",
			"Tundra" };

	/** The names among NAMES that pass, joined by ','. */
	private static String passing(CardFilter filter) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < NAMES.length; i++)
			if (filter.pass((Card) Card.CARD_TABLE.get(NAMES[i])))
				sb.append(sb.length() > 0 ? "," : "").append(NAMES[i]);
		return sb.toString();
	}

	/**
	 * Varies only the X text and the c and b bounds, each with its comparison char; the four other
	 * parts stay at 0 with '>', which still lets Fireball through in the first cost check.
	 */
	private static CostFilter cost(String x, int c, char cc, int b, char cb) {
		return new CostFilter(x, c, cc, 0, '>', 0, '>', 0, '>', b, cb, 0, '>', 0, '>');
	}

	@Test
	public void nameAndTextFiltersMatchParts() {
		// Matching ignores case: BOLT finds Lightning Bolt.
		assertEquals("Lightning Bolt", passing(new NameFilter("BOLT")));
		assertEquals("Lightning Bolt", passing(new NameBrFilter("relâmpago")));
		assertEquals("Fireball,Lightning Bolt,Pestilence,Sewers of Estark", passing(new TextFilter("damage")));
		// '&' joins terms and '!' negates one, so a card with damage text but without the phrase
		// is kept.
		assertEquals("Fireball,Pestilence,Sewers of Estark", passing(new TextFilter("damage&!creature or player")));
		// An empty pattern and a lone '!' both let every card through.
		assertEquals(passing(new TextFilter("")), passing(new TextFilter("!")));
		assertEquals(NAMES.length, passing(new TextFilter("")).split(",").length);
	}

	@Test
	public void colourFilterMatchesExactlyOrColourless() {
		// Matching is exact, not containment: Recoil passes with the second and third flags on but
		// not with the third alone, where three other cards pass.
		assertEquals("Recoil", passing(new ColorFilter(false, true, true, false, false, false)));
		assertEquals("Dark Ritual,Pestilence,Sewers of Estark", passing(new ColorFilter(false, false, true, false, false, false)));
		assertEquals("Black Lotus,Chaos Orb,Juggernaut,Karakas,Tundra", passing(new ColorFilter(true, false, false, false, false, true)));
		// With no flag on, every card passes.
		assertEquals(NAMES.length, passing(new ColorFilter(false, false, false, false, false, false)).split(",").length);
	}

	@Test
	public void costFilterComparesEachPart() {
		assertEquals("Fireball", passing(cost("x", 0, '>', 0, '>')));
		assertEquals("Black Lotus,Karakas,Tundra", passing(cost("", 0, '=', 0, '>')));
		assertEquals("Black Lotus,Dark Ritual,Fireball,Karakas,Lightning Bolt,Tundra", passing(cost("", 1, '<', 0, '>')));
		assertEquals("Juggernaut,Pestilence,Serra Angel,Sewers of Estark", passing(cost("", 4, '>', 0, '>')));
		assertEquals("Pestilence,Sewers of Estark", passing(cost("", 0, ' ', 2, '=')));
		assertEquals("Dark Ritual,Recoil", passing(cost("", 3, '<', 1, '>')));
	}

	@Test
	public void rarityAndTypeFilters() {
		// '?' is a rarity of its own, held by Sewers of Estark alone; an empty rarity passes all.
		assertEquals("Sewers of Estark", passing(new RarityFilter("?")));
		assertEquals("Balance,Black Lotus,Chaos Orb,Tundra", passing(new RarityFilter("Rara")));
		assertEquals(NAMES.length, passing(new RarityFilter("")).split(",").length);
		assertEquals("Black Lotus,Chaos Orb,Juggernaut", passing(new TypeFilter(CardType.ARTIFACT)));
		assertEquals("Juggernaut,Serra Angel", passing(new TypeFilter(CardType.CREATURE)));
		assertEquals("Karakas,Tundra", passing(new TypeFilter(CardType.LAND)));
		// NOT_PERMANENT and PERMANENT split the thirteen cards six and seven with no overlap,
		// while Juggernaut passes both ARTIFACT and CREATURE.
		assertEquals("Balance,Dark Ritual,Fireball,Lightning Bolt,Recoil,Sewers of Estark", passing(new TypeFilter(CardType.NOT_PERMANENT)));
		assertEquals("Black Lotus,Chaos Orb,Juggernaut,Karakas,Pestilence,Serra Angel,Tundra", passing(new TypeFilter(CardType.PERMANENT)));
		assertEquals("Pestilence", passing(new TypeFilter(CardType.ENCHANTMENT)));
	}

	@Test
	public void formatFilterFollowsEachFormat() {
		Card portal = CardUtil.createCard("Portal Card", "1G", "Common", CardSet.PORTAL, "Sorcery", "", "Grow.");
		// The Portal card, built just for this test, fails TYPE_1 and passes TYPE_1_BANNED, as
		// Chaos Orb does among the shipped cards.
		assertEquals(false, new FormatFilter(FormatFilter.TYPE_1).pass(portal));
		assertEquals(true, new FormatFilter(FormatFilter.TYPE_1_BANNED).pass(portal));
		assertEquals(NAMES.length, passing(new FormatFilter(FormatFilter.TYPE_0)).split(",").length);
		assertEquals("Chaos Orb", passing(new NotFilter(new FormatFilter(FormatFilter.TYPE_1))));
		assertEquals("Chaos Orb", passing(new FormatFilter(FormatFilter.TYPE_1_BANNED)));
		assertEquals("Balance,Black Lotus", passing(new FormatFilter(FormatFilter.TYPE_1_RESTRICT)));
		assertEquals("Fireball,Juggernaut,Pestilence,Recoil,Serra Angel,Tundra", passing(new FormatFilter(FormatFilter.EXTENDED)));
		// For EXTENDED and TYPE_2 the banned variant is exactly the complement on these cards.
		assertEquals(passing(new NotFilter(new FormatFilter(FormatFilter.EXTENDED))), passing(new FormatFilter(FormatFilter.EXTENDED_BANNED)));
		assertEquals("Recoil,Serra Angel", passing(new FormatFilter(FormatFilter.TYPE_2)));
		assertEquals(passing(new NotFilter(new FormatFilter(FormatFilter.TYPE_2))), passing(new FormatFilter(FormatFilter.TYPE_2_BANNED)));
	}

	@Test
	public void multiFilterNeedsEverySlotThatIsOn() {
		// The null slot is skipped, so only instants whose names contain 'a' pass; an array of
		// three nulls passes everything.
		CardFilter[] slots = { new NameFilter("a"), null, new TypeFilter(CardType.INSTANT) };
		assertEquals("Dark Ritual,Sewers of Estark", passing(new MultiFilter(slots)));
		assertEquals(NAMES.length, passing(new MultiFilter(new CardFilter[3])).split(",").length);
	}
}
