/*
 * Walks all 30 levels on each screen size. Each level is started through playLevel and checked to
 * be the class named LevelN, then reset with playImg. Two back presses, which pause the level and
 * then leave it, reach level selection, and a third returns to the menu so the next playLevel can
 * choose Start again.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelsTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Host.SCREENS;
	}

	private final String screen;

	public LevelsTest(String screen) {
		this.screen = screen;
	}

	@After
	public void end() {
		Host.end();
	}

	@Test
	public void everyLevelStartsResetsAndLeaves() {
		Host host = Host.toMenu(screen);
		for (int n = 1; n <= 30; n++) {
			// Each pass rewrites the scores of every earlier level, so level n is open when
			// tapped.
			Game level = host.playLevel(n);
			assertEquals("Level" + n, level.getClass().getSimpleName());
			host.tap(level.playImg);
			host.idle(0.5f);
			host.back();
			host.back();
			host.idle(1.5f);
			assertNotNull("level " + n, Host.running(LevelSelection.class));
			host.back();
			host.idle(1.5f);
		}
	}
}
