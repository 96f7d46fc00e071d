/*
 * Builds and runs one level scene with a player, four enemies on two tiers, a cross of black
 * boxes, two single NormalArrow sprites and a double-arrow sprite. onEnter places everything and
 * seeds the shared Global counters. After that, tick runs every frame. It checks each released
 * arrow in the inherited vectorArrows list against the four enemies and the arrow sprites, then
 * updates the player and enemies. reset rebuilds the level for a retry, onExit saves the score
 * once all apples are taken, and nullObjects drops the level's references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Depends on Game for screenSize, playImg, reTry, levelChange, vectorArrows and findAngle; the
 * Global static fields are the state shared with the other classes.
 */
public class Level27 extends Game {
	
	Player player;
	Enemy enemy,enemy1,enemy2,enemy3;
	Arrow arrow;
	/**
	 * Slots 0 and 1 hold the on-screen arrows under tags 1 and 2. Slots 2 and 3 sit at the
	 * double-arrow spot and are built without being added, so tick can read their rotation.
	 */
	NormalArrow normalArrow[]=new NormalArrow[4];
	CGSize size;
	CGPoint Point;
	/**
	 * Holds only the last box built; earlier box sprites stay in the scene through addChild.
	 */
	BlackBox blackBox;
	CCSprite doubleArrow;
	CGPoint position;
	
