/*
 * Opens level selection from the menu on both screen sizes after writing scores straight into
 * Global.database. It checks the total score, which levels can be started, that the back button
 * returns to the menu, and which page the last saved level index selects.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Collection;

import org.cocos2d.nodes.CCNode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelSelectionTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Host.SCREENS;
	}

	private final String screen;

	public LevelSelectionTest(String screen) {
		this.screen = screen;
	}

	@After
	public void end() {
		Host.end();
	}

	/** Scores for levels 0..last, as finished levels leave them. */
	private static void finished(int last) {
		// Level i gets 100 + i, so finished(2) writes 100, 101 and 102, for a total of 303.
		for (int level = 0; level <= last; level++)
			Global.database.writeData(100 + level, level);
	}

	@Test
	public void progressOpensTheNextLevelsAndATapStartsAnOpenOne() {
		Host host = Host.toMenu(screen);
		finished(2);
		host.choose(0);
		LevelSelection selection = Host.running(LevelSelection.class);
		assertEquals(303, Global.scoreTotal);
		// Index 4 (level 5) stays locked, so the same selection keeps running. Index 3 is open
		// after levels 0..2, and it starts Level4 with currentLayer 6 and a zero-based
		// levelDisplay of 3.
		host.tap(selection.levelsArray.get(4));
		host.idle(1.5f);
		assertSame(selection, Host.running(LevelSelection.class));
		host.tap(selection.levelsArray.get(3));
		host.idle(1.5f);
		assertNotNull(Host.running(Level4.class));
		assertEquals(6, Global.currentLayer);
		assertEquals(3, Global.levelDisplay);
	}

	@Test
	public void backReturnsToTheMenu() {
		Host host = Host.toMenu(screen);
		host.choose(0);
		for (CCNode child : Host.running(LevelSelection.class).getChildren())
			if (child.getTag() == 5)
				host.tap(child.getChildren().get(0));
		host.idle(1.5f);
		assertNotNull(Host.running(Menu.class));
	}

	@Test
	public void theSavedIndexChoosesThePage() {
		Host host = Host.toMenu(screen);
		// Scores accumulate across rounds, each round writing from the previous saved index plus
		// one. Page two is the one where index 15 runs and index 0 does not. Saved indices 14 and
		// 28 expect page two; 13 and 29 expect page one.
		int[] saved = { 13, 14, 28, 29 };
		boolean[] pageTwo = { false, true, true, false };
		int from = 0;
		for (int i = 0; i < saved.length; i++) {
			for (int level = from; level <= saved[i]; level++)
				Global.database.writeData(100, level);
			from = saved[i] + 1;
			host.choose(0);
			LevelSelection selection = Host.running(LevelSelection.class);
			assertEquals("saved " + saved[i], pageTwo[i], selection.levelsArray.get(15).isRunning());
			assertEquals("saved " + saved[i], !pageTwo[i], selection.levelsArray.get(0).isRunning());
			// Returns to the menu, because choose works by dragging over the menu's rows.
			host.back();
			host.idle(1.5f);
		}
	}
}
