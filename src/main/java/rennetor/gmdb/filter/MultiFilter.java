package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro que combina outros: a carta passa quando passa em todos
 */
public class MultiFilter implements CardFilter
{
    private CardFilter[] filters;
    
    /**
     * @param filters Filtros a combinar; uma posição null é um critério desligado
     */
    public MultiFilter(CardFilter[] filters)
    {
        this.filters = filters;
    }
    
    public boolean pass(Card c)
    {
        for(int i = 0; i < filters.length; i++)
            if(filters[i] != null && !filters[i].pass(c))
                return false;
        return true;
    }
}
