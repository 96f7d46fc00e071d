/*
 * Runs one level scene with a player, two enemies, two arrow pads, a stack of three boxes and an
 * explosive. onEnter fills the shared Global counters and places every piece. Each tick handles
 * the explosive, a pending retry and, while Global.removeIndex is 0, tests every flying arrow
 * against both enemies and both pads. reset puts the counters back and rebuilds the pieces. onExit
 * saves the score and then drops the references, so no tick or reset may run after it.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level19 extends Game {
	Enemy enemy, enemy1;
	Player player;
	/**
	 * Kept as an array so reset can destroy each box's physics body and rebuild the stack.
	 */
	LevelBox[] levelBox = new LevelBox[3];
	/**
	 * Entry 0 is aimed at the left enemy's apple and entry 1 at the explosive. Each starts as a
	 * pad sprite added with tag 1 or 2, and tick swaps it for a new arrow once it is hit.
	 */
	NormalArrow[] normalArrow = new NormalArrow[2];
	Explosive explosive;
	BlackBox blackBox;
	/**
	 * Reused on every pass of the tick loop as the current arrow's sprite.
	 */
	CCSprite sp;
	CGPoint Point;
	/**
	 * Cached in onEnter; tick and reset read it, so onEnter must run before them.
	 */
	CGSize size;

	public void onEnter() {
		super.onEnter();
		this.setIsTouchEnabled(true);
		size = CCDirector.sharedDirector().winSize();

		// Shared counters for this level: targetArrows 2 and MaxApple 2, with the released and
		// collected counts zeroed. reset writes the same values.
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.score = 0;
		player = new Player(20, 0);
		// The x is enemyWidth * 1.5 + 14, and the y is one box height above the box rows. tick
		// repeats these exact expressions for collision and update, so change all of them
		// together.
		enemy = new Enemy((Global.enemyWidth + Global.enemyWidth / 2 + 14), (int) ((size.height / 2) + Global.blackBoxHeight), true);
		enemy1 = new Enemy(
				(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) ((size.height / 2) + Global.blackBoxHeight), false);
		addChild(player, 1);
		addChild(enemy, 2);
		addChild(enemy1, 2);
		// Four boxes from x = 0 step right by blackBoxWidth at half height. The next loop mirrors
		// them at the right edge; with width 800 and box width 40 it gives 640, 680, 720 and 760.
		for (int i = 0; i < 4; i++) {
			blackBox = new BlackBox(Global.blackBoxWidth * i, (size.height / 2));
			addChild(blackBox.blackBoxSprite);
		}
		for (int i = 0; i < 4; i++) {
			blackBox = new BlackBox(size.getWidth() - Global.blackBoxWidth * 4 + Global.blackBoxWidth * i, (size.height / 2));
			addChild(blackBox.blackBoxSprite);
		}
		normalArrow[0] = new NormalArrow(
				(int) (size.width / 2) - Global.circleArrowWidth * 2 / 3 + 5,
				(int) (size.height / 2) + Global.blackBoxHeight / 2 - 5,
				(214), true, true, 0);
		// Tag 1 must stay unique, because tick removes this sprite with removeChildByTag(1) when
		// the pad is triggered. Pad 1 below uses tag 2 the same way.
		addChild(normalArrow[0].createArrow, 1, 1);
		normalArrow[1] = new NormalArrow(
				(int) (size.width / 2) + Global.circleArrowWidth * 2 / 3 - 5,
				(int) (size.height / 2) + Global.blackBoxHeight / 2 + 5,
				(68), true, true, 0);
		addChild(normalArrow[1].createArrow, 2, 2);
		blackBox = new BlackBox((int) size.width / 2,
				(int) Global.groundBodyHeight);
		addChild(blackBox.blackBoxSprite);
		blackBox = new BlackBox((int) size.width / 2 + Global.blackBoxWidth *2 +
				Global.appleWidth, (int) Global.groundBodyHeight);
		addChild(blackBox.blackBoxSprite);
		// The boxes sit at groundBodyHeight plus 1, 2 and 3 times levelBoxWH, above the second
		// ground box and at the same x.
		for (int i = 0; i < 3; i++) {
			levelBox[i] = new LevelBox(
					(int) size.width / 2 + Global.blackBoxWidth *2 + Global.appleWidth,
					(int) (Global.groundBodyHeight + (i + 1) * Global.levelBoxWH));
			addChild(levelBox[i].levelBoxSprite);
		}
		explosive = new Explosive(
				(int) size.width / 2 + Global.blackBoxWidth + Global.appleWidth / 2,
				(int) Global.groundBodyHeight, 4, 90);
		addChild(explosive);
		// Each pad is paired with its target sprite. reset repeats both calls after rebuilding.
		findAngle(normalArrow[0].createArrow, enemy.appleSprite);
		findAngle(normalArrow[1].createArrow, explosive.explosiveSprite);
	}

	public void onExit() {
		super.onExit();
		// The score is added to the total and written under index 18 only when the collected count
		// equals MaxApple at exit.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 18);
		}
		nullObjects();
	}

	public void draw(GL10 gl) {
		super.draw(gl);

	}

	public String title() {

		return super.title();
	}

	/**
	 * A touch on playImg restarts the level unless checkBounds or PauseGame is set. The event
	 * always goes on to the base handler.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {

		CGPoint Point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		if (playImg.getBoundingBox().contains(Point.x, Point.y)) {
			if (!Global.checkBounds && !Global.PauseGame)
				reset();
		}

		return super.ccTouchesBegan(event);

	}

	public boolean ccTouchesMoved(MotionEvent event) {
		// The converted point is thrown away; only the base handler has any effect.
		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded(MotionEvent event) {

		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesEnded(event);
	}

	protected void tick(float dt) {
		super.tick(dt);
		// The flag is cleared after destroy and update, so the explosion is handled once and not
		// again on the next tick.
		if (explosive.explosiveCollision) {
			explosive.destroy();
			explosive.update();
			explosive.explosiveCollision = false;
		}
		// reTry is nulled before reset, so it is not polled again.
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
				sp = vectorArrows.get(i).boxArrow;
				// Enemies are tested only for arrows whose rest is 0. Each test gets the same
				// spawn position that the constructor used.
				if (sp != null && val == 0) {
					enemy.enemiesCollisionFinal(sp.getPosition().x,
							sp.getPosition().y, vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY,
							(Global.enemyWidth + Global.enemyWidth / 2 + 14),
							(int) ((size.height / 2) + Global.blackBoxHeight), 
							true, i);
					enemy1.enemiesCollisionFinal(sp.getPosition().x,
							sp.getPosition().y,
							vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY,
							(int) (getContentSize().getWidth()
									- Global.enemyHeight / 2 - Global.enemyWidth),
							(int) ((size.height / 2) + Global.blackBoxHeight),
							true, i);
				}
				// A control value of 1 marks a pad that has already fired, so it triggers once. It
				// fires when the arrow sprite, its start point or its end point lies inside the
				// pad's box. The new arrow keeps the pad's rotation in radians, so 90 degrees
				// becomes about 1.571. The new arrow is added and the old sprite is removed by
				// tag.
				if (!(normalArrow[0].control == 1)) {
					if (sp != null) {
						if ((normalArrow[0].createArrow.getBoundingBox()
								.contains(sp.getPosition().x,
										sp.getPosition().y))
								|| (normalArrow[0].createArrow
										.getBoundingBox().contains(
												vectorArrows.get(i).startPointX,
												vectorArrows.get(i).startPointY))
								|| (normalArrow[0].createArrow
										.getBoundingBox().contains(
												vectorArrows.get(i).endPointX,
												vectorArrows.get(i).endPointY))) {
							normalArrow[0] = new NormalArrow((int) (size.width / 2)
									- Global.circleArrowWidth * 2 / 3 + 5,
									(int) (size.height / 2)
											+ Global.blackBoxHeight / 2 - 5,
									(float) ((normalArrow[0].createArrow
											.getRotation() * Math.PI) / 180), false, false, 10);
							addChild(normalArrow[0]);
							removeChildByTag(1, false);
							normalArrow[0].control = 1;
						}// end if
					}// end if
				}
				// Same trigger for pad 1, with tag 2.
				if (!(normalArrow[1].control == 1)) {
					if (sp != null) {
						if ((normalArrow[1].createArrow.getBoundingBox()
								.contains(sp.getPosition().x,
										sp.getPosition().y))
								|| (normalArrow[1].createArrow
										.getBoundingBox().contains(
												vectorArrows.get(i).startPointX,
												vectorArrows.get(i).startPointY))
										|| (normalArrow[1].createArrow
												.getBoundingBox().contains(
														vectorArrows.get(i).endPointX,
														vectorArrows.get(i).endPointY))) {
								normalArrow[1] = new NormalArrow((int) (size.width / 2)
										+ Global.circleArrowWidth * 2 / 3 - 5,
										(int) (size.height / 2)
										+ Global.blackBoxHeight / 2 + 5,
										(float) ((normalArrow[1].createArrow
												.getRotation() * Math.PI) / 180), false, false, 10);
								addChild(normalArrow[1]);
								removeChildByTag(2, false);
								normalArrow[1].control = 1;
							}// end if
						}// end if
					}
			}
		}
		// The enemies are updated with the same spawn coordinates used in onEnter.
		player.update();
		enemy.update(
				(Global.enemyWidth + Global.enemyWidth / 2 + 14),
				(int) ((size.height / 2) + Global.blackBoxHeight),
				true);
		enemy1.update(
				(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) ((size.height / 2) + Global.blackBoxHeight),
				false);
	}

	public void reset() {
		super.reset();
		Main.frameValue = 0.0f;
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.removeIndex = 0;
		Global.score = 0;
		// The explosive is rebuilt only if reset leaves it without a physics body.
		explosive.reset();
		if (explosive.explosiveBoxBody == null) {
			explosive = new Explosive(
					(int) size.width / 2 + Global.blackBoxWidth +
					Global.appleWidth / 2,
					(int) Global.groundBodyHeight, 4, 90);
			addChild(explosive);
		}
		// The first test clears any existing box, destroying its body in world. So the second test
		// always passes, and all three boxes are recreated every reset.
		for (int i = 0; i < 3; i++) {
			if (levelBox[i].levelBoxSprite != null) {
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite = null;
			}
			if (levelBox[i].levelBoxSprite == null) {
				levelBox[i] = new LevelBox(
						(int) size.width / 2 + Global.blackBoxWidth *2 + Global.appleWidth,
						(int) (Global.groundBodyHeight + (i + 1) * Global.levelBoxWH));
				addChild(levelBox[i].levelBoxSprite);
			}
		}
		// A pad is rebuilt only when its current entry has no createArrow sprite.
		if(normalArrow[0].createArrow==null){
			normalArrow[0] = new NormalArrow(
					(int) (size.width / 2) - Global.circleArrowWidth * 2 / 3 + 5,
					(int) (size.height / 2) + Global.blackBoxHeight / 2 - 5,
					(214), true, true, 0);
			addChild(normalArrow[0].createArrow, 1, 1);
		}
	
	if(normalArrow[1].createArrow==null){
			normalArrow[1] = new NormalArrow(
					(int) (size.width / 2) + Global.circleArrowWidth * 2 / 3 - 5,
					(int) (size.height / 2) + Global.blackBoxHeight / 2 + 5,
					(68), true, true, 0);
			addChild(normalArrow[1].createArrow, 2, 2);
	}
		findAngle(normalArrow[0].createArrow, enemy.appleSprite);
		findAngle(normalArrow[1].createArrow, explosive.explosiveSprite);
		player.reset();
		enemy.reset();
		enemy1.reset();
	}

	/**
	 * After this call, tick or reset would dereference nulls.
	 */
	public void nullObjects() {
		player = null;
		enemy = null;
		enemy1 = null;
		normalArrow[1] =null;
		normalArrow[0] =null;
	}

}
