/*
 * Plays level 1 on both screen sizes through Host. Each test goes from the splash to the menu,
 * starts level 1 from level selection, and pulls the bow by a screen-specific amount aimed at the
 * apple, the body, the ground or the sky. It then idles the main looper so physics and scene
 * changes run, and reads Global and node state. Host.end after each test stops the director and
 * clears the shared flags the next test depends on.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Level 1 played through Main: the pulls aim at the apple, the body, the ground and the sky. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelPlayTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// Four (dx, dy) pulls per screen, in the order APPLE, BODY, GROUND, SKY. The 800x480
		// values are larger because the window is larger. For example, the 480x320 apple pull is
		// (-68, -8).
		return Arrays.asList(new Object[][] { { "480x320", new float[] { -68, -8, -68, 0, -20, 40, -40, -40 } },
				{ "800x480", new float[] { -132, -15, -132, 0, -30, 60, -60, -60 } } });
	}

	private final String screen;
	private final float[] pulls;
	private Host host;
	private Game level;

	public LevelPlayTest(String screen, float[] pulls) {
		this.screen = screen;
		this.pulls = pulls;
	}

	@After
	public void end() {
		Host.end();
	}

	private void startLevel1() {
		host = Host.toMenu(screen);
		level = host.playLevel(1);
	}

	/**
	 * Target t picks pulls[2t] and pulls[2t+1]. For example, GROUND = 2 gives (-20, 40) on
	 * 480x320.
	 */
	private void shoot(int target) {
		host.shoot(pulls[2 * target], pulls[2 * target + 1]);
	}

	/** Taps the completed level's strip where LevelChange puts Next (+75) or Menu (-75). */
	private void tapLevelChange(float offset) {
		CGSize win = CCDirector.sharedDirector().winSize();
		float strip = CCSprite.sprite(Global.portNumber + "/Strip.png").getContentSize().height;
		// The y value goes straight to a touch event, which counts from the top of the view. So
		// the tap lands half a strip plus a sixth of a strip below the window's centre line.
		host.tap(win.width / 2 + offset, win.height / 2 + strip / 2 + strip / 6);
	}

	private static final int APPLE = 0, BODY = 1, GROUND = 2, SKY = 3;

	@Test
	public void aShotFliesUnderGravityAndSticksInTheGround() {
		startLevel1();
		shoot(GROUND);
		// One shot leaves 9 of the 10 arrows, and the HUD text carries a leading space.
		assertEquals(9, Global.targetArrows);
		assertEquals(" 9", level.fontAtlas.getString());
		Arrow arrow = Game.vectorArrows.get(0);
		assertNotNull(arrow.body);
		host.idle(2);
		// After two seconds the arrow has come to rest, and the world holds one joint.
		assertEquals(1, arrow.rest);
		assertEquals(1, Game.world.getJointCount());
	}

	@Test
	public void anArrowThatLeavesTheScreenIsRemoved() {
		startLevel1();
		shoot(SKY);
		Arrow arrow = Game.vectorArrows.get(0);
		float vy = arrow.body.getLinearVelocity().y;
		host.idle(0.1f);
		// The vertical velocity drops within 0.1 s of release, which shows gravity acting on the
		// arrow's body.
		assertTrue(arrow.body.getLinearVelocity().y < vy);
		host.idle(3);
		// After three more seconds the arrow has left the screen, and both its body and its box
		// are cleared.
		assertNull(arrow.body);
		assertNull(arrow.boxArrow);
	}

	@Test
	public void hittingTheAppleCompletesTheLevelAndNextOpensLevel2() {
		startLevel1();
		shoot(APPLE);
		host.idle(0.5f);
		// One apple hit counts as one required apple and adds 100 to the score.
		assertEquals(1, Global.reqApple);
		assertEquals(100, Global.score);
		host.idle(4);
		assertNotNull(Host.running(LevelChange.class));
		tapLevelChange(75);
		host.idle(2);
		assertNotNull(Host.running(Level2.class));
		// The finished level's score is saved at index 0, since levels are zero-based in the
		// database.
		assertEquals(100, Global.database.getScoreAt(0));
	}

	@Test
	public void theCompletedLevelsMenuOpensLevelSelectionWithTheNextLevelOpen() {
		startLevel1();
		shoot(APPLE);
		host.idle(4.5f);
		tapLevelChange(-75);
		host.idle(2);
		LevelSelection selection = Host.running(LevelSelection.class);
		assertNotNull(selection);
		assertEquals(100, Global.scoreTotal);
		// scoreTotal is the 100 saved for level 1. A levelIndex of 1 means the second level is
		// open.
		assertEquals(1, selection.levelIndex);
	}

	@Test
	public void hittingTheBodyFailsTheLevelAndRetryRestartsIt() {
		startLevel1();
		shoot(BODY);
		host.idle(3);
		Retry retry = Host.running(Retry.class);
		assertNotNull(retry);
		// A body hit shows Retry without counting an apple. Retry then restores 10 arrows and a
		// score of 0, and clears checkBounds.
		assertEquals(0, Global.reqApple);
		host.tap(retry.retry);
		host.idle(2);
		assertEquals(10, Global.targetArrows);
		assertEquals(0, Global.score);
		assertFalse(Global.checkBounds);
	}

	@Test
	public void resetRestartsTheLevelWhilePlaying() {
		startLevel1();
		shoot(GROUND);
		host.idle(1);
		// playImg resets the level mid-flight: the arrow count returns to 10 and the flying arrow
		// loses its box.
		host.tap(level.playImg);
		assertEquals(10, Global.targetArrows);
		assertNull(Game.vectorArrows.get(0).boxArrow);
	}

	@Test
	public void pauseShowsTheOverlayAndContinueResumes() {
		startLevel1();
		host.tap(level.pauseImg);
		host.idle(0.2f);
		assertTrue(Global.PauseGame);
		// currentLayer is 7 while the pause overlay shows and 6 once play resumes.
		assertEquals(7, Global.currentLayer);
		assertNotNull(level.pauseScreenImg);
		host.tap(level.soundOn);
		assertFalse(Global.sounds);
		CCSprite icon = level.soundOff;
		host.tap(level.continueMenu.getChildren().get(0));
		assertFalse(Global.PauseGame);
		assertEquals(6, Global.currentLayer);
		// Tapping where soundOff was, after continuing, leaves sounds off; the assertion message
		// says the removed icons take no touch.
		host.tap(icon);
		assertFalse("the removed sound icons take no touch", Global.sounds);
	}

	@Test
	public void theBackKeyAndTheActivityPausingPauseTheLevelAndBackWhilePausedLeavesIt() {
		startLevel1();
		// The first back press pauses the level, and a back press while paused leaves to level
		// selection. Sending the activity home and back also leaves the level paused, and menu1's
		// first child then leads to level selection.
		host.back();
		assertTrue(Global.PauseGame);
		host.idle(0.2f);
		assertNotNull(level.pauseScreenImg);
		host.back();
		host.idle(1.5f);
		assertNotNull(Host.running(LevelSelection.class));
		level = host.playLevel(1);
		host.home();
		host.comeBack();
		host.idle(0.2f);
		assertTrue(Global.PauseGame);
		host.tap(level.menu1.getChildren().get(0));
		host.idle(1.5f);
		assertNotNull(Host.running(LevelSelection.class));
	}
}
