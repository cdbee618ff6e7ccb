package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro que indica se a carta passou ou n√£o.
 */
public interface CardFilter 
{
    /**
     * Se a carta passou ou n√£o no crit√©rio do filtro
     * @param c A carta em quest√£o
     * @return true se a carta possui a condi√ß√£o do filtro
     */
    public boolean pass(Card c);
}
