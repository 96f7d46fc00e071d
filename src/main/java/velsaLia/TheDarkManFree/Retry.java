/*
 * Shows the level-failed overlay: a translucent black layer, a panel that grows from scale 0 to 1
 * over 0.5 s, a frame animation and a retry button. retry() has to be called repeatedly to move it
 * along. Once the panel is full size, it shows the animation, adds the button and switches the
 * layout to 3. A tap on the button shrinks everything toward the centre, and when the panel
 * reaches scale 0, retry() switches the layout to 2, clears the layer and returns true. The flags
 * animbool and scale keep each stage from running twice.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class Retry extends CCLayer {
	CGSize s;
	public CCSprite reTryImage;
	private animation anim;
	private CCLayer layer;
	public CCSprite retry;
	public boolean endBool;

	private boolean scale = false;
	private boolean animbool = false;

	public Retry() {

		setIsTouchEnabled(true);
		// Black at alpha 200 of 255 dims the game behind the overlay without hiding it.
		layer = CCColorLayer.node(new ccColor4B(0, 0, 0, 200));
		this.addChild(layer);
		s = CCDirector.sharedDirector().winSize();
		if (Global.portNumber == 800) {// hd

			// The sheet is one row of six cells, so each HD frame is 834/6 = 139 wide by 219 tall;
			// the sprite is left-anchored, so x is its left edge.
			anim = new animation(Global.portNumber+"/Level failed_Final.png", 834, 219, 1, 6,
					6, (int) (s.width / 2-70), (int) s.height / 2 + 90, 0, 0.1f);
		} else { // sd
			// SD cells are 462/6 = 77 by 122.
			anim = new animation(Global.portNumber+"/Level failed_Final.png", 462, 122, 1, 6,
					6, (int) s.width / 2-39, (int) s.height / 2 + 66, 0, 0.1f);

		}
		reTryImage = CCSprite.sprite(Global.portNumber+"/LevelFailed.png");
		reTryImage.setPosition(s.width / 2, s.height / 2);
		this.addChild(reTryImage);
		reTryImage.setScale(0);
		CCIntervalAction Scale = CCScaleTo.action(0.5f, 1, 1);
		reTryImage.runAction(Scale);

		this.addChild(anim);
		anim.animSprite.setVisible(false);
		retry = CCSprite.sprite(Global.portNumber+"/retry.png");
		// The button sits one and a half button heights below centre and is only added as a child
		// later, in retry().
		retry.setPosition(s.width / 2, s.height / 2-3*retry.getContentSize().height/2);
		CCIntervalAction Scale1 = CCScaleTo.action(0.5f, 1, 1);

		retry.runAction(Scale1);
		animbool = false;
		scale = false;

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		CGPoint point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		// Taps count only once the panel has grown to exactly scale 1, so touches during the intro
		// or after the outro has begun are ignored.
		if (retry.getBoundingBox().contains(point.x, point.y)
				&& reTryImage.getScale() == 1) {
			SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
			CCIntervalAction Scale = CCScaleTo.action(1, 0, 0);
			reTryImage.runAction(Scale);
			CCIntervalAction Scale1 = CCScaleTo.action(1, 0, 0);
			retry.runAction(Scale1);
			CCIntervalAction Move = CCMoveTo.action(1, CGPoint.ccp(s.width / 2,
					s.height / 2));
			retry.runAction(Move);
			CCIntervalAction Scale2 = CCScaleTo.action(1, 0, 0);
			anim.animSprite.runAction(Scale2);
			CCIntervalAction Move1 = CCMoveTo.action(1, CGPoint.ccp(s.width / 2,
					s.height / 2));
			anim.animSprite.runAction(Move1);
			// Marks the outro as started so retry() can detect when the panel reaches 0.
			scale = true;
		}

		return super.ccTouchesBegan(event);
	}

	public boolean retry() {

		boolean ret = false;
		if (reTryImage.getScale() == 1 && !animbool) {// runs the fail animation once the image is fully shown
			anim.animSprite.setVisible(true);
			anim.animSprite.runAction(anim.animate);
			addChild(retry, 2);
			animbool = true;

			Main.main.changeLayout(3);
		}

		else if (reTryImage.getScale() == 0 && scale) {
			ret = true;
			Main.main.changeLayout(2);
			// Clearing scale right after this makes the branch fire once per outro.
			this.removeAllChildren(true);

			Retry.this.scale = false;

		}

		return ret;
	}

	public void destroy() {
		removeAllChildren(true);
		layer = null;

	}

	@Override
	public void reset() {

		// Clearing both stage flags lets the intro and outro branches of retry() fire again.
		scale = false;
		animbool = false;
		endBool = false;
	}

}
