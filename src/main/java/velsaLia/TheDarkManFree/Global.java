package velsaLia.TheDarkManFree;

// This class holds common to the whole application like variables,flags and other objects required in application.
public class Global {

	/**
	 * Mutable statics shared by every scene; levels set the per-level values in onEnter and again
	 * in reset.
	 */
	public static boolean levelControl = false; // Flag for handling of levels.
	public static boolean gamelevel = false; // Flag for handling of levels.

	public static boolean screenLock = false; // Flag for handling whether,user can tap on the screen or not.

	public static boolean adMob = false; // Flag for handling AdMob.

	public static boolean soundGame = false; // Flag for handling background music.

	public static boolean soundGameEffect = false; // Flag for handling sound effects.

	public static boolean isLevelFailed = false; // Flag for handling level failure.

	public static boolean checkBounds = false; // Flag for handling shooting of arrow.

	public static boolean sounds = false; // Flag for handling background music.

	public static boolean PauseGame = false; // Flag for handling game pause.

	public static boolean transitionFinish = true; // Flag for handling transition of screens.

	/**
	 * HowToScene sets 3 on entering.
	 */
	public static int currentLayer = 0; // Flag for handling the current layer.

	/**
	 * Pixel sizes used in layout arithmetic, for example enemy placement in Level1.
	 */
	public static int enemyWidth = 48; // width of sprite animation of enemy
	public static int enemyHeight = 136;// defines the height of sprite animation of enemy
	public static int appleHeight = 10; // height of apple in bonus screen
	public static int appleWidth = 20; // width of apple in bonus screen
	public static float groundBodyHeight = 40.0f; // height of the ground
	public static int lineBoxWidth = 66; // width of the line at starting in level screen
	public static int lineBoxHeight = 54;// height of the line at starting in level screen
	public static int blackBoxWidth = 54; // width of the box to note the level status in level screen
	public static int blackBoxHeight = 54; // height of the box to note the level status in level screen
	public static int circleArrowWidth = 48;
	public static int levelBoxWH = 50; // width and height of the level image in level screen
	public static int pendulumHeight = 135;
	public static int explosiveWidth = 48;
	public static int directionImgHeight = 128;
	public static int bonusImageWidth = 76;

	/**
	 * Level1 checks arrows against the enemy only while this is 0.
	 */
	public static int removeIndex = 0; // variable for zero.
	public static int targetArrows = 0; // target arrows to released.
	public static int releasedArrows = 0;// variable to hold released arrows count.
	public static int levelDisplay = 0; // variable to hold level screen count.

	/**
	 * A level counts as complete when reqApple equals MaxApple; Level1 then adds and saves the
	 * score.
	 */
	public static int reqApple = 0; // hold value apple to collect.
	public static int MaxApple = 0; // hold value of maximum required apples.
	public static int LevelIndex = 0; // holds the level index.
	public static String DBNAME = "darkman.db"; // name of database.
	public static final int DATABASE_VERSION = 1; // database version.

	public static int score = 0; // score of the game.
	public static int scoreTotal = 0; // total score of the game.

	/**
	 * Null until assigned; Level1.onExit writes through it.
	 */
	public static DataBase database = null; // Database object.

	public static float scaleFactorX = 0f; // factor used for scaling of object.
	public static float scaleFactorY = 0f; // factor used for scaling of object.

	/**
	 * Null until assigned; scenes add it as a child and call nullObjects on exit.
	 */
	public static ImageFont font = null; // font for writing in screen.

	public static float screenWidth = 0; // variable to hold screen width.
	public static float screenHeight = 0; // variable to hold screen height.

	/**
	 * Used as the asset folder prefix, as in portNumber + "/TNTbox.png". The value 800 picks the
	 * larger assets throughout.
	 */
	public static int portNumber; // port number used in accessing the resources.

}
