/*
 * Runs a fixed-rate game loop on its own thread over an AWT canvas, with double buffering. setPlay
 * starts the thread once and gives each play session a fresh id. run calls onTip each frame, asks
 * for a repaint only when the last one has finished, then sleeps out the rest of the frame. paint
 * creates the offscreen image, and update draws a frame into it through drawOff before copying it
 * to the screen. Key events queue in a vector and are read oldest first.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * GameCanvas
 *
 */

public class GameCanvas3 extends Canvas implements Runnable {

	/**
	 * gameThread Management
	 */
    Graphics gOff = null,gScreen=null;
	Image imgOff = null;
	protected Thread t = null;
	/**
	 * Target frame period in milliseconds, used by run to work out how long to sleep.
	 */
	protected int wait = 25;
	Dimension last = null;

	/**
	 * Game listener for behavior of Canva
	 */

	 protected GameListener gl = null;
	 
	 /**
	  * Key Mangement
	  */
	 
	 protected Vector keys;
	 
	boolean painted;
	public boolean play = false;
	public int idle;
	private int playCount = 0;
	private int playId = -1;
	
	/**
	 * Timer Management
	 */
    long startTime;
    long endTime;
    long sleepTime = 0;
    int paintCount=0;
    int skipCount=0;
    private int currentPlayId;

	public void run() {
		
		System.out.println("GameHub GameThread 200501-1");
		
		// The outer loop lives until stopThread clears t; while paused (playId -1) it polls every
		// 300 ms.
		while (t != null) {
			if (playId == -1) {
				Thread.yield();
				try {Thread.sleep(300);} catch (Exception ex) {}
				continue;
			} 
			currentPlayId = playId;
			// Leaves when playId changes, either to -1 on pause or to a new id when play restarts,
			// then prints the paint and skip counts.
			while (currentPlayId==playId) {
			    startTime=System.currentTimeMillis();
			    // per-frame hook for subclasses
				onTip();
				idle++;
				try {
				    // painted is set by update, so a repaint is only requested once the previous
				    // one has been drawn; otherwise the frame is counted as skipped.
				    if (painted) {paintCount++;painted=false;repaint();}else{skipCount++;}
				    endTime=System.currentTimeMillis();
				    sleepTime=endTime-startTime;
				    // Example: with wait 25, a 3 ms frame sleeps 22; a 10 ms frame gives 15,
				    // raised to the 18 ms floor; a frame over 25 ms does not sleep.
				    sleepTime=wait-sleepTime;
					if (sleepTime>0) {
					    if(sleepTime<18) sleepTime=18;
						try {Thread.sleep(sleepTime);} catch (Exception ex) {}
					} 
				} catch (Exception e) {
					System.out.println("Game canvas thread error " + e);
					return;
				}
			}
			System.out.println("np="+paintCount+",nw="+skipCount);
		}
	}
    public GameCanvas3() {
		keys = new Vector(10);
		last = null;
		painted=true;
	}
	public void setGameListener(GameListener gl) {
		 this.gl=gl; 
	}
	
	public GameListener getGameListener() {
		return(gl);
	}
	
	public void stopThread() {
		playId=-1;
		t = null;
	}

	public synchronized void setWait(int w) {
		wait = w;
	}

	public synchronized void setPlay(boolean b) {
		if (play==b) return;
		play = b;
		if (play) {
			idle = 0;
			// playCount only grows, so each start gets an id distinct from the one a running inner
			// loop holds.
			playId = playCount++;

			if (t == null) {
				t = new Thread(this);
				t.start();
			}
			painted=true;
		} else {
			playId = -1;
		}
	}

	protected void onTip() {
	}

	public void paint(Graphics g) {
	    
		if (imgOff==null || last==null) {
		    last=getSize();
			imgOff = createImage(last.width, last.height);
			gOff = imgOff.getGraphics();
			gScreen=g;
		}
		update(g);
	}

	/**
	 * Overriding update skips AWT's default background clear; drawOff renders the frame into
	 * imgOff, which is then copied in one drawImage.
	 */
	public void update(Graphics g) {
		if (g==null || imgOff==null || last==null) return;
		drawOff();
		g.drawImage(imgOff, 0, 0, this);
		painted=true;
	}

	public void drawOff() {
	}
	
	/**
	 *
	 * Key Management
	 */
	
	protected void addKey(KeyEvent e){
	    keys.addElement(e);
	}
	
	/**
	 * Returns the oldest queued key, or null when none is queued or the read fails.
	 */
	protected KeyEvent getKey(){
	    try {
	        KeyEvent ke=null;
	        if(!keys.isEmpty()) {
		        ke=(KeyEvent) keys.elementAt(0);
			    keys.removeElementAt(0);
			}
			return(ke);
	    } catch(Exception e){
	       return(null);
	    }
	}
	
	public void flushKeys(){
	    keys.removeAllElements();
	}
}
