/*
 * Sets up the game applet from page parameters and saved cookies. It builds a score panel, a
 * bottom bar and the game canvas, then lets paint run a staged start-up: high scores first, then
 * sounds, then the canvas, then a new game. Each stage requests another repaint to reach the next
 * one. As the GameListener, it mirrors score and level changes and saves a new best score.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

public class bjw extends Applet implements GameListener {
  private int state=0;
  BjwCanvas gc;
  ScorePanelLine tp;
  BottomBar bb;
  public int bg,fg,sbg,sfg;
  /**
   * cs and ss are parallel arrays, so parameter ss[i] overrides cs[i].
   */
  Color cs[] = {Color.black,Color.yellow,Color.lightGray,Color.yellow};
  String ss[] = {"bg","fg","sbg","sfg"};
  Cookies ck;
  HighScores highScores;
    
  int fl = 0;
  public void init() {
      ck = new Cookies();
      try {
	  ck.load(this);
      } catch(Exception e) {}
      for (int i=0;i<cs.length;i++) {
	  String s = getParameter(ss[i]);
	  if (s != null) {
	      try {
		  // Values are read as hex RGB, so "FF0000" gives red. A bad value is printed and the
		  // default colour is kept.
		  cs[i] = new Color(Integer.parseInt(s,16));
	      } catch (Exception e) {System.out.println("Parameter "+ss[i]+" : "+e);}
	  }
      }
      setBackground(cs[2]);
      setForeground(cs[3]);
      bb = new BottomBar(this);
      bb.setBackground(cs[2]);
      bb.setForeground(cs[3]);
      tp = new ScorePanelLine("1101");
      tp.setBackground(cs[2]);
      tp.setForeground(cs[3]);
      setLayout(new BorderLayout());
      String s = ck.getProperty("bst");
      if (s!=null) {
	  try { tp.setBest(Integer.parseInt(s)); }
	  catch (Exception e) {}
      }
      add("North",tp);
      add("South",bb);
      gc = new BjwCanvas();
      gc.setBackground(cs[0]);
      gc.setGameListener(this);
      
	  gc.sp = new SoundProvider(this);
	  gc.sp2 = new SoundProvider(this);
      s = getParameter("chrono");
      // The chrono mode is only enabled when the parameter's first character is '1'.
      if ((s!=null)&&(s.length()>0)&&(s.charAt(0)=='1')) gc.setChrono(true);
      for (int i=0;i<5;i++) {
	  s = getParameter("msg"+i);
	  if (s!=null) gc.smsgs[i] = s;
      }

      state=0;
      repaint();
  }
  
  public void stop() {
      gc.stopThread();  
      gc.sp.stopBack();
	  gc.sp.stop();
  }

  
  /**
   * State -1 asks for one more repaint, switches to -2 and falls through, so both states draw the
   * same notice.
   */
  public void paint(Graphics g) {
      switch (state) {
      case -1:
	  repaint();
	  state = -2;
      case -2:
	  g.drawString("Invalid host. Please go to http://www.retro-studio.example",10,getSize().height/2);
	  break;
      case 0: 
	  highScores = new HighScores(this);
	  state++;
	  repaint();
	  break;
      case 1:
  		  // Any nosound parameter, even an empty one, skips loading every sound.
  		  if (getParameter("nosound")==null) {
	      bb.setText("Loading sounds...");
		  gc.sp2.addSound("explo");
		  gc.sp2.addSound("sstir");
		  gc.sp2.addSound("bonus");
		  gc.sp.addSound("end");
		  gc.sp.addSound("new");
		  gc.sp.addSound("false");
		  gc.sp.addSound("vide");
		  // Loads sounds a0 up to a(nsound-1).
		  for (int i=0;i<gc.nsound;i++) gc.sp.addSound("a"+i);
	      }
	  state++;
	  repaint();
	  break;
      case 2:
	  add("Center",gc);
	  doLayout();
	  bb.enableButton(true);
	  state++;
	  repaint();
	  break;
      case 3:
	  // state moves past 3 before the new game starts, so later paints match no case.
	  state++;
	  onNewGame();
	  repaint();
	  break;
      }
  }
  public void onNewGame() {
      gc.setPlay(false);
      // With fl at 0, this shows level 1.
      tp.setLevel(fl+1);
      tp.setScore(0);
      bb.setText("(c)Retro Studio");
      gc.newGame();
  }
  public void modifyScore(int i) {
      tp.setScore(i);
  }
  public void modifyLife(int i) {}

  public void levelFinished() {
      tp.setLevel(gc.level);
  }
  public void playerDies() {	  
      // Only a score that updateBest reports as a new best is stored. A cookie failure is ignored,
      // and high scores are still updated.
      if (tp.updateBest()) {
	  try {
	      ck.setProperty("bst",""+tp.bst);
	      ck.save(this);
	  } catch (Exception e) {}
	  highScores.updateBest(tp.bst,tp.level);
      }
  }
  public void actionHappened(String c) {
      // Only the first character is checked, and 'n' is the only action handled.
      switch (c.charAt(0)) {
      case 'n' : onNewGame();break;
      }
  }
}
