package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Filtra por termos no texto
 */
public class TextFilter implements CardFilter
{
    protected List palavras = new Vector();
    
    /** Cria um filtro para palavras dentro do texto.
     * @param texto Texto que deve ser buscado no texto da carta (letras maiúsculas/minúsculas indiferente)
     */
    public TextFilter(String texto)
    {
        // Terms are separated by '&' and all must hold. A term starting with '!' must be absent,
        // so "draw&!discard" passes text containing DRAW but not DISCARD. StringTokenizer skips
        // empty terms.
        StringTokenizer st = new StringTokenizer(texto.toUpperCase(),"&");
        
        while(st.hasMoreTokens())
            palavras.add(st.nextToken());
    }
    
    /**
     * @param c carta
     * @return true, se a carta passar no filtro */
    public boolean pass(Card c)
    {
        String texto = c.getText().toUpperCase();
        for(Iterator i = palavras.iterator(); i.hasNext(); )
        {
            String w = (String)i.next();
            if(w.length() > 0)
                if(w.charAt(0) == '!') // Se não possui
                {
                    // A lone "!" is ignored instead of rejecting every card.
                    if((w.length() > 1) && (texto.indexOf(w.substring(1)) != -1))
                        return false; // Se possui, falha
                }
                else
                {
                    if( texto.indexOf(w) == -1) // Se não possui
                        return false; // falha
                }
        }
        // Also reached with no terms, so an empty filter passes every card.
        return true;
    }
}
