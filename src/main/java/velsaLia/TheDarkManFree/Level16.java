/*
 * Builds and runs one puzzle level on top of Game. onEnter places a player, one enemy, a circle,
 * two explosives, black-box platforms, a stack of level boxes and a rotatable arrow target, and
 * seeds the static Global counters. tick runs after Game's own step and handles explosive hits,
 * retries, completion checks and arrow-versus-enemy collisions, and it swaps out the arrow target
 * once a shot touches it. reset restores the counters and rebuilds the movable pieces in place.
 * onExit banks the score only when reqApple has reached MaxApple, then drops references through
 * nullObjects.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level16 extends Game {

	Player player;
	Enemy enemy;
	/**
	 * Only slot 0 is used. It holds the arrow target, whose sprite is added under tag 1 so tick
	 * can later remove it by that tag.
	 */
	NormalArrow normalArrow[] = new NormalArrow[4];
	BlackBox blackBox;
	/**
	 * Slots 0 to 4 form the stack that rises from the ground. Slot 5 sits one black-box height
	 * above the row at three quarters of the screen height.
	 */
	LevelBox levelBox[] = new LevelBox[6];
	Circle circle;
	/**
	 * Each explosive is checked independently in every tick for its explosiveCollision flag.
	 */
	Explosive explosive[] = new Explosive[2];
	CCSprite sp;
	CGPoint Point;
	CGSize size;

	public Level16() {
	}

	// Builds the level when the scene is entered.
	@Override
	public void onEnter() {
		super.onEnter();

		setIsTouchEnabled(true);
		size = CCDirector.sharedDirector().winSize();
		// Global is static state, so values left by an earlier level are overwritten here. reset
		// writes the same values again.
		Global.targetArrows = 5;			//set target number of arrows
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.score = 0;
		
		// The player's x is measured back from the right edge. For example, width 800, enemyHeight
		// 60, enemyWidth 30 and directionImgHeight 40 give 800 - 60 - 10 - 40 = 690.
		player = new Player((int) (getContentSize().getWidth()
				- Global.enemyHeight - Global.enemyWidth / 3 - Global.directionImgHeight),
				0);
		/*player and enemy set as set "portNumber" variable. Change level's
		configuration according to screen resolution.*/
		if (Global.portNumber == 800) {
			// On both branches the player is mirrored, and its direction image and bow sprite are
			// turned 180 degrees. Only the anchor points and bowAnchorPointX differ: 0.22 here
			// versus 0.1 on other screens.
			player.darkman.setFlipX(true);
			player.darkman.setAnchorPoint(0.80f, 0.5f);
			player.directionimg.setAnchorPoint(0f, 0.38f);
			player.bowAnchorPointX = 0.22f;
			Player.bowAnimation.animSprite.setAnchorPoint(player.bowAnchorPointX, 0.50f);
			player.directionimg.setRotation(180f);
			Player.bowAnimation.animSprite.setRotation(180f);
		} else {
			player.darkman.setFlipX(true);
			player.darkman.setAnchorPoint(0.7f, 0.5f);
			player.directionimg.setAnchorPoint(0f, 0.38f);
			player.bowAnchorPointX = 0.1f;

			Player.bowAnimation.animSprite.setAnchorPoint(player.bowAnchorPointX, 0.53f);
			player.directionimg.setRotation(180f);
			Player.bowAnimation.animSprite.setRotation(180f);
		}

		// With enemyHeight 60 and enemyWidth 30 the enemy stands at x 30 on the ground. Its
		// z-order of 2 draws it over the player at 1.
		enemy = new Enemy(Global.enemyHeight - Global.enemyWidth, (int) Global.groundBodyHeight, true);
		this.addChild(player, 1);
		this.addChild(enemy, 2);
		// The circle is placed two black-box heights plus 2 above the middle. For example, height
		// 480 and blackBoxHeight 20 give 240 + 20 + 20 + 2 = 282.
		circle = new Circle(size.width / 2 - Global.blackBoxWidth * 4, (int) (size.height / 2)
				+ Global.blackBoxHeight + Global.blackBoxHeight + 2);
		this.addChild(circle);

		// The positions are the same on both branches; only the last two constructor arguments
		// change with the screen size.
		if (Global.portNumber == 800) {
			explosive[0] = new Explosive((int) ((size.width / 2)
					- Global.blackBoxWidth * 5), (int) (size.height / 2)
					+ Global.blackBoxHeight + Global.blackBoxHeight, 3.0f, 20);
			this.addChild(explosive[0]);

			explosive[1] = new Explosive((int) (size.width / 2)
					+ Global.blackBoxWidth, (int) (size.height * 3 / 4)
					- Global.blackBoxHeight / 2 + Global.blackBoxHeight, 3.0f,
					89);
			this.addChild(explosive[1]);

		} else {
			explosive[0] = new Explosive((int) ((size.width / 2)
					- Global.blackBoxWidth * 5), (int) (size.height / 2)
					+ Global.blackBoxHeight + Global.blackBoxHeight, 2.0f, 50);
			this.addChild(explosive[0]);

			explosive[1] = new Explosive((int) (size.width / 2)
					+ Global.blackBoxWidth, (int) (size.height * 3 / 4)
					- Global.blackBoxHeight / 2 + Global.blackBoxHeight, 2.0f,
					174);
			this.addChild(explosive[1]);

		}
		

		// Three boxes sit side by side, starting six box widths left of center. With width 800 and
		// blackBoxWidth 30 their x values are 220, 250 and 280.
		for (int i = 0; i < 3; i++) {
			blackBox = new BlackBox((size.width / 2)
					- (Global.blackBoxWidth * 6) + (Global.blackBoxWidth * i),
					((size.height / 2) + Global.blackBoxHeight));
			this.addChild(blackBox.blackBoxSprite);
		}

		// Two boxes start two widths left of center and are lowered by half plus an eighth of a
		// box height below the middle. Height 480 and blackBoxHeight 16 give 240 - 8 - 2 = 230.
		for (int i = 0; i < 2; i++) {
			blackBox = new BlackBox((size.width / 2)
					- (Global.blackBoxWidth * 2)
					+ (Global.blackBoxWidth * i),
					(size.height / 2)
							- (Global.blackBoxHeight / 2)
							- (Global.blackBoxHeight / 8));
			this.addChild(blackBox.blackBoxSprite);
		}

		// Two boxes run rightward from the center at three quarters of the height, less half a box
		// height. levelBox[5] and explosive[1] are placed relative to this row.
		for (int i = 0; i < 2; i++) {
			blackBox = new BlackBox((size.width / 2)
					+ (Global.blackBoxWidth * i),
					(size.height * 3 / 4)
							- (Global.blackBoxHeight / 2));
			this.addChild(blackBox.blackBoxSprite);
		}

		// Each box sits one levelBoxWH higher than the last, plus 1. With groundBodyHeight 50 and
		// levelBoxWH 40, i = 2 gives 50 + 80 + 1 = 131. The 800 layout shifts the stack 10 left
		// instead of 5, and reset repeats this formula.
		for (int i = 0; i < 5; i++) {
			if (Global.portNumber == 800)
				levelBox[i] = new LevelBox((size.width / 2)
						- (Global.blackBoxWidth * 3)
						- (Global.levelBoxWH / 2) - 10, Global.groundBodyHeight
						+ ((Global.levelBoxWH * i) + 1));
			else
				levelBox[i] = new LevelBox((size.width / 2)
						- (Global.blackBoxWidth * 3)
						- (Global.levelBoxWH / 2) - 5, Global.groundBodyHeight
						+ ((Global.levelBoxWH * i) + 1));
			this.addChild(levelBox[i].levelBoxSprite);
		}
		levelBox[5] = new LevelBox((size.width / 2), (size.height * 3 / 4)
				- (Global.blackBoxHeight / 2) + Global.blackBoxHeight);
		this.addChild(levelBox[5].levelBoxSprite);

		// The target's sprite, not the NormalArrow node, is added under tag 1, which is the tag
		// tick passes to removeChildByTag.
		normalArrow[0] = new NormalArrow((int) ((size.width / 2)
				- (Global.blackBoxWidth * 4) + (Global.circleArrowWidth / 2)),
				(int) ((size.height * 3 / 4) - (Global.blackBoxHeight / 2)
						+ Global.blackBoxHeight + Global.circleArrowWidth),
				145, true, true, 0);
		this.addChild(normalArrow[0].createArrow, 1, 1);

	}

	// onExit() method calls when this screen closed
	@Override
	public void onExit() {
		super.onExit();

		// The score is added and written only when reqApple equals MaxApple (1 here); otherwise
		// nothing is saved. This level passes 15 to writeData, while Level17 passes 16.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal = Global.scoreTotal + Global.score;
			Global.database.writeData(Global.score, 15);
		}

		// Runs after the score write and clears the player, enemy, circle, arrow target and boxes
		// 0 to 4.
		this.nullObjects();
	}

	// Draws itself into the specified GLContext.
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}

	// Gets title of level
	@Override
	public String title() {
		return super.title();
	}

	// It is called when screen is touched. MotionEvent gives the position of
		// touched point.
		@Override
		public boolean ccTouchesBegan(MotionEvent event) {
			// Convert coordinate system
			CGPoint Point = CCDirector.sharedDirector().convertToGL(
					CGPoint.ccp(event.getX(), event.getY()));
			// convertToGL flips Android's top-left origin to OpenGL's bottom-left, so a touch at y
			// 100 on a 480-high screen becomes 380 before it is compared with playImg's box. A tap
			// restarts the level only when neither checkBounds nor PauseGame is set. The event
			// goes on to Game either way.
			if (playImg.getBoundingBox().contains(Point.x, Point.y))
				if (!Global.checkBounds && !Global.PauseGame)
					reset();
			return super.ccTouchesBegan(event);
		}

		// It is called when touched point is moved on the screen.
		@Override
		public boolean ccTouchesMoved(MotionEvent event) {
			// Convert coordinate system
			CCDirector.sharedDirector().convertToGL(
					CGPoint.ccp(event.getX(), event.getY()));
			return super.ccTouchesMoved(event);
		}

		// It is called when touched point is removed from the screen.
		@Override
		public boolean ccTouchesEnded(MotionEvent event) {
			// Convert coordinate system
			CCDirector.sharedDirector().convertToGL(
					CGPoint.ccp(event.getX(), event.getY()));
			return super.ccTouchesEnded(event);
		}
	
	// it is call for calculating physics elements position
	@Override
	protected void tick(float dt) {
		super.tick(dt);

		// A flagged explosive is destroyed and updated, then its flag is cleared, so each
		// collision is handled in one tick only.
		if (explosive[0].explosiveCollision) {
			explosive[0].destroy();
			explosive[0].update();
			explosive[0].explosiveCollision = false;
		}
		if (explosive[1].explosiveCollision) {
			explosive[1].destroy();
			explosive[1].update();
			explosive[1].explosiveCollision = false;
		}

		// reTry is nulled before reset so a retry that has already fired is not acted on again in
		// the next tick.
		if (reTry != null) {
			if(reTry.retry()){
				reTry=null;
				reset();
			}
		}
	
		levelChange.completed();
		
		// Arrow checks run only while Global.removeIndex is 0. Only arrows whose rest is 0 are
		// tested against the enemy. Each test passes the arrow's sprite position, its start and
		// end points, the same x, y and flag later given to enemy.update, and the arrow's index i.
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				
				Integer val = vectorArrows.get(i).rest;
				
				sp = vectorArrows.get(i).boxArrow;
				if (sp != null) {
					
					if (val == 0) {
						
						enemy
								.enemiesCollisionFinal(sp.getPosition().x, sp
										.getPosition().y,
										vectorArrows.get(i).startPointX,
										vectorArrows.get(i).startPointY,
										vectorArrows.get(i).endPointX,
										vectorArrows.get(i).endPointY,
										(Global.enemyWidth) + 14 + Global.enemyWidth / 2,
										(int) Global.groundBodyHeight, true, i);
					}
				}
				// While control is not 1, an arrow whose sprite position, start point or end point
				// lies inside the target replaces it with a new NormalArrow at the same spot. That
				// arrow's angle is the old sprite's rotation in radians, so 145 degrees gives
				// about 2.531. Removing tag 1 takes the old sprite off, and setting control to 1
				// stops the new object from swapping again.
				if (normalArrow[0].control != 1 && sp != null)
					if (normalArrow[0].createArrow.getBoundingBox().contains(
							sp.getPosition().x, sp.getPosition().y)
							|| normalArrow[0].createArrow.getBoundingBox()
									.contains(
											vectorArrows.get(i).startPointX,
											vectorArrows.get(i).startPointY)
							|| normalArrow[0].createArrow.getBoundingBox()
									.contains(
											vectorArrows.get(i).endPointX,
											vectorArrows.get(i).endPointY)) {
						normalArrow[0] = new NormalArrow((int) ((size.width / 2)
								- (Global.blackBoxWidth * 4)
								+ (Global.circleArrowWidth / 2)),
								(int) ((size.height * 3 / 4)
										- (Global.blackBoxHeight / 2)
										+ Global.blackBoxHeight
										+ Global.circleArrowWidth),
								(float) (normalArrow[0].createArrow.getRotation()
										* Math.PI / 180),
								false, false, 10);
						this.addChild(normalArrow[0]);
						this.removeChildByTag(1, false);
						normalArrow[0].control = 1;

					}

			}
		}
		
		player.update();
		enemy.update( Global.enemyWidth+14+Global.enemyWidth/2, (int) Global.groundBodyHeight, true);
		
	}

	// reset method sets objects positions new positions. 
	@Override
	public void reset() {
		super.reset();
		Main.frameValue = 0;

		// These are the same values onEnter writes. removeIndex is also set back to 0 so the arrow
		// checks in tick run again.
		Global.targetArrows = 5;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.removeIndex = 0;
		Global.score = 0;

		player.reset();
		enemy.reset();
		circle.reset();
		explosive[0].reset();
		explosive[1].reset();

		// The arrow target is rebuilt only when its sprite is null, using the same position, angle
		// and tag as in onEnter.
		if (normalArrow[0].createArrow == null) {
			normalArrow[0] = new NormalArrow((int) ((size.width / 2)
					- (Global.blackBoxWidth * 4) + (Global.circleArrowWidth / 2)),
					(int) ((size.height * 3 / 4) - (Global.blackBoxHeight / 2)
							+ Global.blackBoxHeight + Global.circleArrowWidth), 145, true, true, 0);
			this.addChild(normalArrow[0].createArrow, 1, 1);
		}

		// Any box with a sprite has its body removed from the world, and its sprite is hidden and
		// dropped. The second test is then true, so every box is rebuilt at its onEnter position
		// with the same per-screen x offset.
		for (int i = 0; i < 5; i++) {
			if (levelBox[i].levelBoxSprite != null) {
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite = null;
			}

			if (levelBox[i].levelBoxSprite == null) {
				if (Global.portNumber == 800)
					levelBox[i] = new LevelBox((size.width / 2)
							- (Global.blackBoxWidth * 3)
							- (Global.levelBoxWH / 2) - 10,
							Global.groundBodyHeight + ((Global.levelBoxWH * i) + 1));
				else
					levelBox[i] = new LevelBox((size.width / 2)
							- (Global.blackBoxWidth * 3)
							- (Global.levelBoxWH / 2) - 5,
							Global.groundBodyHeight + ((Global.levelBoxWH * i) + 1));
				this.addChild(levelBox[i].levelBoxSprite);
			}
		}
		// Box 5 goes through the same destroy-and-rebuild steps at its place above the right-hand
		// row.
		if (levelBox[5].levelBoxSprite != null) {
			world.destroyBody(levelBox[5].levelBoxBody);
			levelBox[5].levelBoxSprite.setVisible(false);
			levelBox[5].levelBoxSprite = null;
		}

		if (levelBox[5].levelBoxSprite == null) {
			levelBox[5] = new LevelBox((size.width / 2), (size.height * 3 / 4)
					- (Global.blackBoxHeight / 2) + Global.blackBoxHeight);
			this.addChild(levelBox[5].levelBoxSprite);
		}

		// circleDestroy runs only when a sprite exists. A new circle is built only if circleSprite
		// is null after that call.
		if (circle.circleSprite != null)
			circle.circleDestroy();

		if (circle.circleSprite == null) {
			circle = new Circle(size.width / 2 - Global.blackBoxWidth * 4, (int) (size.height / 2)
					+ Global.blackBoxHeight + Global.blackBoxHeight + 2);
			this.addChild(circle);
		}

	}

	// this method set null objects.
	@Override
	public void nullObjects() {
		player = null;
		enemy = null;
		circle = null;
		normalArrow[0] = null;
		for (int i = 0; i < 5; i++)
			levelBox[i] = null;
	}

}
