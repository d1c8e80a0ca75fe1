/*
 * Builds small boards through Game and calls BjwCanvas's steps directly, so each rule is checked
 * on its own: a long line as one group, score factors within a cascade, the move search, falling
 * and refilling, and a hint drawing that does not depend on the font left on the Graphics.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

/** The rules that the jobs rest on: groups, scores, moves, falling and refilling, the hint's look. */
public class BjwCanvasTest {
	Game g;

	@After
	public void close() {
		if (g!=null) g.close();
	}

	@Test
	public void lineOfSevenIsOneGroupAndIsRemoved() throws Exception {
		g = new Game("nosound","1");
		g.ready("01234012","23401234","40163401","66606663","34012340","01234012","23401234","40123401");
		// Swapping the 6 at (3,2) with the 0 at (3,3) turns row 3 into seven 6s followed by a 3.
		g.swap(3,2,3,3);
		g.until(BjwCanvas.PHASE_ATTEND_DISPARAIT);
		// All seven pieces go together as a single group.
		assertEquals(7,g.gc.ntosupp);
		assertEquals("a long line counts three times",45,g.gc.score);
	}

	@Test
	public void laterGroupsOfACascadeDoubleAndLongLinesCountAtMostThrice() throws Exception {
		g = new Game("nosound","1");
		// Column 7 holds three 5s in rows 0 to 2, and row 7 holds six 6s, so nextToDestroy finds
		// two groups without any swap.
		g.ready("01234015","23401235","40123405","12340123","34012340","01234012","23401234","66666601");
		g.gc.initTabs();
		g.gc.nextToDestroy();
		g.gc.gval = g.gc.gval_level;
		g.gc.supprimeGroupes();
		// 75 is 15*3 for the six, the same as for the seven, plus 15*2 for the three.
		assertEquals(15*3+30,g.gc.score);
	}

	@Test
	public void noMoveIsFoundButASuperSphereIsAlwaysOne() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.BASE);
		// Not one swap on BASE lines up three.
		assertNull(g.gc.hasMoreMove());
		g.board(Game.SPHERE);
		// With a super sphere at (3,3), that piece becomes the move that is found.
		assertSame(g.at(3,3),g.gc.hasMoreMove());
	}

	@Test
	public void piecesFallInOrderOntoTheHolesAndNewOnesFillTheTop() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.BASE);
		BjwElement[] column = new BjwElement[8];
		for (int y = 0; y<8; y++) column[y] = g.at(3,y);
		// Holes at (3,5) and (3,7) are made by dropping both the sprite and the board cell.
		for (int y : new int[] {5,7}) {
			g.gc.removeSprite(g.at(3,y).getName());
			g.gc.setElementCase(3,y,null);
		}
		g.gc.tasse();
		g.tick(20);
		// The pieces from rows 0 to 4 drop two rows and the one from row 6 drops one row, keeping
		// their order. Rows 0 and 1 stay empty until boucheTrous fills them.
		assertArrayEquals(new BjwElement[] {null,null,column[0],column[1],column[2],column[3],column[4],column[6]},
				new BjwElement[] {g.at(3,0),g.at(3,1),g.at(3,2),g.at(3,3),g.at(3,4),g.at(3,5),g.at(3,6),g.at(3,7)});
		g.gc.boucheTrous();
		for (int i = 0; i<64; i++) assertNotNull(g.gc.rect[i]);
	}

	@Test
	public void hintIsDrawnInItsOwnFontWhateverFontWasLeft() {
		BjwCanvas c = new BjwCanvas();
		c.last = new Dimension(352,320);
		HintButton hb = new HintButton(c);
		BufferedImage[] images = {new BufferedImage(352,320,BufferedImage.TYPE_INT_RGB),new BufferedImage(352,320,BufferedImage.TYPE_INT_RGB)};
		int[][] pixels = new int[2][];
		for (int i = 0; i<2; i++) {
			Graphics gr = images[i].getGraphics();
			// Each draw starts with a different bold font already set, 20 and then 24 points, so
			// any font the hint picks up would change its pixels.
			gr.setFont(new Font("Arial",Font.BOLD,20+4*i));
			hb.draw(gr);
			// Only the hint's DWIDTH square at its position is compared.
			pixels[i] = images[i].getRGB(hb.pos.x,hb.pos.y,HintButton.DWIDTH,HintButton.DWIDTH,null,0,HintButton.DWIDTH);
		}
		assertArrayEquals(pixels[0],pixels[1]);
	}
}
