/*
 * Edits one Deck in a single-selection table. Buttons add the card currently selected in
 * MainWindow, remove the selected row's card, move rows up or down, and create, load or save the
 * deck as a .deck file. Selecting a row sends that card back to MainWindow as its current card.
 * Three fields hold the state: editing enables adding and saving, saved controls the " (*)" mark
 * beside the deck name, and filename stays empty until a file is chosen. Every change ends in
 * update(), which rebuilds the table model and refreshes the buttons and labels.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.Cost;
import rennetor.gmdb.card.Deck;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

public class DeckEditorPanel extends JPanel {
	private Deck deck = new Deck();
	private JButton add = new JButton("Adicionar", new ArrowIcon(ArrowIcon.DOWN));
	private JButton remove = new JButton("Remover", new ArrowIcon(ArrowIcon.UP));
	private JButton up = new JButton(new ArrowIcon(ArrowIcon.UP));
	private JButton down = new JButton(new ArrowIcon(ArrowIcon.DOWN));
	private JButton create = new JButton("Novo");
	private JButton load = new JButton("Carregar...");
	private JButton save = new JButton("Salvar");
	private JButton saveAs = new JButton("Salvar Como...");
	private JLabel name = new JLabel();
	private JLabel numberOfCards = new JLabel();

	/**
	 * update() replaces this model after every change. The deck object itself is kept and is only
	 * cleared or reloaded.
	 */
	private JTable table = new JTable(new DeckTableModel(deck));
	private MainWindow window;
	private JFileChooser fileChooser = new JFileChooser();

	/**
	 * Stays false until a deck is created or loaded, so add, save and save-as remain disabled
	 * until then.
	 */
	private boolean editing = false;
	private boolean saved = true;
	private String filename = "";

	public DeckEditorPanel(MainWindow window) {
		super(new BorderLayout());
		this.window = window;
		buildGUI();
		setEvents();
		update();

		// Accepts directories and any file whose last five characters are ".deck", in any letter
		// case.
		fileChooser.setFileFilter(new FileFilter() {
			public String getDescription() {
				return "Arquivo de Deck do GMDB (*.deck)";
			}


			public boolean accept(File file) {
				String str = file.toString();
				str = str.substring(str.length() - 5);

				return file.isDirectory() || str.toLowerCase().equals(".deck");
			}
		});
	}

	private void setEvents() {
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Fires on every selection change, including those made by update() and by the
				// buttons.
				window.setCurrentCard(getSelectedCard());
				updateButtons();
			}
		});

		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Card card = window.getSelectedCard();
				if (card != null) {
					deck.add(card);
					// Selects the row at index size-1 before update(). update() reads that
					// selection, replaces the model and selects the same row again.
					table.getSelectionModel().setSelectionInterval(deck.size()-1, deck.size()-1);
					saved = false;
					update();
				}
			}
		});

		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Card card = getSelectedCard();
				if (card != null) {
					// The deck removes by Card, not by row index. update() then moves the
					// selection up one row if it now points past the end.
					deck.remove(card);
					saved = false;
					update();
				}
			}
		});

		up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selected = table.getSelectedRow();

				// Row 0 cannot move up. After the swap, the moved entry stays selected.
				if (selected > 0) {
					deck.swap(selected, selected-1);
					table.getSelectionModel().setSelectionInterval(selected-1, selected-1);
					saved = false;
					update();
				}
			}
		});

		down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selected = table.getSelectedRow();

				// The last row cannot move down.
				if (selected < deck.size()-1) {
					deck.swap(selected, selected+1);
					table.getSelectionModel().setSelectionInterval(selected+1, selected+1);
					saved = false;
					update();
				}
			}
		});

		create.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!saved) {
					// YES saves first through the save button, which may open the save-as dialog.
					// CANCEL aborts. NO, or closing the dialog, continues without saving.
					switch(JOptionPane.showConfirmDialog(window, "Salvar Deck atual antes de criar um novo?")) {
						case JOptionPane.YES_OPTION : {
							save.doClick();
							break;
						}
						case JOptionPane.CANCEL_OPTION : {
							return;
						}
					}
				}

				String name = JOptionPane.showInputDialog(window, "Nome do Deck");

				// Cancelling the name dialog returns null and leaves the current deck untouched.
				// Otherwise the deck is emptied and starts editable, saved and without a file, so
				// its first save asks for a path.
				if (name != null) {
					deck.clear();
					editing = true;
					saved = true;
					filename = "";
					deck.setName(name);
					update();
				}
			}
		});

		load.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!saved) {
					switch(JOptionPane.showConfirmDialog(window, "Salvar Deck atual antes de criar um novo?")) {
						case JOptionPane.YES_OPTION : {
							save.doClick();
							break;
						}
						case JOptionPane.CANCEL_OPTION : {
							return;
						}
					}
				}

				if (fileChooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {					
					filename = fileChooser.getSelectedFile().getPath();

					// editing and saved are set only when load returns without an IOException. On
					// an error a message is shown, and update() still refreshes the view.
					try {
						deck.load(new FileInputStream(new File(filename)));
						editing = true;
						saved = true;
					} catch (IOException e2) {
						JOptionPane.showMessageDialog(window, "Erro carregando Deck", "Erro", JOptionPane.ERROR_MESSAGE);
					}
					update();
				}
			}
		});

		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no filename yet, the save-as handler runs instead. It sets filename and
				// clicks save again, and on that second pass this handler writes the file.
				if (filename.length() == 0) {
					saveAs.doClick();
				} else {
					try {
						deck.store(new FileOutputStream(new File(filename)));
						saved = true;
					} catch (IOException e2) {
						JOptionPane.showMessageDialog(window, "Erro salvando Deck", "Erro", JOptionPane.ERROR_MESSAGE);
					}
					update();
				}
			}
		});

		saveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (fileChooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					filename = fileChooser.getSelectedFile().getPath();
					// Appends ".deck" when the chosen path does not already end with it in any
					// letter case. For example, "mydeck" becomes "mydeck.deck".
					String str = filename.substring(filename.length()-5);
					if (!str.toLowerCase().equals(".deck")) {
						filename += ".deck";
					}
					save.doClick();
				}
			}
		});
	}

	private Card getSelectedCard() {
		Card card = null;
		try {
			// Uses the lowest selected index from the selection model. If deck.get throws
			// ArrayIndexOutOfBoundsException for that index, null is returned.
			card = deck.get(table.getSelectionModel().getMinSelectionIndex()).card;
		} catch (ArrayIndexOutOfBoundsException ex) {}
		return card;
	}

	private void update() {
		// The row is read before the model is replaced, so it can be selected again afterwards.
		int selected = table.getSelectedRow();

		table.setModel(new DeckTableModel(deck));

		// After the last row is removed, the old index equals the new size and moves up one. For
		// example, with 3 rows and row 2 selected, removing that row leaves 2 rows with row 1
		// selected.
		if (selected >= deck.size())
			selected--;
		if (selected >= 0)
			table.getSelectionModel().setSelectionInterval(selected, selected);

		// Widths are set after setModel because a new model makes the table recreate its columns,
		// which drops earlier widths.
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(1).setPreferredWidth(200);
		table.getColumnModel().getColumn(2).setPreferredWidth(200);
		table.getColumnModel().getColumn(3).setPreferredWidth(100);

		updateButtons();
	}

	private void updateButtons() {
		int selected = table.getSelectedRow();

		add.setEnabled(editing);
		// remove needs only a non-empty deck. up and down depend on the selected row, where -1
		// means no row is selected.
		remove.setEnabled(deck.size() > 0);
		up.setEnabled(selected > 0);
		down.setEnabled(selected < deck.size()-1 && selected >= 0);
		save.setEnabled(editing);
		saveAs.setEnabled(editing);

		name.setText("Deck: " + deck.getName() + (saved?"":" (*)"));
		// The total comes from the deck itself, while the table shows one row per entry with that
		// entry's own count in column 0.
		numberOfCards.setText("Total de Cartas: " + String.valueOf(deck.numberOfCards()));
	}

	private void buildGUI() {
		add(buildMainDeck());

		// The 300-pixel strut keeps empty space on the east side of the panel.
		add(Box.createHorizontalStrut(300), BorderLayout.EAST);
	}

	private JPanel buildMainDeck() {
		JPanel panel = new JPanel(new BorderLayout());

		Box box = new Box(BoxLayout.X_AXIS);
		box.add(add);
		box.add(Box.createHorizontalStrut(5));
		box.add(remove);
		box.add(Box.createHorizontalStrut(20));
		box.add(name);
		box.add(Box.createHorizontalGlue());
		box.add(numberOfCards);
		box.add(Box.createHorizontalStrut(20));

		panel.add(box, BorderLayout.NORTH);

		box = new Box(BoxLayout.X_AXIS);

		box.add(create);
		box.add(Box.createHorizontalStrut(5));
		box.add(load);
		box.add(Box.createHorizontalStrut(5));
		box.add(save);
		box.add(Box.createHorizontalStrut(2));
		box.add(saveAs);
		box.add(Box.createHorizontalStrut(5));
		box.add(Box.createHorizontalGlue());

		panel.add(box, BorderLayout.SOUTH);

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Cells of class Cost, as reported by DeckTableModel for column 3, use CostRenderer.
		table.setDefaultRenderer(Cost.class, new CostRenderer());
		panel.add(new JScrollPane(table));

		JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.add(panel);

		// A 25 by 25 maximum stops the Y-axis box from stretching the arrow buttons. The glue
		// above and below centres them vertically.
		up.setMaximumSize(new Dimension(25,25));
		down.setMaximumSize(new Dimension(25,25));
		Box box2 = new Box(BoxLayout.Y_AXIS);
		box2.add(Box.createVerticalGlue());
		box2.add(up);
		box2.add(Box.createVerticalStrut(5));
		box2.add(down);
		box2.add(Box.createVerticalGlue());
		wrapper.add(box2, BorderLayout.EAST);

		return wrapper;		
	}
}
