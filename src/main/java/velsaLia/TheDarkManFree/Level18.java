/*
 * Sets up and runs one level scene. onEnter sets the level's counters in Global and places five
 * resting arrows in a row, the player, an enemy and five bonus items arched above the arrows. Each
 * tick updates the bonus items, handles a pending retry and, while Global.removeIndex is 0, tests
 * every flying arrow in vectorArrows against the enemy, the bonus items and the resting arrows; a
 * resting arrow that is hit is swapped for a new one built from its current rotation. reset
 * restores the counters and rebuilds resting arrows whose sprite is null, and onExit banks the
 * score only when the required apples were reached. All positions depend on the size captured in
 * onEnter, so onEnter must run before tick or reset.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Level scene built on Game, which supplies playImg, reTry, levelChange and vectorArrows and the
 * base tick, touch and reset handling called through super.
 */
public class Level18 extends Game {
	
	/**
	 * Window size captured in onEnter; every position in the level is derived from it.
	 */
	CGSize size;
	
	Player player;
	Enemy enemy;
	/**
	 * Resting arrows indexed 0 to 4 from left to right; arrow i's sprite is added with node tag
	 * i+1, which tick uses to remove that sprite on a hit.
	 */
	NormalArrow[] normalArrow = new NormalArrow[5];
	/**
	 * Bonus items share the arrows' index order and x layout.
	 */
	BonusScore[] bonusScore = new BonusScore[5];
	CCSprite sp;
	CGPoint Point;
	
	public void onEnter(){
		super.onEnter(); 
		setIsTouchEnabled(true);
		
		size = CCDirector.sharedDirector().winSize();
	
		// Level rules: two target arrows and one required apple; onExit treats MaxApple equal to
		// reqApple as completion.
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.score = 0;
		
		// x positions mirror around the center: width/4 and width/8 to the left, the center, then
		// the same to the right, each shifted by half the circle arrow width. Example: width 800,
		// appleWidth 40, circleArrowWidth 20 gives 400 - (200 - 40) + 10 = 250. Resting arrows use
		// rotation -90, two true flags and 0; hit replacements in tick use false, false and 10.
		normalArrow[0] = new NormalArrow((int) ((size.width/2) - ((size.width/4) - Global.appleWidth) + Global.circleArrowWidth/2), 
				(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), -90, true, true, 0);
		// Tag 1 here is the tag removed by removeChildByTag(1, false) when this arrow is hit.
		addChild(normalArrow[0].createArrow,1,1);
		normalArrow[1] = new NormalArrow((int) ((size.width/2) - ((size.width/8) - Global.appleHeight) + Global.circleArrowWidth/2), 
				(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), -90, true, true, 0);
		addChild(normalArrow[1].createArrow,1,2);
		normalArrow[2] = new NormalArrow((int) ((size.width/2)) + Global.circleArrowWidth/2, 
				(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), -90, true, true, 0);
		addChild(normalArrow[2].createArrow,1,3);
		normalArrow[3] = new NormalArrow((int) ((size.width/2) + ((size.width/8) - Global.appleHeight) + Global.circleArrowWidth/2), 
				(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), -90, true, true, 0);
		addChild(normalArrow[3].createArrow,1,4);
		normalArrow[4] = new NormalArrow((int) ((size.width/2) + ((size.width/4) - Global.appleHeight*2) + Global.circleArrowWidth/2), 
				(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), -90, true, true, 0);
		addChild(normalArrow[4].createArrow,1,5);
		
		player = new Player((int) ((size.width/6) - Global.directionImgHeight), 0);
		// Enemy x is the layer's content width minus width/8 and two apple widths, standing on the
		// ground body; tick passes matching coordinates to the enemy's update.
		enemy = new Enemy((int) (getContentSize().getWidth() - (size.width/8) - Global.appleWidth*2), (int) (Global.groundBodyHeight), false);	
		addChild(player,1);
		addChild(enemy,2);
		// Bonus heights above half the screen rise toward the middle, about 1.5, 5 and 6.5 apple
		// heights, forming an arch; x matches the arrows without the half circle width offset.
		bonusScore[0] = new BonusScore((int) (((size.width/2)) - ((size.width/4) - Global.appleWidth)), ((int)(size.height/2) + Global.appleHeight + Global.appleHeight/2));
		addChild(bonusScore[0],1);
		// Each bonus item's animation starts as soon as it is added, with argument 0.
		bonusScore[0].bonusAnimation(0);	
		bonusScore[1] = new BonusScore((int) (((size.width/2)) - ((size.width/8) - Global.appleHeight)), ((int)(size.height/2) + Global.appleHeight*4 + Global.appleHeight/2 + Global.appleHeight/2));
		addChild(bonusScore[1],1);
		bonusScore[1].bonusAnimation(0);	
		bonusScore[2] = new BonusScore((int) (((size.width/2))), ((int)(size.height/2) + Global.appleHeight*6 + Global.appleHeight/2));
		addChild(bonusScore[2],1);
		bonusScore[2].bonusAnimation(0);	
		bonusScore[3] = new BonusScore((int) (((size.width/2)) + ((size.width/8) - Global.appleHeight)), ((int)(size.height/2) + Global.appleHeight*4 + Global.appleHeight/2 + Global.appleHeight/2));
		addChild(bonusScore[3],1);
		bonusScore[3].bonusAnimation(0);	
		bonusScore[4] = new BonusScore((int) (((size.width/2)) + ((size.width/4) - Global.appleHeight*2)), ((int)(size.height/2) + Global.appleHeight + Global.appleHeight/2));
		addChild(bonusScore[4],1);
		bonusScore[4].bonusAnimation(0);	
	}
	
