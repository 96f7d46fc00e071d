/*
 * Runs a second level layout: four enemies, two on the ground and two on mid-height ledges on each
 * side, a vertical column of three black boxes hanging from the top centre, two rows of boxes at
 * mid-height and two NormalArrow pieces above the ledges. Each tick tests every shot in
 * vectorArrows against all four enemies and both pieces, replacing a touched piece once with a
 * rotated copy. The Global goals are five arrows and four apples, and onExit writes the score with
 * slot 4 only when every apple was collected. reset restores those goals, the player and the
 * enemies, and rebuilds any piece whose sprite is null.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level5 extends Game {

	/**
	 * Window size from CCDirector; unlike the previous level, vertical placement here also uses it
	 * rather than screenSize.
	 */
	CGSize size;

	CGPoint position;
	Player player;
	/**
	 * enemy and enemy2 stand at groundBodyHeight, while enemy1 and enemy3 stand one box height
	 * above the middle of the window; the first two face the other way from the last two.
	 */
	Enemy enemy, enemy1, enemy2, enemy3;
	/**
	 * Holds only the last box built, because each loop reassigns it.
	 */
	BlackBox blackBox;
	CCSprite arrowCircle, arrowCircle1;
	Arrow arrow, arrow1;

	/**
	 * Sprites of slots 0 and 1 are added with tags 1 and 2 so that tick can remove them by tag.
	 */
	NormalArrow normalArrow[] = new NormalArrow[2];

	@Override
	public void onEnter() {

		super.onEnter();
		setIsTouchEnabled(true);

		size = CCDirector.sharedDirector().winSize();

		// These goals must match the ones reset writes, or a restarted level would have different
		// targets.
		Global.targetArrows = 5;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 4;
		Global.score = 0;

		// Player
		player = new Player(
				(int) ((size.width / 2.0f) - Global.directionImgHeight), 0);

		// Enemy 1
		enemy = new Enemy(
				(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2),
				(int) (Global.groundBodyHeight), false);

		// Enemy 2
		enemy1 = new Enemy(
				(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) ((size.getHeight() / 2.0f) + (Global.blackBoxHeight)),
				false);

		// Enemy 3
		enemy2 = new Enemy((Global.enemyWidth + 14),
				(int) Global.groundBodyHeight, true);

		// Enemy 4
		enemy3 = new Enemy((Global.enemyWidth + Global.enemyWidth / 2),
				(int) ((size.getHeight() / 2.0f) + (Global.blackBoxHeight)),
				true);

		addChild(player, 1);
		addChild(enemy, 2);
		addChild(enemy1, 2);
		addChild(enemy2, 2);
		addChild(enemy3, 2);

		int i;

		// Rendering Vertical black Boxes
		for (i = 1; i < 4; i++) {
			// Creating black boxes
			blackBox = new BlackBox((size.getWidth() / 2.0f)
					- (Global.blackBoxWidth / 2),
					(size.getHeight()) - (Global.blackBoxHeight * i));
			addChild(blackBox.blackBoxSprite);
		}

		// Starting at -blackBoxWidth with i from 1 puts five boxes at 0, 1, 2, 3 and 4 box widths
		// from the left edge.
		for (i = 1; i < 6; i++) {
			// Creating black boxes
			blackBox = new BlackBox(((-Global.blackBoxWidth) + Global.blackBoxWidth
					* i), (size.getHeight() / 2.0f));
			addChild(blackBox.blackBoxSprite);
		}
		
		// Mirror row of five boxes counted leftwards from the right edge at the same height.
		for (i = 1; i < 6; i++) {
			// Creating black boxes
			blackBox = new BlackBox(size.getWidth() - (Global.blackBoxWidth * i),
					(size.getHeight() / 2.0f));
			addChild(blackBox.blackBoxSprite);
		}

		// Each piece sits five box widths in from its edge, just beyond the end of its row of
		// boxes, raised by one box, one enemy and one apple height.
		normalArrow[0] = new NormalArrow((0 + Global.blackBoxWidth * 5),
				(int) ((size.getHeight() / 2.0f) + Global.blackBoxHeight
						+ Global.enemyHeight + Global.appleHeight), 180, true,
				true, 0);
		addChild(normalArrow[0].createArrow, 1, 1);

		normalArrow[1] = new NormalArrow((int) (size.width - Global.blackBoxWidth * 5),
				(int) ((size.getHeight() / 2.0f) + Global.blackBoxHeight
						+ Global.enemyHeight + Global.appleHeight), 0, true,
				true, 0);
		addChild(normalArrow[1].createArrow, 2, 2);

	}

	@Override
	public void onExit() {

		super.onExit();

		// The score reaches the total and is written with slot 4 only when reqApple equals
		// MaxApple, which is 4 here.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 4);
		}
		nullObjects();
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		
	}

	public String title() {
		return super.title();
	}

	public boolean ccTouchesBegan(MotionEvent event) {

		CGPoint Point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		
		// Restarts on a touch of playImg unless checkBounds or PauseGame is set; the superclass
		// still receives the event.
		if (playImg.getBoundingBox().contains(Point.x, Point.y)
				&& Global.checkBounds == false
				&& Global.PauseGame== false) {
			reset();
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
	protected void tick(float delta) {

		super.tick(delta);
		
		// reTry is dropped before reset, so a retry request restarts the level once.
		if (reTry != null && reTry.retry()) {
			reTry = null;
			reset();
		}
		levelChange.completed();

		// Shots are checked only while removeIndex is 0; each enemy call is passed the same
		// coordinates it was built with and its list index.
		if (Global.removeIndex == 0) {
			for (int i = 0; i < vectorArrows.size(); i++) {
				CCSprite retrieveSprite = vectorArrows.get(i).boxArrow;

				// Enemy1
				if(retrieveSprite!=null)
					enemy.enemiesCollisionFinal(retrieveSprite.getPosition().x,
							retrieveSprite.getPosition().y,
							vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY,
							(int)(getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2),
							(int)(Global.groundBodyHeight), false,i);

				// Coordinates here must stay equal to those in onEnter and in the update calls at
				// the end of tick.
				if(retrieveSprite!=null)
				enemy1.enemiesCollisionFinal(retrieveSprite.getPosition().x,
						retrieveSprite.getPosition().y,
						vectorArrows.get(i).startPointX,
						vectorArrows.get(i).startPointY,
						vectorArrows.get(i).endPointX,
						vectorArrows.get(i).endPointY,
						(int)((getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth)),
						(int)((size.getHeight() / 2.0f) + (Global.blackBoxHeight)),false,i);
				
				if(retrieveSprite!=null)
				enemy2.enemiesCollisionFinal(retrieveSprite.getPosition().x,
						retrieveSprite.getPosition().y,
						vectorArrows.get(i).startPointX,
						vectorArrows.get(i).startPointY,
						vectorArrows.get(i).endPointX,
						vectorArrows.get(i).endPointY, (Global.enemyWidth + 14),
						(int)(Global.groundBodyHeight), true,i);
				
				if(retrieveSprite!=null)
				enemy3.enemiesCollisionFinal(retrieveSprite.getPosition().x,
						retrieveSprite.getPosition().y,
						vectorArrows.get(i).startPointX,
						vectorArrows.get(i).startPointY,
						vectorArrows.get(i).endPointX,
						vectorArrows.get(i).endPointY, (Global.enemyWidth + Global.enemyWidth / 2),
						(int)((size.getHeight() / 2.0f) + (Global.blackBoxHeight)), true,i);

				
						// The slot is skipped once control is 1, so a piece is replaced at most
						// once until reset rebuilds it.
						if (normalArrow[0].control != 1) {
							
							if (retrieveSprite != null && (normalArrow[0].createArrow.getBoundingBox().contains(
									retrieveSprite.getPosition().x, retrieveSprite.getPosition().y)
									|| normalArrow[0].createArrow.getBoundingBox().contains(
											vectorArrows.get(i).startPointX,
											vectorArrows.get(i).startPointY)
									|| normalArrow[0].createArrow.getBoundingBox().contains(
											vectorArrows.get(i).endPointX,
											vectorArrows.get(i).endPointY))) {
								// The replacement keeps the same spot and takes the old sprite's
								// rotation in radians, read before the slot changes; 180 degrees
								// becomes about 3.14.
								normalArrow[0] = new NormalArrow(
										(0 + Global.blackBoxWidth * 5),
										(int) ((size.getHeight() / 2.0f)
												+ Global.blackBoxHeight
												+ Global.enemyHeight + Global.appleHeight),
										(float) (normalArrow[0].createArrow
												.getRotation()
												* Math.PI / 180),
										false, false, 10);
								addChild(normalArrow[0]);
								// The old sprite is removed by its tag after the new piece is
								// added.
								removeChildByTag(1, false);
								normalArrow[0].control = 1;
							}
						}

						if (normalArrow[1].control != 1) {

							if (retrieveSprite != null && (normalArrow[1].createArrow.getBoundingBox().contains(
									retrieveSprite.getPosition().x, retrieveSprite.getPosition().y)
									|| normalArrow[1].createArrow.getBoundingBox().contains(
											vectorArrows.get(i).startPointX,
											vectorArrows.get(i).startPointY)
									|| normalArrow[1].createArrow.getBoundingBox().contains(
											vectorArrows.get(i).endPointX,
											vectorArrows.get(i).endPointY))) {
								normalArrow[1] = new NormalArrow(
										(int) (size.width - Global.blackBoxWidth * 5),
										(int) ((size.getHeight() / 2.0f)
												+ Global.blackBoxHeight
												+ Global.enemyHeight + Global.appleHeight),
										(float) (normalArrow[1].createArrow
												.getRotation()
												* Math.PI / 180),
										false, false, 10);
								addChild(normalArrow[1]);
								removeChildByTag(2, false);
								normalArrow[1].control = 1;
							}
				}
			}
		}

		// The enemies are updated with the same positions that were used for collisions above.
		player.update();
		enemy.update(
				(int)(getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth / 2),
				(int)(Global.groundBodyHeight), false);
		enemy1.update(
				(int)((getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth)),
				(int)((size.getHeight() / 2.0f) + (Global.blackBoxHeight)), false);
		enemy2.update((Global.enemyWidth + 14),
				(int)(Global.groundBodyHeight), true);
		enemy3.update((Global.enemyWidth + Global.enemyWidth / 2),
				(int)((size.getHeight() / 2.0f) + (Global.blackBoxHeight)), true);

	}

	@Override
	public void reset() {

		super.reset();
		
		Main.frameValue = 0;
		Global.targetArrows = 5;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 4;
		Global.removeIndex = 0;
		Global.score = 0;

		// The player is reset before the enemies here, while the previous level resets the enemies
		// first.
		player.reset();
		enemy.reset();
		enemy1.reset();
		enemy2.reset();
		enemy3.reset();

		// A piece is rebuilt only when its sprite is null; otherwise the current object stays in
		// the slot.
		if (normalArrow[0].createArrow == null) {
			normalArrow[0] = new NormalArrow((0 + Global.blackBoxWidth * 5),
					(int) ((size.getHeight() / 2.0f) + Global.blackBoxHeight
							+ Global.enemyHeight + Global.appleHeight), 180.0f,
					true, true, 0);
			addChild(normalArrow[0].createArrow, 1, 1);
		}

		if (normalArrow[1].createArrow == null) {
			normalArrow[1] = new NormalArrow((int) (size.width - Global.blackBoxWidth * 5),
					(int) ((size.getHeight() / 2.0f) + Global.blackBoxHeight
							+ Global.enemyHeight + Global.appleHeight),0.0f,true,true,0);
			addChild(normalArrow[1].createArrow, 2,2);
		}
	}

	/**
	 * Called from onExit after the score check, so every field this clears is unusable in this
	 * instance afterwards.
	 */
	@Override
	public void nullObjects() {
		// Release references to the level objects
		player = null;
		enemy = null;
		enemy1 = null;
		enemy2 = null;
		enemy3 = null;
		blackBox = null;
		normalArrow[0] = null;
		normalArrow[1] = null;
	}
}
