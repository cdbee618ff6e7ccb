package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro por Nome em português
 */
public class NameBrFilter implements CardFilter
{
    protected String texto;
    /**
     *  Cria um novo filtro de Nome
     * @param texto Texto que deve constar no Nome e não diferencia maiusculas/minusculas
     */
    public NameBrFilter(String texto)
    {
        // Upper-cased once here. pass does a case-insensitive substring match, and an empty text
        // matches every card.
        this.texto = texto.toUpperCase();
    }

    /**
     * Se a carta passou ou não no critério do filtro
     * @param c A carta em questão
     * @return true se a carta possui a condição do filtro
     */
    public boolean pass(Card c)
    {
        return c.getNameBr().toUpperCase().indexOf(texto) != -1;
    }
}
