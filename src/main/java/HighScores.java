import java.applet.Applet;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The game's site keeps the high-score table at "highscores" under the applet's code base.
 */
public class HighScores {
	private Applet applet;

	public HighScores(Applet applet) {
		this.applet = applet;
	}

	/**
	 * Posts a new best score and its level, and prints the table that the site answers. Runs on
	 * the game thread: a failure is reported, never thrown.
	 */
	public void updateBest(int score,int level) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(applet.getCodeBase(),"highscores").openConnection();
			con.setDoOutput(true);
			OutputStream out = con.getOutputStream();
			// Form-encoded body; both values are ints, so their digits and minus need no escaping.
			out.write(("score="+score+"&level="+level).getBytes("US-ASCII"));
			out.close();
			// Getting the input stream completes the POST; an HTTP error status throws here.
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(),"UTF-8"));
			System.out.println("High scores:");
			for (String s = in.readLine(); s!=null; s = in.readLine()) System.out.println(s);
			in.close();
		} catch (Exception e) {
			System.out.println("High score not sent: "+e);
		}
	}
}
