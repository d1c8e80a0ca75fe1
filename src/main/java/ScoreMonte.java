/*
 * Floating score text that fades from nearly opaque to half-transparent. Each think lowers count,
 * which picks the colour, and removes the sprite once count has fallen below zero. pasy -1 gives
 * an upward step of one pixel per move.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class ScoreMonte extends Sprite {
	BjwCanvas c;
	String s;
	private Font font=null;
	protected int count=30;
	protected Color colors[]=new Color[count+1];

	public  ScoreMonte(BjwCanvas c,int x,int y,int n,Color col){
		super("score"+c.idle);
		setPosition(x,y);
		setDimension(10,10);
		this.c = c;
		s=String.valueOf(n);
		pasy=-1;
		pasx=0;
		font = new Font("Arial", Font.BOLD,20);
		// With count 30, dalfa is 4, so alpha runs from 128 at index 0 to 248 at index 30; draw
		// starts from the high end.
		int dalfa=128/count;
		for(int i=0;i<=count;i++){
		    colors[i]=new Color(col.getRed(),col.getGreen(),col.getBlue(),128+i*dalfa);
		}
		setPosition(x-12,y);
	}
	
	public void think() {
	    // Tests the value before the decrement: from 0 it becomes -1, draw stops, and the next
	    // call removes the sprite.
	    if(count--<0){
	        c.removeSprite(getName());
	    }
	}
	
	public void draw(Graphics g) {
	    if(count<0) return;
	    	g.setColor(colors[count]);
	    	g.setFont(font);
	    	g.drawString(s,pos.x,pos.y);
   	}
}
