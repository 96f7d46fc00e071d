/*
 * Runs one level's play screen: a cocos2d layer that owns a Box2D world, fires an arrow when a
 * touch ends, sticks arrows to what they hit, and decides whether the level is won or lost.
 * onEnter builds the HUD labels, the buttons, the world and the ground body, then schedules a
 * per-frame callback. That callback steps the physics while not paused, welds the contacts that
 * beginContact queued, and checks for a win, a failure and running out of arrows, in that order.
 * beginContact and join share the vectorArrow/vectorOther lists and arrowIndex, and an arrow's
 * rest flag records that it is stuck. Much of the state is static or in Global and is shared with
 * other layers; onExit tears the layer down and disposes the world.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * The layer is its own Box2D contact listener, so collisions reported during a world step arrive
 * in beginContact on this object.
 */
public class Game extends CCLayer implements ContactListener {
    /**
     * The director's animation interval in seconds. It is read once, when the class loads.
     */
    protected static final float ANIMATION_INTERVAL = (float) CCDirector.sharedDirector()
	    .getAnimationInterval();
    /**
     * Pixels per Box2D meter, used both ways: bodies are placed by dividing pixels by 32, and
     * sprites are drawn by multiplying meters by 32.
     */
    protected static final float PTM_RATIO = 32;
    protected static final float BUFFER = 1.0f;

    /**
     * Time accumulated since the last physics step. It is static, so it carries over between
     * instances of this layer.
     */
    protected static float rdelta = 0;
    public static World world = null;
    public static Vector<Arrow> vectorArrows = null;
    public static Vector<Smoke> smokeArrows = null;
    /**
     * vectorArrow and vectorOther are parallel lists: entry i of each forms one pair that
     * beginContact found touching, and join welds that pair. Both lists must always be added to
     * together.
     */
    protected Vector<Body> vectorArrow;
    protected Vector<Body> vectorOther;
    public static CCSprite baseImg;
    private Body baseBody = null;
    public static int dragX, dragY, pointedX, pointedY;
    protected CGSize screenSize;
    static Arrow arrowSprite;
    Explosive explosiveBody;
    boolean collision = false;
    protected CCLabel label;
    protected CCBitmapFontAtlas fontAtlas, fontAtlas1, fontAtlas2;
    protected Retry reTry;
    protected LevelChange levelChange;
    protected CCSprite pauseImg, pauseScreenImg, playImg, arrowSmoke,
	    continueImg;
    protected CCSprite soundOff;
    protected CCSprite soundOn, menu, conti;
    protected CCMenu continueMenu;
    protected CGPoint newPoint;
    public CCSprite createArrow;
    protected CCSprite nextImg, reset;
    public Object ob;
    protected CCMenu menu1;
    protected Smoke smoke;
    /**
     * Set to 1 when beginContact queues a stick and set back to 0 in join; tick only re-aims
     * flying arrows while it is 0.
     */
    public int arrowIndex = 0;
    /**
     * Index into vectorArrows of the arrow whose smoke trail tick is currently drawing.
     */
    private int lastArrowIndex = 0;
    protected Arrow bomb, bomb1;
    Arrow arrowStick, arrowStick1, arrowStick2, arrowStick3, arrowStick4,
	    arrowStick5, arrowStick6;
    Arrow mainArrow;
    public float dis, timeCount;
    CCLayer pauseLayer;

    CCLayer resetLayer;
    public float retryTime;
    /**
     * True once the dark pause overlay has been built, so the update callback does not build a
     * second one for the same pause.
     */
    protected boolean localPause = false;

