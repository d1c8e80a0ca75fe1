/*
 * Shows a text message as a canvas sprite that lives for count ticks: think() cycles its colour
 * while blinking, counts down, and at zero notifies every registered listener with idm, then
 * removes itself from the canvas by name. Font, size and final position are worked out on the
 * first draw, and again after each setMessage.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

public class SpriteMessage extends Sprite {
	protected SpriteCanvas3 c;
	protected String msg;
	protected Font f = null;
	protected int count;
	protected int idm;
	protected Color[] colors = {
			Color.darkGray,Color.gray,Color.lightGray,
			Color.white,Color.lightGray,Color.gray
	};
	
	private int colorIndex;
	private Vector listeners = new Vector();
	protected SpriteMessageListener l;
	protected Enumeration e;
	protected boolean blink = true;
	private Color currentColor = colors[0];
	
	public SpriteMessage(SpriteCanvas3 c) {
		// The name mixes the canvas idle counter with a random number, because think() later
		// removes the sprite by this name.
		super("msg"+c.idle+(Math.random()*10000));
		this.c = c;
	}

	public SpriteMessage(SpriteCanvas3 c,int count,String msg,int x,int y,int idm) {
		this(c,count,msg,x,y,idm,null);
	}
	public SpriteMessage(SpriteCanvas3 c,int count,String msg,int x,int y,int idm,SpriteMessageListener l) {
		this(c);
		setMessage(count,msg,x,y,idm);
		if (l!=null) addMessageListener(l);
	}
	/**
	 * Clearing f makes the next draw re-measure the text and re-place it. An x of -1 asks draw to
	 * centre the text horizontally.
	 */
	public void setMessage(int count,String msg,int x,int y,int idm) {
		this.msg = msg;
		this.count = count;
		this.idm = idm;
		f = null;
		setPosition(x,y);
		colorIndex = 0;
	}
	public void setColorFixe(Color c) {
		blink = false;
		currentColor = c;
	}
	public void setBlink(boolean b) {
		colorIndex = 0;
		blink = b;
	}
	public void think() {
		// The colour only advances when idle is even. The index wraps from 5 back to 0 over the
		// six colours.
		if (blink && c.idle%2==0) {
			colorIndex = (colorIndex+1)%colors.length;
			currentColor = colors[colorIndex];
		}
		// A count of 0 expires on the next think. A negative count is never decremented, so that
		// message never expires.
		if (count>0) count--;
		if (count==0) {
			notifyMessageListener();
			c.removeSprite(getName());
		}
	}
	public void addMessageListener(SpriteMessageListener l) {
		// A listener added twice is only notified once.
		if (listeners.indexOf(l)==-1) listeners.addElement(l);
	}
	public void removeMessageListener(SpriteMessageListener l) {
		if (listeners.indexOf(l)!=-1) listeners.removeElement(l);
	}
	public void notifyMessageListener() {
		e = listeners.elements();
		while (e.hasMoreElements()) {
			l = (SpriteMessageListener)e.nextElement();
			l.messageRemoved(this,idm);
		}
	}
	public void draw(Graphics g) {
		if (f==null) {
			if (pos.x==-1) f = new Font("Arial",Font.BOLD,24);
			else f = new Font("Arial",Font.PLAIN,12);
			g.setFont(f);
			FontMetrics ftm = c.gOff.getFontMetrics();
			setDimension(ftm.stringWidth(msg),ftm.getHeight());
			// Once it is centred, pos.x is no longer -1. Moving y up by half the text height
			// places the baseline so the text sits around the requested y.
			setPosition(pos.x==-1?(c.last.width-dim.width)/2:pos.x,pos.y-dim.height/2);
		}
		g.setColor(currentColor);
		g.setFont(f);
		g.drawString(msg,pos.x,pos.y);
	}
}
