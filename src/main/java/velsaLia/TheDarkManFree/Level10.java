/*
 * Builds and runs one arrow level: entry resets the shared Global counters (ten arrows, two apples
 * needed) and places a player, two enemies, rows of black boxes, a stack of level boxes and a
 * fixed arrow aimed at the lower enemy's apple. Each tick tests resting arrows against both
 * enemies and, once one touches the fixed arrow, swaps it for a fired arrow. reset restores
 * counters and rebuilds the boxes, while onExit saves the score only when every required apple was
 * taken.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level10 extends Game{
	CGPoint Point;
	CGSize size;
	Player player;
	Enemy enemy;
	Enemy enemy1;
	BlackBox blackBox;
	/**
	 * Five slots, but only indices 1 to 4 are filled, so index 0 stays null.
	 */
	LevelBox[] levelBox=new LevelBox[5];
	NormalArrow nr;

	@Override
	public void onEnter() {
		super.onEnter();
		this.setIsTouchEnabled(true);
		size=CCDirector.sharedDirector().winSize();
		Global.targetArrows=10;
		Global.releasedArrows =0;
		Global.reqApple=0;
		Global.MaxApple=2;
		Global.score=0;
		player=new Player((int)((size.width/5)-Global.directionImgHeight),(int)((size.height/2)+(Global.blackBoxHeight/2)-(Global.groundBodyHeight)));
		// This enemy stands on top of the middle row of black boxes (half the screen height plus
		// half a box height), while enemy1 stands at ground height.
		enemy=new Enemy((int)(((getContentSize().getWidth() - Global.enemyHeight)-Global.enemyWidth)), (int)((size.height/2))+(Global.blackBoxHeight/2),false);
		enemy1=new Enemy((int)(((getContentSize().getWidth() - Global.enemyHeight)-Global.enemyWidth)), (int)(Global.groundBodyHeight),false);
		addChild(player,1);
		addChild(enemy,2);
		addChild(enemy1,2);
		for (int i = 0; i < 4; i++) { //black boxes, left side
			blackBox = new BlackBox((Global.blackBoxWidth / 2)
					+ (i * Global.blackBoxWidth), (size.height / 2)
					- (Global.blackBoxHeight / 2));
			addChild(blackBox.blackBoxSprite);
		}
		// Runs once (i is only 1), placing a single box centred horizontally.
		for (int i = 1; i < 2; i++) {//black box in the middle
			blackBox = new BlackBox((size.width / 2) - (Global.blackBoxWidth / 2),
					(size.height / 2) - (Global.blackBoxHeight / 2));
			addChild(blackBox.blackBoxSprite);
		} 
		for (int i = 0; i < 4; i++) {//black boxes, right side
			// Starts two box widths in from the right edge and steps one box width leftward per
			// pass.
			blackBox = new BlackBox(size.width-Global.blackBoxWidth-Global.blackBoxWidth-(i * Global.blackBoxWidth), (size.height / 2)-(Global.blackBoxHeight/2));
			addChild(blackBox.blackBoxSprite);
		}
		for (int i = 1; i < 5; i++) {//stacked level boxes
			// Box i rests on the middle row, raised by (i-1) box sizes, so box 1 sits directly on
			// the row and box 4 is three boxes higher.
			levelBox[i]=new LevelBox((size.width/2)-Global.levelBoxWH/2,((size.height/2)+(Global.blackBoxHeight/2))+((i-1)*Global.levelBoxWH));
			addChild(levelBox[i].levelBoxSprite);
		}
		nr=new NormalArrow((int)((size.width/2)+(Global.blackBoxWidth*2)),(int)((size.height/3)-(size.height/10)+15.0f-15.0f),-25.0f,true,false,0);
		// Tag 0 lets tick and reset find this sprite again via removeChildByTag(0, false).
		addChild(nr.createArrow,0,0);
		// Aims the placed arrow at enemy1's apple.
		findAngle(nr.createArrow, enemy1.appleSprite);

	}
	@Override
	public void onExit() {
		super.onExit();
		// Score is added to the total and written to slot 9 only when both apples (reqApple equal
		// to MaxApple) were collected.
		if(Global.MaxApple== Global.reqApple)
		{
			Global.scoreTotal+=Global.score;
			Global.database.writeData(Global.score,9);
		}
		this.nullObjects();

	}
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}
	@Override
	public String title() {
		return super.title();
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint Point=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));	
		// Restarts only when the touch falls inside playImg and neither checkBounds nor PauseGame
		// is set.
		if(playImg.getBoundingBox().contains(Point.x, Point.y)&&!(Global.checkBounds)&&!Global.PauseGame)
		{
			reset();	
		}
		return super.ccTouchesBegan(event);
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesMoved(event);
		
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		return super.ccTouchesEnded(event);
		
	}
	@Override
	protected void tick(float dt) {
		
		super.tick(dt);
		if(reTry!=null){
			// reTry is cleared before reset so the retry is not handled again on the next tick.
			if(reTry.retry()){
				reTry=null;
			reset();
			}
			
		}
		
		levelChange.completed();
		// This condition governs the whole loop, so while removeIndex is non-zero no arrow is
		// checked this tick.
		if(Global.removeIndex==0)
		for(int i=0;i<vectorArrows.size();i++)
		{	
			Integer val= vectorArrows.get(i).rest;
			CCSprite sp=vectorArrows.get(i).boxArrow;
			if(sp!=null)
			{
				// Only resting arrows (rest 0) are tested, and each enemy gets its own spawn
				// position.
				if(val==0){
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY, (int)(((getContentSize().getWidth() - Global.enemyHeight)-Global.enemyWidth)), (int)((size.height/2))+(Global.blackBoxHeight/2),false,i);
					enemy1.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY, (int)(((getContentSize().getWidth() - Global.enemyHeight)-Global.enemyWidth)), (int)(Global.groundBodyHeight),false,i);

				}
			}
			// After the fixed arrow fires, control is 1, so it cannot fire again.
			if(nr.control!=1)
				
			// a resting arrow touching the placed arrow fires it along its current rotation
			if(sp!=null&&val==0&&nr.createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
			{
				// The placed arrow's rotation is converted from degrees to radians for the
				// launched arrow.
				nr=new NormalArrow((int)((size.width/2)+(Global.blackBoxWidth*2)),(int)((size.height/3)-(size.height/10)+15.0f-15.0f),(float)((nr.createArrow.getRotation()*Math.PI)/180),false,false,10);
				addChild(nr);
				removeChildByTag(0, false);
				nr.control=1;
			}

		}
		player.update();
		enemy.update((int)(((getContentSize().getWidth() - Global.enemyHeight)-Global.enemyWidth)), (int)((size.height/2))+(Global.blackBoxHeight/2), false);
		enemy1.update((int)(((getContentSize().getWidth() - Global.enemyHeight)-Global.enemyWidth)), (int)(Global.groundBodyHeight), false);


	}
	@Override
	public void reset(){
		super.reset();
		Main.frameValue=0.0f;
		Global.targetArrows =10;
		Global.releasedArrows =0;
		Global.reqApple=0;
		Global.MaxApple=2;
		Global.removeIndex=0;
		Global.score=0;

		enemy.reset();
		enemy1.reset();
		player.reset();
		// The placed arrow is rebuilt only when its sprite is gone.
		if(nr.createArrow == null)
		{
			nr=new NormalArrow((int)((size.width/2)+(Global.blackBoxWidth*2)),(int)((size.height/3)-(size.height/10)+15.0f-15.0f),-25.0f,true,false,0);

			addChild(nr.createArrow,0,0);

		}
		for (int i = 1; i < 5; i++) {//stacked level boxes
			// The old box's physics body is destroyed and its sprite hidden, so the next check is
			// always true and a fresh box takes the same slot.
			if(levelBox[i].levelBoxSprite!=null){
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite=null;
			}
			if(levelBox[i].levelBoxSprite==null){
				levelBox[i]=new LevelBox((size.width/2)-Global.levelBoxWH/2,((size.height/2)+(Global.blackBoxHeight/2))+((i-1)*Global.levelBoxWH));
				addChild(levelBox[i].levelBoxSprite);
			}
		}
		findAngle(nr.createArrow, enemy1.appleSprite);

	}
	@Override
	public void nullObjects(){
		player=null;
		enemy=null;
		blackBox=null;
		nr = null;

		// Also clears index 0, which onEnter never fills.
		for (int i = 0; i< 5; i++) {
			levelBox[i] = null;

		}
	}

}
