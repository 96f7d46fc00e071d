/*
 * Builds and runs one level scene on top of Game, with a player, three enemies, two rows of black
 * boxes across the middle of the screen, six rotating arrow sprites and a double-arrow sprite.
 * Each tick, every live shot in vectorArrows is tested against the three enemies and against each
 * arrow sprite. A hit arrow is swapped for a new NormalArrow node built from its current rotation,
 * and its control is set to 1 so it is never tested or updated again. reset() puts the level back
 * to its starting state, and onExit() saves the score only when all required apples were
 * collected.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level26 extends Game 
{
	/**
	 * Screen size, read once in onEnter and used by tick() and reset() to rebuild objects at the
	 * same spots.
	 */
	CGSize size;
	Enemy enemy;
	Enemy enemy1;
	Enemy enemy2;
	/**
	 * Only the last box built is kept here; each box sprite stays alive as a child of the scene.
	 */
	BlackBox blackBox;
	Player player;
	CCSprite doubleArrow;
	/**
	 * Slots 0 to 5 hold the visible arrows added with tags 1 to 6; slots 6 and 7 are the pair
	 * released when the double arrow is hit.
	 */
	NormalArrow[] normalArrow = new NormalArrow[8];
	CGPoint Point;
	
	@Override
	public void onEnter() 
	{
		super.onEnter();
		setIsTouchEnabled(true);
		size = CCDirector.sharedDirector().winSize();	
		// onExit counts the level as won only when reqApple has climbed to MaxApple, so both start
		// here at 0 and 3.
		Global.targetArrows = 1;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 3;
		Global.score = 0;
		// With blackBoxWidth 100 the player starts at x = 400 - 128 = 272, on the left row of
		// boxes.
		player = new Player(Global.blackBoxWidth*4 - 128, 0);
		enemy = new Enemy((int)(this.getContentSize().getWidth() - Global.enemyHeight),(int) (Global.groundBodyHeight), false);
		enemy1 = new Enemy((int)(this.getContentSize().getWidth() - Global.enemyHeight),(int) (size.height/2 + Global.blackBoxHeight/2), false);
		enemy2 = new Enemy((Global.enemyHeight - Global.enemyWidth/2),(int) (size.height/2 + Global.blackBoxHeight/2), true);
		addChild(player, 1);
		addChild(enemy, 2);
		addChild(enemy1, 2);
		addChild(enemy2, 2);

		
		// Left row: with blackBoxWidth 100 the boxes sit at x = 0, 100, 200 and 300, centred
		// vertically on the middle of the screen.
		for(int i = 0; i<4; i++)
		{
			blackBox = new BlackBox(Global.blackBoxWidth * i, size.height/2 - Global.blackBoxHeight/2);
			addChild(blackBox.blackBoxSprite);
		}

		for(int i = 0; i<4; i++)
		{
			// Right row: with width 800 and blackBoxWidth 100, x = 800 - 400 + 100*i gives 400,
			// 500, 600 and 700.
			blackBox = new BlackBox(size.width - Global.blackBoxWidth*4 + Global.blackBoxWidth * i, size.height/2 - Global.blackBoxHeight/2);
			addChild(blackBox.blackBoxSprite);
		}
		
		// Each sprite is added with z order and tag equal to its slot plus one, so tick() can
		// later remove it with removeChildByTag(slot + 1).
		normalArrow[0] = new NormalArrow((int)(size.width/2) - Global.circleArrowWidth*2 ,(int) (size.height/2), 0, true, false, 2);
		addChild(normalArrow[0].createArrow, 1, 1);
		normalArrow[1] = new NormalArrow((int)(size.width/2) - Global.circleArrowWidth/2 ,(int) size.height/2, 0, true, true, 2);
		addChild(normalArrow[1].createArrow, 2, 2);
		normalArrow[2] = new NormalArrow((int)(size.width/2) + Global.circleArrowWidth ,(int) size.height/2, 0, true, false, 2);
		addChild(normalArrow[2].createArrow, 3, 3);
		normalArrow[3] = new NormalArrow((int)(size.width*3/4 - 3*Global.circleArrowWidth/2),(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), -2, true, false, 0);
		addChild(normalArrow[3].createArrow, 4, 4);
		
		doubleArrow = CCSprite.sprite(Global.portNumber + "/DoubleArrow.png");
		// Works out to the top of the middle box row plus one enemy height: with height 480,
		// blackBoxHeight 40 and enemyHeight 60, y = 240 - 20 + 40 + 60 = 320.
		doubleArrow.setPosition((int)(size.width/2), (int) (size.height/2 - Global.blackBoxHeight/2 + Global.blackBoxHeight + Global.enemyHeight));
		addChild(doubleArrow, 3);
				
		// Slots 4 and 5 are placed relative to the double arrow's position and size, so
		// doubleArrow must be positioned first.
		normalArrow[4] = new NormalArrow((int)(size.width/2 + doubleArrow.getContentSize().width + Global.circleArrowWidth/2), (int)(doubleArrow.getPosition().y - Global.circleArrowWidth/3), 70, true, false, 2);
		addChild(normalArrow[4].createArrow, 5, 5);
		normalArrow[5] = new NormalArrow((int)(size.width/2 + doubleArrow.getContentSize().width + Global.circleArrowWidth*2), (int)(doubleArrow.getPosition().y + doubleArrow.getContentSize().height/2), 180, true, true, 0);
		addChild(normalArrow[5].createArrow, 6, 6);
		
		// These two are built but not added to the scene; tick() replaces them and adds them only
		// when the double arrow is hit.
		normalArrow[6] = new NormalArrow((int)(size.width/2),(int) (doubleArrow.getPosition().y), -3, true, true, 0);
		normalArrow[7] = new NormalArrow((int)(size.width/2),(int) (doubleArrow.getPosition().y), 184, true, true, 0);
		
		
	}
	
	@Override
	public void onExit() 
	{
		super.onExit();
		// Score is banked and written with key 25 only on a completed level; leaving early drops
		// the score of this attempt.
		if(Global.MaxApple == Global.reqApple)
		{
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 25);
		}
		// Runs after super.onExit() so the base class still sees the objects while it tears down.
		nullObjects();
	}
	
	@Override
	public void draw(GL10 gl) 
	{
		super.draw(gl);
	}
	
	@Override
	public String title() 
	{
		return super.title();
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		
		// convertToGL turns the touch into OpenGL coordinates with the origin at bottom left,
		// matching sprite bounding boxes.
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		// Tapping the play image restarts the level, unless bounds checking or pause is active.
		if(playImg.getBoundingBox().contains(Point.x, Point.y) && Global.checkBounds == false && Global.PauseGame == false)
			reset();
	
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		
		return super.ccTouchesMoved(event);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesEnded(event);
	}
	

	@Override
	protected void tick(float dt) 
	{
		super.tick(dt);
		
		//for NormalArrows
		if(normalArrow[0].control != 1)
		normalArrow[0].update();
		if(normalArrow[1].control != 1)
		normalArrow[1].update();
		if(normalArrow[2].control != 1)
		normalArrow[2].update();
		if(normalArrow[4].control != 1)
		normalArrow[4].update();
		
		
		// reTry is cleared before reset() so a single retry signal triggers exactly one reset.
		if(reTry != null)
			if(reTry.retry()){
				reTry = null;
				reset();}

		levelChange.completed();
		
		// The shot scan runs only while Global.removeIndex is 0; reset() sets it back to 0.
		if(Global.removeIndex == 0)
		{
		for (int i = 0; i < vectorArrows.size(); i++) 
		{	
			// A shot whose boxArrow sprite is null is skipped entirely.
			CCSprite sp = vectorArrows.get(i).boxArrow;
				
			if(sp != null)
			{
				
			//checking for enemies collision	
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, 
							vectorArrows.get(i).startPointX, 
							vectorArrows.get(i).startPointY, 
							vectorArrows.get(i).endPointX, 
							vectorArrows.get(i).endPointY, 
							(int)(this.getContentSize().getWidth()-Global.enemyHeight),
							(int)Global.groundBodyHeight, 
							false, i);
					
					enemy1.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, 
							vectorArrows.get(i).startPointX, 
							vectorArrows.get(i).startPointY, 
							vectorArrows.get(i).endPointX, 
							vectorArrows.get(i).endPointY, 
							(int)(this.getContentSize().getWidth()-Global.enemyHeight),
							(int)(size.height/2 + Global.blackBoxHeight/2), 
							false, i);
					

					// enemy2, on the left side, is the only one passed true, matching its
					// constructor.
					enemy2.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, 
							vectorArrows.get(i).startPointX, 
							vectorArrows.get(i).startPointY, 
							vectorArrows.get(i).endPointX, 
							vectorArrows.get(i).endPointY, 
							Global.enemyHeight- Global.enemyWidth/2,
							(int)(size.height/2 + Global.blackBoxHeight/2), 
							true, i);

				// A shot hits an arrow when the arrow's bounding box contains the shot's tip,
				// start point or end point. The replacement keeps the old rotation, converted from
				// degrees to radians; for example 180 degrees becomes 180 * PI / 180, about 3.14.
				if(normalArrow[0].control != 1)
					if(sp != null)
				if(normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))
				{
					normalArrow[0] = new NormalArrow((int)(size.width/2) - Global.circleArrowWidth*2 ,(int) (size.height/2), (float) (normalArrow[0].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					// The new NormalArrow node itself is added, and the old sprite is removed by
					// its tag, here 1 for slot 0.
					addChild(normalArrow[0]);
					removeChildByTag(1, false);
					// control = 1 marks the slot as spent, so neither this test nor the per-tick
					// update touches it again.
					normalArrow[0].control = 1;
				}
				if(normalArrow[1].control != 1)
				if(sp != null)
				if(normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))
				{
					normalArrow[1] = new NormalArrow((int)(size.width/2) - Global.circleArrowWidth/2 ,(int) size.height/2, (float) (normalArrow[1].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					addChild(normalArrow[1]);
					removeChildByTag(2, false);
					normalArrow[1].control = 1;
				}
				if(normalArrow[2].control != 1)
				if(sp != null)
				if(normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))
				{
					normalArrow[2] = new NormalArrow((int)(size.width/2) + Global.circleArrowWidth ,(int) size.height/2, (float) (normalArrow[2].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					addChild(normalArrow[2]);
					removeChildByTag(3, false);
					normalArrow[2].control = 1;
				}
				if(normalArrow[3].control != 1)
				if(sp != null)
				if(normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))
				{
					normalArrow[3] = new NormalArrow((int)(size.width*3/4 - 3*Global.circleArrowWidth/2),(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), (float) (normalArrow[3].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					addChild(normalArrow[3]);
					removeChildByTag(4, false);
					normalArrow[3].control = 1;
				}
				if(normalArrow[4].control != 1)
				if(sp != null)
				if(normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))
				{
					normalArrow[4] = new NormalArrow((int)(size.width/2 + doubleArrow.getContentSize().width + Global.circleArrowWidth/2), (int)(doubleArrow.getPosition().y - Global.circleArrowWidth/3), (float) (normalArrow[4].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					addChild(normalArrow[4]);
					removeChildByTag(5, false);
					normalArrow[4].control = 1;
				}
				if(normalArrow[5].control != 1)
				if(sp != null)
				if(normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))
				{
					normalArrow[5] = new NormalArrow((int)(size.width/2 + doubleArrow.getContentSize().width + Global.circleArrowWidth*2), (int)(doubleArrow.getPosition().y + doubleArrow.getContentSize().height/2), (float) (normalArrow[5].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					addChild(normalArrow[5]);
					removeChildByTag(6, false);
					normalArrow[5].control = 1;
				}
				// Once both slots 6 and 7 hold control 1, the double-arrow test stops. Until then,
				// one hit releases both arrows at its centre.
				if(normalArrow[6].control != 1 || normalArrow[7].control != 1)
				if(sp != null)
				if(doubleArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || doubleArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || doubleArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))
				{
					normalArrow[6] = new NormalArrow((int)(size.width/2),(int) (doubleArrow.getPosition().y), (float) (normalArrow[6].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					addChild(normalArrow[6]);
					normalArrow[6].control = 1;
					normalArrow[7] = new NormalArrow((int)(size.width/2),(int) (doubleArrow.getPosition().y), (float) (normalArrow[7].createArrow.getRotation() * Math.PI / 180), false, false, 10);
					addChild(normalArrow[7]);
					normalArrow[7].control = 1;
					// The sprite is hidden, not removed, so reset() can show it again.
					doubleArrow.setVisible(false);
				}
			}
		
		}
		}
		 // The enemies are updated with the same base positions and flags they were built with.
		 player.update();
		 enemy.update((int)(this.getContentSize().getWidth() - Global.enemyHeight),(int) (Global.groundBodyHeight), false);
		 enemy1.update((int)(this.getContentSize().getWidth() - Global.enemyHeight),(int) (size.height/2 + Global.blackBoxHeight/2), false);
		 enemy2.update((Global.enemyHeight - Global.enemyWidth/2),(int) (size.height/2 + Global.blackBoxHeight/2), true);
		 
	}
	
	@Override
	public void reset()
	{
		super.reset();
		Main.frameValue = 0;
		Global.targetArrows = 1;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 3;
		Global.removeIndex = 0;
		Global.score = 0;

		// A slot is rebuilt and re-added under its original tag only when its createArrow sprite
		// is null. A slot that still has its sprite is left untouched.
		if(normalArrow[0].createArrow == null){
			normalArrow[0] = new NormalArrow((int)(size.width/2) - Global.circleArrowWidth*2 ,(int) (size.height/2), 0, true, false, 2);
			addChild(normalArrow[0].createArrow, 1, 1);
			}
			if(normalArrow[1].createArrow == null){
			normalArrow[1] = new NormalArrow((int)(size.width/2) - Global.circleArrowWidth/2 ,(int) size.height/2, 0, true, true, 2);
			addChild(normalArrow[1].createArrow, 2, 2);
			}
			if(normalArrow[2].createArrow == null){
			normalArrow[2] = new NormalArrow((int)(size.width/2) + Global.circleArrowWidth ,(int) size.height/2, 0, true, false, 2);
			addChild(normalArrow[2].createArrow, 3, 3);
			}
			if(normalArrow[3].createArrow == null){
			normalArrow[3] = new NormalArrow((int)(size.width*3/4 - 3*Global.circleArrowWidth/2),(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight/2), -2, true, false, 0);
			addChild(normalArrow[3].createArrow, 4, 4);
			}
			if(normalArrow[4].createArrow == null){
			normalArrow[4] = new NormalArrow((int)(size.width/2 + doubleArrow.getContentSize().width + Global.circleArrowWidth/2), (int)(doubleArrow.getPosition().y - Global.circleArrowWidth/3), 70, true, false, 2);
			addChild(normalArrow[4].createArrow, 5, 5);
			}
			if(normalArrow[5].createArrow == null){
			normalArrow[5] = new NormalArrow((int)(size.width/2 + doubleArrow.getContentSize().width + Global.circleArrowWidth*2), (int)(doubleArrow.getPosition().y + doubleArrow.getContentSize().height/2), 180, true, true, 0);
			addChild(normalArrow[5].createArrow, 6, 6);
			}
			// The double arrow is shown again, and slots 6 and 7 are always rebuilt unconverted,
			// which reopens the double-arrow test in tick().
			doubleArrow.setVisible(true);
			normalArrow[6] = new NormalArrow((int)(size.width/2),(int) (doubleArrow.getPosition().y), -3, true, true, 0);
			normalArrow[7] = new NormalArrow((int)(size.width/2),(int) (doubleArrow.getPosition().y), 184, true, true, 0);
		
		// Enemies and player reset last, after the globals and arrows are back in their starting
		// state.
		enemy.reset();
		enemy1.reset();
		enemy2.reset();
		player.reset();
	}
	
	@Override
	public void nullObjects()
	{
		// Drops the scene's references once the level exits, so none of these objects can be used
		// after onExit.
		player = null;
		enemy = null;
		enemy1 = null;
		enemy2 = null;
		for(int i = 0; i < 6; i++)
			normalArrow[i] = null;
		doubleArrow = null; 
		blackBox = null;
	
	}
}
