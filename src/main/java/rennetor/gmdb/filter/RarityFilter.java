package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtra por raridade
 */
public class RarityFilter implements CardFilter
{
    char c;
    
    /** Cria um filtro para raridades.
     * @param texto Raridade esperado para passar no filtro (<i>string</i> vazia passa em todos) */
    public RarityFilter(String texto)
    {
        // Only the first character is kept. An empty text, or one starting with a space, passes
        // every card.
        if(texto.length() == 0)
            c = ' ';
        else
            c = texto.charAt(0);
    }
    
    /**
     * @param c carta
     * @return true, se a carta passar no filtro */
    public boolean pass(Card c)
    {
        if(this.c == ' ')
            return true;
        
        // Compares only first characters, case-sensitively.
        return this.c == c.getRarity().charAt(0);
    }
}
