/*
 * Reads every card from a generator and writes them to a binary stream: first the card count, then
 * one record per card made of its name, a second name looked up in BrNames, and the remaining card
 * fields in a fixed order. Because BrNames.get removes each entry it returns, the map holds only
 * the unclaimed names after the loop, and main prints those leftovers as quoted pairs. Any IO
 * failure prints the stack trace and ends the process.
 */
package rennetor.gmdb.util;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardGenerator;
import rennetor.gmdb.card.CardListParser;
import rennetor.gmdb.card.CardVector;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BrNameInserter {
  private CardGenerator generator;
  private BrNames names = new BrNames();

  public BrNameInserter(CardGenerator generator) {
    this.generator = generator;
  }

  public void insert(OutputStream os) {
    CardVector cards = new CardVector();
    cards.fill(generator);
    DataOutputStream dos = null;
    try {
      dos = new DataOutputStream(os);
      // The count is written first so a reader knows how many records follow; the field order in
      // the loop below is the record layout, and any reader must use the same order.
      dos.writeInt(cards.size());
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      System.exit(1);
    }
    String s;
    for (Card card : (Iterable<Card>) cards) {
      try {
        dos.writeUTF(card.getName());
        // The lookup also removes the entry, so a second card with the same name gets an empty
        // second name.
        s = names.get(card.getName());
        // writeUTF cannot take null, so a card with no entry is written as an empty string.
        dos.writeUTF(s == null ? "" : s);
        dos.writeUTF(card.getColor().toString());
        dos.writeUTF(card.getCost().toString());
        dos.writeInt(card.getType().getValue());
        dos.writeUTF(card.getSubtype());
        dos.writeUTF(card.getSets().bitString());
        dos.writeUTF(card.getRarity());
        dos.writeUTF(card.getText());
        dos.writeUTF(card.getInfo());
        dos.writeUTF(card.getPower());
        dos.writeUTF(card.getToughness());
      }
      catch (IOException ioe) {
        ioe.printStackTrace();
        System.exit(1);
      }
    }
    try {
      dos.close();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      System.exit(1);
    }
  }

  public static void main(String[] args) {
    BufferedOutputStream bos = null;
    try {
      bos = new BufferedOutputStream(new FileOutputStream("cards_port.dat"));
    }
    catch (FileNotFoundException fileNotFound) {
      fileNotFound.printStackTrace();
      System.exit(1);
    }
    BrNameInserter cli = new BrNameInserter(new CardListParser());
    cli.insert(bos);
    // Only entries that insert did not consume remain, so this lists names that matched no card.
    for (Object name : cli.names.keySet())
      System.out.println("\"" + name + "\";\"" + cli.names.get(name) + "\"");
  }

}
