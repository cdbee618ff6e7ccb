/*
 * Opens a zip archive once and reads named entries from it, as raw bytes or decoded into a Swing
 * icon. getIcon builds on getResource, and both return null rather than throwing when an entry is
 * absent or unreadable.
 */
package rennetor.gmdb.ui;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JarResources
{
	ZipFile zipFile;

	public JarResources( File arquivo )
		throws IOException
	{
		zipFile = new ZipFile( arquivo );
	}

	public byte[] getResource(String name) {
		byte[] buf = null;
		try {
			ZipEntry entry = zipFile.getEntry(name);
			if ( entry != null ) {
				FilterInputStream in =
				  new BufferedInputStream( zipFile.getInputStream( entry ) );
				// The buffer length comes from the entry's recorded uncompressed size.
				buf = new byte[(int)entry.getSize()];
				in.read( buf );
				in.close();
			}
		}
		catch (IOException e) { buf = null; }
		return buf;
	}

	public Icon getIcon( String name )
	{
		byte[] data = getResource( name );

		try
		{
			// Decoding errors from ImageIcon are swallowed, so bad image data also yields null.
			if ( data != null ) return new ImageIcon( data );
		}
		catch ( Exception e ) {}

		return null;
	}
}
