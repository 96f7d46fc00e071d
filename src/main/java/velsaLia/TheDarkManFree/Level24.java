/*
 * Sets up and runs one puzzle level: onEnter lays out ten boxes as a column, a row to its right
 * and a second column to its left, then places the player, one enemy on top of box 5 and six arrow
 * markers, and links markers 1 to 5 with findAngle. Each tick advances the player and enemy, tests
 * every flying arrow against the enemy, and replaces any marker an arrow touches with a new
 * NormalArrow flagged with control 1. reset, reached from the play button or a finished retry,
 * rebuilds only the markers whose createArrow is null and restores the Global counters. A marker's
 * scene tag is always its index plus one, which tick relies on to remove the old sprite.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level24 extends Game{

	Player player;
	Enemy enemy;
	/**
	 * Index i holds the marker added with tag i+1; slot 0 is the only one whose update runs each
	 * tick.
	 */
	NormalArrow normalArrow[]=new NormalArrow[6];
	/**
	 * Only slots 0 to 9 are filled by onEnter; 10 and 11 stay null and are just cleared again in
	 * nullObjects.
	 */
	BlackBox blackBox[]=new BlackBox[12];
	CCSprite sp;
	CGSize size;
	CGPoint Point;
	
public Level24(){
	
	

}
@Override
public void onEnter(){
	super.onEnter();
	this.setIsTouchEnabled(true);
	size=CCDirector.sharedDirector().winSize();
	// These Global counters are the level's goals and progress; reset writes the same values, so
	// both places must change together.
	Global.targetArrows=1;
	Global.releasedArrows=0;
	Global.reqApple=0;
	Global.MaxApple=1;
	Global.score=0;
	int i;
	for( i=0;i<4;i++){
		// Column of four boxes from the ground up, one box height apart; on an 800-wide window x
		// is 800/4 + 800/12 ≈ 266.7, since the int cast applies only to the width before dividing
		// by 4.
		blackBox[i]=new BlackBox((int)size.width/4 + size.width/12,(int)Global.groundBodyHeight + Global.blackBoxHeight * i);
		this.addChild(blackBox[i],1);
	}
	for( i=4;i<7;i++){
		// Row of three boxes to the right: the first starts 1.25 box widths right of box 0's
		// center and each next one a full width further, all 0.75 box height above box 3's center.
		blackBox[i]=new BlackBox((int)blackBox[0].blackBoxSprite.getPosition().x + Global.blackBoxWidth / 2 + 3 * Global.blackBoxWidth / 4 + Global.blackBoxWidth * (i-4), (int)blackBox[3].blackBoxSprite.getPosition().y+Global.blackBoxHeight / 2 + Global.blackBoxHeight / 4);
		this.addChild(blackBox[i],1);
	}
	for( i=7;i<10;i++){
		// Column of three boxes half a width left of box 0, starting 0.75 box height above box 4
		// and stacking one height each; these reads need boxes 0, 3 and 4 placed first.
		blackBox[i]=new BlackBox((int)blackBox[0].blackBoxSprite.getPosition().x - Global.blackBoxWidth / 2, (int)blackBox[4].blackBoxSprite.getPosition().y+Global.blackBoxHeight / 2 + Global.blackBoxHeight / 4 + Global.blackBoxHeight * (i-7));
		this.addChild(blackBox[i],1);
	}
	player=new Player((int)(size.width/4 - Global.directionImgHeight - 10),0);
	// The enemy sits half a box height above box 5's center; tick and enemy.update pass the same
	// coordinates, so all three uses must stay in step.
	enemy=new Enemy((int)blackBox[5].blackBoxSprite.getPosition().x,(int)(blackBox[5].blackBoxSprite.getPosition().y+Global.blackBoxHeight/2), false);
	this.addChild(player,1);
	this.addChild(enemy,2);
	
	// Each marker is added by its createArrow sprite under tag index+1; tick and reset depend on
	// that pairing.
	normalArrow[0]=new NormalArrow((int)blackBox[3].blackBoxSprite.getPosition().x,(int)blackBox[4].blackBoxSprite.getPosition().y,0,true,true,3);
	this.addChild(normalArrow[0].createArrow,1,1);
	
	normalArrow[1]=new NormalArrow((int)(blackBox[4].blackBoxSprite.getPosition().x-Global.blackBoxWidth / 2),(int)(blackBox[3].blackBoxSprite.getPosition().y+Global.blackBoxWidth / 4),0,true,true,0);
	this.addChild(normalArrow[1].createArrow,1,2);
	
	normalArrow[2]=new NormalArrow((int)(blackBox[4].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.circleArrowWidth / 3),(int)blackBox[3].blackBoxSprite.getPosition().y,0,true,true,0);
	this.addChild(normalArrow[2].createArrow,1,3);
	
	normalArrow[3]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 6),(int)(blackBox[3].blackBoxSprite.getPosition().y - 3),0,true,true,0);
	this.addChild(normalArrow[3].createArrow,1,4);
	
	normalArrow[4]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.circleArrowWidth),(int)(blackBox[3].blackBoxSprite.getPosition().y+Global.blackBoxHeight / 2),0,true,true,0);
	this.addChild(normalArrow[4].createArrow,1,5);
	
	// Only marker 5 starts rotated, with a different angle when Global.portNumber is 800.
	if(Global.portNumber==800){
		normalArrow[5]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.blackBoxWidth+Global.circleArrowWidth / 3),(int)(blackBox[6].blackBoxSprite.getPosition().y+Global.circleArrowWidth / 2),-127,true,true,0);
	}else{
		normalArrow[5]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.blackBoxWidth+Global.circleArrowWidth / 3),(int)(blackBox[6].blackBoxSprite.getPosition().y+Global.circleArrowWidth / 2),-132,true,true,0);
	}
	this.addChild(normalArrow[5].createArrow,1,6);
	
	// Links neighbouring markers 1 to 5 in order; marker 0 takes no part, and reset repeats the
	// same four calls.
	findAngle(normalArrow[1].createArrow, normalArrow[2].createArrow);
	findAngle(normalArrow[2].createArrow, normalArrow[3].createArrow);
	findAngle(normalArrow[3].createArrow, normalArrow[4].createArrow);
	findAngle(normalArrow[4].createArrow, normalArrow[5].createArrow);
	
	benchBody();

}
@Override
public void onExit(){
	super.onExit();
	// Score is added to the total and stored under index 23 only when the collected count equals
	// MaxApple; objects are cleared after that check.
	if(Global.MaxApple==Global.reqApple){
	Global.scoreTotal = Global.scoreTotal + Global.score;
	Global.database.writeData(Global.score, 23);
	}
	nullObjects();

}
@Override
public boolean ccTouchesBegan(MotionEvent event){
	 // Converts the touch from view coordinates, origin top-left, into the GL space the bounding
	 // boxes use.
	 CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
	  
	    // A tap on the play image resets the level only while both Global flags are false; the
	    // touch is still passed to Game either way.
	    if(playImg.getBoundingBox().contains(Point.x, Point.y) && Global.checkBounds == false && Global.PauseGame == false){
	    	reset();
	}
	
	return super.ccTouchesBegan(event);
}
@Override
public boolean ccTouchesMoved(MotionEvent event){
	 
	CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
	
	return super.ccTouchesMoved(event);
}
@Override
public boolean ccTouchesEnded(MotionEvent event){
	
	 return super.ccTouchesEnded(event);
}
@Override
public void draw(GL10 gl){
	
	
	gl.glEnable(GL10.GL_LINE_SMOOTH);
	gl.glColor4f(1.0f, 0, 0, 1.0f);
 
	super.draw(gl);
}
@Override
public void tick(float dt)
{
	super.tick(dt);
	// Marker 0 is driven every frame until an arrow replaces it and sets control to 1.
	if(normalArrow[0].control!=1) {
		normalArrow[0].update();
	}
	
	if (reTry!=null) {
		// A retry that reports done is dropped before reset so it fires only once.
		if (reTry.retry()) {
			reTry=null;
			reset();	
		}
	
	}
	levelChange.completed();
	
	
	// Collision and marker checks run only while Global.removeIndex is 0, which reset restores.
	if (Global.removeIndex == 0) {
		for(int i=0;i<vectorArrows.size();i++){
			sp=vectorArrows.get(i).boxArrow;
			if (sp!=null) {
				// Passes the enemy's home point on box 5 along with the arrow's position, start
				// and end points and its index i.
				enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,(int)blackBox[5].blackBoxSprite.getPosition().x,(int)(blackBox[5].blackBoxSprite.getPosition().y+Global.blackBoxHeight/2),false,i);
			}
			
			// an arrow passing through a direction marker replaces it with a fixed arrow
			if(normalArrow[0].control!=1&&sp!=null){
					if(normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)){
						// The new arrow reuses the marker's position and turns its rotation from
						// degrees into radians, so 90 becomes about 1.571; the new object is added
						// as a node, the marker sprite is removed by tag 1 without cleanup, and
						// control 1 stops both this branch and the update in tick from running
						// again.
						normalArrow[0]=new NormalArrow((int)normalArrow[0].createArrow.getPosition().x,(int)normalArrow[0].createArrow.getPosition().y,(float)(normalArrow[0].createArrow.getRotation()*Math.PI/180), false, false, 10);
						this.addChild(normalArrow[0]);
						this.removeChildByTag(1,false);
						 normalArrow[0].control=1;
					}
				}
			
			// Markers 1 to 5 follow the same steps as marker 0, each removing its own tag index+1.
			if(normalArrow[1].control!=1&&sp!=null){
					if(normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)){
						normalArrow[1]=new NormalArrow((int)normalArrow[1].createArrow.getPosition().x,(int)normalArrow[1].createArrow.getPosition().y,(float)(normalArrow[1].createArrow.getRotation()*Math.PI/180), false, false, 10);
						this.addChild(normalArrow[1]);
						this.removeChildByTag(2,false);
						 normalArrow[1].control=1;
					}
				}
			
					if(normalArrow[2].control!=1&&sp!=null){
						if(normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)){
							normalArrow[2]=new NormalArrow((int)normalArrow[2].createArrow.getPosition().x,(int)normalArrow[2].createArrow.getPosition().y,(float)(normalArrow[2].createArrow.getRotation()*Math.PI/180), false, false, 10);
							this.addChild(normalArrow[2]);
							this.removeChildByTag(3,false);
							 normalArrow[2].control=1;
						}
					}
			
								if(normalArrow[3].control!=1&&sp!=null){
									if(normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)){
										normalArrow[3]=new NormalArrow((int)normalArrow[3].createArrow.getPosition().x,(int)normalArrow[3].createArrow.getPosition().y,(float)(normalArrow[3].createArrow.getRotation()*Math.PI/180), false, false, 10);
										this.addChild(normalArrow[3]);
										this.removeChildByTag(4,false);
										 normalArrow[3].control=1;
									}
								}
						
									if(normalArrow[4].control!=1&&sp!=null){
										if(normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)){
											normalArrow[4]=new NormalArrow((int)normalArrow[4].createArrow.getPosition().x,(int)normalArrow[4].createArrow.getPosition().y,(float)(normalArrow[4].createArrow.getRotation()*Math.PI/180), false, false, 10);
											this.addChild(normalArrow[4]);
											this.removeChildByTag(5,false);
											 normalArrow[4].control=1;
										}
									}		
									   
									if(normalArrow[5].control!=1&&sp!=null){
										if(normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x,sp.getPosition().y)){
											normalArrow[5]=new NormalArrow((int)normalArrow[5].createArrow.getPosition().x,(int)normalArrow[5].createArrow.getPosition().y,(float)(normalArrow[5].createArrow.getRotation()*Math.PI/180), false, false, 10);
										this.addChild(normalArrow[5]);
											this.removeChildByTag(6,false);
											 normalArrow[5].control=1;
										}
									}					
		}
	}
	// Player and enemy update every frame after the collision pass, whether or not the checks ran.
	player.update();
	enemy.update((int)blackBox[5].blackBoxSprite.getPosition().x,(int)(blackBox[5].blackBoxSprite.getPosition().y+Global.blackBoxHeight/2), false);
}
@Override
public void reset()
{
	super.reset();
	// Restores the same goal values as onEnter and reopens collision checks by zeroing
	// removeIndex.
	Main.frameValue=0;
	Global.targetArrows=1;
	Global.releasedArrows=0;
	Global.reqApple=0;
	Global.MaxApple=1;
	Global.removeIndex=0;
	Global.score=0;
	// Marker 0's rot goes back to 0 before the null check, so this write lands on the existing
	// object even if it is about to be replaced.
	normalArrow[0].rot=0;
	// Each marker is rebuilt with its onEnter position, rotation and tag only when its createArrow
	// is null; a marker still showing is left as it is.
	if(normalArrow[0].createArrow==null){	
		normalArrow[0]=new NormalArrow((int)blackBox[3].blackBoxSprite.getPosition().x,(int)blackBox[4].blackBoxSprite.getPosition().y,0,true,true,3);
		this.addChild(normalArrow[0].createArrow,1,1);
	}
	if(normalArrow[1].createArrow==null){
		normalArrow[1]=new NormalArrow((int)(blackBox[4].blackBoxSprite.getPosition().x-Global.blackBoxWidth / 2),(int)(blackBox[3].blackBoxSprite.getPosition().y+Global.blackBoxWidth / 4),0,true,true,0);
		this.addChild(normalArrow[1].createArrow,1,2);
	}
	if(normalArrow[2].createArrow==null){
		normalArrow[2]=new NormalArrow((int)(blackBox[4].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.circleArrowWidth / 3),(int)blackBox[3].blackBoxSprite.getPosition().y,0,true,true,0);
		this.addChild(normalArrow[2].createArrow,1,3);
	}
	if(normalArrow[3].createArrow==null){
		normalArrow[3]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 6),(int)(blackBox[3].blackBoxSprite.getPosition().y - 3),0,true,true,0);
		this.addChild(normalArrow[3].createArrow,1,4);
	}
	if(normalArrow[4].createArrow==null){
		normalArrow[4]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.circleArrowWidth),(int)(blackBox[3].blackBoxSprite.getPosition().y+Global.blackBoxHeight / 2),0,true,true,0);
		this.addChild(normalArrow[4].createArrow,1,5);
	}
	
	if(normalArrow[5].createArrow==null){
		if(Global.portNumber==800){
			normalArrow[5]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.blackBoxWidth+Global.circleArrowWidth / 3),(int)(blackBox[6].blackBoxSprite.getPosition().y+Global.circleArrowWidth / 2),-127,true,true,0);
		}else{
			normalArrow[5]=new NormalArrow((int)(blackBox[6].blackBoxSprite.getPosition().x+Global.blackBoxWidth / 2+Global.blackBoxWidth+Global.circleArrowWidth / 3),(int)(blackBox[6].blackBoxSprite.getPosition().y+Global.circleArrowWidth / 2),-132,true,true,0);
		}
		this.addChild(normalArrow[5].createArrow,1,6);
	}
	
	// Links are recomputed on every reset, so they also cover markers rebuilt above.
	findAngle(normalArrow[1].createArrow, normalArrow[2].createArrow);
	findAngle(normalArrow[2].createArrow, normalArrow[3].createArrow);
	findAngle(normalArrow[3].createArrow, normalArrow[4].createArrow);
	findAngle(normalArrow[4].createArrow, normalArrow[5].createArrow);
	
	
	enemy.reset();
	player.reset();
}
@Override
public void nullObjects(){
	// Drops the references the level holds; onExit runs this after scoring.
	player=null;
	enemy=null;
	int i;
	for( i=0;i<6;i++){
		normalArrow[i]=null;
	
	}
	for(i=0;i<blackBox.length;i++){
		blackBox[i]=null;
	}
}

	
	
}
