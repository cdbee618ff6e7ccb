/*
 * A Vector of Card objects that can be filled from a CardGenerator, filtered into a new
 * CardVector, or written to a stream as a count followed by each card's fields.
 */
package rennetor.gmdb.card;

import rennetor.gmdb.filter.CardFilter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

public class CardVector extends Vector
{
   public CardVector()
   {
   }

   public CardVector(CardVector col)
   {
      super(col);
   }

   public CardVector(CardGenerator cardGen)
   {
      fill(cardGen);
   }

   /**
    * Appends cards until the generator reports no more; existing elements are kept.
    */
   public void fill(CardGenerator cardGen)
   {
      while(cardGen.hasMoreCards())
         add(cardGen.nextCard());

   }

   /**
    * Returns a new vector with the passing cards in their original order. This vector is not
    * changed.
    */
   public CardVector filteredBy(CardFilter filter)
   {
      CardVector cc=new CardVector();
      Iterator it=iterator();
      while(it.hasNext())
      {
         Card card=null;
         synchronized(this){ card=(Card)it.next();}
         if(filter.pass(card)) cc.add(card);
      }
      return cc;
   }
   /**
    * Writes the count, then twelve fields per card in a fixed order. Any reader must use the same
    * order and types. writeUTF throws on a null field.
    */
   public void store(OutputStream os) throws IOException
   {
      DataOutputStream dos=new DataOutputStream(os);
      dos.writeInt(size());
      System.out.println(size());
      for(Card card : (Iterable<Card>)this)
      {
         dos.writeUTF(card.getName());
         dos.writeUTF(card.getNameBr());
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
         System.out.println(card);
      }
   }

}
