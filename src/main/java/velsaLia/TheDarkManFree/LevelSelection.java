/*
 * Builds the level-selection screen: a framed layer with 30 level buttons shown as two pages of
 * 15, each page laid out in three rows of five. onEnter draws the frame and creates every button
 * dimmed. It then reads progress through DBOperations, lays out one page with prevLevels or
 * nextLevels, and brightens the unlocked buttons. The two page methods remove the other page's
 * labels, locks, menus and back button, then rebuild their own; they share the row counter l and
 * the levelIndex threshold. A per-frame callback moves a highlight sprite onto the last selected
 * button, and GoToMenu starts an unlocked level inside a multiplex layer.
 */
package velsaLia.TheDarkManFree;

import java.util.ArrayList;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCMultiplexLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.transitions.CCSlideInTTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/**
 * A colour layer holding the whole screen; each onEnter rebuilds its sprites, and each page switch
 * rebuilds the buttons' menus, labels and locks.
 */
public class LevelSelection extends CCColorLayer{
CCSprite levelSelectionBorderLeft, levelSelectionBorderRight, middleBorder, borderend,borderend1,borderend2,borderend3,levelselection,prev,next,levelEffect;
/**
 * Row counter used by the page layout loops; each of nextLevels and prevLevels resets it to 0
 * before laying out its three rows.
 */
int l=0;

ArrayList<CCSprite> border, border1, levels, lock, leftborder;
ArrayList<CCMenuItem> levelsArray;
ArrayList<CCMenu> levelsMenuArray;
CCMenu menuLevel, nextLevels, prevLevels;
CCMenuItem prevItem, nextItem;
protected CCLabel _label = null,_label1 = null;
CCBitmapFontAtlas label = null,label1 = null;
CGSize winSize = CCDirector.sharedDirector().displaySize();
/**
 * Number labels drawn over the buttons of the current page; cleared and refilled on every page
 * switch.
 */
private ArrayList<CCBitmapFontAtlas> levelLabels = new ArrayList<CCBitmapFontAtlas>(15);
/**
 * Highest level index the player may start; GoToMenu accepts a tag only when it is at most this
 * value, and onEnter brightens buttons 0 through it.
 */
protected int levelIndex = 0;
  /**
   * Index of the last level recorded by the database; it decides which page opens first and where
   * the highlight starts.
   */
  protected int lastLevelIndex = 0;

/**
 * One layer per level, in the same order as the button tags 0 to 29, so GoToMenu can switch to the
 * tapped tag directly; all 30 are constructed together with this screen.
 */
CCMultiplexLayer layer = CCMultiplexLayer.node(new Level1() , new Level2(), new Level3(), new Level4(),new Level5(),new Level6(),new Level7(),new Level8(),new Level9(),new Level10(),new Level11(),new Level12(),new Level13(),new Level14(),new Level15(), new Level16() , new Level17(), new Level18(), new Level19(),new Level20(),new Level21(),new Level22(),new Level23(),new Level24(),new Level25(),new Level26(),new Level27(),new Level28(),new Level29(), new Level30());

