package velsaLia.TheDarkManFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Plays Android's part for Main under Robolectric: the screen, touches, keys, time and the home key. */
final class Host {
	/** The two screens, one for each asset set. */
	static final List<Object[]> SCREENS = Arrays.asList(new Object[][] { { "480x320" }, { "800x480" } });

	final ActivityController<Main> controller;
	final Main main;

	private Host(ActivityController<Main> controller) {
		this.controller = controller;
		this.main = controller.get();
	}

	/** Launches Main on a landscape screen of the given size, such as "480x320". */
	static Host start(String screen) {
		String[] size = screen.split("x");
		RuntimeEnvironment.setQualifiers("w" + size[0] + "dp-h" + size[1] + "dp-land-mdpi");
		Host host = new Host(Robolectric.buildActivity(Main.class).setup());
		host.idle(0.05f);
		return host;
	}

	/** Ends what a run leaves behind for the next one: the director and the game's shared state. */
	static void end() {
		CCDirector.sharedDirector().end();
		SoundEngine.sharedEngine().unmute();
		Global.screenLock = false;
		Global.PauseGame = false;
		Global.checkBounds = false;
	}

	void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1f);
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			idle(0.02f);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(0.1f);
	}

	/** From the start to the menu: the splash, its poster, a tap. */
	static Host toMenu(String screen) {
		Host host = start(screen);
		host.idle(2.5f);
		host.tap(10, 10);
		host.idle(1.5f);
		return host;
	}

	/** Drags over entry a of the menu (Start, How to, About, Quit), where Menu lays out its rows. */
	void choose(int a) {
		CGSize win = CCDirector.sharedDirector().winSize();
		CGSize panel = CCSprite.sprite(Global.portNumber + "/optionsBackground.png").getContentSize();
		float x = win.width - panel.width / 2 - 5;
		float y = win.height - (win.height / 15 + panel.height * 3 / 4 - a * win.height / 6);
		drag(x, y - 5, x, y + 5);
		idle(1.5f);
	}

	/** From the menu, with levels 1..n-1 finished, starts level n from level selection. */
	Game playLevel(int n) {
		for (int level = 0; level < n - 1; level++)
			Global.database.writeData(100, level);
		choose(0);
		tap(running(LevelSelection.class).levelsArray.get(n - 1));
		idle(1.5f);
		return running(Game.class);
	}

	/** Pulls back from the man's bow by (dx, dy) in window space and lets go. */
	void shoot(float dx, float dy) {
		float x = Player.centerX, y = screenHeight() - Player.centerY;
		drag(x, y, x + dx, y - dy);
	}

	/** Taps the centre of a node, given in window space by its box and its parents' positions. */
	void tap(CCNode node) {
		CGPoint p = center(node);
		tap(p.x, screenHeight() - p.y);
	}

	static float screenHeight() {
		return CCDirector.sharedDirector().winSize().height;
	}

	private static CGPoint center(CCNode node) {
		CGRect box = node.getBoundingBox();
		float x = box.origin.x + box.size.width / 2, y = box.origin.y + box.size.height / 2;
		for (CCNode parent = node.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getPosition().x;
			y += parent.getPosition().y;
		}
		return CGPoint.ccp(x, y);
	}

	/** The running menu items, in tree order. */
	static List<CCMenuItem> items() {
		List<CCMenuItem> items = new ArrayList<CCMenuItem>();
		all(CCDirector.sharedDirector().getRunningScene(), CCMenuItem.class, items);
		return items;
	}

	private static <T> void all(CCNode node, Class<T> type, List<T> found) {
		if (node == null || !node.isRunning())
			return;
		if (type.isInstance(node))
			found.add(type.cast(node));
		for (CCNode child : node.getChildren())
			all(child, type, found);
	}

	void back() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.1f);
	}

	void home() {
		controller.pause().stop();
	}

	void comeBack() {
		controller.start().resume();
		idle(0.1f);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		main.frame.getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
	}

	/** The running scene's layers, the one that has the first touch, the level's HUD and the banner. */
	String describe() {
		StringBuilder out = new StringBuilder();
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		Map<String, Integer> layers = new TreeMap<String, Integer>();
		Game level = collect(scene, layers);
		out.append("layers: ").append(layers).append("\ncurrentLayer: ").append(Global.currentLayer);
		if (level != null)
			out.append("\nHUD: arrows [").append(level.fontAtlas.getString().trim()).append("] score [")
					.append(level.fontAtlas1.getString().trim()).append("] level [")
					.append(level.fontAtlas2.getString().trim()).append("]");
		out.append("\nbanner: ").append(main.myAdView.getVisibility() == View.VISIBLE ? "shown" : "hidden");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			out.append("\ndialog: ").append(shadowOf(dialog).getMessage());
		if (main.isFinishing())
			out.append("\nactivity finished");
		return out.toString();
	}

	/** The running node of this class, or null. */
	static <T> T running(Class<T> type) {
		List<T> found = new ArrayList<T>();
		all(CCDirector.sharedDirector().getRunningScene(), type, found);
		return found.isEmpty() ? null : found.get(0);
	}

	private static Game collect(CCNode node, Map<String, Integer> layers) {
		Game level = null;
		if (node == null)
			return null;
		if (node instanceof CCLayer && node.getClass().getPackage() == Main.class.getPackage()) {
			String name = node.getClass().getSimpleName();
			layers.put(name, layers.getOrDefault(name, 0) + 1);
			if (node instanceof Game)
				level = (Game) node;
		}
		for (CCNode child : node.getChildren()) {
			Game found = collect(child, layers);
			if (found != null)
				level = found;
		}
		return level;
	}
}
