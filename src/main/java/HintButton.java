/*
 * Draws a round hint button with a "?" in the bottom-right corner, and makes its glow pulse. think
 * moves a colour index back and forth over forty white shades of falling opacity, but only while
 * the canvas is in PHASE_ATTEND. draw paints a green disc, an outline and a shadowed question mark
 * in the current shade.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class HintButton extends Sprite {
	BjwCanvas c;
	public static final int DWIDTH=24;
	private int colorIndex;
	private int colorStep;
	private int textX,textY;
	private Color glowColors[]=new Color[40];
	private Color fillColor=new Color(16,255,16);
	private Font font=null;

	public  HintButton(BjwCanvas c) {
		super("HintButton");
		setDimension(DWIDTH,DWIDTH);
		this.c = c;
		colorIndex=0;
		colorStep=1;
		// Two pixels in from the right and bottom edges of the size held in c.last, which must
		// already be set.
		setPosition(c.last.width-2-DWIDTH,c.last.height-dim.height-2);
		for(int i=0;i<40;i++){
		    // Alpha runs from 240 at index 0 down to 84 at index 39.
		    this.glowColors[i]=new Color(255,255,255,240-i*4);
		}
	}

	public void think() {
		if (c.phase!=BjwCanvas.PHASE_ATTEND) return;
		// Reverses at either end, so the index bounces 0, 1 … 39, 38 … 0 and gives a pulse.
		if ((colorIndex==0 && colorStep<0) || (colorIndex==39 && colorStep>0)) colorStep=-colorStep;
		colorIndex+=colorStep;
	}
	
	public boolean contains(int x, int y){
	    return(p.contains(x,y));
	}
	
	public void draw(Graphics g) {
	    if (font==null){
	        // Font and text offsets are computed on the first draw; with DWIDTH 24 the font is 14
	        // points and the baseline sits 19 pixels down.
	        font = new Font("Arial", Font.PLAIN,dim.height-10);
	        // Metrics come from the button's own font, which draw sets below, so the "?" is
	        // centred in the circle whatever font another sprite left on the graphics.
	        FontMetrics fm=g.getFontMetrics(font);
	        textX=(dim.width-fm.stringWidth("?"))/2;
	        textY=(dim.height-font.getSize())/2+font.getSize();	        
	    }
		g.setColor(fillColor);
		g.fillOval(pos.x,pos.y,dim.width,dim.height);
		g.setColor(glowColors[colorIndex]);
		g.drawOval(pos.x,pos.y,dim.width,dim.height);
		g.setColor(Color.yellow);
		g.setFont(font);
		// A yellow copy one pixel down and right acts as a shadow under the glowing one drawn
		// next.
		g.drawString("?",pos.x+textX+1,pos.y+textY+1);
		g.setColor(this.glowColors[colorIndex]);
		g.drawString("?",pos.x+textX,pos.y+textY);

	}
}
