/*
 * Runs the opening splash on a white background. tick(), scheduled in onEnter, shows the logo
 * until accumulated frame time passes 2 s. It then swaps in the poster, a blinking "tap" label and
 * a pulsing corner poster, and sets index to 1. A tap while index is 1 replaces the scene with a
 * Menu through a 1 s white fade. Both onEnter and tick switch the app layout to 2 once an ad has
 * arrived; adDisplay keeps that from repeating. onExit tears everything down, including the shared
 * Global.font.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class SplashScreen extends CCLayer
{

	private CCSprite logo;
	private CCSprite applePoster;
	private CCSprite darkMan;
	private CCBitmapFontAtlas label;
	/**
	 * index is 0 while the logo shows and 1 after the swap; touches act only at 1.
	 */
	private int index = 0;
	/**
	 * Seconds summed from tick deltas, reset to 0 at the swap.
	 */
	private float timeCount = 0.0f;
	private CGSize size = CCDirector.sharedDirector().winSize();
	CCBlink blinkAction;
	/**
	 * Once cleared, neither ad check fires again unless initObjects runs.
	 */
	private boolean adDisplay = true;

	// Per-frame callback that forwards to tick()
	private UpdateCallback tickCallback = new UpdateCallback()
	{

		public void update(float d)
		{
			tick(d);
		}

	};

	public SplashScreen()
	{
		CCLayer layer = CCColorLayer.node(new ccColor4B(255, 255, 255, 255));
		addChild(layer, -1);
		initObjects();
	}

	public void onEnter()
	{
		super.onEnter();
		// Covers an ad that arrived before the layer entered, so the switch need not wait for the
		// first tick.
		if (Main.main.adReceived && adDisplay)
		{
			Main.main.changeLayout(2);

			adDisplay = false;
		}
		index = 0;
		Global.currentLayer = 0;
		setIsTouchEnabled(true);

		// Starts the per-frame tick; nothing advances past the logo until this runs.
		schedule(tickCallback);

	}

	@Override
	public void onExit()
	{
		super.onExit();
		nullObjects();
	}

	public void initObjects()
	{
		adDisplay = true;
		// Global.font is shared, so nullObjects also calls its own cleanup when this layer exits.
		addChild(Global.font, 2);

		logo = CCSprite.sprite(Global.portNumber + "/splash/7s_Logo.png");
		logo.setPosition(size.width / 2, size.height / 2);
		addChild(logo);

		darkMan = CCSprite.sprite(Global.portNumber + "/splash/Poster.png");

		// HD screens use the larger bitmap font.
		if(Global.portNumber==800)
		{
			label = CCBitmapFontAtlas.bitmapFontAtlas("Tap on screen to continue", "50.fnt");
		}
		else
		{
			label = CCBitmapFontAtlas.bitmapFontAtlas("Tap on screen to continue", "7s_font.fnt");
		}

		label.setColor(ccColor3B.ccc3(92, 92, 92));
		label.setVisible(false);
		
		addChild(label, 6);
		// Centred horizontally, 50 units below the top edge.
		label.setPosition(size.width / 2, size.height - 50);
		
		// Stretch the logo and poster to fill the screen when sizes differ
		if (logo.getContentSize().width != size.width || logo.getContentSize().height != size.height)
		{
			// Scales each axis separately, so the image may stretch: a 480x320 logo on an 800x480
			// window gets 1.667 by 1.5. The poster copies the same factors.
			logo.setScaleX(size.width / logo.getContentSize().width);
			logo.setScaleY(size.height / logo.getContentSize().height);
			darkMan.setScaleX(logo.getScaleX());
			darkMan.setScaleY(logo.getScaleY());

		}

	}

	public void nullObjects()
	{

		this.removeAllChildren(true);
		removeSelf();
		logo = null;
		darkMan = null;
		label = null;
		Global.font.nullObjects();
		applePoster = null;
	}

	protected void tick(float d)
	{
		timeCount += d;
		if (Main.main.adReceived && adDisplay)
		{
			Main.main.changeLayout(2);

			adDisplay = false;
		}

		// The index check makes the swap run once; the logo is removed before the poster is added.
		if (timeCount > 2 && index == 0)
		{
			removeChild(logo, true);
			darkMan.setPosition(size.width / 2, size.height / 2);
			addChild(darkMan);

			label.setVisible(true);
			// Three blinks spread over 5 s, repeated forever.
			blinkAction = CCBlink.action(5, 3);
			label.runAction(CCRepeatForever.action(blinkAction));
			applePoster = CCSprite.sprite(Global.portNumber + "/splash/ApplePoster.png");
			// With the sprite's centre one full width and height in from the top-right corner, a
			// margin of half its size is left around it.
			applePoster.setPosition(size.width - applePoster.getContentSize().width, size.height
					- applePoster.getContentSize().height);
			addChild(applePoster);
			applePoster.setOpacity(0);
			CCFadeIn fadeIn = CCFadeIn.action(1);
			// The reverse of a fade-in is a fade-out, so the sequence pulses with a 2 s period.
			CCFadeOut fadeOut = fadeIn.reverse();
			CCSequence action = CCSequence.actions(fadeIn, fadeOut);
			applePoster.runAction(CCRepeatForever.action(action));

			index = 1;
			timeCount = 0;

		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (index == 1)
		{
			Global.removeIndex= 0;
			CCScene scene = CCScene.node();
			scene.addChild(new Menu(), 0);
			CCDirector.sharedDirector().replaceScene(
					CCFadeTransition.transition(1.0f, scene, ccColor3B.ccWHITE));
			// Dropping index to 0 means a further tap does not build another Menu scene.
			index = 0;
		}
		return super.ccTouchesBegan(event);
	}

}
