/*
 * Type 4 piece is a circle with a cross, an inner red ring and a filled orange disc, built once
 * statically.
 */
import java.awt.Color;

public class Element4 extends BjwElement
{
	protected static FCC formes4[]=null;
	protected static Color cols4[][]=null;
	public Element4(BjwCanvas c,int x,int y)
	{
		super(c,4,x,y);
	}
	public int defineFormes()
	{
		// r is 18, so the outer circle is 36 pixels across.
		int r=(dim.width-4)/2;
		if (formes4==null)
		{
			formes4=new FCC[5];
			cols4=new Color[5][];
			// FCCCircle draws around the piece center and ignores the x and y given here as well
			// as the rotation; only the two cross lines turn with dir.
			formes4[0]=new FCCCircle(-r,-r,r,false);
			cols4[0]=declineNuances(255,224,224,255);
			formes4[1]=new FCCLigne(0,0,0,-r,0,r);
			cols4[1]=declineNuances(255,224,224,255);
			formes4[2]=new FCCLigne(0,0,-r,0,r,0);
			cols4[2]=declineNuances(255,224,224,255);
			formes4[3]=new FCCCircle(-r+1,-r+1,r-2,false);
			cols4[3]=declineNuances(255,16,16,160);
			formes4[4]=new FCCCircle(-r+2,-r+2,r-2,true);
			cols4[4]=declineNuances(255,160,8,128);
		}
		formes=formes4;
		cols=cols4;
		colprim=cols4[0][NNUANCES-1];
		return 5;
	}	// defineFormes
}
