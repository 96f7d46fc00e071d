/*
 * Builds and runs one puzzle level: onEnter lays out a player, an enemy, two rows of black boxes,
 * six rotated arrow sprites and a double-arrow sprite, then tick checks each shot arrow in the
 * inherited vectorArrows list against those sprites. When a shot touches a placed arrow, that slot
 * in normalArrow is swapped for a new NormalArrow built from the old sprite's rotation, and its
 * control flag is set to 1 so it cannot fire twice. Touching the double arrow fills slots 6 and 7
 * together. reset restores the Global counters and rebuilds spent arrows, onExit saves the score
 * when reqApple has reached MaxApple, and nullObjects drops references afterwards.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Reads the inherited playImg, reTry, levelChange and vectorArrows, none of which this class
 * creates.
 */
public class Level29 extends Game{
	
	Player player;
	Enemy enemy;
	/**
	 * Slots 0 to 5 hold the placed arrows, whose sprites carry tags 1 to 6; slots 6 and 7 are the
	 * two outputs of doubleArrow and never have a sprite added to the scene.
	 */
	NormalArrow[] normalArrow = new NormalArrow[8];
	/**
	 * Reassigned on each loop pass in onEnter, so only the last box is kept here; the box sprites
	 * stay in the scene through addChild.
	 */
	BlackBox blackBox;
	CGSize size;
	CCSprite sp,doubleArrow;
	CGPoint Point;
	
	
	
	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		size = CCDirector.sharedDirector().winSize();
		// The same values are set again in reset. With MaxApple 1 and reqApple 0, onExit saves
		// only after reqApple has been raised to 1.
		Global.targetArrows = 1;
		Global.releasedArrows = 0;
		Global.reqApple =0;
		Global.MaxApple =1;
		Global.score =0;
		// Uses the column grid base = width/4 - 1.5*blackBoxWidth and step = 2*blackBoxWidth +
		// circleArrowWidth/4 at column 0, then shifts left by directionImgHeight and right by 20.
		player = new Player((int)((size.width/4 - (Global.blackBoxWidth*3)/2)+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*0-Global.directionImgHeight + 20), (int)(Global.blackBoxHeight*3 - Global.groundBodyHeight));
		enemy = new Enemy((int)((size.width/4 - (Global.blackBoxWidth*3)/2)+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*4+Global.blackBoxWidth*3/2),Global.blackBoxHeight*3,false);
		addChild(player,1);
		addChild(enemy,2);
		for(int i=0;i<4;i++)
		{
			// Four boxes one step apart. For example, with width 800, blackBoxWidth 40 and
			// circleArrowWidth 32, base is 200 - 60 = 140 and step is 80 + 8 = 88, so the boxes
			// sit at x = 140, 228, 316 and 404.
			blackBox = new BlackBox(size.width/4-(Global.blackBoxWidth*3)/2 +((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*i,Global.blackBoxWidth*2);
			addChild(blackBox.blackBoxSprite);
		}
		for(int i=0;i<4;i++)
		{
			// Starts at column 4 (x = 492 in the example) and places four boxes one box width
			// apart with no gap. The enemy's x is 1.5 box widths into this run.
			blackBox = new BlackBox((size.width/4-(Global.blackBoxWidth*3)/2 +((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*4+Global.blackBoxWidth*i),Global.blackBoxWidth*2);
			addChild(blackBox.blackBoxSprite);
		}
		 // The Global.portNumber value is used as the asset folder for the image.
		 doubleArrow = CCSprite.sprite(Global.portNumber+"/DoubleArrow.png");
		doubleArrow.setPosition((int)(size.width/4-(Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 + Global.enemyHeight + 2*Global.appleHeight);
		doubleArrow.setRotation(90);
		addChild(doubleArrow,3);
		
		// Arrow x = base + blackBoxWidth/2 + step*i + blackBoxWidth + circleArrowWidth/8. For
		// column 0 in the example that is 140 + 20 + 0 + 40 + 4 = 204. Each sprite's z-order and
		// tag equal its index plus one, which is what removeChildByTag in tick relies on.
		normalArrow[0] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*0+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 327, true, true, 0);
		addChild(normalArrow[0].createArrow,1,1);
		normalArrow[1] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2+ Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*1+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 305, true,  true, 0);
		addChild(normalArrow[1].createArrow,2,2);
		normalArrow[2] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 315,  true,  true, 0);
		addChild(normalArrow[2].createArrow,3,3);
		normalArrow[3] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*3+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 315, true,  true, 0);
		addChild(normalArrow[3].createArrow,4,4);
		
		// The only arrow built with a last argument of 2, and the only one whose update() runs
		// each tick.
		normalArrow[4] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*7+ Global.appleHeight*2, 25, true, true, 2);
		addChild(normalArrow[4].createArrow,5,5);
		normalArrow[5] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*3+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3+ Global.enemyHeight*5/8, 0, true, true, 0);
		addChild(normalArrow[5].createArrow,6,6);

