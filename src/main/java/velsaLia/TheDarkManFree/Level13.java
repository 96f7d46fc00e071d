/*
 * Sets up and runs one game level on top of Game. onEnter sets the level's Global counters and
 * places the player, the enemy, two rows of black boxes, a stack of four level boxes and an
 * explosive. Each tick handles a pending explosion and a retry request, then the level-change
 * check, then passes resting arrows to the enemy before updating player and enemy. reset writes
 * the same Global values again and rebuilds the level boxes. onExit banks the score only when the
 * apple goal was met.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level13 extends Game
{
	Player player;
	Enemy enemy;
	/**
	 * Only slots 1 to 4 are filled, by onEnter and reset.
	 */
	LevelBox[] levelBox = new LevelBox[6];
	CCSprite sp;
	BlackBox blackBox;
	Explosive explosive;
	CGPoint Point;
	CGSize size;
	
    @Override
    public void onEnter()
    {
        super.onEnter();
        
        this.setIsTouchEnabled(true); 
        size = CCDirector.sharedDirector().winSize();
        // reset writes these same Global values again, so a change here must be mirrored there.
        Global.targetArrows = 2;
        Global.releasedArrows = 0;
        Global.reqApple = 0; 
        Global.MaxApple = 1;
        Global.score = 0;

        player = new Player(20, (int)(size.height/2)-10);
        // Spawn point is an eighth of the screen width in from the content's right edge and one
        // black-box height above the middle; tick repeats this exact expression.
        enemy = new Enemy((int)((float)(this.getContentSize().getWidth()-size.width/8)), (int)(size.height/2)+Global.blackBoxHeight,false);
        this.addChild(player, 1);
        this.addChild(enemy, 2);
        
	    for (int i=0; i<8; i++) 
	    {
	    	blackBox = new BlackBox(Global.blackBoxWidth*i, size.height/2-Global.blackBoxHeight/2);
	    	this.addChild(blackBox); 
	    	
		}
	    
	    for (int i=0; i<4; i++) 
	    {
	    	blackBox = new BlackBox(size.width-Global.blackBoxWidth-Global.blackBoxWidth*i, size.height/2);
	    	this.addChild(blackBox);
		}
	    
	    for (int i=1; i<5; i++) 
	    {
			// Boxes stack upward one box height apart: with height 480 and levelBoxWH 32, i=1
			// gives y=256 and i=4 gives y=352.
			levelBox[i] = new LevelBox(Global.blackBoxWidth*7, size.height/2-Global.levelBoxWH/2+Global.levelBoxWH*i);
			this.addChild(levelBox[i].levelBoxSprite);
		}
	    
	    if (Global.portNumber == 800)
	    	explosive = new Explosive(Global.blackBoxWidth*6, (int)(size.height/2)+Global.blackBoxHeight/2,4,90);
	    else
	    	explosive = new Explosive(Global.blackBoxWidth*6, (int)(size.height/2)+Global.blackBoxHeight/2,3,170);
    	
    	this.addChild(explosive);
    }
    
    @Override
    public void onExit()
    {
        super.onExit();
        
        // With MaxApple set to 1, the score is added to the total and written out only if reqApple
        // also reached 1; otherwise it is dropped.
        if (Global.MaxApple == Global.reqApple)
        {
        	Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 12);
        }
        
        nullObjects();
    }
    
    @Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}
    
    @Override
    public String title()
    {
        return super.title();
    }
    
    public boolean ccTouchesBegan(MotionEvent event) 
    {
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		if(playImg.getBoundingBox().contains(point.x, point.y) && !Global.checkBounds && !Global.PauseGame) // a touch on the play button restarts the level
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
        
        // The flag is cleared after destroy and update so the explosion is handled once, not on
        // every tick.
        if(explosive.explosiveCollision)
    	{
    		explosive.destroy();
    		explosive.update();
    		explosive.explosiveCollision = false;
    	}
        
        if(this.reTry != null)
	     {
	    	 // reTry is cleared before reset so the same request is not acted on again next tick.
	    	 if (reTry.retry()) {
	    		reTry = null;
	    		reset();
	    	}
	     }
        
        levelChange.completed();

	    if (Global.removeIndex == 0) 
         {
         	for (int i=0; i<vectorArrows.size(); i++) 
         	{
         		Integer val = vectorArrows.get(i).rest; 
     			sp = vectorArrows.get(i).boxArrow;
     			
     			// Only arrows whose sprite exists and whose rest value is 0 reach the enemy test,
     			// with their start and end points, the spawn point and their index.
     			if(sp != null && val == 0)
     			{
     				enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX, 
         					vectorArrows.get(i).startPointY, vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY, 
         					(int)((float)(this.getContentSize().getWidth()-size.width/8)), (int)(size.height/2)+Global.blackBoxHeight,false,i);
     			}
     		}
        }
        
        player.update();
        enemy.update((int)((float)(this.getContentSize().getWidth()-size.width/8)), (int)(size.height/2)+Global.blackBoxHeight, false);
    }
    
    public void reset()
    {
        super.reset();
        
        Main.frameValue = 0;
        Global.targetArrows = 2;
        Global.releasedArrows = 0;
        Global.reqApple = 0; 
        Global.MaxApple = 1;
        Global.removeIndex = 0;
        Global.score = 0;
        
        explosive.reset();
        
        // An existing box loses its physics body and its hidden sprite reference, which makes the
        // next null test true, so each reset always builds all four boxes afresh.
        for (int i=1; i<5; i++) 
	    {
        	if(levelBox[i].levelBoxSprite != null)
        	{
        		world.destroyBody(levelBox[i].levelBoxBody);
        		levelBox[i].levelBoxSprite.setVisible(false);
        		levelBox[i].levelBoxSprite = null;
        	}
        	
        	if(levelBox[i].levelBoxSprite == null)
        	{
        		levelBox[i] = new LevelBox(Global.blackBoxWidth*7, size.height/2-Global.levelBoxWH/2+Global.levelBoxWH*i);
    			this.addChild(levelBox[i].levelBoxSprite);
        	}
		}
	    
	    player.reset();
	    enemy.reset();
    }
    
    public void nullObjects()
    {
    	player = null;
        enemy = null;
        blackBox = null;
        for (int i=0; i<5; i++) 
		{
			levelBox[i] = null;
		}
    }
}
