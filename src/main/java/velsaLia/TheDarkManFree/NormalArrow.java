package velsaLia.TheDarkManFree;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class NormalArrow extends CCLayer
{
	public CCSprite createArrow;
	public float rot;
	public boolean clockwise;
	public float speedVar; 
	public boolean isWheel;
	
	public CCSprite sp;
	public CCSprite collisionSp;
	public int control = 0;
	
	/**
	 * When wheel is true this is a rotating wheel sprite. Otherwise it creates an Arrow, stores it
	 * in Game.arrowSprite and Game.vectorArrows, and keeps its boxArrow in sp.
	 */
	public NormalArrow(int posX, int posY, float angle, boolean wheel, boolean clock,int speed)
	{	
		rot = angle;
		clockwise = clock;
		speedVar = speed;
		isWheel = wheel;
    	
		if(wheel)
		{    		
			createArrow = CCSprite.sprite(Global.portNumber+"/arrowWheel.png");
			createArrow.setPosition(posX,posY);
			createArrow.setRotation(rot);
			addChild(createArrow);
		}
	
		else
		{    		
			Game.arrowSprite = new Arrow(CGPoint.ccp(posX,posY),rot,wheel);	    
	    		
			Game.vectorArrows.add(Game.arrowSprite);
	    	addChild(Game.arrowSprite);
	    	Game.arrowSprite.smoke = false;
	 
	    	sp = Game.arrowSprite.boxArrow;
		}
	}

    	/**
    	 * Turns by speedVar per call, clockwise when that flag is set. Only valid for wheel instances,
    	 * because createArrow is null otherwise.
    	 */
    	public void update()
    	{
    		if(clockwise)
    		{
    			rot+=speedVar;
    			createArrow.setRotation(rot);
    			if(rot == 360)
    				rot = 0;
    		}
    		else
    		{
    			rot-=speedVar;
    			createArrow.setRotation(rot);
    			if(rot == -360)
    				rot = 0;
    		}
    	}
    
    @Override public void onExit()
    {
    	super.onExit();
    }
    
    private void destroyNormalArrow()
    {
    	removeAllChildren(true);
	
    	if(isWheel)
    	{
    		createArrow = null;
    	}
		else
		{
			// Assumes Game.arrowSprite is still the arrow this instance created.
			Game.arrowSprite.destroyArrow();
    		Game.arrowSprite = null;
    		createArrow = null;
    		sp = null;
		}
	}
}
