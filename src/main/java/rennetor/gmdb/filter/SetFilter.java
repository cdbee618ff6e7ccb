/*
 * Passes a card when any of its printings is the one CardSet given at construction.
 */
package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardSet;

/**
 * Filtro por edição
 */
public class SetFilter implements CardFilter
{
    protected CardSet col;
    public SetFilter(CardSet col)
    {
        this.col = col;
    }

    public boolean pass(Card c)
    {
        return c.getSets().contains(col);
    }
}
