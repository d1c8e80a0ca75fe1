/*
 * An 8x8 match-three board drawn as sprites and driven by a phase state machine that
 * onBeforeSprites advances once per frame. Mouse handlers only record a target cell in
 * xpointed/ypointed while phase is PHASE_ATTEND, and the next frame turns it into a selection
 * through processPointed. A swap of two adjacent elements then runs through inversion, group
 * detection, removal, bonus placement, dropping (tasse), refilling (boucheTrous) and a cascade
 * check before returning to waiting. All methods share the grid rect, indexed x + y*8, and the
 * scratch arrays groupes, tosupp and bonusElements, which initTabs resets before each detection
 * pass. When a SpriteMessage sprite is removed, messageRemoved starts play, moves to the next
 * level, deals a new board or ends the game.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Registers itself as mouse and motion listener in the constructor, and as listener on most of the
 * SpriteMessage sprites it creates.
 */
public class BjwCanvas extends SpriteCanvas3 implements MouseListener, SpriteMessageListener,MouseMotionListener {

    /**
     * When true, a level is won by passing the cumulative score goal sgoal and a board with no
     * move is dealt again; when false, a board with no move ends the game.
     */
    private boolean chrono=false;
    public int ncolonne,nligne,nc;
    public  Rectangle zone;
    public  Dimension dpref;
    /**
     * Board cells, index x + y*8; a null entry is an empty cell between removal and refill.
     */
    public BjwElement[] rect;
    /**
     * The two elements of a swap; selected[1] is set only when the second click is an orthogonal
     * neighbour of selected[0].
     */
    private BjwElement[] selected = new BjwElement[2];
    /**
     * Indexes into groupes of the vertical and horizontal group just found; selIndex is the loop
     * counter of firstToDestroy.
     */
    private int groupV,groupH,selIndex;

    /**
     * Element under the pending click; nextToDestroy also reuses it as its scan cursor, and
     * tryVerticalGroup tests it in its upward loop.
     */
    private BjwElement pointed;

    private int spare;
    /**
     * Match sounds are played as "a0" to "a5", with isound cycling through them.
     */
    int nsound=6;
    int isound=0;

    /**
     * firstFilled is the first element created by boucheTrous and lastMoved the element with the
     * longest fall in tasse; their animations decide when the waiting phases end.
     */
    private BjwElement firstFilled,lastMoved;
    private int waitFrames,bonusWait;
    private BjwElement moveElement;
     protected int phase;
     int level,score;
    public static int N_ELEMENT_TYPE = 7;
    /**
     * Phase codes stored in phase and switched on by onBeforeSprites.
     */
    public static final int
        PHASE_DEBUT=0,
        PHASE_ATTEND=1,
        PHASE_TASSE=2,
        PHASE_SUPPRIME_GROUPE=3,
        PHASE_GAME_OVER=4,
        PHASE_INVERSION=5,
        PHASE_REVIENT=6,
        PHASE_SUPER_SPHERE_DETRUIT=7,
        PHASE_ATTEND_TASSE=8,
        PHASE_ATTEND_DISPARAIT=9,
        PHASE_ATTEND_BOUCHE=10,
        PHASE_SUPPRIME_ELEMENTS=11,
        PHASE_AJOUT_BONUS=12,
        PHASE_BONUS_ATTEND=13,
        PHASE_VIDE_ECRAN=14,
        PHASE_BOUCHE_TROU=15,
        PHASE_AJOUT_AIDE=16;

    SpriteMessage msg,msg2;
    private int nSuper=0;
    private int nSpheres=0;
    /**
     * Message kinds passed to SpriteMessage and handed back to messageRemoved; they also index
     * smsgs.
     */
    public static final int
           MSG_LEVEL=0,MSG_GAMEOVER=1,MSG_LEVEL_COMPLETE=2,MSG_NO_MORE_MOVE=3,MSG_NEW_DEAL=4;
    public String[] smsgs = {"Level ","GAME OVER","Level complete","No more move","New Deal"};
    protected int itasse;

    /**
     * Preallocated groups reused on every pass; the entry at index nGroupes is the candidate being
     * built, and it is kept only when nGroupes is incremented.
     */
    private Groupe[] groupes;
    private int nGroupes;

    /**
     * xpointed is -1 when no click is pending.
     */
    protected int xpointed,ypointed,
                  xdragged,ydragged;
    public SoundProvider sp,sp2;

