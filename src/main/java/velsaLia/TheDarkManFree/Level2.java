/*
 * Runs a level with a player on the left, one enemy on a row of three line boxes at the right, and
 * a bonus target under a column of boxes hanging from the top centre. onEnter sets the shared
 * counters: ten arrows, one apple. Each tick updates the bonus, handles a pending retry and tests
 * flying arrows against the enemy and the bonus. onExit writes the score under index 1 when the
 * apple was collected.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level2 extends Game {
	Enemy enemy;
	Player player;
	LineBox lineBox;
	BonusScore bonusscore;
	

	public void onEnter() {
		super.onEnter();
		this.setIsTouchEnabled(true);
		CGSize s = CCDirector.sharedDirector().winSize();

		Global.targetArrows = 10;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.score = 0;
		// The player x is one fifth of the width minus directionImgHeight.
		player = new Player((int) (this.getContentSize().width / 5 - Global.directionImgHeight), 0);
		// The y is groundBodyHeight plus 3.5 line-box heights, on top of the row built below. tick
		// repeats this expression.
		enemy = new Enemy((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2),
				(int) (Global.lineBoxHeight * 3 + Global.lineBoxHeight / 2 + Global.groundBodyHeight), false);
		addChild(player,1);
		addChild(enemy,2);
		// The x is the centre minus half a box and 54. The y is height - 3 * lineBoxHeight, the
		// same as the lowest box of the hanging column.
		bonusscore = new BonusScore((int) (s.getWidth() / 2 - Global.lineBoxWidth / 2
				-
				54.0f
				), (int) (s.getHeight() - Global.lineBoxHeight * 3));
		bonusscore.bonusAnimation(0);
		addChild(bonusscore);
		// i from 1 to 3 gives x = width - w, width - 2w and width - 3w; with width 800 and w 100
		// that is 700, 600 and 500.
		for (int i = 1; i < 4; i++) {
			lineBox = new LineBox(s.getWidth() - Global.lineBoxWidth - (i - 1) * Global.lineBoxWidth,
					Global.groundBodyHeight + Global.lineBoxHeight * 2 + Global.lineBoxHeight / 2);
			addChild(lineBox.lineBoxSprite);
		}
		for (int i = 1; i < 4; i++) {
			// The boxes hang at the centre at height - h, height - 2h and height - 3h.
			lineBox = new LineBox(s.getWidth() / 2, s.getHeight() - Global.lineBoxHeight * i);
			addChild(lineBox.lineBoxSprite);
		}
		
	}

	public void onExit() {
		super.onExit();
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 1);
		}
		nullObjects();
	}

	public void nullObjects() {
		arrowSprite = null;
		player = null;
		enemy = null;
		lineBox = null;
	}

	public void draw(GL10 gl) {
		super.draw(gl);
	}

	public String title() {

		return super.title();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint cgPoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if (playImg.getBoundingBox().contains(cgPoint.x, cgPoint.y)) {
			if(!Global.checkBounds&&!Global.PauseGame)
            reset();
		}
		return super.ccTouchesBegan(event);
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesEnded(event);
	}

	protected void tick(float dt) {
		super.tick(dt);
		bonusscore.update();
		if (reTry != null) {
			if (reTry.retry()) {
				reTry = null;
				reset();
			}
		}
		levelChange.completed();
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				CCSprite sp = vectorArrows.get(i).boxArrow;
				if (sp != null) {
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY, vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY, (int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2),
							Global.lineBoxHeight * 3 + Global.lineBoxHeight / 2 + Global.groundBodyHeight, false, i);
				}
				// The bonus is tested only while its change value is neither 1 nor 2. reset sets
				// change back to 0 so it can be hit again.
				if ((bonusscore.change != 1) && (bonusscore.change != 2)) {
					if (sp != null) {
						bonusscore.bonusCollision(sp.getPosition().x, sp.getPosition().y);
					}
				}

			}
		}
		player.update();
		enemy.update((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2),
				(int) (Global.lineBoxHeight * 3 + Global.lineBoxHeight / 2 + Global.groundBodyHeight), false);
	}

	/**
	 * The counters go back to the onEnter values. Clearing the bonus change and collision flags
	 * re-arms the bonus target.
	 */
	public void reset() {
		super.reset();
		Main.frameValue =0.0f;
		Global.targetArrows = 10;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.removeIndex = 0;
		Global.score = 0;
	    bonusscore.change =0;
		bonusscore.bonusCollision =false;
		enemy.reset();
	    player.reset();
	    bonusscore.reset(); 
	}
}
