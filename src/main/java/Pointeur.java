/*
 * Marker drawn over a chosen bead: two concentric circles and two 18-point star outlines, white
 * over yellow, all turned about the bead's centre. think advances the rotation by 2 degrees each
 * call, wrapping after 360. draw paints the four shapes in order, each in its own colour.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Pointeur extends Sprite {
	BjwCanvas c;
	protected FCC formes[];
	protected Color cols[];
	protected int dir=0;
	private int index,count;
	Point center;
	
	public Pointeur(BjwCanvas c,BjwElement e) {

		super("pointeur");
		this.c=c;
		setPosition(e.pos.x,e.pos.y);
		setDimension(BjwElement.width,BjwElement.height);
		// A new Point copy, so the marker keeps its place if the bead's centre object is later
		// changed.
		this.center = new Point(e.center);
		count=4;

		int r=dim.width/2;
		formes=new FCC[count];
		cols=new Color[count];		
		formes[0]=new FCCCircle(0,0,r,false);	
		formes[1]=new FCCCircle(0,0,r-1,false);
		cols[0]=Color.white;
		cols[1]=Color.yellow;	

        FCCPolygone p=new FCCPolygone(0,0,false);
        FCCPolygone q=new FCCPolygone(0,0,false);
        int ri;
        int anglev=0;
        
        // Eighteen points 20 degrees apart close the full turn, alternating between the outer
        // radius and six pixels less to form the spikes; q repeats p one pixel smaller.
        for(int i=0;i<18;i++){
            ri=(i%2==0) ? dim.width/2 : dim.width/2-6;
            p.addPoint((int) (ri*SimpleMath2D.cosDeg(anglev)),(int) (ri*SimpleMath2D.sinDeg(anglev)));
            ri--;
            q.addPoint((int) (ri*SimpleMath2D.cosDeg(anglev)),(int) (ri*SimpleMath2D.sinDeg(anglev)));
            anglev+=20;
        }
        formes[2]=p;
        formes[3]=q;
        cols[2]=Color.white;
        cols[3]=Color.yellow;
	}
	
	public void think() {
	    dir+=2;
	    if (dir>360){
	        dir-=360;
	    }
	}
	
	public void draw(Graphics g) {
	    for(index=0;index<count;index++){
	        g.setColor(cols[index]);
	        formes[index].draw(g,center,dir);
	    }
	}
}
