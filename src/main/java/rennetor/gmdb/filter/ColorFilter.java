package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro por cor  ou incolor
 */
public class ColorFilter implements CardFilter
{
    /**
     * Indices 0 to 4 hold W, U, B, R, G in that order and index 5 holds colorless; pass depends on
     * this layout.
     */
    protected boolean[] colors = new boolean[6];
    
    /**
     *  Cria um novo filtro de cor
     * @param w Se o filtro deve incluir cartas brancas
     * @param u Se o filtro deve incluir cartas azuis
     * @param b Se o filtro deve incluir cartas pretas
     * @param r Se o filtro deve incluir cartas vermelhas
     * @param g Se o filtro deve incluir cartas verdes
     * @param i Se o filtro deve incluir cartas incolores
     */
    public ColorFilter(boolean w, boolean u, boolean b, boolean r, boolean g, boolean i)
    {
        colors[0] = w;
        colors[1] = u;
        colors[2] = b;
        colors[3] = r;
        colors[4] = g;
        colors[5] = i;
    }

    /**
     * Se a carta passou ou n√£o no crit√©rio do filtro
     * @param c A carta em quest√£o
     * @return true se a carta possui a condi√ß√£o do filtro
     */
    public boolean pass(Card c)
    {
        // The colorless flag overrides the colour flags: when set, only cards with an empty colour
        // list pass.
        if(colors[5]) // Incolor
            return c.getColor().size() == 0;
        else // Tem Cor
        {
            boolean b = false;
            for(int i=0; i < colors.length-1 && !b; i++)
                b = b || colors[i];
            
            // No colour selected means no colour restriction, so every card passes.
            if(!b)
                return true; // Todas as cores
            
            // Exact match on all five colours: with only W and U selected, a white-blue card
            // passes but a mono-white or white-blue-red card fails.
            return c.getColor().contains(new Character('W')) == colors[0] &&
                    c.getColor().contains(new Character('U')) == colors[1] &&
                    c.getColor().contains(new Character('B')) == colors[2] &&
                    c.getColor().contains(new Character('R')) == colors[3] &&
                    c.getColor().contains(new Character('G')) == colors[4];
        }
    }
}