    LineUpTimer lut=null;
    HintButton hb=null;
    Color colback = new Color(16,16,16);
    public static int ids=0;
    BjwElement edragged;

/**
 * Sizes the buffers to 64 cells and to 21 groups and bonuses; the preferred width adds 32 pixels
 * to the 320x320 play zone for the LineUpTimer, which newGame places at zone.width+8.
 */
public  BjwCanvas(){

   setWait(25);
    addMouseListener(this);
   addMouseMotionListener(this);
    rect=new BjwElement[64];
    bonusElements=new BjwElement[21];
    tosupp=new BjwElement[64];
    groupes=new Groupe[21];
    zone=new Rectangle(0,0,320,320);
   dpref=new Dimension(zone.width+24+8,zone.height);

   setCursor(new Cursor(Cursor.HAND_CURSOR));

   selected[0]=null;selected[1]=null;

   for(int i=0;i<groupes.length;i++) groupes[i]=new Groupe();
}

 public void setChrono(boolean chc){
     chrono=chc;
 }

/**
 * Clears the offscreen buffer to colback and does nothing until that buffer exists.
 */
public void drawBackOff(){
   if(gOff==null) return;
   gOff.setColor(colback);
   gOff.fillRect(0,0,last.width,last.height);
}

/**
 * Each case performs one step and sets the next phase; cases that break or return without changing
 * phase keep waiting for an animation to finish.
 */
public void onBeforeSprites(){


    switch(phase){
    case PHASE_DEBUT:
        break;
    case PHASE_ATTEND:
        // The pending click is consumed exactly once and reset to -1, which lets mouse handlers
        // record the next one.
        if(xpointed!=-1){
             if((pointed=getElementCase(xpointed,ypointed))!=null) processPointed(pointed);
             xpointed=-1;
        }
        break;
    case PHASE_BOUCHE_TROU:
       boucheTrous();
       sp.play("new");
       phase=PHASE_ATTEND_BOUCHE;
       break;
    case PHASE_TASSE:
        tasse();
        phase=PHASE_ATTEND_TASSE;
        break;
    case PHASE_ATTEND_TASSE:
        // The element that fell farthest accepting clicks again is taken as the end of the drop;
        // when nothing fell, lastMoved is null and the board is refilled at once.
        if(lastMoved!=null && !lastMoved.acceptClick()) return;
        phase=PHASE_BOUCHE_TROU;
        break;
    case PHASE_SUPPRIME_GROUPE:
        supprimeGroupes();
        phase=PHASE_SUPPRIME_ELEMENTS;
        break;
    case PHASE_INVERSION:
        // Waits until both swapped elements reach their goals.
        if(selected[0].isMoving() || selected[1].isMoving()) break;
        // Swapping two elements of the same type cannot form a new line, so they are sent back
        // without testing for groups.
        if(selected[0].getType()==selected[1].getType()){
             selected[0].setGoal(selected[1]);
             selected[1].setGoal(selected[0]);
             phase=PHASE_REVIENT;
             sp.play("false");
             break;
        }
        // gval starts from the level base before supprimeGroupes doubles it for each group.
        gval=gval_level;
        initTabs();
        // A super sphere (TYPE_SUPER_SPHERE) swapped removes every element of the other element's
        // type instead of testing for groups.
        if(selected[0].getType()==BjwElement.TYPE_SUPER_SPHERE || selected[1].getType()==BjwElement.TYPE_SUPER_SPHERE){
           superSphere=(SuperSphere)(selected[0].getType()==BjwElement.TYPE_SUPER_SPHERE ? selected[0] : selected[1]);

           collectDestroyedBySuperSphere(selected[0].getType()==BjwElement.TYPE_SUPER_SPHERE ?
                                         selected[1] : selected[0] );
           superSphere.ExplosionInit();
           sp2.play("sstir");
           phase=PHASE_SUPER_SPHERE_DETRUIT;
           break;
        }
        // Only lines through the two swapped elements are tested; with none found, the swap is
        // reversed.
        if(firstToDestroy()){
           phase=PHASE_SUPPRIME_GROUPE;
           break;
        }
        selected[0].setGoal(selected[1]);
        selected[1].setGoal(selected[0]);
        sp.play("false");
        phase=PHASE_REVIENT;
        break;
    case PHASE_REVIENT:
        if(selected[0].isMoving() || selected[1].isMoving()) break;
        selected[0]=null;
        selected[1]=null;
        phase=PHASE_ATTEND;
        break;
    case PHASE_SUPER_SPHERE_DETRUIT:
        if(superSphere.ExplosionFinished()){
            // The super sphere's own cell is cleared here, since collectDestroyedBySuperSphere
            // queued only elements of the other type.
            setElementCase(superSphere.tx,superSphere.ty,null);
            selected[0]=null;
            selected[1]=null;
            phase=PHASE_SUPPRIME_ELEMENTS;
        }
        break;
    case PHASE_SUPPRIME_ELEMENTS:
        // Super elements removed in one pass score spval_level times 1, 2, 3 and so on; at level 1
        // (spval_level 35) three of them score 35, 70 and 105.
        spval_i=1;
        for(int i=0;i<ntosupp;i++){
             if(!tosupp[i].isDisparait()){
                 setElementCase(tosupp[i].tx,tosupp[i].ty,null);
                 tosupp[i].disparait();
                 if(tosupp[i].isSuper()) addPoint(tosupp[i].center,tosupp[i].colprim,spval_level * spval_i++);
             }
        }
        // With nothing to remove there is no delay before the drop.
        if(ntosupp==0) waitFrames=0;
        else waitFrames=5;
        phase=PHASE_ATTEND_DISPARAIT;
        break;
    case PHASE_ATTEND_DISPARAIT:
        // Post-decrement: with waitFrames at 5 this returns for five frames and proceeds on the
        // sixth.
        if(waitFrames-->0) return;
        // Sprites are removed only after the wait, leaving frames for the disappear animation to
        // run.
        for(int i=0;i<ntosupp;i++) removeSprite(tosupp[i].getName());
        // Bonus elements are placed on their cells before tasse, so they fall with the rest of the
        // column.
        if(nBonus>0) { ajoutBonus(); bonusWait=8; phase=PHASE_BONUS_ATTEND;      }
        else {
            phase=PHASE_TASSE;
        }
        break;
    case PHASE_BONUS_ATTEND:
        // With bonusWait at 8 the test fails for values 8 down to 1 and passes on the ninth frame.
        if(bonusWait--<=0) phase=PHASE_TASSE;
        break;
    case PHASE_ATTEND_BOUCHE:
        if(firstFilled.isApparait()) break;
        initTabs();
        // Refilled cells may form new lines, so the whole board is rescanned and any group found
        // loops back into removal.
        if(nextToDestroy()) phase=PHASE_SUPPRIME_GROUPE;
        else  {
            if(chrono){
                // The goal accumulates over levels and the score is not reset, so this compares
                // the running total; the end of the message calls levelUp through messageRemoved.
                if(score>sgoal) {
                   videEcran();
                   phase=PHASE_VIDE_ECRAN;
                   msg=new SpriteMessage(this);
                   msg.addMessageListener(this);
                   msg.setMessage(50,smsgs[MSG_LEVEL_COMPLETE],-1,last.height/2,MSG_LEVEL_COMPLETE);
                   addSprite(msg);
                   break;
                }
                // Clears the board; when the message ends, messageRemoved calls initLevel(false),
                // which deals a new board without raising sgoal.
                if(hasMoreMove()==null){
                        sp.play("vide");
                        videEcran();
                        phase=PHASE_VIDE_ECRAN;
                        msg=new SpriteMessage(this,40,smsgs[MSG_NO_MORE_MOVE],-1,
                                              last.height/2-20,MSG_NO_MORE_MOVE);
                        msg.setColorFixe(Color.red);
                        msg.addMessageListener(this);
                        addSprite(msg);
                        break;
                }
            }
            else {
                  // Message code 1000 matches no case in messageRemoved, so this message's removal
                  // does nothing; the game over message is shown 20 pixels lower.
                  if(hasMoreMove()==null) {
                   msg=new SpriteMessage(this,40,smsgs[MSG_NO_MORE_MOVE],-1,
                   last.height/2-20,1000);
                   msg.setColorFixe(Color.red);
                   addSprite(msg);
                   msgGameOver(20);
                   break;
                  }
            }
            phase=PHASE_ATTEND;
        }
        break;
    case PHASE_GAME_OVER:
        break;
    case PHASE_AJOUT_AIDE:
        // A hint costs 50 points through a negative addPoint and puts a Pointeur on the element
        // returned by hasMoreMove.
        removePNext();
        addPoint(hb.pos,Color.white,-50);
        moveElement=hasMoreMove();
        pnext=new Pointeur(this,moveElement);
        addSprite(pnext);
        phase=PHASE_ATTEND;
    }

}

