/*
 * A small spinning sparkle sent from a start point toward a target bead's centre. The constructor
 * splits the distance into five integer steps, stored in pasx and pasy. It builds four shapes, two
 * in the given colour and two in a brighter one. think turns them 8 degrees a call, keeps their
 * centre on pos, and removes the sprite by name once il has run down.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class MiniSphere extends Sprite {
	BjwCanvas c;
	Point center=new Point();
	Point gcenter=new Point();
	int i_silouhette;
	
	Point centernext=new Point();
	int is;
	int dir=0;	
	FCC fbrille[];
	Color cbrille[];
    int  nbrille;
    int df;
    BjwElement egoal;
    int il=5;
	
	public MiniSphere(BjwCanvas c,Color col,Point start,BjwElement egoal){
	    // BjwCanvas.ids makes the name unique, which removeSprite relies on.
	    super("ms"+BjwCanvas.ids++);
	    this.c=c;
	    this.egoal=egoal;
	    gcenter=new Point(egoal.center);
	    int dcol=8;
	    nbrille=4;
	    fbrille = new FCC[nbrille];
	    cbrille = new Color[nbrille];
		// A null colour falls back to white.
		if (col==null) col=Color.white;
		for(int i=0;i<nbrille/2;i++){
		    cbrille[i]=col;
		}
		for(int i=nbrille/2;i<nbrille;i++){
		    cbrille[i]=col.brighter();
		}

		fbrille[0]=new FCCRectangle(0,0,dcol,dcol,true);
		fbrille[1]=new FCCLosange(0,0,dcol+4,dcol+4,true);
		fbrille[2]=new FCCRectangle(0,0,dcol,dcol);
		fbrille[3]=new FCCLosange(0,0,dcol+4,dcol+4);
		setDimension(dcol,dcol);
		setPosition(start.x,start.y);

		// move characteristics
		pasx=(egoal.center.x-start.x)/il;
		
		// Integer division drops the remainder: a 47-pixel gap gives a step of 9, so five steps
		// cover 45.
		pasy=(egoal.center.y-start.y)/il;
	}
	
	public void think() {
	    dir+=8;
	    if (dir>360){
	        dir-=360;
	    }
	    center.setLocation(pos.x,pos.y);
	    // il counts down from 5, so the sprite is removed on the sixth call.
	    if(--il<0){
	        c.removeSprite(getName());
	    }
	}
	
	public void draw(Graphics g) {
	    for(df=0;df<nbrille;df++){
	        g.setColor(cbrille[df]);
            fbrille[df].draw(g,center,dir);
	    }
	}
}
