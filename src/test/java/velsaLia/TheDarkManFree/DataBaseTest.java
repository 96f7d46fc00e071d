/*
 * Starts Main under Robolectric on an 800x480 landscape screen and takes the DataBase that Main
 * leaves in Global.database. It checks that reads on an empty table give zero, and that writeData
 * adds a row for a new level index but overwrites the row of one already written.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertEquals;

import org.cocos2d.nodes.CCDirector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DataBaseTest {
	private DataBase database;

	@Before
	public void startMain() {
		Robolectric.buildActivity(Main.class).setup();
		database = Global.database;
	}

	@After
	public void endDirector() {
		// Stops the shared director so the scene that setup started does not run on into the next
		// test.
		CCDirector.sharedDirector().end();
	}

	@Test
	public void emptyTableGivesZero() {
		assertEquals(0, database.getTotalScore());
		assertEquals(0, database.getLastLevelIndex());
		assertEquals(0, database.getScoreAt(0));
	}

	@Test
	public void writeDataInsertsALevelsRowThenUpdatesIt() {
		database.writeData(120, 0);
		database.writeData(80, 1);
		// Index 0 is written a second time, so 90 replaces 120. The total is then 90 + 80 = 170,
		// the last index is 1, and index 2 was never written, so it reads 0.
		database.writeData(90, 0);
		assertEquals(90, database.getScoreAt(0));
		assertEquals(80, database.getScoreAt(1));
		assertEquals(0, database.getScoreAt(2));
		assertEquals(170, database.getTotalScore());
		assertEquals(1, database.getLastLevelIndex());
	}
}
