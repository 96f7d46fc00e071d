/*
 * Builds and runs one level scene: onEnter resets shared counters in Global and places a player,
 * an enemy standing on a three-by-three stack of black boxes, two columns of line boxes at screen
 * centre, four arrow sprites in the gap between those columns, and a bonus target. Each tick
 * updates these objects and tests every fired arrow in vectorArrows against the enemy, the bonus
 * and the four arrow sprites. A touched arrow sprite is replaced by a new NormalArrow built from
 * its current rotation. reset restores the counters and rebuilds arrows whose sprite is null, and
 * onExit records the score only when reqApple equals MaxApple, then drops its references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level9 extends Game{
	protected Player player;
	protected Enemy enemy;
	protected LineBox lineBox;
	protected BlackBox blackBox;
	protected BonusScore  bonusscore;
	protected CGSize size;
	protected CGPoint position;


	private int temp=0;
	/**
	 * Slots 0 to 3 pair with node tags 1 to 4, which tick uses to remove the original sprite when
	 * an arrow is hit.
	 */
	protected NormalArrow normalArrow[]= new NormalArrow[4];

	@Override
	public void onEnter(){
		super.onEnter();
		setIsTouchEnabled( true );
		size= CCDirector.sharedDirector().winSize();
		// These Global counters are shared across levels, so they are set on entry and set to the
		// same values again in reset.
		Global.targetArrows =3;
		Global.releasedArrows=0;
		Global.reqApple=0;
		Global.MaxApple=1;
		Global.score=0;

		// Player x is a fifth of the screen width minus directionImgHeight, with y at 0.
		player = new Player((int)(size.width/5  -Global.directionImgHeight) ,0);
		// The enemy's x is the layer width minus half its height and half its width, and its y
		// sits on top of the three-row box stack; tick passes the same two values to
		// enemiesCollisionFinal and enemy.update.
		enemy= new Enemy((int)(getContentSize().getWidth()-Global.enemyHeight /2-Global.enemyWidth /2),
				(int)(Global.groundBodyHeight+Global.blackBoxHeight*3) , false);
		addChild(player,1);
		addChild(enemy,2);

		// Column i and row j give nine boxes starting at width minus three box heights; for
		// example, a width of 480 with a box height of 32 gives a first x of 384. The blackBox
		// field keeps only the last box created.
		for(int i=0 ; i<3; i++) {
			for(int j=0 ; j<3; j++) {
				blackBox = new BlackBox( size.width -Global.blackBoxHeight*3+Global.blackBoxWidth * i ,
						Global.groundBodyHeight+Global.blackBoxHeight*j);
				addChild(blackBox.blackBoxSprite);
			}
		}
		// The upper column of three starts above the lower column, four circleArrowWidths higher
		// less 12 pixels, which leaves the gap that holds the arrows.
		for(int i=0 ; i<3; i++) {
			lineBox = new LineBox( size.width/2-Global.lineBoxWidth/2,
					(int)(Global.groundBodyHeight+Global.lineBoxHeight*3+Global.circleArrowWidth*4 
							-12)+(Global.lineBoxHeight *i));
			addChild(lineBox.lineBoxSprite);
		}
		for(int i=0 ; i<3; i++) {
			lineBox = new LineBox( size.width/2-Global.lineBoxWidth/2,
					Global.groundBodyHeight+Global.lineBoxHeight*i);
			addChild(lineBox.lineBoxSprite);
		}

		// The arrows stack down through the gap. The two at odd indexes shift right by a fifth of
		// circleArrowWidth and get 90 as their angle argument. Each sprite is added with z-order
		// and tag equal to its index plus one.
		normalArrow[0] = new NormalArrow( (int)(size.width/2) ,
				(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+Global.circleArrowWidth*3 + 
						Global.circleArrowWidth /2 -12), 0,true,false,2 ); 
		addChild( normalArrow[0].createArrow,1,1);

		normalArrow[1] = new NormalArrow( (int)(size.width/2+Global.circleArrowWidth/5) ,
				(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+Global.circleArrowWidth*2 +
						Global.circleArrowWidth /2-8), 90,true,true,2 ); 

		addChild( normalArrow[1].createArrow,2,2);

		normalArrow[2] = new NormalArrow( (int)(size.width/2) ,
				(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+Global.circleArrowWidth +
						Global.circleArrowWidth /2 -4), 0,true,false,2 ); 
		addChild( normalArrow[2].createArrow,3,3);

		normalArrow[3] = new NormalArrow( (int)(size.width/2+Global.circleArrowWidth/5) ,
				(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+ Global.circleArrowWidth /2), 90,true,true,2 ); 
		addChild( normalArrow[3].createArrow,4,4);

		// The bonus is placed at three quarters of the screen width and height, shifted left and
		// up by the apple size.
		bonusscore= new BonusScore((int) ((3 *size.width/4 )-Global.appleWidth),
				(int)((3 *size.height/4 ) + Global.appleHeight));
		bonusscore.bonusAnimation(0);
		addChild(bonusscore);
	}
	@Override
	public void onExit(){
		super.onExit();

		// The level score goes into scoreTotal and the database only when reqApple has reached
		// MaxApple.
		if(Global.MaxApple == Global.reqApple){
		Global.scoreTotal=Global.scoreTotal+Global.score;
		Global.database.writeData(Global.score, 8);
		}
		// This runs after the score check, which reads only Global and needs none of the nulled
		// fields.
		nullObjects();
	}
	@Override
	public void draw(GL10 gl){
		super.draw(gl);
	}
	@Override
	public String title(){
		return super.title();
	}
	@Override
	public boolean ccTouchesBegan(android.view.MotionEvent event){
		CGPoint Point  =  CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),
				event.getY()) );
	// A tap on playImg restarts the level only while neither checkBounds nor PauseGame is set, and
	// the event still reaches the superclass either way.
	if(playImg.getBoundingBox().contains(Point.x, Point.y) && Global.checkBounds!=true && Global.PauseGame!=true){
			reset();			
	} 
		return super.ccTouchesBegan(event);
	}
	@Override
	public boolean ccTouchesMoved(android.view.MotionEvent event){
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),
				event.getY()) );
		return super.ccTouchesMoved(event);
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event){
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),
				event.getY()) );
		return super.ccTouchesEnded(event);
	}
	@Override
	protected void tick(float dt){
		super.tick(dt);
		bonusscore.update();
		// reTry is cleared before reset, so one retry request restarts the level once.
		if(reTry!=null){
			if(reTry.retry()==true){
				reTry=null;
				reset();
			}
		}
		levelChange.completed();
		// An arrow with control equal to 1 has already been swapped for its replacement and is
		// skipped here.
		if(normalArrow[0].control != 1)  normalArrow[0].update();
		if(normalArrow[1].control != 1)  normalArrow[1].update();
		if(normalArrow[2].control != 1)  normalArrow[2].update();
		if(normalArrow[3].control != 1)  normalArrow[3].update();
		// Arrow hits are tested only while removeIndex is 0, and reset puts it back to 0.
		if(Global.removeIndex==0){
			for(int i=0 ; i< vectorArrows.size();i++) {
				CCSprite sp= vectorArrows.get(i).boxArrow;
				if(sp != null){ 
					// The enemy receives the arrow's position and both end points, the enemy base
					// coordinates used in onEnter, and the arrow's index.
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
							vectorArrows.get(i).startPointX,vectorArrows.get(i).startPointY,	
							vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY ,
							(int)(getContentSize().getWidth()-Global.enemyHeight /2-Global.enemyWidth /2),
							(int)(Global.groundBodyHeight+Global.blackBoxHeight*3), false,i);
					
				}

				// The bonus is tested only while its change value is neither 1 nor 2.
				if(bonusscore.change != 1 && bonusscore.change != 2 && sp !=null){
					bonusscore.bonusCollision(sp.getPosition().x , sp.getPosition().y);
				}

				// The arrow counts as touching when its position or either end point lies inside
				// the arrow sprite's bounding box.
				if(normalArrow[0].control  != 1 && sp !=null && ( normalArrow[0].createArrow.getBoundingBox() . contains
						(sp.getPosition().x, sp.getPosition().y)||
						normalArrow[0].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY )||
						normalArrow[0].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY )) )
				{
					// The replacement keeps the same position and converts the sprite's rotation
					// from degrees to radians, so 90 becomes about 1.571. It is added as a node
					// itself, and the old sprite is removed by tag 1 without cleanup. Setting
					// control to 1 keeps it out of later hit tests and updates.
					normalArrow[0]= new NormalArrow( (int)(size.width/2),(int) 
							(Global.groundBodyHeight+Global.lineBoxHeight*3 + Global.circleArrowWidth *3+ 
									Global.circleArrowWidth /2 -12) ,
									(float) (normalArrow[0].createArrow.getRotation()*Math.PI/180),false,false,10);
					addChild(normalArrow[0]);
					removeChildByTag(1,false);
					normalArrow[0].control  = 1;
				}
				if(normalArrow[1].control  != 1 && sp !=null && ( normalArrow[1].createArrow.getBoundingBox() . contains
						(sp.getPosition().x, sp.getPosition().y)||
						normalArrow[1].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY )||
						normalArrow[1].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY )) )
				{
					// Same swap as slot 0, using the right-shifted position and tag 2.
					normalArrow[1]= new NormalArrow( (int)(size.width/2+Global.circleArrowWidth/5)
							,(int) (Global.groundBodyHeight+Global.lineBoxHeight*3 + Global.circleArrowWidth *2 +
									Global.circleArrowWidth /2-8),
									(float) (normalArrow[1].createArrow.getRotation()*Math.PI/180),false,false,10);
					addChild(normalArrow[1]);
					removeChildByTag(2,false);
					normalArrow[1].control  = 1;
				}
				if(normalArrow[2].control  != 1 && sp !=null && ( normalArrow[2].createArrow.getBoundingBox() . contains
						(sp.getPosition().x, sp.getPosition().y)||
						normalArrow[2].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY )||
						normalArrow[2].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY )) )
				{
					normalArrow[2]= new NormalArrow( (int)(size.width/2),(int) 
							(Global.groundBodyHeight+Global.lineBoxHeight*3 +Global.circleArrowWidth +
									Global.circleArrowWidth /2-4),
									(float) (normalArrow[2].createArrow.getRotation()*Math.PI/180),false,false,10);
					addChild(normalArrow[2]);
					removeChildByTag(3,false);
					normalArrow[2].control  = 1;
				}
				if(normalArrow[3].control  != 1 && sp !=null && ( normalArrow[3].createArrow.getBoundingBox() . contains
						(sp.getPosition().x, sp.getPosition().y)||
						normalArrow[3].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY )||
						normalArrow[3].createArrow.getBoundingBox() . contains
						(vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY )) )
				{
					normalArrow[3]= new NormalArrow( (int)(size.width/2+Global.circleArrowWidth/5) ,
							(int) (Global.groundBodyHeight+Global.lineBoxHeight*3 + Global.circleArrowWidth /2),
							(float) (normalArrow[3].createArrow.getRotation()*Math.PI/180),false,false,10);
					addChild(normalArrow[3]);
					removeChildByTag(4,false);
					normalArrow[3].control  = 1;
				}

			}
		}
		// The player and enemy update after the hit tests, and the enemy gets the same base
		// coordinates as in onEnter.
		player.update();
		enemy.update((int)(getContentSize().getWidth()-Global.enemyHeight /2-Global.enemyWidth /2),
				(int)(Global.groundBodyHeight+Global.blackBoxHeight*3) , false);
	}
	@Override
	public void reset(){
		super.reset();
		Main.frameValue =0;
		Global.targetArrows =3;
		Global.releasedArrows=0;
		Global.reqApple=0;
		Global.MaxApple=1;
		Global.removeIndex=0;
		Global.score=0;
		bonusscore.change=0;
		player.reset();
		enemy.reset();
		bonusscore.reset();
		// Each arrow is rebuilt with its onEnter position, angle and tag only when its createArrow
		// is null; otherwise the current arrow stays as it is.
		if(normalArrow[0].createArrow==null){
			normalArrow[0] = new NormalArrow( (int)(size.width/2) ,
					(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+Global.circleArrowWidth*3 + 
							Global.circleArrowWidth /2 -12), 0,true,false,2 ); 
			addChild( normalArrow[0].createArrow,1,1);
		}
		if(normalArrow[1].createArrow==null){
			normalArrow[1] = new NormalArrow( (int)(size.width/2+Global.circleArrowWidth/5) ,
					(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+Global.circleArrowWidth*2 +
							Global.circleArrowWidth /2-8), 90,true,true,2 ); 
			addChild( normalArrow[1].createArrow,2,2);
		}
		if(normalArrow[2].createArrow==null){
			normalArrow[2] = new NormalArrow( (int)(size.width/2) ,
					(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+Global.circleArrowWidth +
							Global.circleArrowWidth /2 -4), 0,true,false,2 ); 
			addChild( normalArrow[2].createArrow,3,3);
		}
		if(normalArrow[3].createArrow==null){
			normalArrow[3] = new NormalArrow( (int)(size.width/2+Global.circleArrowWidth/5) ,
					(int) (Global.groundBodyHeight+Global.lineBoxHeight*3+ Global.circleArrowWidth /2), 90,true,true,2 ); 
			addChild( normalArrow[3].createArrow,4,4);
		}	
	}
	@Override
	public void nullObjects(){
		// After this call the tick and reset methods would dereference null fields, so it runs
		// only from onExit.
		player=null;
		enemy=null;
		blackBox=null;
		lineBox=null;
		normalArrow[0]=null;
		normalArrow[1]=null;
		normalArrow[2]=null;
		normalArrow[3]=null;
		bonusscore=null;
	}
}
