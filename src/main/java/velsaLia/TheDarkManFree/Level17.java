/*
 * Sets up and runs a level with two arrow targets, two enemies and one explosive. onEnter places a
 * row of four black boxes at half height near each side edge, a four-box stack in the middle and
 * the player near the right-hand row. It also seeds Global with 3 target arrows and 2 apples. Each
 * tick handles the explosive, retries and completion, tests resting arrows against both enemies,
 * and swaps either arrow target once a shot's sprite lands inside it. reset restores the counters
 * and rebuilds pieces as needed; onExit saves the score only when reqApple has reached MaxApple.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level17 extends Game {

	Player player;
	/**
	 * enemy[0] stands on the left row at half height and enemy[1] on the ground near the right
	 * edge. tick, reset and nullObjects handle both.
	 */
	Enemy enemy[] = new Enemy[2];
	/**
	 * Target sprites are added under tags 1 and 2, one more than their index, so tick removes the
	 * matching sprite.
	 */
	NormalArrow normalArrow[] = new NormalArrow[2];
	BlackBox blackBox[] = new BlackBox[8];
	LevelBox levelBox[] = new LevelBox[4];
	Explosive explosive;
	CCSprite sp;
	CGPoint Point;
	CGSize size;

	public Level17() {
	}

	// Builds the level when the scene is entered.
	@Override
	public void onEnter() {
		super.onEnter();

		setIsTouchEnabled(true);
		size = CCDirector.sharedDirector().winSize();
		Global.targetArrows = 3;		//set target number of arrows
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.score = 0;
		
		// Target 0 sits five box widths from the left edge, raised by an enemy and an apple height
		// above the ground: 50 + 60 + 20 = 130.
		normalArrow[0] = new NormalArrow(Global.blackBoxWidth * 5,
				(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight), -2,
				true, true, 0);
		this.addChild(normalArrow[0].createArrow, 1, 1);

		normalArrow[1] = new NormalArrow((int) size.width / 2,
				(int) ((size.height / 2) + Global.blackBoxHeight + Global.enemyHeight),
				100, true, true, 0);
		this.addChild(normalArrow[1].createArrow, 1, 2);

		// In the left row, with blackBoxWidth 30 the boxes are at x 30, 60, 90 and 120, all at
		// half the screen height.
		for (int i = 0; i < 4; i++) {
			blackBox[i] = new BlackBox(
					Global.blackBoxWidth + (Global.blackBoxWidth * i),
					(int) size.height / 2);
			this.addChild(blackBox[i], 1);
		}

		// The right row starts five widths in from the right edge. With width 800 and
		// blackBoxWidth 30 the x values are 650, 680, 710 and 740.
		for (int i = 0; i < 4; i++) {
			blackBox[i] = new BlackBox(size.width
					- (Global.blackBoxWidth * 5) + (Global.blackBoxWidth * i),
					(int) size.height / 2);
			this.addChild(blackBox[i], 1);
		}

		// Four boxes are centered on the middle, each one levelBoxWH higher; no extra 1 is added.
		// groundBodyHeight 50, levelBoxWH 40 and i = 3 give 170.
		for (int i = 0; i < 4; i++) {
			levelBox[i] = new LevelBox((size.width / 2) - Global.levelBoxWH / 2,
					Global.groundBodyHeight + (Global.levelBoxWH * i));
			this.addChild(levelBox[i], 1);
		}

		// The explosive stands on the ground just left of the stack. Only its last two arguments
		// depend on the screen size, and reset repeats both variants.
		if (Global.portNumber == 800)
			explosive = new Explosive((int) ((size.width / 2)
					- Global.levelBoxWH / 2 - Global.blackBoxWidth),
					(int) (Global.groundBodyHeight), 4.0f, 105);
		else
			explosive = new Explosive((int) ((size.width / 2)
					- Global.levelBoxWH / 2 - Global.blackBoxWidth),
					(int) (Global.groundBodyHeight), 3.0f, 200);

		this.addChild(explosive);

		// y is half the height plus a box height, less the ground height: 480, 20 and 50 give 240
		// + 20 - 50 = 210.
		player = new Player((int) (size.width - Global.blackBoxWidth * 3 - Global.directionImgHeight),
				(int) (size.height / 2 + Global.blackBoxHeight - Global.groundBodyHeight));

		/*player and enemy set as set "portNumber" variable. Change level's
		configuration according to screen resolution.*/
		if (Global.portNumber == 800) {
			player.darkman.setFlipX(true);
			player.darkman.setAnchorPoint(0.80f, 0.5f);
			player.directionimg.setAnchorPoint(0f, 0.38f);
			player.bowAnchorPointX = 0.22f;
			Player.bowAnimation.animSprite.setAnchorPoint(player.bowAnchorPointX, 0.50f);
			player.directionimg.setRotation(180);
			Player.bowAnimation.animSprite.setRotation(180);
		} else {
			player.darkman.setFlipX(true);
			player.darkman.setAnchorPoint(0.7f, 0.5f);
			player.directionimg.setAnchorPoint(0f, 0.38f);
			player.bowAnchorPointX = 0.1f;

			Player.bowAnimation.animSprite.setAnchorPoint(player.bowAnchorPointX, 0.53f);
			player.directionimg.setRotation(180);
			Player.bowAnimation.animSprite.setRotation(180);
		}

		// enemy[0] is placed from the left at enemyHeight + appleWidth on the left row with flag
		// true. enemy[1] is measured from the right edge on the ground with flag false. Both use
		// z-order 2, above the player.
		enemy[0] = new Enemy(Global.enemyHeight + Global.appleWidth, (int) size.height / 2
				+ Global.blackBoxHeight, true);
		enemy[1] = new Enemy((int) (size.width - Global.enemyHeight - Global.enemyWidth),
				(int) Global.groundBodyHeight, false);
		this.addChild(player, 1);
		this.addChild(enemy[0], 2);
		this.addChild(enemy[1], 2);
		
		
	}

	// onExit() method calls when this screen closed
	@Override
	public void onExit() {
		super.onExit();

		// The score is saved only when both apples are in, that is when reqApple equals MaxApple
		// (2). This level passes 16 to writeData.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal = Global.scoreTotal + Global.score;
			Global.database.writeData(Global.score, 16);
		}

		this.nullObjects();
	}

	/**
	 * draw has an empty body, so Game's draw is not called for this level.
	 */
	@Override
	public void draw(GL10 gl) {
	}

	// It is called when screen is touched. MotionEvent gives the position of
	// touched point.
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Convert coordinate system
		CGPoint Point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		// Tapping the play image restarts the level only when neither checkBounds nor PauseGame is
		// set. The touch then goes on to Game.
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
	public void tick(float dt) {
		super.tick(dt);

		// The flagged explosive is destroyed and updated once, then its flag is cleared until the
		// next collision sets it.
		if (explosive.explosiveCollision) {
			explosive.destroy();
			explosive.update();
			explosive.explosiveCollision = false;
		}
	
		// Nulling reTry before reset stops the same retry from restarting the level again.
		if (reTry != null) {
			if(reTry.retry()){
				reTry=null;
				reset();
			}
		}
		
		levelChange.completed();
		
		// Each resting arrow (rest 0) is tested against both enemies. Each enemy gets the same
		// position and flag that its update call at the end of tick receives.
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				
				Integer val = vectorArrows.get(i).rest;
				
				sp = vectorArrows.get(i).boxArrow;
				if (sp != null) {
					
					if (val == 0) {
						
						enemy[0].enemiesCollisionFinal(sp.getPosition().x, sp
										.getPosition().y,
										vectorArrows.get(i).startPointX,
										vectorArrows.get(i).startPointY,
										vectorArrows.get(i).endPointX,
										vectorArrows.get(i).endPointY,
										Global.enemyHeight,
										(int) size.height / 2
												+ Global.blackBoxHeight, true, i);

						enemy[1].enemiesCollisionFinal(sp.getPosition().x, sp
										.getPosition().y,
										vectorArrows.get(i).startPointX,
										vectorArrows.get(i).startPointY,
										vectorArrows.get(i).endPointX,
										vectorArrows.get(i).endPointY,
										(int) (size.width - Global.enemyHeight - Global.enemyWidth),
										(int) Global.groundBodyHeight, false, i);

					}
				}

				// Only the arrow sprite's position is tested. On a hit the target is replaced by a
				// NormalArrow at the same spot whose angle is the sprite rotation in radians, so
				// -2 degrees gives about -0.035. Its tag-1 sprite is then removed, and control is
				// set to 1 so the swap happens once.
				if (normalArrow[0].control != 1 && sp != null)
					if (normalArrow[0].createArrow.getBoundingBox().contains(
							sp.getPosition().x, sp.getPosition().y)) {
						normalArrow[0] = new NormalArrow(Global.blackBoxWidth * 5,
								(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight),
								(float) (normalArrow[0].createArrow.getRotation()
										* Math.PI / 180), false, false, 0);
						this.addChild(normalArrow[0]);
						this.removeChildByTag(1, false);
						normalArrow[0].control = 1;

					}
				// Target 1 follows the same steps, removing the sprite under tag 2.
				if (normalArrow[1].control != 1 && sp != null)
					if (normalArrow[1].createArrow.getBoundingBox().contains(
							sp.getPosition().x, sp.getPosition().y)) {

						normalArrow[1] = new NormalArrow((int) size.width / 2,
								(int) (size.height / 2 + Global.blackBoxHeight + Global.enemyHeight),
								(float) (normalArrow[1].createArrow.getRotation()
										* Math.PI / 180), false, false, 0);

						this.addChild(normalArrow[1]);
						this.removeChildByTag(2, false);
						normalArrow[1].control = 1;
					}

			}
		}
		
		player.update();
		enemy[0].update(Global.enemyHeight, (int) size.height / 2
				+ Global.blackBoxHeight, true);
		enemy[1].update((int) (size.width - Global.enemyHeight - Global.enemyWidth),
				(int) Global.groundBodyHeight, false);

	}

	// reset method sets objects positions new positions. 
	@Override
	public void reset() {
		super.reset();
		Main.frameValue = 0;

		// These are the same values as in onEnter, and removeIndex goes back to 0 so the arrow
		// checks in tick resume.
		Global.targetArrows = 3;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.removeIndex = 0;
		Global.score = 0;

		player.reset();
		enemy[0].reset();
		enemy[1].reset();
		explosive.reset();

		// The explosive is rebuilt with its onEnter arguments only when explosiveBoxBody is null
		// after its own reset.
		if (explosive.explosiveBoxBody == null) {
			if (Global.portNumber == 800)
				explosive = new Explosive((int) ((size.width / 2)
						- Global.levelBoxWH / 2 - Global.blackBoxWidth),
						(int) (Global.groundBodyHeight), 4.0f, 105);
			else
				explosive = new Explosive((int) ((size.width / 2)
						- Global.levelBoxWH / 2 - Global.blackBoxWidth),
						(int) (Global.groundBodyHeight), 3.0f, 200);

			this.addChild(explosive);
		}

		// Each target is recreated under its original tag only if its sprite is null.
		if (normalArrow[0].createArrow == null) {
			normalArrow[0] = new NormalArrow(Global.blackBoxWidth * 5,
					(int) (Global.groundBodyHeight + Global.enemyHeight + Global.appleHeight), -2,
					true, true, 0);
			this.addChild(normalArrow[0].createArrow, 1, 1);
		}
		if (normalArrow[1].createArrow == null) {
			normalArrow[1] = new NormalArrow((int) size.width / 2,
					(int) (size.height / 2 + Global.blackBoxHeight + Global.enemyHeight),
					100, true, true, 0);
			this.addChild(normalArrow[1].createArrow, 1, 2);
		}

		// Every stack box with a sprite has its body destroyed, and its sprite is hidden and
		// nulled. The second test then holds, so the box is rebuilt at its onEnter height.
		for (int i = 0; i < 4; i++) {
			if (levelBox[i].levelBoxSprite != null) {
				world.destroyBody(levelBox[i].levelBoxBody);
				levelBox[i].levelBoxSprite.setVisible(false);
				levelBox[i].levelBoxSprite = null;
			}

			if (levelBox[i].levelBoxSprite == null) {
				levelBox[i] = new LevelBox((size.width / 2)
						- Global.levelBoxWH / 2, Global.groundBodyHeight
						+ (Global.levelBoxWH * i));
				this.addChild(levelBox[i], 1);
			}

		}

	}

	// this method set null objects.
	@Override
	public void nullObjects() {
		player = null;
		enemy[0] = null;
		enemy[1] = null;
		normalArrow[0] = null;
		normalArrow[1] = null;
		for (int i = 0; i < 8; i++)
			blackBox[i] = null;

		for (int i = 0; i < 4; i++)
			levelBox[i] = null;
	}

}
