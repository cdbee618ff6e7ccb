/*
 * Reads all cards from a generator, merges split cards with SplitCardJoinner, sorts them by name
 * and stores the vector to the given stream, closing it afterwards. main lets the user pick a text
 * file, parses it with FileParser and writes the result to cards.dat. If the chooser is cancelled,
 * nothing is written and the process exits with status 0.
 */
package rennetor.gmdb.util;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardGenerator;
import rennetor.gmdb.card.CardVector;
import rennetor.gmdb.card.SplitCardJoinner;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JFileChooser;

public class CardListGenerator {
  private CardGenerator genarator;

  public CardListGenerator(CardGenerator cg) {
    genarator = cg;
  }

  public void generate(OutputStream os) {
    CardVector cv = new CardVector();
    cv.fill(genarator);
    // Joining runs before sorting, so the sort sees the vector as the joiner leaves it.
    new SplitCardJoinner(cv).doIt();
    Collections.sort(cv, new Comparator() {
      public int compare(Object a, Object b) {
        Card x = (Card) a;
        Card y = (Card) b;
        // String.compareTo is case-sensitive, so for example "Zebra" sorts before "apple".
        return x.getName().compareTo(y.getName());
      }
    });
    try {
      cv.store(os);
      // generate closes the stream it is given, so the caller must not write to it afterwards.
      os.close();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      System.exit(1);
    }
  }

  public static void main(String[] args) {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
      FileParser fileParser = null;
      try {
        fileParser = new FileParser(chooser.getSelectedFile());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
            "cards.dat"));
        CardListGenerator cli = new CardListGenerator(fileParser);
        cli.generate(bos);
      }
      catch (IOException ioe) {
        ioe.printStackTrace();
        System.exit(1);
      }
    }
    // Exiting explicitly also ends the Swing thread that the file chooser started.
    System.exit(0);
  }

}
