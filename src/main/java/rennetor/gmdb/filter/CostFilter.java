package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;

/**
 * Filtro por CMC e custo de cada cor
 */
public class CostFilter implements CardFilter
{
    protected String x = "";
    protected int c = -1;
    protected int i = -1;
    protected int w = -1;
    protected int u = -1;
    protected int b = -1;
    protected int r = -1;
    protected int g = -1;
    
    /**
     * '=' tests equality, '<' means at most and '>' means at least. Any other character, such as a
     * space, disables that comparison.
     */
    protected char cc, ci, cw, cu, cb, cr, cg;
    
    /**
     * Cria um novo filtro de custo
     * @param x The X value for the Cost (can be "", as it is ignored).
     * @param c CMC
     * @param cc < ou = ou > para CMC
     * @param i Custo incoloro
     * @param ci < ou = ou > para custo incolor
     * @param w custo branco
     * @param cw < ou = ou > para custo branco
     * @param u custo azul
     * @param cu < ou = ou > para custo azul
     * @param b custo preto
     * @param cb < ou = ou > para custo preto
     * @param r custo vermelho
     * @param cr < ou = ou > para custo vermelho
     * @param g custo verde
     * @param cg < ou = ou > para custo verde
     */
    public CostFilter(String x, int c, char cc, 
            int i, char ci,
            int w, char cw,
            int u, char cu,
            int b, char cb,
            int r, char cr,
            int g, char cg)
    {
        // Stored upper-case, but the card's X part is compared without case change, so it only
        // matches when upper-case.
        this.x = x.toUpperCase();
        this.w = w;
        this.c = c;
        this.i = i;
        this.u = u;
        this.b = b;
        this.r = r;
        this.g = g;
        this.cw = cw;
        this.cc = cc;
        this.ci = ci;
        this.cu = cu;
        this.cb = cb;
        this.cr = cr;
        this.cg = cg;
    }

    /**
     * Se a carta passou ou n√£o no crit√©rio do filtro
     * @param c A carta em quest√£o
     * @return true se a carta possui a condi√ß√£o do filtro
     */
    public boolean pass(Card c)
    {
        // All checks are combined with AND. Starting from true means that empty x and all
        // operators disabled pass every card.
        boolean b = true;
        
        // An empty x skips the X check entirely.
        if(this.x.length() > 0)
            b = b && (c.getCost().getXPart().equals(x));
        
        switch(cc)
        {
            case '=':
                b = b && c.getCost().getConverted() == this.c;
                break;
            case '<':
                // Bounds are inclusive: with c = 3 and '<', cards with CMC 0 to 3 pass.
                b = b && c.getCost().getConverted() <= this.c;
                break;
            case '>':
                // With c = 5 and '>', CMC 5 and above pass.
                b = b && c.getCost().getConverted() >= this.c;
        }
        
        switch(ci)
        {
            case '=':
                b = b && c.getCost().getColorless() == this.i;
                break;
            case '<':
                b = b && c.getCost().getColorless() <= this.i;
                break;
            case '>':
                b = b && c.getCost().getColorless() >= this.i;
        }
        
        switch(cw)
        {
            case '=':
                b = b && c.getCost().getWhite() == this.w;
                break;
            case '<':
                b = b && c.getCost().getWhite() <= this.w;
                break;
            case '>':
                b = b && c.getCost().getWhite() >= this.w;
        }
        
        switch(cu)
        {
            case '=':
                b = b && c.getCost().getBlue() == this.u;
                break;
            case '<':
                b = b && c.getCost().getBlue() <= this.u;
                break;
            case '>':
                b = b && c.getCost().getBlue() >= this.u;
        }
        
        switch(cb)
        {
            case '=':
                b = b && c.getCost().getBlack() == this.b;
                break;
            case '<':
                b = b && c.getCost().getBlack() <= this.b;
                break;
            case '>':
                b = b && c.getCost().getBlack() >= this.b;
        }
        
        switch(cr)
        {
            case '=':
                b = b && c.getCost().getRed() == this.r;
                break;
            case '<':
                b = b && c.getCost().getRed() <= this.r;
                break;
            case '>':
                b = b && c.getCost().getRed() >= this.r;
        }
        
        switch(cg)
        {
            case '=':
                b = b && c.getCost().getGreen() == this.g;
                break;
            case  '<':
                b = b && c.getCost().getGreen() <= this.g;
                break;
            case '>':
                b = b && c.getCost().getGreen() >= this.g;
        }
        
        return b;
    }
}
