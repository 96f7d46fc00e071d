/*
 * Lets the player aim and fire a bow by dragging on the character. A touch that begins inside a
 * box around the aiming centre turns each move into an angle and a capped pull strength. These
 * rotate and stretch a direction indicator, pick a bow animation frame and flip the character to
 * face the drag. Releasing a drag that is still flagged plays the bow's release animation, and
 * update then eases the bow anchor back over frames counted in Main.frameValue. The aiming centre,
 * angle, distance, drag flag and bow animation are static, so every instance shares them. Port 800
 * and other values of Global.portNumber use separate layout constants.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class Player extends CCLayer {

	public static animation bowAnimation;
	private CGPoint drag;
	public static int centerX, centerY;
	public static float angle = 0, distance = 0;
	public static boolean dragBool = false;
	public CCSprite directionimg, darkman;
	protected int playerX, playerY;
	protected float value = 0, bowAnchorPointX = 0;
	protected boolean dragSound;
	private CGPoint playerPos;

	public Player(int xPos, int yPos) {
		playerX = xPos;
		playerY = yPos;
		darkman = CCSprite.sprite(Global.portNumber + "/darkman.png");
		directionimg = CCSprite.sprite(Global.portNumber + "/directionimg.png");
		directionimg.setAnchorPoint(0, 0.4f);
		addChild(directionimg, 2);
		// For example, with playerY 50, groundBodyHeight 20 and a character 80 high, centerY is 50
		// + 20 + 60 = 130.
		centerX = (int) (playerX + directionimg.getContentSize().width);
		centerY = (int) (playerY + Global.groundBodyHeight + (darkman.getContentSize().getHeight()) / 4 * 3);
		addChild(darkman, 0);
		if (Global.portNumber == 800) {
			directionimg.setPosition(centerX - 7, centerY - 10);
			// A zero X scale hides the indicator until a drag gives it length.
			directionimg.setScaleX(0.0f);
			darkman.setPosition(centerX + 5, centerY - darkman.getContentSize().getHeight() / 4 - 4);
			bowAnimation = new animation(Global.portNumber + "/Arrows.png", 475, 360, 4, 5, 18, centerX - 7, centerY - 8, 5, 0.1f);
			// 0.18 is the resting anchor that update clamps back to and reset restores, 0.1 in the
			// other layout.
			bowAnimation.animSprite.setAnchorPoint(0.18f, 0.53f);
		} else {
			directionimg.setPosition(centerX, centerY);
			directionimg.setScaleX(0.0f);
			darkman.setPosition(centerX + 5, centerY - Global.groundBodyHeight);
			bowAnimation = new animation(Global.portNumber + "/Arrows.png", 972, 63, 1, 18, 18, centerX, centerY - 1, 5, 0.1f);
			bowAnimation.animSprite.setAnchorPoint(0.1f, 0.53f);
		}
		addChild(bowAnimation, 1);
	}

	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}

	public void onExit() {
		super.onExit();
		nullObjects();
	}

	public void nullObjects() {
		removeAllChildren(true);
		// The bow animation is released before the static reference is cleared; update or reset on
		// any instance needs a newly constructed Player after this.
		bowAnimation.destroyAnim();
		bowAnimation = null;
		darkman = null;
		directionimg = null;
	}

	private void arrowRelease() {
		if (Global.portNumber == 800) {
			bowAnimation.playAnimationWithIndex(2);
		} else {
			bowAnimation.playAnimationWithIndex(12);
		}
	}

	/**
	 * While a drag is flagged and Main.frameValue is 1 to 5, each call lowers the bow anchor by
	 * 0.05, clamped at the resting value. At frame 5 it clears the flag and the counter, which
	 * ends the easing. For example, a full pull in the 800 layout leaves the anchor at about 0.29,
	 * which becomes 0.24, then 0.19, then clamps to 0.18.
	 */
	public void update() {
		if (Global.portNumber == 800) {
			if (Main.frameValue > 0 && Main.frameValue <= 5 && dragBool) {
				bowAnchorPointX = bowAnchorPointX - 0.05f;
				if (bowAnchorPointX < 0.18f)
					bowAnchorPointX = 0.18f;
				if (Main.frameValue == 5) {
					dragBool = false;
					Main.frameValue = 0;
				}
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.47f);
			}
		} else {
			if (Main.frameValue > 0 && Main.frameValue <= 5 && dragBool) {
				bowAnchorPointX = bowAnchorPointX - 0.05f;
				if (bowAnchorPointX < 0.1f)
					bowAnchorPointX = 0.1f;
				if (Main.frameValue == 5) {
					dragBool = false;
					Main.frameValue = 0;
				}
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.53f);
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}

	@Override
	// onTouchesBegan
	public boolean ccTouchesBegan(MotionEvent event) {
		playerPos = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));

		// The hit box spans one character width either side of centerX, and runs from three
		// quarters of its height below centerY to half its height above. An arrow must remain,
		// bounds checking must be off and the game unpaused; otherwise the drag is cleared.
		if (playerPos.x >= centerX - darkman.getContentSize().width && playerPos.x <= centerX + darkman.getContentSize().width
				&& playerPos.y <= centerY + darkman.getContentSize().height / 2 && playerPos.y >= centerY - (darkman.getContentSize().height) / 4 * 3
				&& Global.targetArrows != Global.releasedArrows && !Global.checkBounds && !Global.PauseGame) {
			Main.frameValue = 0;
			dragBool = true;
			darkmanAnimation((int) playerPos.x, (int) playerPos.y);
		} else {
			Main.frameValue = 0;
			dragBool = false;
		}
		return super.ccTouchesBegan(event);
	}

	@Override
	// onTouchesMove
	public boolean ccTouchesMoved(MotionEvent event) {
		drag = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));

		// The test uses playerPos, where the touch began, not the current point. A drag that
		// starts inside the box keeps aiming wherever the finger goes. The null check covers a
		// move arriving before any began event.
		if (playerPos != null && playerPos.x >= centerX - darkman.getContentSize().width && playerPos.x <= centerX + darkman.getContentSize().width
				&& playerPos.y <= centerY + darkman.getContentSize().height / 2 && playerPos.y >= centerY - (darkman.getContentSize().height) / 4 * 3
				&& Global.targetArrows != Global.releasedArrows && !Global.checkBounds && !Global.PauseGame) {
			// dragSound limits the sound to once per gesture; ccTouchesEnded clears it.
			if (!dragSound) {
				SoundEngine.sharedEngine().playEffect(Main.main, R.raw.trie);
				dragSound = true;
			}
			dragBool = true;
			darkmanAnimation((int) drag.x, (int) drag.y);
		} else if (playerPos != null) {
			Main.frameValue = 0;
			dragBool = false;
		}
		return super.ccTouchesMoved(event);

	}

	// onTouchesEnd
	public boolean ccTouchesEnded(MotionEvent event) {
		directionimg.setScaleX(0.0f);
		value = (int) (value * 10);
		Main.frameValue = 0;
		// Only a drag still flagged at release fires; a move that fails the checks clears the flag
		// and cancels the shot.
		if (dragBool) {
			arrowRelease();
		}
		dragSound = false;
		return super.ccTouchesEnded(event);
	}

	/**
	 * Restores the aim state and recomputes the centre, then unflips the character if needed. If
	 * the first child of the grandparent node is Level16 or Level17, it instead faces the
	 * character right and turns the indicator and bow by 180 degrees. This needs a grandparent
	 * with at least one child.
	 */
	public void reset() {
		super.reset();
		if (Global.portNumber == 800) {
			dragBool = false;
			centerX = (int) (playerX + directionimg.getContentSize().width);
			centerY = (int) (playerY + Global.groundBodyHeight + (darkman.getContentSize().getHeight()) / 4 * 3);
			angle = 0;
			distance = 0;
			value = 0;
			bowAnchorPointX = 0;
			bowAnimation.animSprite.stopAllActions();
			// Only this layout stops the bow's running actions and shows frame 0 again.
			bowAnimation.animSprite.setDisplayFrame(bowAnimation.displayAnimFrames1.get(0));
			bowAnimation.animSprite.setAnchorPoint(0.18f, 0.53f);
			bowAnimation.animSprite.setRotation(0);
			if (darkman.flipX_) {
				darkman.setAnchorPoint(0.5f, 0.5f);
				darkman.setPosition(centerX + 5, centerY - darkman.getContentSize().getHeight() / 4 - 4);
				darkman.setFlipX(false);
			}
			if (getParent().getParent().getChildren().get(0) instanceof Level16 || getParent().getParent().getChildren().get(0) instanceof Level17) {
				if (!darkman.flipX_) {
					darkman.setFlipX(true);
				}
				darkman.setAnchorPoint(0.8f, 0.5f);
				directionimg.setAnchorPoint(0, 0.38f);
				bowAnchorPointX = 0.22f;
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.5f);
				directionimg.setRotation(180);
				bowAnimation.animSprite.setRotation(180);
			}
		} else {
			dragBool = false;
			centerX = (int) (playerX + directionimg.getContentSize().width);
			centerY = (int) (playerY + Global.groundBodyHeight + (darkman.getContentSize().getHeight()) / 4 * 3);
			angle = 0;
			distance = 0;
			value = 0;
			bowAnchorPointX = 0;
			bowAnimation.animSprite.setRotation(0);
			if (darkman.flipX_) {
				darkman.setAnchorPoint(0.5f, 0.5f);
				darkman.setPosition(centerX + 5, centerY - Global.groundBodyHeight);
				darkman.setFlipX(false);
			}
			if (getParent().getParent().getChildren().get(0) instanceof Level16 || getParent().getParent().getChildren().get(0) instanceof Level17) {
				if (!darkman.flipX_) {
					darkman.setFlipX(true);
				}
				darkman.setAnchorPoint(0.7f, 0.5f);
				directionimg.setAnchorPoint(0, 0.38f);
				bowAnchorPointX = 0.1f;
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.53f);
				directionimg.setRotation(180);
				bowAnimation.animSprite.setRotation(180);
			}
		}
	}

	private void darkmanAnimation(int posX, int posY) {
		if (Global.portNumber == 800) {
			// atan2 takes the x difference first, so the angle is measured from the vertical.
			// After subtracting 90 and wrapping into 0 to 360, a drag straight left of the centre
			// gives 0 and one straight below gives 270.
			angle = (float) Math.atan2(centerX - posX, centerY - posY);
			angle = (float) (angle * 180f / Math.PI);
			angle = (float) (angle - 90);
			if (angle < 0) {
				angle = (float) (angle + 360);
			}
			// Distance is capped at a sixth of the layer width and turned into a 0 to 0.9 pull,
			// which keeps the frame index (int)(value * 10) between 0 and 9. With an 800-wide
			// layer the cap is about 133; a 100-pixel pull gives 0.75, frame 7 and anchor 0.18 +
			// 0.094 = 0.274.
			distance = (float) Math.sqrt((centerX - posX) * (centerX - posX) + (centerY - posY) * (centerY - posY));
			if (distance > getContentSize().width / 6)
				distance = getContentSize().width / 6;

			value = distance / (getContentSize().width / 6);

			if (value >= 0.9f) {
				value = 0.9f;
			}

			if (value <= 0.9f) {
				bowAnchorPointX = 0.18f + (value / 8);
				bowAnimation.animSprite.setDisplayFrame(bowAnimation.displayAnimFrames1.get((int) (value * 10)));
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.53f);
			}

			// A drag to the right of the centre flips the character and shifts the anchors so it
			// and the bow face the other way.
			if (posX > centerX) {
				darkman.setFlipX(true);
				darkman.setAnchorPoint(0.8f, 0.5f);
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.47f);
				directionimg.setAnchorPoint(0, 0.66f);
			} else {
				darkman.setFlipX(false);
				darkman.setAnchorPoint(0.5f, 0.5f);
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.4f);
				directionimg.setAnchorPoint(0, 0.41f);
			}

			// The indicator length equals the pull, so a full pull shows 0.9 of its width; the bow
			// is turned 8 degrees past the indicator.
			directionimg.setScaleX((float) (value * 1.0 / 1.0));
			directionimg.setRotation(angle);
			bowAnimation.animSprite.setRotation(angle + 8);
		} else {
			angle = (float) Math.atan2(centerX - posX, centerY - posY);
			angle = (float) (angle * 180f / Math.PI);
			angle = (float) (angle - 90);
			if (angle < 0) {
				angle = (float) (angle + 360);
			}
			distance = (float) Math.sqrt((centerX - posX) * (centerX - posX) + (centerY - posY) * (centerY - posY));
			// This layout caps at a seventh of the width. On a 480-wide layer the cap is about
			// 68.6; a 40-pixel pull gives 0.583, frame 5, anchor 0.1 + 0.146 = 0.246 and indicator
			// scale 0.583 * 0.7 / 0.9 = 0.454.
			if (distance > getContentSize().width / 7)
				distance = getContentSize().width / 7;

			value = distance / (getContentSize().width / 7);

			if (value >= 0.9f) {
				value = 0.9f;
			}

			if (value <= 0.9f) {
				bowAnchorPointX = 0.1f + (value / 4);
				bowAnimation.animSprite.setDisplayFrame(bowAnimation.displayAnimFrames1.get((int) (value * 10)));
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.53f);
			}

			if (posX > centerX) {
				darkman.setFlipX(true);
				darkman.setAnchorPoint(0.7f, 0.5f);
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.53f);
				directionimg.setAnchorPoint(0, 0.38f);
			} else {
				darkman.setFlipX(false);
				darkman.setAnchorPoint(0.5f, 0.5f);
				bowAnimation.animSprite.setAnchorPoint(bowAnchorPointX, 0.56f);
				directionimg.setAnchorPoint(0, 0.55f);
			}

			directionimg.setScaleX((float) (value * 0.7 / 0.9));
			directionimg.setRotation(angle);
			bowAnimation.animSprite.setRotation(angle);
		}
	}
}
