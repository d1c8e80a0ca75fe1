/*
 * Type 1 piece is a white square and diamond joined by a cyan star outline; its shapes are built
 * on the first call and shared statically.
 */
import java.awt.Color;

public class Element1 extends BjwElement
{
	protected static FCC formes1[]=null;
	protected static Color cols1[][]=null;
	public Element1(BjwCanvas c,int x,int y)
	{
		super(c,1,x,y);
	}
	public int defineFormes()
	{
		int w=dim.width-4;
		if (formes1==null)
		{
			formes1=new FCC[3];
			cols1=new Color[3][];
			formes1[0]=new FCCRectangle(0,0,w-4,w-4);
			formes1[1]=new FCCLosange(0,0,w+4,w+4);
			cols1[0]=declineNuances(255,255,255,255);
			cols1[1]=declineNuances(255,255,255,255);
			FCCPolygone p = new FCCPolygone(0,0,false);
			// Interleaves the four corners of the 32-pixel square with the four points of the
			// 40-pixel diamond, giving an eight-point outline that alternates between them.
			for (int i=0;i<formes1[0].pb.npoints;i++)
			{
				p.addPoint(formes1[0].pb.xpoints[i],formes1[0].pb.ypoints[i]);
				p.addPoint(formes1[1].pb.xpoints[i],formes1[1].pb.ypoints[i]);
			}
			formes1[2]=p;
			cols1[2]=declineNuances(Color.cyan.getRed(),Color.cyan.getGreen(),Color.cyan.getBlue(),255);
		}
		formes=formes1;
		cols=cols1;
		// The fully opaque last shade.
		colprim=cols1[2][NNUANCES-1];
		return 3;
	}	// defineFormes
}
