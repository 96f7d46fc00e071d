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
import org.cocos2d.types.ccColor4B;

// This class shows Information when User clicks on How to Scene from Main menu.
public class HowToScene extends CCLayer {

	public HowToScene() { // Constructor.
		setIsTouchEnabled(true);

		// setting the background in screen.
		CCColorLayer bgColor = CCColorLayer.node(new ccColor4B(226, 228, 229, 255));
		addChild(bgColor);

		// creating a color layer for border.
		CCColorLayer border = CCColorLayer.node(new ccColor4B(89, 89, 89, 255));
		// The border starts at the layer's size, offset (40, 35) from bottom-left. With an 800x480
		// layer the 800 branch gives 800 - 80 + 12 = 732 by 480 - 120 = 360.
		border.setContentSize(getContentSize().width, getContentSize().height);
		border.setPosition(40, 35);
		if (Global.portNumber == 800)
			border.changeWidthAndHeight((getContentSize().width - (getContentSize().width / 10) + 12),
					(getContentSize().height - getContentSize().height / 4));
		else
			border.changeWidthAndHeight((getContentSize().width - (getContentSize().width / 10) - 10),
					(getContentSize().height - getContentSize().height / 4));

		addChild(border);

		// adding how to text image to screen.
		CCSprite headerSprite = CCSprite.sprite(Global.portNumber + "/How_to_1.png");
		// Bottom-centre anchor puts the header's top edge 5 px below the layer's top.
		headerSprite.setAnchorPoint(0.5f, 0.0f);
		headerSprite.setPosition(getContentSize().width / 2, getContentSize().height
				- (headerSprite.getContentSize().height + 5));
		addChild(headerSprite);

		// adding the menu land icon for going back to main menu.
		backSprite = CCSprite.sprite(Global.portNumber + "/Back.png");
		// "GoToMenu" is looked up by name, so renaming that method breaks the button.
		CCMenuItem backIcon = CCMenuItemImage.item(backSprite, backSprite, this, "GoToMenu");

		CCMenu backMenu = CCMenu.menu(backIcon);
		// The back button's top-left corner sits 2 px in from the layer's top-left.
		backMenu.setPosition(backSprite.getContentSize().getWidth() / 2 + 2, getContentSize().getHeight()
				- backSprite.getContentSize().getHeight() / 2 - 2);
		addChild(backMenu);

		// adding the bonus score animation.
		BonusScore bonusScore = new BonusScore((int) backSprite.getContentSize().getWidth(),
				(int) (getContentSize().height / 7));
		addChild(bonusScore, 1);
		bonusScore.bonusAnimation(0);
	}

	/**
	 * The font is added on every enter; nullObjects on exit removes all children again.
	 */
	public void onEnter() { // work done on initialisation of the scene
		super.onEnter();
		// marking this scene as the current layer.
		Global.currentLayer = 3;
		addChild(Global.font, 2);
		initObjects();

	}

	public void onExit() {
		super.onExit();
		nullObjects();
	}

	// on creating objects
	public void initObjects() {
		// drawing the story text and the string label on the screen.
		if (Global.portNumber == 800) {
			// Text placement is tuned separately for each asset size.
			Global.font.drawStory(0, 80, (int) (getContentSize().height - getContentSize().height / 3),
					(int) (getContentSize().height - (getContentSize().height / 2) - (getContentSize().height / 4)), 0);
			Global.font.drawString(1, 150, 60);
		} else {
			Global.font.drawStory(0, 70, (int) (getContentSize().height) - 90,
					(int) (getContentSize().height - (getContentSize().height / 2) - (getContentSize().height / 4)), 0);
			Global.font.drawString(1, (int) (getContentSize().width / 2 - getContentSize().width / 3) + 25,
					(int) (getContentSize().height / 7));
		}
	}

	// Setting null to objects for clarity of memory.
	public void nullObjects() {
		// Removing all objects and stop all actions.
		removeAllChildren(true);
		// Releases the shared font's objects as well as this layer's children.
		Global.font.nullObjects();
	}

	public void GoToMenu(Object sender) { // Method used to Go back to menu from current screen
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
		CCScene pop = CCScene.node();
		pop.addChild(new Menu(), 0);
		// One-second slide-in to the menu.
		CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(1, pop));
	}

	CCSprite backSprite;
}
