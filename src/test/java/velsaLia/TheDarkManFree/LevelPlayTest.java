package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	@After
	public void end() {
		Host.end();
	}

	@Test
	public void leavingALevelAfterAResetKeepsTheGameRunning() {
		Host host = Host.toMenu("800x480");
		for (int n = 1; n <= 30; n++) {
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