 /**
  * Places the bonus elements collected during detection onto the cells where their groups formed.
  */
 public void ajoutBonus(){
   for(int i=0;i<nBonus;i++){
       addSprite(bonusElements[i]);
       setElementCase(bonusElements[i].tx,bonusElements[i].ty,bonusElements[i]);
   }
   if(nBonus>0) sp2.play("bonus");
 }

 /**
  * Each group scores gval times nel-2, capped at 3, and gval doubles after each group; at level 1
  * (gval 15) a group of 3 then one of 5 score 15 and then 30*3 = 90.
  */
 public void supprimeGroupes(){

          selected[0]=null; selected[1]=null;
          ntosupp=0;
          sp.play("a"+isound++);
          if(isound>=nsound) isound=0;
          for(int i=0;i<nGroupes;i++) {
              groupes[i].supprimeElements();
              int n=1+(groupes[i].nel-3);
              if(n>3) n=3;
              addPoint(groupes[i].getPointCentral(),groupes[i].getColor(),gval*n);
              gval=gval*2;
          }
 }

/**
 * The first click selects and spins an element, a click on the same element deselects it, a click
 * on an orthogonal neighbour starts the swap, and any other click moves the selection; it acts
 * only in PHASE_ATTEND on an element accepting clicks.
 */
public void processPointed(BjwElement bp){
    if(!bp.acceptClick() || phase!=PHASE_ATTEND) return;
    removePNext();
    phase=PHASE_INVERSION;
    if(selected[0]==null){
        // Stores the field pointed, which is bp when called from onBeforeSprites.
        selected[0]=pointed;
        bp.setRotate(true);
        phase=PHASE_ATTEND;
        return;
    }
    if(selected[0].getID()==bp.getID()) {
        selected[0].setRotate(false);
        selected[0]=null;
        phase=PHASE_ATTEND;
        return;
    }
    // Only the four orthogonal neighbours count; a diagonal click moves the selection instead.
    if((bp.tx==selected[0].tx+1 && bp.ty==selected[0].ty) ||
       (bp.tx==selected[0].tx-1 && bp.ty==selected[0].ty) ||
       (bp.tx==selected[0].tx && bp.ty==selected[0].ty-1) ||
       (bp.tx==selected[0].tx && bp.ty==selected[0].ty+1) ) {
       selected[0].setRotate(false);
       selected[1]=bp;
       selected[0].setGoal(selected[1]);
       selected[1].setGoal(selected[0]);
       phase=PHASE_INVERSION;
       return;
    }
    selected[0].setRotate(false);
    selected[0]=bp;
    bp.setRotate(true);
    phase=PHASE_ATTEND;

}

public void levelUp(){
   level++; gl.levelFinished();
   initLevel(true);
}

/**
 * last must hold the current size before the timer, hint button and messages are positioned; play
 * is stopped while the state is reset.
 */
public void newGame(){
    setPlay(false);
    last=getSize();
    isound=0;
    lut=new LineUpTimer(this,zone.width+8,zone.height);
    hb=new HintButton(this);
    level=1; xpointed=-1; ypointed=-1; score=0; sgoal =0;
    gl.modifyScore(score);
    nSuper=0;
    nSpheres=0;
    initLevel(true);
    setPlay(true);
}

/**
 * Builds a fresh board and shows the level message; its removal sets PHASE_ATTEND through
 * messageRemoved.
 */
public void initLevel(boolean firstTime){

    setPlay(false);
    phase=PHASE_DEBUT;

    removeSprites();

    selected[0] = null;
    selected[1] = null;
    pnext=null;

    // Empties the grid so the super sphere loop can find free cells.
    for(int i=0; i<64;i++) rect[i]=null;

    for(int i=0;i<nSpheres;i++){
        // Super spheres are placed first on random free cells so the random fill below
        // only fills the remaining cells.
        int n=(int)(Math.random()*64);
        while(rect[n]!=null) n=(int)(Math.random()*64);
        rect[n]=getNewElement(  n % 8, n / 8, BjwElement.TYPE_SUPER_SPHERE);
        addSprite(rect[n]);
    }
    // Filled in row-major order, so the two cells left and above that getRandomElement reads are
    // already set.
    for(int i = 0; i < 64; i++){
        if (rect[i]==null){
           rect[i]  = getRandomElement(i % 8, i / 8);
           addSprite(rect[i]);
        }
    }

    // Super flags go only on ordinary elements not yet flagged; nSuper and nSpheres carry counts
    // from the previous board through videEcran.
    for(int i=0;i<nSuper;i++){
        int n=(int)(Math.random()*64);
        while(rect[n].getType()==BjwElement.TYPE_SUPER_SPHERE || rect[n].isSuper()) n=(int)(Math.random()*64);
        rect[n].setSuper(true);
    }

    msg=new SpriteMessage(this);
    msg.addMessageListener(this);
    // sgoal grows by level*500 only on a new level: 500 after level 1, then 1500 after level 2.
    if(firstTime) {
        msg.setMessage(50,smsgs[MSG_LEVEL]+" "+String.valueOf(level),-1,last.height/2,MSG_LEVEL);
        sgoal +=level*500;
    }
    else msg.setMessage(50,smsgs[MSG_NEW_DEAL]+" "+String.valueOf(level),-1,last.height/2,MSG_LEVEL);
    addSprite(msg);
    sp.play("new");
    // Level 1 gives gval_level 15 and spval_level 35; level 2 gives 20 and round(52.5) = 53.
    gval_level=10 + level*5;
    spval_level=(int)Math.round(17.5+17.5*level);
    if(chrono) addSprite(lut);
    addSprite(hb);
    setPlay(true);
}
 public void signalLineUp(){
     msgGameOver(0);
 }

