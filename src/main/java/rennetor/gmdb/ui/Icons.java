/*
 * Loads the program's images through the system class loader once, when the class is first used:
 * named symbol icons, frame images, and numbered icons img/0.gif to img/16.gif in ICON. It then
 * finds the directory that holds Card's jar or class directory and opens imagepack.jar there as
 * jr. forName fetches card pictures from jr and returns null when jr was never set. A missing
 * numbered image only leaves a null ICON slot, while the named icons and frames are built from
 * their URLs without a check.
 */
package rennetor.gmdb.ui;

import rennetor.gmdb.card.Card;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Icons {
    public static final URL URL_T = ClassLoader.getSystemClassLoader().getResource("img/t.gif");
    public static final URL URL_I = ClassLoader.getSystemClassLoader().getResource("img/i.gif");
    public static final URL URL_W = ClassLoader.getSystemClassLoader().getResource("img/w.gif");
    public static final URL URL_U = ClassLoader.getSystemClassLoader().getResource("img/u.gif");
    public static final URL URL_B = ClassLoader.getSystemClassLoader().getResource("img/b.gif");
    public static final URL URL_R = ClassLoader.getSystemClassLoader().getResource("img/r.gif");
    public static final URL URL_G = ClassLoader.getSystemClassLoader().getResource("img/g.gif");
    public static final URL URL_X = ClassLoader.getSystemClassLoader().getResource("img/x.gif");
    public static final URL URL_Y = ClassLoader.getSystemClassLoader().getResource("img/y.gif");
    public static final URL URL_Z = ClassLoader.getSystemClassLoader().getResource("img/z.gif");

    /**
     * These field initialisers run in textual order, before the static block below.
     */
    public static final URL URL_Z_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/z.jpg");
    public static final Icon Z_FRM = new ImageIcon(URL_Z_FRM);

    public static final URL URL_A_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/a.jpg");
    public static final Icon A_FRM = new ImageIcon(URL_A_FRM);

    public static final URL URL_W_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/w.jpg");
    public static final Icon W_FRM = new ImageIcon(URL_W_FRM);

    public static final URL URL_U_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/u.jpg");
    public static final Icon U_FRM = new ImageIcon(URL_U_FRM);

    public static final URL URL_B_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/b.jpg");
    public static final Icon B_FRM = new ImageIcon(URL_B_FRM);

    public static final URL URL_R_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/r.jpg");
    public static final Icon R_FRM = new ImageIcon(URL_R_FRM);

    public static final URL URL_G_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/g.jpg");
    public static final Icon G_FRM = new ImageIcon(URL_G_FRM);

    public static final URL URL_LZ_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/lz.jpg");
    public static final Icon LZ_FRM = new ImageIcon(URL_LZ_FRM);

    public static final URL URL_LW_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/lw.jpg");
    public static final Icon LW_FRM = new ImageIcon(URL_LW_FRM);

    public static final URL URL_LU_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/lu.jpg");
    public static final Icon LU_FRM = new ImageIcon(URL_LU_FRM);

    public static final URL URL_LB_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/lb.jpg");
    public static final Icon LB_FRM = new ImageIcon(URL_LB_FRM);

    public static final URL URL_LR_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/lr.jpg");
    public static final Icon LR_FRM = new ImageIcon(URL_LR_FRM);

    public static final URL URL_LG_FRM = ClassLoader.getSystemClassLoader().getResource("img/frames/lg.jpg");
    public static final Icon LG_FRM = new ImageIcon(URL_LG_FRM);

    /**
     * Slot n holds the resource img/n.gif, for n from 0 to 16. Its length also sizes ICON.
     */
    public static final URL URL[] = new URL[17];
    public static final Icon T;
    public static final Icon I;
    public static final Icon W;
    public static final Icon U;
    public static final Icon B;
    public static final Icon R;
    public static final Icon G;
    public static final Icon X;
    public static final Icon Y;
    public static final Icon Z;
    /**
     * Uses the same indexes as URL. An entry is null where its resource was not found, so callers
     * must check for null.
     */
    public static final Icon[] ICON;

    static {
        // getResource returns null for a name it cannot find, which is why the ICON loop checks
        // each entry.
        for (int counter = 0; counter < URL.length; counter++) {
            URL[counter] = ClassLoader.getSystemClassLoader().getResource("img/" + counter + ".gif");
        }
        T = new ImageIcon(URL_T);
        I = new ImageIcon(URL_I);
        W = new ImageIcon(URL_W);
        U = new ImageIcon(URL_U);
        B = new ImageIcon(URL_B);
        R = new ImageIcon(URL_R);
        G = new ImageIcon(URL_G);
        X = new ImageIcon(URL_X);
        Y = new ImageIcon(URL_Y);
        Z = new ImageIcon(URL_Z);
        ICON = new Icon[URL.length];
        for (int i = 0; i < URL.length; i++) {
            if (URL[i] != null) {
                ICON[i] = new ImageIcon(URL[i]);
            }
        }
        // The pack is expected beside the jar, or one level above a class directory. Example:
        // "/dir/gmdb.jar" and "/dir/classes/" both have parent "/dir", giving
        // "/dir/imagepack.jar".
        try {
            File file = new File(getJarFileName());
            System.out.println("f antes = " + file);
            File parent = file.getParentFile();
            File f = new File(parent.getPath() + '/' + "imagepack.jar");
            System.out.println("f depois = " + f);
            // Catching IOException compiles only because this constructor declares it. When it
            // throws, jr stays null and forName returns null for every name.
            jr = new JarResources(f);
        } catch (IOException e) {
            System.out.println("Working without images");
        }
    }

    /**
     * The class holds only statics, so it is never instantiated.
     */
    private Icons() {

    }

    // Location of the jar (or class directory) that holds the Card class.
    private static String getJarFileName() {
        StringBuffer className = new StringBuffer(Card.class.getName());
        // Turns the class name into a resource path: rennetor.gmdb.card.Card becomes
        // rennetor/gmdb/card/Card.class.
        for (int i = 0; i < className.length(); i++) {
            if (className.charAt(i) == '.') {
            	className.setCharAt(i, '/');
            }
        }
        className.append(".class");
        String name = className.toString();
        System.out.println("className = " + name);
        // Resolves through the system class loader, so the URL shows where Card was actually
        // loaded from.
        java.net.URL urlJar = ClassLoader.getSystemResource(name);
        System.out.println("urlJar = " + urlJar);
        String path = urlJar.toString();
        // Directory form: "file:/dir/classes/rennetor/gmdb/card/Card.class" gives "/dir/classes/".
        // Jar form: "jar:file:/dir/gmdb.jar!/rennetor/..." gives "/dir/gmdb.jar".
        if (path.indexOf("jar:file:") == -1) {
            // Cutting name.length() off the end keeps the trailing slash of the directory.
            // URI.getPath decodes escapes such as %20 into spaces.
            return URI.create(path.substring("file:".length(), path.length() - name.length())).getPath();
        } else {
            return URI.create(path.substring("jar:file:".length(), path.indexOf("!/"))).getPath();
        }
    }

    /**
     * Asks jr for "cardpics/" + name. For example, "abc" looks up cardpics/abc. Returns null
     * whenever no image pack was opened.
     */
    public static Icon forName(String name) {
        if (jr != null) {
            return jr.getIcon("cardpics/" + name);
        } else {
            return null;
        }
    }

    /**
     * Keep this field without an initialiser. Static initialisers run in textual order, so "= null"
     * here would run after the static block above and erase what it assigned.
     */
    static JarResources jr;
}