	@Override
	public void onEnter() {
		super.onEnter();
		this.setIsTouchEnabled(true);
		
		size = CCDirector.sharedDirector().winSize();
		// These are the same values reset writes, so a fresh entry and a retry start alike; onExit
		// compares reqApple against MaxApple = 4.
		Global.targetArrows=2;
		Global.releasedArrows=0;	
		Global.reqApple=0;
		Global.MaxApple=4;
		Global.score=0;
		
		//Initializing Player
		player=new Player((int)(size.width/2 - size.height/2),0);
		
		//Initializing Enemies
		enemy=new Enemy((int) (getContentSize().getWidth()-Global.enemyHeight/2-Global.enemyWidth),(int) (Global.groundBodyHeight),false);
		// Uses the inherited screenSize rather than size for the height, putting this enemy on top
		// of the middle box row.
		enemy1=new Enemy((int) (getContentSize().getWidth()-Global.enemyHeight/2-Global.enemyWidth),(int) (screenSize.height/2+Global.blackBoxHeight/2),false);
		// The boolean is true for the two left-side enemies and false for the two right-side ones,
		// and tick and update pass the same flag.
		enemy2=new Enemy(Global.enemyWidth+28,(int) (Global.groundBodyHeight),true);
		enemy3=new Enemy(Global.enemyWidth+14+Global.enemyWidth/2,(int) (screenSize.height/2+Global.blackBoxHeight/2),true);
		
		// Player sits at z 1 and the enemies at z 2, so enemies draw over the player.
		addChild(player,1);
		addChild(enemy,2);
		addChild(enemy1,2);
		addChild(enemy2,2);
		addChild(enemy3,2);
		//Initializing center Black Boxes
	for(int j=1;j<7;j++){
		blackBox=new BlackBox(size.getWidth()/2,Global.groundBodyHeight+(j-1)*Global.blackBoxWidth);
		addChild(blackBox.blackBoxSprite);
	}	
		//Initializing middle Black Boxes on left and right
		for(int k=2;k<5;k++){
			// k = 2, 3, 4 gives x = 0, w and 2w (w = blackBoxWidth), a row on the left edge at
			// half screen height.
			blackBox=new BlackBox((-2*Global.blackBoxWidth)+(k*Global.blackBoxWidth),(float) (screenSize.height/2-Global.blackBoxHeight/2));
			addChild(blackBox.blackBoxSprite);
		}
		
		for(int l=2;l<5;l++) {
			// l = 2, 3, 4 gives x = width - w, width - 2w and width - 3w, mirroring the left row
			// on the right edge.
			blackBox=new BlackBox((size.getWidth()+Global.blackBoxWidth)-l*Global.blackBoxWidth,(float) (screenSize.height/2-Global.blackBoxHeight/2));
			addChild(blackBox.blackBoxSprite);
		}
	
		//Normal Arrow left side
		normalArrow[0]=new NormalArrow((int) (size.width/2)-2*Global.circleArrowWidth,(int) (size.height/2),165,true,true,0);
		// Tag 1 is what tick and reset use to find this sprite; removeChildByTag(1, false) takes
		// it out after a hit.
		addChild(normalArrow[0].createArrow,1,1);
		
		//Normal Arrow right side
		normalArrow[1]=new NormalArrow((int) (size.width/2)+3*Global.circleArrowWidth,(int) (Global.groundBodyHeight+Global.enemyHeight+Global.appleHeight),-2,true,true,0);
		addChild(normalArrow[1].createArrow,2,2);
		
		//DoubleArrow
		doubleArrow=CCSprite.sprite(Global.portNumber+"/DoubleArrow.png");
		doubleArrow.setPosition((int)(size.width)/2+(Global.blackBoxWidth)/2,(int)(size.height)/2+(Global.blackBoxHeight)/2+Global.enemyHeight+Global.appleHeight/2);
		addChild(doubleArrow,3);
		
		//Normal Arrow middle side
		normalArrow[2]=new NormalArrow((int)(size.width)/2,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight/2),-2,true,true,0);
		normalArrow[3]=new NormalArrow((int)(size.width)/2,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight/2),182,true,true,0);
		
		// Pairs the left arrow with enemy2's apple and the right arrow with enemy's apple,
		// matching the pairing in reset.
		findAngle(normalArrow[0].createArrow,enemy2.appleSprite);
		findAngle(normalArrow[1].createArrow,enemy.appleSprite);
	
	}

	
	@Override
	public void onExit() {
		super.onExit();
		// The score is added and stored only if every apple was collected; writeData receives the
		// score together with 26.
		if(Global.MaxApple==Global.reqApple){
			Global.scoreTotal=Global.scoreTotal+Global.score;
			Global.database.writeData(Global.score,26);
		}
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}

	@Override
	public String title() {
		return super.title();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Touch coordinates are converted to GL space before testing playImg. A tap on it resets
		// only when neither checkBounds nor PauseGame is set.
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if(playImg.getBoundingBox().contains(Point.x, Point.y) && !Global.checkBounds && !Global.PauseGame){
			reset();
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
	protected void tick(float delta) {
		super.tick(delta);
		// reTry is cleared before reset so one retry request triggers one reset.
		if(reTry!=null)
		{
			if(reTry.retry()==true)
			{
				reTry=null;
				reset();
			}
		}
		levelChange.completed();
		//******************************************checking different conditions for each arrow in the vector******************************************
		if(Global.removeIndex==0)
		for(int targetCount=0;targetCount<vectorArrows.size();targetCount++){
			CCSprite boxArrow=vectorArrows.get(targetCount).boxArrow;
			// Entries whose boxArrow is null skip every check below, including the arrow-sprite
			// tests.
			if(boxArrow!=null){ //Arrow with enemy collision
				// Each enemy gets the arrow head position, the arrow's start and end points, its
				// own placement and side, and the list index.
				enemy.enemiesCollisionFinal(boxArrow.getPosition().x,boxArrow.getPosition().y,vectorArrows.get(targetCount).startPointX,vectorArrows.get(targetCount).startPointY,vectorArrows.get(targetCount).endPointX,vectorArrows.get(targetCount).endPointY,(int) (getContentSize().getWidth()-Global.enemyHeight/2-Global.enemyWidth/2),(int) (Global.groundBodyHeight),false,targetCount);
				enemy1.enemiesCollisionFinal(boxArrow.getPosition().x,boxArrow.getPosition().y,vectorArrows.get(targetCount).startPointX,vectorArrows.get(targetCount).startPointY,vectorArrows.get(targetCount).endPointX,vectorArrows.get(targetCount).endPointY,(int) (getContentSize().getWidth()-Global.enemyHeight/2-Global.enemyWidth),(int) (screenSize.height/2+Global.blackBoxHeight/2),false,targetCount);
				enemy2.enemiesCollisionFinal(boxArrow.getPosition().x,boxArrow.getPosition().y,vectorArrows.get(targetCount).startPointX,vectorArrows.get(targetCount).startPointY,vectorArrows.get(targetCount).endPointX,vectorArrows.get(targetCount).endPointY,Global.enemyWidth+28,(int) (Global.groundBodyHeight),true,targetCount);
				enemy3.enemiesCollisionFinal(boxArrow.getPosition().x,boxArrow.getPosition().y,vectorArrows.get(targetCount).startPointX,vectorArrows.get(targetCount).startPointY,vectorArrows.get(targetCount).endPointX,vectorArrows.get(targetCount).endPointY,Global.enemyWidth+14+Global.enemyWidth/2,(int) (screenSize.height/2+Global.blackBoxHeight/2),true,targetCount);
			}
			//Check Arrow Collisions
			if(normalArrow[0].control!=1 && (boxArrow!=null)){
				if(normalArrow[0].createArrow.getBoundingBox().contains(boxArrow.getPosition().x,boxArrow.getPosition().y) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(targetCount).startPointX,vectorArrows.get(targetCount).startPointY) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(targetCount).endPointX,vectorArrows.get(targetCount).endPointY)){
					// The constructor argument reads the old sprite's rotation before the slot is
					// overwritten. It converts degrees to radians, so 165 becomes about 2.88. The
					// tag-1 sprite is removed after that.
					normalArrow[0]=new NormalArrow((int) (size.width/2)-2*Global.circleArrowWidth,(int) (size.height/2),(float)((normalArrow[0].createArrow.getRotation()*Math.PI)/180),false,false,10);
					addChild(normalArrow[0]);
					removeChildByTag(1,false);
					normalArrow[0].control=1;
				}
			}
			if(normalArrow[1].control!=1 && (boxArrow!=null)){
				if(normalArrow[1].createArrow.getBoundingBox().contains(boxArrow.getPosition().x,boxArrow.getPosition().y) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(targetCount).startPointX,vectorArrows.get(targetCount).startPointY) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(targetCount).endPointX,vectorArrows.get(targetCount).endPointY)){
					normalArrow[1]=new NormalArrow((int) (size.width/2)+3*Global.circleArrowWidth,(int) (Global.groundBodyHeight+Global.enemyHeight+Global.appleHeight),(float)((normalArrow[1].createArrow.getRotation()*Math.PI)/180),false,false,10);
					addChild(normalArrow[1]);
					removeChildByTag(2,false);
					normalArrow[1].control=1;
				}
			}
			// The double arrow fires while either middle slot is untriggered and replaces both
			// together. Their rotations -2 and 182 become about -0.035 and 3.18 radians.
			if((normalArrow[2].control!=1 || normalArrow[3].control!=1) && (boxArrow!=null)){
				if(doubleArrow.getBoundingBox().contains(boxArrow.getPosition().x,boxArrow.getPosition().y) || doubleArrow.getBoundingBox().contains(vectorArrows.get(targetCount).startPointX,vectorArrows.get(targetCount).startPointY) || doubleArrow.getBoundingBox().contains(vectorArrows.get(targetCount).endPointX,vectorArrows.get(targetCount).endPointY)){
					normalArrow[2]=new NormalArrow((int)(size.width)/2,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight/2),(float)((normalArrow[2].createArrow.getRotation()*Math.PI)/180),false,false,10);
					addChild(normalArrow[2]);
					normalArrow[2].control=1;
					normalArrow[3]=new NormalArrow((int)(size.width)/2,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight/2),(float)((normalArrow[3].createArrow.getRotation()*Math.PI)/180),false,false,10);
					addChild(normalArrow[3]);
					normalArrow[3].control=1;
					doubleArrow.setVisible(false);
				}
			}			
		}
		
		//Updating player and enemies
		player.update();
		enemy.update((int) (getContentSize().getWidth()-Global.enemyHeight/2-Global.enemyWidth),(int) (Global.groundBodyHeight),false);
		enemy1.update((int) (getContentSize().getWidth()-Global.enemyHeight/2-Global.enemyWidth),(int) (screenSize.height/2+Global.blackBoxHeight/2),false);
		enemy2.update(Global.enemyWidth+28,(int) (Global.groundBodyHeight),true);
		enemy3.update(Global.enemyWidth+14+Global.enemyWidth/2,(int) (screenSize.height/2+Global.blackBoxHeight/2),true);
		
	}

	@Override
	public void reset() {
				// The superclass resets first, then the counters return to their onEnter values
				// and Main.frameValue to 0.
				super.reset();
				Main.frameValue=0;
				Global.targetArrows=2;
				Global.releasedArrows=0;	
				Global.reqApple=0;
				Global.MaxApple=4;
				Global.removeIndex=0;
				Global.score=0;
				// A slot is rebuilt under its tag only when its createArrow is null; otherwise the
				// existing object is kept.
				if(normalArrow[0].createArrow==null){
					normalArrow[0]=new NormalArrow((int)(size.width)/2-2*Global.circleArrowWidth,(int)(size.height)/2,165,true,true,0);
					addChild(normalArrow[0].createArrow,1,1);
				}
				if(normalArrow[1].createArrow==null){
					normalArrow[1]=new NormalArrow((int)(size.width)/2+3*Global.circleArrowWidth,(int) (Global.groundBodyHeight+Global.enemyHeight+Global.appleHeight),-2,true,true,0);
					addChild(normalArrow[1].createArrow,2,2);
				}
				// The double arrow is shown again, and slots 2 and 3 are always rebuilt with their
				// starting rotations.
				doubleArrow.setVisible(true);
				normalArrow[2]=new NormalArrow((int)(size.width)/2,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight/2),-2,true,true,0);
				normalArrow[3]=new NormalArrow((int)(size.width)/2,(int) (size.height/2+Global.blackBoxHeight/2+Global.enemyHeight+Global.appleHeight/2),182,true,true,0);
				enemy.reset();
				enemy1.reset();
				enemy2.reset();
				enemy3.reset();
				player.reset();
				// Re-pairs the arrows with the apples after the enemies and slots are rebuilt.
				findAngle(normalArrow[0].createArrow,enemy2.appleSprite);
				findAngle(normalArrow[1].createArrow,enemy.appleSprite);
				
	}

	@Override
	public void nullObjects() {
		player=null;
		enemy=null;
		enemy1=null;
		enemy2=null;
		enemy3=null;
		// The four slots are cleared while the array itself is kept.
		for(int arr=0;arr<4;arr++) normalArrow[arr]=null;
		doubleArrow=null;
		blackBox=null;
	}
	
}