 /**
  * PHASE_GAME_OVER blocks all input; when the message ends, messageRemoved stops play and calls
  * gl.playerDies.
  */
 public void msgGameOver(int yplus){
     phase=PHASE_GAME_OVER;
     msg2=new SpriteMessage(this,80,smsgs[MSG_GAMEOVER],-1,
     last.height/2+yplus,MSG_GAMEOVER);
     msg2.addMessageListener(this);
     msg2.setColorFixe(Color.red);
     addSprite(msg2);
     sp.play("end");
 }

/**
 * For each swapped element, tries a vertical and then a horizontal group; a line of 4 adds a super
 * element of the same type, a line of 5 (5 or more vertically) adds a super sphere, and an element
 * that is in both a vertical and a horizontal group also earns a super element.
 */
public boolean firstToDestroy(){
   nGroupes=0;
   for(selIndex=0;selIndex<2;selIndex++){
      if(tryVerticalGroup(selected[selIndex])) {
          groupV=nGroupes++;
          groupes[groupV].marqueElements();
          if(groupes[groupV].nel>=5)
             addBonus(BjwElement.TYPE_SUPER_SPHERE,selected[selIndex].tx,selected[selIndex].ty);
          if(groupes[groupV].nel==4)
             addBonus(selected[selIndex].getType(),selected[selIndex].tx,selected[selIndex].ty);
       }

      if(tryHorizontalGroup(selected[selIndex])) {
          groupH=nGroupes++;
          groupes[groupH].marqueElements();
          if(groupes[groupH].nel==5)
              addBonus(BjwElement.TYPE_SUPER_SPHERE,selected[selIndex].tx,selected[selIndex].ty);
          if(groupes[groupH].nel==4 ||
             (selected[selIndex].vgroupe!=null && selected[selIndex].hgroupe!=null))
              addBonus(selected[selIndex].getType(),selected[selIndex].tx,selected[selIndex].ty);
      }
  }
  return nGroupes>0;
}

/**
 * Scans every cell from bottom right to top left with the same bonus rules as firstToDestroy;
 * extension stops at elements whose vgroupe or hgroupe is set, so a marked line is not found again
 * from another of its cells.
 */
public boolean nextToDestroy(){
     nGroupes=0;
     for(int j=7;j>=0;j--) 
        for(int i=7;i>=0;i--) {
            pointed=getElementCase(i,j);
            if(pointed!=null && tryVerticalGroup(pointed)) {
                  groupV=nGroupes++;
                  groupes[groupV].marqueElements();
                  if(groupes[groupV].nel==5)
                    addBonus(BjwElement.TYPE_SUPER_SPHERE,pointed.tx,pointed.ty);
                  if(groupes[groupV].nel==4)
                    addBonus(pointed.getType(),pointed.tx,pointed.ty);
            }
            if(pointed!=null && tryHorizontalGroup(pointed)){
                   groupH=nGroupes++;
                   groupes[groupH].marqueElements();
                  if(groupes[groupH].nel==5)
                    addBonus(BjwElement.TYPE_SUPER_SPHERE,pointed.tx,pointed.ty);
                  if(groupes[groupH].nel==4 ||
                     (pointed.vgroupe!=null && pointed.hgroupe!=null))
                      addBonus(pointed.getType(),pointed.tx,pointed.ty);
            }
        }
        return nGroupes>0;
}


