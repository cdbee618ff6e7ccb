/*
 * Decides whether a card belongs to one play format, picked by the int code given to the
 * constructor and held in type. pass switches on that code and checks the card's name against
 * fixed name sets, and its printings against runs of CardSet ids or a fixed list of sets. Each
 * *_BANNED code returns the exact opposite of its plain code for every card, so it selects the
 * cards that code rejects. TYPE_1_RESTRICT checks the name only, and any code outside the eight
 * constants fails every card.
 */
package rennetor.gmdb.filter;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Filtro por formatos
 */
public class FormatFilter implements CardFilter
{
    /**
     * Used only by TYPE_1_RESTRICT; matching is an exact, case-sensitive HashSet lookup of
     * Card.getName().
     */
    private static final String[] TYPE_1_RESTRICT_STR = {"Ancestral Recall","Hurkyl's Recall","Regrowth","Balance","Library of Alexandria","Sol Ring","Berserk","Lotus Petal","Strip Mine","Black Lotus","Mana Crypt","Stroke of Genius","Black Vise","Mana Vault","Time Spiral","Braingeyser","Memory Jar","Timetwister","Channel","Mind Over Matter","Time Walk","Crop Rotation","Mind Twist","Tinker","Demonic Consultation","Mox Diamond","Tolarian Academy","Demonic Tutor","Mox Emerald","Vampiric Tutor","Doomsday","Mox Jet","Voltaic Key","Dream Halls","Mox Pearl","Wheel of Fortune","Enlightened Tutor","Mox Ruby","Windfall","Fact or Fiction","Mox Sapphire","Yawgmoth's Bargain","Fastbond","Mystical Tutor","Yawgmoth's Will","Fork","Necropotence","Frantic Search","Recall","Grim Monolith"};
    public static final Set TYPE_1_RESTRICT_CARDS = new HashSet(Arrays.asList(TYPE_1_RESTRICT_STR));
    
    /**
     * Checked before any printing in TYPE_1 and TYPE_1_BANNED, so a listed card fails TYPE_1 even
     * if it was printed in an allowed set.
     */
    private static final String[] TYPE_1_BANNED_STR = {"Amulet of Quoz","Darkpact","Rebirth","Bronze Tablet","Demonic Attorney","Tempest Efreet","Chaos Orb","Falling Star","Timmerian Fiends","Contract from Below","Jeweled Bird"};
    public static final Set TYPE_1_BANNED_CARDS = new HashSet(Arrays.asList(TYPE_1_BANNED_STR));
    
    /**
     * Checked first in EXTENDED and EXTENDED_BANNED, ahead of both set ranges and the dual-land
     * rule.
     */
    private static final String[] EXTENDED_BANNED_STR = {"Amulet of Quoz","Memory Jar","Tolarian Academy","Dark Ritual","Mind Over Matter","Windfall","Demonic Consultation","Necropotence","Yawgmoth's Bargain","Dream Halls","Replenish","Yawgmoth's Will","Earthcraft","Survival of the Fittest","Zuran Orb","Lotus Petal","Time Spiral","Mana Vault","Timmerian Fiends"};
    public static final Set EXTENDED_BANNED_CARDS = new HashSet(Arrays.asList(EXTENDED_BANNED_STR));
    
    /**
     * Lets these names pass EXTENDED by name alone, even when none of their printings fall in its
     * set ranges.
     */
    private static final String[] DUAL_LANDS_STR = {"Badlands","Bayou","Plateau", "Savannah","Scrubland","Taiga","Tropical Island","Tundra","Underground Sea","Volcanic Island"};
    public static final Set DUAL_LANDS = new HashSet(Arrays.asList(DUAL_LANDS_STR));
    
    /**
     * Format codes for the constructor; pass compares type against them in its switch.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_1_RESTRICT = 2;
    public static final int TYPE_1_BANNED = 3;
    public static final int EXTENDED = 4;
    public static final int EXTENDED_BANNED = 5;
    public static final int TYPE_2 = 6;
    public static final int TYPE_2_BANNED = 7;
    
    /**
     * Fixed at construction; nothing here changes it, so one instance always tests one format.
     */
    private int type;
    
