/*
 * Checks SimpleMath2D's angle, polygon, rectangle-edge and segment routines on small shapes whose
 * answers can be worked out by hand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import org.junit.Test;

public class SimpleMath2DTest {

	@Test
	public void negativeAnglesTurnTheOtherWay() {
		// The 1e-9 tolerance allows for rounding when degrees are turned into radians.
		assertEquals(0,SimpleMath2D.cosDeg(-90),1e-9);
		assertEquals(-1,SimpleMath2D.sinDeg(-90),1e-9);
	}

	boolean contains(FCC shape,int x,int y) {
		// New scratch segments are passed on every call, so nothing carries over between checks.
		return SimpleMath2D.polygonContains(shape.pb,x,y,new Segment(),new Segment());
	}

	@Test
	public void polygonContainsPointsOfADiamondAndOfASquare() {
		FCC diamond = new FCCLosange(0,0,40,40), square = new FCCRectangle(0,0,40,40);
		assertTrue(contains(diamond,0,0));
		assertTrue(contains(diamond,5,5));
		// The points fit both shapes centred on (0,0) and 40 across. 15+15 exceeds the diamond's
		// half-diagonal of 20, while 15 is inside the square's half-width.
		assertFalse("in the box, outside the diamond",contains(diamond,15,15));
		assertFalse(contains(diamond,-30,0));
		assertTrue(contains(square,0,0));
		assertTrue(contains(square,15,-10));
		assertFalse(contains(square,25,25));
		assertFalse(contains(square,-30,0));
		Polygon octagon = new Polygon(new int[] {-12,12,16,16,12,-12,-16,-16},new int[] {-16,-16,-12,12,16,16,12,-12},8);
		// (0,12) lies level with the vertices (16,12) and (-16,12), each the end of a vertical
		// edge, and it is inside.
		assertTrue("level with a vertex of a vertical edge",SimpleMath2D.polygonContains(octagon,0,12,new Segment(),new Segment()));
	}

	@Test
	public void pointsNearEachEdgeOfARectangleNameThatEdge() {
		Rectangle r = new Rectangle(0,0,40,20);
		// Each point sits 2 pixels inside one edge and well away from the others.
		assertEquals(SimpleMath2D.BORD_HAUT,SimpleMath2D.posDansRectangle(new Point(20,2),r));
		assertEquals(SimpleMath2D.BORD_BAS,SimpleMath2D.posDansRectangle(new Point(20,18),r));
		assertEquals(SimpleMath2D.BORD_GAUCHE,SimpleMath2D.posDansRectangle(new Point(2,10),r));
		assertEquals(SimpleMath2D.BORD_DROIT,SimpleMath2D.posDansRectangle(new Point(38,10),r));
	}

	Segment segment(int x1,int y1,int x2,int y2) {
		Segment s = new Segment();
		s.p1.setLocation(x1,y1);
		s.p2.setLocation(x2,y2);
		return s;
	}

	@Test
	public void slopedSegmentsCrossOnlyWhereTheyMeet() {
		Segment s1 = segment(0,0,10,10);
		// The diagonals of the 10 by 10 square meet at its centre, and that point lands in s1's
		// ptx and pty.
		assertTrue(SimpleMath2D.SegmentIntersects(s1,segment(0,10,10,0)));
		assertEquals(5,s1.ptx,1e-9);
		assertEquals(5,s1.pty,1e-9);
		// (20,0)-(30,-5) lies wholly to the right of s1, which ends at x 10.
		assertFalse(SimpleMath2D.SegmentIntersects(s1,segment(20,0,30,-5)));
	}
}
