/*
 * Builds and runs the main menu layer, which has a dancing character, a title, four menu labels, a
 * sound toggle and pulsing stars, with asset folder and offsets chosen by Global.portNumber.
 * onEnter calls initObjects to create every node, then starts the music and schedules tick.
 * Dragging a finger over a label makes it the selection: its highlight strip is shown and
 * replayed, its label is hidden, and menuBool is set to 10 plus the label index. Each frame, tick
 * waits for the selected strip to finish, then slides in the matching scene, and control stops
 * that from happening twice. onExit stops the animations and drops node references through
 * nullObjects.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.grid.CCLens3D;
import org.cocos2d.actions.grid.CCWaves3D;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInTTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccGridSize;

public class Menu extends CCLayer 
{
	/**
	 * Holds the scene that tick builds for the next screen; it is replaced each time a selection
	 * finishes.
	 */
	protected CCScene scene;
	protected CGSize screenSize;
	
	protected CCSprite bgmenu;
    
	protected CCSprite background;

	/**
	 * Shows the dancing character; its frames come from animation1 and it is driven once by
	 * darkManAnim.
	 */
	protected CCSprite anim;
	protected CCSprite title;
	protected CCSprite menuBg;
	protected CCSprite soundSprite;
	/**
	 * Two single-item menus at the same spot; only one is visible at a time, matching
	 * Global.sounds.
	 */
	protected CCMenu soundMenu,soundMenuOff;
	
	
	private CCAnimation animation1;
	protected CCAnimate darkManAnim;
	private animation appleAnimation;
	/**
	 * Holds one highlight strip per menu entry, at the same index as menu; tick watches each
	 * strip's animate to know when a selection is complete.
	 */
	private animation [] animation = new animation [4];
	private CCSprite [] apple = new CCSprite[4];
	/**
	 * Holds the label sprites for Start, Howto, About and Quit at indices 0 to 3.
	 */
	private CCSprite []menu = new CCSprite[4];
	private CCSprite arrow;
	
	protected CCSprite star;
	protected CCSprite star1;
	protected CCFadeIn action1;
	protected CCFadeOut action1Back;
	protected CCFadeOut action2;
	protected CCFadeIn action2Back;
	
	/**
	 * Becomes true once tick has started a scene change, so later frames don't start another;
	 * onEnter and nullObjects reset it.
	 */
	boolean control;
	/**
	 * Lets tick call changeLayout(2) once per Menu instance after Main reports an ad was received.
	 */
	private boolean adDisplay = true;
	public Menu()
	{
		// The button effect is preloaded here so the first playEffect in tick or the Goto methods
		// does not load it on demand.
		SoundEngine.sharedEngine().preloadEffect(Main.main, R.raw.but);
        SoundEngine.sharedEngine().setEffectsVolume(1.0f);
	}
   
	private void initObjects()
	{
	    // Must run first, because menuBg, title, the labels and the sound buttons are all placed
	    // relative to the window size.
	    this.screenSize = CCDirector.sharedDirector().winSize();
		this.background = CCSprite.sprite(Global.portNumber+"/menuBackground.png");
		background.setAnchorPoint(0, 0);
		background.setPosition(0,0);  	
      	addChild(background, -1);
     
      	CCMenuItemFont.setFontName("DroidSans");
		CCMenuItemFont.setFontSize(36);
	
		menuBg = CCSprite.sprite(Global.portNumber+"/optionsBackground.png");
		menuBg.setAnchorPoint(0, 0);
		// Sets the panel's right edge 5 units inside the layer's right edge and its bottom at one
		// fifteenth of the screen height.
		menuBg.setPosition(this.getContentSize().width - menuBg.getContentSize().width - 5, screenSize.height / 15);
		addChild(menuBg);
		
	    this.title = CCSprite.sprite(Global.portNumber+"/Title.png");
	    // With the default centre anchor, this puts the title's left edge 5 units from the left
	    // and its centre one full title height below the top.
	    title.setPosition(title.getContentSize().width/2 + 5, screenSize.height -title.getContentSize().height);
	    
	    // When the background image does not match the layer size, it is stretched on each axis to
	    // fill the layer, and the title gets the same factors so both stay aligned.
	    if(background.getContentSize().width != this.getContentSize().width || background.getContentSize().height != this.getContentSize().height)
	    {
	    	background.setScaleX(this.getContentSize().width / background.getContentSize().width);
	    	background.setScaleY(this.getContentSize().height / background.getContentSize().height);
	    	title.setScaleX(background.getScaleX());
	    	title.setScaleY(background.getScaleY());
	    }
	    
	    // The 800 port has 16 dance frames and starts from frame 16, hidden; tick reveals it once
	    // one of the first three frames shows. Other ports use 15 frames and start visible on
	    // frame 15.
	    if(Global.portNumber == 800)
	    {  
		    anim = CCSprite.sprite(Global.portNumber+"/darkMAn_16.png");
		    anim.setAnchorPoint(0, 0);
		    anim.setPosition(0,14);
		    addChild(anim,1);
		    anim.setVisible(false);
        
	        // At 0.2 seconds a frame, one pass lasts 3.2 seconds here (16 frames) and 3.0 seconds
	        // in the other branch (15 frames).
	        this.animation1 = CCAnimation.animation("dance", 0.2f);
	        for(int i = 1;i < 17;i++)
		    animation1.addFrame(Global.portNumber+"/darkMAn_"+i+".png");   
	    }
	    else
	    {
	    	anim = CCSprite.sprite(Global.portNumber+"/darkMAn_15.png");
	    	anim.setAnchorPoint(0, 0);
	        anim.setPosition(0,14);
	        addChild(anim,1);
	    	
	    	
	    this.animation1 = CCAnimation.animation("dance", 0.2f);
        for(int i = 1;i < 16;i++)
	    animation1.addFrame(Global.portNumber+"/darkMAn_"+i+".png");
	    }
	
	    this.darkManAnim = CCAnimate.action(animation1);
	    // darkManAnim is a plain CCAnimate with no repeat, so the dance plays one pass per menu
	    // entry.
	    anim.runAction(darkManAnim);
	    
	    this.menu[0] = CCSprite.sprite(Global.portNumber+"/Start.png");
      	this.menu[1] = CCSprite.sprite(Global.portNumber+"/Howto.png");
      	this.menu[2] = CCSprite.sprite(Global.portNumber+"/About.png");
      	this.menu[3] = CCSprite.sprite(Global.portNumber+"/Quit.png");
      	
      	for(int a = 0; a < 4; a++)
      	{
      		// Centres each label across the panel and steps it down by a sixth of the screen
      		// height, starting a quarter panel height above the panel centre. For example, with
      		// panel y 32, panel height 320 and screen height 480, the labels sit at y 272, 192,
      		// 112 and 32.
      		menu[a].setPosition(menuBg.getPosition().x + menuBg.getContentSize().width / 2 -(menu[a].getContentSize().width / 2),
      		menuBg.getPosition().y + menuBg.getContentSize().height / 2 + 
      		menuBg.getContentSize().height /4 - (a * (screenSize.height / 6)));
      		
      		menu[a].setAnchorPoint(0, 0.5f);
      		// Start is the entry whose highlight is shown at launch, so its label is hidden while
      		// its strip covers it.
      		menu[0].setVisible(false);
      		addChild(menu[a],11);
      	}
      	
      	// Builds the four strips with the same geometry for each port and only a different image,
      	// all first placed at menu[0]'s height plus 15 or 22. Only the Start strip is left
      	// visible, but every strip runs its animate once.
      	for(int b = 0; b < 4; b++)
      	{
      		if(b == 0)
      		{
      			if(Global.portNumber == 480)
      				animation[b] = new animation(Global.portNumber+"/NewStrip.png",518,150,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 15,0,0.05f);
      			else
      				animation[b] = new animation(Global.portNumber+"/NewStrip.png",864,224,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 22,0,0.05f);
      			addChild(animation[b].animSprite, 16);
    			animation[b].animSprite.setVisible(true);
    			animation[b].animSprite.runAction(animation[b].animate);
      		}
      		if(b == 1)
      		{
      			if(Global.portNumber == 480)
      				animation[b] = new animation(Global.portNumber+"/HowtoStrip.png",518,150,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 15,0,0.05f);
      			else
      				animation[b] = new animation(Global.portNumber+"/HowtoStrip.png",864,224,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 22,0,0.05f);
      			addChild(animation[b].animSprite, 16);
      			animation[b].animSprite.setVisible(false);
      			animation[b].animSprite.runAction(animation[b].animate);
      		}
      		if(b == 2)
      		{
      			if(Global.portNumber == 480)
      				animation[b] = new animation(Global.portNumber+"/AboutStrip.png",518,150,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 15,0,0.05f);
      			else
      				animation[b] = new animation(Global.portNumber+"/AboutStrip.png",864,224,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 22,0,0.05f);


      			addChild(animation[b].animSprite, 16);
      			animation[b].animSprite.setVisible(false);
      			animation[b].animSprite.runAction(animation[b].animate);
      		}
      		if(b == 3)
      		{
      			if(Global.portNumber == 480)
      				animation[b] = new animation(Global.portNumber+"/QuitStrip.png",518,150,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 15,0,0.05f);
      			else
      				animation[b] = new animation(Global.portNumber+"/QuitStrip.png",864,224,2,3,5,(int)menuBg.getPosition().x,(int)menu[0].getPosition().y + 22,0,0.05f);

      			addChild(animation[b].animSprite, 16);
      			animation[b].animSprite.setVisible(false);
      			animation[b].animSprite.runAction(animation[b].animate);
      		}
      	}
      	
      	// soundSprite is used for both the normal and selected image, so the button looks the same
      	// when pressed.
      	soundSprite = CCSprite.sprite(Global.portNumber+"/soundOn.png");    	
      	CCSprite soundOffSprite = CCSprite.sprite(Global.portNumber+"/soundOff.png");
    
     	// The selector is looked up by name, so renaming GotoSounds breaks both buttons.
     	CCMenuItem sound = CCMenuItemImage.item(soundSprite, soundSprite, this, "GotoSounds");
     	CCMenuItem soundOff = CCMenuItemImage.item(soundOffSprite, soundOffSprite, this, "GotoSounds");
      	soundMenu = CCMenu.menu(sound);
    	soundMenuOff = CCMenu.menu(soundOff);
    	// Places the button's centre half its size in from the top right corner, with an extra
    	// 3-unit margin; the off menu uses the on button's size for the same spot.
    	soundMenu.setPosition(
    			this.getContentSize().getWidth() - (sound.getContentSize().getWidth() / 2) - 3,
    			this.getContentSize().getHeight() - (sound.getContentSize().getHeight() / 2) - 3);
    	soundMenuOff.setPosition(
    			this.getContentSize().getWidth() - (sound.getContentSize().getWidth() / 2) - 3,
    			this.getContentSize().getHeight() - (sound.getContentSize().getHeight() / 2) - 3);
    	
    	addChild(soundMenu);
    	addChild(soundMenuOff);
      	
      	star = CCSprite.sprite(Global.portNumber+"/star.png");
    	star.setAnchorPoint(0, 0);
        star.setPosition(this.menuBg.getPosition().x,this.menuBg.getPosition().y);
        addChild(star, 15);
        
        star1 = CCSprite.sprite(Global.portNumber+"/star1.png");
        star1.setAnchorPoint(0, 0);
        star1.setPosition(this.menuBg.getPosition().x,this.menuBg.getPosition().y);
        addChild(star1, 16);
        
        // Both stars start transparent and then loop in opposite phase: while star fades in over 1
        // second, star1 fades out, and the roles swap for the next second.
        star.setOpacity(0);
        star1.setOpacity(0);
        
        action1 = CCFadeIn.action(1f);
     	action1Back = action1.reverse();
     	action2 = CCFadeOut.action(1f);
     	action2Back = action2.reverse();
     	
     	star.runAction(CCRepeatForever.action(CCSequence.actions(action1, action1Back)));
     	star1.runAction(CCRepeatForever.action(CCSequence.actions(action2, action2Back)));
     	
     	// Each cycle is a 1-second lens pass followed by 15 seconds of waves over a 5 by 2 grid,
     	// so each repetition takes 16 seconds.
     	CCIntervalAction lens = CCLens3D.action(CGPoint.ccp(screenSize.width / 2, screenSize.height / 2), 0, ccGridSize.ccg(5, 2), 1f);
	 	CCIntervalAction waves = CCWaves3D.action(18, 15, ccGridSize.ccg(5, 2), 15);
	 	CCRepeat action = CCRepeat.action(CCSequence.actions(lens, waves), 100000);
	 	title.runAction(action);
        // Z order 1500 keeps the distorted title above every other child.
        addChild(title,1500);
        
       	Main.main.changeLayout(2);
	}
		
	@Override public void onEnter()
	{
	   super.onEnter();
	   // initObjects must run before schedule, because tick reads anim, animation1 and the strips
	   // from its first frame on.
	   this.initObjects();
	   Global.currentLayer = 1;
	   control = false;
	   setIsTouchEnabled( true );
	   schedule(tick);
	   SoundEngine.sharedEngine().playSound(Main.main, R.raw.backsound, true);
	   SoundEngine.sharedEngine().setSoundVolume(1.0f);
	   
	   // The saved sound choice is applied after playSound starts, so a muted setting silences the
	   // music at once.
	   if(Global.sounds)
		{
			soundMenuOff.setVisible(false);
			soundMenu.setVisible(true);
		    SoundEngine.sharedEngine().unmute();
		}
		else
		{
			soundMenuOff.setVisible(true);
			soundMenu.setVisible(false);
			SoundEngine.sharedEngine().mute();
		}
	}
	
	// Opens the selected screen once its highlight strip animation has finished
	private UpdateCallback tick = new UpdateCallback() 
	{	
		public void update(float d) 
		{
			
			// Only the first frame after an ad arrives triggers the layout change, because
			// adDisplay is then cleared.
			if(Main.main.adReceived && adDisplay)
			{
				Main.main.changeLayout(2);
				adDisplay = false;
			}
			
			// This reveals the 800-port sprite, which begins hidden on its last frame, once the
			// dance reaches its opening frames; the check does no harm on other ports.
			if(anim.isFrameDisplayed(animation1.frames().get(0)) || anim.isFrameDisplayed(animation1.frames().get(1)) || anim.isFrameDisplayed(animation1.frames().get(2)))
			{
				if(!anim.getVisible())
					anim.setVisible(true);
			}
				
			
			// menuBool starts at 0, so the Start strip that plays at launch opens nothing until a
			// touch selects an entry.
			if(animation[0].animate.isDone() && menuBool == 10 && control == false)
		    {
				SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
			    scene = null;                                                                                                                            	
			    scene = CCScene.node();  
			    scene.addChild(new LevelSelection(ccColor4B.ccc4(255, 255, 255, 255)));
			    // The returned value is ignored; replaceScene with a 1-second slide from the top
			    // then swaps in the new scene.
			    CCDirector.sharedDirector().getSendCleanupToScene();
			    CCDirector.sharedDirector().replaceScene(CCSlideInTTransition.transition(1f,scene));
				control = true;
		    }
			if(animation[1].animate.isDone() && menuBool == 11 && control == false)
		    {
				SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
				scene = null;
				scene = CCScene.node();  
				scene.addChild(new HowToScene());
				CCDirector.sharedDirector().getSendCleanupToScene();
				CCDirector.sharedDirector().replaceScene(CCSlideInTTransition.transition(1f,scene));
				control = true;
			}
			if(animation[2].animate.isDone() && menuBool == 12 && control == false)
		    {
				SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
				scene = null;
				scene = CCScene.node();  
				scene.addChild(new AboutScene());
				CCDirector.sharedDirector().getSendCleanupToScene();
				CCDirector.sharedDirector().replaceScene(CCSlideInTTransition.transition(1f,scene));
				control = true;
			}
			if(animation[3].animate.isDone() && menuBool == 13 && control == false)
		    {
				SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
				scene = CCScene.node();  
				scene.addChild(new QuitScene());
				CCDirector.sharedDirector().getSendCleanupToScene();
				CCDirector.sharedDirector().replaceScene(CCSlideInTTransition.transition(1f,scene));
				control = true;
			}
		}
	};
	
	/**
	 * After the layer and its children draw, this leaves the GL line width at 2 and the current
	 * colour at opaque red.
	 */
	public void draw(GL10 gl)
	{
	    super.draw(gl);
	    gl.glLineWidth(2.0f);
	    gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
	}
	
	public void onExit()
	{
		super.onExit();
	
		// Global.adMob is cleared after the switch to layout 3, so that switch happens at most
		// once until the flag is set again.
		if(Global.adMob)
		{
			Main.main.changeLayout(3);
			Global.adMob = false;
		}
				
		anim.stopAllActions();
		darkManAnim.stop();
		// Clears the frame list that tick checks, after the sprite and action using it have been
		// stopped.
		animation1.frames().clear();
		nullObjects();
		
	}
    /**
     * Replaces the current scene directly, with no sound and no transition.
     */
    public void GotoGamePlay(Object sender)
    {
    	CCScene s = CCScene.node();
    	s.addChild(new LevelSelection(ccColor4B.ccc4(255, 255, 255, 255)));  
	    CCDirector.sharedDirector().replaceScene(s);
	}
    
    /**
     * Records the selected entry: 0 means none, and 10 to 13 mean labels 0 to 3; tick compares it
     * against each strip.
     */
    int menuBool = 0;
    int menuBlackInt = 0;
    int menuBlackIntNew = 0;
    
    @Override public boolean ccTouchesBegan(MotionEvent event)
    {
    	return super.ccTouchesBegan(event);
    }
    
    @Override public boolean ccTouchesMoved(MotionEvent event)
    {
    	// Touch coordinates have their origin at the top left, so they are changed to GL space
    	// before the bounding box tests.
    	CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
    	
    	// Selection follows a moving finger, not a tap: every label under the point is checked on
    	// each move event.
    	for(int a = 0; a < 4; a++)
    	{
    		if (menu[a].getBoundingBox().contains(Point.x,Point.y))
	 			{
    				if(a == 0)
    				{
    					// The menuBool guard restarts the strip only when the selection changes,
    					// not on every move over the same label.
    					if(menuBool != 10)
    					{
    						animation[0].animSprite.setVisible(true);
							// Moves the strip to this label's height, using the same 15 or 22
							// offset as in initObjects, and replays its animate so tick can wait
							// for it again.
							animation[a].animSprite.setPosition(menuBg.getPosition().x, menu[a].getPosition().y + (Global.portNumber == 480 ? 15 : 22));
							animation[a].animSprite.runAction(animation[a].animate);
							
							animation[1].animSprite.setVisible(false);
							animation[2].animSprite.setVisible(false);
							animation[3].animSprite.setVisible(false);
							
							// The selected label is hidden while its strip covers it, and the
							// other three are shown again.
							menu[0].setVisible(false);
							menu[1].setVisible(true);
							menu[2].setVisible(true);
							menu[3].setVisible(true);
							
    						menuBool = 10;
    					}
    				}
    				
    				if(a == 1)
    				{
    					if(menuBool != 11)
    					{
    						animation[0].animSprite.setVisible(false);
    						animation[1].animSprite.setVisible(true);
    						animation[2].animSprite.setVisible(false);
    						animation[3].animSprite.setVisible(false);
    						
    						animation[a].animSprite.setPosition(menuBg.getPosition().x, menu[a].getPosition().y + (Global.portNumber == 480 ? 15 : 22));
    						animation[a].animSprite.runAction(animation[a].animate);
							
    						menu[0].setVisible(true);
							menu[1].setVisible(false);
							menu[2].setVisible(true);
							menu[3].setVisible(true);
							
    						menuBool = 11;
    					}
    				}
    				if(a == 2)
    				{
    					if(menuBool != 12)
    					{
    						animation[0].animSprite.setVisible(false);
    						animation[1].animSprite.setVisible(false);
    						animation[2].animSprite.setVisible(true);
    						animation[3].animSprite.setVisible(false);
    						
    						animation[a].animSprite.setPosition(menuBg.getPosition().x, menu[a].getPosition().y + (Global.portNumber == 480 ? 15 : 22));
    						animation[a].animSprite.runAction(animation[a].animate);
    						
    						menu[0].setVisible(true);
						    menu[1].setVisible(true);
						    menu[2].setVisible(false);
						    menu[3].setVisible(true);
						    
    						menuBool = 12;
    					}
    				}
    				if(a == 3)
    				{
    					if(menuBool != 13)
    					{
    						animation[0].animSprite.setVisible(false);
    						animation[1].animSprite.setVisible(false);
    						animation[2].animSprite.setVisible(false);
    						animation[3].animSprite.setVisible(true);
    					
    						animation[a].animSprite.setPosition(menuBg.getPosition().x, menu[a].getPosition().y + (Global.portNumber == 480 ? 15 : 22));
    						animation[a].animSprite.runAction(animation[a].animate);
					
    						menu[0].setVisible(true);
						    menu[1].setVisible(true);
						    menu[2].setVisible(true);
						    menu[3].setVisible(false);
						    
    						menuBool = 13;
    					}
    				}
    				
	 			}
    	}
    	
    	
    	return super.ccTouchesMoved(event);
    }
    
    public boolean ccTouchesEnded(MotionEvent event)
    {
    	CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );
    	return super.ccTouchesEnded(event);
	}
    
    public void GotoSounds(Object sender) 
	{ 
    	// Flips the stored choice, then applies it the same way onEnter does: it swaps which
    	// button is visible and mutes or unmutes the engine.
    	Global.sounds = !Global.sounds;
    	
    	if(Global.sounds)
    	{
    		soundMenuOff.setVisible(false);
    		soundMenu.setVisible(true);
    		SoundEngine.sharedEngine().unmute();
    	}
		else
		{
			soundMenuOff.setVisible(true);
			soundMenu.setVisible(false);
			SoundEngine.sharedEngine().mute();
		}
	}
	public void GotoHowTo(Object sender) 
	{
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
	    CCScene scene = CCScene.node();                                                                                                                            	
	    scene.addChild(new HowToScene());   
	    // pushScene keeps this menu on the director's stack, so popping the new scene returns
	    // here, unlike tick, which replaces the scene.
	    CCDirector.sharedDirector().pushScene(scene); 
	}
	public void GotoAbout(Object sender) 
	{ 
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
		CCScene scene = CCScene.node();                                                                                                                            	
	    scene.addChild(new AboutScene());   
	    CCDirector.sharedDirector().pushScene(scene); 
	}
	public void GotoQuit(Object sender) 
	{ 
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.but);
		CCScene scene = CCScene.node();                                                                                                                            	
	    scene.addChild(new QuitScene());   
	    CCDirector.sharedDirector().pushScene(scene); 
	}
	
public void nullObjects()
    
    {
    	// Stops, empties and cleans each node before its reference is cleared, so no scheduled
    	// action keeps running on it.
    	background.stopAllActions();
    	background.removeAllChildren(true);
		background.cleanup();
		background = null;
		
		animation[0].stopAllActions();
		animation[0].removeAllChildren(true);
		animation[0].cleanup();
		
		animation[0] = null;
		appleAnimation = null;
		apple = null;
		menu = null;
		arrow = null;
		// Resetting control lets a later tick start a transition again.
		control = false;
		anim.stopAllActions();
        anim.removeAllChildren(true);
        anim.cleanup();
        anim = null;
      }
}
