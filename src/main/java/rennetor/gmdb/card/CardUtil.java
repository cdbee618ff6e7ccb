/*
 * Parses the text lines of a card record into the fields of a Card. It also renders card text as
 * HTML, picks a frame icon, and orders cards by cost. setData reads a type, then a cost, then a
 * collections token. It passes them to processType, Cost and setColections, and builds the
 * ColorSet last so that a multicolor set can be derived from the finished cost. setText2 and
 * setInfo2 tidy free text with the same space-stripping loop that clearWS uses. createCard builds
 * a Card from separate fields and reuses processType.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.ui.Icons;

import java.util.Comparator;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.swing.Icon;

public final class CardUtil
{
   /**
    * All members are static, so no instances are made.
    */
   private CardUtil() { }

   /**
    * Drops the last character of s to form the name; for example, "Shock." becomes "Shock". An
    * empty s throws, because the call becomes substring(0,-1).
    */
   public static void setName2(Card card,String s)
   {
      card.name=s.substring(0,s.length()-1);
      card.nameBr="";
   }

   /**
    * Tokens are separated by spaces. The first token is ignored. The second token loses its first
    * six characters and the rest is the color. The third token loses its first five characters and
    * begins the type. Running out of tokens before a "Cost=" token, or before the collections
    * token after it, throws NoSuchElementException.
    */
   public static void setData(Card card,String s)
   {
      StringTokenizer tk=new StringTokenizer(s," ");

      tk.nextToken();
      String color=tk.nextToken().substring(6);

      StringBuffer type=new StringBuffer(tk.nextToken().substring(5));
      String cost=tk.nextToken();
      // Type words may contain spaces, so tokens are appended to the type until one begins with
      // "Cost=", ignoring case. Any token shorter than five characters is always taken as a type
      // word.
      while(cost.length()<5 || !cost.substring(0,5).equalsIgnoreCase("Cost="))
      {
         type.append(" ").append(cost);
         cost=tk.nextToken();
      }
      // The type is set before the cost and color, and the later steps do not depend on it.
      processType(card,type.toString());

      //processCost
      card.cost=new Cost(cost.substring(5),card);

      //processcollection
      setColections(card,tk.nextToken());
      //processColor
      if(color.charAt(0)=='M')
      {
         // A color whose first character is 'M' is computed from the cost just built. Any other
         // color string is parsed directly by ColorSet.
         card.color=new ColorSet(card.cost);
      }
      else
      {
         card.color=new ColorSet(color);
      }
   }

   /**
    * Chooses the type from the first letter of the first word, and consumes further words of str
    * for the subtype. For example, "Enchant Creature" has a first word of 7 letters rather than
    * 11, so " Creature" is matched and the subtype becomes "Encantar Criatura". An 11-letter first
    * word starting with 'E' gives the subtype "Global".
    */
   private static void processType(Card card,String str)
   {
      StringTokenizer tk=new StringTokenizer(str," ");
      String type=tk.nextToken();

      if(type.charAt(0)=='T')
      {
         card.type=new CardType(CardType.TOKEN);
      }
      else if(type.charAt(0)=='I')
      {
         card.type=new CardType(CardType.INSTANT);
      }
      else if(type.charAt(0)=='S')
      {
         card.type=new CardType(CardType.SORCERY);
      }
      else if(type.charAt(0)=='E')
      {
         if(type.length()!=11)
         {
            card.type=new CardType(CardType.ENCHANTMENT);
            StringBuffer toDet=new StringBuffer();
            while(tk.hasMoreTokens())
               toDet.append(" ").append(tk.nextToken());

            // Each remaining word is added with a leading space, so the comparisons below include
            // that space.
            String sub=toDet.toString();
            String enchanted=null;
            if(sub.equals(" Creature"))
            {
               enchanted="Criatura";
            }
            else if(sub.equals(" Artifact"))
            {
               enchanted="Artefato";
            }
            else if(sub.equals(" Enchantment"))
            {
               enchanted="Encantamento";
            }
            else if(sub.equals(" Land"))
            {
               enchanted="Terreno";
            }
            else if(sub.equals(" Permanent"))
            {
               enchanted="Permanente";
            }
            else if(sub.equals(" World"))
            {
               enchanted="Mundo";
            }
            else if(sub.equals(" Player"))
            {
               enchanted="Jogador";
            }
            card.subtype=new StringBuffer().append("Encantar ").append(enchanted).toString();
            return;
         }
         else
         {
            card.type=new CardType(CardType.ENCHANTMENT);
            card.subtype="Global";
         }
      }
      else if(type.charAt(0)=='L')
      {
         // Four letters, as in "Land", gives LAND. Nine letters reads one more word, and only
         // "Land" or "Artifact" set a type; any other word leaves card.type untouched.
         if(type.length()==4)
         {
            card.type=new CardType(CardType.LAND);
            card.subtype="";
         }
         else if(type.length()==9)
         {
            String type2=tk.nextToken();
            if(type2.equals("Land"))
            {
               card.type=new CardType(CardType.LEGENDARY_LAND);
               card.subtype="";
            }
            else if(type2.equals("Artifact"))
               card.type=new CardType(CardType.LEGENDARY_ARTIFACT);
         }
      }
      else if(type.charAt(0)=='A')
      {
         // An 'A' word with nothing after it is a plain artifact, and no subtype is set.
         if(!tk.hasMoreTokens())
         {
            card.type=new CardType(CardType.ARTIFACT);
         }
         else
         {
            // For example, "Artifact Creature - Golem": the nextToken below skips "Creature", and
            // processCriatureSubType skips "-", giving "Golem".
            card.type=new CardType(CardType.ARTIFACT_CREATURE);
            tk.nextToken();
            card.subtype=processCriatureSubType(tk);
         }
      }
      else
      {
         // Any first letter other than T, I, S, E, L or A falls through to a creature.
         card.type=new CardType(CardType.CREATURE);
         card.subtype=processCriatureSubType(tk);
      }
   }

   /**
    * Skips one token, then joins every remaining token with single spaces. For example, "- Elf
    * Warrior" gives "Elf Warrior". With no tokens left it returns "". At least one word must
    * follow the skipped token, or nextToken throws.
    */
   private static String processCriatureSubType(StringTokenizer tk)
   {
      if(!tk.hasMoreTokens())
         return "";
      tk.nextToken();
      StringBuffer stb=new StringBuffer(tk.nextToken());
      while(tk.hasMoreTokens())
         stb.append(" ").append(tk.nextToken());

      return stb.toString();
   }

   /**
    * Everything up to and including the first ':' is dropped; with no ':', nothing is removed. For
    * a creature, a leading "2/3, Flying" gives power "2", toughness "3" and text "Flying".
    */
   public static void setText2(Card card,String s)
   {
      StringBuffer sb=new StringBuffer(s);
      sb.delete(0,sb.toString().indexOf(":")+1);

      // Semicolons become line breaks and leading spaces are removed before the power/toughness
      // scan, so the scan starts at the first digit.
      clearWS(sb);

      if(card.isA(CardType.CREATURE))
      {
         StringBuffer tmpp=new StringBuffer();
         // Everything before the first '/' is the power. A creature text with no '/' runs past the
         // end and throws.
         while(sb.charAt(0)!='/')
         {
            tmpp.append(sb.charAt(0));
            sb.deleteCharAt(0);
         }
         card.power=tmpp.toString();
         // Removes the '/' itself, so the toughness scan starts at its first character.
         sb.deleteCharAt(0);
         tmpp.setLength(0);
         // The toughness ends at a space, '.', ';', ',' or newline. For "2/3, Flying" it stops at
         // the ',' and gives "3".
         while(sb.length()>0
               && sb.charAt(0)!=' '
               && sb.charAt(0)!='.'
               && sb.charAt(0)!=';'
               && sb.charAt(0)!=','
               && sb.charAt(0)!='\n')
         {
            tmpp.append(sb.charAt(0));
            sb.deleteCharAt(0);
         }
         card.toughness=tmpp.toString();
         // Drops the separators after the toughness so that the text begins at its first word.
         while(sb.length()>0 && (sb.charAt(0)==' ' ||
                                  sb.charAt(0)=='.' ||
                                  sb.charAt(0)==';' ||
                                  sb.charAt(0)==',' ||
                                  sb.charAt(0)=='\n'))
         {
            sb.deleteCharAt(0);
         }
      }
      card.text=sb.toString();
   }

   /**
    * Removes spaces at the very start and right after each '\n'; every other space is kept. For
    * example, "  a b\n  c" becomes "a b\nc".
    */
   public static void setInfo2(Card card,String s)
   {
      StringBuffer sb=new StringBuffer(s);
      boolean delete=true;

      for(int i=0;i<sb.length();i++)
      {
         // Runs only while delete is set: at the start and after a newline. It deletes spaces at i
         // until a non-space char or the end is reached.
         for(;delete;)
         {
            if(i<sb.length() && sb.charAt(i)==' ')
            {
               sb.deleteCharAt(i);
            }
            else
            {
               delete=false;
            }
         }
         // If trailing spaces were deleted up to the end, stop here so that charAt is not called
         // past the end.
         if(i==sb.length())
            break;
         if(sb.charAt(i)=='\n')
            delete=true;

      }
      card.info=sb.toString();
   }

   /**
    * The string is split on '/'. Each entry is a set code followed by a parenthesised rarity, such
    * as "4R(U)". An entry with no '(' throws, because indexOf returns -1.
    */
   private static void setColections(Card card,String colections)
   {
      StringTokenizer tk=new StringTokenizer(colections,"/");
      while(tk.hasMoreTokens())
      {
         String mc=tk.nextToken();
         String ste=mc.substring(0,mc.indexOf("("));
         String rarity=mc.substring(mc.indexOf("("));
         // The first character, and for some letters the second, selects one set. Unmatched codes
         // under 'A', 'B' and the default case are read a character at a time by
         // calculateEditions. An unmatched second letter under 'P', 'S', 'T' or 'U' adds no set.
         // For example, "4R(U)" has ste "4R", which reaches the default case and adds FOURTH and
         // REVISED.
         switch(mc.charAt(0))
         {
            case 'A':
               switch(mc.charAt(1))
               {
                  case 'L':
                     card.sets.add(CardSet.ALLIANCES);
                     break;
                  case 'N':
                     card.sets.add(CardSet.ARABIAN_NIGHTS);
                     break;
                  case 'Q':
                     card.sets.add(CardSet.ANTIQUITIES);
                     break;
                  case 'T':
                     card.sets.add(CardSet.ANTHOLOGIES);
                     break;
                  case 'P':
                     card.sets.add(CardSet.APOCALYPSE);
                     break;
                  default:
                     calculateEditions(ste,card.sets);
                     break;
               }
               break;
            case 'B':
               if(mc.charAt(1)=='D')
               {
                  card.sets.add(CardSet.BEATDOWN);
               }
               else if(mc.charAt(1)=='R')
               {
                  card.sets.add(CardSet.BATTLE_ROYALE);
               }
               else
                  calculateEditions(ste,card.sets);
               break;
            case 'C':
               card.sets.add(CardSet.CHRONICLES);
               break;
            case 'D':
               card.sets.add(CardSet.THE_DARK);
               break;
            case 'E':
               card.sets.add(CardSet.EXODUS);
               break;
            case 'F':
               card.sets.add(CardSet.FALLEN_EMPIRES);
               break;
            case 'H':
               card.sets.add(CardSet.HOMELANDS);
               break;
            case 'L':
               card.sets.add(CardSet.LEGENDS);
               break;
            case 'I':
               if(mc.charAt(1)=='A')
                  card.sets.add(CardSet.ICE_AGE);
               else
                  card.sets.add(CardSet.INVASION);
               break;
            case 'J':
               card.sets.add(CardSet.JUDGMENT);
               break;
            case 'M':
               if(mc.charAt(1)=='I')
                  card.sets.add(CardSet.MIRAGE);
               else
                  card.sets.add(CardSet.MERCADIAN_MASQUES);
               break;
            case 'N':
            {
               card.sets.add(CardSet.NEMESIS);
               break;
            }
            case 'O':
               card.sets.add(CardSet.ODYSSEY);
               break;
            case 'P':
               switch(mc.charAt(1))
               {
                  case 'S':
                     card.sets.add(CardSet.PLANESHIFT);
                     break;
                  case 'R':
                     card.sets.add(CardSet.PROMO);
                     break;
                  case 'T':
                     card.sets.add(CardSet.PORTAL);
                     break;
                  case '2':
                     card.sets.add(CardSet.PORTAL2);
                     break;
                  case '3':
                     card.sets.add(CardSet.PORTAL3);
                     break;
                  case 'Y':
                     card.sets.add(CardSet.PROPHECY);
                     break;
               }
               break;
            case 'S':
               switch(mc.charAt(1))
               {
                  case 'H':
                     card.sets.add(CardSet.STRONGHOLD);
                     break;
                  case 'T':
                     card.sets.add(CardSet.STARTER);
                     break;
                  case '2':
                     card.sets.add(CardSet.STARTER2000);
                     break;
               }
               break;
            case 'T':
               switch(mc.charAt(1))
               {
                  case 'E':
                     card.sets.add(CardSet.TEMPEST);
                     break;
                  case 'O':
                     card.sets.add(CardSet.TORMENT);
                     break;
               }
               break;
            case 'U':
               switch(mc.charAt(1))
               {
                  case 'L':
                     card.sets.add(CardSet.URZA_LEGACY);
                     break;
                  case 'D':
                     card.sets.add(CardSet.URZA_DESTINY);
                     break;
                  case 'G':
                     card.sets.add(CardSet.UNGLUED);
                     break;
                  case 'S':
                     card.sets.add(CardSet.URZA_SAGA);
                     break;
               }
               break;
            case 'V':
               card.sets.add(CardSet.VISIONS);
               break;
            case 'W':
               card.sets.add(CardSet.WEATHRLIGHT);
               break;
            default:
               calculateEditions(ste,card.sets);
               break;
         }

         // charAt(1) is the letter after '('. Each entry overwrites card.rarity, so the last entry
         // with an R, C, L or U letter decides it, and other letters leave it as it was.
         switch(rarity.charAt(1))
         {
            case 'R':
               //rarity
               card.rarity="Rara";
               break;
            case 'C':
            case 'L':
               //land
               card.rarity="Comum";
               break;
            case 'U':
               card.rarity="Incomum";
               break;
         }


      }

      // Uses "?" only when rarity is still null after every entry has been read.
      if(card.rarity==null)
         card.rarity="?";
   }






   /**
    * Each character adds one set independently; for example, "AB" adds ALPHA and BETA. Characters
    * outside R, U, 4 to 7, A and B are ignored.
    */
   private static void calculateEditions(String str,CardSetSet cardSet)
   {
      for(int i=0;i<str.length();i++)
      {
         switch(str.charAt(i))
         {
            case 'R':
               //revised
               cardSet.add(CardSet.REVISED);
               break;
            case 'U':
               //unlimited
               cardSet.add(CardSet.UNLIMITED);
               break;
            case '4':
               //fourth
               cardSet.add(CardSet.FOURTH);
               break;
            case '5':
               //fifth
               cardSet.add(CardSet.FIFTH);
               break;
            case '6':
               //sixth
               cardSet.add(CardSet.SIXTH);
               break;
            case '7':
               //seventh
               cardSet.add(CardSet.SEVENTH);
               break;
            case 'A':
               //alpha
               cardSet.add(CardSet.ALPHA);
               break;
            case 'B':
               //beta
               cardSet.add(CardSet.BETA);
               break;
         }
      }
   }

   /**
    * Edits sb in place. Each ';' becomes '\n' and each existing '\n' becomes a space, and spaces
    * are deleted at the start and after either of these. For example, "a;  b\nc" becomes "a\nb c".
    */
   private static void clearWS(StringBuffer sb)
   {
      boolean delete=true;
      for(int i=0;i<sb.length();i++)
      {
         // Deletes spaces at i only while delete is set, which happens at the start and right
         // after a ';' or a newline.
         for(;delete;)
         {
            if(i<sb.length() && sb.charAt(i)==' ')
            {
               sb.deleteCharAt(i);
            }
            else
            {
               delete=false;
            }
         }
         // Deleting trailing spaces can leave i at the end, so the loop stops before reading past
         // it.
         if(i==sb.length())
            break;

         if(sb.charAt(i)==';')
         {
            sb.setCharAt(i,'\n');
            delete=true;
         }
         else
         if(sb.charAt(i)=='\n')
         {
            delete=true;
            sb.setCharAt(i,' ');
         }

      }
   }

   /**
    * Compares by converted cost, then the number of colors, then the green, red, black, blue,
    * white and colorless counts in that order, then the X part. A card with converted cost 2 sorts
    * before one with 3, whatever its colors. The raw casts throw ClassCastException for anything
    * that is not a Card.
    */
   public static final Comparator COST_COMPARATOR=new Comparator()
   {
      public int compare(Object o1, Object o2)
      {
         Cost c1=((Card)o1).getCost();
         Cost c2=((Card)o2).getCost();
         HashSet colors1=((Card)o1).getColor();
         HashSet colors2=((Card)o2).getColor();

               //Verifica o custo convertido

         if(c1.getConverted() < c2.getConverted()) return -1;
         if(c1.getConverted() > c2.getConverted()) return 1;
               //Verificar o custo de cor

         if(colors1.size() < colors2.size()) return -1;
         if(colors1.size() > colors2.size()) return 1;
               //Verificar a cor

         if(c1.getGreen() < c2.getGreen()) return -1;
         if(c1.getGreen() > c2.getGreen()) return 1;

         if(c1.getRed() < c2.getRed()) return -1;
         if(c1.getRed() > c2.getRed()) return 1;

         if(c1.getBlack() < c2.getBlack()) return -1;
         if(c1.getBlack() > c2.getBlack()) return 1;

         if(c1.getBlue() < c2.getBlue()) return -1;
         if(c1.getBlue() > c2.getBlue()) return 1;

         if(c1.getWhite() < c2.getWhite()) return -1;
         if(c1.getWhite() > c2.getWhite()) return 1;

         if(c1.getColorless() < c2.getColorless()) return -1;
         if(c1.getColorless() > c2.getColorless()) return 1;

         return c1.getXPart().compareTo(c2.getXPart());
      }
   };

   /**
    * strToHTML searches for each entry as a plain substring of the lowercased text, in array
    * order.
    */
   private static final String[] KEYWORDS={"banding","bands with other","buyback","cumulative upkeep","cycling",
                                          "echo","fading","first strike","flanking","flashback","flying","haste",
                                          "horsemanship","kicker","plainswalk","islandwalk","swampwalk",
                                          "mountainwalk","forestwalk","legendary landwalk","landwalk","madness",
                                          "phasing","phase out","phase in","phases out","phases in",
                                          "protection from","poison counters","poison counter","rampage",
                                          "shadow","snow-covered","threshold",
                                          "trample","token","plains","islands","island","swamps","swamp",
                                          "mountains","mountain","forests","forest"};

   /**
    * Works in two passes. The first wraps every keyword match in bold tags. The second scans
    * characters and emits HTML, replacing the markers ~...~, [...], {...}, newline and
    * parentheses. Every opening marker must have its closing one, or charAt runs past the end and
    * throws.
    */
   public static String strToHTML(String s,Card card)
   {
      String lower=s.toLowerCase();
      StringBuffer toParse=new StringBuffer(s);
      int pos=0;

      for(int i=0;i<KEYWORDS.length;i++)
      {
         // The search resumes at pos+4, where pos has already moved to the closing tag's position,
         // so it continues just after "</b>". For example, "flying" at 0 becomes "<b>flying</b>",
         // and the next search starts at 13.
         for(pos=lower.indexOf(KEYWORDS[i]);pos!=-1;pos=lower.indexOf(KEYWORDS[i],pos+4))
         {
            toParse.insert(pos,"<b>");
            pos=pos+3+KEYWORDS[i].length();
            toParse.insert(pos,"</b>");
            // lower is rebuilt after each insertion so that its indexes stay aligned with toParse.
            lower=toParse.toString().toLowerCase();
         }
      }
      StringBuffer sb=new StringBuffer("<html><font name=\"Verdana\" size=2>");
      s=toParse.toString();

      for(int i=0;i<s.length();i++)
      {
         if(s.charAt(i)=='~')
         {
            // The text between two '~' is replaced by the card name and skipped. The for loop's
            // i++ then steps past the closing '~'.
            i++;
            sb.append(card.getName());
            while(s.charAt(i)!='~')
               i++;
         }
         else if(s.charAt(i)=='[')
         {
            //Comentário da carta
            i++;
            // Bracketed text is dropped entirely.
            while(s.charAt(i)!=']')
            {
               i++;
            }
         }
         else if(s.charAt(i)=='{')
         {
            // A single-letter symbol leaves i on '}', which the for loop steps past. {T...} skips
            // to '}' whatever follows the T.
            i++;
            switch(s.charAt(i))
            {
               case 'W':
                  sb.append("<img src=\"").append(Icons.URL_W.toString()).append("\">");
                  i++;
                  break;
               case 'U':
                  i++;
                  sb.append("<img src=\"").append(Icons.URL_U.toString()).append("\">");
                  break;
               case 'B':
                  i++;
                  sb.append("<img src=\"").append(Icons.URL_B.toString()).append("\">");
                  break;
               case 'G':
                  i++;
                  sb.append("<img src=\"").append(Icons.URL_G.toString()).append("\">");
                  break;
               case 'X':
                  i++;
                  sb.append("<img src=\"").append(Icons.URL_X.toString()).append("\">");
                  break;
               case 'R':
                  i++;
                  sb.append("<img src=\"").append(Icons.URL_R.toString()).append("\">");
                  break;
               case 'T':
                  sb.append("<img src=\"").append(Icons.URL_T.toString()).append("\">");
                  while(s.charAt(i)!='}')
                  {
                     i++;
                  }
                  break;
               default:
                  // Any other brace content must parse as an int and is used as an index into
                  // Icons.URL. For "{3}", num is "3", i goes back to '3' and then forward to '}',
                  // and the loop steps past it.
                  StringBuffer num=new StringBuffer();

                  while(s.charAt(i)!='}')
                  {
                     num.append(s.charAt(i));
                     i++;
                  }
                  i--;
                  int n=Integer.parseInt(num.toString());

                  sb.append("<img src=\"").append(Icons.URL[n].toString()).append("\">");
                  i++;
                  break;
            }
         }
         else if(s.charAt(i)=='\n')
         {
            // Newlines become <br>, and parentheses open and close an italic span.
            sb.append("<br>");
         }
         else if(s.charAt(i)=='(')
         {
            sb.append("<i>(");
         }
         else if(s.charAt(i)==')')
         {
            sb.append(")</i>");
         }
         else
         {
            sb.append(s.charAt(i));
         }
      }
      sb.append("</font></html>");
      return sb.toString();
   }

   /**
    * A colorless non-artifact card gets a land frame from the mana named in its text, as bits W=1,
    * U=2, B=4, R=8, G=16. Only a single bit picks a one-color frame; for example, {W} and {G} give
    * 17 and LZ_FRM.
    */
   public static Icon getFrame(Card card)
   {
      Icon frame=null;
      // A card with no colors is framed as an artifact, or as a land chosen from the mana its text
      // mentions.
      if(card.getColor().size()==0)
      {
         if(card.isA(CardType.ARTIFACT))
            frame=Icons.A_FRM;
         else
         {
            int id=0;
            if(card.getText().indexOf("{W}")!=-1 || card.getText().indexOf("white mana")!=-1) id=id|1;
            if(card.getText().indexOf("{U}")!=-1 || card.getText().indexOf("blue mana")!=-1) id=id|2;
            if(card.getText().indexOf("{B}")!=-1 || card.getText().indexOf("black mana")!=-1) id=id|4;
            if(card.getText().indexOf("{R}")!=-1 || card.getText().indexOf("red mana")!=-1) id=id|8;
            if(card.getText().indexOf("{G}")!=-1 || card.getText().indexOf("green mana")!=-1) id=id|16;

            switch(id)
            {
               case 1:
                  frame=Icons.LW_FRM;
                  break;
               case 2:
                  frame=Icons.LU_FRM;
                  break;
               case 4:
                  frame=Icons.LB_FRM;
                  break;
               case 8:
                  frame=Icons.LR_FRM;
                  break;
               case 16:
                  frame=Icons.LG_FRM;
                  break;
               default:
                  frame=Icons.LZ_FRM;
                  break;
            }
         }
      }
      else if(card.getColor().size()>=2)
         frame=Icons.Z_FRM;
      else if(card.getColor().contains(new Character('W')))
         frame=Icons.W_FRM;
      else if(card.getColor().contains(new Character('U')))
         frame=Icons.U_FRM;
      else if(card.getColor().contains(new Character('B')))
         frame=Icons.B_FRM;
      else if(card.getColor().contains(new Character('R')))
         frame=Icons.R_FRM;
      else if(card.getColor().contains(new Character('G')))
         frame=Icons.G_FRM;
      // A single color that is not W, U, B, R or G matches no branch, so the result is null.
      return frame;
   }

   /**
    * Builds a Card from separate fields. The colors are always derived from the cost, whereas
    * setData reads a color string. An empty rarity throws, and a first letter other than R, C or U
    * leaves rarity unset here.
    */
   public static Card createCard(String name,String cost,String rarity,CardSet edition,String type,String powertoughness,String text)
   {
      Card card=new Card();
      card.name=name;
      card.nameBr="";
      card.cost=new Cost(cost,card);
      card.color=new ColorSet(card.cost);
      processType(card,type);
      switch(rarity.charAt(0))
      {
         case 'R':
            card.rarity="Rara";
            break;
         case 'C':
            card.rarity="Comum";
            break;
         case 'U':
            card.rarity="Incomum";
            break;
      }
      // Replaces any existing sets with a new set holding only the given edition.
      card.sets=new CardSetSet();
      card.sets.add(edition);
      // Splits the power and toughness at the first '/'; for example, "2/3" gives "2" and "3". An
      // empty string skips both, and a non-empty string with no '/' throws.
      if(powertoughness.length()>0)
      {
         card.power=powertoughness.substring(0,powertoughness.indexOf('/'));
         card.toughness=powertoughness.substring(powertoughness.indexOf('/')+1);
      }
      card.text=text;
      card.info="";
      return card;
   }
}
