/*
 * One level in which the player shoots at two enemies at the right edge, one on the ground and one
 * on a ledge of three line boxes at mid height, with a stack of four physics boxes in the centre
 * between them. onEnter sets the Global limits (ten arrows, two required apples) and builds the
 * scene. tick tests only arrows whose rest value is 0 against both enemies and updates player and
 * enemies each frame. reset restores counters, moves both enemies back to their start points and
 * rebuilds the box stack, and onExit saves the score for a completed level.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level8 extends Game {
	Player player;
	Enemy enemy, enemy1;
	CGSize s;
	/**
	 * The loops here fill only indices 0 to 3.
	 */
	LevelBox[] levelBox=new LevelBox[6];
	LineBox lineBox;

	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		s = CCDirector.sharedDirector().winSize();
		Global.targetArrows = 10;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.score = 0;
		// The player is placed at y 0, a fifth of the width in from the left.
		player = new Player((int) (s.width / 5.0f - Global.directionImgHeight), 0);

		enemy = new Enemy((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) (Global.groundBodyHeight), false);
		enemy1 = new Enemy((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) (s.getHeight() / 2.0f + Global.lineBoxHeight), false);

		addChild(player, 1);
		addChild(enemy, 2);
		addChild(enemy1, 2);
		
		// Three line boxes run leftward from the right edge at half height, forming the ledge that
		// enemy1 stands on just above.
		for (int i = 1; i < 4; i++) {
			lineBox = new LineBox(s.getWidth() - Global.lineBoxWidth * i, s.getHeight() / 2.0f);
			addChild(lineBox.lineBoxSprite);
		}
		// Stack of boxes in the middle of the screen
		for(int i=0;i<4;i++){
		// Boxes stack upward from the ground, each levelBoxWH above the last: index 3 sits at
		// groundBodyHeight + 3·levelBoxWH.
		levelBox[i]= new LevelBox(s.width/2.0f, (Global.groundBodyHeight)+Global.levelBoxWH*i);
		addChild(levelBox[i].levelBoxSprite);
		}
	}

	@Override
	public void onExit() {
		// The score is added to the total and written under index 7 before the base class handles
		// the exit.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal = Global.scoreTotal + Global.score;
			Global.database.writeData(Global.score, 7);
		}
		super.onExit();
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
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        if (playImg.getBoundingBox().contains(Point.x,Point.y)&&!Global.checkBounds&&!Global.PauseGame) {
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
	protected void tick(float d) {
		super.tick(d);
		if (reTry != null) {
			if (reTry.retry()) {
				reTry = null;
				reset();
			}
		}
		levelChange.completed();
		
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				Integer val = vectorArrows.get(i).rest;
				CCSprite sp = vectorArrows.get(i).boxArrow;
				if (sp != null) {
					// Only arrows whose rest value is 0 can hit an enemy.
					if (val == 0) {

						enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
								vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY,
								vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY,
								(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
								(int) (Global.groundBodyHeight), false, i);

						// Both enemies share one x; only their y and the ledge differ, and these
						// values must match the constructors and update calls.
						enemy1.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
								vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY,
								vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY,
								(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
								(int) (s.getHeight() / 2.0f + Global.lineBoxHeight), false, i);
					}
				}
				
			}
		}

		player.update();
		enemy.update((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) (Global.groundBodyHeight), false);
		enemy1.update((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) (s.getHeight() / 2.0f + Global.lineBoxHeight), false);
	}

	@Override
	public void reset() {
		super.reset();
		Main.frameValue = 0;
		Global.targetArrows = 10;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.removeIndex = 0;
		Global.score = 0;
		// The enemies' start points are set before enemy.reset and enemy1.reset run.
		enemy.enemy_pointX=(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth);
		enemy.enemy_pointY=(int) (Global.groundBodyHeight);
		enemy1.enemy_pointX=(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth);
		enemy1.enemy_pointY=(int) (s.getHeight() / 2.0f + Global.lineBoxHeight);
		player.reset();
		enemy.reset();
		enemy1.reset();
		
		// Rebuild the box stack from scratch
		for(int i=0;i<4;i++){
			if(levelBox[i].levelBoxSprite!=null){
				// The physics body is destroyed in the world before the sprite is hidden and
				// dropped, so no body is left without its sprite.
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite=null;
			}
			// After the block above the sprite is always null, so every box is built again at its
			// starting height.
			if(levelBox[i].levelBoxSprite==null){
			levelBox[i]= new LevelBox(s.width/2.0f, (Global.groundBodyHeight)+Global.levelBoxWH*i);
			addChild(levelBox[i].levelBoxSprite);
			}
		}
		
	}

	@Override
	public void nullObjects() {
		player = null;
		enemy = null;
		enemy1 = null;
		levelBox=null;
		lineBox = null;
	}

}
