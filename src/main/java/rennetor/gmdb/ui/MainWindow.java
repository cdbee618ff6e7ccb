/*
 * Builds the main card-browser frame: a card table above a deck editor, a filter panel with a card
 * preview on the left, and a status bar with count and percentage. Window position and size
 * persist through a properties file that is loaded or created when the class loads and rewritten
 * on exit. currentCards is the shared list behind the table: filterCards replaces it, header
 * clicks sort it in place, and update rebuilds the table model from it. Because table rows come
 * straight from currentCards, a selected row index is used directly as an index into that list.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardUtil;
import rennetor.gmdb.card.CardVector;
import rennetor.gmdb.card.Cost;
import rennetor.gmdb.filter.CardFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings({"unchecked", "deprecation", "serial"})
public class MainWindow extends JFrame
{
	// Preferences live in a hidden file in the user's home directory, shared by every window
	// through the static WINDOW_PROPERTIES.
	public static final String PREF_FILE = System.getProperty("user.home") + System.getProperty("file.separator") + ".gmdbrc";
	public static final Properties WINDOW_PROPERTIES = new Properties();
	
static {
		// Runs once when the class loads, before any window is built, so the constructor can
		// always read the four Main* keys.
		File prefF = new File( PREF_FILE);		
		// When the file is missing, defaults are written so later runs take the load branch: a
		// 700x500 window at (100,100).
		if(!prefF.exists()){ //Arquivo de preferencia nao existe
			WINDOW_PROPERTIES.setProperty("MainX", "100");
			WINDOW_PROPERTIES.setProperty("MainY", "100");
			WINDOW_PROPERTIES.setProperty("MainW", "700");
			WINDOW_PROPERTIES.setProperty("MainH", "500");
			try {
				FileOutputStream out = new FileOutputStream( new File( PREF_FILE ) );
				WINDOW_PROPERTIES.store( out, "GMDB Propreties File");
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Any I/O failure while creating or reading preferences ends the program with
				// status 1.
				System.exit(1);
			}
		} else {
			try {
				FileInputStream in = new FileInputStream( prefF );
				WINDOW_PROPERTIES.load( in );
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(1);
			}
		}
}

	// Records the current bounds under the same four keys the constructor reads, then rewrites the
	// whole file.
	final void saveOptions() {
		WINDOW_PROPERTIES.setProperty("MainX", String.valueOf(getLocation().x));
		WINDOW_PROPERTIES.setProperty("MainY", String.valueOf(getLocation().y));
		WINDOW_PROPERTIES.setProperty("MainW", String.valueOf(getSize().width));
		WINDOW_PROPERTIES.setProperty("MainH", String.valueOf(getSize().height));
		try {
			WINDOW_PROPERTIES.store( new FileOutputStream( new File( PREF_FILE ) ), "GMDB Propreties File");
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
}
	
	JTable table = new JTable( new CardTableModel() );
	private CardPanel cardPanel = new CardPanel();
	private FilterPanel filterPanel = new FilterPanel( this );
	private DeckEditorPanel deckEditor = new DeckEditorPanel( this );
	private JLabel total = new JLabel( String.valueOf( Card.CARDS.size() ) );
	private JLabel percent = new JLabel( "100" );
	private CardListPrinter cardPrinter = new CardListPrinter( this );
	CardPanel.Window cardWindow = new CardPanel.Window( this );
	// Starts as the full card list, so sorting before any filter reorders Card.CARDS itself.
	CardVector currentCards = Card.CARDS;

	public MainWindow()
	{
		super("RennetorMagicDataBase");
		setIconImage(((ImageIcon) Icons.B).getImage());
		buildGUI();
		pack();
		// Bounds are set after pack() so the saved size replaces the packed size; each key must
		// parse as an integer or parseInt throws.
		setBounds(Integer.parseInt(WINDOW_PROPERTIES.getProperty("MainX")),Integer.parseInt(WINDOW_PROPERTIES.getProperty("MainY")),Integer.parseInt(WINDOW_PROPERTIES.getProperty("MainW")),Integer.parseInt(WINDOW_PROPERTIES.getProperty("MainH")));
		filterPanel.setSize(filterPanel.getMinimumSize());
		// Closing the window saves bounds before exiting, the same sequence the Sair menu item
		// uses.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				saveOptions();
				System.exit(0);
			}
		});
	}

	private void buildGUI()
	{
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setDefaultRenderer(Cost.class,new CostRenderer());

		// A resize weight of 0.5 gives the table and the deck editor equal shares of any extra
		// height.
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), deckEditor);
		split.setResizeWeight(0.5);
		getContentPane().add(split);
		getContentPane().add(buildSidePanel(), BorderLayout.WEST);

		Container status = new Box(BoxLayout.X_AXIS);
		status.add(new JLabel("Total de Cartas: "));
		status.add(total);
		status.add(new JLabel(" - "));
		status.add(percent);
		status.add(new JLabel("% "));
		getContentPane().add(status, BorderLayout.SOUTH);

		setJMenuBar(buildMenu());
		setEvents();
	}

	private JPanel buildSidePanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		
		panel.add(filterPanel, BorderLayout.NORTH);

		Container panel1 = new JPanel(new BorderLayout());
		panel1.add(cardPanel);
		
		JPanel pan = new JPanel();
		pan.add(panel1);
		pan.setBackground(new Color(0,0,0));
		// Shows the first card at startup, so this assumes Card.CARDS holds at least one card.
		cardPanel.setCard((Card) Card.CARDS.get(0));
		panel.add(pan, BorderLayout.SOUTH);
		return panel;
	}

	private void setEvents()
	{
		// Every selection change pushes the selected card into the side preview; a null from an
		// empty selection leaves the preview unchanged.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent evt)
			{
				setCurrentCard(getSelectedCard());
			}
		});
		table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				// Maps the clicked column to a sort key: 0 English name, 1 Portuguese name, 2
				// cost, 3 type value, 4 subtype, 5 power, 6 toughness, 7 rarity, 8 sets; clicks
				// outside any column give -1 and fall to default.
				switch (table.getColumnModel().getColumnIndexAtX(evt.getPoint().x))
				{
				case 0:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							return ((Card) o1).getName().compareTo(((Card) o2).getName());
						}
					});
					break;
				case 1:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							return ((Card) o1).getNameBr().compareTo(((Card) o2).getNameBr());
						}
					});
				  break;
				case 2:
					Collections.sort(currentCards,CardUtil.COST_COMPARATOR);
				  break;
				case 3:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							// Orders types by their integer value, ascending, by subtracting one
							// value from the other.
							return ((Card) o1).getType().getValue() - ((Card) o2).getType().getValue();
						}
					});
				  break;
				case 4:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							return ((Card) o1).getSubtype().compareTo(((Card) o2).getSubtype());
						}
					});
				  break;
				case 5:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							return ((Card) o1).getPower().compareTo(((Card) o2).getPower());
						}
					});
				  break;
				case 6:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							return ((Card) o1).getToughness().compareTo(((Card) o2).getToughness());
						}
					});
				  break;
				case 7:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							return ((Card) o1).getRarity().compareTo(((Card) o2).getRarity());
						}
					});
				  break;
				case 8:
					Collections.sort(currentCards, new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							return ((Card) o1).getSets().compareTo(((Card) o2).getSets());
						}
					});
				  break;
				default:
				  break;
				}
				// Sorting changes only the list, so the model is rebuilt to show the new order,
				// even after a click that matched no column.
				update();
			}
		});
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				// A double click opens the selected card in the separate card window; with nothing
				// selected the index is -1 and the lookup exception is swallowed.
				if(evt.getClickCount() == 2)
				{
					Card card = null;
					try
					{
						card = (Card) currentCards.get(table.getSelectionModel().getMinSelectionIndex());
					}
					catch (ArrayIndexOutOfBoundsException e){}
					if (card != null) cardWindow.show(card);
				}
			}
		});
	}

	public void setCurrentCard(Card card)
	{
		if(card != null) cardPanel.setCard(card);
	}

	// Returns the card at the first selected row, or null when the lookup throws
	// ArrayIndexOutOfBoundsException, as with the index -1 that an empty selection gives.
	public Card getSelectedCard()
	{
		Card card = null;
		try
		{
			card = (Card) currentCards.get(table.getSelectionModel().getMinSelectionIndex());
		}
		catch (ArrayIndexOutOfBoundsException e){}
		return card;
	}

	private JMenuBar buildMenu()
	{
		JMenuBar menu = new JMenuBar();
		JMenu meuArquivo = new JMenu("Arquivo");
		JMenu meuAjuda = new JMenu("Ajuda");
		menu.add(meuArquivo);
		menu.add(meuAjuda);
		JMenuItem itemSair = new JMenuItem("Sair");
		itemSair.setMnemonic('r');
		itemSair.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				saveOptions();
				System.exit(0);
			}
		});
		JMenuItem itemAbout = new JMenuItem("Sobre");
		itemAbout.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				JOptionPane.showMessageDialog(MainWindow.this,
				"by Mario Rossi\n" +
				"2002\n" +
				"Vesão 0.7\n" +
				"www.cardtools.example/gmdb");
			}
		});
		JMenuItem itemSalvar = new JMenuItem("Salvar Lista...");
		itemSalvar.setMnemonic('S');
		itemSalvar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Hands the currently filtered and sorted list to the list printer.
				cardPrinter.show(currentCards);
			}
		});
		meuArquivo.add(itemSalvar);
		meuArquivo.add(itemSair);
		meuAjuda.add(itemAbout);
		return menu;
	}

	public void update()
	{
		// A new model resets column widths, so the preferred widths of columns 0, 1, 5, 6 and 7
		// are applied again after each rebuild.
		table.setModel(new CardTableModel(currentCards));
		table.getColumnModel().getColumn(0).setPreferredWidth(120);
		table.getColumnModel().getColumn(1).setPreferredWidth(120);
		table.getColumnModel().getColumn(5).setPreferredWidth(15);
		table.getColumnModel().getColumn(6).setPreferredWidth(15);
		table.getColumnModel().getColumn(7).setPreferredWidth(50);
	}

	public void filterCards(CardFilter filter)
	{
		// The filter always runs on the full list, so successive filters replace each other rather
		// than stacking.
		currentCards = Card.CARDS.filteredBy(filter);
		total.setText(String.valueOf(currentCards.size()));
		update();
		// Integer percentage, truncated: 37 of 150 cards gives 3700 / 150 = 24.
		percent.setText(String.valueOf(currentCards.size() * 100 / Card.CARDS.size()));
	}
}