		/**
		 * The constructor only enables touch and starts the looping background sound; all sprites
		 * are created later in onEnter.
		 */
		public LevelSelection(ccColor4B color)
	 	{
			super(color);
			
			
			this.setIsTouchEnabled(true);
			// The final true makes the background track loop until another sound call replaces it.
			SoundEngine.sharedEngine().playSound(Main.main, R.raw.backsound, true);
			SoundEngine.sharedEngine().setSoundVolume(1.0f);
		}

		
		/**
		 * Builds the frame, creates the buttons and locks, loads progress and shows the starting
		 * page; the order matters because the page methods read levelIndex and the highlight reads
		 * button positions set by those methods.
		 */
		public void onEnter()
		{
			
			super.onEnter();
			this.setIsTouchEnabled(true);
			// Starts the tick callback, which runs every frame and tracks button selection for the
			// highlight.
			this.schedule(tick);
			Global.currentLayer=2;
			Global.PauseGame=false;
			
			// The four frame corners are one image, flipped per corner and inset 10 pixels from
			// the side edges; the top pair is centred one sprite height below the top, the bottom
			// pair at half a height plus 8.
			borderend=CCSprite.sprite(Global.portNumber+"/borderend.png");
			addChild(borderend);
			borderend.setAnchorPoint(0.5f, 0.5f);
			borderend.setPosition(borderend.getContentSize().width/2+10,getContentSize().height-borderend.getContentSize().height);
		
			borderend1=CCSprite.sprite(Global.portNumber+"/borderend.png");
			// Flipping only in X mirrors the corner for the top-right side.
			borderend1.setFlipX(true);
			addChild(borderend1);
			borderend1.setAnchorPoint(0.5f, 0.5f);
			borderend1.setPosition(getContentSize().width-borderend1.getContentSize().width/2-10,getContentSize().height-borderend1.getContentSize().height);
			
			borderend2=CCSprite.sprite(Global.portNumber+"/borderend.png");
			// Flipping only in Y mirrors the corner for the bottom-left side.
			borderend2.setFlipY(true);
			addChild(borderend2);
			borderend2.setAnchorPoint(0.5f, 0.5f);
			borderend2.setPosition(borderend2.getContentSize().width/2+10,borderend2.getContentSize().height/2+8);
			
			// Flipping in both axes gives the bottom-right corner, whose x position the right-hand
			// column of tiles uses below.
			borderend3=CCSprite.sprite(Global.portNumber+"/borderend.png");
			borderend3.setFlipX(true);
			borderend3.setFlipY(true);
			addChild(borderend3);
			borderend3.setAnchorPoint(0.5f, 0.5f);
			borderend3.setPosition(getContentSize().width-borderend3.getContentSize().width/2-10,borderend3.getContentSize().height/2+8);
			
			levels = new ArrayList<CCSprite>();
			 levelsArray= new ArrayList<CCMenuItem>();
			 levelsMenuArray= new ArrayList<CCMenu>();
			 lock = new ArrayList<CCSprite>(); 
			 leftborder=new ArrayList<CCSprite>();
			// On the 800 asset set, the side tile count is (layer height minus two corner heights)
			// / 24 minus 1; for example a 480-high layer with 60-high corners gives (480-120)/24-1
			// = 14 tiles, indexes 0 to 13.
			if(Global.portNumber==800){
			// Left column: tiles are stacked upward from the top of the bottom corner, one tile
			// height apart, each centred half a tile above its slot.
			for(int i = 0; i <(((getContentSize().getHeight() - (2 * borderend.getContentSize().height))/24) -1); i++)
			{
				levelSelectionBorderLeft=CCSprite.sprite(Global.portNumber+"/leftborderold.png");
				
				addChild(levelSelectionBorderLeft);
				leftborder.add(i, levelSelectionBorderLeft);
				leftborder.get(i).setPosition(borderend.getContentSize().width/3 + 5,borderend.getContentSize().height + levelSelectionBorderLeft.getContentSize().height/2 + (i * levelSelectionBorderLeft.getContentSize().height));
			}
			// Right column: same count and spacing as the left, but placed at the outer edge of
			// the bottom-right corner (its centre x plus half its width, less 3 pixels here and 1
			// pixel on the other asset set).
			for(int i = 0; i <(((getContentSize().getHeight() - (2 * borderend3.getContentSize().height))/24) -1); i++)
			{
				levelSelectionBorderRight=CCSprite.sprite(Global.portNumber+"/leftborderold.png");
				
				addChild(levelSelectionBorderRight);
				leftborder.add(i, levelSelectionBorderRight);
				leftborder.get(i).setPosition(borderend3.getPosition().x+(borderend3.getContentSize().width/2)-3, borderend3.getContentSize().height + levelSelectionBorderRight.getContentSize().height/2 + (i * levelSelectionBorderRight.getContentSize().height));
			}
			}else{
				// Other asset sets use a divisor of 16 instead of 24 for the tile count, with the
				// same layout otherwise.
				for(int i = 0; i <(((getContentSize().getHeight() - (2 * borderend.getContentSize().height))/16) -1); i++)
				{
					levelSelectionBorderLeft=CCSprite.sprite(Global.portNumber+"/leftborderold.png");
					
					addChild(levelSelectionBorderLeft);
					leftborder.add(i, levelSelectionBorderLeft);
					leftborder.get(i).setPosition(borderend.getContentSize().width/3 + 7,borderend.getContentSize().height + levelSelectionBorderLeft.getContentSize().height/2 + (i * levelSelectionBorderLeft.getContentSize().height));
				}
				for(int i = 0; i <(((getContentSize().getHeight() - (2 * borderend3.getContentSize().height))/16) -1); i++)
				{
					levelSelectionBorderRight=CCSprite.sprite(Global.portNumber+"/leftborderold.png");
					
					addChild(levelSelectionBorderRight);
					leftborder.add(i, levelSelectionBorderRight);
					leftborder.get(i).setPosition(borderend3.getPosition().x+(borderend3.getContentSize().width/2)-1, borderend3.getContentSize().height + levelSelectionBorderRight.getContentSize().height/2 + (i * levelSelectionBorderRight.getContentSize().height));
				}
			}
			CCSprite backSprite=CCSprite.sprite(Global.portNumber+"/Back.png");
			CCMenuItem back =CCMenuItemImage.item(backSprite,backSprite,this,"Back");
		
			
			// The top strip tiles run across the width between the corners; on the 800 set the
			// count is (width minus two corner widths) / 20, and 14 is the divisor otherwise.
			border = new ArrayList<CCSprite>();
			if(Global.portNumber==800){
			for(int i = 0; i < (getContentSize().getWidth() - (2 * borderend1.getContentSize().width))/20; i++)
			{
				middleBorder= CCSprite.sprite(Global.portNumber+"/border.png");
				
				addChild(middleBorder);
				border.add(i, middleBorder);
				// Each top tile is centred so its upper edge lines up with the top edge of the
				// top-right corner.
				border.get(i).setPosition(borderend1.getContentSize().width + middleBorder.getContentSize().width/2 + (i * middleBorder.getContentSize().getWidth()),borderend1.getPosition().y+ (borderend1.getContentSize().getHeight()/2)-(middleBorder.getContentSize().getHeight()/2) );
			}
			
			border1 = new ArrayList<CCSprite>();
			
			for(int i = 0; i < (getContentSize().getWidth() - (2 * borderend2.getContentSize().width))/20; i++)
			{
				middleBorder= CCSprite.sprite(Global.portNumber+"/border.png");
				
				addChild(middleBorder);
				border1.add(i, middleBorder);
				// Bottom tiles sit a quarter of a corner height below the bottom-left corner's
				// centre, less half a tile height.
				border1.get(i).setPosition(borderend2.getContentSize().width + middleBorder.getContentSize().width/2 + (i * middleBorder.getContentSize().getWidth()),borderend2.getPosition().y- (borderend2.getContentSize().height/4)-(middleBorder.getContentSize().getHeight()/2) );
			}
			}else{
				for(int i = 0; i < (getContentSize().getWidth() - (2 * borderend1.getContentSize().width))/14; i++)
				{
					middleBorder= CCSprite.sprite(Global.portNumber+"/border.png");
					
					addChild(middleBorder);
					border.add(i, middleBorder);
					border.get(i).setPosition(borderend1.getContentSize().width + middleBorder.getContentSize().width/2 + (i * middleBorder.getContentSize().getWidth()),borderend1.getPosition().y+ (borderend1.getContentSize().getHeight()/2)-(middleBorder.getContentSize().getHeight()/2) );
				}
				
				border1 = new ArrayList<CCSprite>();
				
				for(int i = 0; i < (getContentSize().getWidth() - (2 * borderend2.getContentSize().width))/14; i++)
				{
					middleBorder= CCSprite.sprite(Global.portNumber+"/border.png");
					
					addChild(middleBorder);
					border1.add(i, middleBorder);
					border1.get(i).setPosition(borderend2.getContentSize().width + middleBorder.getContentSize().width/2 + (i * middleBorder.getContentSize().getWidth()),borderend2.getPosition().y- (borderend2.getContentSize().height/4)-(middleBorder.getContentSize().getHeight()/2) );
				}
			}
		
          // Creates all 30 buttons once; each button's tag equals its zero-based level index,
          // which GoToMenu reads back to pick the level.
          for (int j=0 ; j<30 ; j++)
        	{
        	CCSprite levelSprite = CCSprite.sprite(Global.portNumber+"/Levels/"+(j+1)+".png"); 	
        	levels.add(j, levelSprite);
        
        	CCMenuItem levelItem =CCMenuItemImage.item(levels.get(j),levels.get(j),this,"GoToMenu");
        	levelItem.setTag(j);
        		levelsArray.add(levelItem);
			((CCRGBAProtocol) levelsArray.get(j)).setOpacity(50);
        	}
        // Only 15 lock sprites exist; each page reuses them by slot number 0 to 14, not by level
        // number.
        for (int i=0 ; i<15 ; i++)
    	{
        CCSprite sprite =CCSprite.sprite(Global.portNumber+"/lock.png");	
        lock.add(sprite);
        
    	} 
        // The title is added at z-order 1 so it draws above the top strip, at the same height as
        // the strip tiles.
        levelselection=CCSprite.sprite(Global.portNumber+"/Level-selection.png");
       	addChild(levelselection,1);
        if(Global.portNumber==800){
        	levelselection.setPosition(getContentSize().width/2,borderend1.getPosition().y+ (borderend1.getContentSize().getHeight()/2)-(middleBorder.getContentSize().getHeight()/2));
        }else{
        	
        	levelselection.setPosition(getContentSize().width/2,borderend1.getPosition().y+ (borderend1.getContentSize().getHeight()/2)-(middleBorder.getContentSize().getHeight()/2));
        }
			// Progress must be loaded before a page is chosen, because the page methods compare
			// each slot against levelIndex to decide where locks go.
			DBOperations();
			// Example: lastLevelIndex 14 gives levelIndex 15, whose button is on the second page
			// (levels 16 to 30); when lastLevelIndex is 29, the first page opens instead.
			if(lastLevelIndex>13&&lastLevelIndex!=29){
				nextLevels(this);//open on the second page when the last played level lies there
			}else{
				prevLevels(this);
			}
			// Raises buttons 0 through levelIndex to full opacity; with levelIndex 8, the buttons
			// for levels 1 to 9 are lit.
			for(int k=0;k<levelIndex + 1;k++)
        	{
				((CCRGBAProtocol) levelsArray.get(k)).setOpacity(255);
        	}
			// The highlight is drawn at z-order 1500 so it stays above the buttons, locks and
			// labels.
			levelEffect=CCSprite.sprite(Global.portNumber+"/LevelEffect.png");
			addChild(levelEffect,1500);
			// The highlight starts on the top-left slot of the page just shown: button 15 for the
			// second page, button 0 for the first; the 800 set shifts it 1 pixel right, other sets
			// 1 left and 4 down.
			if(Global.portNumber==800){
				if(lastLevelIndex>13&&lastLevelIndex!=29){
					levelEffect.setPosition(levelsArray.get(15).getPosition().x+1,levelsArray.get(15).getPosition().y);
				}
				else{
					levelEffect.setPosition(levelsArray.get(0).getPosition().x+1,levelsArray.get(0).getPosition().y);
				}
			}else
			{
				if(lastLevelIndex>13&&lastLevelIndex!=29){
					levelEffect.setPosition(levelsArray.get(15).getPosition().x-1,levelsArray.get(15).getPosition().y-4);
				}
				else{
					levelEffect.setPosition(levelsArray.get(0).getPosition().x-1,levelsArray.get(0).getPosition().y-4);
				}
				
			}
		}
		
