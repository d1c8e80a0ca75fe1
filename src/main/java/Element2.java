/*
 * Type 2 piece is a red 36-pixel square outline over a 34-pixel filled square at alpha 160; both
 * shapes are shared statically across instances.
 */
import java.awt.Color;

public class Element2 extends BjwElement
{
	protected static FCC formes2[]=null;
	protected static Color cols2[][]=null;
	public Element2(BjwCanvas c,int x,int y)
	{
		super(c,2,x,y);
	}

	public int defineFormes()
	{
		int w=dim.width-2;
		if (formes2==null)
		{
			formes2=new FCC[2];
			cols2=new Color[2][];
			formes2[0]=new FCCRectangle(0,0,w-2,w-2);
			cols2[0]=declineNuances(255,16,16,255);
			formes2[1]=new FCCRectangle(0,0,w-4,w-4,true);
			cols2[1]=declineNuances(255,16,16,160);
		}
		formes=formes2;
		cols=cols2;
		// Opaque last shade of the outline.
		colprim=cols2[0][NNUANCES-1];
		return 2;
	}	// defineFormes
}
