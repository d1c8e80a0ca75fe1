/*
 * Abstract game piece that occupies one 40 by 40 cell of the canvas grid. Its life is a phase
 * state machine advanced once per think call and rendered by draw. Subclasses supply shapes and
 * per-shape shade ramps through defineFormes, and counter indexes those ramps, so a piece fades in
 * during BEGIN and out during DISPARAIT. A finished move snaps the piece to a tile and registers
 * it with the canvas through setElementCase. Super pieces also draw a spinning shine overlay.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public abstract class BjwElement extends Sprite
{
	/**
	 * Stays -1 until the constructor calls setType.
	 */
	private int type = -1;
	private boolean superElement=false;
	BjwCanvas c;
	/**
	 * Both are cleared together by razGroupes.
	 */
	Groupe hgroupe=null,vgroupe=null;

	/**
	 * Pixels per tick that setGoal assigns as the step on each moving axis.
	 */
	int pas=8;

	public static final int width=40;
	public static final int height=40;
	/**
	 * Tile column and row; the pixel position is tile times cell size whenever the piece is at
	 * rest.
	 */
	int tx;
	int ty;
	/**
	 * Pixel center of the piece, recomputed from pos while moving; gcenter is the target center of
	 * the current move.
	 */
	Point center=new Point();
	Point gcenter=new Point();
	/**
	 * Parallel arrays: cols[i] holds NNUANCES shades for formes[i], both taken from a subclass's
	 * static arrays.
	 */
	protected FCC formes[]=null;
	protected Color cols[][]=null;
	Color colprim;
	public static final int NNUANCES=8;
	public static final int PAS_SUP=2;
	/**
	 * counter picks the shade and runs from 0 to NNUANCES-1; i is the loop index that draw reuses.
	 */
	private int counter,formeCount,i;
	protected int dir=0;
	protected boolean brot=false;

	private int id=BjwCanvas.ids++;
	public int getID() {return id;}
