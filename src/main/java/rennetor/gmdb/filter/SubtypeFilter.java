package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtra por subtipo
 */
public class SubtypeFilter implements CardFilter
{
    protected String text;
    
    /** Cria um filtro por subtipo.
     * @param texto Subtipo que deve passar no filtro (maiúsculo/minúsculo indiferente) */
    public SubtypeFilter(String texto)
    {
        this.text = texto.toUpperCase();
    }
    
    /**
     * @param c carta
     * @return true, se a carta passar no filtro */
    public boolean pass(Card c)
    {
        // Case-insensitive substring match: "elf" matches "Elf Druid". An empty text passes every
        // card.
        return c.getSubtype().toUpperCase().indexOf(text) != -1;
    }
}
