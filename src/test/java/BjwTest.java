/*
 * Starts the whole applet through Game, pauses its thread and ticks it by hand, then drives it
 * with clicks, drags and button events. The tests check the board, the score line, the bottom bar,
 * the messages, the sounds and what the site keeps. Boards A and SPHERE are laid out so that a
 * known swap makes a known line. Each test closes its game, so the next one gets a new window and
 * thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Test;

/** The jobs that the applet offers, each played through bjw as its host starts it. */
public class BjwTest {
	Game g;

	@After
	public void close() {
		if (g!=null) g.close();
	}

	@Test
	public void startShowsScoreLineFullBoardHintAndBottomBar() throws Exception {
		g = new Game("nosound","1");
		assertEquals("Level  1",g.gc.msg.msg);
		// Lets the game's own thread run for up to 200 waits of 25 ms before pausing it.
		for (int i = 0; i<200 && g.gc.phase!=BjwCanvas.PHASE_ATTEND; i++) Thread.sleep(25);
		g.pause();
		assertEquals(BjwCanvas.PHASE_ATTEND,g.gc.phase);
		// Three labels, for score, level and best, are the most a ScorePanelLine adds.
		assertEquals(3,g.a.tp.getComponentCount());
		assertEquals("Score: 0",g.a.tp.lscore.getText());
		assertEquals("Level: 1",g.a.tp.llevel.getText());
		assertEquals("Best: "+g.a.tp.bst,g.a.tp.lbest.getText());
		for (int i = 0; i<64; i++) assertNotNull(g.gc.rect[i]);
		g.gc.initTabs();
		assertFalse("no line on a new board",g.gc.nextToDestroy());
		assertTrue(g.gc.sprites.contains(g.gc.hb));
		assertEquals("(c)Retro Studio",g.a.bb.text.getText());
		assertTrue(g.a.bb.newGame.isEnabled());
	}

