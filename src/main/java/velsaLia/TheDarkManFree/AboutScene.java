/*
 * A touch-enabled about screen made of a light full-screen colour layer, a darker inset panel, a
 * header image and a back button, with image paths prefixed by Global.portNumber. Text comes from
 * the shared Global.font only while the layer is on stage. onEnter attaches the font and draws its
 * lines, and onExit removes every child and clears the font, so the font is attached again on each
 * entry.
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
import org.cocos2d.types.ccColor4B;

public class AboutScene extends CCLayer 
{
	public AboutScene()
	{
		setIsTouchEnabled(true);

		CCColorLayer child = CCColorLayer.node(new ccColor4B(226,228,229,255));
		addChild(child);

		CCColorLayer background = CCColorLayer.node(new ccColor4B(89, 89, 89, 255));
		background.setContentSize(this.getContentSize().width,this.getContentSize().height);
		background.setPosition(35, 40);
		// The inset panel keeps nine tenths of the layer width and three quarters of its height,
		// offset by 35,40. For example, a 480 by 320 layer gives a 432 by 240 panel.
		background.changeWidthAndHeight(this.getContentSize().width - (this.getContentSize().width/10), this.getContentSize().height - (this.getContentSize().height / 4));
		addChild(background);

		CCSprite about = CCSprite.sprite(Global.portNumber + "/About_2.png");
		about.setAnchorPoint(0.5f,0);
		// The anchor is at the bottom centre, so the header's top edge sits 5 pixels below the
		// layer's top.
		about.setPosition(this.getContentSize().width / 2,  this.getContentSize().height - (about.getContentSize().height + 5));
		addChild(about);
		
		CCSprite back = CCSprite.sprite(Global.portNumber + "/Back.png");
		CCMenuItem item  = CCMenuItemImage.item(back, back, this, "GoToMenu");
		CCMenu menu = CCMenu.menu(item);
		back.setAnchorPoint(0,0);
		menu.setPosition(back.getContentSize().width/2, this.getContentSize().height - back.getContentSize().height/2);
		addChild(menu);
	}
	public void onEnter()
	{
		super.onEnter();
		Global.currentLayer = 4;
		addChild(Global.font,2);
		initObjects();
	}
	public void onExit()
	{
		super.onExit();
		nullObjects();
	}

	public void initObjects()
	{
		// Draws font strings 2 through 8, each centred by half its width. The first sits one step
		// below three quarters of the height, and each following string is one more step down: 45
		// pixels when Global.portNumber is 800, 25 otherwise. For example, with 800, i = 3 lands
		// 180 pixels below that mark.
		for(int i = 0; i < 7; i++)
		{
			if(Global.portNumber == 800)
			Global.font.drawString(i + 2,(int)((this.getContentSize().width / 2) - (Global.font.stringWidth(i + 2) / 2)),(int) (this.getContentSize().height * 3.0f / 4.0f) - (i + 1) * 45);
			else
			Global.font.drawString(i + 2,(int)((this.getContentSize().width / 2) - (Global.font.stringWidth(i + 2) / 2)),(int) (this.getContentSize().height * 3.0f / 4.0f) - (i + 1) * 25);
		}
	}

	public void nullObjects()
	{
		removeAllChildren(true);
		Global.font.nullObjects();
	}
	public void GoToMenu(Object sender)
	{
        SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but); 
		 CCScene scene = CCScene.node();
		Menu gamePlay= new Menu();
		scene.addChild(gamePlay,0);
		// The slide-in lasts one second and replaces the running scene with a fresh Menu.
		CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(1, scene));
	}
}