    @Override
    public void onEnter() {
	// The steps below run in a fixed order: the sound setup comes first, then the HUD and buttons,
	// then the world; benchBody runs last because it locks on and adds to the world, which is
	// still null until it is created.
	super.onEnter();

	setIsTouchEnabled(true);
	Global.isLevelFailed = false;

	Global.currentLayer = 6;
	localPause = false;
	Global.PauseGame = false;
	SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.enemy);
	SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.arrow);
	SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.hit);
	SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.blast);
	SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.trie);
	SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.congrats);
	SoundEngine.sharedEngine().preloadEffect(Main.main,
		R.raw.levelcompleted);
	SoundEngine.sharedEngine()
		.preloadEffect(Main.main, R.raw.applecutsound);
	SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.bonus);
	SoundEngine.sharedEngine().setEffectsVolume(1f);

	// Starts the looping background track. It is muted right away if sound is off, so the global
	// sound setting carries over into the level.
	SoundEngine.sharedEngine()
		.playSound(Main.main, R.raw.ingamebg, true);
	SoundEngine.sharedEngine().setSoundVolume(1f);
	if (!Global.sounds)
	    SoundEngine.sharedEngine().mute();

	Global.checkBounds = false;
	screenSize = CCDirector.sharedDirector().winSize();
	newPoint = new CGPoint();
	CCLayer layer = CCColorLayer.node(new ccColor4B(255, 255, 255, 255));
	addChild(layer, -1);
	// A placeholder smoke at the origin, so that smoke is never null when reset calls destroy on
	// it.
	smoke = new Smoke(0, 0);
	// Layouts for the 800 port and for every other port use different fonts and offsets. For
	// example, on an 800-wide screen the arrow count sits at 400 - 200 + 20 = 220 px.
	if (Global.portNumber == 800) {
	    // For Arrows Number text in game
	    fontAtlas = CCBitmapFontAtlas.bitmapFontAtlas("Arrows",
		    "arial30.fnt");
	    addChild(fontAtlas, 50);
	    fontAtlas.setPosition(screenSize.width / 2 - screenSize.width / 4
		    + 20, 18);
	    fontAtlas.setColor(ccColor3B.ccWHITE);
	    fontAtlas.setString("  " + Global.releasedArrows);

	    // //For Score in game
	    fontAtlas1 = CCBitmapFontAtlas.bitmapFontAtlas("Levels",
		    "arial30.fnt");
	    addChild(fontAtlas1, 50);
	    fontAtlas1.setPosition(screenSize.width / 2 + screenSize.width / 3
		    + 22, 18);
	    fontAtlas1.setColor(ccColor3B.ccWHITE);
	    fontAtlas1.setString("  ");

	    // //For Level Display LABEL in game
	    fontAtlas2 = CCBitmapFontAtlas.bitmapFontAtlas("Levels",
		    "arial30.fnt");
	    addChild(fontAtlas2, 50);
	    fontAtlas2.setPosition(screenSize.width / 2 + screenSize.width / 2
		    / 10 + 5, 18);
	    fontAtlas2.setColor(ccColor3B.ccWHITE);
	} else {
	    // For Arrows Number text in game
	    fontAtlas = CCBitmapFontAtlas.bitmapFontAtlas("Arrows", "18B.fnt");
	    addChild(fontAtlas, 55);
	    fontAtlas.setPosition(screenSize.width / 2 - screenSize.width / 3
		    + 60, 12);
	    fontAtlas.setColor(ccColor3B.ccWHITE);
	    fontAtlas.setString("  " + Global.releasedArrows);

	    // //For Score in game
	    fontAtlas1 = CCBitmapFontAtlas.bitmapFontAtlas("Score", "18B.fnt");
	    addChild(fontAtlas1, 56);
	    fontAtlas1.setPosition(screenSize.width / 2 + screenSize.width / 3
		    + 15, 12);
	    fontAtlas1.setColor(ccColor3B.ccWHITE);
	    fontAtlas1.setString("  ");

	    // //For Level Display LABEL in game
	    fontAtlas2 = CCBitmapFontAtlas
		    .bitmapFontAtlas("Levels", "18B.fnt");
	    addChild(fontAtlas2, 58);
	    fontAtlas2.setPosition(screenSize.width / 2 + 33, 12);
	    fontAtlas2.setColor(ccColor3B.ccWHITE);
	}

	// The static arrow and smoke lists are rebuilt on each entry, so arrows from an earlier level
	// are not carried into this one.
	vectorArrows = new Vector<Arrow>();
	smokeArrows = new Vector<Smoke>();
	// Create the physics world
	Vector2 gravity = new Vector2(0.0f, -9.8f);

	pauseImg = CCSprite.sprite(Global.portNumber + "/Pause.png");

	// Pause button in the top-right corner, inset 3 px from both edges; playImg mirrors it in the
	// top-left.
	pauseImg
		.setPosition((int) screenSize.width - pauseImg.getContentSize().width / 2 - 3,
			(int) screenSize.height
				- pauseImg.getContentSize().height / 2 - 3);
	addChild(pauseImg);

	playImg = CCSprite.sprite(Global.portNumber + "/Reset.png");
	playImg.setPosition((int) playImg.getContentSize().width / 2 + 3,
		(int) screenSize.height - playImg.getContentSize().height
			/ 2 - 3);
	addChild(playImg);

	vectorArrow = new Vector<Body>();
	vectorOther = new Vector<Body>();

	// The second argument lets resting bodies sleep; continuous physics keeps fast arrows from
	// tunnelling through thin bodies between steps.
	world = new World(gravity, true);
	world.setContinuousPhysics(true);

	levelChange = new LevelChange();
	reTry = new Retry();

	// The listener must be set before the first step, or early contacts would be missed and no
	// arrow would stick.
	world.setContactListener(this);

	// ^^^^^^^^^SCHEDULING UPDATE CALL BACK

	schedule(tickCallback);

	// ^^^^^^^^^FUNCTION FOR CREATING BENCH BODY

	benchBody();

    }

    // ^^^^^^^^^^^^^^^TICK FUNCTION IS CALLING WHERE ALL THE UPDATION HAPPENS
    private UpdateCallback tickCallback = new UpdateCallback() {
	// Runs every frame. If Global.PauseGame was set somewhere without the overlay being shown, it
	// builds the overlay here. join and timeCount advance even while paused; only tick is skipped.
	public void update(float d) {
	    if (Global.PauseGame && localPause == false) {
		SoundEngine.sharedEngine()
			.playEffect(Main.main, R.raw.but);
		pauseLayer = CCColorLayer.node(new ccColor4B(0, 0, 0, 85));
		addChild(pauseLayer, 99);
		pause();
		localPause = true;
	    }
	    if (!Global.PauseGame)
		tick(d);
	    // Joints are created here, outside the world step, because Box2D forbids changing the
	    // world inside contact callbacks.
	    join();
	    timeCount += d;
	    // The end-of-level checks run only until one of them sets checkBounds. Success is checked
	    // first, so a level that is won with its last arrow does not show the retry screen.
	    if (Global.checkBounds == false) {
		if (Global.MaxApple == Global.reqApple) {// SUCCESS
		    levelCompleted();
		} else if (Global.isLevelFailed) {
		    Global.checkBounds = true;
		    levelFailed();
		} else if (Global.targetArrows == Global.releasedArrows) {
		    completeArrows();
		}
	    }
	}
    };

    /**
     * The pause overlay's menu item calls this method by its name, so the method must keep the
     * exact name "GoToMenu". It clears the pause and fades over one second into a new scene
     * holding LevelSelection.
     */
    public void GoToMenu(Object sender) {
	Main.main.changeLayout(2);
	Global.PauseGame = false;
	Global.levelControl = true;
	SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
	CCScene scene = CCScene.node();
	scene.addChild(new LevelSelection(ccColor4B.ccc4(255, 255, 255, 255)),
		0);
	CCDirector.sharedDirector().replaceScene(
		CCFadeTransition.transition(1.0f, scene, ccColor3B.ccWHITE));
    }

    // ^^^^^^^^^^^^^^^^^^^^^FUNCTION DRAW
    @Override
    public void draw(GL10 gl) {

    }

    @Override
    public void onExit() {
	super.onExit();
	SoundEngine.sharedEngine().realesSound(R.raw.arrow);
	SoundEngine.sharedEngine().realesSound(R.raw.enemy);
	SoundEngine.sharedEngine().realesSound(R.raw.but);
	Enemy.enemyObjects.clear();
	nullObjects();
	// The next onEnter builds a new world, so this one's native memory is freed here.
	world.dispose();
    }

    // ^^^^^^^^^^^^^^^^^^^FUNCTION FOR JOINING BODIES
    public void join() {

	// Welds each queued pair at a world anchor of (0,0) and plays a hit sound for each one.
	// Clearing both lists afterwards means each pair is welded exactly once.
	for (int i = 0; i < vectorArrow.size(); i++) {
	    SoundEngine.sharedEngine().playEffect(Main.main, R.raw.hit);
	    WeldJointDef w = new WeldJointDef();

	    w.bodyA = vectorArrow.get(i);
	    w.bodyB = vectorOther.get(i);
	    w.initialize(vectorArrow.get(i), vectorOther.get(i), new Vector2(0,
		    0));
	    world.createJoint(w);
	    // Setting arrowIndex back to 0 lets tick resume aiming flying arrows along their path.
	    arrowIndex = 0;
	}
	vectorArrow.clear();
	vectorOther.clear();
    }

    public String title() {

	return "       ";
    }

    // ^^^^^^^^^^^^^^^^^ TOUCH BEGAN^^^^^^^^^^^^^^^^^^^^^^
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
	// Android touch coordinates have y pointing down; convertToGL flips them into the layer's y-up
	// space so they can be compared with sprite bounding boxes.
	CGPoint Point = CCDirector.sharedDirector().convertToGL(
		CGPoint.ccp(event.getX(), event.getY()));

	if (playImg.getBoundingBox().contains(Point.x, Point.y)
		&& !Global.checkBounds && !Global.PauseGame) {
	    if (!(Global.MaxApple == Global.reqApple)) {
		SoundEngine.sharedEngine()
			.playEffect(Main.main, R.raw.but);
	    }

	}

	// The pause button works only while no end screen is up (checkBounds) and the game is not
	// already paused. Setting localPause here stops the update callback from building a second
	// overlay.
	if (pauseImg.getBoundingBox().contains(Point.x, Point.y)
		&& !Global.checkBounds && !Global.PauseGame) {
	    Global.PauseGame = true;
	    localPause = true;
	    SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
	    if (!Global.PauseGame) {
		pauseLayer.removeSelf();
		removeChild(pauseScreenImg, true);
		removeChild(soundOn, true);
		removeChild(soundOff, true);
		removeChild(menu1, true);
		removeChild(continueImg, true);
		pauseScreenImg = null;
	    } else {
		pauseLayer = CCColorLayer.node(new ccColor4B(0, 0, 0, 85));
		addChild(pauseLayer, 99);
		pause();
	    }
	}
	return super.ccTouchesBegan(event);
    }

    // ^^^^^^^^^^^^^^^^^^^^^^^^^TOUCH MOVED^^^^^^^^^^^^^^^^^^
    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
	// Stores the raw screen coordinates without converting them to GL, so dragY still counts down
	// from the top of the screen.
	dragX = (int) event.getX();
	dragY = (int) event.getY();
	return super.ccTouchesMoved(event);
    }

    // ^^^^^^^^^^^^^^^^^^^^^^^^^^^TOUCH ENDED^^^^^^^^^^^^^^^^^
    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
	CGPoint Point = CCDirector.sharedDirector().convertToGL(
		CGPoint.ccp(event.getX(), event.getY()));
	// An arrow fires only if a drag is active, shots remain and the game is not paused. The
	// player's angle in degrees is turned into radians for the Arrow; for example, 45 becomes
	// about 0.785.
	if (Player.dragBool && Global.releasedArrows < Global.targetArrows
		&& !Global.PauseGame) {
	    CGPoint arrowPosition;
	    if (Global.portNumber == 800)
		arrowPosition = CGPoint.ccp(Player.centerX, Player.centerY - 5);
	    else
		arrowPosition = CGPoint.ccp(Player.centerX, Player.centerY);
	    arrowSprite = new Arrow(arrowPosition, (float) (Player.angle
		    * Math.PI / 180), true);
	    vectorArrows.add(arrowSprite);
	    addChild(arrowSprite);
	    // Removes every existing smoke trail from the scene so that only the new arrow's trail is
	    // drawn.
	    for (int i = 0; i < smokeArrows.size(); i++) {

		smokeArrows.get(i).removeAllChildren(true);
		smokeArrows.get(i).removeSelf();
		if (smokeArrows.get(i).arrowSmoke != null)
		    smokeArrows.get(i).arrowSmoke = null;
	    }
	    SoundEngine.sharedEngine().playEffect(Main.main, R.raw.arrow);
	    Global.targetArrows--;

	    Global.gamelevel = false;
	}
	// soundOn and soundOff exist only while the pause overlay is up, because GoToReusme sets them
	// to null. This is why the toggle checks them for null first.
	if (soundOn != null && soundOff != null) {
	    if (soundOn.getBoundingBox().contains(Point.x, Point.y)
		    || soundOff.getBoundingBox().contains(Point.x, Point.y)) {
		Global.sounds = !Global.sounds;
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
		if (Global.sounds) {
		    soundOff.setVisible(false);
		    soundOn.setVisible(true);
		    SoundEngine.sharedEngine().unmute();
		} else {
		    SoundEngine.sharedEngine().mute();
		    soundOn.setVisible(false);
		    soundOff.setVisible(true);
		}
	    }
	}

	return true;
    }

    // ^^^^^^^^^^^^^^^^^^^TICK^^^^^^^^^^^^^^
    protected void tick(float delta) {
	// The arrow label shows targetArrows, which counts down with each shot; the level label shows
	// levelDisplay plus one.
	fontAtlas.setString(" " + Global.targetArrows);
	fontAtlas1.setString("" + (Global.scoreTotal + Global.score));
	fontAtlas2.setString("" + (Global.levelDisplay + 1));
	// The world takes one fixed step only after a full animation interval has built up, and any
	// time left over is dropped. For example, with an interval of 0.0167 s and frames of 0.01 s,
	// the first frame returns early and the second frame steps once.
	rdelta += delta;
	if (rdelta < ANIMATION_INTERVAL) {
	    return;
	}
	synchronized (world) {
	    // updating the physics world
	    world.step(ANIMATION_INTERVAL, 8, 1);
	    world.clearForces();
	}
	rdelta = 0;
	Array<Body> bodies = new Array<Body>();
	world.getBodies(bodies);
	Iterator<Body> iterator = bodies.iterator();
	while (iterator.hasNext()) {
	    Body b = iterator.next();

	    Object userData = b.getUserData();
	    // Only bodies whose user data is a CCSprite are drawn. A body at (2.5, 1) m puts its
	    // sprite at (80, 32) px. The angle is negated because Box2D turns counterclockwise while
	    // cocos2d rotation turns clockwise.
	    if (userData != null && userData instanceof CCSprite) {
		// Synchronizing the position and angle body with sprite
		// that it
		// contains

		CCSprite sprite = (CCSprite) userData;
		Vector2 pos = b.getPosition();
		float x = pos.x * PTM_RATIO;
		float y = pos.y * PTM_RATIO;
		sprite.setPosition(x, y);
		sprite.setRotation(-1
			* ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));
		if (sprite.getUserData() instanceof Arrow
			&& arrowIndex == 0) {
		    mainArrow = (Arrow) sprite.getUserData();

		    float distX, distY, angle;

		    // rest == 0 means the arrow is still flying. Its body is turned to face the direction
		    // it moved since the last step, and points 18 and 16 px ahead along that direction are
		    // recorded as the arrow's start and end points.
		    if (mainArrow.rest == 0) {

			distX = sprite.getPosition().x - mainArrow.preX;
			distY = sprite.getPosition().y - mainArrow.preY;
			angle = (float) Math.atan2(distY, distX);
			b.setTransform(b.getPosition(), angle);
			mainArrow.startPointX = (float) (sprite.getPosition().x + (Math
				.cos(angle) * 18));
			mainArrow.startPointY = (float) (sprite.getPosition().y + (Math
				.sin(angle) * 18));
			mainArrow.endPointX = (float) (sprite.getPosition().x + (Math
				.cos(angle) * 16));
			mainArrow.endPointY = (float) (sprite.getPosition().y + (Math
				.sin(angle) * 16));
			mainArrow.preX = sprite.getPosition().x;
			mainArrow.preY = sprite.getPosition().y;

		    }
		    if (vectorArrows.size() > 0) {
			// When a newer arrow with its smoke flag set appears, the trail moves to that arrow
			// and the old puffs are removed.
			if (lastArrowIndex != vectorArrows.size() - 1) {
			    if (vectorArrows.get(vectorArrows.size() - 1).smoke) {
				lastArrowIndex = vectorArrows.size() - 1;

				for (int i = 0; i < smokeArrows.size(); i++) {

				    smokeArrows.get(i).removeAllChildren(true);
				    smokeArrows.get(i).removeSelf();
				    smokeArrows.clear();
				}
			    }

			}
			Integer val = vectorArrows.get(lastArrowIndex).rest;
			CCSprite sp = vectorArrows.get(lastArrowIndex).boxArrow;
			if (val == 0 && sp != null) {

			    CGPoint Point = CGPoint
				    .ccp(vectorArrows.get(lastArrowIndex).smokeX,
					    vectorArrows.get(lastArrowIndex).smokeY);
			    CGPoint Point1 = CGPoint.ccp(sp.getPosition().x,
				    sp.getPosition().y);

			    float dis = CGPoint.ccpDistance(Point1, Point);

			    // A new smoke puff is added each time the flying arrow moves at least 15 px from
			    // the last puff. For example, a puff at (100,50) and an arrow at (112,59) are 15
			    // apart, so a puff is added.
			    if (dis >= 15) {
				smoke = new Smoke(sp.getPosition().x,
					sp.getPosition().y);
				smokeArrows.add(smoke);
				addChild(smoke);
				vectorArrows.get(lastArrowIndex).smokeX = sp
					.getPosition().x;
				vectorArrows.get(lastArrowIndex).smokeY = sp
					.getPosition().y;
			    }
			}
		    }
		}

	    }

	}
	for (int i = 0; i < vectorArrows.size(); i++) {
	    Integer val = vectorArrows.get(i).rest;
	    CCSprite sp = vectorArrows.get(i).boxArrow;
	    if (sp != null) {
		// An arrow is outside the play area when x < -20, x > width + 60, or y > 1.5 × height;
		// there is no lower bound in this check. Stuck arrows (rest 1) pass the outer test but are
		// not destroyed.
		if (sp.getPosition().x < -20
			|| sp.getPosition().x > screenSize.width + 60
			|| sp.getPosition().y > screenSize.height
				+ screenSize.height / 2 || val == 1) {

		    if ((val == 0)) {
			checkBounds(i);
		    }

		}
	    }

	}
    }

    // ^^^^^^^^^^^^^^^^^^LEVEL COMPLETED^^^^^^^^^^^
    public void levelCompleted() {
	// The win waits until every enemy's death animation at index 7 has finished. Until then
	// checkBounds stays false and the check runs again on the next frame.
	boolean apple = false;
	for (int i = 0; i < Enemy.enemyObjects.size(); i++) {
	    if (!Enemy.enemyObjects.get(i).deathAnim.get(7).animate
		    .isDone())
		apple = true;
	}
	if (!apple) {
	    Global.checkBounds = true;

	    // levelDisplay 29 (shown as level 30 by tick) ends the game with the congratulations
	    // scene; any other level shows the level-change layer.
	    if (Global.levelDisplay != 29) {
		SoundEngine.sharedEngine().playEffect(Main.main,
			R.raw.levelcompleted);
		levelChange = new LevelChange();
		addChild(levelChange, 61);
	    } else {
		SoundEngine.sharedEngine()
			.playEffect(Main.main, R.raw.congrats);
		GameOverScene gameOver = new GameOverScene();
		addChild(gameOver, 61);
	    }
	}

    }

    // ^^^^^^^^^^^^^^^^^^LEVEL FAILED^^^^^^^^^^^
    public void levelFailed() {
	reTry = new Retry();
	addChild(reTry, 60);
    }

    // ^^^^^^^^^^^^^^^^^^^^^^^^COMPLETE ARROWS^^^^^^^^^^^^^^^^
    public void completeArrows() {
	// An empty arrow list, or one where every body is null, leaves outOfScreen true, so the retry
	// screen appears at once.
	boolean outOfScreen = true;
	for (int i = 0; i < vectorArrows.size(); i++) {
	    if (vectorArrows.get(i).body != null) {
		// Body positions are in meters. An arrow still counts as in play
		// while it is inside a band 50 px past the right and top edges and 20 px past the left,
		// and rest is 0. Retry appears only when no arrow is still flying.
		if ((vectorArrows.get(i).body.getPosition().x * PTM_RATIO <= getContentSize().width + 50 && vectorArrows
			.get(i).body.getPosition().x * PTM_RATIO >= -20)
			&& (vectorArrows.get(i).body.getPosition().y * PTM_RATIO <= getContentSize().height + 50 && vectorArrows
				.get(i).body.getPosition().y * PTM_RATIO >= 0)
			&& vectorArrows.get(i).rest == 0) {

		    outOfScreen = false;
		}
	    }
	}
	if (outOfScreen) {
	    reTry = new Retry();
	    addChild(reTry, 60);
	    Global.checkBounds = true;
	}
    }

    // ^^^^^^^^^^^^^^^^^^^^CHECK BOUNDS^^^^^^^^^^^^^^^^^^^^^
    public void checkBounds(int i) {
	vectorArrows.get(i).destroyArrow();
    }

    // ^^^^^^^^^^^^^PAUSE METHOD^^^^^^^^^^^
    public void pause() {
	// The overlay's positions come from the layer size. On an 800×480 layer the panel is at
	// (400,260), both sound toggles are at (300,245) and the menu button is at (500,245). The two
	// sound toggles overlap, and only one of them is visible at a time.
	pauseScreenImg = CCSprite.sprite(Global.portNumber
		+ "/pauseScreen.png");
	pauseScreenImg
		.setPosition((int) (screenSize.width / 2),
			(int) (screenSize.height / 2) + 20);
	addChild(pauseScreenImg, 100);

	soundOn = CCSprite.sprite(Global.portNumber + "/soundOn.png");
	soundOn.setPosition((int) pauseScreenImg.getPosition().x - getContentSize().width / 8, (int) pauseScreenImg.getPosition().y - getContentSize().height / 32);
	addChild(soundOn, 100);

	soundOff = CCSprite.sprite(Global.portNumber + "/soundOff.png");
	soundOff.setPosition((int) pauseScreenImg.getPosition().x - getContentSize().width / 8, (int) pauseScreenImg.getPosition().y - getContentSize().height / 32);
	addChild(soundOff, 100);

	if (Global.sounds) {
	    soundOn.setVisible(true);
	    soundOff.setVisible(false);
	} else {
	    soundOn.setVisible(false);
	    soundOff.setVisible(true);
	}

	menu = CCSprite.sprite(Global.portNumber + "/levelSelectionIcon.png");

	// The menu items find their handlers by method name through reflection, so "GoToMenu" and
	// "GoToReusme" must match the method names exactly.
	CCMenuItem backMenu = CCMenuItemImage.item(menu, menu, this,
		"GoToMenu");

	menu.setVisible(true);
	menu1 = CCMenu.menu(backMenu);
	menu1.setPosition((int) pauseScreenImg.getPosition().x + (getContentSize().width / 8),
		(int) pauseScreenImg.getPosition().y - getContentSize().height/32);
	addChild(menu1, 112);

	conti = CCSprite.sprite(Global.portNumber + "/Continue.png");

	CCMenuItem continueItem = CCMenuItemImage.item(conti, conti, this,
		"GoToReusme");

	continueMenu = CCMenu.menu(continueItem);
	continueMenu.setPosition(
		(int) (pauseScreenImg.getPosition().x),
		(int) pauseScreenImg.getPosition().y
			- conti.getContentSize().height - (getContentSize().height / 16));
	addChild(continueMenu, 113);
	// Main.main.changeLayout(3) and currentLayer 7 mark the paused state; GoToReusme switches them
	// back to 2 and 6.
	Main.main.changeLayout(3);

	Global.currentLayer = 7;
    }

    // ^^^^^^^^^^^^^^^ARROW SMOKE^^^^^^^^^^^
    public void arrowSmoke(float x, float y) {
	arrowSmoke = CCSprite
		.sprite(Global.portNumber + "/smoke_arrow.png");
	arrowSmoke.setPosition((int) x, (int) y);
	addChild(arrowSmoke, 100);

    }

    // ^^^^^^^^^^^^^^^RESUME FUNCTION^^^^^^^^^^^
    public void GoToReusme(Object sender) {
	// Removes everything pause() added and clears both pause flags. soundOn and soundOff are set
	// to null so that touches no longer hit the hidden toggles.
	Main.main.changeLayout(2);
	pauseLayer.removeSelf();
	SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
	removeChild(pauseScreenImg, true);
	removeChild(soundOn, true);
	removeChild(soundOff, true);
	removeChild(menu1, true);
	soundOn = null;
	soundOff = null;
	localPause = false;
	Global.PauseGame = false;
	pauseScreenImg = null;
	continueMenu.removeSelf();
	Global.currentLayer = 6;
    }

    // ^^^^^^^^^^^^^^^^^RESET FUNCTION^^^^^^^^^^^^^^^
    @Override
    public void reset() {
	// Clears the stick references, the failure and end-screen flags, and the level score, then
	// takes all arrow and smoke nodes off the scene.
	super.reset();
	arrowStick = null;
	arrowStick1 = null;
	arrowStick2 = null;
	arrowStick3 = null;
	mainArrow = null;
	smoke.destroy();
	Global.isLevelFailed = false;
	Global.checkBounds = false;

	Global.score = 0;

	for (int i = 0; i < vectorArrows.size(); i++) {
	    vectorArrows.get(i).removeSelf();
	}
	vectorArrow.clear();
	for (int i = 0; i < smokeArrows.size(); i++) {

	    smokeArrows.get(i).removeAllChildren(true);
	    smokeArrows.get(i).removeSelf();
	    if (smokeArrows.get(i).arrowSmoke != null)
		smokeArrows.get(i).arrowSmoke = null;
	}

    }

    // ^^^^^^^^^^^^^^MAKING BODY FUNCTION^^^^^^^^^^^
    public void benchBody() {
	// The ground spans the whole layer width: the sprite is scaled to fit, and the static box is
	// built at the same size. For example, on an 800-wide layer with a 64 px base, the body sits
	// at (12.5, 1) m with half-extents (12.5, 1).
	baseImg = CCSprite.sprite(Global.portNumber + "/Base.png");
	baseImg.setScaleX(getContentSize().width
		/ baseImg.getContentSize().width);
	addChild(baseImg);
	BodyDef groundBodyDef = new BodyDef();
	CGPoint basePoint = CGPoint.ccp(getContentSize().getWidth() / 2,
		baseImg.getContentSize().getHeight() / 2);
	groundBodyDef.position.set(basePoint.x / PTM_RATIO, basePoint.y
		/ PTM_RATIO);

	PolygonShape groundBox = new PolygonShape();
	groundBox.setAsBox((getContentSize().width / 2) / PTM_RATIO,
		(baseImg.getContentSize().height / 2) / PTM_RATIO);

	synchronized (world) {
	    baseBody = world.createBody(groundBodyDef);
	    baseBody.createFixture(groundBox, 0.0f);
	    // With baseImg as user data, tick keeps the ground sprite aligned with its body, and
	    // beginContact can recognise the ground by comparing the sprite to baseImg.
	    baseBody.setUserData(baseImg);
	}

    }

    public void benchDestroy() {
	removeChild(baseImg, true);
	// This must run before world.dispose in onExit, since it still calls into the world.
	world.destroyBody((baseBody));
	baseImg = null;

    }

    // ^^^^^^^^^^^^^^^^^^DESTROYING OBJECTS^^^^^^^^^^^^^^^^^^^^^^
    public void nullObjects() {

	// Removes all child nodes, including the arrows and the overlay, before the ground body is
	// destroyed.
	removeAllChildren(true);
	pauseImg = null;
	playImg = null;
	pauseScreenImg = null;
	soundOff = null;
	soundOn = null;
	menu = null;
	continueImg = null;
	benchDestroy();
    }

    // ^^^^^^^^^^^^^^FUNCTION FOR BEGIN CONTACT OF BODIES^^^^^^^^^^^^^^^
    @Override
    public void beginContact(Contact contact) {

	// Arrows, targets and the ground are recognised through two levels of user data: the body
	// holds a CCSprite, and the sprite's own user data names the game object.
	Body a = contact.getFixtureA().getBody();
	Body b = contact.getFixtureB().getBody();
	if (a.getUserData() instanceof CCSprite
		&& b.getUserData() instanceof CCSprite) {
	    CCSprite Asprite = ((CCSprite) a.getUserData());
	    CCSprite Bsprite = ((CCSprite) b.getUserData());
	    // An arrow touching an explosive only sets that explosive's explosiveCollision flag;
	    // nothing is queued for welding.
	    if ((Bsprite.getUserData() instanceof Arrow && Asprite.getUserData() instanceof Explosive)
		    || (Asprite.getUserData() instanceof Arrow && Bsprite
			    .getUserData() instanceof Explosive)) {
		if (Asprite.getUserData() instanceof Explosive) {
		    explosiveBody = null;
		    explosiveBody = (Explosive) Asprite.getUserData();
		    if (!explosiveBody.explosiveCollision)
			explosiveBody.explosiveCollision = true;

		}
		if (Bsprite.getUserData() instanceof Explosive) {
		    explosiveBody = null;
		    explosiveBody = (Explosive) Bsprite.getUserData();
		    if (!explosiveBody.explosiveCollision)
			explosiveBody.explosiveCollision = true;
		}

	    }
	    if (Asprite.getUserData() instanceof Arrow
		    && Bsprite.getUserData() instanceof Pendulum) {
		arrowStick = (Arrow) Asprite.getUserData();
		// Every stick case first checks rest == 0 and then sets rest to 1. Because of this, an
		// arrow that touches more than one thing in the same step, or that matches several
		// branches, is queued once.
		if (arrowStick.rest == 0) {
		    arrowStick.rest = 1;
		    vectorArrow.add(a);
		    vectorOther.add(b);
		    arrowIndex = 1;
		}

	    }
	    if (Asprite.getUserData() instanceof Arrow
		    && Bsprite.getUserData() instanceof BlackBox) {
		final Arrow arw = ((Arrow) Asprite.getUserData());
		if (arw.rest == 0) {
		    arw.rest = 1;
		    vectorArrow.add(a);
		    vectorOther.add(b);
		    arrowIndex = 1;
		}
	    }

	    if ((Bsprite.getUserData() instanceof Arrow && Asprite
		    .getUserData() instanceof BlackBox)
		    || (Bsprite.getUserData() instanceof Arrow && Asprite
			    .getUserData() instanceof LevelBox)) {
		arrowStick1 = (Arrow) Bsprite.getUserData();
		if (arrowStick1.rest == 0) {
		    arrowStick1.rest = 1;
		    vectorArrow.add(a);
		    vectorOther.add(b);
		    arrowIndex = 1;

		}
	    }

	    if ((Asprite.getUserData() instanceof Arrow && Bsprite
		    .getUserData() instanceof BlackBox)
		    || (Asprite.getUserData() instanceof Arrow && Bsprite
			    .getUserData() instanceof LevelBox)) {
		arrowStick5 = (Arrow) Asprite.getUserData();
		if (arrowStick5.rest == 0) {
		    arrowStick5.rest = 1;
		    vectorArrow.add(a);
		    vectorOther.add(b);
		    arrowIndex = 1;
		}
	    }

	}

	// The same tests run again with the two sprites swapped, so an arrow stuck to the ground or a
	// pendulum is caught whichever fixture comes first. Body a is still queued first, but the weld
	// joins the two bodies either way.
	if (b.getUserData() instanceof CCSprite
		&& a.getUserData() instanceof CCSprite) {
	    CCSprite Asprite = ((CCSprite) b.getUserData());
	    CCSprite Bsprite = ((CCSprite) a.getUserData());
	    if ((Bsprite.getUserData() instanceof Arrow && Asprite.getUserData() instanceof Explosive)
		    || (Asprite.getUserData() instanceof Arrow && Bsprite
			    .getUserData() instanceof Explosive)) {
		if (Asprite.getUserData() instanceof Explosive) {
		    explosiveBody = null;
		    explosiveBody = (Explosive) Asprite.getUserData();
		    if (!explosiveBody.explosiveCollision)
			explosiveBody.explosiveCollision = true;

		}
		if (Bsprite.getUserData() instanceof Explosive) {
		    explosiveBody = null;
		    explosiveBody = (Explosive) Bsprite.getUserData();
		    if (!explosiveBody.explosiveCollision)
			explosiveBody.explosiveCollision = true;
		}

	    }
	    if ((Bsprite.getUserData() instanceof Arrow && Asprite
		    .getUserData() instanceof BlackBox)
		    || (Bsprite.getUserData() instanceof Arrow && Asprite
			    .getUserData() instanceof LevelBox)
		    || (Bsprite.getUserData() instanceof Arrow && Asprite
			    .equals(baseImg))) {
		arrowStick2 = (Arrow) Bsprite.getUserData();
		if (arrowStick2.rest == 0) {
		    arrowStick2.rest = 1;
		    vectorArrow.add(a);
		    vectorOther.add(b);
		    arrowIndex = 1;
		}

	    }

	    if ((Asprite.getUserData() instanceof Arrow && Bsprite
		    .getUserData() instanceof LevelBox)
		    || (Asprite.getUserData() instanceof Arrow && Bsprite
			    .getUserData() instanceof BlackBox)
		    || (Asprite.getUserData() instanceof Arrow && Bsprite
			    .equals(baseImg))
		    || (Asprite.getUserData() instanceof Arrow && Bsprite
			    .getUserData() instanceof Pendulum)) {
		arrowStick3 = ((Arrow) Asprite.getUserData());
		if (arrowStick3.rest == 0) {
		    arrowStick3.rest = 1;
		    vectorArrow.add(a);
		    vectorOther.add(b);
		    arrowIndex = 1;
		}

	    }
	}

    }

    // ^^^^^^^^^^^^^NOT USING THIS FUNCTION^^^^^^^^^^^^^^^^
    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    /**
     * Holds the last heading computed by findAngle, in degrees.
     */
    private float angle;

    // ^^^^^^^^^^^^^^^^^^FINDING ANGLE FOR CREATING THE
    // ARROWS^^^^^^^^^^^^^^^^^^^^
    public void findAngle(CCSprite source, CCSprite target) {

	// Level19 aims 4 apple heights above the target.
	float distX = target.getPosition().x - source.getPosition().x;
	float distY;
	if (getParent().getChildren().get(0) instanceof Level19)
	    distY = target.getPosition().y + Global.appleHeight * 4
		    - source.getPosition().y;
	else
	    distY = target.getPosition().y - source.getPosition().y;

	// atan2(x, y) measures the heading clockwise from straight up. Subtracting 90 turns it into a
	// clockwise rotation for a sprite drawn facing right, less a further 2°. For example, a target
	// straight to the right gives 90, so the rotation is -2; a target to the left gives -90 + 360
	// = 270, so the rotation is 178.
	angle = (float) (Math.atan2(distX, distY));
	angle = ccMacros.CC_RADIANS_TO_DEGREES(angle);
	if (angle < 0) {
	    angle += 360.0f;
	}
	source.setRotation(angle - 90 - 2);
    }
}
