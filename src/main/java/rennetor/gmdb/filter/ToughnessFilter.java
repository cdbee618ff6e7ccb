package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro por resistencia da criatura
 */
public class ToughnessFilter implements CardFilter
{
    protected String text;
    
    /** Cria um filtro para valores de resistencia.
     * @param texto Resistencia esperada para passar no filtro */
    public ToughnessFilter(String texto)
    {
        this.text = texto.toUpperCase();
    }
    
    /**
     * @param c carta
     * @return true, se a carta passar no filtro */
    public boolean pass(Card c)
    {
        // Case-insensitive substring match, so "1" also matches "10". Empty text passes every
        // card.
        return c.getToughness().toUpperCase().indexOf(text) != -1;
    }
}
