/*
 * Cuts a sprite-sheet texture into a grid of equal cells and turns them into frame animations on
 * one sprite. The constructor reads cells row by row from the top-left until noframes are taken,
 * and keeps a one-shot action (animate) and a looping one (repeat) for owners such as Retry to run
 * on animSprite. playAnimationWithIndex builds and at once runs a separate one-shot animation from
 * a fixed region, with the grid chosen by Global.portNumber. Leaving the scene tears it all down
 * through destroyAnim().
 */
package velsaLia.TheDarkManFree;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class animation extends CCLayer {
	protected CCSprite animSprite;
	protected CCSpriteSheet spriteSheet;
	protected int frameCount = 0;
	protected static int displayFrame = 0;
	protected CCAnimation frameAnimation;
	protected CCAnimate animate;
	ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
	protected CCSpriteFrame Frames;
	protected CCRepeatForever repeat;

	public animation spriteanimation() {
		return null;
	}

	public animation(String spritepath, int width, int height, int row,
			int column, int noframes, int posx, int posy, int index,
			float animSpeed) {

		spriteSheet = CCSpriteSheet.spriteSheet(spritepath);
		// The given width and height define the grid, not the texture; each cell is width/column
		// by height/row, so 834x219 with 1 row and 6 columns gives 139x219.
		spriteSheet.setContentSize(width, height);
		addChild(spriteSheet);
		animSprite = CCSprite
				.sprite(spriteSheet.getTexture(), CGRect.make(0, 0,
						spriteSheet.getContentSize().width / column,
						spriteSheet.getContentSize().height / row));
		spriteSheet.addChild(animSprite, 1);
		// With the anchor at the left edge and vertical centre, posx is the sprite's left side.
		animSprite.setAnchorPoint(0, 0.5f);
		animSprite.setPosition(posx, posy);
		frameCount = 0;
		// i walks the rows, j the columns of the sheet, until noframes cells have been read
		for (int i = 0; i < row && frameCount < noframes; i++) {
			for (int j = 0; j < column; j++) {
				Frames = CCSpriteFrame.frame(spriteSheet.getTexture(), CGRect
						.make(
								j
										* (spriteSheet.getContentSize().width / column),
								i
										* (spriteSheet.getContentSize().height / row),
								spriteSheet.getContentSize().width / column,
								spriteSheet.getContentSize().height / row),
						CGPoint.ccp(0, 0));
				displayAnimFrames1.add(Frames);
				frameCount++;
				// The break ends the current row, and the row loop's test ends the sheet.
				if (frameCount == noframes) {
					break;
				}
			}
		}
		// animSpeed is the delay per frame, so 6 frames at 0.1 s make one 0.6 s pass.
		frameAnimation = CCAnimation.animation("dance", animSpeed,
				displayAnimFrames1);
		animate = CCAnimate.action(frameAnimation);
		repeat = CCRepeatForever.action(animate);

	}
	

	public void playAnimationWithIndex(int index)
	{

		if (Global.portNumber == 800)
		{// play this row animation

			// The count starts at index and the break only leaves the inner loop, so row 3 is
			// still read: index 0 gives 3+3 = 6 frames, index 2 gives 3+1 = 4, and any index above
			// 5 never meets the stop and takes all 6.
			int frameCount1 = index;
			ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();

			for (int i = 2; i < 4; i++)
			{

				for (int j = 2; j < 5; j++)
				{
					// The grid is fixed at 5 columns by 4 rows of the content size; rows 2–3 and
					// columns 2–4 are read.
					CCSpriteFrame Frames = CCSpriteFrame.frame(spriteSheet.getTexture(), CGRect.make(j
							* (spriteSheet.getContentSize().width / 5f), i * (spriteSheet.getContentSize().height / 4f),
							spriteSheet.getContentSize().width / 5f, spriteSheet.getContentSize().height / 4f), CGPoint
							.ccp(0, 0));
					displayAnimFrames1.add(Frames);
					frameCount1++;
					if (frameCount1 == 6)
					{
						break;
					}
				}

			}
			CCAnimation frameAnimation = CCAnimation.animation("dance", 0.1f, displayAnimFrames1);
			CCAnimate animate = CCAnimate.action(frameAnimation);
			animSprite.runAction(animate);
		}
		else
		{
			// One row of 18 cells is read from column index to 17; the stop at 18 matches the loop
			// bound, so index 5 gives 13 frames and 18 or more gives none.
			int frameCount1 = index;
			ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();

			for (int i = 0; i < 1; i++)
			{

				for (int j = index; j < 18; j++)
				{
					CCSpriteFrame Frames = CCSpriteFrame.frame(spriteSheet.getTexture(), CGRect.make(j
							* (spriteSheet.getContentSize().width / 18f), i * (spriteSheet.getContentSize().height / 1f),
							spriteSheet.getContentSize().width / 18f, spriteSheet.getContentSize().height / 1f), CGPoint
							.ccp(0, 0));
					displayAnimFrames1.add(Frames);
					frameCount1++;
					if (frameCount1 == 18)
					{
						break;
					}
				}

			}
			CCAnimation frameAnimation = CCAnimation.animation("dance", 0.1f, displayAnimFrames1);
			CCAnimate animate = CCAnimate.action(frameAnimation);
			animSprite.runAction(animate);
		}

		
	}
	
	
	

	@Override
	public void onExit() {
		super.onExit();
		destroyAnim();
	}

	/**
	 * The play methods need animSprite and spriteSheet, so they must run before this clears them.
	 */
	public void destroyAnim() {
		this.removeAllChildren(true);
		animSprite = null;
		frameAnimation = null;
		animate = null;
		Frames = null;
		spriteSheet = null;
		repeat = null;
	}

}
