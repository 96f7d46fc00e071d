/*
 * Builds and runs one level: onEnter lays out a rotating arrow, seven fixed arrows, a player, an
 * enemy and rows of black boxes, then links the arrows in pairs with findAngle, ending at the
 * enemy's apple sprite. Each tick checks every fired arrow in vectorArrows against the enemy and
 * against each arrow still in place. A hit arrow is swapped for a new NormalArrow node and marked
 * with control set to 1. A tap on playImg or a finished retry calls reset, which restores the
 * shared Global counters and rebuilds any arrow whose sprite is null. onExit stores the score when
 * the apple target is met and then drops all object references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

// Variable in the level.
public class Level11 extends Game{

	/**
	 * Window size cached in onEnter; tick and reset both read it, so onEnter must run before
	 * either of them.
	 */
	CGSize size;
	
	/**
	 * Sprite of the fired arrow being examined in tick's loop; it is overwritten for each entry of
	 * vectorArrows, so its value only holds within one pass of the loop.
	 */
	CCSprite sp;
	
	/**
	 * Arrow added under scene tag 0; while its control is not 1, tick keeps calling its update,
	 * and once hit it is replaced and no longer checked.
	 */
	NormalArrow rotationArrow;
	/**
	 * Slots 0 to 6 are filled and carry scene tags 1 to 7, so index n always maps to tag n+1;
	 * onEnter, tick and reset all rely on this same mapping.
	 */
	NormalArrow[]  normalArrow=new NormalArrow[8];
	/**
	 * Sixteen slots; nullObjects clears every one of them.
	 */
	BlackBox[] blackBox=new BlackBox[16];
	Player  player;
	Enemy  enemy;
	
	/**
	 * draw all the element on screen from this function 
	 */
	public void onEnter() {
		super.onEnter();
		// Touch must be enabled for ccTouchesBegan to receive the tap on the play image.
		this.setIsTouchEnabled(true);
		 size=CCDirector.sharedDirector().winSize();
		// Initialize the original variables.
		 Global.targetArrows=1;
			Global.releasedArrows=0;
			Global.reqApple=0;
			Global.MaxApple=1;
			Global.score=0;
			
			// Rotating arrow with type 3, added at z-order 0 under tag 0; tick removes it by that
			// tag when it is hit.
			rotationArrow = new NormalArrow((int)(size.width/2-Global.circleArrowWidth*2),
					(int)(size.getHeight()-Global.blackBoxHeight*2),0, true, true, 3);
			addChild(rotationArrow.createArrow,0,0);
			// Each fixed arrow uses index+1 as both its z-order and its tag; the start angles for
			// indices 0 to 6 are 100, 45, 0, -20, -90, -85 and -15.
			normalArrow[0]=new NormalArrow((int)(size.width/2-Global.blackBoxWidth/3-Global.circleArrowWidth*2+Global.appleWidth/4),
					(int)(size.getHeight()-Global.blackBoxWidth*4),100, true, true, 0);
			addChild(normalArrow[0].createArrow,1,1);
			normalArrow[1]=new NormalArrow((int)(size.width/2-Global.blackBoxWidth/3-Global.circleArrowWidth*2+Global.appleWidth/4),
					(int)(size.getHeight()-Global.blackBoxWidth*5-Global.circleArrowWidth/2),45, true, true, 0);
			addChild(normalArrow[1].createArrow,2,2);
			normalArrow[2]=new NormalArrow((int)(size.width/2-Global.circleArrowWidth),
					(int)(size.height-Global.blackBoxHeight*6-Global.circleArrowWidth),0, true, true, 0);
			addChild(normalArrow[2].createArrow,3,3);
			normalArrow[3]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth),
					(int)(size.height-Global.blackBoxHeight*6-Global.circleArrowWidth),-20, true, true, 0);
			addChild(normalArrow[3].createArrow,4,4);
			normalArrow[4]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth*2+Global.blackBoxWidth/4), 
					(int)(size.getHeight()-Global.blackBoxWidth*5-Global.circleArrowWidth/2),-90, true, true, 0);
			addChild(normalArrow[4].createArrow,5,5);
			normalArrow[5]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth*2+Global.blackBoxWidth/3), 
					(int)(size.getHeight()-Global.blackBoxWidth*4),-85, true, true, 0);
			addChild(normalArrow[5].createArrow,6,6);
			normalArrow[6]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth+Global.blackBoxWidth),
					(int)(size.height-Global.circleArrowWidth-Global.blackBoxHeight/3),-15, true, true, 0);
			addChild(normalArrow[6].createArrow,7,7);
			// The player stands near the left edge, at one seventh of the width minus the
			// direction image height.
			player=new Player((int)(size.width/7-Global.directionImgHeight),(int)(size.getHeight()-Global.blackBoxWidth*4
					+Global.blackBoxHeight/2-Global.groundBodyHeight));
			// This enemy position expression is repeated in tick for enemiesCollisionFinal and
			// update, and in reset, so all four copies must stay identical.
			enemy= new Enemy((int)(this.getContentSize().getWidth()-Global.enemyHeight-(Global.enemyWidth/2-6)),
					(int)(size.getHeight()-Global.blackBoxWidth*3-Global.blackBoxHeight/2),false);
			addChild(player,1);//This is the order of the child in order to get seen on the screen;
			addChild(enemy,2);//This is the order of the child in order to get seen on the screen;
			// Indices 1 to 4 form a left row at one height, with x = (i-1)*blackBoxWidth; with a
			// box width of 40 they sit at x = 0, 40, 80 and 120.
			for(int i=1;i<5;i++)
			{
				blackBox[i]=new BlackBox((i-1)*Global.blackBoxWidth,size.getHeight()-Global.blackBoxWidth*4-Global.blackBoxHeight/2);
				addChild(blackBox[i]);
			}
			
			// Index 0 shares x = 3*blackBoxWidth with index 4, but its height is computed from
			// blackBoxHeight rather than blackBoxWidth.
			blackBox[0]=new BlackBox(Global.blackBoxWidth*3,size.getHeight()-Global.blackBoxHeight*3-Global.blackBoxHeight/2);
			addChild(blackBox[0]);
			
			// Indices 6 to 9 form a column centred on the screen, stepping down one blackBoxWidth
			// each: i=6 is at height-blackBoxHeight and i=9 is at
			// height-3*blackBoxWidth-blackBoxHeight.
			for(int i=6;i<10;i++)
			{
				
				blackBox[i]=new BlackBox(size.getWidth()/2-Global.blackBoxWidth/2,size.getHeight()-(i-6)*
						Global.blackBoxWidth-Global.blackBoxHeight);
				addChild(blackBox[i]);
			}
			
			// Indices 10 to 14 form a right row at the same height as the left row, stepping left
			// from the screen width: i=10 is at width and i=14 is at width-4*blackBoxWidth.
			for(int i=10;i<15;i++)
			{
				
				blackBox[i]=new BlackBox(size.width-(i-10)*
				Global.blackBoxWidth,size.getHeight()-Global.blackBoxWidth*4-Global.blackBoxHeight/2);
				addChild(blackBox[i]);
			}
			
			// Links each arrow to the next, and the last one to the enemy's apple sprite. All
			// arrows and the enemy must already exist, and reset repeats the same seven calls.
			findAngle(normalArrow[0].createArrow,normalArrow[1].createArrow);
			findAngle(normalArrow[1].createArrow,normalArrow[2].createArrow);
			findAngle(normalArrow[2].createArrow,normalArrow[3].createArrow);
			findAngle(normalArrow[3].createArrow,normalArrow[4].createArrow);
			findAngle(normalArrow[4].createArrow,normalArrow[5].createArrow);
			findAngle(normalArrow[5].createArrow,normalArrow[6].createArrow);
			findAngle(normalArrow[6].createArrow,enemy.appleSprite);
	}

	
	

	@Override
	public void onExit() {
		super.onExit();
				// The score is kept only when reqApple has reached MaxApple, which is 1 here; the
				// value 10 is passed to writeData unchanged.
				if(Global.MaxApple==Global.reqApple)
				{
					Global.scoreTotal+=Global.score;
					
					Global.database.writeData(Global.score, 10);
				}
				// Runs after super.onExit. The fields are null afterwards, and only onEnter fills
				// them again.
				nullObjects();
	}




	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}




	/**
	 *  Returns the name of the Scene 
	 */
	public String title() {
		return super.title();
	}

	//This is the Touch event facility	
	/**
	 * @param event describe which type of motion and by which way,where this event is occurred 
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		// convertToGL flips the Android touch point, whose origin is top left, into cocos2d GL
		// space, whose origin is bottom left, so it can be compared with bounding boxes.
		CGPoint Point =CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(),event.getY()));
		
		// A tap on playImg restarts the level only when neither Global.checkBounds nor
		// Global.PauseGame is set; the base handler receives the event either way.
		if(playImg.getBoundingBox().contains(Point.x,Point.y) && !Global.checkBounds && !Global.PauseGame)
		{
			reset();	
		}			
		return super.ccTouchesBegan(event);
	}
	/**
	 * @param event describe which type of motion and by which way,where this event is occurred 
	 * @return boolean value;
	 */
	public boolean ccTouchesMoved(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(),event.getY()));
		return super.ccTouchesMoved(event);
	}
	/**
	 * @param event describe which type of motion and by which way,where this event is occurred 
	 * @return boolean value;
	 */
	public boolean ccTouchesEnded(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(),event.getY()));
		return super.ccTouchesEnded(event);
	}
	@Override
	/**
	 * Update or change the value of elements on screen 
	 * @param dt or frames counts towards minimum rate
	 */
	protected void tick(float dt)
	{
		super.tick(dt);
		// The rotating arrow keeps turning only until it is hit, at which point its control
		// becomes 1.
		if(rotationArrow.control!=1)
		{
			
			rotationArrow.update();
		}
		if(reTry!=null)
		{
			// reTry is set to null before reset runs, so a completed retry is acted on exactly
			// once.
			if(reTry.retry())
			{
				reTry=null;
				reset();
			}
		}
		// Checked every frame, before any arrow hit tests.
		levelChange.completed();
		///////////////////////////////////BOUNDARY CASE//////////////////////////////////////
		if(Global.removeIndex==0)
		{
			// Every check below runs once per fired arrow in vectorArrows, and only while
			// Global.removeIndex is 0; reset sets it back to 0.
			for(int i=0;i<vectorArrows.size();i++)
			{
			sp=vectorArrows.get(i).boxArrow;
			// An entry whose boxArrow is null is skipped by every check in this pass.
			if(sp!=null)
			{
				// Passes the arrow's current position, its segment from start point to end point,
				// the enemy's base position and the loop index i.
				enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
					vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,
					vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,
	            (int)(this.getContentSize().getWidth()-Global.enemyHeight-(Global.enemyWidth/2-6)), 
	            (int)(size.getHeight()-Global.blackBoxWidth*3-Global.blackBoxHeight/2),false,i);
			}
			//bottom arrow
			if(rotationArrow.control!=1)
			{
				if(sp!=null)
				{
					// The rotating arrow counts as hit only when the fired arrow's current
					// position falls inside its bounding box; the start and end points are not
					// tested here.
					if(rotationArrow.createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y))
					{
						// The replacement keeps the same position, and the old sprite's rotation
						// is converted from degrees to radians: 90 degrees becomes about 1.571.
						rotationArrow=new NormalArrow((int)(size.width/2-Global.circleArrowWidth*2),
								(int)(size.getHeight()-Global.blackBoxHeight*2),
						(float)(rotationArrow.createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
						// The new node is added before the old sprite under tag 0 is removed;
						// passing false to removeChildByTag skips cleanup of the removed sprite.
						addChild(rotationArrow);
						removeChildByTag(0, false);
						// Setting control to 1 stops both the update at the top of tick and this
						// hit check for the rest of the level.
						rotationArrow.control=1;
					}
				}
				
			}
			
			if(normalArrow[0].control!=1)
			{
				
				
				if(sp!=null)
				{
					// A fixed arrow counts as hit if its bounding box contains the fired arrow's
					// position, its start point or its end point.
					if(normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, 
									vectorArrows.get(i).startPointY)||normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, 
											vectorArrows.get(i).endPointY))
					{
						// The position must match the one used for index 0 in onEnter and reset; a
						// sprite showing 100 degrees is passed as about 1.745 radians.
						normalArrow[0]=new NormalArrow((int)(size.width/2-Global.blackBoxWidth/3-Global.circleArrowWidth*2+Global.appleWidth/4),
								(int)(size.getHeight()-Global.blackBoxWidth*4),
						(float)(normalArrow[0].createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
						addChild(normalArrow[0]);
						// Tag 1 belongs to normalArrow[0], following the index+1 mapping used
						// throughout.
						removeChildByTag(1, false);
						normalArrow[0].control=1;
					}
				}
			}
			if(normalArrow[1].control!=1)
			{
				
				
				if(sp!=null)
				{
					if(normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, 
									vectorArrows.get(i).startPointY)
									||normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, 
											vectorArrows.get(i).endPointY))
					{
						normalArrow[1]=new NormalArrow((int)(size.width/2-Global.blackBoxWidth/3-Global.circleArrowWidth*2+Global.appleWidth/4),
								(int)(size.getHeight()-Global.blackBoxWidth*5-Global.circleArrowWidth/2),
						(float)(normalArrow[1].createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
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
					if(normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, 
									vectorArrows.get(i).startPointY)||normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, 
											vectorArrows.get(i).endPointY))
					{
						normalArrow[2]=new NormalArrow((int)(size.width/2-Global.circleArrowWidth),
								(int)(size.height-Global.blackBoxHeight*6-Global.circleArrowWidth),
						(float)(normalArrow[2].createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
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
					if(normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, 
									vectorArrows.get(i).startPointY)||normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, 
											vectorArrows.get(i).endPointY))
					{
						normalArrow[3]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth),
								(int)(size.height-Global.blackBoxHeight*6-Global.circleArrowWidth),
						(float)(normalArrow[3].createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
						addChild(normalArrow[3]);
						removeChildByTag(4, false);
						normalArrow[3].control=1;
					}
				}
			}
			if(normalArrow[4].control!=1)
			{
				
				
				if(sp!=null)
				{
					if(normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, 
									vectorArrows.get(i).startPointY)||normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, 
											vectorArrows.get(i).endPointY))
					{
						normalArrow[4]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth*2+Global.blackBoxWidth/4),
								(int)(size.getHeight()-Global.blackBoxWidth*5-Global.circleArrowWidth/2),
						(float)(normalArrow[4].createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
						addChild(normalArrow[4]);
						removeChildByTag(5, false);
						normalArrow[4].control=1;
					}
				}
			}
			if(normalArrow[5].control!=1)
			{
				
				
				if(sp!=null)
				{
					if(normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, 
									vectorArrows.get(i).startPointY)||normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, 
											vectorArrows.get(i).endPointY))
					{
						normalArrow[5]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth*2+Global.blackBoxWidth/3),
								(int)(size.getHeight()-Global.blackBoxWidth*4),
						(float)(normalArrow[5].createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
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
					if(normalArrow[6].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
							||normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, 
									vectorArrows.get(i).startPointY)||normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, 
											vectorArrows.get(i).endPointY))
					{
						// The last fixed arrow, under tag 7, is checked the same way; it is the
						// one findAngle links to the enemy's apple sprite.
						normalArrow[6]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth+Global.blackBoxWidth),
								(int)(size.height-Global.circleArrowWidth-Global.blackBoxHeight/3),
						(float)(normalArrow[6].createArrow.getRotation()*Math.PI/180), false, false, 10);
			        	
						addChild(normalArrow[6]);
						removeChildByTag(7, false);
						normalArrow[6].control=1;
					}
				}
				
				
			}
		}
		}
		// Player and enemy update on every frame, even when removeIndex is not 0.
		player.update();
		enemy.update((int)(this.getContentSize().getWidth()-Global.enemyHeight-(Global.enemyWidth/2-6)), 
	            (int)(size.getHeight()-Global.blackBoxWidth*3-Global.blackBoxHeight/2),false);
	}
	@Override
	public void reset()
	{
		// Base class reset runs first, then the level's own counters are restored.
		super.reset();
		// Frame counter in Main restarts from 0 on each reset.
		Main.frameValue=0;
		Global.targetArrows=1;
		Global.releasedArrows=0;
		Global.reqApple=0;
		Global.MaxApple=1;
		// Clearing removeIndex turns the hit checks in tick back on.
		Global.removeIndex=0;
		Global.score=0;
		player.reset();
		enemy.reset();
		// After enemy.reset, the base point is written again from the same expression used in
		// onEnter.
		enemy.enemy_pointX=(int)(this.getContentSize().getWidth()-Global.enemyHeight-(Global.enemyWidth/2-6));
		enemy.enemy_pointY=(int)(size.getHeight()-Global.blackBoxWidth*3-Global.blackBoxHeight/2);
		// An arrow is rebuilt only when its createArrow is null. The rebuilt arrow gets its
		// original angle, type and tag, so tick can hit it again.
		if(rotationArrow.createArrow==null)
		{
			rotationArrow = new NormalArrow((int)(size.width/2-Global.circleArrowWidth*2),
					(int)(size.getHeight()-Global.blackBoxHeight*2),0, true, true, 3);
			addChild(rotationArrow.createArrow,0,0);
		}
		if(normalArrow[0].createArrow==null)
		{
			normalArrow[0]=new NormalArrow((int)(size.width/2-Global.blackBoxWidth/3-Global.circleArrowWidth*2+Global.appleWidth/4),
					(int)(size.getHeight()-Global.blackBoxWidth*4),100, true, true, 0);
			addChild(normalArrow[0].createArrow,1,1);
		}
		if(normalArrow[1].createArrow==null)
		{
			normalArrow[1]=new NormalArrow((int)(size.width/2-Global.blackBoxWidth/3-Global.circleArrowWidth*2+Global.appleWidth/4),
					(int)(size.getHeight()-Global.blackBoxWidth*5-Global.circleArrowWidth/2),45, true, true, 0);
			addChild(normalArrow[1].createArrow,2,2);
		}
		if(normalArrow[2].createArrow==null)
		{
			normalArrow[2]=new NormalArrow((int)(size.width/2-Global.circleArrowWidth),
					(int)(size.height-Global.blackBoxHeight*6-Global.circleArrowWidth),0, true, true, 0);
			addChild(normalArrow[2].createArrow,3,3);
		}
		if(normalArrow[3].createArrow==null)
		{
			normalArrow[3]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth),
					(int)(size.height-Global.blackBoxHeight*6-Global.circleArrowWidth),-20, true, true, 0);
			addChild(normalArrow[3].createArrow,4,4);
		}
		
		if(normalArrow[4].createArrow==null)
		{
			normalArrow[4]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth*2+Global.blackBoxWidth/4), 
					(int)(size.getHeight()-Global.blackBoxWidth*5-Global.circleArrowWidth/2),-90, true, true, 0);
			addChild(normalArrow[4].createArrow,5,5);
		}
		if(normalArrow[5].createArrow==null)
		{
			normalArrow[5]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth*2+Global.blackBoxWidth/3), 
					(int)(size.getHeight()-Global.blackBoxWidth*4),-85, true, true, 0);
			addChild(normalArrow[5].createArrow,6,6);
		}
		if(normalArrow[6].createArrow==null)
		{
			normalArrow[6]=new NormalArrow((int)(size.width/2+Global.circleArrowWidth+Global.blackBoxWidth),
					(int)(size.height-Global.circleArrowWidth-Global.blackBoxHeight/3),-15, true, true, 0);
			addChild(normalArrow[6].createArrow,7,7);
		}
				// Angles are recomputed only after every arrow exists again, in the same order as
				// in onEnter.
				findAngle(normalArrow[0].createArrow,normalArrow[1].createArrow);
				findAngle(normalArrow[1].createArrow,normalArrow[2].createArrow);
				findAngle(normalArrow[2].createArrow,normalArrow[3].createArrow);
				findAngle(normalArrow[3].createArrow,normalArrow[4].createArrow);
				findAngle(normalArrow[4].createArrow,normalArrow[5].createArrow);
				findAngle(normalArrow[5].createArrow,normalArrow[6].createArrow);
				findAngle(normalArrow[6].createArrow,enemy.appleSprite);
	}

	
	@Override
	public void nullObjects()
	{
		// Releases the player, the enemy, all 16 black-box slots, the rotating arrow and all 8
		// normal-arrow slots.
		player=null;
		enemy=null;
		for(int i=0;i<16;i++)
		{
		blackBox[i]=null;
		}
		rotationArrow=null;
		for(int i=0;i<8;i++)
		{
		normalArrow[i]=null;
		}
	}

}