  /**
   * Builds the candidate in groupes[nGroupes] by extending from ele upward and then downward
   * through cells of the same type whose vgroupe is null; true for three or more.
   */
  public boolean tryVerticalGroup(BjwElement ele){
    int typ=ele.getType();
    groupes[nGroupes].raz(Groupe.VERTICAL);
    groupes[nGroupes].add(ele);
    int indv=ele.ty-1;
    BjwElement cur = getElementCase(ele.tx,indv);

    while(indv>=0 && pointed!=null && cur.vgroupe==null && cur.getType() == typ){
           groupes[nGroupes].add(cur);
           cur=getElementCase(ele.tx,--indv);
    }

    indv=ele.ty+1;
    cur=getElementCase(ele.tx,indv);

    while(indv<8 && cur!=null && cur.vgroupe==null && cur.getType()==typ){
            groupes[nGroupes].add(cur);
            cur=getElementCase(ele.tx,++indv);
    }
    return  groupes[nGroupes].nel>2;
}

/**
 * Same as tryVerticalGroup along the row, going left and then right and testing hgroupe.
 */
public boolean tryHorizontalGroup(BjwElement ele){
    int typ=ele.getType();
    groupes[nGroupes].raz(Groupe.HORIZONTAL);
    groupes[nGroupes].add(ele);

    int indh=ele.tx-1;
    BjwElement cur = getElementCase(indh,ele.ty);

    while(indh >=0 && cur!=null && cur.hgroupe==null && cur.getType()==typ) {
        groupes[nGroupes].add(cur);
        cur = getElementCase(--indh,ele.ty);
    }
    indh=ele.tx+1;
    cur=getElementCase(indh,ele.ty);

    while(indh<8 && cur!=null && cur.hgroupe==null && cur.getType()==typ) {
        groupes[nGroupes].add(cur);
        cur=getElementCase(++indh,ele.ty);
    }
    return groupes[nGroupes].nel>2;
}

/**
 * Adds a floating score sprite and updates the score; negative values subtract.
 */
public void addPoint(Point p,Color col,int val){
   addSprite(new ScoreMonte(this,p.x,p.y,val,col));
   score+=val;
   gl.modifyScore(score);
}

/**
 * Explodes the up to eight neighbours in the 3x3 block around ele, clamped to the board (a corner
 * cell checks three), sending a MiniSphere to each one not already exploding or disappearing.
 */
public void addBlockToSupress(BjwElement ele){

     sp2.play("explo");
     int nc=ele.tx-1;
     if(nc<0) nc=0;
     int pc=ele.tx+1;
     if(pc>=8) pc=7;
     int nl=ele.ty-1;
     if(nl<0) nl=0;
     int pl=ele.ty+1;
     if(pl>=8) pl=7;

     int i,j;

     for(i=nl;i<=pl;i++)
     for(j=nc;j<=pc;j++) {
     if(j==ele.tx && i==ele.ty) continue;
     BjwElement neighbour=getElementCase(j,i);
     if(neighbour!=null && !neighbour.isDisparaitExplose()) {
         addSprite(new MiniSphere(this,ele.colprim,ele.center,neighbour));
         neighbour.explode();
     }
    }
}

/**
 * Each element on the board of the given type scores gval_level and is queued once for removal.
 */
public void collectDestroyedBySuperSphere(BjwElement ele){
   ntosupp=0;
   for(int i=0;i<64;i++){
       if(rect[i]!=null && rect[i].getType() == ele.getType() ){
            addPoint(rect[i].center,rect[i].colprim,gval_level);
            addToSuppress(rect[i]);
        }
     }
}

/**
 * Counts super spheres and super elements before they disappear, so initLevel recreates that many
 * on the next board.
 */
public void videEcran(){
    nSuper =0;
    nSpheres=0;
    for(int i=0;i<64;i++){
    if(rect[i]!=null) {
        if(rect[i].getType()==BjwElement.TYPE_SUPER_SPHERE) nSpheres++;
        if(rect[i].isSuper()) nSuper++;
        rect[i].disparait();
    }
    }
}

/**
 * Must run before each detection pass: clears counters and every element's group links, which the
 * group search reads.
 */
public void initTabs(){
           nGroupes=0;
           nBonus=0;
           ntosupp=0;
           for(int i=0;i<64;i++)
               if(rect[i]!=null) rect[i].razGroupes();
 }

/**
 * Creates the bonus at the cell of the element that formed the group; ajoutBonus puts it on the
 * board later. At most 21 fit.
 */
public void addBonus(int type,int tx,int ty){
   if(type==BjwElement.TYPE_SUPER_SPHERE) bonusElements[nBonus++]=
    new SuperSphere(this,tx,ty);
   else {
    bonusElements[nBonus]=getNewElement(tx,ty,type);
       bonusElements[nBonus++].setSuper(true);
   }
}

/**
 * Rerolls the type while it would complete three in a row with the two cells to the left or the
 * two above; tasse leaves gaps only at the top of columns, so those cells are filled when
 * boucheTrous calls this.
 */
public BjwElement getRandomElement(int i,int j){
     int n=(int)(Math.random() * N_ELEMENT_TYPE);
     while(
           (i>1 && getElementCase(i-1,j).getType()==n &&
                   getElementCase(i-2,j).getType()==n)
        || (j>1 && getElementCase(i,j-1).getType()==n &&
           getElementCase(i,j-2).getType()==n) ){
               n=(int)(Math.random() * N_ELEMENT_TYPE);
           }
     return getNewElement(i,j,n);
}
/**
 * Types 0 to 6 map to the element classes; any other value except TYPE_SUPER_SPHERE gives null.
 */
public BjwElement getNewElement(int i,int j,int type) {
    switch(type){
    case 0:
        return new Element0(this,i,j);
    case 1:
        return new Element1(this,i,j);
    case 2:
        return new Element2(this,i,j);
    case 3:
        return new Element3(this,i,j);
    case 4:
        return new Element4(this,i,j);
    case 5:
        return new Element5(this,i,j);
    case 6:
        return new Element6(this,i,j);
    case BjwElement.TYPE_SUPER_SPHERE:
        return new SuperSphere(this,i,j);
    }
     return null;
}

/**
 * Writes outside the 8x8 board are ignored.
 */
public void setElementCase(int i,int j,BjwElement dv){
   if (i>-1 && i<8 && j>-1 && j<8) rect[i+j*8]=dv;
}

/**
 * Off-board coordinates give null, which the neighbour checks rely on.
 */
public BjwElement getElementCase(int i,int j) {
  if (i<0 || i>=8 || j<0 || j >=8)  return null;
  return rect[i+j*8];
}

/**
 * Skips an element whose ID is already queued, so an element in two groups is removed and counted
 * once.
 */
public void addToSuppress(BjwElement dv){
            for(int i=0;i<ntosupp;i++) {
                if(tosupp[i].getID()==dv.getID()) return;
            }
            tosupp[ntosupp++]=dv;
        }

/**
 * True when a same-type element sits above ele in column tx or tx+inc and another below in either
 * of those columns; with both in column tx+inc, moving ele sideways completes a vertical three.
 */
public boolean groupe2x3(BjwElement ele,int inc){
    if(
       (getElementCase(ele.tx,ele.ty-1)!=null && getElementCase(ele.tx,ele.ty-1).getType()==ele.getType()) ||
       (getElementCase(ele.tx+inc,ele.ty-1)!=null && getElementCase(ele.tx+inc,ele.ty-1).getType()==ele.getType()) ){
               if((getElementCase(ele.tx,ele.ty+1)!=null && getElementCase(ele.tx,ele.ty+1).getType()==ele.getType()) ||
                  (getElementCase(ele.tx+inc,ele.ty+1)!=null && getElementCase(ele.tx+inc,ele.ty+1).getType()==ele.getType()))
               return true;
    }
    return false;
}
/**
 * Row counterpart of groupe2x3: same-type elements left and right of ele, each in row ty or
 * ty+inc.
 */
public boolean groupe3x2(BjwElement ele,int inc){
    if(
       (getElementCase(ele.tx-1,ele.ty)!=null && getElementCase(ele.tx-1,ele.ty).getType()==ele.getType()) ||
       (getElementCase(ele.tx-1,ele.ty+inc)!=null && getElementCase(ele.tx-1,ele.ty+inc).getType()==ele.getType()) ){
               if((getElementCase(ele.tx+1,ele.ty)!=null && getElementCase(ele.tx+1,ele.ty).getType()==ele.getType()) ||
                  (getElementCase(ele.tx+1,ele.ty+inc)!=null && getElementCase(ele.tx+1,ele.ty+inc).getType()==ele.getType()))
               return true;
    }
    return false;
}

/**
 * Checks the column for same-type elements two above and one below ele, or one above and two
 * below.
 */
public boolean groupe1x4(BjwElement ele){
    if(  (getElementCase(ele.tx,ele.ty-2)!=null && getElementCase(ele.tx,ele.ty-2).getType()==ele.getType()) &&
         (getElementCase(ele.tx,ele.ty+1)!=null && getElementCase(ele.tx,ele.ty+1).getType()==ele.getType()) ) return true;
    if(  (getElementCase(ele.tx,ele.ty-1)!=null && getElementCase(ele.tx,ele.ty-1).getType()==ele.getType()) &&
         (getElementCase(ele.tx,ele.ty+2)!=null && getElementCase(ele.tx,ele.ty+2).getType()==ele.getType()) ) return true;
   return false;
}

public boolean groupe4x1(BjwElement ele){
    if( (getElementCase(ele.tx-2,ele.ty)!=null && getElementCase(ele.tx-2,ele.ty).getType()==ele.getType()) &&
        (getElementCase(ele.tx+1,ele.ty)!=null && getElementCase(ele.tx+1,ele.ty).getType() == ele.getType())    ) return true;
    if( (getElementCase(ele.tx-1,ele.ty)!=null && getElementCase(ele.tx-1,ele.ty).getType()==ele.getType()) &&
        (getElementCase(ele.tx+2,ele.ty)!=null && getElementCase(ele.tx+2,ele.ty).getType() == ele.getType())    ) return true;
    return false;
}

/**
 * Scans column by column for the first element matching any pattern, with range tests keeping the
 * offset cells on the board; any super sphere also counts, since swapping one always removes
 * elements. Null means no move is left.
 */
public BjwElement hasMoreMove(){
    for(int i=0;i<8;i++)
    for(int j=0;j<8;j++) {
        BjwElement ele=getElementCase(i,j);
        if(j>0 && i>0 && i<7 && groupe3x2(ele,-1)) return ele;
        if(j<7 && i>0 && i<7 && groupe3x2(ele, 1)) return ele;
        if(i>0 && j>0 && j<7 && groupe2x3(ele,-1)) return ele;
        if(i<7 && j>0 && j<7 && groupe2x3(ele, 1)) return ele;

        if(groupe1x4(ele)) return ele;
        if(groupe4x1(ele)) return ele;
        }
    for(int i=0;i<64;i++) if(rect[i]!=null && rect[i].getType()==BjwElement.TYPE_SUPER_SPHERE) return rect[i];
     return null;
}

// drops the elements of each column down onto its lowest empty cell
public void tasse(){
   int j,i,insert,k;
   lastMoved=null;
   int mvl=0;
   // j is the column and i the row here: the first loop finds the lowest empty row from the
   // bottom, then each element above moves to insert, which rises by one per element; when only
   // row 0 is empty nothing is moved.
   for (j=0; j < 8;j++)
   {
      for ( i=7;i>0 && getElementCase(j,i)!=null;i--) {}
      if (i>0){
         insert=i;
         for (k=i-1;k>=0;k--){
             BjwElement ele=getElementCase(j,k);
             if(ele!=null) {
                 ele.setGoal(insert);
                 // Keeps the longest fall, e.g. an element at row 2 dropping to row 6 is 4 rows.
                 if(insert-k>mvl) {
                    mvl=insert-k;
                    lastMoved=ele;
                 }
                 insert--;
                 setElementCase(j,k,null);
             }
         }
      }
   }
}

/**
 * Fills every empty cell with a random element and records the lowest-index one as firstFilled,
 * whose appearance onBeforeSprites waits for.
 */
public void boucheTrous(){
   firstFilled=null;
    for(int i=0;i<64;i++){
          if(rect[i]==null){
            rect[i]=getRandomElement(i%8,i/8);
            addSprite(rect[i]);
            if(firstFilled==null) firstFilled=rect[i];
          }
   }
}
/**
 * Elements queued for removal in the current pass; ntosupp is their count.
 */
BjwElement[] tosupp;
int ntosupp;

private int suppIdx;
private BjwElement[] bonusElements;
private int nBonus;
private int bonusIdx;
private SuperSphere superSphere;
/**
 * Hint pointer sprite, removed by the next selection or a new hint.
 */
Pointeur pnext;

/**
 * sgoal is the cumulative score target, gval the current group value with gval_level as its base,
 * spval_level the super-element base and spval_i its running multiplier.
 */
int sgoal,gval,gval_level,spval_level,spval_i;

public void removePNext(){
  if(pnext==null) return;
  removeSprite(pnext.getName());
  pnext=null;
}


public Dimension getPreferredSize() {
    return dpref;
    }
public Dimension getMaximumSize(){
  return dpref;
 }

