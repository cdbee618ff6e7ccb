/*
 * Holds one card's data, written straight into the protected fields by the parser in this package,
 * with getters and a few derived display strings. CARDS wraps a CardListParser, and each card that
 * parser reads is also stored in CARD_TABLE under its name.
 */
package rennetor.gmdb.card;

import java.util.HashMap;
import java.util.Map;

public class Card
{	protected String name = "", nameBr = "";
	protected ColorSet color;
	protected CardType type = null;
	protected String subtype = "";
	protected Cost cost = null;
	protected CardSetSet sets = new CardSetSet();
	protected String rarity = null;
	protected String text = "";
	protected String info = "";
	protected String power = "", toughness = "";
	
	public static final Map CARD_TABLE = new HashMap();
	/**
	 * Static initializers run in textual order, so CARD_TABLE already exists when this parser
	 * starts storing cards in it.
	 */
	public static final CardVector CARDS
		= new CardVector(new CardListParser());
	
	/**
	 * Lowercases the name, drops each '/' and ':', and appends ".jpg"; e.g. "Fire/Ice" becomes
	 * "fireice.jpg".
	 */
	public String getNameToFile()
	{	StringBuffer sb = new StringBuffer(name.toLowerCase());
		for(int i = 0; i < sb.length(); i++)
		{	if(sb.charAt(i) == '/' || sb.charAt(i) == ':')
			{	sb.deleteCharAt(i);
				i--;
			}
		}
		sb.append(".jpg");
		return sb.toString();
	}
	
	public String getName()
	{	return name;
	}
	
	public String getNameBr()
	{	return nameBr;
	}
	
	public ColorSet getColor()
	{	return color;
	}
	
	public CardType getType()
	{	return type;
	}
	
	public String getSubtype()
	{	return subtype;
	}
	
	public Cost getCost()
	{	return cost;
	}
	
	public CardSetSet getSets()
	{	return sets;
	}
	
	public String getRarity()
	{	return rarity;
	}
	
	public String getText()
	{	return text;
	}
	
	public String getInfo()
	{	return info;
	}
	
	public String getPower()
	{	return power;
	}
	
	public String getToughness()
	{	return toughness;
	}
	
	public String getPowerAndToughness()
	{	if(isA(CardType.CREATURE))
			return new StringBuffer().append(power).append("/")
				.append(toughness).toString();
		else return "";
	}
	
	/**
	 * Creatures show type and subtype joined by " - "; enchantments show "Encantamento" if the
	 * subtype starts with 'G', else the subtype alone; every other type shows its table string.
	 */
	public String getFullType()
	{	if(isA(CardType.CREATURE))
			return new StringBuffer().append(getType()).append(" - ")
				.append(getSubtype()).toString();
		else if(isA(CardType.ENCHANTMENT))
		{	if(getSubtype().charAt(0) == 'G') return "Encantamento";
			else return getSubtype();
		}
		else return getType().toString();
	}
	
	public boolean isA(int cardTypeValue)
	{	return type.is(cardTypeValue);
	}
	
	public String toString()
	{	return name;
	}
}
