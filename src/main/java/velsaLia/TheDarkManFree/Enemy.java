/*
 * Draws one enemy figure standing under an apple and decides what an arrow hit on it does. The
 * constructor builds an idle sprite, an apple sprite and eight hidden sprite-sheet animations,
 * using one of two sets of sizes and offsets chosen by Global.portNumber. Collision code checks
 * arrow sample points against stacked height bands: a hit in the apple band scores, and a hit in
 * one of the body bands fails the level. Either hit starts deathAnimation. A per-frame update then
 * chains a follow-up effect once the shared Main.frameValue counter gets near the end of the
 * running animation. reset puts every sprite and flag back to its starting state.
 */
package velsaLia.TheDarkManFree;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class Enemy extends CCLayer {
	
	/**
	 * idleSprite is anchored at its bottom-left corner and is the frame every other position is
	 * measured from. appleSprite is anchored at its centre and added at z 5, so it draws above
	 * every death animation.
	 */
	protected CCSprite idleSprite, appleSprite;
	/**
	 * animCase drives update(): 0 means nothing is pending, 1 means a body-hit animation is
	 * running and the dust effect is still to start, and 2 means the apple was hit and the score
	 * effect is still to start. animSpriteIndex records which deathAnim slot deathAnimation
	 * started.
	 */
	protected int animCase=0,animSpriteIndex=0;
	/**
	 * Every constructor run appends the new instance here, so the list holds each Enemy built
	 * while the process lives.
	 */
	public static ArrayList <Enemy> enemyObjects = new ArrayList<Enemy>();
	public float enemy_pointX = 0, enemy_pointY = 0,arrow_pointX = 0 ,arrow_pointY = 0,arrow_pointSX = 0,arrow_pointSY = 0,arrow_pointEX = 0, arrow_pointEY = 0;
	/**
	 * collisionApple and collisionEnemy make each kind of hit fire only once until reset() clears
	 * them. flip records the facing so reset() can place the apple again with the same formula the
	 * constructor used.
	 */
	public boolean collisionApple,collisionEnemy,flip = false;
	/**
	 * Holds the apple's last jump-and-roll action so reset() can stop that exact action.
	 */
	protected CCSequence sequence;
	/**
	 * Slots 0 to 4 are the five body-hit poses, slot 5 is the apple-cut effect, slot 6 is dust and
	 * slot 7 is the score effect. Code everywhere reaches them by these fixed indices, so the
	 * insertion order below must not change.
	 */
	protected ArrayList <animation> deathAnim;
	protected LevelChange levelChange;
	
	/**
	 * x and y are the enemy's base point in layer coordinates. isflip mirrors the figure and moves
	 * every effect offset to match that facing.
	 */
	public Enemy(int x,int y,boolean isflip) {
		this.setIsTouchEnabled(true);
		// The value 800 picks the larger sprite sheets and their pixel offsets. Any other value
		// uses the smaller sheets in the else branch, which follow the same steps with different
		// numbers.
		if(Global.portNumber == 800)
		{
			flip = isflip;
			idleSprite=CCSprite.sprite(Global.portNumber + "/idleSprite.png");
			idleSprite.setAnchorPoint(0, 0);
			enemy_pointX = x;
			enemy_pointY = y;
			// The idle sprite is drawn 6 px left of the given x. Most death-animation offsets
			// below start from enemy_pointX-6 so that they line up with the sprite.
			idleSprite.setPosition(enemy_pointX-6,enemy_pointY);
			addChild(idleSprite);
			
			appleSprite=CCSprite.sprite(Global.portNumber + "/Apple.png");
			appleSprite.setAnchorPoint(.5f, .5f);
			addChild(appleSprite,5);
			deathAnim = new ArrayList<animation>(8);
			// The apple's y is the idle sprite's top plus half the apple's height, so with a
			// centre anchor its bottom edge sits on the head. The x nudge is -8 when flipped and
			// +6 otherwise, which keeps it over the head in both facings.
			if(isflip)
			{
				appleSprite.setPosition(idleSprite.getPosition().x+idleSprite.getContentSize().width/2- 8,
						idleSprite.getPosition().y + idleSprite.getContentSize().height+ appleSprite.getContentSize().getHeight()/2);	
				// Each body pose gets its own x and y offset, and the offset differs by facing,
				// because each sheet's frame is a different size and is mirrored by setFlipX
				// below.
				deathAnim.add(0, new animation(Global.portNumber+"/Death-animation_1.png", 715, 453, 3, 5,	14,
						((int)(enemy_pointX-6)-21),(int)enemy_pointY+75,0,.1f));
				deathAnim.add(1, new animation(Global.portNumber+"/Death-animation_2.png", 836, 414, 3, 4,	11,
						((int)(enemy_pointX-6)-128),(int)enemy_pointY+69-1,1,.2f));
				deathAnim.add(2, new animation(Global.portNumber+"/Death-animation_3.png", 920, 720, 5, 4,	17,
						((int)(enemy_pointX-6)-31),(int)enemy_pointY+72,2,.2f));
				deathAnim.add(3, new animation(Global.portNumber+"/Death-animation_4.png", 750, 420, 3, 5,	14,	
						((int)(enemy_pointX-6)-33),(int)enemy_pointY+70,3,.1f));
				deathAnim.add(4, new animation(Global.portNumber+"/Death-animation_5.png", 772, 560, 4, 4,	16,
						((int)(enemy_pointX-5)),(int)enemy_pointY+70-2,4,.1f));
				// Slot 5 is placed just above the idle sprite's top (height + 5), over the apple,
				// with x measured from the sprite's centre.
				deathAnim.add(5, new animation(Global.portNumber+"/apple_02.png", 848, 85, 1, 8, 8,
						((int)(idleSprite.getPosition().x+idleSprite.getContentSize().width/2-6-53)),((int)enemy_pointY+(int)idleSprite.getContentSize().height+5),6,.1f));
			}
			else
			{
				appleSprite.setPosition(idleSprite.getPosition().x + idleSprite.getContentSize().width/2+6,
						idleSprite.getPosition().y + idleSprite.getContentSize().height+appleSprite.getContentSize().getHeight()/2);
				deathAnim.add(0, new animation(Global.portNumber+"/Death-animation_1.png", 715, 453, 3, 5,	14, 
						((int)(enemy_pointX-6)-67),(int)enemy_pointY+75,0,.1f));
				deathAnim.add(1, new animation(Global.portNumber+"/Death-animation_2.png", 836, 414, 3, 4,	11,
						((int)(enemy_pointX-6)-28),(int)enemy_pointY+69-1,1,.2f));
				deathAnim.add(2, new animation(Global.portNumber+"/Death-animation_3.png", 920, 720, 5, 4,	17,
						((int)(enemy_pointX-6)-148),(int)enemy_pointY+72,2,.2f));
				deathAnim.add(3, new animation(Global.portNumber+"/Death-animation_4.png", 750, 420, 3, 5,	14,
						((int)(enemy_pointX-6)-65),(int)enemy_pointY+70,3,.1f));
				deathAnim.add(4, new animation(Global.portNumber+"/Death-animation_5.png", 772, 560, 4, 4,	16,
						((int)(enemy_pointX-6)-135),(int)enemy_pointY+70-2,4,.1f));
				deathAnim.add(5, new animation(Global.portNumber+"/apple_02.png", 848, 85, 1, 8, 8,
						  ((int)(enemy_pointX-6-appleSprite.getContentSize().getWidth())),((int)enemy_pointY + (int)idleSprite.getContentSize().height+5),6,.1f));
			}
			// Dust (slot 6) and score (slot 7) are shared by both facings. Because the score
			// position is read from appleSprite, the apple must be positioned before this line.
			deathAnim.add(6, new animation(Global.portNumber+"/Dust.png", 510, 204, 4, 3, 12,
					((int)(enemy_pointX-6)),(int)enemy_pointY+25,7,.05f));
			deathAnim.add(7, new animation(Global.portNumber+"/scoreAnim.png", 477, 549, 3, 3, 9,
					((int)(appleSprite.getPosition().x-53)),(int)(appleSprite.getPosition().y-40),8,.07f));
			
			// Body poses and score go in at z 1, the apple cut at z 2 above them, and dust at -1
			// so it draws behind the idle sprite (z 0).
			addChild(deathAnim.get(0),1);
			addChild(deathAnim.get(1),1);
			addChild(deathAnim.get(2),1);
			addChild(deathAnim.get(3),1);
			addChild(deathAnim.get(4),1);
			addChild(deathAnim.get(5),2);
			addChild(deathAnim.get(6),-1);
			addChild(deathAnim.get(7),1);
			// All effects start hidden. Only deathAnimation() and update() make one visible.
			deathAnim.get(0).animSprite.setVisible(false);
			deathAnim.get(1).animSprite.setVisible(false);
			deathAnim.get(2).animSprite.setVisible(false);
			deathAnim.get(3).animSprite.setVisible(false);
			deathAnim.get(4).animSprite.setVisible(false);
			deathAnim.get(5).animSprite.setVisible(false);
			deathAnim.get(6).animSprite.setVisible(false);
			deathAnim.get(7).animSprite.setVisible(false);
			
			// Slots 5 and 7 (apple cut and score) are left unmirrored, so those effects look the
			// same in either facing.
			idleSprite.setFlipX(isflip);
			appleSprite.setFlipX(isflip);
			deathAnim.get(0).animSprite.setFlipX(isflip);
			deathAnim.get(1).animSprite.setFlipX(isflip);
			deathAnim.get(2).animSprite.setFlipX(isflip);
			deathAnim.get(3).animSprite.setFlipX(isflip);
			deathAnim.get(4).animSprite.setFlipX(isflip);
			deathAnim.get(6).animSprite.setFlipX(isflip);
			
			// Registration happens only after every child exists, so code walking enemyObjects
			// sees fully built instances.
			enemyObjects.add(this);
		}
		else
		{
			// This layout differs in more than numbers: the apple is positioned from enemy_pointX
			// and the apple's own width rather than from the idle sprite's centre, and it sits 2
			// px lower.
			idleSprite=CCSprite.sprite(Global.portNumber + "/idleSprite.png");
			idleSprite.setAnchorPoint(0, 0);
			enemy_pointX = x;
			enemy_pointY = y;
			idleSprite.setPosition(enemy_pointX-6,enemy_pointY);
			addChild(idleSprite);
			
			appleSprite=CCSprite.sprite(Global.portNumber + "/Apple.png");
			appleSprite.setAnchorPoint(.5f, .5f);
			addChild(appleSprite,5);
			deathAnim = new ArrayList<animation>(8);
			flip = isflip;
			if(isflip)
			{
				appleSprite.setPosition(enemy_pointX+appleSprite.getContentSize().getWidth()/2, 
						enemy_pointY + idleSprite.getContentSize().height + appleSprite.getContentSize().getHeight()/2-2);	
				deathAnim.add(0, new animation(Global.portNumber+"/Death-animation_1.png", 405, 267, 3, 5,	14,
						((int)(enemy_pointX-6)-31),(int)enemy_pointY+44,0,.1f));
				deathAnim.add(1, new animation(Global.portNumber+"/Death-animation_2.png", 610, 246, 3, 5,	11,
						((int)(enemy_pointX-6)-74),(int)enemy_pointY+41-1,1,.2f));
				deathAnim.add(2, new animation(Global.portNumber+"/Death-animation_3.png", 680, 340, 4, 5,	17,
						((int)(enemy_pointX-6)-19),(int)enemy_pointY+42,2,.2f));
				deathAnim.add(3, new animation(Global.portNumber+"/Death-animation_4.png", 424, 246, 3, 5,	14,
						((int)(enemy_pointX-6)-27),(int)enemy_pointY+41,3,.1f));
				deathAnim.add(4, new animation(Global.portNumber+"/Death-animation_5.png", 430, 328, 4, 5,	16,
						((int)(enemy_pointX-6)),(int)enemy_pointY+41-2,4,.1f));
				deathAnim.add(5, new animation(Global.portNumber+"/apple_01.png", 560, 56, 1, 8, 8,
						((int)(enemy_pointX-6-22)),(int)enemy_pointY+(int)idleSprite.getContentSize().height+5,6,.1f));
			}
			else
			{
				appleSprite.setPosition(enemy_pointX + appleSprite.getContentSize().getWidth(),
						enemy_pointY + idleSprite.getContentSize().height+appleSprite.getContentSize().getHeight()/2-2);
				deathAnim.add(0, new animation(Global.portNumber+"/Death-animation_1.png", 405, 267, 3, 5,	14, 
						((int)(enemy_pointX-6)-15),(int)enemy_pointY+44,0,.1f));
				deathAnim.add(1, new animation(Global.portNumber+"/Death-animation_2.png", 610, 246, 3, 5,	11,
						((int)(enemy_pointX-6)-14),(int)enemy_pointY+41-1,1,.2f));
				deathAnim.add(2, new animation(Global.portNumber+"/Death-animation_3.png", 680, 340, 4, 5,	17,
						((int)(enemy_pointX-6)-84),(int)enemy_pointY+42,2,.2f));
				deathAnim.add(3, new animation(Global.portNumber+"/Death-animation_4.png", 424, 246, 3, 5,	14,
						((int)(enemy_pointX-6)-24),(int)enemy_pointY+41,3,.1f));
				deathAnim.add(4, new animation(Global.portNumber+"/Death-animation_5.png", 430, 328, 4, 5,	16,
						((int)(enemy_pointX-6)-55),(int)enemy_pointY+41-2,4,.1f));
				deathAnim.add(5, new animation(Global.portNumber+"/apple_01.png", 560, 56, 1, 8, 8,
						  ((int)(enemy_pointX-6-appleSprite.getContentSize().getWidth())),((int)enemy_pointY + (int)idleSprite.getContentSize().height+5),6,.1f));
			}
			deathAnim.add(6, new animation(Global.portNumber+"/Dust.png", 390, 132, 4, 3, 12,
					((int)(enemy_pointX-6)),(int)enemy_pointY+19,7,.05f));
			// This layout uses a different score sheet (newBonus.png) and places it relative to
			// the apple with offsets -60 and -35.
			deathAnim.add(7, new animation(Global.portNumber+"/newBonus.png", 356, 400, 3, 3, 9,
					((int)(appleSprite.getPosition().x-60)),(int)(appleSprite.getPosition().y-35),8,.07f));
				
			addChild(deathAnim.get(0),1);
			addChild(deathAnim.get(1),1);
			addChild(deathAnim.get(2),1);
			addChild(deathAnim.get(3),1);
			addChild(deathAnim.get(4),1);
			addChild(deathAnim.get(5),2);
			addChild(deathAnim.get(6),-1);
			addChild(deathAnim.get(7),1);
			deathAnim.get(0).animSprite.setVisible(false);
			deathAnim.get(1).animSprite.setVisible(false);
			deathAnim.get(2).animSprite.setVisible(false);
			deathAnim.get(3).animSprite.setVisible(false);
			deathAnim.get(4).animSprite.setVisible(false);
			deathAnim.get(5).animSprite.setVisible(false);
			deathAnim.get(6).animSprite.setVisible(false);
			deathAnim.get(7).animSprite.setVisible(false);
			
			idleSprite.setFlipX(isflip);
			appleSprite.setFlipX(isflip);
			deathAnim.get(0).animSprite.setFlipX(isflip);
			deathAnim.get(1).animSprite.setFlipX(isflip);
			deathAnim.get(2).animSprite.setFlipX(isflip);
			deathAnim.get(3).animSprite.setFlipX(isflip);
			deathAnim.get(4).animSprite.setFlipX(isflip);
			deathAnim.get(6).animSprite.setFlipX(isflip);
			
			enemyObjects.add(this);
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		if(Global.portNumber == 800)
		{
			// Actions are stopped before frames are rewound. A running animate would otherwise
			// overwrite the first frame set just below on its next tick.
			for(int i=0;i<8;i++)
				deathAnim.get(i).animSprite.stopAllActions();
			deathAnim.get(0).animSprite.setDisplayFrame(deathAnim.get(0).displayAnimFrames1.get(0));
			deathAnim.get(1).animSprite.setDisplayFrame(deathAnim.get(1).displayAnimFrames1.get(0));
			deathAnim.get(2).animSprite.setDisplayFrame(deathAnim.get(2).displayAnimFrames1.get(0));
			deathAnim.get(3).animSprite.setDisplayFrame(deathAnim.get(3).displayAnimFrames1.get(0));
			deathAnim.get(4).animSprite.setDisplayFrame(deathAnim.get(4).displayAnimFrames1.get(0));
			deathAnim.get(5).animSprite.setDisplayFrame(deathAnim.get(5).displayAnimFrames1.get(0));
			deathAnim.get(6).animSprite.setDisplayFrame(deathAnim.get(6).displayAnimFrames1.get(0));
			deathAnim.get(7).animSprite.setDisplayFrame(deathAnim.get(7).displayAnimFrames1.get(0));
			deathAnim.get(0).animSprite.setVisible(false);
			deathAnim.get(1).animSprite.setVisible(false);
			deathAnim.get(2).animSprite.setVisible(false);
			deathAnim.get(3).animSprite.setVisible(false);
			deathAnim.get(4).animSprite.setVisible(false);
			deathAnim.get(5).animSprite.setVisible(false);
			deathAnim.get(6).animSprite.setVisible(false);
			deathAnim.get(7).animSprite.setVisible(false);
			idleSprite.setVisible(true);
			// Stops the apple's jump/roll sequence, and the rotation is then cleared because the
			// spin in appleAnimation can leave it at ±1080 degrees.
			appleSprite.stopAction(sequence);
			appleSprite.setRotation(0);
			appleSprite.setVisible(true);
			animCase = 0;
			animSpriteIndex = 0;
			collisionApple = false;
			collisionEnemy = false;
			// Repeats the constructor's flip-dependent apple formula, so the apple returns to the
			// same spot above the head.
			if(flip)
			{
				appleSprite.setPosition(idleSprite.getPosition().x+idleSprite.getContentSize().width/2- 8,
						idleSprite.getPosition().y + idleSprite.getContentSize().height+ appleSprite.getContentSize().getHeight()/2);
			}
			else
			{
				appleSprite.setPosition(idleSprite.getPosition().x + idleSprite.getContentSize().width/2+6,
						idleSprite.getPosition().y + idleSprite.getContentSize().height+appleSprite.getContentSize().getHeight()/2);
			}
		}
		else
		{
			// For this layout, actions are stopped only on the score sprite. The idle sprite is
			// also moved back to enemy_pointX-6 on this branch.
			collisionApple=false;
			collisionEnemy=false;
			deathAnim.get(0).animSprite.setDisplayFrame(deathAnim.get(0).displayAnimFrames1.get(0));
			deathAnim.get(1).animSprite.setDisplayFrame(deathAnim.get(1).displayAnimFrames1.get(0));
			deathAnim.get(2).animSprite.setDisplayFrame(deathAnim.get(2).displayAnimFrames1.get(0));
			deathAnim.get(3).animSprite.setDisplayFrame(deathAnim.get(3).displayAnimFrames1.get(0));
			deathAnim.get(4).animSprite.setDisplayFrame(deathAnim.get(4).displayAnimFrames1.get(0));
			deathAnim.get(5).animSprite.setDisplayFrame(deathAnim.get(5).displayAnimFrames1.get(0));
			deathAnim.get(6).animSprite.setDisplayFrame(deathAnim.get(6).displayAnimFrames1.get(0));
			deathAnim.get(7).animSprite.setDisplayFrame(deathAnim.get(7).displayAnimFrames1.get(0));
			deathAnim.get(7).animSprite.stopAllActions();
			deathAnim.get(0).animSprite.setVisible(false);
			deathAnim.get(1).animSprite.setVisible(false);
			deathAnim.get(2).animSprite.setVisible(false);
			deathAnim.get(3).animSprite.setVisible(false);
			deathAnim.get(4).animSprite.setVisible(false);
			deathAnim.get(5).animSprite.setVisible(false);
			deathAnim.get(6).animSprite.setVisible(false);
			deathAnim.get(7).animSprite.setVisible(false);
			idleSprite.setVisible(true);
			idleSprite.setPosition(enemy_pointX-6,enemy_pointY);
			appleSprite.stopAction(sequence);
			appleSprite.setRotation(0);
			if(flip)
			{
				appleSprite.setPosition(enemy_pointX+appleSprite.getContentSize().getWidth()/2, 
						enemy_pointY + idleSprite.getContentSize().height + appleSprite.getContentSize().getHeight()/2-2);	
			}
			else
			{
				appleSprite.setPosition(enemy_pointX + appleSprite.getContentSize().getWidth(),
						enemy_pointY + idleSprite.getContentSize().height+appleSprite.getContentSize().getHeight()/2-2);
			}
			appleSprite.setVisible(true);
			animCase = 0;
			animSpriteIndex = 0;
		}
	}
	
	@Override
	public void onEnter() 
	{
		super.onEnter();
	}
	
	@Override
	public void onExit() 
	{
		super.onExit();
	}

	/**
	 * Starts the death effect for one slot. index 0 to 4 is a body hit and 5 is the apple cut.
	 * front sets which way the apple rolls off. It hides the idle sprite, shows and runs the
	 * chosen sheet, and sets animCase to 1 so update() can add the dust effect later.
	 */
	public void deathAnimation(int index,boolean front)
	{	
		animSpriteIndex = index;
		idleSprite.setVisible(false);
		deathAnim.get(index).animSprite.setVisible(true);
		deathAnim.get(index).animSprite.runAction(deathAnim.get(index).animate);
		animCase = 1;
		// The apple hit overrides that setup. It switches to animCase 2, hides the apple and shows
		// the idle sprite again, because the enemy survives. It also zeroes Main.frameValue so
		// update() counts from the start of the cut. Body hits (index below 5) instead send the
		// apple rolling off with appleAnimation.
		if(index == 5)
		{
			animCase = 2;
			appleSprite.setVisible(false);
			idleSprite.setVisible(true);
			Main.frameValue = 0;
		}
		else if(index<5)
			appleAnimation(front);
	}
	
	/**
	 * Meant to be called once per frame. It watches Main.frameValue against the active sheet's
	 * frame list and starts the follow-up effect once, then sets animCase back to 0. posY is used
	 * only for the dust height in the 800 layout, and posX is not read.
	 */
	public void update ( int posX,int posY,boolean front)
	{
		if(Global.portNumber == 800)
		{
			// Each pose has its own lead count (4, 2, 2, 3, 4 frames before the end), so the dust
			// appears near the moment that pose hits the ground.
			if(animCase == 1)
			{
				if(animSpriteIndex == 0)
				{
					// Example: if slot 0 holds 14 frames, dust starts once frameValue reaches 10.
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-4 )
					{
						// The dust x is taken from the pose sprite's current position plus a
						// facing-dependent nudge, and the y is the caller's posY + 16 so the dust
						// sits near the ground.
						if(front)
							deathAnim.get(6).animSprite.setPosition((int)(deathAnim.get(0).animSprite.getPosition().x-5), posY + 16);
						else
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(0).animSprite.getPosition().x-10, posY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 1)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-2 )
					{
						if(front)
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(1).animSprite.getPosition().x - 12, posY + 16);
						else
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(1).animSprite.getPosition().x + 50, posY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 2)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-2 )
					{
						if(front)
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(2).animSprite.getPosition().x + 70, posY + 16);
						else
							deathAnim.get(6).animSprite.setPosition((int)(deathAnim.get(2).animSprite.getPosition().x-10), posY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 3)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-3 )
					{
						// Pose 3 uses the same dust offset for both facings.
						deathAnim.get(6).animSprite.setPosition((int)(deathAnim.get(3).animSprite.getPosition().x-10), posY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 4)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-4 )
					{
						if(front)
							deathAnim.get(6).animSprite.setPosition((int)(deathAnim.get(4).animSprite.getPosition().x + 35), posY + 16);
						else
							deathAnim.get(6).animSprite.setPosition((int)(deathAnim.get(4).animSprite.getPosition().x-10), posY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
			}
			else if(animCase == 2)
			{
				// Example: if the apple-cut sheet holds 8 frames, the score effect starts once
				// frameValue reaches 4 after deathAnimation zeroed it. Its position comes from the
				// apple's stored position, not from a sprite offset.
				if(Main.frameValue >= deathAnim.get(5).displayAnimFrames1.size()-4 )
				{
			    	deathAnim.get(7).animSprite.setPosition((int)(appleSprite.getPosition().x-70),(int)(appleSprite.getPosition().y-28));
			    	deathAnim.get(7).animSprite.setVisible(true);
			    	deathAnim.get(7).animSprite.runAction(deathAnim.get(7).animate);
					animCase = 0;
				}
			}
			// Runs every call, whatever animCase is. Once the score animation finishes, it is
			// hidden and rewound to frame 0 so it can be replayed.
			if(deathAnim.get(7).animate.isDone())
			{
				deathAnim.get(7).animSprite.setVisible(false);
				deathAnim.get(7).animSprite.setDisplayFrame(deathAnim.get(7).displayAnimFrames1.get(0));
			}
		}
		else
		{
			// This layout uses the lead of 2 frames for the score effect. Dust heights come from
			// enemy_pointY instead of the posY argument.
			if(animCase == 1)
			{
				if(animSpriteIndex == 0)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-4 )
					{
						if(front)
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(0).animSprite.getPosition().x+10, (int)enemy_pointY + 16);
						else
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(0).animSprite.getPosition().x-10, (int)enemy_pointY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 1)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-2 )
					{
						if(front)
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(1).animSprite.getPosition().x - 18, (int)enemy_pointY + 16);
						else
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(1).animSprite.getPosition().x+18, (int)enemy_pointY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 2)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-2 )
					{
						if(front)
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(2).animSprite.getPosition().x + 30, (int)enemy_pointY + 16);
						else
							deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(2).animSprite.getPosition().x-30, (int)enemy_pointY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 3)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-3 )
					{
						deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(3).animSprite.getPosition().x, (int)enemy_pointY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
				else if(animSpriteIndex == 4)
				{
					if(Main.frameValue >= deathAnim.get(animSpriteIndex).displayAnimFrames1.size()-4 )
					{
						// Pose 4's dust is shifted left by half the idle sprite's height, with no
						// facing branch.
						deathAnim.get(6).animSprite.setPosition((int)deathAnim.get(4).animSprite.getPosition().x-idleSprite.getContentSize().getHeight()/2, (int)enemy_pointY + 16);
						deathAnim.get(6).animSprite.setVisible(true);
						deathAnim.get(6).animSprite.runAction(deathAnim.get(6).animate);
						animCase = 0;
					}
				}
			}
			else if(animCase == 2)
			{
				if(Main.frameValue >= deathAnim.get(5).displayAnimFrames1.size()-2 )
				{
			    	deathAnim.get(7).animSprite.setPosition((int)(appleSprite.getPosition().x-60),(int)(appleSprite.getPosition().y-28));
			    	deathAnim.get(7).animSprite.setVisible(true);
			    	deathAnim.get(7).animSprite.runAction(deathAnim.get(7).animate);
					animCase = 0;
				}
			}
			if(deathAnim.get(7).animate.isDone())
			{
				deathAnim.get(7).animSprite.setVisible(false);
				deathAnim.get(7).animSprite.setDisplayFrame(deathAnim.get(7).displayAnimFrames1.get(0));
			}
		}
	}
	
	/**
	 * Sends the apple off the head as a 3-second chain: a 1 s move 50 px sideways down to the
	 * ground, a 1 s small hop of 8 px, then a 1 s slide of 30 px while spinning. front picks +x
	 * and the else branch mirrors everything to -x.
	 */
	private void  appleAnimation(boolean front)
	{
		CCJumpTo jump;
		CCSpawn roll;
		CCJumpBy hop;
		CCRotateTo spin;
		CCMoveBy slide;
		if(front)
		{
			// The target y is enemy_pointY plus half the apple's height, so the centre-anchored
			// apple ends up resting on the enemy's base line. A jump height of 0 with 2 jumps
			// makes this leg a flat glide. Example: an apple at x 200 ends this leg at 250, hops
			// to 258, then slides to 288.
			jump =CCJumpTo.action(1, CGPoint.ccp(appleSprite.getPosition().x+50, enemy_pointY + appleSprite.getContentSize().getHeight()/2), 0, 2);
			hop =CCJumpBy.action(1,CGPoint.ccp(8.0f, 0),8, 1);
			// CCRotateTo to 1080 degrees is three full turns, run in parallel with the slide by
			// CCSpawn.
			spin =CCRotateTo.action(1f, 1*1080);
			slide =CCMoveBy.action(1.0f, CGPoint.ccp(30,0));
			roll = CCSpawn.actions(slide,spin);

			// Kept in the field, not a local, because reset() has to stop this exact action.
			sequence = CCSequence.actions(jump, hop, roll);

			appleSprite.runAction(sequence);
		}
		else
		{
			// Mirror of the front case: -50, -8 and -30 px, and rotation to -1080 degrees.
			jump =CCJumpTo.action(1, CGPoint.ccp(appleSprite.getPosition().x-50, enemy_pointY + appleSprite.getContentSize().getHeight()/2), 0, 2);
			hop =CCJumpBy.action(1,CGPoint.ccp(-8.0f, 0),8, 1);
			spin =CCRotateTo.action(1f, -1*1080);
			slide =CCMoveBy.action(1.0f, CGPoint.ccp(-30,0));
			roll = CCSpawn.actions(slide,spin);

			sequence = CCSequence.actions(jump, hop, roll);

			appleSprite.runAction(sequence);
		}
	}
	
	/**
	 * Tests three sample points of arrow index (sx,sy), (sx1,sy1) and (sx2,sy2) against this
	 * enemy. pointx and pointy are not read. An apple-band hit calls deathAnimation(5), and a
	 * body-band hit destroys the arrow, plays deathAnimation 0 to 4 from top to bottom and sets
	 * Global.isLevelFailed. front is passed on to choose the apple's roll direction.
	 */
	public void enemiesCollisionFinal(float sx,float sy,float sx1,float sy1,float sx2,float sy2,float pointx,float pointy,boolean front,int index)
	{	
		if(Global.portNumber == 800)
		{
			// In this layout, nothing is tested once reqApple has reached MaxApple, so a finished
			// level ignores further arrows.
			if(Global.MaxApple != Global.reqApple)
			{
				// A coarse pre-check: some point must lie at or right of enemy_pointX and below
				// the top of the apple band (+156) before any band is examined.
				if((sx>=enemy_pointX && sy<enemy_pointY+156) || (sx1>=enemy_pointX && sy1<enemy_pointY+156) || (sx2>=enemy_pointX && sy2<enemy_pointY+156))
				{	
					// The apple band is enemy_pointY+136 to +156, exclusive at both ends. It fires
					// only when neither flag is set, so an apple scores at most once between
					// resets. Its sx test uses Global.enemyWidth, while sx1 and sx2 use 48.
					if(((sx<=enemy_pointX+Global.enemyWidth && sy<enemy_pointY+156 && sy>enemy_pointY+136 && !collisionApple && !collisionEnemy) || (sx1<=enemy_pointX+48 && sy1<enemy_pointY+156 && sy1>enemy_pointY+136  && !collisionApple && !collisionEnemy)
							|| (sx2<=enemy_pointX+48 && sy2<enemy_pointY+156 && sy2>enemy_pointY+136  && !collisionApple && !collisionEnemy)))
					{
						deathAnimation(5,front);
						// Scoring adds 100 and counts the apple. isStick on the arrow makes the
						// body checks below skip this arrow, so cutting the apple cannot also kill
						// the enemy.
						Global.reqApple++;	
						Global.score += 100;
						Global.gamelevel=true;
						Game.vectorArrows.get(index).isStick = true;
						collisionApple=true;
						SoundEngine.sharedEngine().playEffect(Main.main,R.raw.applecutsound);
					}
					
					// Body bands run top to bottom and each needs !collisionEnemy, so only the
					// first matching band fires. Global.checkBounds blocks every body hit.
					// Example: with enemy at (300,100) and a tip at (320,150), 150 falls in
					// [165,193)? No; it falls in [137,165), so pose 3 plays.
					if(((sx<=enemy_pointX+48 && sy<enemy_pointY+136 && sy>= enemy_pointY+110 && !collisionEnemy) || (sx1<=enemy_pointX+48 && sy1<enemy_pointY+136 && sy1>= enemy_pointY+110 && !collisionEnemy)
							||(sx2<=enemy_pointX+48 && sy2<enemy_pointY+136 && sy2>= enemy_pointY+110 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds)
					{
						// The arrow is removed before the animation starts, so it does not stay
						// drawn inside the falling figure.
						Game.vectorArrows.get(index).destroyArrow();
						deathAnimation(0,front);
						SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
						collisionEnemy=true;
						Global.isLevelFailed = true;
					}
					if(((sx<=enemy_pointX+48 && sy<enemy_pointY+110 && sy>=enemy_pointY+93 && !collisionEnemy) || (sx1<=enemy_pointX+48 && sy1<enemy_pointY+110 && sy1>=enemy_pointY+93 && !collisionEnemy)
							|| (sx2<=enemy_pointX+48 && sy2<enemy_pointY+110 && sy2>=enemy_pointY+93 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds)
					{
						Game.vectorArrows.get(index).destroyArrow();
						deathAnimation(1,front);
						SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
						Global.isLevelFailed = true;
						collisionEnemy=true;
					}
					if(((sx<=enemy_pointX+48 && sy<enemy_pointY+93 && sy>=enemy_pointY+65 && !collisionEnemy) || (sx1<=enemy_pointX+48 && sy1<enemy_pointY+93 && sy1>=enemy_pointY+65 && !collisionEnemy)
							|| (sx2<=enemy_pointX+48 && sy2<enemy_pointY+93 && sy2>=enemy_pointY+65 && !collisionEnemy)) && !Game.vectorArrows.get(index).isStick && !Global.checkBounds)
					{
						Game.vectorArrows.get(index).destroyArrow();
						deathAnimation(2,front);
						SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
						Global.isLevelFailed = true;
						collisionEnemy=true;
					}
					if(((sx<=enemy_pointX+48 && sy<enemy_pointY+65 && sy>=enemy_pointY+37 && !collisionEnemy) || (sx1<=enemy_pointX+48 && sy1<enemy_pointY+65 && sy1>=enemy_pointY+37 && !collisionEnemy) 
								|| (sx2<=enemy_pointX+48 && sy2<enemy_pointY+65 && sy2>=enemy_pointY+37 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds)
					{
						Game.vectorArrows.get(index).destroyArrow();
						deathAnimation(3,front);
						SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
						Global.isLevelFailed = true;
						collisionEnemy=true;
					}
					if(((sx<=enemy_pointX+48 && sy>=enemy_pointY && sy<enemy_pointY+36 && !collisionEnemy) || (sx1<=enemy_pointX+48 && sy1>=enemy_pointY && sy1<enemy_pointY+36 && !collisionEnemy) 
							|| (sx2<=enemy_pointX+48 && sy2>=enemy_pointY && sy2<enemy_pointY+36 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds)
					{
						Game.vectorArrows.get(index).destroyArrow();
						deathAnimation(4,front);
						SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
						Global.isLevelFailed = true;
						collisionEnemy=true;
					}
					// gamelevel is only raised for the checks within this call and is lowered
					// before returning.
					if(Global.gamelevel)
						Global.gamelevel = false;
				}
			}
		}
		else
		{
			// Smaller layout: x range enemy_pointX to +25 and heights 0 to 95. The apple band is
			// (80,95), and the body bands are [65,80), [56,65), [39,56), [21,39) and [0,20).
			// Example: with enemy_pointY 50, sy 138 is 88 above the base, which is inside the
			// apple band.
			if((sx>=enemy_pointX && sy<enemy_pointY+95) || (sx1>=enemy_pointX && sy1<enemy_pointY+95) || (sx2>=enemy_pointX && sy2<enemy_pointY+95))
			{	
				// Unlike the 800 layout, the apple band here is not gated on MaxApple, so it is
				// checked even after the apple target is met.
				if(((sx<=enemy_pointX+25 && sy<enemy_pointY+95 && sy>enemy_pointY+80 && !collisionApple && !collisionEnemy) || (sx1<=enemy_pointX+25 && sy1<enemy_pointY+95 && sy1>enemy_pointY+80  && !collisionApple && !collisionEnemy)
						|| (sx2<=enemy_pointX+25 && sy2<enemy_pointY+95 && sy2>enemy_pointY+80  && !collisionApple && !collisionEnemy)))
				{
					deathAnimation(5,front);
					Global.reqApple++;
					Global.score +=100;
					Global.gamelevel = true;
					Game.vectorArrows.get(index).isStick = true;
					collisionApple = true;
					SoundEngine.sharedEngine().playEffect(Main.main,R.raw.applecutsound);
				}
				
				// Here each body band also needs !Global.gamelevel and an unmet apple target. An
				// apple hit earlier in this same call therefore blocks a body hit even apart from
				// the isStick test.
				if(((sx<=enemy_pointX+25 && sy<enemy_pointY+80 && sy>=enemy_pointY+65 && !collisionEnemy) || (sx1<=enemy_pointX+25 && sy1<enemy_pointY+80 && sy1>= enemy_pointY+65 && !collisionEnemy)
				   ||(sx2<=enemy_pointX+25 && sy2<enemy_pointY+80 && sy2>= enemy_pointY+65 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds && !Global.gamelevel && Global.MaxApple != Global.reqApple)
				{
					Game.vectorArrows.get(index).destroyArrow();
					deathAnimation(0,front);
					SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
					collisionEnemy = true;
					Global.isLevelFailed = true;
				}
				if(((sx<=enemy_pointX+25 && sy<enemy_pointY+65 && sy>=enemy_pointY+56 && !collisionEnemy) || (sx1<=enemy_pointX+25 && sy1<enemy_pointY+65 && sy1>=enemy_pointY+56 && !collisionEnemy)
				  || (sx2<=enemy_pointX+25 && sy2<enemy_pointY+65 && sy2>= enemy_pointY+56 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds && !Global.gamelevel && Global.MaxApple != Global.reqApple)
				{
					Game.vectorArrows.get(index).destroyArrow();
					deathAnimation(1,front);
					SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
					Global.isLevelFailed = true;
					collisionEnemy = true;
				}
				if(((sx<=enemy_pointX+25 && sy<enemy_pointY+56 && sy>=enemy_pointY+39 && !collisionEnemy) || (sx1<=enemy_pointX+25 && sy1<enemy_pointY+56 && sy1>= enemy_pointY+39 && !collisionEnemy)
				  || (sx2<=enemy_pointX+25 && sy2<enemy_pointY+56 && sy2>= enemy_pointY+39 && !collisionEnemy)) && !Game.vectorArrows.get(index).isStick && !Global.checkBounds && !Global.gamelevel && Global.MaxApple != Global.reqApple)
				{
					Game.vectorArrows.get(index).destroyArrow();
					deathAnimation(2,front);
					SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
					Global.isLevelFailed = true;
					collisionEnemy = true;
				}
				if(((sx<=enemy_pointX+25 && sy<enemy_pointY+39 && sy>=enemy_pointY+21 && !collisionEnemy) || (sx1<=enemy_pointX+25 && sy1<enemy_pointY+39 && sy1>= enemy_pointY+21 && !collisionEnemy) 
						|| (sx2<=enemy_pointX+25 && sy2<enemy_pointY+39 && sy2>= enemy_pointY+21 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds && !Global.gamelevel && Global.MaxApple != Global.reqApple)
				{	
					Game.vectorArrows.get(index).destroyArrow();
					deathAnimation(3,front);
					SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
					Global.isLevelFailed = true;
					collisionEnemy = true;
				}
				if(((sx<=enemy_pointX+25 && sy>=enemy_pointY && sy<enemy_pointY+20 && !collisionEnemy) || (sx1<=enemy_pointX+25 && sy1>=enemy_pointY && sy1< enemy_pointY+20 && !collisionEnemy) 
						|| (sx2<=enemy_pointX+25 && sy2>=enemy_pointY && sy2< enemy_pointY+20 && !collisionEnemy))  && !Game.vectorArrows.get(index).isStick && !Global.checkBounds && !Global.gamelevel && Global.MaxApple != Global.reqApple)
				{	
					Game.vectorArrows.get(index).destroyArrow();
					deathAnimation(4,front);
					SoundEngine.sharedEngine().playEffect(Main.main,R.raw.enemy);
					Global.isLevelFailed = true;
					collisionEnemy = true;
				}	
			}			
			// Clears the flag raised by an apple hit, so the next call starts with gamelevel false
			// unless some other code sets it.
			if(Global.gamelevel)
				Global.gamelevel = false;
		}
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}
}