 /**
  * MSG_LEVEL serves both a new level and a new deal, and either one starts play.
  */
 public void messageRemoved(SpriteMessage msg,int type){
    switch(type){
    case MSG_LEVEL:
        phase=PHASE_ATTEND;
        break;
    case MSG_GAMEOVER:
        setPlay(false);
        gl.playerDies();
        break;
    case MSG_LEVEL_COMPLETE:
        levelUp();
        break;
    case MSG_NO_MORE_MOVE:
        initLevel(false);
        break;
    default:
        break;
    }
 }

 /**
  * Acts only in PHASE_ATTEND with no click pending; the hint button takes priority, and pixel
  * coordinates become a cell by dividing by element size.
  */
 public void mouseClicked(MouseEvent m){
          if(phase!=PHASE_ATTEND || xpointed!=-1) return;
          if(hb.contains(m.getX(),m.getY())){
              phase=PHASE_AJOUT_AIDE;
              return;
          }
          if(!zone.contains(m.getX(),m.getY())) return;
          // Clicks are ignored while a swap pair is in motion.
          if(selected[0]!=null && selected[1]!=null) return;
          xpointed=m.getX()/BjwElement.width; ypointed=m.getY()/BjwElement.height;
 }
 public void mouseEntered(MouseEvent m){}
 public void mouseExited(MouseEvent m){

 }
 public void mousePressed(MouseEvent m){}
 public void mouseReleased(MouseEvent m){}
 /**
  * Dragging onto another cell records it as a pending click, so a drag from a selected element
  * onto a neighbour swaps them; staying on the selected cell is not recorded, so the drag does not
  * deselect it.
  */
 public void mouseDragged(MouseEvent m){
        if(phase!=PHASE_ATTEND || xpointed!=-1) return;
        if(!zone.contains(m.getX(),m.getY())) return;
        xdragged=m.getX()/BjwElement.width; ydragged=m.getY()/BjwElement.height;
        edragged=getElementCase(xdragged,ydragged);
        if(selected[0]==null ||
           (selected[0]!=null && edragged!=null && edragged.getID()!=selected[0].getID()))
           {
             xpointed=xdragged; ypointed=ydragged;
           }
  }
  public void mouseMoved(MouseEvent m){}
}
