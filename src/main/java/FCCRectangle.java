/*
 * Rectangle centred on the given point, with corners listed clockwise from the top-left; halves
 * are truncated, so w 33 puts corners at -16 and 16.
 */
import java.awt.Polygon;

public class FCCRectangle extends FCC
{
	public FCCRectangle(int center_x,int center_y,int w,int h)
	{
		this(center_x,center_y,w,h,false);
	}
	public FCCRectangle(int center_x,int center_y,int w,int h,boolean fill)
	{
		super(center_x,center_y,fill);
		pb.addPoint(center_x-w/2,center_y-h/2);
		pb.addPoint(center_x+w/2,center_y-h/2);
		pb.addPoint(center_x+w/2,center_y+h/2);
		pb.addPoint(center_x-w/2,center_y+h/2);
		pscreen=new Polygon(pb.xpoints,pb.ypoints,pb.npoints);
	}
}
