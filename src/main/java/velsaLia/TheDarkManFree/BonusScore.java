/*
 * A collectible bonus made of a looping pickup animation and a one-shot burst effect, both hidden
 * at first. bonusCollision tests a point against the pickup's bounds. On a hit it adds 100 to
 * Global.score once, swaps the pickup for the burst and sets change to 1. After that, update hides
 * the burst once its animation is done. reset restores the pickup so the object can be used again.
 */
package velsaLia.TheDarkManFree;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;

public class BonusScore extends CCLayer
{
	protected CCSprite bonusSprite;
	protected CCSprite strip;
	protected CCSprite hundred;
    protected ArrayList<animation> bonusAnim;
    /**
     * Shared by every instance. Each construction appends its pickup animation, and nothing here
     * removes entries.
     */
    public static ArrayList<CCAnimation> animation = new ArrayList<CCAnimation>();
    protected boolean bonusCollision;
    public int change = 0;
	public BonusScore(int x,int y)
	{
		setIsTouchEnabled(true);
        bonusAnim = new ArrayList<animation>(2);
        
        if(Global.portNumber == 800)
        {
        bonusAnim.add(0, new animation(Global.portNumber  + "/Bonus_Final.png",228,74,1,3,3,x,y + 15,0,0.2f));
        bonusAnim.add(1, new animation(Global.portNumber + "/bonusEffect.png",471,604,4,3,12,x - 55,y + 10,0,0.05f));
       
        }
        else
        {
        bonusAnim.add(0, new animation(Global.portNumber  + "/Bonus_Final.png",141,45,1,3,3,x,y + 15,0,0.2f));
        bonusAnim.add(1, new animation(Global.portNumber  + "/bonusEffect.png",471,604,4,3,12,x - 55,y + 10,0,0.05f));
        }
        // Both animations are added as children at z-order 1 and start hidden until bonusAnimation
        // shows them.
        addChild(bonusAnim.get(0),1);
        addChild(bonusAnim.get(1),1);
        bonusAnim.get(0).animSprite.setVisible(false);
        bonusAnim.get(1).animSprite.setVisible(false);
        animation.add(bonusAnim.get(0).frameAnimation);
	}
	public void onEnter()
	{
		super.onEnter();
	}
	public void onExit()
	{
		super.onExit();
		destroyBonusScore();
	}
	/**
	 * Index 0 loops its repeat action and index 1 plays animate once. Any other index only
	 * makes its sprite visible.
	 */
	public void bonusAnimation(int index)
	{
		bonusAnim.get(index).animSprite.setVisible(true);
		if(index ==0)
			bonusAnim.get(index).animSprite.runAction(bonusAnim.get(index).repeat);
		else if(index == 1)
			bonusAnim.get(index).animSprite.runAction(bonusAnim.get(index).animate);
	}
	public void update()
	{
		if(change==1)
		{
			if(bonusAnim.get(1).animate.isDone())
				bonusAnim.get(1).animSprite.setVisible(false);				
		}		
	}
	public void bonusCollision(float x,float y)
	{
		if(bonusAnim.get(0).animSprite.getBoundingBox().contains(x, y))
		{
			// The flag makes repeated hits before reset score nothing, so two hits in a row add
			// 100, not 200.
			if(!bonusCollision)
			{
		        SoundEngine.sharedEngine().playEffect(Main.main, R.raw.bonus); 
				Global.score = Global.score + 100;
				bonusAnim.get(0).animSprite.setVisible(false);
				bonusAnimation(1);
			    change = 1;
				bonusCollision = true;
			}
		}
	}
	public void reset()
	{
		super.reset();
        // Returns both sprites to their first frame before showing only the pickup again.
        bonusAnim.get(0).animSprite.setDisplayFrame(bonusAnim.get(0).displayAnimFrames1.get(0));
        bonusAnim.get(1).animSprite.setDisplayFrame(bonusAnim.get(1).displayAnimFrames1.get(0));
		bonusAnim.get(0).animSprite.setVisible(true);
		bonusAnim.get(1).animSprite.setVisible(false);
		change = 0;
		bonusCollision = false;
	}
	
	public void destroyBonusScore()
	{
		removeAllChildren(true);
		bonusAnim = null;
	}
}
