/*
 * Type 5 piece is a light blue triangle outline over a filled triangle inset by one pixel, with
 * shapes shared statically.
 */
import java.awt.Color;

public class Element5 extends BjwElement
{
	protected static FCC formes5[]=null;
	protected static Color cols5[][]=null;
	public Element5(BjwCanvas c,int x,int y)
	{
		super(c,5,x,y);
	}
	public int defineFormes()
	{
		int ecart=4;
		int w=dim.width-ecart*2;
		if (formes5==null)
		{
			formes5=new FCC[3];
			cols5=new Color[3][];
			FCCPolygone p1 = new FCCPolygone(0,0,false);
			// With the 40-pixel cell and ecart 4, the vertices are (0,-16), (-16,16) and (16,16).
			p1.addPoint( 0, -dim.height/2+ecart);
			p1.addPoint( -dim.width/2+ecart, dim.height/2-ecart);
			p1.addPoint( dim.width/2-ecart, dim.height/2-ecart);
			formes5[0]=p1;
			cols5[0]=declineNuances(160,192,255,255);
			FCCPolygone p2 = new FCCPolygone(0,0,true);
			p2.addPoint( 0, (-dim.height/2+ecart)+1);
			p2.addPoint( (-dim.width/2+ecart)+1, (dim.height/2-ecart)-1);
			p2.addPoint( (dim.width/2-ecart)-1, (dim.height/2-ecart)-1);
			formes5[1]=p2;
			cols5[1]=declineNuances(8,176,255,224);
		}
		formes=formes5;
		cols=cols5;
		colprim=cols5[0][NNUANCES-1];
		return 2;
	}	// defineFormes
}
