/*
 * Type 0 piece is a green outlined diamond over a slightly smaller filled one; shapes and shade
 * ramps are built once statically and shared by every instance.
 */
import java.awt.Color;

public class Element0 extends BjwElement
{
	protected static FCC formes0[]=null;
	protected static Color cols0[][]=null;
	public Element0(BjwCanvas c,int x,int y)
	{
		super(c,0,x,y);
	}
	public int defineFormes()
	{
		// w is 36, so w+4 spans the full 40-pixel cell.
		int w=dim.width-4;
		if (formes0==null)
		{
			formes0=new FCC[2];
			cols0=new Color[2][];
			formes0[0]=new FCCLosange(0,0,w+4,w+4);
			cols0[0]=declineNuances(128,255,128,255);
			formes0[1]=new FCCLosange(0,0,w+3,w+3,true);
			cols0[1]=declineNuances(128,255,128,208);
		}
		formes=formes0;
		cols=cols0;
		colprim=Color.green;
		return 2;
	}
}
