/*
 * Sets up and runs one cocos2d level. onEnter resets the shared Global counters and places eight
 * arrow sprites, a pair of hidden arrows behind a double-arrow sprite, rows of black boxes, the
 * player and two enemies. Each tick walks vectorArrows and tests each entry against both enemies
 * and against every arrow sprite's bounds. A hit arrow is swapped for a new NormalArrow built from
 * its current rotation and gets control 1, so it triggers once. reset restores the counters and
 * rebuilds arrows whose sprite is null. onExit adds the score only when Global.reqApple has
 * reached Global.MaxApple, then drops references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level30 extends Game{
	/**
	 * Window size is read once in onEnter, and every placement in onEnter, tick and reset is
	 * computed from it, so onEnter must run before the other two.
	 */
	CGSize size;

	Player player;
	/**
	 * Enemy 0 sits near the right edge and enemy 1 near the left; tick passes each one the same
	 * base coordinates it was built with.
	 */
	Enemy enemy[] = new Enemy[2];
	/**
	 * Slots 0–7 are visible arrows whose sprites carry tag i+1, which tick uses to remove the
	 * original once it is hit. Slots 8 and 9 sit at the double-arrow spot and are not added to the
	 * scene until the double arrow is hit.
	 */
	NormalArrow normalArrow[] = new NormalArrow[10];
	/**
	 * Only slots 0–2 and 9–13 are assigned; all three rows built in onEnter write into slots 0–2.
	 */
	BlackBox blackBox[] = new BlackBox[14];
	/**
	 * ccTouchesBegan declares a local of the same name, so this field is not written there.
	 */
	CGPoint Point;
	/**
	 * Sprite of the vectorArrows entry being examined in the current tick iteration; when it is
	 * null, every collision test for that entry is skipped.
	 */
	CCSprite sp;
	/**
	 * Marks where arrows 8 and 9 sit; tick hides it when it is hit and reset shows it again.
	 */
	CCSprite doubleArrow;

	
	@Override
	public void onEnter() {
		super.onEnter();

		setIsTouchEnabled(true);

		size = CCDirector.sharedDirector().winSize();
        
		// These values must match the ones reset restores; onExit compares reqApple against
		// MaxApple (2 here) to decide whether the score is saved.
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple =0;
		Global.MaxApple = 2;
		Global.score = 0;
		
		
		// Each arrow's position, angle and flags are repeated verbatim in the tick replacement and
		// in reset, so a change here must be made in all three places.
		normalArrow[0] = new NormalArrow(Global.blackBoxWidth+Global.circleArrowWidth, (int) (size.height/2+(Global.blackBoxHeight*2)),25,true,false , 2);
		addChild(normalArrow[0].createArrow,1,1);

		normalArrow[1] = new NormalArrow((Global.blackBoxWidth*4) +(Global.circleArrowWidth/2),(int) ( Global.groundBodyHeight + Global.enemyHeight + (Global.appleHeight/2) ),180,true,true,0);
		addChild(normalArrow[1].createArrow,1,2);
		

		normalArrow[2] = new NormalArrow((int) (size.width/2-Global.blackBoxWidth*2-(Global.blackBoxWidth/2)),(int)(size.height/2) ,45,true,true , 0);
		addChild(normalArrow[2].createArrow,1,3);
		
		// The fractional terms add up to four box widths when they divide evenly: with a width of
		// 40, 80+10+20+10+40 = 160, so x = width/2 − 160. Arrow 4 mirrors this at width/2 + 160.
		normalArrow[3] = new NormalArrow((int) (size.width/2-Global.blackBoxWidth*2-Global.blackBoxWidth/4-Global.blackBoxWidth/2-Global.blackBoxWidth/4-Global.blackBoxWidth)  ,(int)(size.height- (Global.circleArrowWidth*3/4)),130,true,true,4);
		addChild(normalArrow[3].createArrow,1,4);
		
		normalArrow[4] = new NormalArrow((int) (size.width/2+Global.blackBoxWidth*2+Global.blackBoxWidth/4+Global.blackBoxWidth/2+Global.blackBoxWidth/4+Global.blackBoxWidth),(int)(size.height- (Global.circleArrowWidth*3/4)),45,true,true,4);
		addChild(normalArrow[4].createArrow,1,5);

		normalArrow[5] = new NormalArrow((int) (size.width/2+Global.blackBoxWidth*2+Global.blackBoxWidth/2),(int)(size.height/2) ,135,true,true , 0);
		addChild(normalArrow[5].createArrow,1,6);

		normalArrow[6] = new NormalArrow((int) (size.width-(Global.blackBoxWidth*4)-(Global.circleArrowWidth/2)),(int) ( Global.groundBodyHeight + Global.enemyHeight +  (Global.appleHeight/2) ),0,true,true,0);
		addChild(normalArrow[6].createArrow,1,7);
		
		normalArrow[7] = new NormalArrow((int) (size.width-Global.blackBoxWidth-Global.circleArrowWidth),(int) (size.height/2+(Global.blackBoxHeight*2)),155,true,false , 2);
		addChild(normalArrow[7].createArrow,1,8);

		// Arrows 8 and 9 are built without being added to the scene. findAngle pairs arrow 2 with
		// 8 and arrow 5 with 9, and tick later reads the rotation of 8's and 9's sprites when the
		// double arrow is hit.
		normalArrow[8] = new NormalArrow((int) (size.width/2),(int) ( Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight ),-2,true,true,0);
		normalArrow[9] = new NormalArrow((int)(size.width/2),(int) (Global.groundBodyHeight+Global.enemyHeight +Global.appleHeight),182,true,true , 0);
		
		findAngle(normalArrow[2].createArrow,normalArrow[8].createArrow);
		findAngle(normalArrow[5].createArrow,normalArrow[9].createArrow);
		
		for(int i=0;i<3;i++){
			
			// With portNumber 800, each outer row starts one box width further in from its screen
			// edge: x = w, 2w, 3w instead of 0, w, 2w. The right row uses width−4w instead of
			// width−3w.
			if(Global.portNumber ==800){
				blackBox[i] = new BlackBox(Global.blackBoxWidth+ Global.blackBoxWidth*i, size.height/2 - (Global.blackBoxHeight/2) );
			}else{
				blackBox[i] = new BlackBox(Global.blackBoxWidth*i, size.height/2 - (Global.blackBoxHeight/2) );

			}
			addChild(blackBox[i],1);	
		}
		
		for(int i=0;i<3;i++){
			// Middle row starts 1.5 box widths left of centre; for width 800 and box width 40 this
			// gives x = 340, 380, 420.
			blackBox[i] = new BlackBox( (int) (size.width/2-Global.blackBoxWidth-(Global.blackBoxWidth/2))+ Global.blackBoxWidth*i,(int)size.height/2  );
			addChild(blackBox[i],1);	
		}
		
		for(int i=0;i<3;i++){
			
			if(Global.portNumber ==800){
				blackBox[i] = new BlackBox(size.width-(Global.blackBoxWidth*4)+ Global.blackBoxWidth*i, size.height/2 - (Global.blackBoxHeight/2) );

			}else{
				blackBox[i] = new BlackBox(size.width-(Global.blackBoxWidth*3)+ Global.blackBoxWidth*i, size.height/2 - (Global.blackBoxHeight/2) );

			}
			addChild(blackBox[i],1);	
		}
		
		
		// A single box sitting at ground height, three box widths from the left.
		blackBox[9] = new BlackBox( Global.blackBoxWidth*3,Global.groundBodyHeight);
		addChild(blackBox[9],1);	
		
		
		// Raised boxes are mirrored about the centre: 10 and 13 sit 2.25 box heights above
		// mid-screen, and 11 and 12 sit 1.25 box heights above it.
		blackBox[10] = new BlackBox((int)( size.width/2-(Global.blackBoxWidth*2)-(Global.blackBoxWidth/4)- (Global.blackBoxWidth/2) - (Global.blackBoxWidth/4)),(int)size.height/2 + Global.blackBoxHeight*2+Global.blackBoxHeight/4);
		addChild(blackBox[10],1);
		
		blackBox[11] = new BlackBox((int)( size.width/2-(Global.blackBoxWidth*2)-(Global.blackBoxWidth/4)),(int)size.height/2 + Global.blackBoxHeight+Global.blackBoxHeight/4);
		addChild(blackBox[11],1);
		
		blackBox[12] = new BlackBox((int)size.width/2+Global.blackBoxWidth+(Global.blackBoxWidth/4),(int)size.height/2 + Global.blackBoxHeight+Global.blackBoxHeight/4);
		addChild(blackBox[12],1);
		
		blackBox[13] = new BlackBox((size.width/2)+Global.blackBoxWidth+(Global.blackBoxWidth/4)+(Global.blackBoxWidth/2)+(Global.blackBoxWidth/4),(int)size.height/2 + Global.blackBoxHeight*2+Global.blackBoxHeight/4);
		addChild(blackBox[13],1);
		
		player = new Player((int) (size.width/2-Global.blackBoxWidth/2-Global.directionImgHeight+20),(int) (size.height/2+Global.blackBoxHeight-Global.groundBodyHeight));
		
		// Image path is prefixed with the portNumber folder; z 3 draws it above the arrows at z 1.
		doubleArrow = CCSprite.sprite(Global.portNumber+"/DoubleArrow.png");
		doubleArrow.setPosition(size.width/2,Global.groundBodyHeight + Global.enemyHeight +Global.appleHeight );
		addChild(doubleArrow,3);		
		enemy[0] = new Enemy((int)(size.width-Global.enemyHeight), (int)Global.groundBodyHeight,false);
		enemy[1] = new Enemy((Global.enemyHeight-(Global.enemyWidth/2)),(int)Global.groundBodyHeight,true );

		
		
		addChild(player,1);
		addChild(enemy[0],2);
		addChild(enemy[1],2);
		
		
	}
	
	@Override
	public void onExit() {
		super.onExit();
		
		// The score counts only when the collected count equals the required count; otherwise
		// nothing is added or written.
		if(Global.MaxApple == Global.reqApple){
			Global.scoreTotal = Global.scoreTotal + Global.score;
			// The score is stored under index 29 for this level.
			Global.database.writeData(Global.score,29);
		}
		
		// References are cleared last, because the scoring step above reads only Global values.
		nullObjects();
	}
		

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));


		// A touch on the play image restarts the level only when neither Global.checkBounds nor
		// Global.PauseGame is set; the event still goes to super either way.
		if(playImg.getBoundingBox().contains(Point.x, Point.y) ){
			if(Global.checkBounds == false && Global.PauseGame == false)
				reset();
		}
		
		return super.ccTouchesBegan(event);
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// The converted point is discarded; only the base class handles the move.
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));


		return super.ccTouchesMoved(event);
	}
	
	
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));




		return super.ccTouchesEnded(event);
	}
	
	@Override
	public void tick(float dt) {
		super.tick(dt);
		
		// Arrows 0, 7, 3 and 4 (built with last argument 2 or 4) are updated each tick until hit,
		// since setting control to 1 stops it; the others get no update here.
		if(normalArrow[0].control != 1 )
			normalArrow[0].update();
		
		if(normalArrow[7].control != 1 )
			normalArrow[7].update();
		
		if(normalArrow[3].control !=1)
			normalArrow[3].update();
		if(normalArrow[4].control !=1)
			normalArrow[4].update();
		
		// When a pending retry reports true, it is cleared before reset so that it fires only
		// once.
		if(reTry!=null)
		if(reTry.retry()){
			reTry =null;
			reset();
		}
		levelChange.completed();
		
		// The whole collision pass is skipped while Global.removeIndex is non-zero; reset sets it
		// back to 0.
		if(Global.removeIndex == 0)
		for(int i=0;i<vectorArrows.size();i++){
			
			sp =  (CCSprite) vectorArrows.get(i).boxArrow;
			if(sp != null){
				// Each enemy gets the arrow's position, its start and end points, its own base
				// coordinates and index i.
				enemy[0].enemiesCollisionFinal(sp.getPosition().x,sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,(int)(size.width-Global.enemyHeight),(int)Global.groundBodyHeight,false,i);
				enemy[1].enemiesCollisionFinal(sp.getPosition().x,sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,(Global.enemyHeight-(Global.enemyWidth/2)),(int)Global.groundBodyHeight,true,i);	
			}				
			
			// An arrow triggers if the sprite position or either end point lies in its bounding
			// box; the control check keeps a triggered arrow from being replaced again.
			if(normalArrow[0].control != 1 && sp != null && (normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
				
					// The argument reads the old sprite's rotation before the slot is overwritten;
					// degrees become radians, e.g. 25° × π/180 ≈ 0.436. The new object itself is
					// added, the original sprite is removed by its tag, and control 1 marks it as
					// used.
					normalArrow[0] = new NormalArrow(Global.blackBoxWidth+Global.circleArrowWidth, (int) (size.height/2+(Global.blackBoxHeight*2)), (float) (normalArrow[0].createArrow.getRotation()*Math.PI/180f),false, false, 10);
					addChild(normalArrow[0]);	
					
					removeChildByTag(1, false);
		           normalArrow[0].control = 1;
		           
			}
			if(normalArrow[1].control != 1 && sp != null && (normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
				
					normalArrow[1] = new NormalArrow((Global.blackBoxWidth*4) +Global.circleArrowWidth/2, (int) ( Global.groundBodyHeight + Global.enemyHeight  + (Global.appleHeight/2)  ), (float) (normalArrow[1].createArrow.getRotation()*Math.PI/180f),false, false, 10);
					addChild(normalArrow[1]);	
					
					removeChildByTag(2, false);
					normalArrow[1].control = 1;
		           
			}
			
			if(normalArrow[2].control !=1 && sp != null && (normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
					
					normalArrow[2] = new NormalArrow((int) (size.width/2-Global.blackBoxWidth*2-(Global.blackBoxWidth/2)),(int)(size.height/2) , (float) (normalArrow[2].createArrow.getRotation()*Math.PI/180f),false, false,10 );
					addChild(normalArrow[2]);	
					
					removeChildByTag(3, false);
					normalArrow[2].control = 1;
		           
			}
			
			if(normalArrow[3].control !=1 && sp != null && (normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
					
					normalArrow[3] = new NormalArrow((int) (size.width/2-Global.blackBoxWidth*2-Global.blackBoxWidth/4-Global.blackBoxWidth/2-Global.blackBoxWidth/4-Global.blackBoxWidth) ,(int)(size.height- (Global.circleArrowWidth*3/4)),(float) (normalArrow[3].createArrow.getRotation()*Math.PI/180f),false,false,10 );
					addChild(normalArrow[3]);	
					
					removeChildByTag(4, false);
					normalArrow[3].control = 1;
		           
			}
			
			
			if(normalArrow[4].control !=1 && sp != null && (normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
					
					normalArrow[4] = new NormalArrow((int) (size.width/2+Global.blackBoxWidth*2+Global.blackBoxWidth/4+Global.blackBoxWidth/2+Global.blackBoxWidth/4+Global.blackBoxWidth),(int)(size.height- (Global.circleArrowWidth*3/4)),(float) (normalArrow[4].createArrow.getRotation()*Math.PI/180f),false,false,10 );
					addChild(normalArrow[4]);	
					
					removeChildByTag(5, false);
					normalArrow[4].control = 1;
		           
			}
			
			if(normalArrow[5].control != 1 && sp != null && (normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
				
					normalArrow[5] = new NormalArrow((int) (size.width/2+Global.blackBoxWidth*2+Global.blackBoxWidth/2),(int)(size.height/2) ,(float) (normalArrow[5].createArrow.getRotation()*Math.PI/180f),false,false,10 );
					addChild(normalArrow[5]);	
					
					removeChildByTag(6, false);
					normalArrow[5].control = 1;
		           
			}
			if(normalArrow[6].control != 1 && sp != null && (normalArrow[6].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
				
					normalArrow[6] = new NormalArrow((int) (size.width-(Global.blackBoxWidth*4)-(Global.circleArrowWidth/2)),(int) ( Global.groundBodyHeight + Global.enemyHeight +  (Global.appleHeight/2) ),(float) (normalArrow[6].createArrow.getRotation()*Math.PI/180f),false,false,10 );
					addChild(normalArrow[6]);	
					
					removeChildByTag(7, false);
					normalArrow[6].control = 1;
		           
			}
			
			if(normalArrow[7].control != 1 && sp != null && (normalArrow[7].createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) || normalArrow[7].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)   || normalArrow[7].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY) 
					  ) ){  								
				
					normalArrow[7] = new NormalArrow((int) (size.width-Global.blackBoxWidth-Global.circleArrowWidth),(int) (size.height/2+(Global.blackBoxHeight*2)),(float) (normalArrow[7].createArrow.getRotation()*Math.PI/180f),false,false,10 );
					addChild(normalArrow[7]);	
					
					removeChildByTag(8, false);
					normalArrow[7].control = 1;
		           
			}
			
				// Fires while either hidden arrow is untriggered and replaces both together. No
				// removal by tag is needed because 8 and 9 were never added before this.
				if((normalArrow[8].control !=1 ||
				normalArrow[9].control !=1 ) && sp != null &&	(doubleArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y) ||
					doubleArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY) || 
					doubleArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY)
					
					
					) ){  								
				
					normalArrow[8] = new NormalArrow((int) (size.width/2),(int) ( Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight ),(float) (normalArrow[8].createArrow.getRotation()*Math.PI/180f),false,false,10 );
					addChild(normalArrow[8]);	
					normalArrow[8].control = 1;
					
					normalArrow[9] = new NormalArrow((int) (size.width/2),(int) ( Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight ),(float) (normalArrow[9].createArrow.getRotation()*Math.PI/180f),false,false,10 );
					addChild(normalArrow[9]);	
					normalArrow[9].control = 1;
					
					doubleArrow.setVisible(false);
			}
			
		}
		
		// Player and enemies update every tick, even when the collision pass is skipped.
		player.update();
		
		enemy[0].update((int)(size.width-Global.enemyHeight),(int)Global.groundBodyHeight ,false);
		enemy[1].update(Global.enemyHeight-(Global.enemyWidth/2),(int)Global.groundBodyHeight ,true );
		
	}
	
	@Override
	public void reset() {
		super.reset();
		super.reset();
		
		// Restores the same values onEnter sets, plus the frame counter and removeIndex, so the
		// collision pass in tick runs again.
		Main.frameValue =0;
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple =0;
		Global.MaxApple = 2;
		Global.removeIndex = 0;
		Global.score = 0;		
		
		// Only arrows 0 and 7 (built with last argument 2) get rot cleared, and this applies to
		// whichever object the slot holds now.
		normalArrow[0].rot = 0;
		normalArrow[7].rot = 0;
		
		// An arrow is rebuilt and re-added with its original tag only when its sprite is null;
		// otherwise the slot keeps its current object.
		if(normalArrow[0].createArrow == null ){	
		
		normalArrow[0] = new NormalArrow(Global.blackBoxWidth+Global.circleArrowWidth, (int) (size.height/2+(Global.blackBoxHeight*2)),25,true,false , 2);
		addChild(normalArrow[0].createArrow,1,1);}

		
		if(normalArrow[1].createArrow == null){			
		normalArrow[1] = new NormalArrow((Global.blackBoxWidth*4) +(Global.circleArrowWidth/2),(int) ( Global.groundBodyHeight + Global.enemyHeight + (Global.appleHeight/2) ),180,true,true,0);
		addChild(normalArrow[1].createArrow,1,2);}
		

		if(normalArrow[2].createArrow == null){		
		normalArrow[2] = new NormalArrow((int) (size.width/2-Global.blackBoxWidth*2-(Global.blackBoxWidth/2)),(int)(size.height/2) ,45,true,true , 0);
		addChild(normalArrow[2].createArrow,1,3);}
		
		if(normalArrow[3].createArrow == null){				
		normalArrow[3] = new NormalArrow((int) (size.width/2-Global.blackBoxWidth*2-Global.blackBoxWidth/4-Global.blackBoxWidth/2-Global.blackBoxWidth/4-Global.blackBoxWidth)  ,(int)(size.height- (Global.circleArrowWidth*3/4)),130,true,true,4);
		addChild(normalArrow[3].createArrow,1,4);}
		
		if(normalArrow[4].createArrow == null){				
		normalArrow[4] = new NormalArrow((int) (size.width/2+Global.blackBoxWidth*2+Global.blackBoxWidth/4+Global.blackBoxWidth/2+Global.blackBoxWidth/4+Global.blackBoxWidth),(int)(size.height- (Global.circleArrowWidth*3/4)),45,true,true,4);
		addChild(normalArrow[4].createArrow,1,5);}

		if(normalArrow[5].createArrow == null){				
		normalArrow[5] = new NormalArrow((int) (size.width/2+Global.blackBoxWidth*2+Global.blackBoxWidth/2),(int)(size.height/2) ,135,true,true , 0);
		addChild(normalArrow[5].createArrow,1,6);}

		if(normalArrow[6].createArrow == null){				
		normalArrow[6] = new NormalArrow((int) (size.width-(Global.blackBoxWidth*4)-(Global.circleArrowWidth/2)),(int) ( Global.groundBodyHeight + Global.enemyHeight +  (Global.appleHeight/2) ),0,true,true,0);
		addChild(normalArrow[6].createArrow,1,7);}
		
		if(normalArrow[7].createArrow == null){				
		normalArrow[7] = new NormalArrow((int) (size.width-Global.blackBoxWidth-Global.circleArrowWidth),(int) (size.height/2+(Global.blackBoxHeight*2)),155,true,false , 2);
		addChild(normalArrow[7].createArrow,1,8);}
		
		// The double arrow is shown again; arrows 8 and 9 are rebuilt unconditionally and stay out
		// of the scene, as in onEnter.
		doubleArrow.setVisible(true);
		
			normalArrow[8] = new NormalArrow((int) (size.width/2),(int) ( Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight ),-2,true,true,0);
			normalArrow[9] = new NormalArrow((int)(size.width/2),(int) (Global.groundBodyHeight+Global.enemyHeight +Global.appleHeight),182,true,true , 0);
			findAngle(normalArrow[2].createArrow,normalArrow[8].createArrow);
			findAngle(normalArrow[5].createArrow,normalArrow[9].createArrow);
		
		// Enemies and player go back to their own start state after the arrows are restored.
		enemy[0].reset();
		enemy[1].reset();		
		player.reset();
		
	}
	
	@Override
	public void nullObjects() {
		// tick and reset dereference these fields, so neither may run after this.
		player = null;
		enemy = null;
		
		// The loop bounds 10 and 14 match the array sizes declared above.
		for(int i=0;i<10;i++)
			normalArrow[i] = null;
		
		for(int i=0;i<14;i++)
			blackBox[i] = null;
		
	}
	
}
