/*
 * Level3 runs a level with a player, an enemy near the right edge on the ground, and a centred
 * column of four stacked boxes. onEnter and reset both set the shared Global counters (10 target
 * arrows, one apple needed, score 0) and then build or rebuild the actors. tick checks for a retry
 * and for level completion, then tests arrows against the enemy while Global.removeIndex is 0, and
 * then updates both actors. onExit adds the level score to the total and saves it only when the
 * needed apple count was reached, then drops its references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level3 extends Game 
{
	Player player;
	Enemy enemy;
	LevelBox levelBox[] = new LevelBox[6];
	
	@Override
	public void onEnter() 
	{	
		super.onEnter();	
		setIsTouchEnabled(true);
		
		CGSize s = CCDirector.sharedDirector().winSize();
		
		Global.targetArrows = 10;
		Global.releasedArrows = 0;

		Global.reqApple = 0;
		Global.MaxApple = 1;
	
		Global.score = 0;
		
		player = new Player((int)(this.getContentSize().width/5 - Global.directionImgHeight),0);
		// The enemy's x is the width minus enemyHeight and enemyWidth; tick passes the same
		// expression to enemiesCollisionFinal and update, so all three must change together.
		enemy = new Enemy((int)(this.getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth),(int)Global.groundBodyHeight,false);
		
		this.addChild(player, 1);
		this.addChild(enemy, 2);

		for (int i = 0;i<4;i++)
		{
			// Box i sits levelBoxWH*i above the ground, so with levelBoxWH 40 the boxes start at
			// ground+0, +40, +80 and +120 and stack without gaps.
			levelBox[i] = new LevelBox(s.width/2-Global.levelBoxWH/2, Global.groundBodyHeight + Global.levelBoxWH*i);
			this.addChild(levelBox[i]);
		}
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
		// The score counts only when reqApple equals MaxApple (1 here), so leaving the level
		// unfinished adds nothing.
		if(Global.MaxApple == Global.reqApple)
		{
			Global.scoreTotal = Global.scoreTotal + Global.score;
			Global.database.writeData(Global.score, 2);
		}
		
		// This runs after the score check because it clears the actors.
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
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// A tap on the play image resets the level only while Global.checkBounds is false; the
		// event still goes on to the parent either way.
		if(playImg.getBoundingBox().contains(Point.x, Point.y) && Global.checkBounds == false)
		{
			reset();
		}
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
			
		if(reTry != null)
		{
			if(reTry.retry())
			{
				// reTry is cleared before reset, so the next tick does not trigger another retry.
				reTry = null;
				reset();
			}
		}
				
		levelChange.completed();
	
		if (Global.removeIndex == 0)
		{
			for(int i=0;i<vectorArrows.size();i++)
			{
				Integer val = vectorArrows.get(i).rest;
				CCSprite sp = vectorArrows.get(i).boxArrow;
				
				if(sp != null)
				{
					// Only arrows with a live sprite and rest 0 are tested against the enemy.
					if(val == 0)
					{
						enemy.enemiesCollisionFinal(sp.getPosition().x,sp.getPosition().y, vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,(int)(this.getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth),(int)Global.groundBodyHeight,false, i);
					}
				}
			}
		}
		player.update();
		enemy.update((int)(this.getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth),(int)Global.groundBodyHeight,false);	
	}
	
	@Override
	public void reset()
	{
		super.reset();
				
		Main.frameValue = 0;
		
	    Global.targetArrows = 10;
		Global.releasedArrows = 0;	
		
		Global.reqApple = 0;
		Global.MaxApple = 1;
		
		Global.removeIndex = 0;
		Global.score = 0;
		
		enemy.reset();		
		player.reset();
		
		for (int i = 0;i<4;i++)
		{
			if(levelBox[i].levelBoxSprite != null)
			{
				// The physics body is destroyed before its sprite reference is dropped, so the
				// world holds no body without a sprite.
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite = null;
			}
			// After the first branch the sprite is always null, so every slot gets a new box at
			// the same stacked height.
			if(levelBox[i].levelBoxSprite == null)
			{
				levelBox[i] = new LevelBox(this.getContentSize().width/2-Global.levelBoxWH/2, Global.groundBodyHeight + Global.levelBoxWH*i);
				this.addChild(levelBox[i].levelBoxSprite);
			}
		}

	}
	
	@Override
	public void nullObjects()
	{
		this.player = null;
		this.enemy = null;	
	
		for (int i = 0;i<4;i++)
		{
			this.levelBox[i] = null;
		}
	}
}
