import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * The visitor's cookie, kept by the game's site at "cookie" under the applet's code base: load
 * reads it, save posts it back, both as properties text.
 */
public class Cookies extends Properties {

	public void load(Applet applet) throws IOException {
		InputStream in = new URL(applet.getCodeBase(),"cookie").openStream();
		try {
			// Properties.load adds to entries already held; a key in the text replaces the old
			// value.
			load(in);
		} finally {
			in.close();
		}
	}

	public void save(Applet applet) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(applet.getCodeBase(),"cookie").openConnection();
		// setDoOutput makes the request a POST of the properties text.
		con.setDoOutput(true);
		OutputStream out = con.getOutputStream();
		store(out,null);
		out.close();
		// Asking for the response code completes the POST; any answer but 200 counts as not saved.
		if (con.getResponseCode()!=HttpURLConnection.HTTP_OK)
			throw new IOException("cookie not saved: "+con.getResponseCode());
	}
}
