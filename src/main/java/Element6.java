/*
 * Type 6 piece is a filled translucent white hexagon with an orange outline on the same vertices
 * and a smaller orange hexagon inside. The shapes are built once statically.
 */
import java.awt.Color;

public class Element6 extends BjwElement
{
	protected static FCC formes6[]=null;
	protected static Color cols6[][]=null;
	public Element6(BjwCanvas c,int x,int y)
	{
		super(c,6,x,y);
	}
	public int defineFormes()
	{
		int ecart=4;
		// r is 19 and r2 is 15, which sets the radii of the outer and inner hexagons.
		int r=(width-1-1)/2;
		int r2=r-ecart;
		FCCPolygone p1 = new FCCPolygone(0,0,true);
		FCCPolygone p2 = new FCCPolygone(0,0,false);
		FCCPolygone p3 = new FCCPolygone(0,0,false);
		if (formes6==null)
		{
			formes6=new FCC[3];
			cols6=new Color[3][];
			int ang=0;
			cols6[0]=declineNuances(255,255,255,160);
			cols6[1]=declineNuances(Color.orange.getRed(),Color.orange.getGreen(),Color.orange.getBlue(),255);
			cols6[2]=declineNuances(Color.orange.getRed(),Color.orange.getGreen(),Color.orange.getBlue(),255);
			// Six vertices, 60 degrees apart from angle 0, are truncated to int; p1 and p2 share
			// each vertex, and p3 takes the same direction at the smaller radius.
			for (int i=0;i<6;i++)
			{
				int x=(int)(r*SimpleMath2D.cosDeg(ang));
				int y=(int)(r*SimpleMath2D.sinDeg(ang));
				p1.addPoint(x,y);
				p2.addPoint(x,y);
				p3.addPoint((int)(r2*SimpleMath2D.cosDeg(ang)),(int)(r2*SimpleMath2D.sinDeg(ang)));
				ang+=60;
			}
			formes6[0]=p1;formes6[1]=p2;formes6[2]=p3;
		}
		formes=formes6;
		cols=cols6;
		// The opaque orange shade serves as the primary colour for the shine.
		colprim=cols6[2][NNUANCES-1];
		return 3;
	}	// defineFormes
}
