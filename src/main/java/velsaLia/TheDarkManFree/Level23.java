/*
 * Sets up and runs one arrow-puzzle level scene. onEnter places a player, two enemies at the same
 * x (one on the ground, one on top of a box row), four black boxes, and eleven arrow objects: four
 * single arrows and a seven-arrow column. Each tick first lets the base Game class advance. It
 * then tests every flying entry in vectorArrows against both enemies and against each arrow not
 * yet hit. A hit arrow is swapped for a new instance and its slot is flagged so it is tested only
 * once. reset restores the shared Global counters and rebuilds only the arrow slots whose
 * createArrow is null, and onExit adds the score to the Global total only when Global.reqApple
 * equals Global.MaxApple.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level23 extends Game{
	Player player;
	/**
	 * enemy stands on the ground at x = size.width/2 + blackBoxWidth*5, and enemy1 uses the same x
	 * but sits at the box-top height plus one box height. tick passes these same coordinates again
	 * to the collision and update calls, so moving a spawn point means editing all three places.
	 */
	Enemy enemy,enemy1;
	/**
	 * Slot i is added with z-order and tag i+1, so removeChildByTag(i+1) targets the arrow placed
	 * in slot i by onEnter or reset. Slots 0 to 3 are single arrows, and slots 4 to 10 form the
	 * column, with slot 10 at the bottom.
	 */
	NormalArrow[] normalArrow;
	Arrow arrow;
	/**
	 * blackBox[3] sits at the screen centre, and slots 0 to 2 form a row further right at the same
	 * height.
	 */
	BlackBox[] blackBox;
	CGPoint position;
	/**
	 * Window size read in onEnter; every layout x is derived from size.width/2.
	 */
	CGSize size;
	
	/**
	 * Only allocates the slot arrays; the objects in them are created in onEnter, so tick, reset
	 * and nullObjects depend on onEnter having run first.
	 */
	public Level23(){
		normalArrow=new NormalArrow[11];
		blackBox=new BlackBox[4];
	}
	/**
	 * Resets the shared Global level counters before building anything. It then creates objects in
	 * an order the layout depends on: blackBox[0] must exist before the column's bottom arrow
	 * reads its x, and each column arrow reads the y of the one placed just below it.
	 */
	@Override
	public void onEnter(){
		super.onEnter();
		
		setIsTouchEnabled(true);
		
		size=CCDirector.sharedDirector().winSize();
		
		Global.targetArrows=3;
		Global.releasedArrows=0;
		Global.reqApple=0;
		Global.MaxApple=2;
		Global.score=0;
		
		// With a port number of 800 the player sits at a fixed x of 20. Otherwise it is 186 units
		// left of the arrow pair's x; for example, width 480 and blackBoxWidth 20 give 240 - 30 -
		// 186 = 24.
		if(Global.portNumber==800){
			player=new Player(20, 0);
		}else{
			player=new Player((int)(size.width/2-((Global.blackBoxWidth*3)/2)-186), 0);
		}
		enemy=new Enemy((int)((size.width/2)+(Global.blackBoxWidth*10)/2),(int)Global.groundBodyHeight,false);
		// The y is the box-top height plus one box height. For example, groundBodyHeight 50,
		// circleArrowWidth 16 and blackBoxHeight 20 give 50 + 64 - 4 + 20 = 130, the same y later
		// used for normalArrow[0].
		enemy1=new Enemy((int)((size.width/2)+(Global.blackBoxWidth*10)/2),(int)((Global.groundBodyHeight+Global.circleArrowWidth*4)-Global.circleArrowWidth/4+Global.blackBoxHeight),false);
		
		addChild(player, 1);
		//enemy
		addChild(enemy, 2);
		addChild(enemy1, 2);
		
		//boxes
		blackBox[3]=new BlackBox((size.width/2),Global.groundBodyHeight+Global.circleArrowWidth*4-Global.circleArrowWidth/4);
		addChild(blackBox[3]);
		// The box-top height groundBodyHeight + circleArrowWidth*4 - circleArrowWidth/4 (110 with
		// the numbers above) is shared by all four boxes. Boxes 0 to 2 sit at x = size.width/2 +
		// blackBoxWidth*(4+i), e.g. 320, 340 and 360 for width 480 and blackBoxWidth 20.
		for(int i=0;i<3;i++){
			
			blackBox[i]=new BlackBox((size.width/2)+Global.blackBoxWidth*4 +Global.blackBoxWidth*i,(int)(Global.groundBodyHeight+Global.circleArrowWidth*4-Global.circleArrowWidth/4));
			addChild(blackBox[i]);
		}
		//Arrows
		//normal Arrow
		normalArrow[0]=new NormalArrow((int)(size.width/2-((Global.blackBoxWidth*3)/2)),(int)(Global.groundBodyHeight+(Global.circleArrowWidth*4)-Global.circleArrowWidth/4+Global.blackBoxHeight),0.0f,true,false,2);
		// The three-argument addChild passes z-order then tag; tag 1 is what tick and reset later
		// remove or replace for this slot.
		addChild(normalArrow[0],1,1);
		normalArrow[1]=new NormalArrow((int)(size.width/2 - ((Global.blackBoxWidth*3)/2)),(int)((Global.groundBodyHeight+Global.circleArrowWidth*4) - Global.circleArrowWidth/4),0.0f,true,true,2);
		addChild(normalArrow[1],2,2);
		
		//normal Arrow
		normalArrow[2]=new NormalArrow((int)(size.width/2+(Global.blackBoxHeight/2)),(int)(Global.groundBodyHeight+(Global.circleArrowWidth*9)/2+(Global.blackBoxWidth/2)*4),335.0f,true,true,0);
		addChild(normalArrow[2],3,3);
		
		//normal Arrow
		normalArrow[3]=new NormalArrow((int)(size.width/2+(Global.blackBoxHeight/2)),(int)(Global.groundBodyHeight+Global.circleArrowWidth*4-(Global.circleArrowWidth)-Global.blackBoxWidth),335.0f,true,true,0);
		addChild(normalArrow[3],4,4);
		
		//pyramid
		normalArrow[10]=new NormalArrow((int)(blackBox[0].blackBoxSprite.getPosition().x-Global.blackBoxWidth*2+Global.circleArrowWidth/3),(int)(Global.groundBodyHeight+Global.circleArrowWidth/2),0.0f,true,true,0);
		addChild(normalArrow[10],11,11);
		normalArrow[9]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[10].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
		addChild(normalArrow[9],10,10);
		normalArrow[8]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[9].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
		addChild(normalArrow[8],9,9);
		normalArrow[7]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[8].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
		addChild(normalArrow[7],8,8);
		normalArrow[6]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[7].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
		addChild(normalArrow[6],7,7);
		normalArrow[5]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[6].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
		addChild(normalArrow[5],6,6);
		normalArrow[4]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[5].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
		addChild(normalArrow[4],5,5);
		
		benchBody();
		
	}
	/**
	 * Scoring happens on leaving the scene, and only when Global.reqApple has reached
	 * Global.MaxApple (2 for this level); otherwise the run's score is not added. writeData
	 * receives the score together with the constant 22.
	 */
	@Override
	public void onExit(){
		super.onExit();
		if(Global.MaxApple==Global.reqApple){
			Global.scoreTotal=Global.scoreTotal+Global.score;
			Global.database.writeData(Global.score,22);
		}
		
	}
	@Override
	public void draw(GL10 gl){
		super.draw(gl);
	}
	@Override
	public String title(){
	return super.title();	
	}
	
	/**
	 * Android reports touch y from the top edge, so convertToGL turns it into cocos2d coordinates
	 * before testing playImg's bounds. A tap on playImg restarts the level only while neither
	 * Global.checkBounds nor Global.PauseGame is set. The event is passed to the base class in
	 * every case.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event){
		CGPoint rightPoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if(playImg.getBoundingBox().contains(rightPoint.x,rightPoint.y)){
			if(!Global.checkBounds&&!Global.PauseGame){
			  reset();
			}
	 	}
	
		return super.ccTouchesBegan(event);
	}
	/**
	 * The converted point is discarded; the move is handled entirely by the base class.
	 */
	@Override 
	public boolean ccTouchesMoved(MotionEvent event){
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		return super.ccTouchesMoved(event);
	}
	@Override 
	public boolean ccTouchesEnded(MotionEvent event){
		
		
		return super.ccTouchesEnded(event);
	}
	/**
	 * Runs once per scheduled frame, in this order: the base tick, updates for the top two arrows,
	 * consuming a pending retry, the level-change check, collision tests, and finally updates for
	 * the player and enemies.
	 */
	@Override
	protected void tick(float d)
	{
		super.tick(d);
		
		if(normalArrow[0].control!=1){
			normalArrow[0].update();
		}
		if(normalArrow[1].control!=1){
			normalArrow[1].update();
		}
// The retry object is cleared before reset is called, so one retry triggers only one reset.
if(reTry!=null)
{
	if(reTry.retry())
	{
		reTry=null;
		reset();
	}
	
}		levelChange.completed();
		
		
		// Collisions are tested only while Global.removeIndex is 0; reset puts it back to 0.
		if(Global.removeIndex==0){
			for(int i=0;i<vectorArrows.size();i++){
				// An entry whose boxArrow sprite is null skips the enemy checks. Every arrow test
				// below also requires sp to be non-null, so such entries are ignored entirely.
				CCSprite sp=vectorArrows.get(i).boxArrow;
				
			// Each enemy receives the flying sprite's position, the entry's start and end points,
			// its own base coordinates and the entry index i.
			if(sp!=null){
				
				enemy.enemiesCollisionFinal(sp.getPosition().x,sp.getPosition().y,
						vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,
						vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,
								(int)((size.width/2)+(Global.blackBoxWidth*10)/2),(int)Global.groundBodyHeight,false,i);
				
				enemy1.enemiesCollisionFinal(sp.getPosition().x,sp.getPosition().y,
						vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,
						vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,
						(int)((size.width/2)+(Global.blackBoxWidth*10)/2),(int)(Global.groundBodyHeight+Global.circleArrowWidth*4-Global.circleArrowWidth/4+Global.blackBoxHeight),false,i);
			}
			
			// A slot counts as hit when any of three points lies in its sprite's bounding box: the
			// sprite's current position, or the entry's start or end point. The hit slot is
			// replaced by a new NormalArrow at the same position, with its rotation converted from
			// degrees to radians (90 becomes about 1.571), both flags false and 10 as the last
			// argument.
			if(normalArrow[0].control!=1){
			if(sp!=null&&(normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
					normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
			// The replacement is added without a tag before the old child is removed by tag 1, so
			// the removal cannot take the new arrow. Setting control to 1 then keeps this slot out
			// of later hit tests and out of the update calls at the top of tick.
			normalArrow[0]=new NormalArrow((int)normalArrow[0].createArrow.getPosition().x,(int)normalArrow[0].createArrow.getPosition().y,(float)((normalArrow[0].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
			addChild(normalArrow[0]);
			removeChildByTag(1, false);
			normalArrow[0].control=1;
			}
			}
			// The same test and swap repeat for slots 1 to 10, each removing tag index+1.
			if(normalArrow[1].control!=1){
				if(sp!=null&&(normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
					normalArrow[1]=new NormalArrow((int)normalArrow[1].createArrow.getPosition().x,(int)normalArrow[1].createArrow.getPosition().y,(float)((normalArrow[1].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[1]);
				removeChildByTag(2, false);
				normalArrow[1].control=1;
				}
			}
			if(normalArrow[2].control!=1){
				
				if(sp!=null&&(normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[2]=new NormalArrow((int)normalArrow[2].createArrow.getPosition().x,(int)normalArrow[2].createArrow.getPosition().y,(float)((normalArrow[2].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[2]);
				removeChildByTag(3, false);
				normalArrow[2].control=1;
				}
			}
			if(normalArrow[3].control!=1){
				
				if(sp!=null&&(normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[3]=new NormalArrow((int)normalArrow[3].createArrow.getPosition().x,(int)normalArrow[3].createArrow.getPosition().y,(float)((normalArrow[3].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
					addChild(normalArrow[3]);
				removeChildByTag(4, false);
				normalArrow[3].control=1;
				}
			}
			
			if(normalArrow[4].control!=1){
				
				if(sp!=null&&(normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[4]=new NormalArrow((int)normalArrow[4].createArrow.getPosition().x,(int)normalArrow[4].createArrow.getPosition().y,(float)((normalArrow[4].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[4]);
				removeChildByTag(5, false);
				normalArrow[4].control=1;
				}
			}
			if(normalArrow[5].control!=1){
				
				if(sp!=null&&(normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[5]=new NormalArrow((int)normalArrow[5].createArrow.getPosition().x,(int)normalArrow[5].createArrow.getPosition().y,(float)((normalArrow[5].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[5]);
				removeChildByTag(6, false);
				normalArrow[5].control=1;
				}
			}
			if(normalArrow[6].control!=1){
				
				if(sp!=null&&(normalArrow[6].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[6]=new NormalArrow((int)normalArrow[6].createArrow.getPosition().x,(int)normalArrow[6].createArrow.getPosition().y,(float)((normalArrow[6].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[6]);
				removeChildByTag(7, false);
				normalArrow[6].control=1;
				}
			}
			if(normalArrow[7].control!=1){
				
				if(sp!=null&&(normalArrow[7].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[7].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[7].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[7]=new NormalArrow((int)normalArrow[7].createArrow.getPosition().x,(int)normalArrow[7].createArrow.getPosition().y,(float)((normalArrow[7].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[7]);
				removeChildByTag(8, false);
				normalArrow[7].control=1;
				}
			}
			if(normalArrow[8].control!=1){
				
				if(sp!=null&&(normalArrow[8].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[8].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[8].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[8]=new NormalArrow((int)normalArrow[8].createArrow.getPosition().x,(int)normalArrow[8].createArrow.getPosition().y,(float)((normalArrow[8].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[8]);
				removeChildByTag(9, false);
				normalArrow[8].control=1;
				}
			}
			if(normalArrow[9].control!=1){
				
				if(sp!=null&&(normalArrow[9].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[9].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[9].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[9]=new NormalArrow((int)normalArrow[9].createArrow.getPosition().x,(int)normalArrow[9].createArrow.getPosition().y,(float)((normalArrow[9].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[9]);
				removeChildByTag(10, false);
				normalArrow[9].control=1;
				}
			}
			if(normalArrow[10].control!=1){
				
				if(sp!=null&&(normalArrow[10].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)||normalArrow[10].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY)||
						normalArrow[10].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY))){
				normalArrow[10]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[10].createArrow.getPosition().y,(float)((normalArrow[10].createArrow.getRotation()*Math.PI)/180.0f),false,false,10);
				addChild(normalArrow[10]);
				removeChildByTag(11, false);
				normalArrow[10].control=1;
				}
			}
				
			}
		}
		
		// Enemies are updated with the same base coordinates used at construction and in the
		// collision calls above.
		player.update();
		enemy.update((int)((size.width/2)+(Global.blackBoxWidth*10)/2),(int)Global.groundBodyHeight,false);
		enemy1.update((int)((size.width/2)+(Global.blackBoxWidth*10)/2),(int)(Global.groundBodyHeight+Global.circleArrowWidth*4-Global.circleArrowWidth/4+Global.blackBoxHeight),false);
		
		
		
	}
	/**
	 * Restores the Global counters that onEnter sets, plus removeIndex and Main.frameValue, and
	 * resets the player and both enemies. It then recreates only the arrow slots whose createArrow
	 * is null, with the same tags as onEnter, and leaves other slots in place.
	 */
	@Override
	public void reset(){
		super.reset();
		Main.frameValue=0;
		Global.targetArrows=3;
		Global.releasedArrows=0;
		Global.reqApple=0;
		Global.MaxApple=2;
		Global.removeIndex=0;
		Global.score=0;
		
		// Slots 0 and 1 are the two that tick keeps updating, so their rot value is cleared here.
		normalArrow[0].rot=0;
		normalArrow[1].rot=0;
		
		player.reset();
		enemy.reset();
		enemy1.reset();
		
		
// Rebuilt slots 0 and 1 take 325 and 335 as their angle argument; their positions match those used
// in onEnter.
if(normalArrow[0].createArrow==null){
			
			normalArrow[0]=new NormalArrow((int)(size.width/2-((Global.blackBoxWidth*3)/2)),(int)(Global.groundBodyHeight+(Global.circleArrowWidth*4)-Global.circleArrowWidth/4+Global.blackBoxHeight),325.0f,true,false,2);
			addChild(normalArrow[0],1,1);
			
		}
if(normalArrow[1].createArrow==null){
			
			normalArrow[1]=new NormalArrow((int)(size.width/2-((Global.blackBoxWidth*3)/2)),(int)(Global.groundBodyHeight+(Global.circleArrowWidth*4)-Global.circleArrowWidth/4),335.0f,true,true,2);
			addChild(normalArrow[1],2,2);
			
		}
if(normalArrow[2].createArrow==null){
	normalArrow[2]=new NormalArrow((int)(size.width/2+(Global.blackBoxHeight/2)),(int)(Global.groundBodyHeight+(Global.circleArrowWidth*9)/2+(Global.blackBoxWidth/2)*4),335.0f,true,true,0);
	addChild(normalArrow[2],3,3);
}
if(normalArrow[3].createArrow==null){
			
			normalArrow[3]=new NormalArrow((int)(size.width/2+(Global.blackBoxHeight/2)),(int)(Global.groundBodyHeight+Global.circleArrowWidth*4-(Global.circleArrowWidth)-Global.blackBoxWidth),335.0f,true,true,0);
	addChild(normalArrow[3],4,4);
		}

//pyramid
if(normalArrow[10].createArrow==null){
	// The column is rebuilt bottom-up for the same reason as in onEnter. Each slot from 9 to 4
	// reads slot 10's x and the y of the slot below it, so those slots' createArrow must be
	// non-null when this runs.
	normalArrow[10]=new NormalArrow((int)(blackBox[0].blackBoxSprite.getPosition().x-Global.blackBoxWidth*2+Global.circleArrowWidth/3),(int)(Global.groundBodyHeight+Global.circleArrowWidth/2),0.0f,true,true,0);
	addChild(normalArrow[10],11,11);
	}
if(normalArrow[9].createArrow==null){
	
	normalArrow[9]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[10].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
	addChild(normalArrow[9],10,10);
		}
if(normalArrow[8].createArrow==null){
	
	normalArrow[8]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[9].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
	addChild(normalArrow[8],9,9);
		}
if(normalArrow[7].createArrow==null){
	
	normalArrow[7]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[8].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
	addChild(normalArrow[7],8,8);
		}
if(normalArrow[6].createArrow==null){
	
	normalArrow[6]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[7].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
	addChild(normalArrow[6],7,7);
		}
if(normalArrow[5].createArrow==null){
	
	normalArrow[5]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[6].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
	addChild(normalArrow[5],6,6);
		}
if(normalArrow[4].createArrow==null){
	
	normalArrow[4]=new NormalArrow((int)normalArrow[10].createArrow.getPosition().x,(int)normalArrow[5].createArrow.getPosition().y+Global.circleArrowWidth+Global.circleArrowWidth/4,0.0f,true,true,0);
	addChild(normalArrow[4],5,5);
		}


	}
	/**
	 * Removes every child with cleanup, then drops the references. The normalArrow array itself is
	 * kept with all 11 slots cleared, while blackBox loses the whole array.
	 */
	@Override
	public void nullObjects(){
		removeAllChildren(true);
		player=null;
		enemy=null;
		enemy1=null;
		for(int i=0;i<11;i++){
			normalArrow[i]=null;
		}

		blackBox=null;
	}
	


	

}
