import java.util.Vector;

/**
 * GameCanvas holding sprites in drawing order. Each tick runs onBeforeSprites, then makes every
 * sprite think, prepare its move and move; drawOff paints the background, then every sprite.
 */
public class SpriteCanvas3 extends GameCanvas3 {
	protected Vector sprites = new Vector();

	public void addSprite(Sprite s) {
		sprites.addElement(s);
	}

	public void removeSprite(String name) {
		// Held for the whole search so indexes stay valid until the removal; Vector's own methods
		// lock the same monitor.
		synchronized (sprites) {
			for (int i=0;i<sprites.size();i++) {
				// Only the first sprite with that name goes; an unknown name changes nothing.
				if (((Sprite)sprites.elementAt(i)).getName().equals(name)) {
					sprites.removeElementAt(i);
					return;
				}
			}
		}
	}

	public void removeSprites() {
		sprites.removeAllElements();
	}

	public void onBeforeSprites() {
	}

	public void drawBackOff() {
	}

	/**
	 * Sprites remove themselves while thinking, and the AWT thread changes the list too (new game,
	 * paint), so each pass walks a copy.
	 */
	protected void onTip() {
		onBeforeSprites();
		Vector v = (Vector) sprites.clone();
		int i;
		for (i=0;i<v.size();i++) ((Sprite)v.elementAt(i)).think();
		// Every sprite thinks before any prepares, and all prepare before any moves, so each step
		// sees the others at the same stage.
		for (i=0;i<v.size();i++) ((Sprite)v.elementAt(i)).prepareMove(last.width);
		for (i=0;i<v.size();i++) ((Sprite)v.elementAt(i)).move();
	}

	public void drawOff() {
		drawBackOff();
		Vector v = (Vector) sprites.clone();
		for (int i=0;i<v.size();i++) ((Sprite)v.elementAt(i)).draw(gOff);
	}
}
