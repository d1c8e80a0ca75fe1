/*
 * Base drawable shape whose model polygon pb holds vertices relative to a piece center.
 * getScreenPolygon rotates pb by an angle and translates it into pscreen, caching the result until
 * the center or angle changes. Subclasses fill pb in their constructors and may preallocate
 * pscreen, and draw fills or strokes the cached polygon.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public abstract class FCC
{
	private Point center;
	Point last_center=null;int last_angle;
	protected int ip;
	public Polygon pb=null;
	protected Polygon pscreen=null;
	boolean fill;
	public FCC(int x, int y, boolean fill) {pb=new Polygon();center=new Point(x,y);this.fill=fill;}
	public FCC(int x, int y) {this(x,y,false);}
	public Polygon getScreenPolygon(Point center,int dir)
	{
		// Reuses the last result when both center and angle are unchanged.
		if (last_center!=null &&
				center.x==last_center.x &&
				center.y==last_center.y &&
				last_angle==dir)
			return pscreen;
		// Created on first use from pb, so every vertex of an FCCPolygone must be added before it
		// is first drawn.
		if (pscreen==null) pscreen=new Polygon(pb.xpoints,pb.ypoints,pb.npoints);
		for (ip=0;ip<pb.npoints;ip++)
		{
			// Standard rotation followed by translation, e.g. model point (20,0) at dir 90 with
			// center (100,100) lands at (100,120).
			pscreen.xpoints[ip]=(int)(pb.xpoints[ip]*SimpleMath2D.cosDeg(dir)-pb.ypoints[ip]*SimpleMath2D.sinDeg(dir))+center.x;
			pscreen.ypoints[ip]=(int)(pb.xpoints[ip]*SimpleMath2D.sinDeg(dir)+pb.ypoints[ip]*SimpleMath2D.cosDeg(dir))+center.y;
		}
		if (last_center==null) last_center=new Point();
		last_center.x=center.x;last_center.y=center.y;last_angle=dir;
		return pscreen;
	}	// getScreenPolygon
	public void draw(Graphics g,Point center,int dir)
	{
		if (last_center==null ||
				last_center.x!=center.x ||
				last_center.y!=center.y ||
				last_angle!=dir)
			getScreenPolygon(center,dir);
		if (fill)
			g.fillPolygon(pscreen);
		else
			g.drawPolygon(pscreen);
	}	// draw
	public Point getCenter() {return center;}
	
	public boolean intersect(Rectangle r)
	{
		// Returns false until a screen polygon exists.
		return (pscreen!=null && pscreen.intersects(r.x,r.y,r.width,r.height));
	}	// intersect
	public String toString()
	{
		if (pscreen==null) return "pscreen nul";
		String s="";
		for (int i=0;i<pscreen.npoints;i++)
		{
			if (s.length()>0) s+=", ";
			s+="("+pscreen.xpoints[i]+","+pscreen.ypoints[i]+")";
		}
		return s;
	}	// toString
}
