import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bar under the game: a status text and the "New game" button, off until enabled, whose command
 * goes to the game listener.
 */
public class BottomBar extends Panel implements ActionListener {
	/**
	 * The listener gets every command this bar's button sends.
	 */
	GameListener gl;
	Label text = new Label();
	Button newGame = new Button("New game");

	public BottomBar(GameListener gl) {
		this.gl = gl;
		setLayout(new BorderLayout());
		add("Center",text);
		add("East",newGame);
		newGame.setActionCommand("new");
		// Starts disabled; a disabled AWT button sends no action, so nothing reaches the listener
		// until enableButton(true).
		newGame.setEnabled(false);
		newGame.addActionListener(this);
	}

	public void setText(String s) {
		text.setText(s);
	}

	public void enableButton(boolean b) {
		newGame.setEnabled(b);
	}

	public void actionPerformed(ActionEvent e) {
		// The listener tells commands apart by string, here "new".
		gl.actionHappened(e.getActionCommand());
	}
}
