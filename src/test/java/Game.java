import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Plays the host's part for the tests: it starts bjw in a window with the page's parameters, the
 * site stand-in as code base, and audio clips that write down what they are told. Once paused,
 * the game is ticked here as its thread would tick it.
 */
public class Game implements AppletStub, InvocationHandler {
	static final String[] BASE = {"01234012","23401234","40123401","12340123","34012340","01234012","23401234","40123401"};
	static final String[] A = {"01234012","23401234","40123401","12340123","34012340","01234012","23501234","55053401"};
	/** BASE with a super sphere at (3,3). */
	static final String[] SPHERE = {"01234012","23401234","40123401","123S0123","34012340","01234012","23401234","40123401"};
	/**
	 * One site for the whole run; its cookie and scores carry over between tests.
	 */
	static URL site;
	Map<String,String> params = new HashMap<>();
	List<String> sounds = new Vector<>();
	bjw a;
	BjwCanvas gc;
	Frame frame;

	static URL site() throws Exception {
		if (site==null) {
			// Port 0 lets the system pick a free port, closed again so the site can bind it.
			ServerSocket s = new ServerSocket(0);
			int port = s.getLocalPort();
			s.close();
			Site.main(new String[] {""+port});
			site = new URL("http://127.0.0.1:"+port+"/");
		}
		return site;
	}

	static String get(String name) throws Exception {
		try (InputStream in = new URL(site(),name).openStream()) {
			return new String(in.readAllBytes());
		}
	}

	Game(String... params) throws Exception {
		// Name and value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i<params.length; i += 2) this.params.put(params[i],params[i+1]);
		site();
		a = new bjw();
		a.setStub(this);
		a.init();
		gc = a.gc;
		a.setPreferredSize(new Dimension(352,364));
		frame = new Frame("bjw");
		frame.add(a);
		frame.pack();
		frame.setVisible(true);
		// Up to 200 × 25 ms = 5 s for the game's thread to start play.
		for (int i = 0; i<200 && !gc.play; i++) Thread.sleep(25);
		assertTrue("the game starts",gc.play);
	}

	void pause() throws Exception {
		gc.setPlay(false);
		// Gives the game's thread time to see play off before ticks come from here.
		Thread.sleep(150);
	}

	/** Pauses the game's thread, ticks until the level's message has gone, lays out the rows given. */
	void ready(String... rows) throws Exception {
		pause();
		until(BjwCanvas.PHASE_ATTEND);
		if (rows.length>0) board(rows);
	}

	void close() {
		gc.stopThread();
		frame.dispose();
	}

	void tick(int n) {
		for (int i = 0; i<n; i++) {
			gc.onTip();
			// Advanced by hand as well, since the thread no longer runs the ticks.
			gc.idle++;
		}
	}

	void until(int phase) {
		// At most 5000 ticks; then the assertion fails showing the phase reached.
		for (int i = 0; i<5000 && gc.phase!=phase; i++) tick(1);
		assertEquals(phase,gc.phase);
	}

	/** Lays out the board: a digit is a piece's type, S a super sphere, '.' a hole. */
	void board(String... rows) {
		for (int i = 0; i<64; i++) {
			// The old piece's sprite goes first, or the canvas would keep ticking and drawing it.
			if (gc.rect[i]!=null) gc.removeSprite(gc.rect[i].getName());
			// Row-major: index 11 is x = 3, y = 1.
			char c = rows[i/8].charAt(i%8);
			// c - '0' turns '5' into type 5.
			gc.rect[i] = c=='.' ? null : gc.getNewElement(i%8,i/8,c=='S' ? BjwElement.TYPE_SUPER_SPHERE : c-'0');
			if (gc.rect[i]!=null) gc.addSprite(gc.rect[i]);
		}
		tick(10);
	}

	void mouse(int id,int x,int y) {
		// dispatchEvent calls the canvas's listeners at once, so one tick then handles the event.
		gc.dispatchEvent(new MouseEvent(gc,id,0,0,x,y,1,false));
		tick(1);
	}

	void click(int tx,int ty) {
		// The centre of a 40-pixel tile: (2,7) is clicked at (100,300).
		mouse(MouseEvent.MOUSE_CLICKED,tx*40+20,ty*40+20);
	}

	void swap(int tx1,int ty1,int tx2,int ty2) {
		click(tx1,ty1);
		click(tx2,ty2);
	}

	BjwElement at(int tx,int ty) {
		return gc.getElementCase(tx,ty);
	}

	public boolean isActive() {return true;}
	public URL getDocumentBase() {return site;}
	public URL getCodeBase() {return site;}
	public String getParameter(String name) {return params.get(name);}
	public void appletResize(int width,int height) {}

	public AppletContext getAppletContext() {
		// Every call on this context goes to invoke, which handles it as getAudioClip.
		return (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),new Class[] {AppletContext.class},this);
	}

	/** The context's getAudioClip: a clip that writes down each call, e.g. "play a0.au". */
	public Object invoke(Object context,Method method,Object[] args) {
		// args[0] is the clip's URL.
		String url = args[0].toString();
		sounds.add("load "+url);
		String name = url.substring(url.lastIndexOf('/')+1);
		// Every call on the clip, play, loop or stop, is written down as its name and the file,
		// and returns null.
		return Proxy.newProxyInstance(getClass().getClassLoader(),new Class[] {AudioClip.class},(clip,call,none) -> {
			sounds.add(call.getName()+" "+name);
			return null;
		});
	}
}
