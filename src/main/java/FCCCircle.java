/*
 * Circle drawn straight from the piece center with radius r; its draw ignores the rotation angle
 * and the model polygon.
 */
import java.awt.Graphics;
import java.awt.Point;

public class FCCCircle extends FCC
{
	int r,d;
	public FCCCircle(int x,int y,int r, boolean fill)
	{
		super(x,y,fill);
		this.r=r;
		d=r*2;
	}	// constructor
	public void draw(Graphics g,Point center,int dir)
	{
		if (fill)
			g.fillOval(center.x-r,center.y-r,d,d);
		else
			g.drawOval(center.x-r,center.y-r,d,d);
	}	// draw
}
