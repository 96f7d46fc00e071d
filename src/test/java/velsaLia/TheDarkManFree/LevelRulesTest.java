/*
 * Runs chosen levels through Host and checks the rules a level keeps. These cover the order of
 * success, failure and running out of arrows; body hits; wheels that relay arrows; TNT; pendulums;
 * the bonus; balls; and the Level 30 game-over screen. Many tests stage hits directly, either by
 * adding an Arrow made with false as its third argument next to a node, or by calling
 * enemiesCollisionFinal at a fixed height above the enemy's base point. The per-screen parameters
 * are the apple height, the body height and a Level 4 pull.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** The rules a level rests on, and its mechanics, each set going through a running level. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelRulesTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// For 480x320, an apple sits 87 above the enemy's base point and the body 30 above it. The
		// Level 4 pull (11, -28) is used with dx negated for the left apple and as given for the
		// right one.
		return Arrays.asList(new Object[][] { { "480x320", 87f, 30f, new float[] { 11, -28 } },
				{ "800x480", 146f, 50f, new float[] { 18, -48 } } });
	}

	private final String screen;
	private final float appleHeight, bodyHeight;
	/** A pull in Level 4 that hits the left apple, mirrored for the right one. */
	private final float[] level4Pull;
	private Host host;

	public LevelRulesTest(String screen, float appleHeight, float bodyHeight, float[] level4Pull) {
		this.screen = screen;
		this.appleHeight = appleHeight;
		this.bodyHeight = bodyHeight;
		this.level4Pull = level4Pull;
	}

	@After
	public void end() {
		Host.end();
	}

	private <T extends Game> T play(int n, Class<T> type) {
		// playLevel writes a score of 100 for each level before n, so level n is open when it is
		// tapped.
		host = Host.toMenu(screen);
		return type.cast(host.playLevel(n));
	}

	/** A weak arrow let go dx beside a node, flying along angle as a relayed one does. */
	private static Arrow fire(Game level, CCNode at, float dx, float angle) {
		return fire(level, CGPoint.ccp(at.getPosition().x + dx, at.getPosition().y), angle);
	}

	/** A weak arrow let go at a point, flying along angle as a relayed one does. */
	private static Arrow fire(Game level, CGPoint from, float angle) {
		// The arrow goes into the static Game.vectorArrows list, which the tests read back, and is
		// added to the level's node tree.
		Arrow arrow = new Arrow(from, angle, false);
		Game.vectorArrows.add(arrow);
		level.addChild(arrow);
		return arrow;
	}

	/** An arrow's three sample points at height h above the enemy's base point. */
	private static void hit(Enemy enemy, float h) {
		// All three sample points are the same spot, 5 to the right of the base point and h above
		// it. The remaining arguments are zero or false.
		float x = enemy.enemy_pointX + 5, y = enemy.enemy_pointY + h;
		enemy.enemiesCollisionFinal(x, y, x, y, x, y, 0, 0, false, 0);
	}

	@Test
	public void successComesBeforeFailureAndFailureBeforeRunningOutOfArrows() {
		Level1 level = play(1, Level1.class);
		host.shoot(-40, -40);
		// Success and failure are both forced at once. Three seconds later neither Retry nor
		// LevelChange is up yet, and checkBounds has already been cleared.
		Global.reqApple = Global.MaxApple;
		Global.isLevelFailed = true;
		host.idle(3);
		assertNull("the level waits for the enemy's score effect", Host.running(Retry.class));
		assertNull(Host.running(LevelChange.class));
		assertFalse(Global.checkBounds);

		level.reset();
		// With one arrow left and no hit, Retry waits until that arrow stops flying: it is absent
		// after 0.1 s and present after 3 s more.
		Global.targetArrows = 1;
		host.shoot(-40, -40);
		host.idle(0.1f);
		assertNull("the last arrow is still flying", Host.running(Retry.class));
		host.idle(3);
		assertNotNull(Host.running(Retry.class));

		level.reset();
		Global.targetArrows = 1;
		host.shoot(-40, -40);
		// With the failure flag set, Retry appears within 0.1 s even though the last arrow is
		// still in the air.
		Global.isLevelFailed = true;
		host.idle(0.1f);
		assertNotNull("a failure shows Retry at once", Host.running(Retry.class));
	}

	@Test
	public void aBodyHitFailsTheLevel() {
		Level1 level = play(1, Level1.class);
		host.shoot(-40, -40);
		hit(level.enemy, bodyHeight);
		assertTrue(Global.isLevelFailed);
		assertEquals(0, Global.reqApple);
	}

	@Test
	public void level27FailsWhenAnArrowHitsAnEnemysBody() {
		Level27 level = play(27, Level27.class);
		// An angle of 0 sends the arrow level and to the right, from 40 left of the enemy and 80
		// above its base point.
		fire(level, CGPoint.ccp(level.enemy.enemy_pointX - 40, level.enemy.enemy_pointY + 80), 0);
		host.idle(1);
		assertTrue(Global.isLevelFailed);
		assertNotNull(Host.running(Retry.class));
	}

	@Test
	public void level4CompletesWhenAnAppleIsHitDuringTheBowsRelease() {
		play(4, Level4.class);
		// The left apple is hit first, three seconds are allowed between shots, and ten more
		// seconds allow for both apples counting before LevelChange.
		host.shoot(-level4Pull[0], level4Pull[1]);
		host.idle(3);
		host.shoot(level4Pull[0], level4Pull[1]);
		host.idle(10);
		assertNotNull(Host.running(LevelChange.class));
	}

	@Test
	public void aBodyHitOnLevel4sLeftEnemyKnocksItsAppleTowardThePlayer() {
		Level4 level = play(4, Level4.class);
		// The apple's x is recorded before the hit so the test can show it moved right, to a
		// larger x.
		float x = level.enemy.appleSprite.getPosition().x;
		fire(level, CGPoint.ccp(level.enemy.enemy_pointX - 40, level.enemy.enemy_pointY + bodyHeight), 0);
		host.idle(1.5f);
		assertTrue(level.enemy.collisionEnemy);
		assertTrue(level.enemy.appleSprite.getPosition().x > x);
	}

	@Test
	public void level9sWheelTurnsTheSameWayAfterAResetAsAtTheStart() {
		Level9 level = play(9, Level9.class);
		// The arrow starts 30 left of the wheel. A reset follows 0.1 s later, and the wheel's
		// rotation must keep decreasing afterwards.
		fire(level, level.normalArrow[0].createArrow, -30, 0);
		host.idle(0.1f);
		host.tap(level.playImg);
		float rotation = level.normalArrow[0].createArrow.getRotation();
		host.idle(0.2f);
		assertTrue(level.normalArrow[0].createArrow.getRotation() < rotation);
	}

	@Test
	public void level11KeepsItsEnemysHitPointThroughAReset() {
		Level11 level = play(11, Level11.class);
		float x = level.enemy.enemy_pointX;
		host.tap(level.playImg);
		// A delta of 0 demands the exact same hit point after the reset.
		assertEquals(x, level.enemy.enemy_pointX, 0);
	}

	@Test
	public void aWheelRelaysTheArrowThatHitsIt() {
		Level4 level = play(4, Level4.class);
		fire(level, level.normalArrow[0].createArrow, -30, 0);
		host.idle(0.1f);
		// The wheel taking the arrow sets its control to 1 and adds a second arrow to the list.
		assertEquals(1, level.normalArrow[0].control);
		assertEquals(2, Game.vectorArrows.size());
	}

	@Test
	public void tntBlastsTheBodiesNearIt() {
		Level13 level = play(13, Level13.class);

		host.idle(2);
		// Null box slots are skipped. After two seconds of settling, every box must be moving
		// slower than 1 so that the blast check further on is meaningful.
		for (LevelBox box : level.levelBox)
			assertTrue(box == null || box.levelBoxBody.getLinearVelocity().len() < 1);
		fire(level, level.explosive.explosiveSprite, -40, 0);
		host.idle(0.2f);
		// Hitting the TNT clears its body, and at least one box must then be moving faster than 1.
		assertNull(level.explosive.explosiveBoxBody);
		boolean blasted = false;
		for (LevelBox box : level.levelBox)
			blasted |= box != null && box.levelBoxBody.getLinearVelocity().len() > 1;
		assertTrue(blasted);
	}

	@Test
	public void aPendulumSwingsWhenHitAndTheBonusAddsAHundred() {
		Level7 level = play(7, Level7.class);
		fire(level, level.bonusscore.bonusAnim.get(0).animSprite, -20, 0);
		host.idle(0.2f);
		// The bonus hit alone adds 100. The pendulum hit then leaves the arrow at rest and the
		// pendulum turning.
		assertEquals(100, Global.score);
		Arrow arrow = fire(level, level.pendulum.pendulumImg, -40, 0);
		host.idle(0.5f);
		assertEquals(1, arrow.rest);
		assertNotEquals(0, level.pendulum.pendBody.getAngularVelocity(), 0);
	}

	@Test
	public void aBallMovesWhenHit() {
		Level16 level = play(16, Level16.class);
		host.idle(2);
		// The ball must be nearly still before the hit and moving faster than 1 after it.
		assertTrue(level.circle.circleBody.getLinearVelocity().len() < 1);
		fire(level, level.circle.circleSprite, -40, 0);
		host.idle(0.2f);
		assertTrue(level.circle.circleBody.getLinearVelocity().len() > 1);
	}

	@Test
	public void finishingLevel30ShowsTheTotalScoreThenReplayOpensLevelSelection() {
		Level30 level = play(30, Level30.class);
		// playLevel wrote 100 for each of levels 0..28, so the total is 29 × 100 = 2900.
		assertEquals(2900, Global.scoreTotal);
		host.shoot(-40, -40);
		hit(level.enemy[0], appleHeight);
		hit(level.enemy[1], appleHeight);
		host.idle(5);
		GameOverScene over = Host.running(GameOverScene.class);
		assertNotNull(over);
		// The game-over screen's text adds four glyph children to Global.font.
		assertEquals(4, Global.font.getChildren().size());
		CGSize win = CCDirector.sharedDirector().winSize();
		float score = CCSprite.sprite(Global.portNumber + "/Totalscore.png").getContentSize().height;
		float strip = CCSprite.sprite(Global.portNumber + "/Strip.png").getContentSize().height;
		// In touch coordinates counted from the top, this y is half the total-score image plus a
		// strip less a seventh of a strip below the centre. The button at +75 leads to level
		// selection, and the one at -75 leads to the menu.
		host.tap(win.width / 2 + 75, win.height / 2 + score / 2 + strip - strip / 7);
		host.idle(0.5f);
		assertNotNull(Host.running(LevelSelection.class));
		LevelSelection selection = Host.running(LevelSelection.class);
		// The next button moves selection to the page that holds index 29, which is level 30.
		host.tap(selection.nextItem);
		host.tap(selection.levelsArray.get(29));
		host.idle(1.5f);
		level = Host.running(Level30.class);
		host.shoot(-40, -40);
		hit(level.enemy[0], appleHeight);
		hit(level.enemy[1], appleHeight);
		host.idle(5);
		host.tap(win.width / 2 - 75, win.height / 2 + score / 2 + strip - strip / 7);
		host.idle(0.5f);
		assertNotNull(Host.running(Menu.class));
	}
}
