import java.awt.Point;

/**
 * Segment from p1 to p2. calculCoefficients gives its bounding corners and tells whether it is
 * vertical (bind); otherwise its line is y = a*x + b. ptx and pty receive a crossing point.
 */
public class Segment {
	public Point p1 = new Point(), p2 = new Point();
	public Point pmin = new Point(), pmax = new Point();
	public boolean bind;
	public double a, b;
	public double ptx, pty;

	public void calculCoefficients() {
		pmin.setLocation(Math.min(p1.x,p2.x),Math.min(p1.y,p2.y));
		pmax.setLocation(Math.max(p1.x,p2.x),Math.max(p1.y,p2.y));
		bind = p1.x==p2.x;
		if (bind) return;
		// Cast first so the slope keeps its fraction: (0,0) to (3,1) gives a = 1/3, not 0.
		a = (double) (p2.y-p1.y)/(p2.x-p1.x);
		b = p1.y-a*p1.x;
	}
}