    /**
     * Cria um novo filtro por formato
     * @param type Tipo desejado (TYPE_*)
     */
    public FormatFilter(int type)
    {
        this.type = type;
    }
    
    /**
     * A carta passou ou não no critério do filtro.
     * @param c A carta em questão
     * @return true se a carta possui a condição do filtro
     */
    public boolean pass(Card c)
    {
        switch(type)
        {
            case TYPE_0:
                return true;
            case TYPE_1:
                // A banned name returns false before its sets are scanned.
                if(TYPE_1_BANNED_CARDS.contains(c.getName()))
                    return false;
                // Scans ids from ALPHA to JUDGMENT inclusive and indexes CardSet.ALL by id; the
                // first matching printing returns true.
                for(int i=CardSet.ALPHA.getId(); i<=CardSet.JUDGMENT.getId(); i++)
                    if(c.getSets().contains(CardSet.ALL[i]))
                        return true;
                // Reached only when no printing is in that range, so a card printed only in PROMO
                // still passes.
                return c.getSets().contains(CardSet.PROMO);
            case TYPE_1_RESTRICT:
                return TYPE_1_RESTRICT_CARDS.contains(c.getName());
            case TYPE_1_BANNED:
                // Same steps as TYPE_1 with each result inverted.
                if(TYPE_1_BANNED_CARDS.contains(c.getName()))
                    return true;
                for(int i=CardSet.ALPHA.getId(); i<=CardSet.JUDGMENT.getId(); i++)
                    if(c.getSets().contains(CardSet.ALL[i]))
                        return false;
                return !c.getSets().contains(CardSet.PROMO);
            case EXTENDED:
                if(EXTENDED_BANNED_CARDS.contains(c.getName()))
                    return false;
                
                // Two separate inclusive id runs, FIFTH to SEVENTH and ICE_AGE to JUDGMENT; any
                // ids lying between them are not scanned.
                for(int i=CardSet.FIFTH.getId(); i<=CardSet.SEVENTH.getId(); i++)
                    if(c.getSets().contains(CardSet.ALL[i]))
                        return true;
                
                for(int i=CardSet.ICE_AGE.getId(); i<=CardSet.JUDGMENT.getId(); i++)
                    if(c.getSets().contains(CardSet.ALL[i]))
                        return true;
                
                // With no printing in either run, the card passes only if its name is one of the
                // dual lands.
                return DUAL_LANDS.contains(c.getName());
            case EXTENDED_BANNED:
                if(EXTENDED_BANNED_CARDS.contains(c.getName()))
                    return true;
                
                // Mirrors EXTENDED step by step, returning the opposite value at each exit.
                for(int i=CardSet.FIFTH.getId(); i<=CardSet.SEVENTH.getId(); i++)
                    if(c.getSets().contains(CardSet.ALL[i]))
                        return false;
                
                for(int i=CardSet.ICE_AGE.getId(); i<=CardSet.JUDGMENT.getId(); i++)
                    if(c.getSets().contains(CardSet.ALL[i]))
                        return false;
                
                return !DUAL_LANDS.contains(c.getName());
            case TYPE_2:
                // Uses a fixed list of seven sets rather than an id range, so the order of ids
                // plays no part here.
                return  c.getSets().contains(CardSet.SEVENTH)    ||
                        c.getSets().contains(CardSet.INVASION)   ||
                        c.getSets().contains(CardSet.PLANESHIFT) ||
                        c.getSets().contains(CardSet.APOCALYPSE) ||
                        c.getSets().contains(CardSet.ODYSSEY)    ||
                        c.getSets().contains(CardSet.TORMENT)    ||
                        c.getSets().contains(CardSet.JUDGMENT);
            case TYPE_2_BANNED:
                // The exact negation of the TYPE_2 test.
                return  !(c.getSets().contains(CardSet.SEVENTH)    ||
                        c.getSets().contains(CardSet.INVASION)   ||
                        c.getSets().contains(CardSet.PLANESHIFT) ||
                        c.getSets().contains(CardSet.APOCALYPSE) ||
                        c.getSets().contains(CardSet.ODYSSEY)    ||
                        c.getSets().contains(CardSet.TORMENT)    ||
                        c.getSets().contains(CardSet.JUDGMENT));
        }
        // Only reached for an unknown code, since every listed case returns.
        return false;
    }
}
