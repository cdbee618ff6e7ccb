/*
 * Reads new cards from judgment.txt, where each card is given as lines for name, cost, color and
 * type, a subtype line for creatures, and then rules text. main loads the existing list through
 * CardListParser and adds the JUDGMENT set to one card already in it. It then appends the parsed
 * cards, sorts everything by name and writes cards_ju.dat.
 */
package rennetor.gmdb.util;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardGenerator;
import rennetor.gmdb.card.CardListParser;
import rennetor.gmdb.card.CardSet;
import rennetor.gmdb.card.CardUtil;
import rennetor.gmdb.card.CardVector;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;

public class JudgmentInserter implements CardGenerator {
  private LineNumberReader reader = null;

  /**
   * Set when a text block ends at a line starting with '%', which marks the last card.
   */
  private boolean end = false;

  public JudgmentInserter() {
    try {
      reader = new LineNumberReader(new BufferedReader(new FileReader(
          "judgment.txt")));
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
      System.exit(1);
    }
  }

  public Card nextCard() {
    String name = readLine();
    System.out.println(name);
    StringBuffer sb = new StringBuffer(readLine());
    String s = sb.toString();
    // Removes every brace, so "{2}{G}" becomes "2G"; i-- rechecks the index that the next
    // character moved into.
    for (int i = 0; i < s.length(); i++)
      if (s.charAt(i) == '{' || s.charAt(i) == '}') {
        sb.deleteCharAt(i);
        s = sb.toString();
        i--;
      }
    String cost = sb.toString();
    String color = readLine();
    String type = readLine();
    String subtype = "";
    // Only types containing "Creature" but not "Enchant" have a subtype line, so "Enchant
    // Creature" reads none.
    if (type.indexOf("Creature") != -1 && type.indexOf("Enchant") == -1)
      subtype = readLine();
    sb = new StringBuffer();
    s = readLine();
    // Rules text runs until an empty line or a '%' line; each line gets a newline, and the last
    // one is trimmed below.
    while (s.length() > 0 && s.charAt(0) != '%') {
      sb.append(s).append('\n');
      s = readLine();
    }
    if (sb.length() > 0)
      sb.deleteCharAt(sb.length() - 1);
    // An empty line ends only the current card, while a '%' line ends the whole sequence.
    if (s.length() > 0 && s.charAt(0) == '%')
      end = true;
    return CardUtil.createCard(name, cost, color, CardSet.JUDGMENT, type,
        subtype, sb.toString());
  }

  public boolean hasMoreCards() {
    return !end;
  }

  private String readLine() {
    try {
      return reader.readLine();
    }
    catch (IOException e) {
      e.printStackTrace();
      System.exit(1);
      return null;
    }
  }

  public static void main(String[] args) {
    CardVector cv = new CardVector(new CardListParser());
    // Matches case-insensitively and stops at the first card found.
    for (Card card : (Iterable<Card>) cv)
      if (card.getName().toLowerCase().equals("erhnam djinn")) {
        card.getSets().add(CardSet.JUDGMENT);
        break;
      }
    // Cards from judgment.txt are added after the existing ones, so the sort below is what puts
    // them in name order.
    cv.fill(new JudgmentInserter());
    Collections.sort(cv, new Comparator() {
      public int compare(Object a, Object b) {
        Card x = (Card) a;
        Card y = (Card) b;
        return x.getName().compareTo(y.getName());
      }
    });
    try {
      OutputStream os = new BufferedOutputStream(new FileOutputStream(
          "cards_ju.dat"));
      cv.store(os);
      os.close();
      System.exit(0);
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      System.exit(1);
    }
  }
}
