/**
 * Told when a SpriteMessage has run its count and leaves the canvas; idm is the message's id.
 */
public interface SpriteMessageListener {
	/**
	 * idm tells one message from another.
	 */
	public void messageRemoved(SpriteMessage msg,int idm);
}