public static final int BEGIN=0, ROTATE=1, WAIT=2, MOVE=3, DISPARAIT=4, DISPARU=5, DETRUIT_AUTRES = 6, APPARAIT = 7,EXPLOSE=8;
public static final int TYPE_0=0, TYPE_1=1, TYPE_2=2, TYPE_3=3, TYPE_4=4, TYPE_5=5, TYPE_6=6, TYPE_SUPER_SPHERE=10;
protected int phase=BEGIN;

	public void think()
	{
		switch (phase)
		{
		// Fade-in: counter climbs one shade per tick, and at 8 it is clamped to 7, the opaque
		// shade, leaving a clickable resting piece.
		case BEGIN:
			counter++;
			if (counter>=NNUANCES)
			{
				phase=WAIT;
				counter=NNUANCES-1;
			}
			break;
		case ROTATE:
			dir+=4;
			// Wraps only past 360, so a dir of 360 is drawn once before it becomes 4.
			if (dir>360) dir-=360;
			break;
		case MOVE:
			// Arrival test: the move ends once the center has reached or passed the goal in the
			// direction of a nonzero step, so a partial overshoot still stops it; it reads the
			// center from the previous tick, which is updated below.
			if ((pasx>0 && center.x>=gcenter.x)
			   || (pasx<0 && center.x<=gcenter.x)
			   || (pasy>0 && center.y>=gcenter.y)
			   || (pasy<0 && center.y<=gcenter.y)
			   )
			   {
				pasx=0;
				pasy=0;
				// Snap to the goal's tile, e.g. gcenter.y 140 gives ty 3 and pixel y 120, then
				// record the piece in the canvas grid.
				tx=gcenter.x/width;
				ty=gcenter.y/height;
				setPosition(tx*width,ty*height);
				c.setElementCase(tx,ty,this);
				phase=WAIT;
			      }
			center.setLocation(pos.x+width/2,pos.y+height/2);
			break;
		case DISPARAIT:
			// n'avance que pendant certaines phases du canvas
			if (c.phase!=BjwCanvas.PHASE_ATTEND_DISPARAIT && c.phase!=BjwCanvas.PHASE_VIDE_ECRAN && c.phase != BjwCanvas.PHASE_GAME_OVER) return;
			// Fades two shades per tick: from 7 it reads 5, 3, then 1, so the sprite is removed on
			// the third counted tick.
			counter-=2;if (counter<2)
			{
				c.removeSprite(getName());
				counter=0;
				phase=DISPARU;
			}
			break;
		case DETRUIT_AUTRES:
			detruitAutres();
			break;
		}
		// Not reached when a fading piece returns early above, so the shine pauses with it.
		if (superElement)
		{
			brilleAngle+=2;
			if (brilleAngle>=360)
				brilleAngle-=360;
		}
	}	// think
	public void setGoal(int ty)
	{
		phase=MOVE;
		// Straight fall within the same column: e.g. ty 3 gives a goal center y of 140, reached 8
		// pixels per tick.
		gcenter.setLocation(center.x,ty*height+height/2);
		pasx=0;pasy=pas;
	}	// setGoal(ty)
	public void setRotate(boolean b)
	{
		// Only a resting or spinning piece can start or stop spinning; dir resets either way, so
		// the piece is drawn upright again.
		if (phase!=WAIT && phase != ROTATE) return;
		phase=(b ? ROTATE : WAIT);
		dir=0;
	}
	public void setGoal(BjwElement e)
	{
		phase=MOVE;
		gcenter.setLocation(e.center.x,e.center.y);
		// An axis on which the tiles match keeps its current step, which a finished move leaves at
		// zero.
		if (tx<e.tx) pasx=pas;
		if (tx>e.tx) pasx=-pas;
		if (ty<e.ty) pasy=pas;
		if (ty>e.ty) pasy=-pas;
	}	// setGoal(e)
	public BjwElement(BjwCanvas c, int type,int x,int y)
	{
		super("element"+type+BjwCanvas.ids);
		this.c=c;
		this.tx=x;this.ty=y;
		// The order matters: subclasses read dim in defineFormes, and defineBrille reads the
		// colprim that defineFormes sets.
		setDimension(width,height);
		// formes is still null here, so every piece calls defineFormes once, and the subclasses
		// cache the real shapes statically.
		if (formes==null) formeCount=defineFormes();
		setPosition(x*width,y*height);
		setType(type);
		center.setLocation(pos.x+width/2,pos.y+height/2);
		counter=0;
		phase=BEGIN;
		defineBrille();
	}	// BjwElement(type,x,y)
	public void explode()
	{
		// evite le surplus
		if (phase==DISPARAIT || phase==EXPLOSE) return;
		phase=EXPLOSE;
		// Super pieces are also queued as blocks to suppress.
		if (isSuper()) c.addBlockToSupress(this);
		c.addToSuppress(this);
	}	// explode
	public BjwElement(BjwElement e,boolean bsuper)
	{
		// Copies the canvas, type and tile, but the new piece gets a fresh id and name and
		// restarts at BEGIN.
		this(e.c,e.getType(),e.tx,e.ty);
		setSuper(bsuper);
	}	// BjwElement(e)
	public void disparait()
	{
		phase=DISPARAIT;
	}	// disparait;
	public void setType(int t) {type=t;}
	public int getType() {return type;}
	public void setSuper(boolean b) {superElement=b;}
	public boolean isSuper() {return superElement;}
	public boolean acceptClick() {return phase==WAIT || phase==ROTATE;}
	public boolean isApparait() {return phase==BEGIN;}
	public boolean isMoving()
	{
		return phase==MOVE;
	}	// MOVE
	public boolean isDisparait() {return phase==DISPARAIT;}
	public boolean isDisparaitExplose() {return phase==DISPARAIT || phase==EXPLOSE;}
	protected abstract int defineFormes();
	public void draw(Graphics g)
	{
		if (phase==DISPARU) return;
		for (i=0;i<formeCount;i++)
		{
			// Each shape uses the shade picked by counter and is rotated by dir around center.
			g.setColor(cols[i][counter]);
			formes[i].draw(g,center,dir);
		}
		if (superElement)
		{
			for (i=0;i<brilleCount;i++)
			{
				g.setColor(cbrille[i]);
				fbrille[i].draw(g,center,brilleAngle);
			}
		}
	}	// draw
	public Color[] declineNuances(int r,int v,int b, int a)
	{
		// Builds an alpha ramp ending at a that rises by a/8 per step, e.g. a 255 gives p 31 and
		// alphas 38, 69, up to 255.
		int p=a/NNUANCES;
		Color cs[]=new Color[NNUANCES];
		for (int i=0;i<cs.length;i++)
			cs[i]=new Color(r,v,b,a-p*((NNUANCES-i)-1));
		return cs;
	}	// declineNuances
	protected FCC fbrille[];
	protected Color cbrille[];
	private int brilleCount,brilleAngle;
	protected void defineBrille()
	{
		// The shine shapes are a quarter cell, 10 pixels wide, with the diamonds 4 pixels larger,
		// and each comes in a filled and an outlined copy.
		int w=dim.width/4;
		brilleCount=4;
		fbrille=new FCC[brilleCount];
		cbrille=new Color[brilleCount];
		// Falls back to white when the subclass sets no primary colour.
		if (colprim==null) colprim=Color.white;
		cbrille[0]=colprim;cbrille[1]=colprim;
		cbrille[2]=colprim.brighter();
		cbrille[3]=colprim.brighter();
		fbrille[0]=new FCCRectangle(0,0,w,w,true);
		fbrille[1]=new FCCLosange(0,0,w+4,w+4,true);
		fbrille[2]=new FCCRectangle(0,0,w,w);
		fbrille[3]=new FCCLosange(0,0,w+4,w+4);
		brilleAngle=0;
	}	// defineBrille
	public void detruitAutres()
	{
	}	// detruitAutres
	public void razGroupes()
	{
		hgroupe=vgroupe=null;
	}	// razGroupes
	public String toString()
	{
		return getName()+" "+tx+" "+ty+" phase="+phase+":"+counter;
	}	// toString
}
