package rennetor.gmdb.card;

/**
 * Produces cards one at a time; check hasMoreCards before each nextCard call.
 */
public interface CardGenerator
{	/* Get next card from CardGenerator */
	Card nextCard();
	
	/* false if the last card has already been read */
	boolean hasMoreCards();
}
