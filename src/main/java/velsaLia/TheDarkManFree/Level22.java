/*
 * Builds and runs one level scene on top of Game, using Global statics for its arrow, apple and
 * score counters. onEnter sets those counters and places the player, the enemy, four black boxes,
 * eleven level boxes in three stacks and one explosive. tick runs each frame: it handles explosive
 * hits and retry requests, checks level completion, adjusts box bounce, tests arrows against the
 * enemy, then updates player and enemy. reset restores the counters and rebuilds the boxes at the
 * onEnter coordinates. onExit banks the score only when the apple goal was met, then drops its
 * object references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level22 extends Game{
	/**
	 * Reassigned for each black box created, so only the last one stays referenced here.
	 */
	BlackBox blackBox;
	CGSize size;
	Player player;
	Enemy enemy;
	/**
	 * Boxes 0-2, 3-6 and 7-10 form three stacks that onEnter and reset place with matching
	 * formulas.
	 */
	LevelBox[] levelBox=new LevelBox[11];
	CGPoint Point;
	Explosive explosive;
	CCSprite sp;
	@Override
	public void onEnter(){
		super.onEnter();
		setIsTouchEnabled(true);
		size = CCDirector.sharedDirector().winSize();
		Global.targetArrows=2;
		Global.releasedArrows=0;
		Global.reqApple=0;
		Global.MaxApple=1;
		Global.score=0;
		player=new Player(0,0);
		// The enemy sits one eighth of the screen width in from the right edge of the layer, on
		// the ground height; tick and reset pass the same position again.
		enemy=new Enemy((int)(this.getContentSize().getWidth()-size.width/8),(int)Global.groundBodyHeight,false);
		addChild(player,1);
		addChild(enemy,2);
		//Adding blackBox
		for(int j=0;j<2;j++)
		{
		// j=0 gives x = width/2 - 3*blackBoxWidth + 50 and j=1 gives width/2 - 4*blackBoxWidth +
		// 50, two boxes side by side to the left.
		blackBox=new BlackBox(size.width/2-(j+3)*Global.blackBoxWidth+50,size.height/2+Global.blackBoxHeight/2);
		addChild(blackBox.blackBoxSprite);
		}
		blackBox=new BlackBox(size.width/2-Global.blackBoxWidth+50,size.height/2-Global.blackBoxHeight);
		addChild(blackBox.blackBoxSprite);
		blackBox=new BlackBox(size.width/2+Global.blackBoxWidth+50,size.height/2-Global.blackBoxWidth*3-Global.blackBoxHeight/3);
		addChild(blackBox.blackBoxSprite);
		for(int j=0;j<3;j++)
		{
			// Stack starts one levelBoxWH above the upper black-box row (j=0 adds one step), so
			// boxes pile upward without overlap.
			levelBox[j]=new LevelBox(size.width/2-Global.blackBoxWidth*3+3+50,size.height/2+5+Global.blackBoxHeight/2+(j+1)*Global.levelBoxWH);
			addChild(levelBox[j].levelBoxSprite);
		}
		for(int j=3;j<7;j++)
		{
			// (j-2) makes the first box here, j=3, sit one step above its base, as in the other
			// stacks.
			levelBox[j]=new LevelBox(size.width/2-Global.blackBoxWidth+3+50,size.height/2+5-Global.blackBoxHeight+(j-2)*Global.levelBoxWH);
			addChild(levelBox[j].levelBoxSprite);
		}
		for(int j=7;j<11;j++)
		{
			levelBox[j]=new LevelBox(size.width/2+Global.blackBoxWidth*1+3+50,size.height/2+5-Global.blackBoxWidth*3-Global.blackBoxHeight/3+(j-6)*Global.levelBoxWH);
			addChild(levelBox[j].levelBoxSprite);
		}
		// The two Explosive parameter sets must match those used in reset.
		if(Global.portNumber==800)
			explosive=new Explosive((int)(size.width / 2)-Global.blackBoxWidth*4+50,(int)(size.height/2)+Global.blackBoxHeight/2+Global.blackBoxHeight-1,9f,85);
		else
		 explosive=new Explosive((int)(size.width / 2)-Global.blackBoxWidth*4+50,(int)(size.height/2)+Global.blackBoxHeight/2+Global.blackBoxHeight-1,6f,150);
		addChild(explosive);
		
	}
	@Override
	public String title()
	{
		return super.title();
	}
	@Override
	public void onExit(){
		super.onExit();
		// Score is added and saved only when the required apple count equals MaxApple; otherwise
		// it is dropped.
		if(Global.MaxApple==Global.reqApple){
		Global.scoreTotal+=Global.score;
		Global.database.writeData(Global.score, 21);
		
	}
		nullObjects();
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint movePoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// Touching the play image restarts the level, but only when neither checkBounds nor
		// PauseGame is set.
		if (playImg.getBoundingBox().contains(movePoint.x, movePoint.y)){
			if(!Global.checkBounds){
				if(!Global.PauseGame)
				reset();
			}
		}
		return super.ccTouchesBegan(event);	
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesMoved(event);	
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesEnded(event);	
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}
	@Override
	protected void tick(float dt) {
		super.tick(dt);
		// The flag is cleared after destroy and update so the explosion is handled once per
		// collision.
		if(explosive.explosiveCollision){
			explosive.destroy();
			explosive.update();
			explosive.explosiveCollision=false;
			
		}
		if(reTry!=null){
			if(reTry.retry()){
			// Cleared before reset so the same retry is not acted on again next frame.
			reTry=null;
			reset();
			}
		}
		levelChange.completed();
		
		// Exact float match; once set to 20, box 2 no longer matches, so this runs once until the
		// boxes are rebuilt.
		if(levelBox[2].def.restitution==0.3f){
			levelBox[0].def.restitution=20;
			levelBox[1].def.restitution=20;
			levelBox[2].def.restitution=20;
			levelBox[3].def.restitution=20;
			levelBox[4].def.restitution=20;
		}
		// Arrows are tested against the enemy only while Global.removeIndex is 0; an arrow counts
		// only if its sprite exists and its rest value is 0.
		if(Global.removeIndex==0){
		for(int i=0;i<vectorArrows.size();i++){
			Integer b= vectorArrows.get(i).rest;
			sp=vectorArrows.get(i).boxArrow;
			if(sp!=null){
				if(b==0)
				enemy.enemiesCollisionFinal(sp.getPosition().x,sp.getPosition().y,vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,vectorArrows.get(i).endPointX,vectorArrows.get(i).endPointY,(int)(this.getContentSize().getWidth()-size.width/8),(int)Global.groundBodyHeight,false,i);
			}
		}
		}
		player.update();
		enemy.update((int)(this.getContentSize().getWidth()-size.width/8),(int)Global.groundBodyHeight,false);	
	}
	@Override
	public void reset(){
		super.reset();
		// Same counter values as onEnter, plus removeIndex and the frame counter, so a restart
		// matches a fresh entry.
		Main.frameValue=0;
		Global.targetArrows=2;
		Global.releasedArrows=0;
		Global.reqApple=0;
		Global.MaxApple=1;
		Global.removeIndex=0;
		Global.score=0;
		player.reset();
		enemy.reset();
		explosive.reset();
		// A new explosive is created only when its body is gone after reset, which keeps a
		// surviving one from being duplicated.
		if(explosive.explosiveBoxBody==null){
		if(Global.portNumber==800)
			explosive=new Explosive((int)(size.width / 2)-Global.blackBoxWidth*4+50,(int)(size.height/2)+Global.blackBoxHeight/2+Global.blackBoxHeight-1,9f,85);
		else
		 explosive=new Explosive((int)(size.width / 2)-Global.blackBoxWidth*4+50,(int)(size.height/2)+Global.blackBoxHeight/2+Global.blackBoxHeight-1,6f,150);
		addChild(explosive);
		}
		// Each box's body is destroyed and its sprite hidden and removed before a new LevelBox
		// replaces it, so no old body or sprite stays; nulling the sprite makes the next branch
		// always rebuild it.
		for(int j=0;j<3;j++)
		{
			if(levelBox[j].levelBoxSprite!=null){
				world.destroyBody(levelBox[j].levelBoxBody);
				levelBox[j].levelBoxSprite.setVisible(false);
				removeChild(levelBox[j].levelBoxSprite, true);
				levelBox[j].levelBoxSprite=null;
			}
			if(levelBox[j].levelBoxSprite==null){
			levelBox[j]=new LevelBox(size.width/2-Global.blackBoxWidth*3+3+50,size.height/2+5+Global.blackBoxHeight/2+(j+1)*Global.levelBoxWH);
			addChild(levelBox[j].levelBoxSprite);
			}
		}
		for(int j=3;j<7;j++)
		{
			if(levelBox[j].levelBoxSprite!=null){
				world.destroyBody(levelBox[j].levelBoxBody);
				levelBox[j].levelBoxSprite.setVisible(false);
				removeChild(levelBox[j].levelBoxSprite, true);
				levelBox[j].levelBoxSprite=null;
			}
			if(levelBox[j].levelBoxSprite==null){
			levelBox[j]=new LevelBox(size.width/2-Global.blackBoxWidth+3+50,size.height/2+5-Global.blackBoxHeight+(j-2)*Global.levelBoxWH);
			addChild(levelBox[j].levelBoxSprite);
			}
		}
		for(int j=7;j<11;j++)
		{
			if(levelBox[j].levelBoxSprite!=null){
				world.destroyBody(levelBox[j].levelBoxBody);
				levelBox[j].levelBoxSprite.setVisible(false);
				removeChild(levelBox[j].levelBoxSprite, true);
				levelBox[j].levelBoxSprite=null;
			}
			if(levelBox[j].levelBoxSprite==null){
			levelBox[j]=new LevelBox(size.width/2+Global.blackBoxWidth*1+3+50,size.height/2+5-Global.blackBoxWidth*3-Global.blackBoxHeight/3+(j-6)*Global.levelBoxWH);
			addChild(levelBox[j].levelBoxSprite);
			}
		}
	}
	@Override
	public void nullObjects(){
		player=null;	
		enemy=null;
		// Bound 11 matches the levelBox array length.
		for(int i=0;i<11;i++){
		levelBox[i]=null;
		}
		blackBox=null;
	}
}
