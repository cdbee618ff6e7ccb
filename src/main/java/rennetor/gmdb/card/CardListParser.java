/*
 * Reads cards one by one from the cards.dat class path resource under a cancellable progress
 * monitor. The stream holds an int count, then per card a fixed sequence of UTF strings with one
 * int for the type. nextCard fills a new Card, registers it in Card.CARD_TABLE and advances
 * current, which hasMoreCards compares with the count.
 */
package rennetor.gmdb.card;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.net.URL;

import javax.swing.ProgressMonitor;
import javax.swing.ProgressMonitorInputStream;

public class CardListParser implements CardGenerator
{	private DataInputStream dis = null;
	
	private ProgressMonitor pm = null;
	
	private int total;
	private int current = 0;
	
	public CardListParser()
	{	try
		{	URL url = ClassLoader.getSystemClassLoader()
				.getResource("cards.dat");
			ProgressMonitorInputStream pis =
				new ProgressMonitorInputStream(null,
					"Carregando Cartas", url.openStream());
			pm = pis.getProgressMonitor();
			dis = new DataInputStream(new BufferedInputStream(pis));
			total = dis.readInt();
		} catch(Exception exc) { exc.printStackTrace(); System.exit(1); }
	}
	
	public Card nextCard()
	{	Card card = new Card();
	    
		try
	    {	card.name = dis.readUTF();
	    	card.nameBr = dis.readUTF();
	    	card.color = ColorSet.fromString(dis.readUTF());
	    	
	    	String costStr = dis.readUTF();
	    	// A cost containing '/' becomes a SplitCost; any other becomes a plain Cost.
	    	if(costStr.indexOf('/') == -1)
	    	{	card.cost = new Cost(costStr, card);
	    	}
	    	else
	    	{	card.cost = new SplitCost(costStr, card);
	        }
	    	
	    	card.type = new CardType(dis.readInt());
	    	
	    	card.subtype = dis.readUTF();
	    	card.sets.setBits(dis.readUTF());
			card.rarity = dis.readUTF();
			card.text = dis.readUTF();
			card.info = dis.readUTF();
			card.power = dis.readUTF();
	    	card.toughness = dis.readUTF();
	    	Card.CARD_TABLE.put(card.getName(), card);
	    	
	    	if(pm.isCanceled()) System.exit(0);
	    	// Closes the stream after the last record, e.g. the third of three when current is 2;
	    	// cancelling the dialog, above, ends the program instead.
	    	if(current + 1 == total) dis.close();
		} catch (Exception exc) { exc.printStackTrace(); System.exit(1); }
		
		current++;
		return card;
	}
	
	public boolean hasMoreCards()
	{	return current < total;
	}
}
