/*
 * A BitSet where bit i means the set with id i, that is CardSet.ALL[i], is present; the parser
 * loads it from a string of '0'/'1' flags and bitString writes the same form.
 */
package rennetor.gmdb.card;

import java.util.BitSet;

public final class CardSetSet extends BitSet implements Comparable
{	public CardSetSet()
	{	super(CardSet.ALL.length);
	}
	
	public int compareTo(Object obj)
	{	CardSetSet csset = (CardSetSet) obj;
		// The first differing bit decides, and the side holding it sorts first; e.g. {ALPHA}
		// against {BETA} gives -1.
		for(int i = 0; i < Math.max(length(), csset.length()); i++)
			if(get(i) != csset.get(i))
				return (get(i)) ? -1 : 1;
		return 0;
	}
	
	public String toString()
	{	StringBuffer sb = new StringBuffer();
		for(int i = 0; i < length(); i++)
			if(get(i))
			{	if(sb.length() != 0) sb.append(", ");
				sb.append(CardSet.ALL[i]);
			}
		return sb.toString();
	}
	
	public String bitString()
	{	StringBuffer sb = new StringBuffer();
		for(int i = 0; i < CardSet.ALL.length; i++)
		{	if(get(i)) sb.append('1');
			else sb.append('0');
		}
		return sb.toString();
	}
	
	public void setBits(String bits)
	{	for(int i = 0; i < bits.length(); i++)
			if(bits.charAt(i) == '1') set(i);
			else clear(i);
	}
	
	public boolean contains(CardSet cardset)
	{	return get(cardset.getId());
	}
	
	public void add(CardSet cardset)
	{	set(cardset.getId());
	}
}
