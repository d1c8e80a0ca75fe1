import java.awt.Color;
import java.awt.Graphics;

public class LineUpTimer extends Sprite {
	BjwCanvas c;
	int wtimer,ticks,mintime=200,index,y1,y2;
	public static final int LUT_WIDTH=10;
	protected Color tcols[]=new Color[LUT_WIDTH];

	public  LineUpTimer(BjwCanvas c,int x,int wtimer){
		super("LineUpTimer");
		this.c = c;
		this.wtimer=wtimer;
		ticks=0;
		setDimension(LUT_WIDTH,wtimer);
		setPosition(x,2);
		for(int i=0;i<dim.width;i++){
		    tcols[i]=new Color(0,255-i*10,0);
		}
		defineLinesBorder();
	}
	
	public void think() {
		if (c.phase!=BjwCanvas.PHASE_ATTEND) return;
		// The timer advances one pixel every 12 frames; when ticks reach wtimer (or pass it, acc()
		// having lowered wtimer) the lineup is signalled and the bar refills.
		if ((c.idle%12)!=0) return;
        ticks++;
        defineLinesBorder();
        if (ticks>=wtimer){
            ticks=0;
            c.signalLineUp();
        }
	}
	
	protected void defineLinesBorder(){
	    // The bar is drawn from pos.y+ticks down, so it shrinks from the top as time passes.
	    y1=pos.y+ticks;
	    y2=pos.y+dim.height;
	}
	
	public void acc() {
	    // Each call shortens the period by 5 ticks, never below mintime.
	    if (wtimer>mintime) wtimer-=5;
	}

	public void draw(Graphics g) {
	    for(index=0;index<dim.width;index++){
		    g.setColor(tcols[index]);
	        g.drawLine(pos.x+index,y1,pos.x+index,y2);
	    }
	}
}
