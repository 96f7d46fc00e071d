/*
 * Runs the first level: on entry it sets ten target arrows, one required apple and a zero score,
 * then places a Player and an Enemy. Each tick handles retry, level completion, a timed sequence
 * of three hint images and arrow-versus-enemy hits. reset() restores the same globals and objects.
 * onExit adds the score to the running total and writes it to the database only when the apple was
 * collected.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// This is level 1 in the game. Here collecting an apple from enemy is main aim.
public class Level1 extends Game {

	Player player;
	Enemy enemy;

	CCSprite playerImg;
	CCSprite playerImg1;
	CCSprite playerImg2;

	int count = 0;
	int layerRotation = 0;
	CCLayer layer = null;
	/**
	 * Hint stage: 0 waits, 1 to 3 show the hint images in turn, and 4 means the sequence is over.
	 */
	int phase = 0;

	public void onEnter() { // On entering level the objects are created.
		super.onEnter();
		setIsTouchEnabled(true);
		Global.targetArrows = 10;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.score = 0;
		// Player x is one fifth of the width minus the direction image height, e.g. 800 / 5 - 128
		// = 32.
		player = new Player((int) (((getContentSize().width / 5) - Global.directionImgHeight)), 0);
		// Enemy x is width - 136 - 48, e.g. 616 on an 800-wide layer.
		enemy = new Enemy((int) (getContentSize().getWidth() - Global.enemyHeight - Global.enemyWidth),
				(int) Global.groundBodyHeight, false);
		addChild(player, 1);
		addChild(enemy, 2);
	}

	public void onExit() { // on Exiting the level the score is saved when all apples are collected.
		super.onExit();

		nullObjects();
		// reset() sets reqApple back to 0, so a level left after a retry without collecting the
		// apple saves nothing.
		if (Global.MaxApple == Global.reqApple) { // Checking the maximum apples to collect.
			Global.scoreTotal = Global.scoreTotal + Global.score;
			// Writes this level's score, not the new total, with 0 as the second argument.
			Global.database.writeData(Global.score, 0);
		}
	}

	public void draw(GL10 gl) { // used to draw.
		super.draw(gl);
	}

	public String title() { // defining the title of the level.
		return super.title();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) { // Resetting the level when the play image is touched.
		CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// Reset is ignored while Global.checkBounds or Global.PauseGame is set.
		if (playImg.getBoundingBox().contains(Point.x, Point.y) && !Global.checkBounds && !Global.PauseGame) {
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

	// Called every frame: shows the hint images in turn and checks arrow collisions with the enemy.
	protected void tick(float dt) {
		super.tick(dt);
		if (reTry != null) {
			// Once retry() reports true, the reference is dropped before reset() so the retry
			// fires only once.
			if (reTry.retry()) {
				reTry = null;
				reset();
			}
		}
		if (levelChange != null)
			levelChange.completed();
		if (Global.MaxApple != Global.reqApple) {
			// timeCount is zeroed at each step, so the thresholds are relative: the first hint
			// appears after 1, the second 3 later, the third 6 after that.
			if (timeCount >= 1 && phase == 0) {
				playerImg = CCSprite.sprite(Global.portNumber + "/playerImg.png");
				playerImg.setPosition(
						(int) player.darkman.getPosition().x + playerImg.getContentSize().width / 3,
						(int) player.darkman.getPosition().y + player.darkman.getContentSize().height / 2 + playerImg
								.getContentSize().height / 2);
				addChild(playerImg, 1);
				timeCount = 0;
				phase = 1;
			}
			if (timeCount >= 3 && phase == 1) {
				playerImg.setVisible(false);
				playerImg1 = CCSprite.sprite(Global.portNumber + "/playerImg1.png");
				// The second hint is placed above the enemy's idle sprite plus the apple's height,
				// horizontally left of the apple.
				playerImg1.setPosition(
						(int) (enemy.appleSprite.getPosition().x - (playerImg1.getContentSize().width / 2)),
						(int) enemy.idleSprite.getPosition().y + enemy.idleSprite.getContentSize().height
								+ (playerImg1.getContentSize().height / 2) + enemy.appleSprite.getContentSize().height);
				addChild(playerImg1, 1);
				timeCount = 0;
				phase = 2;
			}
			if (timeCount >= 6 && phase == 2) {
				playerImg1.setVisible(false);
				playerImg2 = CCSprite.sprite(Global.portNumber + "/playerImg2.png");
				playerImg2.setPosition(
						(int) ((baseImg.getContentSize().width / 3) + playerImg2.getContentSize().width / 2 - 40),
						(int) (baseImg.getPosition().y) + baseImg.getContentSize().height / 2 + playerImg2
								.getContentSize().height / 2);
				addChild(playerImg2, 2);
				timeCount = 0;
				phase = 3;
			}
		}
		// Outside the apple check, so the hints are still hidden 9 units after the third one
		// appears, even if the apple was taken meanwhile.
		if (timeCount >= 9 && phase == 3) {
			playerImg2.setVisible(false);
			playerImg.setVisible(false);
			playerImg1.setVisible(false);
			playerImg2.setVisible(false);
			phase = 4;
		}
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				CCSprite arrowSprite = vectorArrows.get(i).boxArrow;
				if (arrowSprite != null)
					enemy.enemiesCollisionFinal(arrowSprite.getPosition().x, arrowSprite.getPosition().y,
							vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY, (getContentSize().getWidth()
									- Global.enemyHeight - (Global.enemyWidth / 2 - 6)), Global.groundBodyHeight,
									false, i);
			}
		}
		player.update();
		// The enemy's reference x is width - 136 - (24 - 6), e.g. 800 - 154 = 646, the same value
		// passed to the collision checks.
		enemy.update((int) (getContentSize().getWidth() - Global.enemyHeight - (Global.enemyWidth / 2 - 6)),
				(int) Global.groundBodyHeight, false);
	}

	@Override
	public void reset() { // Reseting the values and objects to draw again
		super.reset();
		Main.frameValue = 0;
		Global.targetArrows = 10;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		// removeIndex must be 0 again or tick skips the arrow collision loop.
		Global.removeIndex = 0;
		Global.score = 0;
		enemy.reset();
		player.reset();
		phase = 0;
		timeCount = 0;
		if (playerImg != null)
			playerImg.setVisible(false);
		if (playerImg1 != null)
			playerImg1.setVisible(false);
		if (playerImg2 != null)
			playerImg2.setVisible(false);
		enemy.reset();
		player.reset();
	}

	/**
	 * Drops references to the player, enemy and hint sprites once the level exits.
	 */
	public void nullObjects() { // objects are been null for memory management
		arrowSprite = null;
		player = null;
		enemy = null;
		playerImg = null;
		playerImg1 = null;
		playerImg2 = null;
	}

}
