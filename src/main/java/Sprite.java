/*
 * Base class for on-screen objects, keeping an exact float position in x and y, its integer copy
 * in pos, and a collision rectangle p built from pos, dim and border. Movement is two-phase:
 * prepareMove computes next from pasx and pasy and moves p there, then move commits the step to x,
 * y and pos. Subclasses supply think for per-frame logic and draw for rendering.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Sprite Class
 * 
 */

public abstract class Sprite {
	private String name;
	public boolean opaque = true;
	public float x = 0,y = 0;
	public float basex = 0,basey = 0;
	public float pasx = 0, pasy = 0;
	public Point pos = new Point(0,0);
	public Point next =new Point(0,0); // next position (pos+depl)
	public int idle = 1;
	public Rectangle p=new Rectangle();
	boolean bmove;
	public int poids;  // poids de l'objet pour Intersection
	public Dimension dim = null;
	/**
	 * Inset in pixels on each side of p, which shrinks the collision box: border 2 on a 24-wide
	 * sprite gives width 20.
	 */
	public int border=0;

	public Sprite(String name) {
		this.name = name;
	}

	public void setPosition(int x,int y) {
		setPosition((float) x,(float) y);
	}
	
	/**
	 * p is refreshed only once dim exists, since updateRectangle reads its width and height.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		this.pos.setLocation((int) x, (int) y);
		this.next.setLocation((int) x, (int) y);
		if(dim!=null){
			updateRectangle(pos,dim);
		}
	}
	
	public void setDimension(Dimension dim) {
		this.dim=new Dimension(dim);
	}
	
	public void setDimension(int x, int y) {
		this.dim=new Dimension(x,y);
		updateRectangle(pos,dim);
	}
	
	public Dimension getDimension() {
		return(this.dim);
	}

	public void init() {}

	public String getName() {
		return name;
	}
	
	// Check for intersection with another sprite
	
	public boolean touch(Sprite s){
	    // Compares the rectangles as they stand, so between prepareMove and move it tests the
	    // intended positions.
	    return(p.intersects(s.p));
	}

	/**
	 * Leaves bmove false when there is no step, so a following move changes nothing.
	 */
	public void prepareMove(int w) {
		bmove=false;
		if(pasx==0 && pasy==0) return;
		next.setLocation((int)(x+pasx),(int)(y+pasy));
		updateRectangle(next,dim);
		bmove=true;
	}
		
	public void move() {
		if(bmove){
			x+=pasx;
			y+=pasy;
			pos.setLocation(next);
			updateRectangle(pos,dim);
		}
	}
	
	public void updateRectangle(Point pt,Dimension d){
		this.p.setBounds(pt.x+border,next.y+border,d.width-2*border,d.height-2*border);
	}

	public abstract void think();

	public abstract void draw(Graphics g);

	public String toString(){
		return(name+", "+pos+", "+dim);
	}
}
