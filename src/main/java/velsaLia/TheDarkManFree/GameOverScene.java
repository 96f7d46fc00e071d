/*
 * Builds the end-of-game overlay: a dimmed layer, the total-score image with a button strip under
 * it, a "game completed" banner, three looping celebration animations and the shared font showing
 * the final total. The constructor does all layout from the window size and Global.portNumber,
 * which picks the HD (800) or SD image set and offsets. Taps on replay open LevelSelection and
 * taps on menu open Menu. onExit then strips the children and releases the shared font's objects.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

// This Class shows the game completion screen with the total score.
public class GameOverScene extends CCLayer {

	/**
	 * menu and replay are the two hit-test targets in ccTouchesBegan; score is the layout anchor
	 * for the strip, the buttons and the number drawn by the font.
	 */
	private CCSprite menu, replay, score; // Private variables.

	public GameOverScene() { // Constructor.
		// Without touch enabled, ccTouchesBegan never receives the replay or menu taps.
		setIsTouchEnabled(true);

		// creating a color layer
		CCColorLayer alpha = CCColorLayer.node(new ccColor4B(0, 0, 0, 200));
		// Alpha 200 of 255 gives a mostly opaque black layer, so the level behind stays faintly
		// visible.
		addChild(alpha);

		CGSize winSize = CCDirector.sharedDirector().winSize();

		// creating a menu bar to select to replay or menu.
		replay = CCSprite.sprite(Global.portNumber + "/Replay.png");
		menu = CCSprite.sprite(Global.portNumber + "/Menu_1.png");
		score = CCSprite.sprite(Global.portNumber + "/Totalscore.png");
		// Placing the centre half its height below screen centre makes the score image's top edge
		// sit on the middle line.
		score.setPosition(winSize.width / 2, winSize.height / 2 - score.getContentSize().height / 2);
		addChild(score);

		CCSprite practiseStrip = CCSprite.sprite(Global.portNumber + "/Strip.png");
		// The strip sits one strip-height below the score's bottom edge, raised by a seventh of
		// its height; menu and replay reuse this same y so they rest on the strip.
		practiseStrip.setPosition(winSize.width / 2, winSize.height / 2 - score.getContentSize().height / 2
				- practiseStrip.getContentSize().height + practiseStrip.getContentSize().height / 7);
		addChild(practiseStrip);

		// Menu goes 75 px left of centre and replay 75 px right, a fixed pixel gap that does not
		// scale with the port size.
		menu.setPosition(winSize.width / 2 - 75, winSize.height / 2 - score.getContentSize().height / 2
				- practiseStrip.getContentSize().height + practiseStrip.getContentSize().height / 7);
		addChild(menu);

		replay.setPosition(winSize.width / 2 + 75, winSize.height / 2 - score.getContentSize().height / 2
				- practiseStrip.getContentSize().height + practiseStrip.getContentSize().height / 7);
		addChild(replay);

		// creating game completion image for better user interface.
		CCSprite gameCompleted = CCSprite.sprite(Global.portNumber + "/GameCompleted1.png");
		addChild(gameCompleted);
		// Centred horizontally, with its bottom edge on the middle line, so the banner sits
		// directly above the score image.
		gameCompleted.setPosition(CGPoint.make(this.getContentSize().width / 2, winSize.height / 2
				+ gameCompleted.getContentSize().height / 2));

		animation _anim;
		// creating animation on game completion.
		if (Global.portNumber == 800) {
			// Three instances of the same looping animation are created on each branch; only the
			// 800 port uses the larger sheet dimensions and a width-based x origin, while SD uses
			// a fixed 79.
			_anim = new animation(Global.portNumber + "/Game completed Animation.png", 890, 558, 2, 2, 4,
					(int) (winSize.width / 2 - winSize.width / 4), (int) (winSize.height / 2) + 100, 0, 0.20f);
			addChild(_anim.animSprite);
			_anim.animSprite.runAction(_anim.repeat);

			_anim = new animation(Global.portNumber + "/Game completed Animation.png", 890, 558, 2, 2, 4,
					(int) (winSize.width / 2 - winSize.width / 4), (int) (winSize.height / 2) + 100, 0, 0.20f);
			_anim.setPosition(CGPoint.make(winSize.width / 2 - winSize.width / 4, winSize.height / 2));
			addChild(_anim.animSprite);
			_anim.animSprite.runAction(_anim.repeat);

			_anim = new animation(Global.portNumber + "/Game completed Animation.png", 890, 558, 2, 2, 4,
					(int) (winSize.width / 2 - winSize.width / 4), (int) (winSize.height / 2) + 100, 0, 0.20f);
			_anim.setPosition(CGPoint.make(winSize.width / 2 + winSize.width / 4, winSize.height / 2));
			addChild(_anim.animSprite);
			_anim.animSprite.runAction(_anim.repeat);
		} else {
			_anim = new animation(Global.portNumber + "/Game completed Animation.png", 646, 318, 2, 2, 4, 79,
					(int) (winSize.height / 2) + 100, 0, 0.20f);
			addChild(_anim.animSprite);
			_anim.animSprite.runAction(_anim.repeat);

			_anim = new animation(Global.portNumber + "/Game completed Animation.png", 646, 318, 2, 2, 4, 79,
					(int) (winSize.height / 2) + 100, 0, 0.20f);
			_anim.setPosition(CGPoint.make(winSize.width / 2 - (winSize.width / 3), winSize.height / 2));
			addChild(_anim.animSprite);
			_anim.animSprite.runAction(_anim.repeat);

			_anim = new animation(Global.portNumber + "/Game completed Animation.png", 646, 318, 2, 2, 4, 79,
					(int) (winSize.height / 2) + 100, 0, 0.20f);
			_anim.setPosition(CGPoint.make(winSize.width / 2 + (winSize.width / 3), winSize.height / 2));
			addChild(_anim.animSprite);
			_anim.animSprite.runAction(_anim.repeat);
		}
		// Global.font is one shared node; it is added here at z 2 so the digits draw above the
		// images, and onExit releases it again.
		addChild(Global.font, 2);
		// adding the total score to screen.
		if (Global.portNumber == 800)
			Global.font.displayNumber((Global.scoreTotal + Global.score),
					(int) (score.getPosition().x + (score.getContentSize().width / 2) - 40),
					(int) score.getPosition().y - 15);
		else
			Global.font.displayNumber((Global.scoreTotal + Global.score),
					(int) (score.getPosition().x + (score.getContentSize().width / 2) - 8),
					(int) score.getPosition().y - 11);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// playing te sound on touching the load or menu button.
		CGPoint convertedLocation = (CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		// Touch coordinates are converted to GL space, origin bottom-left, before the bounding-box
		// test; replay is tested first, so it wins if the two boxes ever overlap.
		if (replay.getBoundingBox().contains(convertedLocation.x, convertedLocation.y)) {
			SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
			// Children are removed before the scene is replaced, so the shared font is detached
			// before another scene can add it.
			removeAllChildren(true);
			CCScene pop = CCScene.node();
			pop.addChild(new LevelSelection(ccColor4B.ccc4(255, 255, 255, 255)));
			CCDirector.sharedDirector().replaceScene(pop);
		} else if (menu.getBoundingBox().contains(convertedLocation.x, convertedLocation.y)) {
			// taking to main menu when clicking on menu button.
			SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
			removeAllChildren(true);
			CCScene pop = CCScene.node();
			pop.addChild(new Menu());
			CCDirector.sharedDirector().replaceScene(pop);
		}
		// The parent handler runs for every touch, whether or not a button was hit.
		return super.ccTouchesBegan(event);
	}

	public void onExit() { // OnExiting the scene.
		super.onExit();
		// removes the objects on scene.
		removeAllChildren(true);
		replay.stopAllActions();
		menu.stopAllActions();
		replay = null;
		menu = null;
		// Releases the shared font's objects on exit, the same cleanup HowToScene does when it
		// leaves.
		Global.font.nullObjects();

	}

	public void completed() {
	}

}