	public void onExit(){
		super.onExit();
		// The score joins scoreTotal and is written to the database under 17 only when the
		// required apples were reached; otherwise it is dropped.
		if(Global.MaxApple == Global.reqApple){
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score,17);
		}
		// References are released only after the score has been recorded.
		nullObjects();
	}
	
	/**
	 * Empty body, so the layer draws nothing of its own beyond its child nodes.
	 */
	public void draw(GL10 gl){

	}
	
	public boolean ccTouchesBegan(MotionEvent event){
		// Touch converted from view to OpenGL coordinates before hit-testing the play image.
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		// The play image restarts the level only when both Global.checkBounds and Global.PauseGame
		// are false; the event is passed on to Game either way.
		if(playImg.getBoundingBox().contains(Point.x, Point.y) && Global.checkBounds == false && Global.PauseGame == false){
			reset();
		}
		return super.ccTouchesBegan(event);	
	}
	
	public boolean ccTouchesMoved(MotionEvent event){
		// The converted point is not kept; the event goes straight to Game.
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		return super.ccTouchesMoved(event);
	}
	
	public boolean ccTouchesEnded(MotionEvent event){
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		return super.ccTouchesEnded(event);
	}
	
	protected void tick(float dt){
		super.tick(dt);
		
		// Bonus items update every frame, even when collision checks are skipped.
		for(int l=0; l<5; l++)
			bonusScore[l].update();
			
		// reTry is cleared before reset so a completed retry triggers exactly one reset.
		if(reTry != null){
			if(reTry.retry()){
				reTry = null;
				reset();
			}
		}
		
		levelChange.completed();
		
		// Collision checks run only while Global.removeIndex is 0; reset sets it back to 0.
		if (Global.removeIndex == 0){
			for (int enemiesIndex = 0; enemiesIndex < vectorArrows.size(); enemiesIndex++) {
				// sp is the flying arrow's box sprite; when it is null the enemy, bonus and
				// resting-arrow tests are all skipped for that arrow.
				sp = vectorArrows.get(enemiesIndex).boxArrow;
				
				if(sp != null){
					// The enemy test receives the arrow's position, start and end points, the
					// enemy's placement and the arrow's index in vectorArrows.
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(enemiesIndex).startPointX, 
							vectorArrows.get(enemiesIndex).startPointY, vectorArrows.get(enemiesIndex).endPointX, 
							vectorArrows.get(enemiesIndex).endPointY, (int) (getContentSize().getWidth() - (size.width/8) - Global.appleHeight*2), 
							(int) (Global.groundBodyHeight), false, enemiesIndex);
					
					for(int l=0; l<5; l++){
						// A bonus item whose change is 1 or 2 takes no further hits; reset sets
						// change back to 0.
						if(bonusScore[l].change != 1 && bonusScore[l].change != 2){
							if(sp != null)
								bonusScore[l].bonusCollision(sp.getPosition().x, sp.getPosition().y);
						}
					}
				}
					
				// control 1 marks a resting arrow already swapped, so each can be hit once per
				// round. A hit is the flying arrow's position, start point or end point inside its
				// bounding box.
				if(normalArrow[0].control != 1){
					if(sp != null){
						if(normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
								normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).startPointX, vectorArrows.get(enemiesIndex).startPointY) || 
								normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).endPointX, vectorArrows.get(enemiesIndex).endPointY)){
							// The replacement takes the resting sprite's rotation converted from
							// degrees to radians, so -90 becomes about -1.571, and starts at
							// ground plus enemy height.
							normalArrow[0] = new NormalArrow((int) ((size.width/2) - ((size.width/4) - Global.appleWidth) + Global.circleArrowWidth/2), 
									(int) (Global.groundBodyHeight + Global.enemyHeight), (float) (normalArrow[0].createArrow.getRotation()*Math.PI/180), false, false, 10);	
							// The replacement is added untagged, then the resting sprite with tag
							// 1 is removed with cleanup set to false.
							addChild(normalArrow[0]);
							removeChildByTag(1, false);
							normalArrow[0].control = 1;
						}
					}
				}
				// Same swap for the second arrow, removing tag 2.
				if(normalArrow[1].control != 1){
					if(sp != null){
						if(normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
								normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).startPointX, vectorArrows.get(enemiesIndex).startPointY) || 
								normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).endPointX, vectorArrows.get(enemiesIndex).endPointY)){
							normalArrow[1] = new NormalArrow((int) ((size.width/2) - ((size.width/8) - Global.appleHeight) + Global.circleArrowWidth/2), 
									(int) (Global.groundBodyHeight + Global.enemyHeight), (float) (normalArrow[1].createArrow.getRotation()*Math.PI/180), false, false, 10);	
							addChild(normalArrow[1]);
							removeChildByTag(2, false);
							normalArrow[1].control = 1;
						}
					}
				}
				// Same swap for the center arrow, removing tag 3.
				if(normalArrow[2].control != 1){
					if(sp != null){
						if(normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
								normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).startPointX, vectorArrows.get(enemiesIndex).startPointY) || 
								normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).endPointX, vectorArrows.get(enemiesIndex).endPointY)){
							normalArrow[2] = new NormalArrow((int) ((size.width/2)) + Global.circleArrowWidth/2,
									(int) (Global.groundBodyHeight + Global.enemyHeight), (float) (normalArrow[2].createArrow.getRotation()*Math.PI/180), false, false, 10);	
							addChild(normalArrow[2]);
							removeChildByTag(3, false);
							normalArrow[2].control = 1;
						}
					}
				}
				// Same swap for the fourth arrow, removing tag 4.
				if(normalArrow[3].control != 1){
					if(sp != null){
						if(normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
								normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).startPointX, vectorArrows.get(enemiesIndex).startPointY) || 
								normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).endPointX, vectorArrows.get(enemiesIndex).endPointY)){
							normalArrow[3] = new NormalArrow((int) ((size.width/2) + ((size.width/8) - Global.appleHeight) + Global.circleArrowWidth/2), 
									(int) (Global.groundBodyHeight + Global.enemyHeight), (float) (normalArrow[3].createArrow.getRotation()*Math.PI/180), false, false, 10);	
							addChild(normalArrow[3]);
							removeChildByTag(4, false);
							normalArrow[3].control = 1;
						}
					}
				}
				// Same swap for the rightmost arrow, removing tag 5.
				if(normalArrow[4].control != 1){
					if(sp != null){
						if(normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
								normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).startPointX, vectorArrows.get(enemiesIndex).startPointY) || 
								normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(enemiesIndex).endPointX, vectorArrows.get(enemiesIndex).endPointY)){
							normalArrow[4] = new NormalArrow((int) ((size.width/2) + ((size.width/4) - Global.appleHeight*2) + Global.circleArrowWidth/2), 
									(int) (Global.groundBodyHeight + Global.enemyHeight), (float) (normalArrow[4].createArrow.getRotation()*Math.PI/180), false, false, 10);	
							addChild(normalArrow[4]);
							removeChildByTag(5, false);
							normalArrow[4].control = 1;
						}
					}
				}		
			}
		}
		

		// Player and enemy update last each tick; the enemy gets its fixed placement again.
		player.update();
		enemy.update((int) (getContentSize().getWidth() - (size.width/8) - Global.appleWidth*2), (int) (Global.groundBodyHeight), false);		
	}
	
	public void reset(){
		// After Game's reset, the counters return to onEnter's values, and frameValue and
		// removeIndex are also cleared.
		super.reset();
		
		Main.frameValue = 0f;
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.removeIndex = 0;
		Global.score = 0;
		
		// Each bonus item's change and hit flag are cleared before its own reset runs.
		for(int l=0; l<5; l++){
			bonusScore[l].change = 0;
			bonusScore[l].bonusCollision = false;	
			bonusScore[l].reset();
		}
		
		// An arrow is rebuilt and re-tagged only when its createArrow is null; otherwise the
		// existing object stays in place.
		if(normalArrow[0].createArrow == null){
			normalArrow[0] = new NormalArrow((int) ((size.width/2) - ((size.width/4) - Global.appleWidth) + Global.circleArrowWidth/2), 
					(int) (Global.groundBodyHeight + Global.enemyHeight), -90, true, true, 0);
			addChild(normalArrow[0].createArrow,1,1);
		}
		if(normalArrow[1].createArrow == null){
			normalArrow[1] = new NormalArrow((int) ((size.width/2) - ((size.width/8) - Global.appleHeight) + Global.circleArrowWidth/2), 
					(int) (Global.groundBodyHeight + Global.enemyHeight), -90, true, true, 0);	
			addChild(normalArrow[1].createArrow,1,2);
		}
		if(normalArrow[2].createArrow == null){
			normalArrow[2] = new NormalArrow((int) ((size.width/2)) + Global.circleArrowWidth/2, 
					(int) (Global.groundBodyHeight + Global.enemyHeight), -90, true, true, 0);
			addChild(normalArrow[2].createArrow,1,3);
		}
		if(normalArrow[3].createArrow == null){
			normalArrow[3] = new NormalArrow((int) ((size.width/2) + ((size.width/8) - Global.appleHeight) + Global.circleArrowWidth/2), 
					(int) (Global.groundBodyHeight + Global.enemyHeight), -90, true, true, 0);	
			addChild(normalArrow[3].createArrow,1,4);
		}
		if(normalArrow[4].createArrow == null){
			normalArrow[4] = new NormalArrow((int) ((size.width/2) + ((size.width/4) - Global.appleHeight*2) + Global.circleArrowWidth/2),
					(int) (Global.groundBodyHeight + Global.enemyHeight), -90, true, true, 0);	
			addChild(normalArrow[4].createArrow,1,5);
		}
	
		// Enemy and player reset after the arrows and bonus items.
		enemy.reset();	
		player.reset();
	}
	
	public void nullObjects(){
		// Releases references on exit; onEnter creates fresh objects when the level is entered
		// again.
		player = null;
		enemy = null;
		
		for(int l=0; l<4; l++){
			normalArrow[l] = null;
		}
		for(int l=0; l<4; l++){
			bonusScore[l] = null;
		}
	}
}
