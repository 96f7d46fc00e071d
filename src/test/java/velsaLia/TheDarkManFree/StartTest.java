/*
 * Checks the game's start once per screen size in Host.SCREENS, with each size used as the test
 * name: the splash is up on layer 0, ignores a tap made before its poster, and after a later tap
 * gives way to the menu on layer 1.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class StartTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Host.SCREENS;
	}

	private final String screen;

	public StartTest(String screen) {
		this.screen = screen;
	}

	@After
	public void end() {
		// Ends the host after each screen size's run, whether it passed or failed, before the next
		// run starts another.
		Host.end();
	}

	@Test
	public void splashShowsThePosterThenATapOpensTheMenu() {
		Host host = Host.start(screen);
		assertNotNull(Host.running(SplashScreen.class));
		assertEquals(0, Global.currentLayer);
		host.tap(240, 160);
		host.idle(1);
		assertNotNull("a tap before the poster does nothing", Host.running(SplashScreen.class));
		host.idle(1.5f);
		host.tap(240, 160);
		host.idle(1.5f);
		assertNull(Host.running(SplashScreen.class));
		assertNotNull(Host.running(Menu.class));
		assertEquals(1, Global.currentLayer);
	}
}
