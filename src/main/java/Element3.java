/*
 * Type 3 piece is a yellow octagon crossed by four white lines in a grid pattern. The shapes and
 * ramps are built once into static arrays.
 */
import java.awt.Color;

public class Element3 extends BjwElement
{
	protected static FCC formes3[]=null;
	protected static Color cols3[][]=null;
	public Element3(BjwCanvas c,int x,int y)
	{
		super(c,3,x,y);
	}

	public int defineFormes()
	{
		int ecart=4;
		// With w 20 and ecart 4, the corners are cut at 12 and 16, e.g. the first vertices are
		// (-12,-16), (12,-16), (16,-12).
		int w=dim.width/2;
		if (formes3==null)
		{
			formes3=new FCC[3*2];
			cols3=new Color[3*2][];
			FCCPolygone p1 = new FCCPolygone(0,0,true);
			p1.addPoint( -w+ecart*2, -w+ecart);
			p1.addPoint( w-ecart*2, -w+ecart);
			p1.addPoint( w-ecart, -w+ecart*2);
			p1.addPoint( w-ecart, w-ecart*2);
			p1.addPoint( w-ecart*2, w-ecart);
			p1.addPoint( -w+ecart*2, w-ecart);
			p1.addPoint( -w+ecart, w-ecart*2);
			p1.addPoint( -w+ecart, -w+ecart*2);
			formes3[0]=p1;
			cols3[0]=declineNuances(Color.yellow.getRed(),Color.yellow.getGreen(),Color.yellow.getBlue(),224);
			FCCPolygone p2 = new FCCPolygone(0,0,true);
			// p2 repeats p1's vertices as a separate filled shape with its own cached screen
			// polygon, drawn opaque over the translucent first copy.
			for (int i=0;i<formes3[0].pb.npoints;i++) p2.addPoint(formes3[0].pb.xpoints[i],formes3[0].pb.ypoints[i]);
			cols3[1]=declineNuances(Color.yellow.getRed(),Color.yellow.getGreen(),Color.yellow.getBlue(),255);
			formes3[1]=p2;
			// traits entre sommets du polygone
			formes3[2]=new FCCLigne(0,0,formes3[0].pb.xpoints[0],formes3[0].pb.ypoints[0],formes3[0].pb.xpoints[5],formes3[0].pb.ypoints[5]);
			formes3[3]=new FCCLigne(0,0,formes3[0].pb.xpoints[1],formes3[0].pb.ypoints[1],formes3[0].pb.xpoints[4],formes3[0].pb.ypoints[4]);
			formes3[4]=new FCCLigne(0,0,formes3[0].pb.xpoints[2],formes3[0].pb.ypoints[2],formes3[0].pb.xpoints[7],formes3[0].pb.ypoints[7]);
			formes3[5]=new FCCLigne(0,0,formes3[0].pb.xpoints[3],formes3[0].pb.ypoints[3],formes3[0].pb.xpoints[6],formes3[0].pb.ypoints[6]);
			for(int i=2;i<6;i++) cols3[i]=declineNuances(255,255,255,224);
		}
		formes=formes3;
		cols=cols3;
		colprim=Color.orange;
		return 6;
	}	// defineFormes
}