	@Test
	public void swapLiningUpThreeScoresThenPiecesFallAndRefill() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.A);
		BjwElement above = g.at(0,6);
		// In board A, (2,7) holds a 0 and (3,7) a 5, so swapping them puts three 5s in row 7 at x
		// 0 to 2.
		g.click(2,7);
		assertEquals(BjwElement.ROTATE,g.at(2,7).phase);
		g.click(3,7);
		g.until(BjwCanvas.PHASE_SUPPRIME_ELEMENTS);
		// One line of three is worth 15, and the score line shows it at once.
		assertEquals(15,g.gc.score);
		assertEquals("Score: 15",g.a.tp.lscore.getText());
		g.until(BjwCanvas.PHASE_BOUCHE_TROU);
		// Each of the three columns drops by one, so the 2 above (0,7) takes its place. (0,0)
		// stays empty until the next tick refills it.
		assertSame(above,g.at(0,7));
		assertNull(g.at(0,0));
		g.tick(1);
		for (int i = 0; i<64; i++) assertNotNull(g.gc.rect[i]);
	}

	@Test
	public void swapLiningUpNothingSwapsBackAndSecondClickDeselects() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.A);
		BjwElement e5 = g.at(5,0), e6 = g.at(6,0);
		// Trading the 0 and the 1 in row 0 lines nothing up, so the pieces go back and the score
		// stays 0.
		g.swap(5,0,6,0);
		g.until(BjwCanvas.PHASE_REVIENT);
		g.until(BjwCanvas.PHASE_ATTEND);
		assertSame(e5,g.at(5,0));
		assertSame(e6,g.at(6,0));
		assertEquals(0,g.gc.score);
		g.click(5,0);
		// A second click on the chosen piece returns it to WAIT.
		g.click(5,0);
		assertEquals(BjwElement.WAIT,e5.phase);
		g.click(6,0);
		assertEquals("a new first choice, not a swap",BjwCanvas.PHASE_ATTEND,g.gc.phase);
		assertEquals(BjwElement.ROTATE,e6.phase);
	}

	@Test
	public void draggingOntoANeighbourSwaps() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.A);
		// A pixel's tile is its coordinate divided by 40: (100,300) is tile (2,7), 105 stays on
		// that tile, and 140 reaches (3,7). This is the same swap that the clicks make.
		g.mouse(MouseEvent.MOUSE_DRAGGED,100,300);
		g.mouse(MouseEvent.MOUSE_DRAGGED,105,300);
		g.mouse(MouseEvent.MOUSE_DRAGGED,140,300);
		g.until(BjwCanvas.PHASE_SUPPRIME_ELEMENTS);
		assertEquals(15,g.gc.score);
	}

	@Test
	public void lineOfFourLeavesASuperPiece() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.A);
		// The 5 at (2,6) moves down and makes four 5s, from x 0 to 3 in row 7. The super piece
		// appears where the moved piece arrived and keeps its type.
		g.swap(2,6,2,7);
		g.until(BjwCanvas.PHASE_BOUCHE_TROU);
		assertTrue(g.at(2,7).isSuper());
		assertEquals(5,g.at(2,7).getType());
	}

	@Test
	public void superPieceTakesItsNeighboursWithIt() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.A);
		// The super 5 at (0,7) is part of the line the swap makes.
		g.at(0,7).setSuper(true);
		BjwElement n1 = g.at(0,6), n2 = g.at(1,6);
		g.swap(2,7,3,7);
		g.until(BjwCanvas.PHASE_ATTEND_DISPARAIT);
		// Its neighbours off the line, (0,6) and (1,6), join the three pieces of the line, which
		// makes 5.
		assertEquals(5,g.gc.ntosupp);
		assertTrue(n1.isDisparait() && n2.isDisparait());
	}

	@Test
	public void lineOfFiveLeavesASuperSphere() throws Exception {
		g = new Game("nosound","1");
		// Row 7 reads 55055 until the 5 from (2,6) drops in, and then five 5s line up.
		g.ready("01234012","23401234","40123401","12340123","34012340","01234012","23501234","55055401");
		g.swap(2,6,2,7);
		g.until(BjwCanvas.PHASE_BOUCHE_TROU);
		assertEquals(BjwElement.TYPE_SUPER_SPHERE,g.at(2,7).getType());
	}

	@Test
	public void superSphereSwapRemovesEveryPieceOfThatType() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.SPHERE);
		// The sphere trades places with the 0 to its right. The board holds thirteen 0s, and each
		// is removed for 15 points.
		g.swap(3,3,4,3);
		g.until(BjwCanvas.PHASE_SUPER_SPHERE_DETRUIT);
		assertEquals(13,g.gc.ntosupp);
		assertEquals(13*15,g.gc.score);
		// The board is checked before the refill, so holes are allowed, but neither a 0 nor the
		// sphere may remain.
		g.until(BjwCanvas.PHASE_BOUCHE_TROU);
		for (int i = 0; i<64; i++) {
			BjwElement e = g.gc.rect[i];
			assertTrue(e==null || e.getType()!=0 && e.getType()!=BjwElement.TYPE_SUPER_SPHERE);
		}
	}

	@Test
	public void hintMarksAPieceWithAMoveForFiftyPoints() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.A);
		// (338,306) lies right of the 320 pixel board, where the hint button answers clicks; using
		// it costs 50 points.
		g.mouse(MouseEvent.MOUSE_CLICKED,338,306);
		assertEquals(-50,g.gc.score);
		assertTrue(g.gc.sprites.contains(g.gc.pnext));
		// The mark is centred on the same piece that hasMoreMove returns.
		assertEquals(g.gc.hasMoreMove().center,g.gc.pnext.center);
	}

	@Test
	public void untimedGameEndsWhenNoMoveIsLeft() throws Exception {
		g = new Game("nosound","1");
		// No rows are given, because noMoveAfterACascade replaces the dealt board.
		g.ready();
		noMoveAfterACascade();
		g.until(BjwCanvas.PHASE_GAME_OVER);
		assertEquals("No more move",g.gc.msg.msg);
		assertEquals("GAME OVER",g.gc.msg2.msg);
	}

	/** A cascade has just left one hole, in a corner where no piece makes a move. */
	void noMoveAfterACascade() {
		String[] rows = Game.BASE.clone();
		rows[0] = "."+rows[0].substring(1);
		// The ten ticks that board() runs happen in the waiting phase and leave the hole. The
		// refill phase then makes the game fill the hole and find no move.
		g.gc.phase = BjwCanvas.PHASE_ATTEND;
		g.board(rows);
		g.gc.phase = BjwCanvas.PHASE_BOUCHE_TROU;
	}

	@Test
	public void timedGameEndsWhenTheTimerIsEmpty() throws Exception {
		// chrono makes a timed game, which shows the timer sprite lut.
		g = new Game("nosound","1","chrono","1");
		g.ready();
		assertTrue(g.gc.sprites.contains(g.gc.lut));
		g.tick(12);
		assertEquals(g.gc.lut.pos.y+1,g.gc.lut.y1);
		// After 12*317 more ticks and a call to acc, ticks exceed wtimer, and that has to end the
		// game.
		g.tick(12*317);
		g.gc.lut.acc();
		assertTrue("ticks past the shortened period",g.gc.lut.ticks>g.gc.lut.wtimer);
		g.until(BjwCanvas.PHASE_GAME_OVER);
		assertEquals("GAME OVER",g.gc.msg2.msg);
	}

	@Test
	public void timedGameGoesToTheNextLevelPastTheGoal() throws Exception {
		g = new Game("nosound","1","chrono","1");
		g.ready(Game.A);
		// 490 plus the 15 of the swap makes 505, which is past the goal.
		g.gc.score = 490;
		g.swap(2,7,3,7);
		g.until(BjwCanvas.PHASE_VIDE_ECRAN);
		assertEquals("Level complete",g.gc.msg.msg);
		// The level changes some ticks after the message, so up to 100 ticks are allowed.
		for (int i = 0; i<100 && g.gc.level==1; i++) g.tick(1);
		assertEquals(2,g.gc.level);
		assertEquals("Level: 2",g.a.tp.llevel.getText());
		assertEquals(1500,g.gc.sgoal);
	}

	@Test
	public void timedGameDealsAnewWhenNoMoveIsLeft() throws Exception {
		g = new Game("nosound","1","chrono","1");
		g.ready();
		// In a timed game, having no move left brings a new deal of the same level.
		noMoveAfterACascade();
		g.until(BjwCanvas.PHASE_VIDE_ECRAN);
		assertEquals("No more move",g.gc.msg.msg);
		BjwElement old = g.at(4,4);
		g.until(BjwCanvas.PHASE_DEBUT);
		assertEquals("New Deal 1",g.gc.msg.msg);
		assertNotSame(old,g.at(4,4));
		assertEquals(1,g.gc.level);
	}

	@Test
	public void newGameButtonStartsAgain() throws Exception {
		g = new Game("nosound","1");
		g.ready(Game.A);
		BjwElement old = g.at(4,4);
		g.swap(2,7,3,7);
		g.until(BjwCanvas.PHASE_SUPPRIME_ELEMENTS);
		// Sent while pieces are being removed, the event goes through BottomBar to the game
		// listener as the command set on the button.
		g.a.bb.newGame.dispatchEvent(new ActionEvent(g.a.bb.newGame,ActionEvent.ACTION_PERFORMED,g.a.bb.newGame.getActionCommand()));
		assertEquals(0,g.gc.score);
		assertEquals("Score: 0",g.a.tp.lscore.getText());
		assertEquals(1,g.gc.level);
		assertNotSame(old,g.at(4,4));
		assertTrue(g.gc.play);
	}

	@Test
	public void beatenBestIsShownSavedOnTheSiteAndShownAtNextStart() throws Exception {
		g = new Game("nosound","1");
		// The site's cookie and score table last for the whole test run, so the best score is read
		// here rather than assumed.
		int best = g.a.tp.bst;
		g.ready(Game.A);
		// Starting from the best, the swap's 15 beats it by exactly 15.
		g.gc.score = best;
		g.swap(2,7,3,7);
		g.until(BjwCanvas.PHASE_BOUCHE_TROU);
		noMoveAfterACascade();
		g.until(BjwCanvas.PHASE_GAME_OVER);
		// The best score is checked only after these ticks past game over.
		g.tick(81);
		assertEquals(best+15,g.a.tp.bst);
		assertEquals("Best: "+(best+15),g.a.tp.lbest.getText());
		// The cookie text and the site's table, whose lines read score, " level ", level, both
		// show the new best.
		assertTrue(Game.get("cookie").contains("bst="+(best+15)));
		assertTrue(Game.get("highscores").contains((best+15)+" level 1"));
		g.close();
		// A fresh start loads the posted cookie back from the site.
		g = new Game("nosound","1");
		assertEquals(best+15,g.a.tp.bst);
	}

	@Test
	public void soundsLoadFromTheSitePlayOnEventsAndStopWithTheApplet() throws Exception {
		// With no nosound parameter, the thirteen clips are loaded through the recording context.
		g = new Game();
		for (String s : new String[] {"explo","sstir","bonus","end","new","false","vide","a0","a1","a2","a3","a4","a5"})
			assertTrue(s,g.sounds.contains("load "+Game.site+"sounds/"+s+".au"));
		g.ready(Game.A);
		g.swap(2,7,3,7);
		g.until(BjwCanvas.PHASE_SUPPRIME_ELEMENTS);
		// The swap's line plays a0, and stopping the applet stops that clip.
		assertTrue(g.sounds.contains("play a0.au"));
		g.a.stop();
		assertTrue(g.sounds.contains("stop a0.au"));
		g.close();
		g = new Game("nosound","");
		assertEquals(0,g.sounds.size());
	}

	@Test
	public void parametersSetColoursAndTexts() throws Exception {
		// FF0000 turns the canvas red, the invalid sbg leaves the applet's light gray, and msg0
		// replaces the word in the level message.
		g = new Game("nosound","1","bg","FF0000","sbg","not a colour","msg0","Niveau");
		assertEquals(Color.red,g.gc.getBackground());
		assertEquals("the default is kept",Color.lightGray,g.a.getBackground());
		assertEquals("Niveau 1",g.gc.msg.msg);
	}
}
