/*
 * Sets up and runs one level scene on top of Game. onEnter resets the shared Global counters and
 * places the pieces: two arrows, fixed boxes, two stacks of level boxes, an explosive, a pendulum,
 * a circle, the player and the enemy. It then aims each arrow with findAngle. Each tick handles
 * explosive collisions, retries and level completion, and checks flying arrows against the enemy
 * and against the two placed arrows. reset restores the counters, rebuilds the movable pieces and
 * re-aims the arrows; onExit records the score and clears references.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level20 extends Game {

	/**
	 * Index 0 is added with tag 1 and index 1 with tag 2; tick removes the old sprites by these
	 * tags, so the tags must stay matched to the indices.
	 */
	NormalArrow[] normalArrow = new NormalArrow[2];
	BlackBox[] blackBox = new BlackBox[5];
	LevelBox[] levelBox = new LevelBox[7];
	Explosive explosive;
	Pendulum pendulum;
	Circle circle;
	Player player;
	Enemy enemy;
	CGPoint Point;
	CCSprite sp;
	CGSize size;

	@Override
	public void onEnter() {
		super.onEnter();
		this.setIsTouchEnabled(true);

		size = CCDirector.sharedDirector().winSize();

		// reset writes these same five values, so any change here must be repeated there.
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.score = 0;

		normalArrow[0] = new NormalArrow((int) size.width / 2 + Global.blackBoxWidth / 2,
				(int) (size.height / 4), 135, true, true, 0);
		this.addChild(normalArrow[0].createArrow, 1, 1);

		normalArrow[1] = new NormalArrow((int) size.width / 2
				+ Global.blackBoxWidth / 2 + Global.blackBoxWidth,
				(int) (size.height / 4) + 10, -15, true, true, 0);
		this.addChild(normalArrow[1].createArrow, 1, 2);

		// Three boxes in a row at mid height, at x = w, 2w and 3w for box width w.
		for (int i = 0; i < 3; i++) {
			blackBox[i] = new BlackBox(Global.blackBoxWidth + Global.blackBoxWidth * i, (int) size.height / 2
					- Global.blackBoxHeight / 2);
			this.addChild(blackBox[i]);
		}

		blackBox[3] = new BlackBox((int) size.width / 2 + Global.blackBoxWidth, (int) size.height
				- Global.blackBoxHeight * 2 - Global.pendulumHeight
				+ 10);
		this.addChild(blackBox[3]);

		blackBox[4]=new BlackBox((int)(size.width - Global.blackBoxWidth - Global.blackBoxWidth), (int) size.height / 2);
		this.addChild(blackBox[4]);

		// Each box is raised by levelBoxWH over the one below, so the stack starts at ground
		// height.
		for (int i = 0; i < 3; i++) {
			levelBox[i] = new LevelBox((int) (size.width / 4
					+ Global.blackBoxWidth), (int) Global.groundBodyHeight
					+ Global.levelBoxWH * i);
			this.addChild(levelBox[i]);
		}

		for (int i = 3; i < 7; i++) {
			// Offset 11 is used when portNumber is 800 and offset 7 otherwise; reset repeats this
			// branch for the rebuilt boxes.
			if(Global.portNumber == 800)
				levelBox[i] = new LevelBox(size.width / 2 + Global.blackBoxWidth + Global.blackBoxWidth + Global.circleArrowWidth + 11,
						(int) Global.groundBodyHeight + (i - 3) * Global.levelBoxWH);
			else
				levelBox[i] = new LevelBox(size.width / 2 + Global.blackBoxWidth + Global.blackBoxWidth + Global.circleArrowWidth + 7,
						(int) Global.groundBodyHeight + (i - 3) * Global.levelBoxWH);
			this.addChild(levelBox[i]);
		}

		explosive = new Explosive(
				(int) (size.width / 4 + Global.blackBoxWidth + 10 + Global.levelBoxWH),
				(int) Global.groundBodyHeight, 3, 90);
		this.addChild(explosive);
		

		pendulum = new Pendulum((int) (size.width / 2 - Global.blackBoxWidth / 2), (int) (size.height - Global.blackBoxHeight / 2), Global.blackBoxWidth / 2,0);
		this.addChild(pendulum);

		circle = new Circle((int) size.width / 2 + Global.blackBoxWidth, (int) size.height - Global.blackBoxHeight - Global.pendulumHeight - Global.blackBoxHeight / 3 + 10);
		this.addChild(circle);

		// The player's y sits 10 below mid height when portNumber is 800, or 5 below otherwise.
		if(Global.portNumber == 800)
			player = new Player(20, (int) (size.height / 2) - 10);
		else
			player = new Player(20, (int) (size.height / 2) - 5);

		enemy = new Enemy((int) (getContentSize().getWidth() - Global.enemyHeight),
				(int) Global.groundBodyHeight, false);

		addChild(player, 1);
		addChild(enemy, 2);

		// This runs after every sprite is placed, so the angles use final positions: arrow 1 aims
		// at the enemy's apple sprite and arrow 0 at the explosive.
		findAngle(enemy.appleSprite.getPosition().x,
				enemy.appleSprite.getPosition().y,
				normalArrow[1].createArrow.getPosition().x,
				normalArrow[1].createArrow.getPosition().y,
				normalArrow[1].createArrow);
		
		findAngle(explosive.explosiveSprite.getPosition().x,
				explosive.explosiveSprite.getPosition().y,
				normalArrow[0].createArrow.getPosition().x,
				normalArrow[0].createArrow.getPosition().y,
				normalArrow[0].createArrow);

	}

	/**
	 * dy holds the x difference and dx the y difference, so atan2 measures from the vertical axis.
	 * For a target 10 right of the arrow, atan2(10,0) gives 90 and the rotation is 90-92 = -2. For
	 * a target 10 below, atan2(0,-10) gives 180, so the rotation is 88. For a target 10 left, -90
	 * becomes 270 and the rotation is 178.
	 */
	private void findAngle(float x1, float y1, float x2, float y2,
			CCSprite sprite) {

		float dy = x1 - x2;
		float dx = y1 - y2;

		float radian1 = (float) Math.atan2(dy, dx);
		radian1 = (float) (180 * radian1 / Math.PI);
		if (radian1 < 0)
			radian1 += 360;

		sprite.setRotation(radian1 - 90 - 2);
	}

	public void onExit() {
		super.onExit();

		// The score is added and written, with the fixed argument 19, only when reqApple has
		// reached MaxApple. This happens before nullObjects clears the references.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 19);
		}

		nullObjects();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint Point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		// A tap on the play image resets the level only while checkBounds and PauseGame are both
		// false.
		if (playImg.getBoundingBox().contains(Point.x, Point.y)) {
			if (Global.checkBounds == false && Global.PauseGame == false) {
				reset();
			}
		}

		return super.ccTouchesBegan(event);
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		return super.ccTouchesEnded(event);
	}

	@Override
	protected void tick(float dt) {
		super.tick(dt);

		// The flag is cleared after destroy and update, so one collision is handled only once.
		if (explosive.explosiveCollision == true) {
			explosive.destroy();
			explosive.update();
			explosive.explosiveCollision = false;
		}

		if(reTry!=null)
		{
			// reTry is set to null before reset, so a single retry signal causes one reset.
			if(reTry.retry())
			{
				reTry=null;
				reset();
			}
		}

		levelChange.completed();

		// Arrow checks run only while removeIndex is 0; reset puts it back to 0.
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				Integer val = vectorArrows.get(i).rest;
				sp = vectorArrows.get(i).boxArrow;

				if (sp != null) {
					// An arrow with rest equal to 0 is passed to the enemy with its index i and
					// start and end points, for a hit test.
					if (val == 0) {
						enemy.enemiesCollisionFinal(sp.getPosition().x, sp.getPosition().y, 
								vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY, 
								vectorArrows.get(i).endPointX, vectorArrows.get(i).endPointY,
								(int) (getContentSize().getWidth() - Global.enemyHeight - 20),
								(int) Global.groundBodyHeight, false, i);
					}
				}

				// control equal to 1 marks an arrow as already replaced, so each placed arrow is
				// swapped at most once. The new arrow takes the old sprite's rotation in radians,
				// is added, and the old sprite is removed by tag 1. Its x is width/2+30.
				if (normalArrow[0].control != 1 && sp != null) {
					if (normalArrow[0].createArrow.getBoundingBox().contains(
							sp.getPosition().x, sp.getPosition().y)) {
						normalArrow[0] = new NormalArrow((int) size.width / 2 + 30,
								(int) (size.height / 4),
								(float) (normalArrow[0].createArrow.getRotation()
										* Math.PI / 180), false, false, 10);
						this.addChild(normalArrow[0]);

						removeChildByTag(1, false);

						normalArrow[0].control = 1;
					}
				}

				// Same swap for the second arrow, at its original position, removing the sprite
				// with tag 2.
				if (normalArrow[1].control != 1 && sp != null) {
					if (normalArrow[1].createArrow.getBoundingBox().contains(
							sp.getPosition().x, sp.getPosition().y)) {
						normalArrow[1] = new NormalArrow((int) size.width / 2 + Global.blackBoxWidth
								/ 2 + Global.blackBoxWidth,
								(int) (size.height / 4) + 10,
								(float) (normalArrow[1].createArrow.getRotation()
										* Math.PI / 180), false, false, 10);
						this.addChild(normalArrow[1]);

						removeChildByTag(2, false);
						normalArrow[1].control = 1;
					}
				}
			}
		}

		// Player and enemy are updated on every tick, after the arrow checks.
		player.update();
		enemy.update((int) (getContentSize().getWidth() - Global.enemyHeight),
				(int) Global.groundBodyHeight, false);
	}

	/**
	 * Rebuilds the level in place so that a restart does not need a new scene.
	 */
	public void reset() {
		super.reset();
		
		Main.frameValue = 0;

		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.removeIndex = 0;
		Global.score = 0;

		explosive.reset();
		
		// A new explosive is made only if its body is null after explosive.reset.
		if (explosive.explosiveBoxBody == null) {
			explosive = new Explosive(
					(int) (size.width / 4 + Global.blackBoxWidth + 10 + Global.levelBoxWH),
					(int) Global.groundBodyHeight, 3, 90);
			this.addChild(explosive);
		}

		// Arrows are recreated only when their sprite is null; otherwise the existing ones stay.
		if (normalArrow[0].createArrow == null) {
			normalArrow[0] = new NormalArrow((int) size.width / 2 + Global.blackBoxWidth / 2,
					(int) (size.height / 4), 135, true, true, 0);
			this.addChild(normalArrow[0].createArrow, 1, 1);
		}

		if (normalArrow[1].createArrow == null) {
			normalArrow[1] = new NormalArrow((int) size.width / 2
					+ Global.blackBoxWidth / 2 + Global.blackBoxWidth,
					(int) (size.height / 4) + 10, -15, true, true, 0);
			this.addChild(normalArrow[1].createArrow, 1, 2);
		}

		// A box with a sprite has its body destroyed and its sprite hidden and nulled, so the next
		// check is true. As a result, every box is rebuilt at its starting place.
		for (int i = 0; i < 3; i++) {
			if (levelBox[i].levelBoxSprite != null) {
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite = null;
			}

			if (levelBox[i].levelBoxSprite == null) {
				levelBox[i] = new LevelBox((int) (size.width / 4
						+ Global.blackBoxWidth),
						(int) Global.groundBodyHeight + Global.levelBoxWH * i);
				this.addChild(levelBox[i]);
			}
		}

		for (int i = 3; i < 7; i++) {
			if (levelBox[i].levelBoxSprite != null) {
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite = null;
			}

			if (levelBox[i].levelBoxSprite == null) {
				if(Global.portNumber == 800)
					levelBox[i] = new LevelBox(size.width / 2 + Global.blackBoxWidth + Global.blackBoxWidth + Global.circleArrowWidth + 11,
							(int) Global.groundBodyHeight + (i - 3) * Global.levelBoxWH);
				else
					levelBox[i] = new LevelBox(size.width / 2 + Global.blackBoxWidth + Global.blackBoxWidth + Global.circleArrowWidth + 7,
							(int) Global.groundBodyHeight + (i - 3) * Global.levelBoxWH);
				this.addChild(levelBox[i]);
			}
		}

		// circleDestroy is expected to null circleSprite so that the next check rebuilds the
		// circle.
		if (circle.circleSprite != null) {
			circle.circleDestroy();
		}

		if (circle.circleSprite == null) {
			circle = new Circle((int) size.width / 2
					+ Global.blackBoxWidth, (int) size.height
					- Global.blackBoxHeight - Global.pendulumHeight - Global.blackBoxHeight / 3 + 10);
			this.addChild(circle);
		}

		// Both the pendulum's box body and its pendulum body are destroyed and their sprites
		// hidden before a new pendulum replaces them.
		if (pendulum.blackBox.blackBoxSprite != null
				|| pendulum.pendulumImg != null) {
			world.destroyBody(pendulum.blackBox.blackBoxBody);
			world.destroyBody(pendulum.pendBody);
			pendulum.blackBox.blackBoxSprite.setVisible(false);
			pendulum.pendulumImg.setVisible(false);
			pendulum.blackBox.blackBoxSprite = null;
			pendulum.pendulumImg = null;
		}

		if (pendulum.pendulumImg == null) {
			pendulum = new Pendulum((int) (size.width / 2 - Global.blackBoxWidth / 2), (int) (size.height - Global.blackBoxHeight / 2), Global.blackBoxWidth / 2,0);
			this.addChild(pendulum);
		}

		// The arrows may be new objects, so they are aimed again after the rebuild.
		findAngle(enemy.appleSprite.getPosition().x,
				enemy.appleSprite.getPosition().y,
				normalArrow[1].createArrow.getPosition().x,
				normalArrow[1].createArrow.getPosition().y,
				normalArrow[1].createArrow);

		findAngle(explosive.explosiveSprite.getPosition().x,
				explosive.explosiveSprite.getPosition().y,
				normalArrow[0].createArrow.getPosition().x,
				normalArrow[0].createArrow.getPosition().y,
				normalArrow[0].createArrow);
		
		player.reset();
		enemy.reset();
	}

	/**
	 * Clears the player, pendulum, circle and array references after the scene exits.
	 */
	public void nullObjects() {
		player = null;
		pendulum = null;
		circle = null;
		for (int i = 0; i < 2; i++)
			normalArrow[i] = null;

		for (int i = 0; i < 5; i++)
			blackBox[i] = null;

		for (int i = 0; i < 7; i++)
			levelBox[i] = null;
	}

}
