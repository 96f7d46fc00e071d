/*
 * Builds a pause overlay with a "Paused" label and a centred vertical menu of Resume and Quit.
 * Resume pops the current scene off the director's stack. Quit pops it too, then replaces the
 * running scene with a new scene holding Menu behind a one-second fade.
 */
package velsaLia.TheDarkManFree;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class PauseScene extends CCLayer {

	CCLabel pause;

	public PauseScene() {
		CGSize s = CCDirector.sharedDirector().winSize();

		pause = CCLabel.makeLabel("Paused", "DroidSans", 36);
		pause.setPosition(240, 240);
		addChild(pause);
		CCMenuItemFont.setFontName("DroidSans");
		CCMenuItemFont.setFontSize(32);
		// The third argument names the method on this layer that the item calls, so renaming
		// resume or quit breaks these items.
		CCMenuItem resume = CCMenuItemFont.item("Resume", this, "resume");
		CCMenuItem quit = CCMenuItemFont.item("Quit", this, "quit");

		CCMenu innerMenu = CCMenu.menu(resume, quit);
		innerMenu.setPosition(s.width / 2, s.height / 2);

		innerMenu.alignItemsVertically(12.5f);

		addChild(innerMenu);

	}

	public void resume(Object sender) {
		CCDirector.sharedDirector().popScene();
	}

	public void quit(Object sender) {
		CCDirector.sharedDirector().popScene();
		CCScene scene = CCScene.node();
		scene.addChild(new Menu(), 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, scene));

	}
}
