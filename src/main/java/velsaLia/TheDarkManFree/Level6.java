/*
 * One level of the arrow game: onEnter sets the shared Global counters for this level and lays out
 * the player, two enemies, rows of boxes and three arrow triggers, and tick runs once per frame to
 * test every live arrow against the enemies and the triggers. An arrow touching trigger 1 or 2
 * replaces that static arrow with a moving NormalArrow at the same spot. An arrow touching the
 * double arrow hides it and spawns two moving arrows. reset puts the counters and scene back to
 * their onEnter state, and onExit stores the score only when Global.reqApple has reached
 * Global.MaxApple.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level6 extends Game {
	Player player;
	Enemy enemy, enemy1;
	/**
	 * Trigger sprite in the middle above the enemies; once hit, it is hidden and its two halves
	 * become normalArrow3 and normalArrow4.
	 */
	CCSprite doubleArrow;
	CGPoint position;
	CGSize size;

	/**
	 * Holds only the last box built in onEnter; the line boxes take their height from it.
	 */
	BlackBox blackBox;
	/**
	 * Each arrow's control field is set to 1 once it has been swapped for its moving form, so tick
	 * tests each trigger only until it fires.
	 */
	NormalArrow normalArrow1, normalArrow2, normalArrow3, normalArrow4;
	LineBox lineBox;

	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		size = CCDirector.sharedDirector().winSize();
		// These values must match the ones in reset, or a restarted level would play with other
		// limits than a fresh one.
		Global.targetArrows = 1;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.score = 0;
		player = new Player((int) (size.width / 2.0f - Global.directionImgHeight),
				(int) (size.height / 2.0f + Global.blackBoxHeight / 2));
		enemy = new Enemy((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2),
				(int) (Global.groundBodyHeight), false);
		enemy1 = new Enemy((Global.enemyWidth + 14), (int) (Global.groundBodyHeight), true);
		doubleArrow = CCSprite.sprite("" + Global.portNumber + "/DoubleArrow.png");
		doubleArrow.setPosition(size.width / 2.0f, Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight / 2);
		addChild(player, 1);
		addChild(enemy, 2);
		addChild(enemy1, 2);
		addChild(doubleArrow, 3);

		// Three boxes side by side, centred under the player: with width 800 and blackBoxWidth 40,
		// the x values are 340, 380 and 420, and y sits one box height below the foot of
		// player.darkman.
		for (int i = 1; i < 4; i++) {
			blackBox = new BlackBox(size.width / 2.0f - Global.blackBoxWidth * 3 / 2 + (i - 1) * Global.blackBoxWidth,
					player.darkman.getPosition().y - player.darkman.getContentSize().height / 2.0f
							- Global.blackBoxHeight);
			addChild(blackBox.blackBoxSprite);
		}

		// Left pair steps leftward from a quarter of the screen width, i = 1 and 2 giving w/4 -
		// lbw and w/4 - 2·lbw.
		for (int i = 1; i < 3; i++) {
			lineBox = new LineBox(size.width / 4.0f - Global.lineBoxWidth * i, blackBox.blackBoxSprite.getPosition().y
					- Global.lineBoxHeight * 3 / 2 + 5);
			addChild(lineBox.lineBoxSprite);
		}

		// Right pair steps rightward from three quarters of the width, starting exactly at 3w/4.
		for (int i = 1; i < 3; i++) {
			lineBox = new LineBox(3.0f * size.width / 4.0f + (i - 1) * Global.lineBoxWidth,
					blackBox.blackBoxSprite.getPosition().y - Global.lineBoxHeight * 3 / 2 + 5);
			addChild(lineBox.lineBoxSprite);
		}

		// lineBox now holds the last right-hand line box, but all four share one y, so both arrows
		// sit just above either row.
		normalArrow1 = new NormalArrow((int) (size.width / 4.0f), (int) (lineBox.lineBoxSprite.getPosition().y
				+ Global.lineBoxHeight / 2 + Global.circleArrowWidth), 35, true, true,
				0);
		// Tag 0 is what removeChildByTag(0, false) in tick looks for when this arrow is replaced;
		// arrow 2 uses tag 1 the same way.
		addChild(normalArrow1.createArrow, 0, 0);
		normalArrow2 = new NormalArrow((int) (3.0f * size.width / 4), (int) (lineBox.lineBoxSprite.getPosition().y
				+ Global.lineBoxHeight / 2 + Global.circleArrowWidth), 145, true, true,
				0);
		addChild(normalArrow2.createArrow, 1, 1);

		// Arrows 3 and 4 are built at the two ends of the double arrow but not added as children;
		// tick adds their moving forms when the double arrow is hit.
		normalArrow3 = new NormalArrow((int) (size.width / 2.0f - doubleArrow.getContentSize().width / 2
				+ Global.circleArrowWidth / 2), (int) (doubleArrow.getPosition().y), 182, true, true,
				0);

		normalArrow4 = new NormalArrow((int) (size.width / 2.0f + doubleArrow.getContentSize().width / 2
				- Global.circleArrowWidth / 2), (int) (doubleArrow.getPosition().y), -2, true, true,
				0);
	}

	@Override
	public void onExit() {
		super.onExit();
		// The score is added to the total and written under index 5 only for a finished level.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal = Global.scoreTotal + Global.score;
			Global.database.writeData(Global.score, 5);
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
        // The play button restarts the level only while neither Global.checkBounds nor
        // Global.PauseGame is set.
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
		// When the retry object reports true it is dropped before reset, so the reset runs once
		// per retry.
		if (reTry != null) {
			if (reTry.retry()) {
				reTry = null;
				reset();
			}
		}
		levelChange.completed();
		// Arrow collisions are tested only while Global.removeIndex is 0.
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				CCSprite sp = vectorArrows.get(i).boxArrow;
				if (sp != null) {
					// The x, y and side flag passed here repeat the ones used to build each enemy
					// and must change together with them.
					enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY, vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY, (int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2), (int) Global.groundBodyHeight,
							false, i);

					enemy1.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y,
							vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY, (Global.enemyWidth + 14), (int) Global.groundBodyHeight,
							true, i);

				}
				if (normalArrow1.control != 1) {
					if (sp != null) {
						// A hit counts if the arrow sprite, its start point or its end point lies
						// inside the trigger's bounding box.
						if (normalArrow1.createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
								|| normalArrow1.createArrow.getBoundingBox().contains(
										vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)
								|| normalArrow1.createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,
										vectorArrows.get(i).endPointY)) {

							// Replace the static arrow (tag 0) with a moving one at the same place
							normalArrow1 = new NormalArrow((int) normalArrow1.createArrow.getPosition().x,
									(int) normalArrow1.createArrow.getPosition().y,
									(float) (normalArrow1.createArrow.getRotation() * Math.PI / 180), false, false,
									10);
							addChild(normalArrow1);
							// Removes the static sprite by its tag; the replacement was already
							// added, so the arrow never leaves the scene.
							removeChildByTag(0, false);
							normalArrow1.control = 1;
						}
					}
				}

				if (normalArrow2.control != 1) {
					if (sp != null) {
						if (normalArrow2.createArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
								|| normalArrow2.createArrow.getBoundingBox().contains(
										vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY)
								|| normalArrow2.createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,
										vectorArrows.get(i).endPointY)) {

							normalArrow2 = new NormalArrow((int) normalArrow2.createArrow.getPosition().x,
									(int) normalArrow2.createArrow.getPosition().y,
									(float) (normalArrow2.createArrow.getRotation() * Math.PI / 180), false, false,
									10);
							addChild(normalArrow2);
							removeChildByTag(1, false);
							normalArrow2.control = 1;
						}
					}
				}
				if (!(normalArrow4.control == 1 && normalArrow3.control == 1)) {
					if (sp != null) {
						if (doubleArrow.getBoundingBox().contains(sp.getPosition().x, sp.getPosition().y)
								|| doubleArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX,
										vectorArrows.get(i).startPointY)
								|| doubleArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX,
										vectorArrows.get(i).endPointY)) {

							// 3.1764991 is 182 × π / 180 and -0.034906585 is -2 × π / 180, the
							// angles the static arrows 3 and 4 were built with, expressed in
							// radians.
							normalArrow3 = new NormalArrow((int) (size.width / 2.0f - doubleArrow.getContentSize()
									.width / 2 + Global.circleArrowWidth / 2), (int) (doubleArrow.getPosition().y),
									3.1764991f, false, false, 10);
							addChild(normalArrow3);
							normalArrow3.control = 1;

							normalArrow4 = new NormalArrow((int) (size.width / 2.0f + doubleArrow.getContentSize()
									.width / 2 - Global.circleArrowWidth / 2), (int) (doubleArrow.getPosition().y),
									-0.034906585f, false, false, 10);
							addChild(normalArrow4);
							normalArrow4.control = 1;
							// Hiding the trigger keeps it drawn out while both control flags stay
							// 1 and stop any further test.
							doubleArrow.setVisible(false);
						}
					}
				}
			}
		}
		// Enemies receive their spawn position and side each frame, the same values as their
		// constructors.
		player.update();

		enemy.update((int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2), (int) (Global.groundBodyHeight), false);
		
		enemy1.update((Global.enemyWidth + 14), (int) (Global.groundBodyHeight), true);
		

	}

	@Override
	public void reset() {
		super.reset();
		Main.frameValue = 0;
		Global.targetArrows = 1;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.removeIndex = 0;
		Global.score = 0;
		player.reset();
		enemy.reset();
		enemy1.reset();
		
		// A trigger arrow is rebuilt in its static form, under its old tag, only when its
		// createArrow is null.
		if (normalArrow1.createArrow == null) {
			normalArrow1 = new NormalArrow((int) (size.width / 4.0f), (int) (lineBox.lineBoxSprite.getPosition().y
					+ Global.lineBoxHeight / 2 + Global.circleArrowWidth), 35, true, true,
					0);
			addChild(normalArrow1.createArrow, 0, 0);
		}
		if (normalArrow2.createArrow == null) {
			normalArrow2 = new NormalArrow((int) (3.0f * size.width / 4), (int) (lineBox.lineBoxSprite.getPosition().y
					+ Global.lineBoxHeight / 2 + Global.circleArrowWidth), 145, true, true,
					0);
			addChild(normalArrow2.createArrow, 1, 1);
		}
		// The double arrow is shown again and arrows 3 and 4 rebuilt unattached, matching the
		// state onEnter leaves.
		doubleArrow.setVisible(true);
		normalArrow3 = new NormalArrow((int) (size.width / 2.0f - doubleArrow.getContentSize().width / 2
				+ Global.circleArrowWidth / 2), (int) (doubleArrow.getPosition().y), 182, true, true,
				0);
		normalArrow4 = new NormalArrow((int) (size.width / 2.0f + doubleArrow.getContentSize().width / 2
				- Global.circleArrowWidth / 2), (int) (doubleArrow.getPosition().y), -2, true, true,
				0);
	}

	@Override
	public void nullObjects() {
		player = null;
		enemy = null;
		enemy1 = null;
		doubleArrow = null;
		normalArrow3 = null;
		normalArrow4 = null;
		normalArrow1 = null;
		normalArrow2 = null;
		blackBox = null;
	}

}
