/*
 * Builds and runs one arrow puzzle level in a cocos2d scene, placing every sprite as an offset
 * from the window size and shared Global dimensions. onEnter lays out arrow sprites in slots 0–3,
 * 5 and 6, stacks of black boxes, a player and three enemies, then aims two arrows with findAngle.
 * Each tick advances the rotating arrows and tests every fired arrow in vectorArrows against the
 * three enemies and each arrow sprite. A hit arrow sprite is swapped for a new NormalArrow whose
 * control is 1, which stops further hits and updates. reset restores the Global counters and
 * recreates arrow sprites whose createArrow is null, and onExit banks the score when reqApple
 * equals MaxApple.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Level28 extends Game{
	
	Player player;
	/**
	 * Enemy slots: index 0 stands on the right-hand ledge and indexes 1 and 2 on the ground; tick
	 * and reset address them by these indexes.
	 */
	Enemy enemy[] = new Enemy[3];
	/**
	 * Arrow slot i is added with node tag i+1 (slot 5 uses tag 6, slot 6 uses tag 7), and tick
	 * removes a hit arrow's sprite by that tag.
	 */
	NormalArrow normalArrow[] = new NormalArrow[7];
	BlackBox blackBox[] = new BlackBox[14];
	/**
	 * Window size read in onEnter; every layout position is derived from it, so onEnter must run
	 * before tick or reset.
	 */
	CGSize size;
	/**
	 * Sprite of the fired arrow currently being tested in tick's loop.
	 */
	CCSprite sp;
	CGPoint Point;

	@Override
	public void onEnter()
	{
		super.onEnter();
		// Touch input must be enabled for ccTouchesBegan to receive presses on the play image.
		setIsTouchEnabled(true);
		
		size = CCDirector.sharedDirector().winSize();
		
		// Level rules: two arrows may be released and three apples are needed, and onExit treats
		// the level as cleared when reqApple equals MaxApple.
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 3;
		Global.score = 0;
		
		// The y value is ground height plus five box heights (where enemy 0 stands) plus an enemy
		// and an apple height, the same formula arrow 6 uses; tag 1 lets tick remove this sprite
		// later.
		normalArrow[0] = new NormalArrow((int)size.width/4 - Global.blackBoxWidth, (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*5)+Global.enemyHeight+Global.appleHeight),-2,true,true,0);
		addChild(normalArrow[0].createArrow,1,1);
		
		// Arrow 1 is one of the three arrows (1, 3, 6) that tick updates every frame and whose rot
		// reset zeroes.
		normalArrow[1] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth/2, (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*6)),0,true,false,4);
		addChild(normalArrow[1].createArrow,1,2);
		
		// Unlike the others, this y uses half the ground height plus eight box heights; findAngle
		// later pairs this arrow with arrow 3.
		normalArrow[2] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth*2 + Global.blackBoxWidth/2, (int)((Global.groundBodyHeight/2 )+(Global.blackBoxHeight*8)),35,true,true,0);
		addChild(normalArrow[2].createArrow,1,3);
		
		normalArrow[3] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth*6,(int)((Global.groundBodyHeight )+(Global.blackBoxHeight*6)),0,true,false,2);
		addChild(normalArrow[3].createArrow,1,4);
		
		// The port value selects the starting rotation of arrow 5: 182 on port 800, 180 otherwise.
		if(Global.portNumber==800)
		{
			normalArrow[5] = new NormalArrow((int)(size.width/4+ Global.blackBoxWidth*7), (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*3)-Global.circleArrowWidth/2),182,true,true,0);
		}
		else
		{
			normalArrow[5] = new NormalArrow((int)(size.width/4+ Global.blackBoxWidth*7), (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*3)-Global.circleArrowWidth/2),180,true,true,0);
		}
		addChild(normalArrow[5].createArrow,1,6);
		
		normalArrow[6] = new NormalArrow((int)(size.width - Global.blackBoxWidth*4), (int)((Global.groundBodyHeight ) + (Global.blackBoxHeight*5)+Global.enemyHeight+Global.appleHeight),-5,true,false,4);
		addChild(normalArrow[6].createArrow,1,7);
		
		// Four boxes stacked up from the ground, one box width right of the quarter line; for
		// example i = 3 gives y = ground + 3 box heights.
		for(int i = 0; i < 4; i++)
		{
			blackBox[i] = new BlackBox(size.width/4+Global.blackBoxWidth, (int)Global.groundBodyHeight+(Global.blackBoxHeight*i));
			addChild(blackBox[i], 1);
		}
		
		// Three more boxes stacked from four box heights up, one column further right.
		for(int i = 0; i < 3; i++)
		{
			blackBox[i] = new BlackBox(size.width/4+Global.blackBoxWidth*2, (int)Global.groundBodyHeight+Global.blackBoxHeight*4+(Global.blackBoxHeight*i));
			addChild(blackBox[i], 1);
		}
		
		// A row of four boxes at three box heights, spanning x = w/4 + 2 to w/4 + 5 box widths.
		for(int i = 0; i < 4; i++)
		{
			blackBox[i] = new BlackBox(size.width/4+Global.blackBoxWidth*2 + Global.blackBoxWidth*i, (int)Global.groundBodyHeight+(Global.blackBoxHeight*3));
			addChild(blackBox[i], 1);
		}
		
		// A row of three boxes at four box heights near the right edge; on port 800 it starts four
		// box widths from the edge, otherwise 2.5 (3 minus a half).
		for(int i = 0; i < 3; i++)
		{
			if(Global.portNumber==800)
			{
				blackBox[i] = new BlackBox(size.width - Global.blackBoxWidth*4 + + (Global.blackBoxWidth*i), (int)Global.groundBodyHeight+(Global.blackBoxHeight*4));
			}
			else
			{
				blackBox[i] = new BlackBox(size.width - Global.blackBoxWidth*3 + Global.blackBoxWidth/2 + + (Global.blackBoxWidth*i), (int)Global.groundBodyHeight+(Global.blackBoxHeight*4));	
			}
			addChild(blackBox[i], 1);	
		}
		
		if(Global.portNumber==800)
		{
			player = new Player(20,0);
		}
		else
		{
			player = new Player(0,0);
		}
		
		if(Global.portNumber==800)
		{
			// On other ports enemy 0 is placed 20 further right; tick passes the x without that
			// offset to its collision and update calls.
			enemy[0] = new Enemy((int)(getContentSize().getWidth()-Global.enemyHeight), (int) Global.groundBodyHeight + (Global.blackBoxHeight*5), false);
		}
		else
		{
			enemy[0] = new Enemy((int)(getContentSize().getWidth()-Global.enemyHeight+20), (int) Global.groundBodyHeight + (Global.blackBoxHeight*5), false);	
		}
		
		// Enemies 1 and 2 stand on the ground at three and five box widths right of the quarter
		// line.
		enemy[1] = new Enemy((int)(size.width/4+Global.blackBoxWidth*3), (int) Global.groundBodyHeight, true);
		enemy[2] = new Enemy((int)(size.width/4+Global.blackBoxWidth*5), (int) Global.groundBodyHeight, true);
		
		// Enemies use z-order 2, so they draw above the player and boxes at z-order 1.
		addChild(player, 1);
		addChild(enemy[0], 2);
		addChild(enemy[1], 2);
		addChild(enemy[2], 2);	
		
		// Runs after the enemies exist because it reads enemy 0's appleSprite.
		findAngle(normalArrow[0].createArrow, enemy[0].appleSprite);		
		findAngle(normalArrow[2].createArrow, normalArrow[3].createArrow);
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
		
		// The score is added to the running total and written to the database only when the apple
		// goal was met.
		if(Global.MaxApple==Global.reqApple)
		{
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score,27);
		}
		
		// Runs after the Global counters are read above.
		nullObjects();
		
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		// Converts the Android touch point into cocos2d GL coordinates (origin at bottom left) so
		// it can be tested against playImg's bounding box.
		CGPoint Point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		
		CGRect playRect = playImg.getBoundingBox();
		if (playRect.contains(Point.x, Point.y))
		{
			// The play image resets the level only when checkBounds is false and the game is not
			// paused.
			if (Global.checkBounds == false && Global.PauseGame==false) 
			{
				reset();
			} 
		}
		
		// Passing the event on lets Game's own handler run and supplies the return value.
		return super.ccTouchesBegan(event);
		
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		
		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		return super.ccTouchesEnded(event);
	}
	
	@Override
	public void tick(float dt) {
		// Game's tick runs first, before this level's arrow and collision logic.
		super.tick(dt);
	
		// A replacement arrow has control 1, so once an arrow is hit it stops rotating.
		if(normalArrow[1].control!=1)
		normalArrow[1].update();
		
		if(normalArrow[3].control!=1)
		normalArrow[3].update();
		
		if(normalArrow[6].control!=1)
		normalArrow[6].update();
		
		if (reTry != null) {
			// The field is cleared before reset so a single retry signal triggers one reset.
			if (reTry.retry()) {
				reTry = null;
				reset();
			}
		}

		levelChange.completed();
		
		// Collision checks run only while removeIndex is 0; reset sets it back to 0.
		if(Global.removeIndex==0)
		{
			for(int i=0;i<vectorArrows.size();i++)
			{
				sp=vectorArrows.get(i).boxArrow;
				
				if(sp!=null)
				{
					// Each enemy receives the arrow's current position, its start and end points,
					// its own home position and flag, and the arrow's index i.
					enemy[0].enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
							vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY,
							(int)(getContentSize().getWidth()-Global.enemyHeight), (int) Global.groundBodyHeight + (Global.blackBoxHeight*5), false, i);
					
					enemy[1].enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
							vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY,
							(int)(size.width/4+Global.blackBoxWidth*3), (int) Global.groundBodyHeight, true, i);
					
					
					enemy[2].enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
							vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY,
							(int)(size.width/4+Global.blackBoxWidth*5), (int) Global.groundBodyHeight, true, i);
				}
			
				// The same test repeats for each arrow slot: if the fired arrow's position lies
				// inside the slot's bounding box, the slot gets a new NormalArrow at the same
				// spot. Its angle is the old sprite's rotation converted from degrees to radians,
				// e.g. 90 degrees becomes about 1.571. The old sprite is removed by its tag, and
				// control = 1 keeps the slot from being hit again.
				if(normalArrow[0].control!=1)
				{
					if(sp!=null)
					{
						
						if(normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
						{
							normalArrow[0] = new NormalArrow((int)size.width/4 - Global.blackBoxWidth, (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*5)+Global.enemyHeight+Global.appleHeight),(float)(normalArrow[0].createArrow.getRotation()*Math.PI/180),false,false,10);
							addChild(normalArrow[0]);
							removeChildByTag(1, false);
							normalArrow[0].control=1;
						}
					}
				}
				
				if(normalArrow[1].control!=1)
				{
					if(sp!=null)
					{
						
						if(normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
						{
							normalArrow[1] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth/2, (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*6)),(float) (normalArrow[1].createArrow.getRotation()*Math.PI/180),false,false,10);
							addChild(normalArrow[1]);
							removeChildByTag(2, false);
							normalArrow[1].control=1;
						}
					}
				}
				
				if(normalArrow[2].control!=1)
				{
					if(sp!=null)
					{
						
						if(normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
						{
							normalArrow[2] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth*2 + Global.blackBoxWidth/2, (int)((Global.groundBodyHeight/2)+(Global.blackBoxHeight*8)),(float)(normalArrow[2].createArrow.getRotation()*Math.PI/180),false,false,10);
							addChild(normalArrow[2]);
							removeChildByTag(3, false);
							normalArrow[2].control=1;
						}
					}
				}
				
				if(normalArrow[3].control!=1)
				{
					if(sp!=null)
					{
						
						if(normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
						{
							normalArrow[3] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth*6,(int)((Global.groundBodyHeight )+(Global.blackBoxHeight*6)),(float)(normalArrow[3].createArrow.getRotation()*Math.PI/180),false,false,10);
							addChild(normalArrow[3]);
							removeChildByTag(4, false);
							normalArrow[3].control=1;
						}
					}
				}
				
				if(normalArrow[5].control!=1)
				{
					if(sp!=null)
					{
						if(normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
						{
							normalArrow[5] = new NormalArrow((int)(size.width/4+ Global.blackBoxWidth*7), (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*3)-Global.circleArrowWidth/2),(float) (normalArrow[5].createArrow.getRotation()*Math.PI/180),false,false,10);
							addChild(normalArrow[5]);
							removeChildByTag(6, false);
							normalArrow[5].control=1;
						}
					}
				}
				
				if(normalArrow[6].control!=1)
				{
					if(sp!=null)
					{
						if(normalArrow[6].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
						{
							normalArrow[6] = new NormalArrow((int)(size.width - Global.blackBoxWidth*4), (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*5)+Global.enemyHeight+Global.appleHeight),(float) (normalArrow[6].createArrow.getRotation()*Math.PI/180),false,false,10);
							addChild(normalArrow[6]);
							removeChildByTag(7, false);
							normalArrow[6].control=1;
						}
					}
				}	
			}
		}
			
		// Player and enemies advance every tick, after collision tests, with the same home
		// positions used above.
		player.update();
		enemy[0].update((int)(getContentSize().getWidth()-Global.enemyHeight), (int) Global.groundBodyHeight + (Global.blackBoxHeight*5), false);
		enemy[1].update((int)(size.width/4+Global.blackBoxWidth*3), (int) Global.groundBodyHeight, true);
		enemy[2].update((int)(size.width/4+Global.blackBoxWidth*5), (int) Global.groundBodyHeight, true);
	}
	
	@Override
	public void reset() 
	{
		super.reset();
		
		super.reset();
		
		Main.frameValue=0;
		
		// The same level rules as onEnter, plus removeIndex 0, which re-enables collision checks
		// in tick.
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 3;
		Global.removeIndex = 0;
		Global.score = 0;
		
		// Returns the rotating arrows to their starting angle.
		normalArrow[1].rot = 0;
		normalArrow[3].rot = 0;
		normalArrow[6].rot = 0;
		
		enemy[0].reset();
		enemy[1].reset();
		enemy[2].reset();
		
		player.reset();
		
		// An arrow sprite is rebuilt only when createArrow is null, with the same arguments and
		// tag as in onEnter, so tick's removeChildByTag still finds it.
		if(normalArrow[0].createArrow==null)
		{
			normalArrow[0] = new NormalArrow((int)size.width/4 - Global.blackBoxWidth, (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*5)+Global.enemyHeight+Global.appleHeight),-2,true,true,0);
			addChild(normalArrow[0].createArrow,1,1);
		}
		if(normalArrow[1].createArrow==null)
		{
			normalArrow[1] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth/2, (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*6)),0,true,false,4);
			addChild(normalArrow[1].createArrow,1,2);
		}
		
		if(normalArrow[2].createArrow==null)
		{
			normalArrow[2] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth*2 + Global.blackBoxWidth/2, (int)((Global.groundBodyHeight/2 )+(Global.blackBoxHeight*8)),35,true,true,0);
			addChild(normalArrow[2].createArrow,1,3);
		}
		
		if(normalArrow[3].createArrow==null)
		{
			normalArrow[3] = new NormalArrow((int)size.width/4 + Global.blackBoxWidth*6,(int)((Global.groundBodyHeight )+(Global.blackBoxHeight*6)),0,true,false,2);
			addChild(normalArrow[3].createArrow,1,4);
		}
		
		if(normalArrow[5].createArrow==null)
		{
			if(Global.portNumber==800)
			{
				normalArrow[5] = new NormalArrow((int)(size.width/4+ Global.blackBoxWidth*7), (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*3)-Global.circleArrowWidth/2),182,true,true,0);
			}
			else
			{
				normalArrow[5] = new NormalArrow((int)(size.width/4+ Global.blackBoxWidth*7), (int)((Global.groundBodyHeight )+(Global.blackBoxHeight*3)-Global.circleArrowWidth/2),180,true,true,0);
			}
			
			addChild(normalArrow[5].createArrow,1,6);
		}
		
		if(normalArrow[6].createArrow==null)
		{
			normalArrow[6] = new NormalArrow((int)(size.width - Global.blackBoxWidth*4), (int)((Global.groundBodyHeight ) + (Global.blackBoxHeight*5)+Global.enemyHeight+Global.appleHeight),-5,true,false,4);
			addChild(normalArrow[6].createArrow,1,7);
		}
		
		// Re-aims after the enemies are reset, since findAngle reads enemy 0's apple sprite.
		findAngle(normalArrow[0].createArrow, enemy[0].appleSprite);		
		findAngle(normalArrow[2].createArrow, normalArrow[3].createArrow);
	}
		
	@Override
	public void nullObjects() {
		// Drops this level's references after onExit; the enemy array itself is set to null, not
		// just its entries.
		player = null;
		enemy = null;
		
		for(int i=0;i<5;i++)
		normalArrow[i] = null;
		
		for(int i=0;i<14;i++)
		blackBox[i] = null;
	}
}
