import java.applet.Applet;
import java.applet.AudioClip;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Sound clips by name, each loaded from sounds/NAME.au under the applet's code base. A name that
 * was not loaded plays nothing.
 */
public class SoundProvider {
	private Applet applet;
	/**
	 * Name to AudioClip; a second addSound with the same name replaces the clip.
	 */
	private Hashtable clips = new Hashtable();
	private AudioClip back = null;

	public SoundProvider(Applet applet) {
		this.applet = applet;
	}

	public void addSound(String name) {
		AudioClip clip = applet.getAudioClip(applet.getCodeBase(),"sounds/"+name+".au");
		// A clip that failed to load is left out, so play skips its name.
		if (clip!=null) clips.put(name,clip);
	}

	public void play(String name) {
		AudioClip clip = (AudioClip) clips.get(name);
		if (clip==null) return;
		back = clip;
		clip.play();
	}

	public void stop() {
		Enumeration e = clips.elements();
		while (e.hasMoreElements()) ((AudioClip) e.nextElement()).stop();
	}

	/**
	 * Stops the clip that play started last.
	 */
	public void stopBack() {
		if (back!=null) back.stop();
	}
}
