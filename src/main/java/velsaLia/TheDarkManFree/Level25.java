/*
 * Runs a level with two enemies stacked near the right edge, a ledge of four boxes across the
 * middle and a pendulum to its left. Each tick tests every flying arrow against both enemies,
 * using the same points they were built and updated at. reset, from the play button or a finished
 * retry, restores the Global goals of six arrows and two apples and rebuilds the pendulum if its
 * image is gone.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level25 extends Game{

	Player player;
	Enemy enemy;
	Enemy enemy1;
	Pendulum pendulum;
	BlackBox blackBox;
	CGSize size;
	CGPoint Point;
	
	
public Level25() {
		
	
}
@Override
public void onEnter(){
	super.onEnter();
	this.setIsTouchEnabled(true);
	size=CCDirector.sharedDirector().winSize();
	Global.targetArrows=6;
	Global.releasedArrows=0;
	Global.reqApple=0;
	Global.MaxApple=2;
	Global.score=0;
	// Player x is 20 when Global.portNumber is 800 and 0 otherwise; the pendulum's placement and
	// last argument switch on the same value.
	if(Global.portNumber==800){
	player=new Player(20,0);
	}
	else{
		player=new Player(0,0);
	}
	// The upper enemy stands one box height above mid-screen and the lower one on the ground, both
	// a fifth of the width in from the right; tick repeats these coordinates.
	enemy=new Enemy((int)(this.getContentSize().getWidth()-size.width/5),(int)(size.height/2)+Global.blackBoxHeight/2+Global.blackBoxHeight/2, false);
	enemy1=new Enemy((int)(this.getContentSize().getWidth()-size.width/5),(int)(Global.groundBodyHeight), false);
	this.addChild(player,1);
	this.addChild(enemy,2);
	this.addChild(enemy1,2);
	for(int i=1;i<5;i++){
	// Boxes fill leftwards from the right edge, x = width - boxWidth*i for i from 1 to 4; only the
	// sprite is added, and the field keeps just the last box.
	blackBox=new BlackBox(size.width-Global.blackBoxWidth*i,size.height/2);
	addChild(blackBox.blackBoxSprite);
	
	}
	if(Global.portNumber==800){
		pendulum=new Pendulum((int)(size.width-Global.blackBoxWidth)-Global.blackBoxWidth*5,(int)(size.height/2),(Global.blackBoxWidth/2),-50);
	}
	else{
		pendulum=new Pendulum((int)(size.width-Global.blackBoxWidth/2)-Global.blackBoxWidth*5,(int)(size.height/2),(Global.blackBoxWidth/2),-27);
	}
	this.addChild(pendulum,3);
}
@Override
public void onExit(){
	super.onExit();
	if(Global.MaxApple==Global.reqApple){
	Global.scoreTotal = Global.scoreTotal + Global.score;
	// Stored under index 24, only when reqApple has reached MaxApple.
	Global.database.writeData(Global.score, 24);
	}
	nullObjects();

}
@Override
public void draw(GL10 gl){
	
	super.draw(gl);
}
@Override
public String title()
{
	return super.title();
}
@Override
public boolean ccTouchesBegan(MotionEvent event){
    CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
	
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
	 CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
	    
	return super.ccTouchesEnded(event);
   
}
@Override
protected void tick(float dt) {
	super.tick(dt);
	
	if (reTry!=null) {
		if (reTry.retry()) {
			reTry=null;
			reset();	
		}
	
	}
	levelChange.completed();
	
	if (Global.removeIndex == 0) {
		for(int i=0;i<vectorArrows.size();i++){
			CCSprite sp=vectorArrows.get(i).boxArrow;
			if (sp!=null){
				// Each enemy checks the arrow against its own home point, so the upper and lower
				// enemy pass different y values.
				enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,(int)(this.getContentSize().getWidth()-size.width/5),(int)(size.height/2)+Global.blackBoxHeight/2+Global.blackBoxHeight/2,false,i);  	
				enemy1.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,(int)(this.getContentSize().getWidth()-size.width/5),(int)(Global.groundBodyHeight),false,i);
				}
		
		}	
	}
	player.update();
	enemy.update((int)(this.getContentSize().getWidth()-size.width/5), (int)(size.height/2)+Global.blackBoxHeight/2+Global.blackBoxHeight/2,false);
	enemy1.update((int)(this.getContentSize().getWidth()-size.width/5), (int)(Global.groundBodyHeight),false);
}
@Override
public void reset()
{
	super.reset();
	Main.frameValue=0;
	Global.targetArrows=6;
	Global.releasedArrows=0;
	Global.reqApple=0;
	Global.MaxApple=2;
	Global.removeIndex=0;
	Global.score=0;
	
	
	player.reset();
	enemy.reset();
	enemy1.reset();
	// A pendulum whose image is gone is replaced by a fresh one at the onEnter position; otherwise
	// it is only reset.
	if(pendulum.pendulumImg!=null){
	pendulum.reset();
	}
	if (pendulum.pendulumImg==null) {
		if(Global.portNumber==800){
			pendulum=new Pendulum((int)(size.width-Global.blackBoxWidth)-Global.blackBoxWidth*5,(int)(size.height/2),(Global.blackBoxWidth/2),-50);
		}
		else{
			pendulum=new Pendulum((int)(size.width-Global.blackBoxWidth/2)-Global.blackBoxWidth*5,(int)(size.height/2),(Global.blackBoxWidth/2),-27);
		}
		this.addChild(pendulum,3);
	}
	
	
}
@Override
public void nullObjects(){
	// Called from onExit after scoring, releasing the level's references.
	player=null;
	enemy=null;
	enemy1=null;
	pendulum=null;
	blackBox=null;


}
}