		// The double arrow splits a hit into two arrows, one pointing up and one pointing down
		normalArrow[6] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 + Global.enemyHeight + 2*Global.appleHeight, 90, true, true, 0);
		
		// Slots 6 and 7 share the double arrow's position, and their rotations of 90 and 270 give
		// the two opposite outputs. They are created so that tick can read control and createArrow
		// from them.
		normalArrow[7] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 + Global.enemyHeight + 2*Global.appleHeight, 270, true,  true, 0);
		
		// Called again at the end of reset with the same two sprites.
		findAngle(normalArrow[0].createArrow,normalArrow[6].createArrow);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// The write to Global.database happens only when the level ended with reqApple equal to
		// MaxApple, so a level left unfinished adds nothing to scoreTotal.
		if(Global.MaxApple == Global.reqApple)
		{
			Global.scoreTotal+=Global.score;
			Global.database.writeData(Global.score,28);
		}
		// Runs after the save, which reads only Global fields, so clearing the references here
		// does not affect it.
		nullObjects();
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
		// convertToGL turns the view's top-left-origin touch point into cocos2d's
		// bottom-left-origin coordinates before the hit test. This local Point hides the field of
		// the same name.
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// A tap on playImg restarts the level only when Global.checkBounds and Global.PauseGame
		// are both false.
		if(playImg.getBoundingBox().contains(Point.x, Point.y) && Global.checkBounds ==false && Global.PauseGame ==false && Global.PauseGame == false)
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
		
		
		// Stops updating once arrow 4 has been triggered, because its slot then holds the
		// replacement object with control 1.
		if(normalArrow[4].control!=1)
		normalArrow[4].update();
		
				// reTry is cleared before reset, so one retry request causes one reset.
				if(reTry!=null && reTry.retry())
				{
					reTry = null;
					reset();
				}
			
				levelChange.completed();
				
				// Collision checks run only while Global.removeIndex is 0. reset puts it back to
				// 0.
				if(Global.removeIndex==0)
				{
					for(int i=0;i<vectorArrows.size();i++)
					{
					sp = vectorArrows.get(i).boxArrow;
					// A shot whose boxArrow is null skips the enemy test and every arrow test,
					// because each check also requires sp != null.
					if(sp!=null)
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY,(int)(getContentSize().getWidth()-Global.enemyHeight),Global.blackBoxHeight*3,false,i);
					if(normalArrow[0].control!=1 && sp!=null)
					{
						if(normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							// The right-hand side is evaluated before the assignment, so
							// getRotation reads the old sprite. It is converted to radians, for
							// example 315° becomes 315*π/180 ≈ 5.50. A hit counts if the shot's
							// position or either end point lies in the sprite's box.
							normalArrow[0] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*0+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2,(float)((normalArrow[0].createArrow.getRotation()*Math.PI)/180), false,false,10);
							// The new NormalArrow node is added, and then the placed sprite is
							// removed by its tag. Setting control to 1 stops this slot from
							// triggering again, both for later shots in this loop and in later
							// ticks.
							addChild(normalArrow[0]);	
							removeChildByTag(1, false);
							normalArrow[0].control = 1;
						}
					}
					if(normalArrow[1].control!=1 && sp!=null)
					{
						if(normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							normalArrow[1] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2+ Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*1+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2,(float)((normalArrow[1].createArrow.getRotation()*Math.PI)/180), false,false,10);
							addChild(normalArrow[1]);	
							removeChildByTag(2, false);
							normalArrow[1].control = 1;
						}
					}
					if(normalArrow[2].control!=1 && sp!=null)
					{
						if(normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							normalArrow[2] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2,(float)((normalArrow[2].createArrow.getRotation()*Math.PI)/180), false,false,10);
							addChild(normalArrow[2]);	
							removeChildByTag(3, false);
							normalArrow[2].control = 1;
						}
					}
					if(normalArrow[3].control!=1 && sp!=null)
					{
						if(normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							normalArrow[3] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*3+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2,(float)((normalArrow[3].createArrow.getRotation()*Math.PI)/180), false,false,10);
							addChild(normalArrow[3]);	
							removeChildByTag(4, false);
							normalArrow[3].control = 1;
						}
					}
					if(normalArrow[4].control!=1 && sp!=null)
					{
						if(normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							normalArrow[4] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*7+Global.appleHeight*2 ,(float)((normalArrow[4].createArrow.getRotation()*Math.PI)/180), false,false,10);
							addChild(normalArrow[4]);	
							removeChildByTag(5, false);
							normalArrow[4].control = 1;
						}
					}
					if(normalArrow[5].control!=1 && sp!=null)
					{
						if(normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							normalArrow[5] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*3+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 + Global.enemyHeight*5/8 ,(float)((normalArrow[5].createArrow.getRotation()*Math.PI)/180), false,false,10);
							addChild(normalArrow[5]);	
							removeChildByTag(6, false);
							normalArrow[5].control = 1;
						}
					}
					if(normalArrow[6].control!=1 && sp!=null)
					{
						// The test uses the doubleArrow sprite, not a sprite from slot 6. The same
						// test is repeated for slot 7, so a single hit triggers both outputs in
						// the same loop pass.
						if(doubleArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || doubleArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || doubleArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							normalArrow[6] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3+Global.enemyHeight+Global.appleHeight*2 ,(float)((normalArrow[6].createArrow.getRotation()*Math.PI)/180), false,false,10);
							addChild(normalArrow[6]);
							normalArrow[6].control = 1;
							// Hiding the sprite does not stop the slot 7 test below, which is
							// guarded only by its own control flag.
							doubleArrow.setVisible(false);
						}
					}
					if(normalArrow[7].control!=1 && sp!=null)
					{
						if(doubleArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y) || doubleArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || doubleArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY))
						{
							normalArrow[7] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3+Global.enemyHeight+Global.appleHeight*2 ,(float)((normalArrow[7].createArrow.getRotation()*Math.PI)/180), false,false,10);
							addChild(normalArrow[7]);
							normalArrow[7].control = 1;
							doubleArrow.setVisible(false);
						}
					}
					}//end of for loop
				}
				// The player and enemy update on every tick, whatever the value of removeIndex.
				// The enemy gets the same position arguments it was constructed with.
				player.update();
				enemy.update((int)(size.width/4 - (Global.blackBoxWidth*3)/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*4+Global.blackBoxWidth*3/2),Global.blackBoxHeight*3,false);
	}		
		

	@Override
	public void reset() {
		super.reset();
		// Restores the counters from onEnter, and also clears Main.frameValue and
		// Global.removeIndex so collision checks in tick resume.
		Main.frameValue = 0;
		Global.targetArrows = 1;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.removeIndex = 0;
		// The rotation of the current slot 4 object is cleared before that slot may be rebuilt
		// below.
		normalArrow[4].rot = 0;
		Global.score =0;
		enemy.reset();
		player.reset();
		// A placed arrow is rebuilt, with its original angle and tag, only when the object in its
		// slot has a null createArrow. Slots 0 to 5 are each checked on their own.
		if(normalArrow[0].createArrow == null)
		{
			normalArrow[0] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*0+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 327, true, true, 0);
			addChild(normalArrow[0].createArrow,1,1);
		}
		if(normalArrow[1].createArrow == null)
		{
			normalArrow[1] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2+ Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*1+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 305, true, true, 0);
			addChild(normalArrow[1].createArrow,2,2);
		}
		if(normalArrow[2].createArrow == null)
		{
			normalArrow[2] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 315, true, true, 0);
			addChild(normalArrow[2].createArrow,3,3);
		}
		if(normalArrow[3].createArrow == null)
		{
			normalArrow[3] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*3+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 - Global.circleArrowWidth/2, 315, true, true, 0);
			addChild(normalArrow[3].createArrow,4,4);
		}
		if(normalArrow[4].createArrow == null)
		{
			normalArrow[4] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*7+ Global.appleHeight*2, 25, true, true, 2);
			addChild(normalArrow[4].createArrow,5,5);
		}
		if(normalArrow[5].createArrow == null)
		{
			normalArrow[5] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*3+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3+ Global.enemyHeight*5/8, 0, true, true, 0);
			addChild(normalArrow[5].createArrow,6,6);
		}
		// Slots 6 and 7 are rebuilt unconditionally and doubleArrow is shown again, so the split
		// can fire again after every reset.
		doubleArrow.setVisible(true);
		normalArrow[6] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 + Global.enemyHeight + 2*Global.appleHeight, 90, true, true, 0);
		normalArrow[7] = new NormalArrow((int)(size.width/4 - (Global.blackBoxWidth*3)/2 + Global.blackBoxWidth/2+((Global.blackBoxWidth*2)+Global.circleArrowWidth/4)*2+Global.blackBoxWidth+Global.circleArrowWidth/8), Global.blackBoxHeight*3 + Global.enemyHeight + 2*Global.appleHeight, 270, true,  true, 0);
		findAngle(normalArrow[0].createArrow,normalArrow[6].createArrow);
		
	}
	
	@Override
	public void nullObjects() {
		player = null;
		enemy =null;
		// The loop covers indices 0 to 4 of normalArrow.
		for(int i=0;i<5;i++)
		normalArrow[i] = null;
		blackBox = null;
		doubleArrow = null;
		
	}

}
