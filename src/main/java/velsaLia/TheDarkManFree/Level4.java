/*
 * Builds and runs one level: in onEnter it places a player, two enemies standing on a row of black
 * boxes at mid-height and two NormalArrow pieces above them, and it sets the shared Global
 * counters for the level. Each tick checks every entry of the inherited vectorArrows list against
 * both enemies and both pieces. When a shot touches a piece, the piece is replaced by a new
 * NormalArrow that carries the old sprite's rotation, and its control flag is set so the swap
 * happens only once. reset restores the counters and rebuilds pieces, and onExit stores the score
 * only when the apple goal was met.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level4 extends Game {

	/**
	 * Window size from CCDirector, set in onEnter; horizontal placement uses it, while vertical
	 * placement uses the inherited screenSize field.
	 */
	CGSize size;

	CGPoint Point;

	Player player;
	Enemy enemy, enemy1;
	/**
	 * Reassigned on every loop pass, so after onEnter it refers only to the last box built; the
	 * boxes themselves stay on screen as children of this layer.
	 */
	BlackBox blackBox;
	Arrow arrow;
	/**
	 * Slot 0 is the left piece and slot 1 the right one; their sprites are added with tags 1 and
	 * 2, which removeChildByTag in tick relies on.
	 */
	NormalArrow normalArrow[] = new NormalArrow[2];

	@Override
	public void onEnter() {

		super.onEnter();
		setIsTouchEnabled(true);

		size = CCDirector.sharedDirector().winSize();

		// These Global values are shared with code outside this class and must match the ones
		// reset writes, or a restarted level would use different goals.
		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.score = 0;

		// Player
		player = new Player(
				(int) ((size.width / 2.0f) - Global.directionImgHeight), 0);

		// Enemy 1
		enemy = new Enemy(
				(Global.enemyHeight / 2 + Global.enemyWidth / 2),
				(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2)),
				true);

		// Enemy 2
		enemy1 = new Enemy(
				(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
				(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2)),
				false);

		addChild(player, 1);
		addChild(enemy, 2);
		addChild(enemy1, 2);

		int i;

		// Five boxes grow rightwards from the left edge; with a box width of 40 their x values are
		// 0, 40, 80, 120 and 160, and the next loop lays six boxes leftwards from the right edge.
		for (i = 0; i < 5; i++) {
			// Creating black boxes
			blackBox = new BlackBox(Global.blackBoxWidth * i,
					(screenSize.height / 2.0f) - (Global.blackBoxHeight / 2));
			addChild(blackBox.blackBoxSprite);
		}
		for (i = 0; i < 6; i++) {
			// Creating black boxes
			blackBox = new BlackBox(size.getWidth() - (Global.blackBoxWidth * i),
					(screenSize.height / 2.0f) - (Global.blackBoxHeight / 2));
			addChild(blackBox.blackBoxSprite);
		}

		
		// With a width of 480 this x is 240 - 96 + 15 = 159, and the right piece mirrors it at 240
		// + 96 - 15 = 321.
		normalArrow[0] = new NormalArrow(
				(int) (size.width / 2.0f - ((size.width / 5.0f))) + 15,
				(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2) + Global.enemyHeight+Global.appleHeight ),
				180,true,true,0);
		addChild(normalArrow[0].createArrow, 1,1);
		 
		normalArrow[1] = new NormalArrow(
				(int) (size.width / 2.0f + ((size.width / 5.0f))) - 15,
				(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2) + Global.enemyHeight+Global.appleHeight),
				0,true,false,0);
		addChild(normalArrow[1].createArrow, 2,2);

	}

	@Override
	public void onExit() {

		super.onExit();

		// The score is added to the total and written with slot 3 only when reqApple has reached
		// MaxApple, which is 2 here.
		if (Global.MaxApple == Global.reqApple) {
			Global.scoreTotal += Global.score;
			Global.database.writeData(Global.score, 3);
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
				
		// A touch on playImg restarts the level only when neither checkBounds nor PauseGame is
		// set; the event is passed to the superclass either way.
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
		
		// reTry is cleared before reset so that a single retry request restarts the level once.
		if (reTry != null && reTry.retry()) {
			reTry = null;
			reset();
		}
		levelChange.completed();
		
		// Collision checks run only while removeIndex is 0; each shot is tested by its sprite
		// position and both end points.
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
							(Global.enemyHeight / 2 + Global.enemyWidth / 2),
							(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2)),true,i);

				// The enemy coordinates repeat the values given to the constructor in onEnter and
				// to update below, so all three places must change together.
				if(retrieveSprite!=null)
					enemy1.enemiesCollisionFinal(retrieveSprite.getPosition().x,
							retrieveSprite.getPosition().y,
							vectorArrows.get(i).startPointX,
							vectorArrows.get(i).startPointY,
							vectorArrows.get(i).endPointX,
							vectorArrows.get(i).endPointY,
							(int) (getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),
							(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2)),false,i);

				// A control value of 1 marks a piece that was already replaced, so later hits on
				// it are ignored.
				if (normalArrow[0].control != 1) {
					if (retrieveSprite != null && (normalArrow[0].createArrow.getBoundingBox().contains(
							retrieveSprite.getPosition().x, retrieveSprite.getPosition().y)
							|| normalArrow[0].createArrow.getBoundingBox().contains(
									vectorArrows.get(i).startPointX,
									vectorArrows.get(i).startPointY)
							|| normalArrow[0].createArrow.getBoundingBox().contains(
									vectorArrows.get(i).endPointX,
									vectorArrows.get(i).endPointY))) {
						// The old sprite's rotation is read before the slot is reassigned and
						// converted from degrees to radians, so 180 becomes about 3.14.
						normalArrow[0] = new NormalArrow(
								(int) (size.width / 2.0f - ((size.width / 5.0f))) + 15,
								(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2) + Global.enemyHeight+Global.appleHeight),
								(float) (normalArrow[0].createArrow.getRotation() * Math.PI / 180),false,false,10);
						addChild(normalArrow[0]);
						// The original sprite, tagged 1, is removed only after the replacement has
						// been added.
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
								(int) (size.width / 2.0f + ((size.width / 5.0f))) - 15,
								(int) ((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2) + Global.enemyHeight+Global.appleHeight),
								(float) (normalArrow[1].createArrow.getRotation() * Math.PI / 180),false,false,10);
						addChild(normalArrow[1]);
						removeChildByTag(2, false);
						normalArrow[1].control = 1;
					}
				}
			}
		}

		player.update();
		// Each enemy gets the same position it was built with.
		enemy.update(
				(Global.enemyHeight / 2 + Global.enemyWidth / 2),
				(int)((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2)),true);
		enemy1.update(
				(int)(getContentSize().getWidth() - Global.enemyHeight / 2 - Global.enemyWidth),(int)((screenSize.height / 2.0f) + (Global.blackBoxHeight / 2)),false);

	}

	@Override
	public void reset() {

		super.reset();
		
		Main.frameValue = 0;

		Global.targetArrows = 2;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 2;
		Global.removeIndex = 0;
		Global.score = 0;

		enemy.reset();
		enemy1.reset();
		player.reset();

		// Only a piece whose sprite is null is rebuilt with its starting rotation and tag; an
		// existing piece is kept as it is.
		if (normalArrow[0].createArrow == null) {
			normalArrow[0] = new NormalArrow(
					(int) (size.width / 2.0f - ((size.width / 5.0f))) + 15,
					(int) ((screenSize.height / 2.0f) + ( Global.blackBoxHeight / 2) + Global.enemyHeight+Global.appleHeight), 180.0f,true,true,0);
			addChild(normalArrow[0].createArrow, 1,1);
		}
		
		if (normalArrow[1].createArrow == null) {
			normalArrow[1] = new NormalArrow(
					(int) (size.width / 2.0f + ((size.width / 5.0f))) - 15,
					(int) ((screenSize.height / 2.0f) + ( Global.blackBoxHeight / 2) +Global.enemyHeight+ Global.appleHeight),0.0f,true,false,0);
			addChild(normalArrow[1].createArrow, 2,2);
		}
	}

	/**
	 * Called from onExit after the score is saved, so later use of these fields in this instance
	 * would meet nulls.
	 */
	@Override
	public void nullObjects() {
		// Release references to the level objects
		player = null;
		enemy = null;
		normalArrow[0] = null;
		normalArrow[1] = null;
		blackBox = null;
	}

}
