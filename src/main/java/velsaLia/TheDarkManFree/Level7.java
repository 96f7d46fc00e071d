/*
 * One level in which the player stands on a row of four boxes and shoots at an enemy standing on a
 * second row, with a pendulum hanging at the top centre and a bonus target in the middle. onEnter
 * sets the Global limits for this level (six arrows, one required apple) and builds the scene.
 * tick updates the bonus each frame, tests each live arrow against the enemy and the bonus, then
 * updates player and enemy. reset restores the counters, the bonus and the pendulum, and onExit
 * saves the score only for a completed level.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level7 extends Game {
	Player player;
	Enemy enemy;
	CGPoint position;
	CGSize size;

	/**
	 * After onEnter this holds the last box of the right-hand row, and tick and reset use it to
	 * place the enemy.
	 */
	BlackBox blackBox;
	Pendulum pendulum;
	BonusScore bonusscore;

	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		benchBody();
		size = CCDirector.sharedDirector().winSize();
		Global.targetArrows = 6;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.score = 0;

		// Left row of four: for i = 1 to 4 the x runs from w/5 - 2·bw to w/5 + bw, at a third of
		// the screen height.
		for (int i = 1; i < 5; i++) {

			blackBox = new BlackBox(size.width / 5.0f - Global.blackBoxWidth * 3 + Global.blackBoxWidth * i,
					size.height / 3.0f);
			addChild(blackBox);

		}

		// The player's height is computed differently when Global.portNumber is 800; both branches
		// stand it on the last left-hand box.
		if (Global.portNumber == 800) {
			player = new Player((int) (size.width / 5.0f - Global.directionImgHeight),
					(int) (blackBox.blackBoxSprite.getPosition().y + Global.blackBoxHeight / 2 - Global.groundBodyHeight));
		} else {
			player = new Player((int) (size.width / 5.0f - Global.directionImgHeight),
					(int) (blackBox.blackBoxSprite.getPosition().y - 5));
		}
		
		// Right row of four: x runs from w - w/7 - 3·bw to w - w/7; this loop must run before the
		// enemy is placed, since the enemy reads the box it leaves behind.
		for (int i = 1; i < 5; i++) {

			blackBox = new BlackBox(size.width - size.width / 7.0f - Global.blackBoxWidth * 4 + Global.blackBoxWidth
					* i, size.height / 3.0F);
			addChild(blackBox);

		}
		enemy = new Enemy((int) (getContentSize().getWidth() - size.width / 5.0f),
				(int) (blackBox.blackBoxSprite.getPosition().y + Global.blackBoxHeight / 2), false);
		addChild(player, 1);
		addChild(enemy, 2);

		pendulum = new Pendulum((int) (size.width / 2.0f), (int) (size.height - Global.blackBoxHeight),
				Global.blackBoxWidth / 2, -Global.blackBoxHeight / 2 - 3);
		addChild(pendulum, 3);

		bonusscore = new BonusScore((int) (size.getWidth() / 2.0f), (int) (size.height / 2.0f));
		// The bonus starts its animation with argument 0 before it is added to the scene.
		bonusscore.bonusAnimation(0);
		addChild(bonusscore);

	}

	@Override
	public void onExit() {
		super.onExit();
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal = Global.scoreTotal + Global.score;
			Global.database.writeData(Global.score, 6);
		}
		nullObjects();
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
        // Besides the play button, a restart needs the level to be unfinished, so a completed
        // result cannot be wiped by touch.
        if (playImg.getBoundingBox().contains(Point.x,Point.y)&&!Global.checkBounds&&!Global.PauseGame&&(Global.MaxApple!=Global.reqApple)) {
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
							vectorArrows.get(i).endPointY, (int) (getContentSize().getWidth() - size.width / 5.0f),
							(int) (blackBox.blackBoxSprite.getPosition().y + Global.blackBoxHeight / 2), false, i);
				}

				// The bonus is tested only while its change state is neither 1 nor 2; reset sets
				// it back to 0.
				if (bonusscore.change != 1 && bonusscore.change != 2) {
					if (sp != null) {
						bonusscore.bonusCollision(sp.getPosition().x, sp.getPosition().y);
					}
				}

			}
		}
		player.update();
		enemy.update((int) (getContentSize().getWidth() - size.width / 5.0f),
				(int) (blackBox.blackBoxSprite.getPosition().y + Global.blackBoxHeight / 2), false);
	}

	@Override
	public void reset() {
		super.reset();
		Main.frameValue = 0;
		Global.targetArrows = 6;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.removeIndex = 0;
		Global.score = 0;
		bonusscore.change = 0;
		bonusscore.bonusCollision = false;
		player.reset();
		enemy.reset();
		bonusscore.reset();
		// An existing pendulum is reset in place; one whose image is null is built again at the
		// top centre and added.
		if (pendulum.pendulumImg != null) {
			pendulum.reset();
		}
		if (pendulum.pendulumImg == null) {
			pendulum = new Pendulum((int) (size.width / 2.0f), (int) (size.height - Global.blackBoxHeight),
					Global.blackBoxWidth / 2, -Global.blackBoxHeight / 2 - 3);
			addChild(pendulum, 3);
		}
	}

	@Override
	public void nullObjects() {
		player = null;
		enemy = null;
		bonusscore = null;
		pendulum = null;
		blackBox = null;
	}

}
