/*
 * Shows a quit confirmation: a light full-screen background, a title sprite, a darker panel and a
 * Yes/No image menu that calls quit and GoToMenu by name. onEnter sets Global.currentLayer to 5
 * and adds the shared Global.font as a child. It draws string 9 just above the middle. onExit
 * calls nullObjects on that font and removes all children. Yes ends the director and exits through
 * Main.main; No slides in a new scene holding Menu. Construction sets Global.adMob to true.
 */
package velsaLia.TheDarkManFree;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class QuitScene extends CCLayer {

	public QuitScene() {

		this.setIsTouchEnabled(true);
		CGSize size = CCDirector.sharedDirector().winSize();
		CCColorLayer col = CCColorLayer.node(new ccColor4B(226, 228, 229, 255));
		addChild(col);
		CCColorLayer MenuBackgroundColor = CCColorLayer.node(new ccColor4B(89, 89, 89, 255));
		CCSprite quit = CCSprite.sprite(Global.portNumber + "/Quit_1.png");
		// The title sits one sprite height below the top edge, less 2, centred horizontally.
		quit.setPosition(getContentSize().width / 2, getContentSize().height - quit.getContentSize().height - 2);
		addChild(quit);
		CCSprite yesimg = CCSprite.sprite(Global.portNumber + "/Yes.png");
		CCSprite noimg = CCSprite.sprite(Global.portNumber + "/No.png");
		CCMenuItem yes = CCMenuItemImage.item(yesimg, yesimg, this, "quit");
		CCMenuItem no = CCMenuItemImage.item(noimg, noimg, this, "GoToMenu");
		CCMenu innerMenu = CCMenu.menu(yes, no);
		innerMenu.setPosition(size.width / 2, size.height / 2 - yesimg.getContentSize().height);
		// The panel starts at full layer size, then shrinks to seven eighths of the width and half
		// the height. On an 800 by 480 layer that is 700 by 240 at (65, 110); on 480 by 320 it is
		// 420 by 160 at (25, 70).
		MenuBackgroundColor.setContentSize(getContentSize().width, getContentSize().height);
		if (Global.portNumber == 800) {
			MenuBackgroundColor.setPosition(65, 110);
		} else {
			MenuBackgroundColor.setPosition(25, 70);
		}
		MenuBackgroundColor.changeWidthAndHeight(getContentSize().width - (getContentSize().width / 8), getContentSize().height
				- (getContentSize().height / 2));
		addChild(MenuBackgroundColor);
		innerMenu.alignItemsHorizontally(120);
		addChild(innerMenu);
		Global.adMob=true;
	}

	public void onEnter()
	{
		super.onEnter();
		Global.currentLayer=5;
		addChild(Global.font, 2);
		// x subtracts half of stringWidth(9) from the centre so the text is centred; y is 20 above
		// the middle.
		Global.font.drawString(9, (int)(getContentSize().width / 2 - Global.font.stringWidth(9) / 2), (int)(getContentSize().height / 2 + 20));
	}
	public void onExit(){
		super.onExit();
		Global.font.nullObjects();
		removeAllChildren(true);
	}

	public void GoToMenu(Object sender) {
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
		CCScene newScene = CCScene.node();
		newScene.addChild(new Menu(), 0);
		CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(1.0f, newScene));
	}

	public void quit(Object sender) {
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
		// The layer marker is reset to 0 and the screen lock cleared before the director ends and
		// the app exits.
		Global.currentLayer=0;
		Global.screenLock=false;
		CCDirector.sharedDirector().end();
		Main.main.exitApp();
	}
}
