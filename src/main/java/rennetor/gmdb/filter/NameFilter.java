package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro por Nome
 */
public class NameFilter implements CardFilter
{
    protected String text;
    /**
     *  Cria um novo filtro de Nome
     * @param text Texto que deve constar no Nome e não diferencia maiusculas/minusculas
     */
    public NameFilter(String text)
    {
        this.text = text.toUpperCase();
    }

    /**
     * Se a carta passou ou não no critério do filtro
     * @param c A carta em questão
     * @return true se a carta possui a condição do filtro
     */
    public boolean pass(Card c)
    {
        // Substring rather than whole-name match: "bolt" matches "Lightning Bolt". An empty text
        // passes every card.
        return c.getName().toUpperCase().indexOf(text) != -1;
    }
}
