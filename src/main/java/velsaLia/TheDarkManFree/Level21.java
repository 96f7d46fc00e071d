/*
 * Builds and runs one puzzle level on a cocos2d layer: a player, two enemies (one on the ground,
 * one on a ledge), six pivoting arrows, fixed black boxes, a stack of three level boxes and an
 * explosive. onEnter sets the shared Global counters and places every object, and tick advances
 * them each frame. In tick, flying arrows in vectorArrows are tested against both enemies and
 * against each of the six arrows; an arrow that is hit is swapped for a new NormalArrow at its
 * current angle and is then locked. reset restores the counters, rebuilds whatever was consumed
 * and recreates the level boxes, while onExit records the score and clears the object references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level21 extends Game
{
	CGPoint Point;
	Player player;
	/**
	 * Each slot is overwritten in tick when that arrow is hit, so a reference held elsewhere can
	 * become stale.
	 */
	Enemy []enemy = new Enemy[2];
	/**
	 * Sprites of slots 0 to 5 are added with tags 1 to 6; tick and reset rely on this fixed
	 * tag-to-slot mapping for removeChildByTag.
	 */
	NormalArrow normalArrow[] = new NormalArrow[6]; 
	BlackBox blackBox[] = new BlackBox[8];
	LevelBox levelBox[] = new LevelBox[3];
	Explosive explosive;
	CGSize size;
	
	CCSprite sp;
	
	public void onEnter()
	{
		super.onEnter();
		
		setIsTouchEnabled(true);
		
		size = CCDirector.sharedDirector().winSize();
		
		// Level rules: three arrows may be shot and two apples must be collected; onExit compares
		// reqApple with MaxApple to decide whether to save the score.
		Global.targetArrows = 3;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.score=0;
		
		player = new Player((int) ((size.width / 5) - (Global.blackBoxWidth * 2) - 18 - 10 ), 0);
		// Enemy x is the content width minus enemyHeight and enemyWidth; tick passes these same
		// coordinates to enemiesCollisionFinal and update, so they must be changed together.
		enemy[0] = new Enemy((int)(getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth), (int) Global.groundBodyHeight, false);
		// The second enemy stands on the right-hand ledge, one black-box height above the row that
		// starts at half the screen height plus appleHeight.
		enemy[1] = new Enemy((int)(getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth), (int) ((size.height / 2) + Global.appleHeight + Global.blackBoxHeight), false);
		
		normalArrow[0] = new NormalArrow((int) size.width/4, (int) (size.height/2 + Global.appleHeight + (Global.blackBoxHeight * 3)), -12,true,true, 0);
		addChild(normalArrow[0].createArrow, 1, 1);
		
		normalArrow[1] = new NormalArrow((int) (size.width/2 - (Global.blackBoxWidth * 2)), (int) ((size.height / 2) + Global.appleHeight + (Global.blackBoxHeight * 2)),0,true,true,4);
		addChild(normalArrow[1].createArrow, 1, 2);
		
		normalArrow[2] = new NormalArrow((int) (size.width / 2 - Global.blackBoxWidth), (int) (size.height/2 + Global.appleHeight + (Global.blackBoxHeight * 3)), 0, true, true, 2);
		addChild(normalArrow[2].createArrow, 1, 3);
		
		// Arrows 3, 4 and 5 form a column at the same x, each placed roughly one circleArrowWidth
		// above the previous one.
		normalArrow[3] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) ((size.height/2)+Global.appleHeight+Global.blackBoxHeight + (Global.circleArrowWidth / 2)), -10, true, true, 0);
		addChild(normalArrow[3].createArrow, 1, 4);
		
		normalArrow[4] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) (size.height/2 + Global.appleHeight + Global.blackBoxWidth + (Global.circleArrowWidth / 2) +  Global.circleArrowWidth), -10, true, true, 0);
		addChild(normalArrow[4].createArrow, 1, 5);
		
		normalArrow[5] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) (size.height/2 +  Global.blackBoxHeight + Global.appleHeight + (Global.circleArrowWidth / 2) +   (Global.circleArrowWidth * 2) ), -10, true, true, 0);
		addChild(normalArrow[5].createArrow, 1, 6);
		
		// Five boxes laid side by side from six box widths left of the right edge: i = 0 gives
		// width - 6w and i = 4 gives width - 2w.
		for(int i = 0;i < 5;i++)
		{
			blackBox[i] = new BlackBox(size.width - (Global.blackBoxWidth * 6) + (Global.blackBoxWidth * i), (int) ((size.height/2)+Global.appleHeight));
			addChild(blackBox[i], 1);
		}
		
		// Sits directly below the first box of the row, one box height lower.
		blackBox[5] = new BlackBox(size.width - (Global.blackBoxWidth * 6) , (int)((size.height/2)+Global.appleHeight - Global.blackBoxHeight));
		addChild(blackBox[5], 1);
		
		blackBox[6] = new BlackBox(size.width/2 - (Global.blackBoxWidth*2), (int)((size.height/2)+Global.appleHeight));
		addChild(blackBox[6], 1);
		
		blackBox[7] = new BlackBox(Global.blackBoxWidth/2, (int)Global.groundBodyHeight);
		addChild(blackBox[7], 1);
		
		// Stacks three level boxes from the ground up, for example i = 2 gives a y of
		// groundBodyHeight plus two levelBoxWH.
		for(int i = 0;i < 3;i++)
		{
			levelBox[i] = new LevelBox((int)(size.width - (Global.blackBoxWidth * 5)), (int)Global.groundBodyHeight + (Global.levelBoxWH*i));
			addChild(levelBox[i], 1);
		}
		
		// Only the last two constructor arguments differ between the 800 setting and any other
		// portNumber.
		if(Global.portNumber == 800)
		{
			explosive = new Explosive ((int) (size.width - (Global.blackBoxWidth * 6)), (int)Global.groundBodyHeight, 3, 70);
		}
		else
		{
			explosive = new Explosive ((int) (size.width - (Global.blackBoxWidth * 6)), (int)Global.groundBodyHeight, 4, 170);
		}
		addChild(explosive);
		
		addChild(player, 1);
		addChild(enemy[0], 2);
		addChild(enemy[1], 2);
		
		// The same three findAngle pairs, in the same order, are repeated at the end of reset.
		findAngle(normalArrow[1].createArrow, normalArrow[5].createArrow);
		findAngle(normalArrow[0].createArrow, normalArrow[2].createArrow);
		findAngle(normalArrow[5].createArrow, enemy[1].appleSprite);
	}
	
	public void onExit()
	{
		super.onExit();
		
		// The score is only added to the total and written when every required apple was
		// collected; otherwise nothing is saved.
		if(Global.MaxApple == Global.reqApple)
		{
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score,20);
		}

		// Runs after the score checks so that no Global or object state is read after it has been
		// cleared.
		nullObjects();
	}
	public boolean ccTouchesBegan(MotionEvent event)
	{
		// Converts the touch from view coordinates to GL coordinates, which is the space the play
		// button's bounding box uses.
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		// The play button restarts the level only when checkBounds and PauseGame are both false.
		if(playImg.getBoundingBox().contains(Point.x,Point.y) && !Global.checkBounds && !Global.PauseGame)
		{
			reset();	
		}
		return super.ccTouchesBegan(event);
	}
	public boolean ccTouchesMoved(MotionEvent event) 
	{
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesMoved(event);
	}
	public boolean ccTouchesEnded(MotionEvent event) 
	{
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesEnded(event);
	}
	protected void tick(float dt) 
	{
		super.tick(dt);
		
		// The flag is cleared right after destroy and update, so each collision triggers the
		// explosion handling only once.
		if(explosive.explosiveCollision == true)
		{
			explosive.destroy();
			explosive.update();
			explosive.explosiveCollision = false;
		}
		
		if(reTry != null)
		{
			// Once retry reports true, reTry is dropped before reset runs, which keeps it from
			// firing again on later frames.
			if(reTry.retry())
			{
				reTry = null;
				reset();
			}
		}
		
		levelChange.completed();	
		
		// Only arrow 2 is updated every frame, and this stops once it has been hit and replaced.
		if(normalArrow[2].control !=  1)
		 normalArrow[2].update();
		
		// Arrow collisions are checked only while removeIndex is 0; reset sets it back to 0.
		if(Global.removeIndex == 0)
		{
			for(int i = 0;i < vectorArrows.size();i++)
			{
				Integer val = vectorArrows.get(i).rest;
				
				sp = vectorArrows.get(i).boxArrow;
				
				// Enemy collision is tested only for arrows whose rest is 0. Each enemy gets its
				// own spawn coordinates, matching those used in onEnter and at the end of tick.
				if(sp != null && val == 0)
				{
					enemy[0].enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY, vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY, (int)(getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth), Global.groundBodyHeight, false, i);
					enemy[1].enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY, vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY, (int)(getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth), (int)(size.height/2 + Global.appleHeight + Global.blackBoxHeight), false, i);
				}
				
				// A hit is the flying arrow's position lying inside the target arrow's bounding
				// box. control becomes 1 after the swap, so each target reacts to only its first
				// hit until reset rebuilds it.
				if(normalArrow[0].control != 1 && sp != null && (normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)))
				{
					// The angle is read from the old arrow's sprite before the slot is reassigned,
					// because Java evaluates the constructor arguments first. Degrees become
					// radians here, so 90 becomes about 1.5708.
					normalArrow[0] = new NormalArrow((int) size.width/4, (int) (size.height/2 + Global.appleHeight + (Global.blackBoxHeight * 3)), (float) ((normalArrow[0].createArrow.getRotation()) * Math.PI / 180),false,false, 10);
					addChild(normalArrow[0]);
					
					// Removes the old static arrow sprite that onEnter added under tag 1; passing
					// false means no cleanup is requested.
					removeChildByTag(1,false);
					
					normalArrow[0].control = 1;
				}
				if(normalArrow[1].control != 1 && sp != null && (normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)))
				{
					normalArrow[1] = new NormalArrow((int) (size.width/2 - (Global.blackBoxWidth * 2)), (int)((size.height/2) + Global.appleHeight + (Global.blackBoxHeight*2)), (float) ((normalArrow[1].createArrow.getRotation()) * Math.PI / 180),false,false, 10);
					addChild(normalArrow[1]);
					
					removeChildByTag(2,false);
					
					normalArrow[1].control = 1;
				}
				if(normalArrow[2].control != 1 && sp != null && (normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)))
				{
					normalArrow[2] = new NormalArrow((int) (size.width / 2 - Global.blackBoxWidth), (int) (size.height/2 + Global.appleHeight + (Global.blackBoxHeight * 3)), (float) ((normalArrow[2].createArrow.getRotation()) * Math.PI / 180),false,false, 10);
					addChild(normalArrow[2]);
					
					removeChildByTag(3,false);
					
					normalArrow[2].control = 1;
				}
				if(normalArrow[3].control != 1 && sp != null && (normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)))
				{
					normalArrow[3] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) ((size.height/2)+Global.appleHeight+Global.blackBoxHeight + (Global.circleArrowWidth / 2)), (float) ((normalArrow[3].createArrow.getRotation()) * Math.PI / 180),false,false, 10);
					addChild(normalArrow[3]);
					
					removeChildByTag(4,false);
					
					normalArrow[3].control = 1;
				}
				if(normalArrow[4].control != 1 && sp != null && (normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)))
				{
					normalArrow[4] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) (size.height/2 + Global.appleHeight + Global.blackBoxWidth + (Global.circleArrowWidth / 2) +  Global.circleArrowWidth), (float) ((normalArrow[4].createArrow.getRotation()) * Math.PI / 180),false,false, 10);
					addChild(normalArrow[4]);
					
					removeChildByTag(5,false);
					
					normalArrow[4].control = 1;
				}
				if(normalArrow[5].control != 1 && sp != null && (normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)))
				{
					normalArrow[5] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) (size.height/2 +  Global.blackBoxHeight + Global.appleHeight + (Global.circleArrowWidth / 2) +   (Global.circleArrowWidth * 2)), (float) ((normalArrow[5].createArrow.getRotation()) * Math.PI / 180),false,false, 10);
					addChild(normalArrow[5]);
					
					removeChildByTag(6,false);
					
					normalArrow[5].control = 1;
				}
			}
		}
		// Updates both enemies with the same spawn coordinates used when they were created.
		player.update();
		enemy[0].update((int)(getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth), (int)Global.groundBodyHeight, false);
		enemy[1].update((int)(getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth), (int)((size.height / 2) + Global.appleHeight + Global.blackBoxHeight), false);
	}
	
	public void reset()
	{
		super.reset();
		
		// Restores the same counters as onEnter and also clears frameValue and removeIndex, so
		// arrow collision checks in tick resume.
		Main.frameValue = 0;
		Global.targetArrows = 3;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.removeIndex = 0;
		Global.score=0;
		explosive.reset();
		
		// A fresh explosive is created only when reset left it without a body, using the same
		// portNumber choice as onEnter.
		if(explosive.explosiveBoxBody == null)
		{
			if(Global.portNumber == 800)
			{
				explosive = new Explosive ((int) (size.width - (Global.blackBoxWidth * 6)), (int)Global.groundBodyHeight, 3, 70);
			}
			else
			{
				explosive = new Explosive ((int) (size.width - (Global.blackBoxWidth * 6)), (int)Global.groundBodyHeight, 4, 170);
			}
			addChild(explosive);
		}
		
		player.reset();
		enemy[0].reset();
		enemy[1].reset();
		
		// Arrows are rebuilt only when their createArrow is null. An arrow still holding its
		// sprite is kept, and its tag stays 1 to 6.
		if(normalArrow[0].createArrow == null)
		{
			normalArrow[0] = new NormalArrow((int) size.width/4, (int) (size.height/2 + Global.appleHeight + (Global.blackBoxHeight * 3)), -12,true,true, 0);
			addChild(normalArrow[0].createArrow, 1, 1);
		}
		if(normalArrow[1].createArrow == null)
		{
			normalArrow[1] = new NormalArrow((int) (size.width/2 - (Global.blackBoxWidth * 2)), (int) ((size.height / 2) + Global.appleHeight + (Global.blackBoxHeight * 2)),0,true,true,4);
			addChild(normalArrow[1].createArrow, 1, 2);
		}
		if(normalArrow[2].createArrow == null)
		{
			normalArrow[2] = new NormalArrow((int) (size.width / 2 - Global.blackBoxWidth), (int) (size.height/2 + Global.appleHeight + (Global.blackBoxHeight * 3)), 0, true, true, 2);
			addChild(normalArrow[2].createArrow, 1, 3);
		}
		if(normalArrow[3].createArrow == null)
		{
			normalArrow[3] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) ((size.height/2)+Global.appleHeight+Global.blackBoxHeight + (Global.circleArrowWidth / 2)), -10, true, true, 0);
			addChild(normalArrow[3].createArrow, 1, 4);
		}
		if(normalArrow[4].createArrow == null)
		{
			normalArrow[4] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) (size.height/2 + Global.appleHeight + Global.blackBoxWidth + (Global.circleArrowWidth / 2) +  Global.circleArrowWidth), -10, true, true, 0);
			addChild(normalArrow[4].createArrow, 1, 5);
		}
		if(normalArrow[5].createArrow == null)
		{
			normalArrow[5] = new NormalArrow((int) (size.width - (Global.blackBoxWidth*6) + Global.circleArrowWidth), (int) (size.height/2 +  Global.blackBoxHeight + Global.appleHeight + (Global.circleArrowWidth / 2) +   (Global.circleArrowWidth * 2)), -10, true, true, 0);
			addChild(normalArrow[5].createArrow, 1, 6);
		}
		findAngle(normalArrow[1].createArrow, normalArrow[5].createArrow);
		findAngle(normalArrow[0].createArrow, normalArrow[2].createArrow);
		findAngle(normalArrow[5].createArrow, enemy[1].appleSprite);
		
		// Every pass leaves a new level box: an existing sprite has its physics body destroyed and
		// is hidden and nulled, which makes the second check true.
		for(int i = 0; i < 3;i++ )
		{
			if(levelBox[i].levelBoxSprite != null)
			{
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite=null;
			}
			if(levelBox[i].levelBoxSprite == null)
			{
				levelBox[i] = new LevelBox((int)(size.width - (Global.blackBoxWidth * 5)), (int)Global.groundBodyHeight + (Global.levelBoxWH * i));
			}
			addChild(levelBox[i], 1);
		}
	}
	
	/**
	 * Clears the player, enemy, arrow and box slots, so tick or reset would fail on them if called
	 * after onExit.
	 */
	public void nullObjects()
	{
		player = null;
		enemy[0] = null;
		enemy[1] = null;
		
		for(int i=0;i<6;i++)
			normalArrow[i] = null;
			
		for(int i=0;i<8;i++)
			blackBox[i] = null;
		
		for(int i=0;i<3;i++)
			levelBox[i] = null;
	}
}
