/*
 * Collects up to eight beads lined up in one direction, counting super beads as they are added.
 * After raz and a series of add calls, marqueElements links every bead back to the group through
 * its vertical or horizontal slot. recompte then counts the beads not disappearing, and
 * supprimeElements makes each of the first nel beads explode unless it is already disappearing or
 * exploding. getColor and getPointCentral give the group's colour and the middle of its beads.
 */
import java.awt.Color;
import java.awt.Point;

/**
 * A Groupe of Beads sharing same Color alignement and primary colors
 * 
 */

public class Groupe {
	int nel = 0,exnel;
	/**
	 * Holds up to eight beads, a whole row or column of the board.
	 */
	BjwElement[] els = new BjwElement[8];
	private int index;
	protected int sens;
	int nsuper = 0;
	
	public static final int VERTICAL=0;
	public static final int HORIZONTAL=1;

	/**
	 * Resets the group for reuse with a new direction; old references stay in els but are ignored
	 * past nel.
	 */
	public void raz(int sens) {
		nel = 0;
		nsuper = 0;
		this.sens = sens;
	}

	/**
	 * A ninth add overflows els and throws ArrayIndexOutOfBoundsException.
	 */
	public  void add(BjwElement e) {
		els[nel++] = e;
		if (e.isSuper())
			nsuper++;
	}
	
	public void marqueElements(){
	   for(index=0;index<nel;index++){
	        if(sens==VERTICAL){
	            els[index].vgroupe=this;
	        } else {
	            els[index].hgroupe=this;
	        }
	   }
	}
	
	/**
	 * exnel keeps the count before the recount; beads are not moved, so nel becomes the number of
	 * survivors among the first exnel entries.
	 */
	public void recompte() {
	    exnel=nel;
	    nel=0;
	    for(index=0;index<exnel;index++){
	       if(!els[index].isDisparait()){
	           nel++;
	       }
	    }
	}
	
	public void supprimeElements(){
	    for(index=0;index<nel;index++){
	        if(!els[index].isDisparaitExplose()){
	            els[index].explode();
	        }
	    }
	}
	
	public Color getColor(){
	    return(els[0].colprim);
	}
	/**
	 * Middle of the bounding box of the bead centres, not their mean: centres at x 10, 50 and 30
	 * give x 30. Needs at least one bead.
	 */
	public Point getPointCentral(){
	    int minx=els[0].center.x,miny=els[0].center.y,maxx=els[0].center.x,maxy=els[0].center.y;
	    for(index=1;index<nel;index++){
	        if(minx>els[index].center.x) minx=els[index].center.x;
	        if(miny>els[index].center.y) miny=els[index].center.y;
	        if(maxx<els[index].center.x) maxx=els[index].center.x;
	        if(maxy<els[index].center.y) maxy=els[index].center.y;
	    }
	    
	    return(new Point(minx+(maxx-minx)/2,miny+(maxy-miny)/2));
	}
}
