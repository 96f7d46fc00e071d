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
		CCDirector.sharedDirector().end();
	}

	@Test
	public void emptyTableGivesZero() {
		assertEquals(0, database.getDataFromTable());
		assertEquals(0, database.getDataFromTable1());
		assertEquals(0, database.getDataFromTable2(0));
	}

	@Test
	public void writeDataInsertsALevelsRowThenUpdatesIt() {
		database.writeData(120, 0);
		database.writeData(80, 1);
		database.writeData(90, 0);
		assertEquals(90, database.getDataFromTable2(0));
		assertEquals(80, database.getDataFromTable2(1));
		assertEquals(0, database.getDataFromTable2(2));
		assertEquals(170, database.getDataFromTable());
		assertEquals(1, database.getDataFromTable1());
	}
}
