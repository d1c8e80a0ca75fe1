import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * One line of labelled values. Each '1' in the pattern shows a field, in the order Score, Level,
 * Lives, Best; this game keeps no lives, so its place stays '0'.
 */
public class ScorePanelLine extends Panel {
	int score = 0, level = 1, bst = 0;
	Label lscore = new Label("", Label.CENTER);
	Label llevel = new Label("", Label.CENTER);
	Label lbest = new Label("", Label.CENTER);

	public ScorePanelLine(String fields) {
		// Zero columns means one column per field added, so "1101" gives three.
		setLayout(new GridLayout(1,0));
		// The pattern needs at least four characters or charAt throws; charAt(2), for Lives, is
		// never read.
		if (fields.charAt(0)=='1') add(lscore);
		if (fields.charAt(1)=='1') add(llevel);
		if (fields.charAt(3)=='1') add(lbest);
		setScore(score);
		setLevel(level);
		setBest(bst);
	}

	public void setScore(int score) {
		this.score = score;
		lscore.setText("Score: "+score);
	}

	public void setLevel(int level) {
		this.level = level;
		llevel.setText("Level: "+level);
	}

	public void setBest(int bst) {
		this.bst = bst;
		lbest.setText("Best: "+bst);
	}

	/**
	 * Shows the score as the best one when it beats it, and tells whether it did.
	 */
	public boolean updateBest() {
		// A tie does not beat the best.
		if (score<=bst) return false;
		setBest(score);
		return true;
	}
}
