/*
 * Diamond with vertices at the top, right, bottom and left of the given center, e.g. w=h=40 at the
 * origin gives (0,-20), (20,0), (0,20), (-20,0).
 */
import java.awt.Polygon;

public class FCCLosange extends FCC
{
	public FCCLosange(int center_x,int center_y,int w,int h)
	{
		this(center_x,center_y,w,h,false);
	}
	public FCCLosange(int center_x,int center_y,int w,int h,boolean fill)
	{
		super(center_x,center_y,fill);
		pb.addPoint(center_x,center_y-h/2);
		pb.addPoint(center_x+w/2,center_y);
		pb.addPoint(center_x,center_y+h/2);
		pb.addPoint(center_x-w/2,center_y);
		pscreen=new Polygon(pb.xpoints,pb.ypoints,pb.npoints);
	}
}
