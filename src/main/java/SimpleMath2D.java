import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public class SimpleMath2D {
	
	private static double cos[]=null,sin[]=null;
	public static final int BORD_HAUT=0,BORD_BAS=1,BORD_GAUCHE=2,BORD_DROIT=3;
	
	public static double cosDeg(int i){
	    // Negative angles are brought back into 0..359, e.g. -90 gives 270.
	    int k=(i%360+360)%360;
	    if(cos==null){
	        cos=new double[361];
	        for(i=0;i<=360;i++){
	            cos[i]=Math.cos(degresToRadian(i));
	        }
	    }
	    return(cos[k]);
	}
	
	public static double sinDeg(int i){
	    int k=(i%360+360)%360;
	    if(sin==null){
	        sin=new double[361];
	        for(i=0;i<=360;i++){
	            sin[i]=Math.sin(degresToRadian(i));
	        }
	    }
	    return(sin[k]);
	}
	
	public static double degresToRadian(int degres){
	    return(degres*Math.PI/180);
	}
	
	public static int radianToDegres(double radian){
	    // Adding 360 before the modulo maps angles in -360..0 into 0..360.
	    return((int) ((360+Math.toDegrees(radian)) %360));
	}
	
	// return BORD_* position
	public static int posDansRectangle(Point pos,Rectangle r){
	    // The two diagonals of r split it into four triangles; the signs of the point against each
	    // diagonal pick the nearest edge. Ties on a diagonal favour top or bottom.
	    double m1=(double) r.height/r.width;
	    double b1=r.y-m1*r.x;
	    double m2=(double) -r.height/r.width;
	    double b2=r.y+r.height-m2*r.x;
	    
	    double y1=m1*pos.x+b1-pos.y;
	    double y2=m2*pos.x+b2-pos.y;

	    if(y1>=0 && y2>=0){
	        return(BORD_HAUT);
	    } 
	    if(y1<=0 && y2<=0){
	        return(BORD_BAS);
	    } 
	    if(y1>=0 && y2<0){
	        return(BORD_DROIT);
	    } 
	    if(y1<0 && y2>=0){
	        return(BORD_GAUCHE);
	    }

	    return(-1);
	}
	
	public static boolean SegmentIntersects(Segment s1, Segment s2) {
	    // calcul des coefficients a et b
	    
	    s1.calculCoefficients();
	    s2.calculCoefficients();
	    
	    // Both segments vertical: they meet only when they share an x and one endpoint of s1 lies
	    // within s2's y span.
	    if(s1.bind && s2.bind){
	        return(s1.p1.x==s2.p1.x && 
	          ((s1.p1.y>=s2.pmin.y && s1.p1.y<=s2.pmax.y) || (s1.p2.y>=s2.pmin.y && s1.p2.y<=s2.pmax.y))
	        	);
	    }
	    if(s2.bind){
		    // point d'intersection de s1 et de x=s2.p1.x
		    s1.ptx=s2.p1.x;
		    s1.pty=(int) (s1.a*s1.ptx+s1.b);
		    return(
		    	s1.ptx>=s1.pmin.x && s1.ptx<=s1.pmax.x && s1.pty>=s1.pmin.y && s1.pty<=s1.pmax.y &&
		    	s1.pty>=s2.pmin.y && s1.pty<s2.pmax.y
		    );
		}
		if(s1.bind){
		    // point d'intersection de s2 et de x=s1.p1.x
		    s1.ptx=s1.p1.x;
		    s1.pty=(int) (s2.a*s1.ptx+s2.b);
		    return(
		    	s1.ptx>=s2.pmin.x && s1.ptx<=s2.pmax.x && s1.pty>=s1.pmin.y && s1.pty<=s1.pmax.y &&
		    	s1.pty>=s2.pmin.y && s1.pty<=s2.pmax.y
		    );
		}
	    
	    if(s1.a==s2.a) return(false); // parallele
	    
	    // point d'intersection
	    s1.ptx=(s2.b-s1.b)/(s1.a-s2.a);
	    s1.pty=s1.ptx*s1.a+s1.b;
	    // The point must lie on s1, ends included, and within s2's y span taken half-open (pmin.y
	    // in, pmax.y out, as for a vertical s2 above), so that a vertex shared by two polygon edges
	    // is counted once. A horizontal s2 has no y span: its x span is tested instead.
	    return(
	    	s1.ptx>=s1.pmin.x && s1.ptx<=s1.pmax.x &&
	    	(s2.a==0 ? s1.ptx>=s2.pmin.x && s1.ptx<=s2.pmax.x : s1.pty>=s2.pmin.y && s1.pty<s2.pmax.y)
	    );
	}
	
	public static boolean polygonContains(Polygon poly,int x, int y,Segment seg1,Segment seg2) {
	    int i,ni=0;
	    seg1.p1.setLocation(x,y);
	    // A horizontal ray to x 1000 is tested against each edge, the closing one from the last
	    // point back to the first included; an odd crossing count means inside. Points past x 1000
	    // are not handled.
	    seg1.p2.setLocation(1000,y);
	    for(i=0;i<poly.npoints;i++){
	        seg2.p1.setLocation(poly.xpoints[i],poly.ypoints[i]);
	        seg2.p2.setLocation(poly.xpoints[(i+1)%poly.npoints],poly.ypoints[(i+1)%poly.npoints]);
	        if(SegmentIntersects(seg1,seg2)) ni++;
	    }
	    return(ni%2==1);
	}
}
