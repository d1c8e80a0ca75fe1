/**
 * Receives what happens in the game and in the bar under it: score changes, the end of a level,
 * the end of the game, and the bar's commands.
 */
public interface GameListener {
	public void modifyScore(int score);
	public void levelFinished();
	/**
	 * Means the game is over; this game keeps no lives.
	 */
	public void playerDies();
	public void actionHappened(String command);
}
