/*
 * Builds a map from the classpath resource "nomeport.txt", in which each line holds two
 * double-quoted fields separated by a semicolon. The overridden get hands each entry out once and
 * then removes it. main writes the loaded pairs to nomes.txt in the same quoted form.
 */
package rennetor.gmdb.util;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.HashMap;

public class BrNames extends HashMap {
  public BrNames() {
    ClassLoader cl = ClassLoader.getSystemClassLoader();
    URL url = cl.getResource("nomeport.txt");
    String s;
    int i;
    LineNumberReader in = null;
    try {
      in = new LineNumberReader(
          new InputStreamReader(new BufferedInputStream(url.openStream())));
      // Each line must contain a semicolon, and each field must be wrapped in one character on
      // both sides.
      while (in.ready()) {
        s = in.readLine();
        i = s.indexOf(";");
        String eng = s.substring(0, i);
        String port = s.substring(i+1);
        // Drops the quote characters, then trailing spaces; for example "abc  ";"xyz" is stored as
        // abc mapped to xyz.
        eng = eng.substring(1, eng.length()-1);
        while (eng.charAt(eng.length()-1) == ' ')
          eng = eng.substring(0, eng.length()-1);
        port = port.substring(1, port.length()-1);
        while (port.charAt(port.length()-1) == ' ')
          port = port.substring(0, port.length()-1);
        // A repeated key keeps the value from its last line.
        put(eng, port);
      }
      in.close();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      System.exit(1);
    }
  }

  /**
   * Returns the value and removes the key, so a second call with the same name returns null, as
   * does a name that was never loaded.
   */
  public String get(String s) {
    String result = (String) super.get(s);
    super.remove(s);
    return result;
  }


  public static void main(String[] args) {
    HashMap hm = new BrNames();
    PrintWriter pw = null;
    try {
      pw = new PrintWriter(new BufferedWriter(new FileWriter("nomes.txt")));
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      System.exit(1);
    }
    for (Object key:hm.keySet())
      pw.println("\"" + key + "\";\"" + hm.get(key) + "\"");
    pw.close();
  }
}
