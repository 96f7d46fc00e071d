/*
 * Drives the menu on both screen sizes through Host. It checks that starting needs a drag while a
 * tap chooses nothing, that the speaker toggles Global.sounds, that How to and About open and
 * close, the Quit screen's No and Yes, the back key's quit dialog, and the banner's visibility.
 * The How to and About text is checked against glyph counts read from the font asset.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Host.SCREENS;
	}

	private final String screen;
	private Host host;

	public MenuTest(String screen) {
		this.screen = screen;
	}

	@After
	public void end() {
		Host.end();
	}

	private static CCMenuItem visibleItem() {
		// Returns the first menu item, in tree order, whose parent is visible, or null when there
		// is none.
		for (CCMenuItem item : Host.items())
			if (item.getParent().getVisible())
				return item;
		return null;
	}

	private int glyphs(int from, int to) throws IOException {
		// Reads the asset as big-endian shorts, each record ending at -1. Records before from are
		// read but not counted. For example, glyphs(2, 8) counts the shorts in records 2 through
		// 8.
		DataInputStream in = new DataInputStream(host.main.getAssets().open(Global.portNumber + "/7s_En.dat"));
		int count = 0;
		for (int i = 0; i <= to; i++)
			for (short s = in.readShort(); s != -1; s = in.readShort())
				if (i >= from)
					count++;
		return count;
	}

	@Test
	public void draggingOverStartOpensLevelSelectionWhileATapChoosesNothing() {
		host = Host.toMenu(screen);
		CGSize win = CCDirector.sharedDirector().winSize();
		// A plain tap near the right edge at mid-height leaves the menu running; the drag that
		// choose makes opens level selection with currentLayer 2.
		host.tap(win.width - 60, win.height / 2);
		host.idle(1.5f);
		assertNotNull(Host.running(Menu.class));
		host.choose(0);
		assertNotNull(Host.running(LevelSelection.class));
		assertEquals(2, Global.currentLayer);
	}

	@Test
	public void theSpeakerButtonTogglesTheSound() {
		host = Host.toMenu(screen);
		// The first tap turns sounds off and the second turns them back on.
		host.tap(visibleItem());
		assertFalse(Global.sounds);
		host.tap(visibleItem());
		assertTrue(Global.sounds);
	}

	@Test
	public void howToDrawsItsTextAndLoopsTheBonusUntilBack() throws IOException {
		host = Host.toMenu(screen);
		host.choose(1);
		assertNotNull(Host.running(HowToScene.class));
		assertEquals(3, Global.currentLayer);
		// How to runs with currentLayer 3 and adds one glyph child per short in records 0 and 1.
		// After five seconds a BonusScore is running, and the first item goes back to the menu.
		assertEquals(glyphs(0, 1), Global.font.getChildren().size());
		host.idle(5);
		assertNotNull(Host.running(BonusScore.class));
		host.tap(Host.items().get(0));
		host.idle(1.5f);
		assertNotNull(Host.running(Menu.class));
	}

	@Test
	public void aboutDrawsItsSevenLinesUntilBack() throws IOException {
		host = Host.toMenu(screen);
		host.choose(2);
		assertNotNull(Host.running(AboutScene.class));
		assertEquals(4, Global.currentLayer);
		// About runs with currentLayer 4, and its glyph children match records 2 to 8.
		assertEquals(glyphs(2, 8), Global.font.getChildren().size());
		host.tap(Host.items().get(0));
		host.idle(1.5f);
		assertNotNull(Host.running(Menu.class));
	}

	@Test
	public void quitScreenNoReturnsToTheMenuAndYesEndsTheGame() {
		host = Host.toMenu(screen);
		host.choose(3);
		assertNotNull(Host.running(QuitScene.class));
		// On the Quit screen, item 1 returns to the menu. Item 0 ends the director, leaving no
		// running scene, and finishes the activity.
		host.tap(Host.items().get(1));
		host.idle(1.5f);
		assertNotNull(Host.running(Menu.class));
		host.choose(3);
		host.tap(Host.items().get(0));
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertTrue(host.main.isFinishing());
	}

	@Test
	public void theBackKeyOnTheMenuAsksBeforeQuitting() {
		host = Host.toMenu(screen);
		host.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message must match exactly, including its trailing space, and the positive button
		// finishes the activity.
		assertEquals("Are you sure you want to Quit ? ", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.idle(0.1f);
		assertTrue(host.main.isFinishing());
	}

	@Test
	public void theBannerArrivesHiddenOnTheMenuAndShownOnTheQuitScreen() {
		host = Host.toMenu(screen);
		// The banner is INVISIBLE on the menu and VISIBLE once the Quit screen is open.
		assertEquals(View.INVISIBLE, host.main.myAdView.getVisibility());
		host.choose(3);
		assertEquals(View.VISIBLE, host.main.myAdView.getVisibility());
	}
}
