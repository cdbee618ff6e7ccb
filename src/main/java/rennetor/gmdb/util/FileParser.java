/*
 * Turns a plain-text card list into Card objects one nextCard call at a time, keeping a one-line
 * lookahead in line between calls. The first call skips everything up to the separator line of the
 * A section. Each card is then read as a name line, a data block, a rules-text block and an
 * optional info block. The number of leading spaces on each line decides which block it belongs
 * to. hasMoreCards stops once the reader has no more input or nextCard has seen the end marker.
 */
package rennetor.gmdb.util;

import rennetor.gmdb.card.Card;
import rennetor.gmdb.card.CardGenerator;
import rennetor.gmdb.card.CardUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class FileParser implements CardGenerator {
    protected LineNumberReader reader = null;

    protected boolean started = false;

    protected boolean finished = false;

    /**
     * Lookahead line: each nextCard call leaves it on the next card's name line, or null at end of
     * input.
     */
    protected String line = null;

    public FileParser(File file) {
        try {
            reader = new LineNumberReader(new BufferedReader(
                new FileReader(file)));
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public FileParser(InputStream is) {
        try {
            reader = new LineNumberReader(new BufferedReader(
                new InputStreamReader(is)));
        }
        catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    @Override
    public Card nextCard() {
        Card card = new Card();
        while (isWS(line))
            line = nextLine();
        // Runs only on the first call, so everything before the A-section separator is skipped.
        if (!started) {
            while (!line.equals("      -      -     *     -     *     - A -     *     -     *     -     -"))
                line = nextLine();
            started = true;
        }
        while (isWS(line))
            line = nextLine();
        CardUtil.setName2(card, line);
        StringBuffer isb = new StringBuffer();
        // The line after the name always opens the data block; following lines with more than two
        // leading spaces are continuations and are appended without a separator.
        isb.append(nextLine());
        line = nextLine();
        while (spaces(line) > 2) {
            isb.append(line);
            line = nextLine();
        }
        CardUtil.setData(card, isb.toString());
        // The line that ended the data block opens the rules text; its continuation lines are
        // joined with newlines.
        isb = new StringBuffer(line);
        line = nextLine();
        while (spaces(line) > 2) {
            isb.append('\n').append(line);
            line = nextLine();
        }
        CardUtil.setText2(card, isb.toString());
        isb = new StringBuffer();
        // Exactly two leading spaces start the info block. A later line with two spaces starts a
        // new paragraph, and a deeper line is joined with one space after its indent is removed.
        // For example, "  Note" followed by "    more" gives "  Note more".
        if (spaces(line) == 2) {
            isb.append(line);
            line = nextLine();
            int spaces = spaces(line);
            while (spaces >= 2) {
                if (spaces == 2)
                    isb.append("\n\n").append(line);
                else
                    isb.append(' ').append(line.substring(spaces));
                line = nextLine();
                spaces = spaces(line);
            }
        }
        CardUtil.setInfo2(card, isb.toString());
        // Skips blank and separator lines so line rests on the next card's name. Running out of
        // input or reaching the "Acknowledgments and Disclaimers" heading ends the list.
        while (line != null && isWS(line))
            line = nextLine();
        if (line == null || line.equals("Acknowledgments and Disclaimers"))
            finished = true;
        return card;
    }

    /**
     * Counts leading spaces, and a '+' in the first position also counts, so "+  X" gives 3. null
     * gives 0, which ends every continuation loop at end of input.
     */
    private static int spaces(String s) {
        if (s == null)
            return 0;
        int count = 0;
        while ((count < s.length())
            && ((s.charAt(count) == ' ') || ((count == 0) && (s.charAt(count) == '+'))))
            count++;
        return count;
    }

    private static boolean isWS(String s) {
        if (s == null || s.length() == 0)
            return true;
        // A separator is any line longer than 15 characters that begins with the 14-character dash
        // pattern.
        if ((s.length() > 15) && (s.substring(0, 14).equals("      -      -")))
            return true;
        return false;
    }

    private String nextLine() {
        try {
            return reader.readLine();
        }
        catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
        return "";
    }

    @Override
    public boolean hasMoreCards() {
        try {
            // Both checks are needed: ready() turns false at end of stream, while finished covers
            // trailing text after the end marker.
            return reader.ready() && !finished;
        }
        catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
        return false;
    }
}