		public void onExit()
		{
			super.onExit();
			
		}
				
		/**
		 * Reads the total score and the last level index from the database and derives levelIndex
		 * from them.
		 */
		public void DBOperations()
		{
				Global.scoreTotal=Global.database.getTotalScore();
				lastLevelIndex=Global.database.getLastLevelIndex();
				// A zero total score leaves levelIndex at its initial 0, so only the first level
				// is unlocked; otherwise the level after the last recorded one is also unlocked.
				if(Global.scoreTotal!=0)
        			levelIndex=lastLevelIndex+1;
			// Keeps levelIndex at 29 when the last level is recorded, since button indexes end at
			// 29.
			if(lastLevelIndex==29)
				levelIndex=lastLevelIndex;
			
		
			}
		
		/**
		 * Plays the button click and slides the main menu in from the bottom over one second.
		 */
		public void Back(Object sender) {
			SoundEngine.sharedEngine().playEffect(Main.main,R.raw.but);
	        CCScene scene = CCScene.node() ;
	        scene.addChild(new Menu(), 0) ;
	        CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(1, scene)); 
		   }
		
		 /**
		  * Starts the tapped level when it is unlocked; taps on locked buttons (tag above
		  * levelIndex) do nothing.
		  */
		 public void GoToMenu(Object sender) 
		 {
			
			 
			 CCMenuItem item = (CCMenuItem) sender;
		      int i = item.getTag();
		   
		      // Example: with levelIndex 8, tags 0 to 8 start their level and tag 9 is ignored.
		      if(levelIndex>=i)
		      {
			   // Resets the failure and bounds flags before the level layer becomes active.
			   Global.isLevelFailed=false;
			   Global.checkBounds=false;
			   CCScene scene = CCScene.node() ;
			   
		        // The multiplex layer is placed in a fresh scene, which slides in from the top
		        // over one second, and is then switched to the layer at the tapped index.
		        scene.addChild(layer,0);
			    CCDirector.sharedDirector().replaceScene(CCSlideInTTransition.transition(1, scene)); 
			    
			    layer.switchTo(i); 
			   
			    Global.levelDisplay=i;
			    
			    int score;
		      	// Removes the stored score for the chosen level from the running total, so the
		      	// total excludes that level while it is being played.
		      	score=Global.database.getScoreAt(i);
		      	Global.scoreTotal =Global.scoreTotal-score;
			   
		      }
		     
		 }
		 
		  /**
		   * Shows the second page (levels 16 to 30); it is the target of the Next button and is
		   * also called directly from onEnter.
		   */
		  public void nextLevels(Object sender){
			  
			  // The highlight is null on the first call from onEnter, so these steps only run on
			  // later calls; it is hidden when the last level reached is 13 or lower.
			  if (levelEffect!=null){
					if(lastLevelIndex<=13){
						levelEffect.setVisible(false);
					}
					if(levelEffect!=null){
						if(Global.portNumber==800){
							// Button 0 was last laid out in the top-left slot, the same spot
							// button 15 takes on this page, so the highlight ends up on the page's
							// first slot.
							levelEffect.setPosition(levelsArray.get(0).getPosition().x+1,levelsArray.get(0).getPosition().y);
					}else
					{
						levelEffect.setPosition(levelsArray.get(0).getPosition().x-1,levelsArray.get(0).getPosition().y-4);
					}
					}
				}
		
		  		// The click plays only when the Next item exists and reports a selection, so the
		  		// call made from onEnter on first entry is silent.
		  		if(nextItem!=null){
				if(nextItem.selection){
				SoundEngine.sharedEngine().playEffect(Main.main,R.raw.but);
				}
				}
			
			// this function displays levels 16 to 30.
			l=0;
			// Clears the first page: its locks, number labels, the back button (tag 5) and every
			// level menu, before building the new one.
			for (int i=0;i<15;i++)
				removeChild(lock.get(i), true);
		
			for(int i = 0; i < levelLabels.size(); i++) 
		  	{
		  		removeChild(levelLabels.get(i), true);
		  		removeChild(prevLevels, true);
		  	}
		    levelLabels.clear();
		    
		    this.removeChildByTag(5, true);
		   
			for(int i = 0; i < levelsMenuArray.size(); i++) 
		  	{
		  		removeChild(levelsMenuArray.get(i), true);
		  	}
			// Removes the Next button so that only Prev is shown on this page.
			removeChild(nextLevels, true);
			
		  
		// Lays out 15 slots: k is the column, l the row, and when k reaches 4 the row advances and
		// k restarts at 0; once l hits 3 the remaining passes do nothing and the loop ends. Button
		// index is k+15+l*5.
		for(int k=0; k<5 ; k++){ 
			
			if(l<3){
	  
				
		 
				if(Global.portNumber==800){
				// Column x is width/8 plus k times (width/6 minus a quarter of the left tile width
				// minus 4); row y is height minus h minus h/3, stepping down by h+h/3 per row,
				// where h is the button height. For example h = 90 gives rows 120 pixels apart.
				levelsArray.get(k+15+l*5).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(k+15+l*5).getContentSize().height-levelsArray.get(k+15+l*5).getContentSize().height/3-(levelsArray.get(k+15+l*5).getContentSize().height/3+levelsArray.get(k+15+l*5).getContentSize().height)*l);
			
				int level=k+15+l*5+1;
			     label = CCBitmapFontAtlas.bitmapFontAtlas(""+level+"", "22.fnt");
		        // The number label shares the button's x and sits below its centre by half a
		        // button height, an eighth of one and 3 more pixels.
		        label.setPosition(getContentSize().width / 8 + k*((getContentSize().width /6) - (levelSelectionBorderLeft.getContentSize().width / 4) -4) ,getContentSize().getHeight()-levelsArray.get(l*5+k).getContentSize().height-(levelsArray.get(l*5+k).getContentSize().height/3)-(levelsArray.get(l*5+k).getContentSize().height/3+levelsArray.get(l*5+k).getContentSize().height)*l- (levelsArray.get(0).getContentSize().height/2)-levelsArray.get(0).getContentSize().height/8-3);
		        this.addChild(label);
		        levelLabels.add(label);
		       
		
				// Each button gets its own menu at the origin, so the button's own position is
				// used on screen.
				menuLevel=CCMenu.menu(levelsArray.get(k+15+l*5));
				menuLevel.setPosition(0,0);
				addChild(menuLevel);
					// A slot gets a lock when its level index is above levelIndex; the lock uses
					// the slot number l*5+k, so lock 0 marks the page's first slot.
					if(levelIndex<k+15+l*5){
						
						lock.get(l*5+k).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(k+15+l*5).getContentSize().height-levelsArray.get(k+15+l*5).getContentSize().height/2+getContentSize().height/32-(levelsArray.get(k+15+l*5).getContentSize().height/3+levelsArray.get(k+15+l*5).getContentSize().height)*l);
						addChild(lock.get(l*5+k));
					}
					// The menu is stored at its slot number so the next page switch can remove it.
					levelsMenuArray.add(l*5+k,menuLevel);
			
					// wrap to the next row after five levels
					if((k+1)%5==0)
					{
						// Setting k to -1 makes the loop's k++ start the next row at column 0.
						l++;
						k=-1;
			    	}
				}
				else
				{
					levelsArray.get(k+15+l*5).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(k+15+l*5).getContentSize().height-levelsArray.get(k+15+l*5).getContentSize().height/3-(levelsArray.get(k+15+l*5).getContentSize().height/3+levelsArray.get(k+15+l*5).getContentSize().height)*l);
					int level=k+15+l*5+1;
				     label = CCBitmapFontAtlas.bitmapFontAtlas(""+level+"", "22.fnt");
			        label.setPosition(getContentSize().width / 8 + k*((getContentSize().width /6) - (levelSelectionBorderLeft.getContentSize().width / 4) -4) ,getContentSize().getHeight()-levelsArray.get(l*5+k).getContentSize().height-(levelsArray.get(l*5+k).getContentSize().height/3)-(levelsArray.get(l*5+k).getContentSize().height/3+levelsArray.get(l*5+k).getContentSize().height)*l- (levelsArray.get(0).getContentSize().height/2)-levelsArray.get(0).getContentSize().height/8-3);
			        this.addChild(label);
			        levelLabels.add(label);
			
					menuLevel=CCMenu.menu(levelsArray.get(k+15+l*5));
					menuLevel.setPosition(0,0);
					addChild(menuLevel);
						if(levelIndex<k+15+l*5)
						{
							lock.get(l*5+k).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(k+15+l*5).getContentSize().height-levelsArray.get(k+15+l*5).getContentSize().height/2+getContentSize().height/32-(levelsArray.get(k+15+l*5).getContentSize().height/3+levelsArray.get(k+15+l*5).getContentSize().height)*l);
							addChild(lock.get(l*5+k));
						}
							levelsMenuArray.add(l*5+k,menuLevel);
						if((k+1)%5==0)
						{
							l++;
							k=-1;
				    	}
			    }
			
		   }
			
	}
		
																	
				// The back button is added with tag 5 so either page method can remove it by tag;
				// here it sits to the right of the last button on the page, index 29.
				CCSprite backSprite=CCSprite.sprite(Global.portNumber+"/Back.png");
				CCMenuItem back =CCMenuItemImage.item(backSprite,backSprite,this,"Back");
				CCMenu menu1 = CCMenu.menu(back);
				menu1.setPosition(
								(
								this.levelsArray.get(29).getPosition().x+
										this.levelsArray.get(29).getContentSize().width+this.levelsArray.get(29).getContentSize().width/4
								),
								this.levelsArray.get(29).getPosition().y
						);
				addChild(menu1,1,5);
				
				
				prev= CCSprite.sprite(Global.portNumber+"/Prev.png");
			
				// The Prev button is placed right of button 19, the end of this page's first row,
				// and 4 pixels lower.
				prevItem  =CCMenuItemImage.item(prev,prev,this,"prevLevels");
				prevItem.setPosition((this.levelsArray.get(19).getPosition().x+this.levelsArray.get(18).getContentSize().width+this.levelsArray.get(18).getContentSize().width/4),this.levelsArray.get(18).getPosition().y-4);
				   this.prevLevels = CCMenu.menu(prevItem);
				   prevLevels.setPosition(0, 0);
				    addChild(prevLevels);
				
		  }
		  	 /**
		  	  * Shows the first page (levels 1 to 15); it is the target of the Prev button and is
		  	  * also called directly from onEnter.
		  	  */
		  	 public void prevLevels(Object sender)
		  	 {
		  		// Skipped on the first call from onEnter, when the highlight does not exist yet;
		  		// otherwise the highlight is made visible and moved to button 15's last position,
		  		// the page's top-left slot.
		  		if (levelEffect!=null){
		  			levelEffect.setVisible(true);
		  			if(Global.portNumber==800){
			  			levelEffect.setPosition(levelsArray.get(15).getPosition().x+1,levelsArray.get(15).getPosition().y);
			  		}else
			  		{
			  			levelEffect.setPosition(levelsArray.get(15).getPosition().x-1,levelsArray.get(15).getPosition().y-4);
			  		}
		  		}
		  		// The click plays only when the Prev item exists and reports a selection, so calls
		  		// made from onEnter stay silent.
		  		if(prevItem!=null){
					if(prevItem.selection){
						SoundEngine.sharedEngine().playEffect(Main.main,R.raw.but);
						
					}
					
					
		  		}
		  		

		  	     l=0;//the function to display levels 1 to 15.
				for (int i=0;i<15;i++)
					removeChild(lock.get(i), true);
			  for(int i = 0; i < levelLabels.size(); i++) 
		    	{
		    		removeChild(levelLabels.get(i), true);
		    	}
		      levelLabels.clear();
		      
		      // Removes the second page's back button, which shares tag 5 with this page's.
		      this.removeChildByTag(5, true);
		    	
		      
		      // Level menus and the Prev button exist only after nextLevels has run, so they are
		      // removed only when Prev has been created.
		      if(prevLevels!=null)
		      {
		     for(int i = 0; i < levelsMenuArray.size(); i++) 
		    	{
		    		removeChild(levelsMenuArray.get(i), true);
		    	}
		     
		     
		     
			removeChild(prevLevels, true);
		      }
		    	 
			// Same row and column walk as the second page, but with button index l*5+k, so slots
			// map to levels 1 to 15.
			for(int k=0; k<5 ; k++)
			{
				if(l<3){
					if(Global.portNumber==800){
						levelsArray.get(k+l*5).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(k+l*5).getContentSize().height-levelsArray.get(k+l*5).getContentSize().height/3-(levelsArray.get(k+l*5).getContentSize().height/3+levelsArray.get(k+l*5).getContentSize().height)*l);
					int level=l*5+k+1;
					label1= CCBitmapFontAtlas.bitmapFontAtlas(""+level+"", "22.fnt");
				  
			        label1.setPosition(getContentSize().width / 8 + k*((getContentSize().width /6 ) -( levelSelectionBorderLeft.getContentSize().width / 4 )-4) ,getContentSize().getHeight()-levelsArray.get(l*5+k).getContentSize().height-(levelsArray.get(l*5+k).getContentSize().height/3)-(levelsArray.get(l*5+k).getContentSize().height/3+levelsArray.get(l*5+k).getContentSize().height)*l- (levelsArray.get(0).getContentSize().height/2) - (levelsArray.get(0).getContentSize().height/8)-3);
			        this.addChild(label1);
			        levelLabels.add(label1);
			
					menuLevel=CCMenu.menu(levelsArray.get(l*5+k));
					menuLevel.setPosition(0,0);
					addChild(menuLevel);
					// Locks slots whose index is above levelIndex; with levelIndex 8, slots 9 to
					// 14 (levels 10 to 15) get a lock.
					if(levelIndex<l*5+k)
					{
						lock.get(l*5+k).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(l*5+k).getContentSize().height-levelsArray.get(l*5+k).getContentSize().height/2+getContentSize().height/32-(levelsArray.get(l*5+k).getContentSize().height/3+levelsArray.get(l*5+k).getContentSize().height)*l);
						addChild(lock.get(l*5+k));
					}
					levelsMenuArray.add(l*5+k,menuLevel);
					
					}else
					{
						levelsArray.get(k+l*5).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(k+l*5).getContentSize().height-levelsArray.get(k+l*5).getContentSize().height/3-(levelsArray.get(k+l*5).getContentSize().height/3+levelsArray.get(k+l*5).getContentSize().height)*l);
						int level=l*5+k+1;
						label1= CCBitmapFontAtlas.bitmapFontAtlas(""+level+"", "22.fnt");
					  
				        label1.setPosition(getContentSize().width / 8 + k*((getContentSize().width /6 ) -( levelSelectionBorderLeft.getContentSize().width / 4 )-4) ,getContentSize().getHeight()-levelsArray.get(l*5+k).getContentSize().height-(levelsArray.get(l*5+k).getContentSize().height/3)-(levelsArray.get(l*5+k).getContentSize().height/3+levelsArray.get(l*5+k).getContentSize().height)*l- (levelsArray.get(0).getContentSize().height/2) - (levelsArray.get(0).getContentSize().height/8)-3);
				        this.addChild(label1);
				        levelLabels.add(label1);
				
						menuLevel=CCMenu.menu(levelsArray.get(l*5+k));
						menuLevel.setPosition(0,0);
						addChild(menuLevel);
						if(levelIndex<l*5+k)
						{
							lock.get(l*5+k).setPosition(getContentSize().width/8+k*((getContentSize().width/6)-(levelSelectionBorderLeft.getContentSize().width/4) -4),getContentSize().getHeight()-levelsArray.get(l*5+k).getContentSize().height-levelsArray.get(l*5+k).getContentSize().height/2+getContentSize().height/32-(levelsArray.get(l*5+k).getContentSize().height/3+levelsArray.get(l*5+k).getContentSize().height)*l);
							addChild(lock.get(l*5+k));
						}
						levelsMenuArray.add(l*5+k,menuLevel);
					}
					// wrap to the next row after five levels
					if((k+1)%5==0)
					{
						l++;
						k=-1;
					}
				}
			}
	
			// This page's back button sits to the right of button 4, the end of the first row.
			CCSprite backSprite=CCSprite.sprite(Global.portNumber+"/Back.png");
			CCMenuItem back =CCMenuItemImage.item(backSprite,backSprite,this,"Back");
			CCMenu menu1 = CCMenu.menu(back);
			menu1.setPosition(this.levelsArray.get(4).getPosition().x+this.levelsArray.get(4).getContentSize().width+this.levelsArray.get(4).getContentSize().width/4 ,this.levelsArray.get(4).getPosition().y);
			addChild(menu1,1,5);
			
			
			next= CCSprite.sprite(Global.portNumber+"/Next.png");
			nextItem  =CCMenuItemImage.item(next,next,this,"nextLevels");
			// The Next button is placed right of button 14, the end of the third row, and 4 pixels
			// lower.
			nextItem.setPosition((this.levelsArray.get(14).getPosition().x+this.levelsArray.get(13).getContentSize().width+this.levelsArray.get(13).getContentSize().width/4),this.levelsArray.get(14).getPosition().y-4);
	      
			   this.nextLevels = CCMenu.menu(nextItem);
			   nextLevels.setPosition(0, 0);
	         addChild(nextLevels);
		 }	
		  	 
		  	/**
		  	 * Per-frame callback shared by both pages: it checks all 30 buttons, including those
		  	 * not on screen.
		  	 */
		  	private UpdateCallback tick = new UpdateCallback()
			{
			   
	            public void update(float delta)
	          {
	        	  for(int i=0; i<30;i++)
	        	  {
	        	// When a button reports a selection, the highlight is shown over it with the same
	        	// per-asset offsets as in onEnter.
	        	if(levelsArray.get(i).selection)
	        	{
	        		levelEffect.setVisible(true);
	        		if(Global.portNumber==800)
	        			levelEffect.setPosition(levelsArray.get(i).getPosition().x+1,levelsArray.get(i).getPosition().y);
	        		else
	        			levelEffect.setPosition(levelsArray.get(i).getPosition().x-1,levelsArray.get(i).getPosition().y-4);
	        		// Clearing the flag afterwards means each selection moves the highlight once,
	        		// and later frames leave it in place.
	        		levelsArray.get(i).selection=false;
	        	}
	        	  }
	          }
			};
			/**
			 * Detaches the two border tiles last assigned to these fields and the title, then
			 * drops this layer's references to its sprite lists and menus.
			 */
			public void nullObjects(){
				levelSelectionBorderLeft.removeAllChildren(true);
				levelSelectionBorderLeft.removeSelf();
				
				levelSelectionBorderRight.removeAllChildren(true);
				levelSelectionBorderRight.removeSelf();
				
				levelselection.removeAllChildren(true);
				levelselection.removeSelf();

				 levelSelectionBorderLeft=null;
				 levelSelectionBorderRight=null;
				 border=null;
				 border1=null;
				 levels=null;
				 lock=null;
				 levelsArray=null;
				 levelsMenuArray=null;
				 menuLevel=null;
				 nextLevels=null;
				 prevLevels=null;
				 next=null;
				 prev=null;
				 _label =null;
				 _label1=null;
				 levelLabels=null;
			}
		 }
