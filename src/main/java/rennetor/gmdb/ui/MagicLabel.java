package rennetor.gmdb.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

public class MagicLabel extends JLabel
{
	public MagicLabel( int alinhamento )
	{
		super( "", alinhamento );
	}

	public MagicLabel()
	{
		this( JLabel.LEFT );
	}

	// The foreground is fixed: white text over a black shadow
	public void setForeground( Color c )
	{
	}

	/**
	 * True only while the shadow pass runs, so getForeground yields black for it.
	 */
	private boolean mode = false;

	public Color getForeground()
	{
		return mode?Color.black:Color.white;
	}

	private boolean primeira = true;

	// Paints the text twice: first the shifted black shadow, then the white text on top
	protected void paintComponent( Graphics g )
	{
		if ( primeira )
		{
			primeira = false;
			// This recursive call takes the else branch, painting the offset shadow and resetting
			// primeira so the next repaint starts over.
			paintComponent(g);
			mode = false;
			super.paintComponent(g);
		}
		else
		{
			g.translate(1,1);
			mode = true;
			super.paintComponent(g);
			primeira = true;
			g.translate(-1,-1);
		}
	}
}
