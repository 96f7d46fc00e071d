/*
 * Sets up and runs one game level on top of Game, with three NormalArrow objects placed beside an
 * explosive, black boxes and three stacked level boxes. onEnter fixes the Global counters, places
 * everything and calls findAngle on two pairs of objects. Each tick handles the explosive and
 * retry, then passes resting arrows to the enemy. For each flying arrow, it also swaps any
 * NormalArrow it touches for a new one built from the old sprite's rotation. reset restores the
 * Globals, rebuilds what is missing and repeats the findAngle calls.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level14 extends Game
{
	Player player;
	Enemy enemy;
	/**
	 * Each entry starts as a placed arrow whose sprite is added under tag index plus one; tick may
	 * swap it for a triggered NormalArrow with control 1.
	 */
	NormalArrow[] normalArrow = new NormalArrow[3];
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
        Global.targetArrows = 2;
        Global.releasedArrows = 0;
        Global.reqApple = 0; 
        Global.MaxApple = 1;
        Global.score = 0;

        // 4*2*16 is 128, so the player starts 128 units left of the screen centre on the bottom
        // edge.
        player = new Player((int)(size.width/2 - 4*2*16), 0);

        // tick passes this same spawn point again to enemiesCollisionFinal and update.
        enemy = new Enemy(0+Global.enemyWidth+14+Global.enemyWidth/2,(int)(size.height-Global.levelBoxWH*4),true);
        this.addChild(player, 1);
        this.addChild(enemy, 2);
        
	    for (int i=0; i<4; i++) 
	    {
	    	// A column of four at x=blackBoxWidth, stepping down by blackBoxWidth from
	    	// 4*levelBoxWH plus lineBoxHeight below the top.
	    	blackBox = new BlackBox(Global.blackBoxWidth, size.height-Global.levelBoxWH*4-Global.lineBoxHeight-Global.blackBoxWidth*i);
	    	this.addChild(blackBox.blackBoxSprite);
		}
	    
	    for (int i=0; i<2; i++) 
	    {
	    	blackBox = new BlackBox(Global.blackBoxWidth*2+Global.blackBoxWidth*i, size.height-Global.levelBoxWH*4-Global.blackBoxHeight);
	    	this.addChild(blackBox.blackBoxSprite);
		}
	    
	    for (int i=0; i<1; i++) 
	    {
	    	blackBox = new BlackBox(Global.blackBoxWidth*3, size.height-Global.levelBoxWH*4);
	    	this.addChild(blackBox.blackBoxSprite);
		}
	    
	    for (int i=0; i<2; i++) 
	    {
	    	blackBox = new BlackBox(size.width/2-Global.blackBoxWidth+Global.blackBoxWidth*i, size.height-Global.levelBoxWH*4-Global.blackBoxHeight);
	    	this.addChild(blackBox.blackBoxSprite);
		}
	    
	    // Three boxes from four box widths in from the right edge to two box widths in.
	    for (int i=0; i<3; i++) 
	    {
	    	blackBox = new BlackBox(size.width-Global.blackBoxWidth*4+Global.blackBoxWidth*i, size.height-Global.levelBoxWH*4-Global.blackBoxHeight);
	    	this.addChild(blackBox.blackBoxSprite);
		}
	    
	    for (int i=1; i<4; i++) 
	    {
			// i=1 gives y=height-4*levelBoxWH+1 and i=3 gives y=height-2*levelBoxWH+1, one box
			// height apart.
			levelBox[i] = new LevelBox(size.width/2, size.height-Global.levelBoxWH*5+Global.levelBoxWH*i+1);
			this.addChild(levelBox[i].levelBoxSprite);
		}
	    
	    if (Global.portNumber == 800)
	    	explosive = new Explosive((int)(size.width/2)-Global.blackBoxWidth,(int)(size.height)-Global.levelBoxWH*4,4,90);
	    else
	    	explosive = new Explosive((int)(size.width/2)-Global.blackBoxWidth,(int)(size.height)-Global.levelBoxWH*4,3,170);
    	
	    this.addChild(explosive);
	    
        // tick removes these original sprites by tags 1 to 3, and reset re-adds them with the same
        // tags.
        normalArrow[0] = new NormalArrow(Global.blackBoxWidth*4,(int)(size.height-Global.levelBoxWH*4-Global.blackBoxHeight-Global.circleArrowWidth),320,true, true, 0);
	    this.addChild(normalArrow[0].createArrow, 1,1);
        
	    normalArrow[1] = new NormalArrow((int)(size.width/2-Global.blackBoxWidth),(int)(size.height-Global.levelBoxWH*2),192,true, true, 0);
	    this.addChild(normalArrow[1].createArrow, 2,2);
	    
	    normalArrow[2] = new NormalArrow((int)(size.width-Global.blackBoxWidth*5+Global.circleArrowWidth/3),(int)(size.height-Global.levelBoxWH*4-Global.blackBoxHeight+Global.blackBoxHeight/2),225,true, true, 0);
	    this.addChild(normalArrow[2].createArrow, 3,3);
	    
	    // reset repeats both calls after re-creating arrows or the explosive, so these pairings
	    // must be changed in both places.
	    findAngle(normalArrow[0].createArrow, explosive.explosiveSprite);
	    findAngle(normalArrow[2].createArrow, normalArrow[1].createArrow);
    }
    
    @Override
    public void onExit()
    {
        super.onExit();
        
        // With MaxApple 1, the score is banked and written only if reqApple also reached 1.
        if (Global.MaxApple == Global.reqApple)
        {
        	Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 13);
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
        
        if(explosive.explosiveCollision)
    	{
    		explosive.destroy();
    		explosive.update();
    		explosive.explosiveCollision = false;
    	}
        
        if(this.reTry != null)
	     {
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
     			
     			// Only arrows with a live sprite and rest 0 go to the enemy test, with the enemy
     			// spawn point and the arrow's index.
     			if(sp != null && val == 0)
     			{
         			enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
         					vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY, vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY, 0+Global.enemyWidth+14+Global.enemyWidth/2,(int)(size.height-Global.levelBoxWH*4),true,i);   
     			}	
     			
     			//normal arrow 1
     			if(normalArrow[0].control != 1)
     			{
	     			// The touch test passes if the flying arrow's sprite position, start point or
	     			// end point lies in this arrow's bounding box, and runs whether or not the
	     			// flying arrow is resting.
	     			if(sp != null &&
	     			   (normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
	     			    normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) ||
	     			    normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY)
	     			   )
	     			) 
	     			{
	     				// The rotation is read from the old sprite before the slot is reassigned
	     				// and converted to radians, so 320 degrees becomes about 5.585; flags
	     				// become false, false and 10.
	     				normalArrow[0] = new NormalArrow(Global.blackBoxWidth*4,(int)(size.height-Global.levelBoxWH*4-Global.blackBoxHeight-Global.circleArrowWidth),
	     						(float)(normalArrow[0].createArrow.getRotation()*Math.PI/180),false,false, 10);
	    		 		// The new NormalArrow is added itself, then the old sprite is removed by
	    		 		// tag 1 without cleanup.
	    		 		this.addChild(normalArrow[0]);
	    		 		
	    		 		removeChildByTag(1, false);
	    		 		// Setting control on the new object keeps later ticks from swapping this
	    		 		// arrow again.
	    		 		normalArrow[0].control = 1;
	     			}
     			}
     			
     			//normal arrow 2
     			if(normalArrow[1].control != 1)
     			{
	     			if(sp != null &&
		     			   (normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
		     			    normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) ||
		     			    normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY)
		     			   )
		     			) 
		     			{
				 				// Same swap for the second arrow, at its onEnter position,
				 				// removing tag 2.
				 				normalArrow[1] = new NormalArrow((int)(size.width/2-Global.blackBoxWidth),(int)(size.height-Global.levelBoxWH*2),
				 						(float)(normalArrow[1].createArrow.getRotation()*Math.PI/180),false,false, 10);
				 				this.addChild(normalArrow[1]);
				 				
				 				removeChildByTag(2, false);
				 				normalArrow[1].control = 1;
		     			}
     			}
     			
     			//normal arrow 3
 				if(normalArrow[2].control != 1)
 				{
	     			if(sp != null &&
	     			   (normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || 
	     			    normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) ||
	     			    normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY)
	     			   )
	     			) 
	     			{
		 				// Same swap for the third arrow, removing tag 3.
		 				normalArrow[2] = new NormalArrow((int)(size.width-Global.blackBoxWidth*5+Global.circleArrowWidth/3),(int)(size.height-Global.levelBoxWH*4-Global.blackBoxHeight+Global.blackBoxHeight/2),
		 						(float)(normalArrow[2].createArrow.getRotation()*Math.PI/180),false,false, 10);
		 				this.addChild(normalArrow[2]);
		 				
		 				removeChildByTag(3, false);
		 				normalArrow[2].control = 1;
	     			}
 				}
     			
     		}
        }
        
        player.update();
        enemy.update(0+Global.enemyWidth+14+Global.enemyWidth/2,(int)(size.height-Global.levelBoxWH*4), true);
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
        
        // A new explosive at the onEnter position is built only when explosiveBoxBody is null
        // after explosive.reset().
        if(explosive.explosiveBoxBody == null)
        {
        	if (Global.portNumber == 800)
        		explosive = new Explosive((int)(size.width/2)-Global.blackBoxWidth,(int)(size.height)-Global.levelBoxWH*4,4,90);
        	else
        		explosive = new Explosive((int)(size.width/2)-Global.blackBoxWidth,(int)(size.height)-Global.levelBoxWH*4,3,170);
        	this.addChild(explosive);
        }
        		
        //normal arrow 1
        if(normalArrow[0].createArrow == null)
        {
	        // An arrow is re-placed with its onEnter values and tag only when its createArrow is
	        // null; otherwise the current object stays.
	        normalArrow[0] = new NormalArrow(Global.blackBoxWidth*4,(int)(size.height-Global.levelBoxWH*4-Global.blackBoxHeight-Global.circleArrowWidth),320,true, true, 0);
		    this.addChild(normalArrow[0].createArrow, 1,1);
        }
        
      //normal arrow 2
        if(normalArrow[1].createArrow == null)
        {
        	normalArrow[1] = new NormalArrow((int)(size.width/2-Global.blackBoxWidth),(int)(size.height-Global.levelBoxWH*2),192,true, true, 0);
		    this.addChild(normalArrow[1].createArrow, 2,2);
        }
        
      //normal arrow 3
        if(normalArrow[2].createArrow == null)
        {
        	normalArrow[2] = new NormalArrow((int)(size.width-Global.blackBoxWidth*5+Global.circleArrowWidth/3),(int)(size.height-Global.levelBoxWH*4-Global.blackBoxHeight+Global.blackBoxHeight/2),225,true, true, 0);
		    this.addChild(normalArrow[2].createArrow, 3,3);
        }
		
        // An existing box loses its physics body and its hidden sprite reference, making the next
        // null test true, so all three boxes are always rebuilt at their onEnter positions.
        for (int i=1; i<4; i++) 
	    {
        	if(levelBox[i].levelBoxSprite != null)
        	{
        		world.destroyBody(levelBox[i].levelBoxBody);
        		levelBox[i].levelBoxSprite.setVisible(false);
        		levelBox[i].levelBoxSprite = null;
        	}
        	
        	if(levelBox[i].levelBoxSprite == null)
        	{
        		levelBox[i] = new LevelBox(size.width/2, size.height-Global.levelBoxWH*5+Global.levelBoxWH*i+1);
    			this.addChild(levelBox[i].levelBoxSprite);
        	}
		}
        
        // Runs after arrows and explosive are re-created so findAngle receives the current
        // sprites.
        findAngle(normalArrow[0].createArrow, explosive.explosiveSprite);
        findAngle(normalArrow[2].createArrow, normalArrow[1].createArrow);
        
	    player.reset();
	    enemy.reset();
    }
    
    public void nullObjects()
    {
    	player = null;
        enemy = null;
        blackBox = null;
        for (int i=0; i<3; i++) 
		{
			normalArrow[i] = null;
		}
    }
}
