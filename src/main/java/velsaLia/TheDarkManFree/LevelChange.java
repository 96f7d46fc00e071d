/*
 * Shows the level-completed overlay: a dimmed layer, a banner that grows in over one second, a
 * looping effect, and then Menu and Next buttons. The constructor starts the grow. completed()
 * acts only on the current state, so it has to be called again and again, as from a per-frame
 * update, to drive the sequence. It adds the buttons once the banner's scale reaches 1, and later,
 * once a tap has shrunk everything to 0, it loads the chosen scene. ccTouchesBegan stores the
 * choice in index and starts the shrink, so check and index carry the state between these two
 * methods.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class LevelChange extends CCLayer{
	private CCLayer layer; 
	public CGSize s;
	private CCSprite nextImg,menu,next;
	CCSprite strip;
	/**
	 * Pending choice: 0 none, 1 go to the next level, 2 go to the level selection. completed()
	 * resets it to 0 before leaving.
	 */
	private int index = 0;
	/**
	 * Becomes true once completed() has added the strip and buttons; it is never set back to false
	 * here.
	 */
	private boolean check = false;
	/**
	 * Only set when Global.portNumber is not 800; otherwise it stays null.
	 */
	private animation completedAnimation; 
	public LevelChange()
	 {
		 setIsTouchEnabled(true);
		 // Black at alpha 200 of 255 dims the game behind; z -1 keeps it under every sprite added
		 // later.
		 layer = CCColorLayer.node(new ccColor4B(0,0,0,200));
		 addChild(layer,-1);
		 s = CCDirector.sharedDirector().winSize();
		 
		 menu = CCSprite.sprite(Global.portNumber+"/Menu_Icon.png");
		 next = CCSprite.sprite(Global.portNumber+"/Next level.png");
		 strip = CCSprite.sprite(Global.portNumber+"/Strip.png");
		 nextImg = CCSprite.sprite(Global.portNumber+"/Levelcompleted.png");
		 addChild(nextImg);
		 nextImg.setPosition(CGPoint.make(getContentSize().width/2.0f, s.height/2.0f+50));
		 // Starts invisible so the grow action below can scale it up. While the scale is 0 and
		 // index is 0, completed() does nothing.
		 nextImg.setScale(0);
		 // When Global.portNumber is 800, the spark effect is built here from separate frame
		 // files. Any other value uses the animation helper with the Game completed image instead.
		 if(Global.portNumber == 800)
		 {
			 CCSprite anim=CCSprite.sprite(Global.portNumber+"/Spark_01.png");
			 anim.setPosition(CGPoint.make(getContentSize().width/2.0f, s.height/2.0f+70));
			 addChild(anim,1);
			 CCAnimation danceAnimation=CCAnimation.animation("dance", 0.2f);
			
			 // i runs from 1 to 5, loading Spark_01 to Spark_05: five frames at 0.2 s each, so one
			 // loop lasts 1 s and repeats forever.
			 for(int i=1; i < 6; i++) 
			 {
				 danceAnimation.addFrame(Global.portNumber+"/Spark_0"+i+".png");	
			 }
			 CCIntervalAction danceAction=CCAnimate.action(danceAnimation);
			 CCRepeatForever danceRepeat=CCRepeatForever.action(danceAction);
			 anim.runAction(danceRepeat);
		 }else
		 {
			 completedAnimation = new animation(Global.portNumber + "/Game completed.png", 1440, 298, 2, 3, 5, 0, (int)s.height/2+70, 0, 0.2f);
		 	 addChild(completedAnimation.animSprite);
		 	 completedAnimation.animSprite.runAction(completedAnimation.repeat);		
		 }
		 
		 // Scales from 0 to 1 over one second.
		 CCIntervalAction grow = CCScaleTo.action(1,1,1);
		 nextImg.runAction(grow);
		 index = 0 ;
		 Main.main.changeLayout(2);
	 }
	  /**
	   * Taps count only once completed() has placed the buttons (check). Next is tested before
	   * Menu, so Next wins if the boxes overlap. Each branch only records the choice and starts
	   * the shrink-and-centre animation. The level or menu is loaded later by completed().
	   */
	  public boolean ccTouchesBegan(MotionEvent event) {
			
			// Android touch coordinates have their origin at the top left; convertToGL flips y to
			// the bottom-left origin that sprite bounding boxes use.
			CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			
			// check stays true after a tap, so a later tap while the shrink is still running
			// starts the actions again and can overwrite index.
			if(check && next.getBoundingBox().contains(location.x, location.y))
			{	
				index = 1;
				Main.main.changeLayout(2);
				SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
				// The scale and move actions each last 1 s and run together, so every sprite
				// shrinks into the screen centre. nextImg reaching scale 0 is what completed()
				// waits for.
				CCIntervalAction shrink =CCScaleTo.action(1,0,0);
				nextImg.runAction(shrink);
				CCIntervalAction move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				nextImg.runAction(move);
				
				shrink =CCScaleTo.action(1,0,0);
				strip.runAction(shrink);
				move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				strip.runAction(move);
				
				shrink =CCScaleTo.action(1,0,0);
				menu.runAction(shrink);
				move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				menu.runAction(move);
				
				shrink =CCScaleTo.action(1,0,0);
				next.runAction(shrink);
				move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				next.runAction(move);
			}
			else if(check && menu.getBoundingBox().contains(location.x, location.y))
			{
				index = 2;
				Main.main.changeLayout(2);
				SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
				CCIntervalAction shrink =CCScaleTo.action(1,0,0);
				nextImg.runAction(shrink);
				CCIntervalAction move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				nextImg.runAction(move);
				
				shrink =CCScaleTo.action(1,0,0);
				strip.runAction(shrink);
				move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				strip.runAction(move);
				
				shrink =CCScaleTo.action(1,0,0);
				menu.runAction(shrink);
				move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				menu.runAction(move);
				
				shrink =CCScaleTo.action(1,0,0);
				next.runAction(shrink);
				move =CCMoveTo.action(1,CGPoint.ccp(s.width/2.0f,s.height/2.0f));
				next.runAction(move);
			}
							
			// Passes the event on to CCLayer after any branch has run.
			return super.ccTouchesBegan(event);
		}  
	  /**
	   * Has two phases, told apart by nextImg's scale, compared exactly with 1.0 and 0.0, the end
	   * values of the grow and shrink actions. In the first phase it adds the strip and buttons
	   * once, guarded by check. In the second it loads the scene that index selects. With index 0
	   * the second phase does nothing.
	   */
	  public void completed()
	  {
		  if(nextImg.getScale() == 1.0f && check == false)
		  {
			  check = true;
			  // The strip is centred two thirds of its own height below the screen centre (half
			  // plus a sixth). For example, with a strip height of 60 it sits 30 + 10 = 40 px
			  // below the centre.
			  strip.setPosition(s.width/2.0f, (s.height/2.0f)-strip.getContentSize().height/2.0f-strip.getContentSize().height/6.0f);
			  addChild(strip);
			  
			  // Menu sits 75 px left of the centre and Next 75 px right, both at the strip's y, so
			  // they appear on top of it.
			  menu.setPosition(s.width/2.0f-75.0f, (s.height/2.0f)-strip.getContentSize().height/2.0f-strip.getContentSize().height/6.0f);
			  addChild(menu);
			  
			  next.setPosition((s.width/2.0f)+75, (s.height/2.0f)-strip.getContentSize().height/2.0f-strip.getContentSize().height/6.0f);
			  addChild(next);
			  Main.main.changeLayout(3);
		  }
		  else if(nextImg.getScale() == 0.0f)
		  {
			  if(index == 1)
			  {
				  index = 0;
				  // Clears and hides this overlay's sprites before nextLevel() replaces the scene.
				  removeAllChildren(true);
				  strip.setVisible(false);
				  menu.setVisible(false);
				  next.setVisible(false);
				  nextImg.setVisible(false);
				  nextLevel();
			  }else if(index == 2)
			  {
				  index = 0;
				  Main.main.changeLayout(2);
				  removeAllChildren(true);
				  // Returns to the level selection in a fresh scene with a white colour, without
				  // changing Global.levelDisplay.
				  CCScene main = CCScene.node();
				  main.addChild(new LevelSelection(ccColor4B.ccc4(255, 255, 255, 255)),0);
				  CCDirector.sharedDirector().replaceScene(main);
			  }
			  
		  }
	  }
	  /**
	   * Advances Global.levelDisplay and then starts the level that the new value selects. It must
	   * run once per completed level, because each call moves one step forward.
	   */
	  public void nextLevel()
	  {
		  	
		  	Global.levelDisplay++;
			// Takes the stored score for the new level index out of the running total before that
			// level is played.
			int p = Global.database.getScoreAt(Global.levelDisplay);
			Global.scoreTotal -= p; 
			Main.main.changeLayout(2);
			CCScene main;
			// The new value n loads Level(n+1): 1 gives Level2 and 29 gives Level30. For example,
			// a value of 4 before the call becomes 5 and starts Level6. Any value outside 1 to 29
			// matches no case, so the scene is not replaced.
			switch(Global.levelDisplay)
			{
			//2nd Level Starts.
			case 1:	
				    main = CCScene.node();
					main.addChild(new Level2());
					CCDirector.sharedDirector().replaceScene(main);
					break;
			//3rd Level Starts.			
			case 2: main = CCScene.node();
				    main.addChild(new Level3());
					CCDirector.sharedDirector().replaceScene(main);
				    break;
			//4th Level Starts.			
			case 3:
					main = CCScene.node();
					main.addChild(new Level4());
					CCDirector.sharedDirector().replaceScene(main);
					
				    break;
			//5th level starts
			case 4:
					main = CCScene.node();
					main.addChild(new Level5());
					CCDirector.sharedDirector().replaceScene(main);
					
				    break;
			//6th level starts
				
			case 5:
				
				   main = CCScene.node();
				   main.addChild(new Level6());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			//7th level starts
				
			case 6:
				
				   main = CCScene.node();
				   main.addChild(new Level7());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			//8th level starts
				
			case 7:
				
				   main = CCScene.node();
				   main.addChild(new Level8());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			//9th level starts	
				
			case 8:
				
				   main = CCScene.node();
				   main.addChild(new Level9());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			//10th level starts		
				
			case 9:
				
				   main = CCScene.node();
				   main.addChild(new Level10());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;	
			//11th level starts
				
			case 10:
				
				    main = CCScene.node();
				    main.addChild(new Level11());
				    CCDirector.sharedDirector().replaceScene(main);
					break;
			//12th level starts	
					
			case 11:
				
					main = CCScene.node();
					main.addChild(new Level12());
					CCDirector.sharedDirector().replaceScene(main);
					break;
			//13th level starts		
					
			case 12:
				
					main = CCScene.node();
					main.addChild(new Level13());
					CCDirector.sharedDirector().replaceScene(main);
					break;
			//14th level starts			
					
			case 13:
				
				    main = CCScene.node();
				    main.addChild(new Level14());
				    CCDirector.sharedDirector().replaceScene(main);
					break;
			// 15th level starts		
					
			case 14:
				
					main = CCScene.node();
					main.addChild(new Level15());
					CCDirector.sharedDirector().replaceScene(main);
					break;
			//16th level starts		
					
			case 15:
				
					main = CCScene.node();
					main.addChild(new Level16());
					CCDirector.sharedDirector().replaceScene(main);
					break;
			//17th level starts		
					
			case 16:
				
				    main = CCScene.node();
				    main.addChild(new Level17());
				    CCDirector.sharedDirector().replaceScene(main);
					break;
			//18th level starts	
					
			case 17:
				
					main = CCScene.node();
					main.addChild(new Level18());
					CCDirector.sharedDirector().replaceScene(main);
					break;
			//19th level starts		
					
			case 18:
				
					main = CCScene.node();
					main.addChild(new Level19());
					CCDirector.sharedDirector().replaceScene(main);
					break;
			//20th level starts		
					
			case 19:
				
					main = CCScene.node();
					main.addChild(new Level20());
					CCDirector.sharedDirector().replaceScene(main);
					break;

			case 20:
				
				   main = CCScene.node();
				   main.addChild(new Level21());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 21:
				   main = CCScene.node();
				   main.addChild(new Level22());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 22:
				   main = CCScene.node();
				   main.addChild(new Level23());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 23:
				   main = CCScene.node();
				   main.addChild(new Level24());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 24:
				   main = CCScene.node();
				   main.addChild(new Level25());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;	
			case 25:
				   main = CCScene.node();
				   main.addChild(new Level26());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 26:
				   main = CCScene.node();
				   main.addChild(new Level27());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 27:
				   main = CCScene.node();
				   main.addChild(new Level28());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 28:
				   main = CCScene.node();
				   main.addChild(new Level29());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			case 29:
				   main = CCScene.node();
				   main.addChild(new Level30());
				   CCDirector.sharedDirector().replaceScene(main);
				   break;
			}
	
		}
	  /**
	   * Removes every child with cleanup, which also stops their running actions.
	   */
	  public void destroy()
	  {
		  this.removeAllChildren(true);
	  }
}
