/*
 * Wraps an integer card type code; toString looks it up in STRING_TABLE, so only codes 0 to 12
 * print without an exception, and is tests the code against a single type or a group.
 */
package rennetor.gmdb.card;

public final class CardType
{	public static final int ARTIFACT = 1;
	public static final int LEGENDARY_ARTIFACT = 2;
	public static final int CREATURE = 3;
	public static final int ARTIFACT_CREATURE = 4;
	public static final int ENCHANTMENT = 5;
	public static final int SORCERY = 6;
	public static final int INSTANT = 7;
	public static final int LAND = 8;
	public static final int LEGENDARY_LAND = 9;
	public static final int TOKEN = 10;
	public static final int PERMANENT = 11;
	public static final int NOT_PERMANENT = 12;
	
	public static final String[] STRING_TABLE =
	{	"", "Artefato", "Artefato Lendário", "Criatura", "Criatura Artefato",
		"Encantamento", "Feitiço", "Mágica Instantânea", "Terreno",
		"Terreno Lendário", "Token", "Permanente", "Não Permanente"
	};
	
	private int value;
	
	public CardType(int value)
	{	this.value = value;
	}
	
	/**
	 * ARTIFACT, CREATURE, LAND, PERMANENT and NOT_PERMANENT match groups; other values need an
	 * exact match. E.g. a LEGENDARY_ARTIFACT card is an ARTIFACT, but an ARTIFACT card is not a
	 * LEGENDARY_ARTIFACT.
	 */
	boolean is(int value)
	{	switch(value)
		{	case ARTIFACT:
				return this.value == ARTIFACT
					|| this.value == ARTIFACT_CREATURE
					|| this.value == LEGENDARY_ARTIFACT;
			case CREATURE:
				return this.value == CREATURE
					|| this.value == ARTIFACT_CREATURE;
			case LAND:
				return this.value == LAND || this.value == LEGENDARY_LAND;
			case PERMANENT:
				// Anything but INSTANT and SORCERY counts, including TOKEN.
				return this.value != INSTANT && this.value != SORCERY;
			case NOT_PERMANENT:
				return this.value == INSTANT || this.value == SORCERY;
			default:
				return this.value == value;
		}
	}
	
	public int getValue()
	{	return value;
	}
	
	public String toString()
	{	return STRING_TABLE[value];
	}
}
