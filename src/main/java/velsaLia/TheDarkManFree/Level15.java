/*
 * Sets up and runs one level: a row of boxes under the enemy, a column of boxes, and four placed
 * arrows that shot arrows can hit. onEnter builds the scene and resets the shared Global counters.
 * Each tick then checks every shot arrow in vectorArrows against the enemy and against each placed
 * arrow still in play. A placed arrow that is hit is swapped for a new NormalArrow at the same
 * spot, carrying its rotation in radians, and its control flag of 1 keeps it out of later checks.
 * reset rebuilds the same layout on retry or from the play image, and onExit saves the score only
 * when reqApple equals MaxApple.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level15 extends Game
{
	Player player;//player object
	Enemy enemy;//enemy object
	/**
	 * Indexes 0 to 4 form the row one box height below the enemy, and 5 to 8 form the column; the
	 * nine slots match the two loops in onEnter.
	 */
	BlackBox blackBox[]=new BlackBox[9];//blackBox object
	/**
	 * Slot i is added under tag i+1, which tick and reset use with removeChildByTag and addChild
	 * to find its sprite again.
	 */
	NormalArrow normalArrow[]=new NormalArrow[4];//normal arrow object
	/**
	 * Read once in onEnter; tick and reset also use it, so both need onEnter to have run first.
	 */
	CGSize size;//size
	CGPoint Point;//touch point
	/**
	 * Only set and read inside the collision loop in tick.
	 */
	CCSprite sp;//current arrow sprite, checked for collisions
	@Override
	public void onEnter() 
	{
		super.onEnter();
		setIsTouchEnabled(true);
		size=CCDirector.sharedDirector().winSize();
		//initialising variables
		Global.targetArrows=1;//reset target for enemy
		Global.releasedArrows=0;//reset releasing arrows
		Global.reqApple=0;//reset req apples
		// One apple in this level; onExit compares reqApple against it.
		Global.MaxApple=1;
		Global.score=0;//reset score of level
		player=new Player(Global.blackBoxWidth*2,0);//pass position
		// The y is one blackBoxHeight above the box row built below, and tick passes these same
		// coordinates to enemiesCollisionFinal and enemy.update.
		enemy=new Enemy(Global.blackBoxWidth+Global.enemyWidth,(int) (size.height/2-Global.blackBoxHeight/4+Global.blackBoxHeight-Global.appleHeight/4),true);
		addChild(player,1);
		addChild(enemy,2);
		//blackBox
		for (int i = 0; i < 5; i++) 
		{
			blackBox[i]=new BlackBox(i*Global.blackBoxWidth,size.height/2-Global.blackBoxHeight/4-Global.appleHeight/4);
			addChild(blackBox[i]);
		}
		for (int i = 5; i < 9; i++) 
		{
			// The x is 0.7 of the screen width, and each box steps up by blackBoxWidth, so i=7
			// sits two box widths above groundBodyHeight.
			blackBox[i]=new BlackBox(size.width/2+size.width/5, Global.groundBodyHeight+(i-5)*Global.blackBoxWidth);
			addChild(blackBox[i]);
		}
		//arrows array
		normalArrow[0]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth*2)-Global.appleHeight/4),175,true,true,0);
		// The z order and the tag both equal the index plus one.
		addChild(normalArrow[0].createArrow,1,1);
		normalArrow[1]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth)),180,true,true,0);
		addChild(normalArrow[1].createArrow,2,2);
		normalArrow[2]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight+(Global.appleHeight/4)),183,true,true,0);
		addChild(normalArrow[2].createArrow,3,3);
		// This arrow sits two box widths further right at 205 and is the only one built with a
		// last argument of 3; tick calls update on this slot only.
		normalArrow[3]=new NormalArrow(Global.blackBoxWidth*7,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth)),205,true,true,3);
		addChild(normalArrow[3].createArrow,4,4);
		//finding angles for each arrow separately
		findAngle(normalArrow[3].createArrow, normalArrow[0].createArrow);
		findAngle(normalArrow[3].createArrow, normalArrow[1].createArrow);
		findAngle(normalArrow[3].createArrow, normalArrow[2].createArrow);
		findAngle(normalArrow[2].createArrow, enemy.appleSprite);//angle between apple and arrow
	}
	@Override
	public void onExit() 
	{
		super.onExit();
		// With MaxApple at 1, a reqApple of 1 adds the score to scoreTotal and writes it with the
		// constant 14; otherwise nothing is saved.
		if(Global.MaxApple==Global.reqApple)
		{
			Global.scoreTotal+=Global.score;
			Global.database.writeData(Global.score, 14);
		}
		// Runs after the save; once the fields are null, the level must go through onEnter again
		// before tick or reset can use them.
		nullObjects();
	}
	@Override
	public void draw(GL10 arg0) 
	{
		super.draw(arg0);
	}
	@Override
	public String title() 
	{
		return super.title();
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		CGPoint Point;
		// Android touch coordinates have their origin at the top left, so they are converted to GL
		// coordinates before being tested against the bounding box.
		Point=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
		if(playImg.getBoundingBox().contains(Point.x,Point.y))
		{
			//play button restarts the level when not paused
			if(Global.checkBounds==false && Global.PauseGame==false)
			reset();
		}
		// The touch is passed to super whether or not reset ran.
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
	protected void tick(float delta) 
	{
		super.tick(delta);
		//updation of arrows
		if(normalArrow[3].control!=1)
		{
			// After slot 3 is swapped, its control is 1 and it is no longer updated.
			normalArrow[3].update();
		}
		//condition for retry
		if(reTry!=null && reTry.retry())
		{
			// The reference is cleared before reset so the same retry is not acted on again on the
			// next tick.
			reTry=null;
			reset();
		}
		//condition for level completion
		levelChange.completed();
		// Shot arrows are checked only while removeIndex is 0; reset sets it back to 0.
		if(Global.removeIndex==0)
		{
			for (int i = 0; i < vectorArrows.size(); i++) 
			{
				sp=vectorArrows.get(i).boxArrow;
				//enemy,collide and remove
				if(sp!=null)
				{
					// Passes the shot arrow's position, start point and end point, the enemy's
					// starting coordinates, and index i.
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY, Global.blackBoxWidth+Global.enemyWidth,(int) (size.height/2-Global.blackBoxHeight/4+Global.blackBoxHeight-Global.appleHeight/4), true, i);
				}	
				//placed arrows and shooting arrow collision
				if (normalArrow[0].control!=1 && sp!=null) 
				{
					// A hit counts when any of the shot arrow's three points falls inside this
					// placed arrow's bounding box.
					if (normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)
							||normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY)) 
					{
						// Java evaluates the arguments before assigning, so getRotation still
						// reads the old sprite; degrees become radians, so 180 gives about 3.1416.
						// The new arrow is added as a node, and the old sprite is removed by tag 1
						// without cleanup.
						normalArrow[0]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth*2)-Global.appleHeight/4),(float)(normalArrow[0].createArrow.getRotation()*Math.PI/180),false,false,10);
						addChild(normalArrow[0]);
						removeChildByTag(1, false);
						// On later ticks the control test short-circuits the check, so each slot
						// is swapped at most once.
						normalArrow[0].control=1;

					}
				}
				if (normalArrow[1].control!=1 && sp!=null) 
				{
					if (normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)
							||normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY)) 
					{
						normalArrow[1]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth)),(float)(normalArrow[1].createArrow.getRotation()*Math.PI/180),false,false,10);
						addChild(normalArrow[1]);
						removeChildByTag(2, false);
						normalArrow[1].control=1;

					}
				}
				if (normalArrow[2].control!=1 && sp!=null) 
				{
					if (normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)
							||normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY)) 
					{
						normalArrow[2]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight+(Global.appleHeight/4)),(float)(normalArrow[2].createArrow.getRotation()*Math.PI/180),false,false,10);
						addChild(normalArrow[2]);
						removeChildByTag(3, false);
						normalArrow[2].control=1;

					}
				}
				if (normalArrow[3].control!=1 && sp!=null) 
				{
					if (normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)
							||normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY)) 
					{
						// Same swap for slot 3 at seven box widths; its control of 1 also stops
						// the update call at the top of tick.
						normalArrow[3]=new NormalArrow(Global.blackBoxWidth*7,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth)),(float)(normalArrow[3].createArrow.getRotation()*Math.PI/180),false,false,10);
						addChild(normalArrow[3]);
						removeChildByTag(4, false);
						normalArrow[3].control=1;
					}
				}
			}
		}
		// Player and enemy update after the collision checks on each tick.
		player.update();
		enemy.update(Global.blackBoxWidth+Global.enemyWidth,(int) (size.height/2-Global.blackBoxHeight/4+Global.blackBoxHeight-Global.appleHeight/4), true);


	}
	@Override
	public void reset() 
	{
		super.reset();
		Main.frameValue=0;
		//initialising variables
		Global.targetArrows=1;//reset target for enemy
		Global.releasedArrows=0;//reset releasing arrows
		Global.reqApple=0;//reset required apples
		Global.MaxApple=1;//reset level total apples
		// onEnter does not set this, so only reset turns the collision checks back on.
		Global.removeIndex=0;//check for array element removal
		Global.score=0;//reset score
		player.reset();//call player reset method
		enemy.reset();//call enemy reset method
		//recreate arrows that were removed
		if (normalArrow[0].createArrow==null) 
		{
			normalArrow[0]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth*2)-Global.appleHeight/4),175,true,true,0);
			addChild(normalArrow[0].createArrow,1,1);
		}
		if (normalArrow[1].createArrow==null) 
		{
			normalArrow[1]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth)),180,true,true,0);
			addChild(normalArrow[1].createArrow,2,2);
		}
		if (normalArrow[2].createArrow==null) 
		{
			normalArrow[2]=new NormalArrow(Global.blackBoxWidth*5,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight+(Global.appleHeight/4)),183,true,true,0);
			addChild(normalArrow[2].createArrow,3,3);
		}
		if (normalArrow[3].createArrow==null) 
		{
			normalArrow[3]=new NormalArrow(Global.blackBoxWidth*7,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight-(Global.circleArrowWidth)),205,true,true,3);
			addChild(normalArrow[3].createArrow,4,4);
		}
		//finding angles for each arrow separately
		findAngle(normalArrow[3].createArrow, normalArrow[0].createArrow);
		findAngle(normalArrow[3].createArrow, normalArrow[1].createArrow);
		findAngle(normalArrow[3].createArrow, normalArrow[2].createArrow);
		findAngle(normalArrow[2].createArrow, enemy.appleSprite);
		
	}
	@Override
	public void nullObjects() 
	{
		player=null;//make player null
		enemy=null;//make enemy null
		//blackBox null
		for (int i = 0; i < 9; i++) 
		{
			blackBox[i]=null;
		}
		// The arrays themselves are kept; only their slots are cleared.
		for (int i = 0; i < 4; i++) 
		{
			normalArrow[i]=null;
		}
		
	}
}
