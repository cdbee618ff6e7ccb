package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro que nega outro
 */
public class NotFilter implements CardFilter
{
    private CardFilter filter;
    
    /** Creates a new instance of NotFilter */
    public NotFilter(CardFilter filter)
    {
        this.filter = filter;
    }
    
    public boolean pass(Card c)
    {
        // Inverts the wrapped filter for every card. The wrapped filter must be non-null.
        return !filter.pass(c);
    }
}
