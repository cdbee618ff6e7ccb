package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro por tipo de carta
 */
public class TypeFilter implements CardFilter
{
    protected int type;
    
    /**
     * Cria um filtro para tipos de carta.
     * @param type Tipo de carta desejado
     */
    public TypeFilter(int type)
    {
        this.type = type;
    }
    
    /**
     * @param c carta
     * @return true, se a carta passar no filtro */
    public boolean pass(Card c)
    {
        // The meaning of each type code comes from Card.isA, and this filter only delegates to it.
        return c.isA(type);
    }
}
