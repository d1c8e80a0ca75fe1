/*
 * Two-point segment offset by the given center; drawing the two-point polygon strokes the single
 * line.
 */
import java.awt.Polygon;

public class FCCLigne extends FCC
{
	public FCCLigne(int center_x,int center_y,int x1,int y1,int x2,int y2)
	{
		super(center_x,center_y);
		pb.addPoint(center_x+x1,center_y+y1);
		pb.addPoint(center_x+x2,center_y+y2);
		pscreen=new Polygon(pb.xpoints,pb.ypoints,pb.npoints);
	}
}
