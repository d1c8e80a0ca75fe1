/*
 * Draws a spinning board element whose direction turns 2 degrees each think. Exploding only queues
 * it on the canvas for suppression. Once ExplosionInit runs, a 16-step countdown draws white lines
 * from its centre to each element in the canvas's tosupp list, and the sphere calls disparait when
 * the countdown runs out.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class SuperSphere extends BjwElement {

	public static Point ptournes[] = {
		new Point(-2,-2),new Point(0,-2),new Point(2,-2),
		new Point(-2,0),new Point(2,0),
		new Point(-2,2),new Point(0,2),new Point(2,2)
	};

	int itourne,is;
	int isupp;
	BjwElement elems;
	private boolean exploding = false;	// dans explosion
	
	public SuperSphere(BjwCanvas c,int x,int y) {
		super(c,TYPE_SUPER_SPHERE,x,y);
		itourne = 16;
	}
	public void think() {
		super.think();
		// The value wraps past 360 only: for example 359+2=361 becomes 1, while 358+2 stays at
		// 360.
		if ((dir+=2)>360) dir-=360;
		// The post-decrement tests the old value. Starting from 16, the sphere disappears on the
		// 17th think and itourne is left at -1.
		if ((exploding)&&(itourne--<=0)) {
			exploding = false;
			disparait();
		}
	}
	/**
	 * Builds eight shapes on a shared origin, sized from dim.width minus 4. These are a rectangle
	 * and a losange with the true flag, the same pair without it, then four lines. Each cols entry
	 * colours the forme at the same index.
	 */
	protected int defineFormes() {
		int dimnet = dim.width - 4;
		int dimnet4 = dimnet/4;
		formes = new FCC[8];
		cols = new Color[8][];
		formes[0] = new FCCRectangle(0,0,dimnet-4,dimnet-4,true);
		formes[1] = new FCCLosange(0,0,dimnet+4,dimnet+4,true);
		cols[0] = declineNuances(240,240,240,240);
		cols[1] = declineNuances(240,240,240,240);
		formes[2] = new FCCRectangle(0,0,dimnet-4,dimnet-4);
		formes[3] = new FCCLosange(0,0,dimnet+4,dimnet+4);
		cols[2] = declineNuances(255,255,255,255);
		cols[3] = declineNuances(255,255,255,255);
		formes[4] = new FCCLigne(0,0,0,dimnet4,0,-dimnet4/2);
		cols[4] = declineNuances(255,255,255,255);
		formes[5] = new FCCLigne(0,0,-dimnet4/2,0,dimnet4,0);
		cols[5] = declineNuances(255,240,255,255);
		formes[6] = new FCCLigne(0,0,-dimnet4,dimnet4,dimnet4/2,-dimnet4/2);
		cols[6] = declineNuances(255,240,240,255);
		formes[7] = new FCCLigne(0,0,-dimnet4,-dimnet4,dimnet4/2,dimnet4/2);
		cols[7] = declineNuances(240,240,255,255);
		return 8;
	}
	// methode surchargees
	public void explode() {
		// A sphere that is already vanishing is not queued again.
		if (phase==DISPARAIT) return;
		c.addToSuppress(this);
	}
	public void detruitAutres() {
	}
	public void ExplosionInit() {
		exploding = true;
		itourne = 16;
	}	
	public boolean ExplosionFinished() {
		// True only while itourne is exactly 0, which is the think between the 16th decrement and
		// the disappearance.
		return (itourne==0);
	}

	public void draw(Graphics g) {
		super.draw(g);
		if (exploding) {	// dans explosion
			g.setColor(Color.white);
			for (isupp=0;isupp<c.ntosupp;isupp++) 
	    		g.drawLine(center.x,center.y,
		    				   c.tosupp[isupp].center.x + ptournes[itourne%8].x,
	    					   c.tosupp[isupp].center.y + ptournes[itourne%8].y);
		}
	}

}
