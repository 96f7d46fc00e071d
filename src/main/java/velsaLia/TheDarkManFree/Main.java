/*
 * Hosts the game as a full-screen cocos2d GL view with an AdMob smart banner laid over its bottom
 * edge in one FrameLayout. onStart attaches the shared director, writes screen size, scale factors
 * and per-resolution sprite sizes into Global, and runs the splash scene only when the director
 * has no scenes yet. The back key is routed by Global.currentLayer: a quit dialog, a slide back to
 * Menu or LevelSelection, or a pause. The ad callbacks set adReceived, and changeLayout reads it
 * before showing or hiding the banner on the main thread.
 */
package velsaLia.TheDarkManFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInTTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class Main extends Activity implements AdListener {
	// changeScene
	CCScene changeScene;
	CGSize size;
	AlertDialog.Builder alertbox;
	/**
	 * Set to the running instance in onCreate so code without a reference to the activity can
	 * reach it, as onKeyDown does for changeLayout.
	 */
	public static Main main;

	public AdView myAdView;
	public boolean adReceived = false;// To Show or Hide AdMob
	public boolean interadd = false;

	private AdListener adListener;

 
	public static float frameValue = 0;

	static {
		// Runs once when the class loads, so the native "gdx" library is present before any
		// instance is created.
		System.loadLibrary("gdx");
	}

	private CCGLSurfaceView mGLSurfaceView;
	/**
	 * Registered in onCreate and released in onDestroy only while Global.screenLock is false; it
	 * is nulled after unregistering so it is never unregistered twice.
	 */
	BroadcastReceiver mReceiver = null;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mGLSurfaceView = new CCGLSurfaceView(this);

		// Both screen-on and screen-off broadcasts go to the same receiver.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new LockScreenReceiver();
		registerReceiver(mReceiver, filter);


		frame = new FrameLayout(this);
		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Together with fill-width and wrap-height, this pins the banner to the bottom across the
		// full width.
		params.gravity = Gravity.BOTTOM;
		myAdView = new AdView(this, AdSize.SMART_BANNER,
				  "ca-app-pub-0000000000000000/0000000000");
		AdRequest re = new AdRequest();
	
		re.setGender(AdRequest.Gender.UNKNOWN);
		myAdView.loadAd(re);

		// The GL view is added first so the banner, added second, is drawn above the game.
		frame.addView(mGLSurfaceView);
		frame.addView(myAdView, params);
		myAdView.setAdListener(this);
		setContentView(frame);
	}

	private AdapterView adapterView;

	FrameLayout frame;
	FrameLayout.LayoutParams params;

	/**
	 * Layer 2 hides the banner, layer 3 shows it, and layer 1 or any other value does nothing.
	 */
	public void changeLayout(final int layer) {

		// The change is posted to the main looper because view visibility may only change on the
		// UI thread, while callers may be on the GL thread.
		Handler refresh = new Handler(Looper.getMainLooper());

		refresh.post(new Runnable() {

			public void run() {
				switch (layer) {
				case 1:

					break;
				case 2:
					// Ignored until onReceiveAd has set adReceived, and again after onDestroy
					// clears it.
					if (adReceived) {
						System.out.println("run11111111");
						myAdView.setVisibility(View.INVISIBLE);
					}
					break;
				case 3:
					if (adReceived) {
						System.out.println("run22222222");
						myAdView.setVisibility(View.VISIBLE);
					}

					break;
				}

			}

		});

	}

	@Override
	public void onStart() {
		super.onStart();
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		size = CCDirector.sharedDirector().displaySize();
		Global.screenWidth = size.width;
		Global.screenHeight = size.height;
		// For example, a 480-wide display gives 480, and an 800- or 1280-wide display gives 800.
		if (Global.screenWidth < 800) {
			Global.portNumber = 480;

		} else {
			Global.portNumber = 800;

		}
		GlobalInitObjects();
		// Ratio of the real display size to the director's window size; when both are 800 wide the
		// factor is 1.0.
		Global.scaleFactorX = Global.screenWidth
				/ CCDirector.sharedDirector().winSize().width;

		Global.scaleFactorY = Global.screenHeight
				/ CCDirector.sharedDirector().winSize().height;
		// Targets 60 frames per second.
		CCDirector.sharedDirector()
				.setAnimationInterval(1.0f / 60.0f);

		// audio settings
		SoundEngine.sharedEngine().setSoundVolume(1.0f);

		// An empty scene stack means the game is starting fresh rather than returning to a running
		// scene.
		if (CCDirector.sharedDirector().CCScenesStack_.size() == 0) {
			Global.sounds = true;
			Global.font = new ImageFont("font", 1);
			Global.database = new DataBase();
			CCScene scene = CCScene.node();
			scene.addChild(new SplashScreen(), 0);

			// onKeyDown ignores the back key until this flag is true.
			Global.transitionFinish = true;
			CCDirector.sharedDirector().runWithScene(scene);
		} else if (Global.PauseGame == true) {
			Global.PauseGame = true;
		}
	}

	/**
	 * Fills the pixel sizes of game objects for either the 800 layout or the smaller 480 layout,
	 * chosen by Global.portNumber set just before this call.
	 */
	private void GlobalInitObjects() {
		if (Global.portNumber == 800) {
			Global.enemyWidth = 48;
			Global.enemyHeight = 136;
			Global.appleHeight = 10;
			Global.appleWidth = 20;
			Global.groundBodyHeight = 40;
			Global.removeIndex = 0;
			Global.blackBoxWidth = 54;
			Global.blackBoxHeight = 54;
			Global.circleArrowWidth = 48;
			Global.levelBoxWH = 50;
			Global.lineBoxWidth = 66;
			Global.lineBoxHeight = 54;
			Global.directionImgHeight = 128;
			Global.bonusImageWidth = 76;
			Global.pendulumHeight = 135;
			Global.explosiveWidth = 48;

		} else {
			Global.enemyWidth = 34;
			Global.enemyHeight = 80;
			Global.appleHeight = 5;
			Global.appleWidth = 15;
			Global.groundBodyHeight = 25;
			Global.removeIndex = 0;
			Global.blackBoxWidth = 36;
			Global.blackBoxHeight = 36;
			Global.circleArrowWidth = 30;
			Global.levelBoxWH = 30;
			Global.lineBoxWidth = 44;
			Global.lineBoxHeight = 36;
			Global.directionImgHeight = 93;
			Global.bonusImageWidth = 47;
			Global.pendulumHeight = 90;
			Global.explosiveWidth = 33;

		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public void onPause() {
		super.onPause();
	
		// While Global.checkBounds is set, leaving the activity does not pause the game.
		if (!Global.checkBounds)
			Global.PauseGame = true;
		SoundEngine.sharedEngine().setSoundVolume(0.0f);
		CCDirector.sharedDirector().onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// When Global.screenLock is true, the sound keeps playing and the receiver stays
		// registered.
		if (!Global.screenLock) {
			SoundEngine.sharedEngine().pauseSound();

			if (mReceiver != null) {
				unregisterReceiver(mReceiver);
				mReceiver = null;
			}
		}
		// Cleared first so any changeLayout call that arrives afterwards leaves the destroyed
		// banner untouched.
		adReceived = false;
		myAdView.destroy();
	}

	public void exitApp() {
		// The GL view was built with this activity as its context, so this finishes the current
		// activity.
		Activity a = (Activity) mGLSurfaceView.getContext();
		a.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key counts as handled unless the superclass handles it; a back press that arrives
		// while Global.transitionFinish is false is swallowed with no action.
		boolean exit = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first press is handled; held-key repeats fall through to the default
			// activity behaviour.
			if (event.getRepeatCount() == 0) {
				if (Global.transitionFinish)
				{
					switch (Global.currentLayer) {

					// On the top layers (0 and 1), a quit confirmation appears; it cannot be
					// cancelled, so only Yes or No closes it.
					case 0: {

						alertbox = new AlertDialog.Builder(this);
						alertbox.setTitle("Message");
						alertbox.setMessage("Are you sure you want to Quit ? ");
						alertbox.setCancelable(false);
						alertbox.setIcon(R.drawable.icon);
						alertbox.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										// Before finishing, Yes clears the pause and lock flags,
										// pauses the sound and ends the director.
										Global.PauseGame = false;
										Global.screenLock = false;
										SoundEngine.sharedEngine().pauseSound();
										CCDirector.sharedDirector().end();
										((Activity) mGLSurfaceView.getContext())
												.finish();
									}
								});
						alertbox.setNeutralButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});

						alertbox.show();
						break;
					}

					case 1: {

						alertbox = new AlertDialog.Builder(this);
						alertbox.setTitle("Message");
						alertbox.setMessage("Are you sure you want to Quit ? ");
						alertbox.setIcon(R.drawable.icon);
						alertbox.setCancelable(false);
						alertbox.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										Global.PauseGame = false;
										Global.screenLock = false;
										SoundEngine.sharedEngine().pauseSound();
										CCDirector.sharedDirector().end();
										((Activity) mGLSurfaceView.getContext())
												.finish();
									}
								});
						alertbox.setNeutralButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});

						alertbox.show();
						break;
					}
					// Returns to the menu with a fast 0.3-second slide; layers 3 to 5 use a
					// 1.0-second slide.
					case 2: {
						changeScene = CCScene.node();
						changeScene.addChild(new Menu());
						CCDirector.sharedDirector().getSendCleanupToScene();
						CCDirector.sharedDirector()
								.replaceScene(
										CCSlideInTTransition.transition(0.3f,
												changeScene));
						break;
					}

					case 3: {

						changeScene = CCScene.node();
						changeScene.addChild(new Menu());
						CCDirector.sharedDirector().getSendCleanupToScene();
						CCDirector.sharedDirector()
								.replaceScene(
										CCSlideInTTransition.transition(1.0f,
												changeScene));
						break;
					}
					case 4:
					case 5: {

						changeScene = CCScene.node();
						changeScene.addChild(new Menu());
						CCDirector.sharedDirector().getSendCleanupToScene();
						CCDirector.sharedDirector()
								.replaceScene(
										CCSlideInTTransition.transition(1.0f,
												changeScene));
						break;
					}

					// Pauses the game on back unless Global.checkBounds is set.
					case 6: {
						if (!Global.checkBounds)
							Global.PauseGame = true;
					}
						break;

					case 7: {
						// The banner is hidden before the level selection scene appears, if an ad
						// has arrived.
						main.changeLayout(2);
						changeScene = CCScene.node();
						changeScene.addChild(new LevelSelection(ccColor4B.ccc4(255, 255,
								255, 255)));
						CCDirector.sharedDirector().getSendCleanupToScene();
						CCDirector.sharedDirector()
								.replaceScene(
										CCSlideInTTransition.transition(1.0f,
												changeScene));

						break;
					}
					default:
						break;
					}
					// Every layer, including unlisted ones, still passes the event on to the
					// director after its own handling.
					CCDirector.sharedDirector().onKeyDown(event);

				}

			} else
				exit = super.onKeyDown(keyCode, event);
			break;

		default:
			exit = super.onKeyDown(keyCode, event);
			break;
		}

		return exit;

	}

	@Override
	public void onDismissScreen(Ad arg0) {
		// The remaining ad callbacks only log.
		System.out.println("onDismis");
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		System.out.println(" Failed ");

	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		System.out.println("onLeave");
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		System.out.println("onPresent");

	}

	@Override
	public void onReceiveAd(Ad arg0) {
		System.out.println("adrecive");
		// Enables the banner visibility changes made in changeLayout.
		adReceived = true;

	}

}
