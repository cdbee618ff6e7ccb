package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro por força da criatura
 */
public class PowerFilter implements CardFilter
{
    protected String texto;
    
    /** Cria um filtro para valores de força.
     * @param texto Força esperada para passar no filtro */
    public PowerFilter(String texto)
    {
        this.texto = texto.toUpperCase();
    }
    
    /**
     * @param c carta
     * @return true, se a carta passar no filtro */
    public boolean pass(Card c)
    {
        // Case-insensitive substring match, so "1" also matches "10". Empty text passes every
        // card.
        return c.getPower().toUpperCase().indexOf(texto) != -1;
    }
}
