/**
 * Free-form shape whose vertices are added after construction; its screen polygon is built at
 * first draw.
 */
public class FCCPolygone extends FCC
{
	public FCCPolygone(int x,int y,boolean fill)
	{
		super(x,y);
		this.fill=fill;
		pscreen=null;
	}
	public void addPoint(int x,int y)
	{
		pb.addPoint(x,y);
	}
}
