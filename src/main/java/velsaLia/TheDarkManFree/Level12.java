/*
 * Builds and runs one puzzle level: on entry it resets the shared Global counters, lays out boxes,
 * nine angled arrows, the player and an enemy, then calls findAngle on pairs of arrow sprites in a
 * chain that ends at the enemy's apple sprite. Each tick, while Global.removeIndex is 0, every
 * entry of vectorArrows is passed to the enemy's collision check and tested against the static
 * arrows; a static arrow whose bounds contain that entry's position or endpoints is swapped for a
 * loose one. reset restores counters, positions and any swapped arrows, and runs from a playImg
 * touch or from reTry. onExit stores the score when reqApple equals MaxApple and then nulls every
 * object reference, so tick and reset must not run after it. Scene tags 1 to 9 tie each arrow slot
 * to its child node.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level12 extends Game {
	
	/**
	 * Arrow slots 0 to 8; each slot's scene child carries tag slot+1, which tick and reset rely on
	 * when removing or re-adding it.
	 */
	NormalArrow normalArrow [] = new NormalArrow[9];
	/**
	 * Index 0 is the single box beside the middle, 1 to 3 a stacked left column, 4 to 6 a stacked
	 * right column.
	 */
	BlackBox blackBox [] = new BlackBox[7];
	/**
	 * Two rows of three: indices 0 to 2 near the top of the screen, 3 to 5 in a lower row; arrow
	 * positions are derived from these sprites, so they must be built first.
	 */
	LineBox lineBox [] = new LineBox[6];
	Player player;
	Enemy enemy;
	/**
	 * Window size cached in onEnter; tick and reset reuse it for the enemy base position and arrow
	 * coordinates, so onEnter must run before either.
	 */
	CGSize size;
	/**
	 * The current vectorArrows entry's boxArrow sprite during the tick loop; it is overwritten on
	 * every iteration.
	 */
	CCSprite sp;
	CGPoint Point;
	
	
	/**
	 * Order matters: line boxes are created before the arrows because the arrow coordinates read
	 * lineBox sprite positions, and the enemy exists before the last findAngle call uses its apple
	 * sprite.
	 */
	@Override
	public void onEnter ()
	{
		super.onEnter();
		
		setIsTouchEnabled(true);
		
		// Every x coordinate below starts from width/2 - width/8; for example an 800-wide window
		// gives 400 - 100 = 300.
		size = CCDirector.sharedDirector().winSize();
		
		// Same values as reset sets; onExit compares MaxApple with reqApple, so one required apple
		// decides whether the score is saved.
		Global.targetArrows = 1;
		Global.releasedArrows = 0;
		Global.reqApple = 0;
		Global.MaxApple = 1;
		Global.removeIndex = 0;
		Global.score = 0;
		
		// Sits one lineBoxWidth right of the 300 base in the 800-wide example, resting on the
		// ground height.
		blackBox [0] = new BlackBox (size.getWidth()/2 - size.width/8 + Global.lineBoxWidth, Global.groundBodyHeight);
		addChild (blackBox [0]);
		
		// Left column x is base - blackBoxWidth - circleArrowWidth; y climbs by one blackBoxWidth
		// per box, so i = 1, 2, 3 give offsets 0, 1 and 2 widths above the ground.
		for (int i = 1; i < 4; i++)
		{
			blackBox [i] = new BlackBox (size.getWidth()/2 - size.width/8 - Global.blackBoxWidth - Global.circleArrowWidth ,
					Global.groundBodyHeight + ((i-1) * Global.blackBoxWidth));
			addChild (blackBox [i]);
		}
		
		// Right column is the left column shifted by twice (lineBoxWidth + blackBoxWidth +
		// circleArrowWidth); (i-4) restarts the stacking at the ground for i = 4.
		for (int i = 4; i < 7; i++)
		{
			blackBox [i] = new BlackBox(size.getWidth()/2 - size.width/8 - Global.blackBoxWidth - Global.circleArrowWidth + Global.lineBoxWidth*2 + Global.blackBoxWidth*2 + Global.circleArrowWidth*2 ,
					Global.groundBodyHeight + ((i-4) * Global.blackBoxWidth));
			addChild (blackBox[i]);
		}
		
		// Top row: columns share the left column's start x and step by lineBoxWidth +
		// blackBoxWidth + circleArrowWidth, so lineBox[i] lines up with the gaps between box
		// columns.
		for (int i = 0; i < 3; i++)
		{
			lineBox [i] = new LineBox (size.getWidth()/2 - size.width/8 - Global.blackBoxWidth - Global.circleArrowWidth + Global.lineBoxWidth*i + Global.blackBoxWidth*i + Global.circleArrowWidth*i , (int)(size.height - Global.lineBoxHeight - Global.circleArrowWidth/3));
			addChild (lineBox [i]);
		}
		
		// Lower row uses the same x steps as the top row, but y is lower by 2*blackBoxHeight plus
		// the remaining two thirds of circleArrowWidth.
		for (int i = 3; i < 6; i++)
		{
			lineBox [i] = new LineBox (size.getWidth()/2 - size.width/8 - Global.blackBoxWidth - Global.circleArrowWidth + (i-3)*Global.lineBoxWidth + (i-3)*Global.blackBoxWidth + (i-3)*Global.circleArrowWidth, (int) (size.height - Global.lineBoxHeight - Global.blackBoxHeight*2 - Global.circleArrowWidth));
			addChild (lineBox [i]);
		}
		
		// Arrows 0 to 5 share a y halfway between the two line-box rows: lineBox[4].y +
		// (lineBox[1].y - lineBox[4].y)/2; with y values 300 and 400 that is 350. The rotation
		// argument here is in degrees (180), unlike the replacement arrows built in tick.
		normalArrow [0] = new NormalArrow ((int)(lineBox[0].lineBoxSprite.getPosition().x - Global.circleArrowWidth - Global.lineBoxWidth - Global.blackBoxWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 180, true, true , 0);
		// Slot 0 adds the NormalArrow node itself under tag 1, while slots 1 to 8 add their
		// createArrow sprite; removeChildByTag(1) in tick therefore removes this node.
		addChild (normalArrow [0], 1 , 1);
		
		normalArrow [1] = new NormalArrow ((int)(lineBox[0].lineBoxSprite.getPosition().x - Global.circleArrowWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 180, true, true , 0);
		// z order and tag are both slot+1; the tag must stay unique because tick removes the
		// sprite by it.
		addChild (normalArrow[1].createArrow, 2 , 2);
		
		normalArrow [2] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth - Global.circleArrowWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 0, true, true , 0);
		addChild (normalArrow[2].createArrow, 3 , 3);
		
		normalArrow [3] = new NormalArrow ((int)(lineBox[2].lineBoxSprite.getPosition().x - Global.lineBoxWidth*2 + Global.circleArrowWidth/2 + Global.appleWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 180, true, true , 0);
		addChild (normalArrow[3].createArrow, 4 , 4);
		
		normalArrow [4] = new NormalArrow ((int)(lineBox[2].lineBoxSprite.getPosition().x - Global.lineBoxWidth/2 + Global.circleArrowWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 0, true, true , 0);
		addChild (normalArrow[4].createArrow, 5 , 5);
		
		// Rotation 105 is kept here and rebuilt with the same value in reset; the two constructor
		// lines must stay identical.
		normalArrow [5] = new NormalArrow ((int)(lineBox[2].lineBoxSprite.getPosition().x + Global.lineBoxWidth + Global.circleArrowWidth + Global.circleArrowWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 105, true, true , 0);
		addChild (normalArrow[5].createArrow, 6 , 6);
		
		// Arrows 6 and 7 sit at the top of the box height, lowered by a third of circleArrowWidth,
		// with rotation -90.
		normalArrow [6] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth - Global.circleArrowWidth + Global.circleArrowWidth/4), (int)(Global.groundBodyHeight + Global.blackBoxHeight - Global.circleArrowWidth/3), -90, true, true , 0);
		addChild (normalArrow[6].createArrow, 7 , 7);
		
		normalArrow [7] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth + Global.blackBoxWidth + Global.circleArrowWidth + Global.circleArrowWidth/4), (int)(Global.groundBodyHeight + Global.blackBoxHeight - Global.circleArrowWidth/3), -90, true, true , 0);
		addChild (normalArrow[7].createArrow, 8 , 8);
		
		// Placed two box heights above the ground near the right column, with rotation -19; it is
		// the arrow linked to the apple by the last findAngle call.
		normalArrow [8] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth*2 + Global.blackBoxWidth*2 + Global.circleArrowWidth + Global.blackBoxWidth/2 + Global.appleWidth/2), (int)(Global.groundBodyHeight + Global.blackBoxHeight*2), -19, true, true , 0);
		addChild (normalArrow[8].createArrow, 9 , 9);
		
	    // Player x is width/5 - 3*blackBoxWidth - circleArrowWidth/2, at y 0; in an 800-wide
	    // window that is 160 minus those widths.
	    player = new Player((int)(size.width/5 - Global.blackBoxWidth*3 - Global.circleArrowWidth/2) , 0);
		// This enemy base position expression is repeated in tick's collision and update calls and
		// in reset; changing one copy without the others would move the enemy between frames.
		enemy  = new Enemy ((int)(getContentSize().getWidth() - size.width/8 - Global.appleWidth/2), (int)Global.groundBodyHeight, false);
		
	    addChild (player,1);
	    addChild (enemy,2);
	    // benchBody comes from Game; it runs after the player and enemy are added.
	    benchBody();
	    
	    // The six calls chain 6 to 2, 2 to 4, 4 to 5, 5 to 8 and 8 to the apple, plus 7 to 3;
	    // reset repeats them because rebuilt arrows are new sprites.
	    findAngle(normalArrow[6].createArrow, normalArrow[2].createArrow);
		findAngle(normalArrow[7].createArrow, normalArrow[3].createArrow);
		findAngle(normalArrow[4].createArrow, normalArrow[5].createArrow);
		findAngle(normalArrow[2].createArrow, normalArrow[4].createArrow);
		findAngle(normalArrow[5].createArrow, normalArrow[8].createArrow);
		findAngle(normalArrow[8].createArrow, enemy.appleSprite);
	    
	}
	
	/**
	 * super.onExit runs first, then the score is stored, and references are dropped last because
	 * the score check reads only Global fields.
	 */
	@Override
	public void onExit ()
	{
		super.onExit();
		
		// Win test: with MaxApple fixed at 1, the score is added only when reqApple has reached
		// exactly 1.
		if (Global.MaxApple == Global.reqApple)
		{
			Global.scoreTotal += Global.score;
			// Passes the level score with the constant 11 as the second argument; scoreTotal is
			// updated just before the write, in the same branch.
			Global.database.writeData (Global.score , 11);	
		}
		
		// After this every field array slot is null, so tick or reset running later would throw.
		nullObjects();
	}
	
	/**
	 * Draw adds nothing of its own; all rendering comes from Game.
	 */
	public void draw (GL10 gl)
    {
        super.draw(gl);
    }
	
	/**
	 * Returns Game's title unchanged.
	 */
	public String title ()
    {
		return super.title();
    }

    /**
     * Converts screen coordinates to GL space before the hit test, because touch y grows downward
     * while node bounding boxes use GL coordinates.
     */
    public boolean ccTouchesBegan(MotionEvent event)
    {
        CGPoint Point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        
        // Reset only when the touch lands on playImg and neither Global.checkBounds nor
        // Global.PauseGame is set; Game still receives the touch afterward in every case.
        if(playImg.getBoundingBox().contains(Point.x , Point.y) && !Global.checkBounds && !Global.PauseGame)
        {
        	reset();
        }
        return super.ccTouchesBegan(event);
    }

    /**
     * Hands the event straight to Game; the converted point is not kept.
     */
    public boolean ccTouchesMoved(MotionEvent event)
    {
    	CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
    	return super.ccTouchesMoved(event);
    }
    
    /**
     * Same as the move handler: Game alone handles the release.
     */
    public boolean ccTouchesEnded(MotionEvent event)
    {
        CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        return super.ccTouchesEnded(event);
    }
    
    /**
     * Per-frame order: Game's tick, a pending retry, the level completion check, arrow collisions,
     * then player and enemy updates.
     */
    protected void tick (float dt)
    {
    	super.tick (dt);

		// reTry is cleared before reset so the same retry object cannot trigger a second reset on
		// the next frame.
		if (reTry != null && reTry.retry())
		{
			reTry = null;
			reset ();
		}
		
		levelChange.completed();
		
		
		// Collisions are processed only while Global.removeIndex is 0; onEnter and reset set it to
		// 0.
		if (Global.removeIndex == 0)
		{
			for (int i=0; i < vectorArrows.size(); i++)
			{
				// Entries whose boxArrow is null skip the enemy check and every arrow check below,
				// since each condition also requires sp != null.
				sp = vectorArrows.get(i).boxArrow;	
				if (sp != null)
				{
					// Passes the shot's position, start and end points, the enemy base position
					// and the loop index i to the enemy's collision routine.
					enemy.enemiesCollisionFinal (sp.getPosition().x, sp.getPosition().y, vectorArrows.get(i).startPointX, vectorArrows.get(i).startPointY, vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY, (int)(getContentSize().getWidth() - size.width/8 - Global.appleWidth/2), (int)Global.groundBodyHeight, false, i);
				}
				
				// A static arrow touched by a shot arrow is replaced by a loose one at its rotation
				if (normalArrow[0].control != 1 && sp != null)
				{	
					// A hit is any of three points inside the static arrow's bounds: the sprite
					// position, the start point or the end point. The replacement's rotation
					// argument is read from the old sprite before the slot is overwritten, and
					// converted to radians; 180 degrees becomes about 3.1416.
					if (normalArrow[0].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[0].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [0] = new NormalArrow((int)(lineBox[0].lineBoxSprite.getPosition().x - Global.circleArrowWidth - Global.lineBoxWidth - Global.blackBoxWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), (float)(normalArrow[0].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[0]);
						// The new arrow is added without a tag, so tag 1 still names only the old
						// node and this removal cannot hit the replacement.
						removeChildByTag(1 , false);
						// control = 1 marks the slot as already swapped, so later entries and
						// frames never replace the same arrow twice.
						normalArrow[0].control = 1;	
					}
				}	
				
				// Slots 1 to 8 repeat the slot 0 pattern with tags 2 to 9, each rebuilt at its
				// onEnter coordinates.
				if (normalArrow[1].control != 1 && sp != null)
				{
					if (normalArrow[1].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[1].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [1] = new NormalArrow((int)(lineBox[0].lineBoxSprite.getPosition().x - Global.circleArrowWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), (float)(normalArrow[1].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[1]);
						removeChildByTag(2 , false);
						normalArrow[1].control = 1;	
					}
				}
				
				if (normalArrow[2].control != 1 && sp != null)
				{
					if (normalArrow[2].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[2].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [2] = new NormalArrow((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth - Global.circleArrowWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), (float)(normalArrow[2].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[2]);
						removeChildByTag(3 , false);
						normalArrow[2].control = 1;	
					}
				}
				
				if (normalArrow[3].control != 1 && sp != null)
				{
					if (normalArrow[3].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[3].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [3] = new NormalArrow((int)(lineBox[2].lineBoxSprite.getPosition().x - Global.lineBoxWidth*2 + Global.circleArrowWidth/2 + Global.appleWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), (float)(normalArrow[3].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[3]);
						removeChildByTag(4 , false);
						normalArrow[3].control = 1;	
					}
				}
				
				if (normalArrow[4].control != 1 && sp != null)
				{
					if (normalArrow[4].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[4].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [4] = new NormalArrow((int)(lineBox[2].lineBoxSprite.getPosition().x - Global.lineBoxWidth/2 + Global.circleArrowWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), (float)(normalArrow[4].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[4]);
						removeChildByTag(5 , false);
						normalArrow[4].control = 1;	
					}
				}
				
				if (normalArrow[5].control != 1 && sp != null)
				{
					if (normalArrow[5].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[5].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [5] = new NormalArrow((int)(lineBox[2].lineBoxSprite.getPosition().x + Global.lineBoxWidth + Global.circleArrowWidth + Global.circleArrowWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), (float)(normalArrow[5].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[5]);
						removeChildByTag(6 , false);
						normalArrow[5].control = 1;	
					}
				}
				
				if (normalArrow[6].control != 1 && sp != null)
				{
					// Arrows 6 and 7 are rebuilt at groundBodyHeight + blackBoxHeight, without the
					// -circleArrowWidth/3 offset they had in onEnter.
					if (normalArrow[6].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[6].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [6] = new NormalArrow((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth - Global.circleArrowWidth + Global.circleArrowWidth/4), (int)(Global.groundBodyHeight + Global.blackBoxHeight), (float)(normalArrow[6].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[6]);
						removeChildByTag(7 , false);
						normalArrow[6].control = 1;	
					}
				}
				
				if (normalArrow[7].control != 1 && sp != null)
				{
					if (normalArrow[7].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[7].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[7].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [7] = new NormalArrow((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth + Global.blackBoxWidth + Global.circleArrowWidth + Global.circleArrowWidth/4), (int)(Global.groundBodyHeight + Global.blackBoxHeight), (float)(normalArrow[7].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[7]);
						removeChildByTag(8 , false);
						normalArrow[7].control = 1;	
					}
				}
				
				if (normalArrow[8].control != 1 && sp != null)
				{
					if (normalArrow[8].createArrow.getBoundingBox().contains(sp.getPosition().x , sp.getPosition().y) || normalArrow[8].createArrow.getBoundingBox().contains(vectorArrows.get(i).startPointX , vectorArrows.get(i).startPointY) || normalArrow[8].createArrow.getBoundingBox().contains(vectorArrows.get(i).endPointX , vectorArrows.get(i).endPointY))
					{	normalArrow [8] = new NormalArrow((int)((size.getWidth()/2 - size.width/8 + Global.lineBoxWidth*2 + Global.blackBoxWidth*2 + Global.circleArrowWidth + Global.blackBoxWidth/2 + Global.appleWidth/2)), (int)(Global.groundBodyHeight + Global.blackBoxHeight*2), (float)(normalArrow[8].createArrow.getRotation() *Math.PI/180), false , false , 10);
						addChild (normalArrow[8]);
						removeChildByTag(9 , false);
						normalArrow[8].control = 1;	
					}
				}
			}
		}
		// Runs on every frame, including when removeIndex is not 0.
		player.update ();
		// The same enemy base coordinates as onEnter and reset.
		enemy.update ((int)(getContentSize().getWidth() - size.width/8 - Global.appleWidth/2), (int)Global.groundBodyHeight, false );
    }
    
    /**
     * Brings the level back to its start state without rebuilding boxes; Game's reset runs first,
     * then counters, actors and swapped arrows are restored.
     */
    public void reset()
    {
    	super.reset();
    	
    	// Mirrors onEnter's counter setup and also clears Main.frameValue.
    	Main.frameValue = 0;
    	Global.targetArrows = 1;
    	Global.releasedArrows = 0;
    	Global.reqApple = 0;
    	Global.MaxApple = 1;
    	Global.removeIndex = 0;
    	Global.score = 0;
    	// Player and enemy reset first; the enemy's coordinates are then set again explicitly to
    	// the same base used in onEnter and tick.
    	player.reset ();
    	enemy.reset ();
    	enemy.enemy_pointX = (int) (getContentSize().getWidth() - size.width/8 - Global.appleWidth/2);
    	enemy.enemy_pointY = (int)Global.groundBodyHeight;
    	
    	// Only slots whose createArrow is null are rebuilt, each with its onEnter coordinates,
    	// rotation, z order and tag; arrows still holding a createArrow sprite are left as they
    	// are.
    	if (normalArrow[0].createArrow == null)
    	{
    		normalArrow [0] = new NormalArrow ((int)(lineBox[0].lineBoxSprite.getPosition().x - Global.circleArrowWidth - Global.lineBoxWidth - Global.blackBoxWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 180, true, true , 0);
    		addChild (normalArrow[0], 1 , 1);
    	}
    	
    	if (normalArrow[1].createArrow == null)
    	{
    		normalArrow [1] = new NormalArrow ((int)(lineBox[0].lineBoxSprite.getPosition().x - Global.circleArrowWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 180, true, true , 0);
    		addChild (normalArrow[1].createArrow, 2 , 2);
    	}
    	
    	if (normalArrow[2].createArrow == null)
    	{
    		normalArrow [2] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth - Global.circleArrowWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 0, true, true , 0);
    		addChild (normalArrow[2].createArrow, 3 , 3);
    	}
    	
    	if (normalArrow[3].createArrow == null)
    	{
    		normalArrow [3] = new NormalArrow ((int)(lineBox[2].lineBoxSprite.getPosition().x - Global.lineBoxWidth*2 + Global.circleArrowWidth/2 + Global.appleWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 180, true, true , 0);
    		addChild (normalArrow[3].createArrow, 4 , 4);
    	}
    	
    	if (normalArrow[4].createArrow == null)
    	{
    		normalArrow [4] = new NormalArrow ((int)(lineBox[2].lineBoxSprite.getPosition().x - Global.lineBoxWidth/2 + Global.circleArrowWidth), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 0, true, true , 0);
    		addChild (normalArrow[4].createArrow, 5 , 5);
    	}
    	
    	if (normalArrow[5].createArrow == null)
    	{
    		normalArrow [5] = new NormalArrow ((int)(lineBox[2].lineBoxSprite.getPosition().x + Global.lineBoxWidth + Global.circleArrowWidth + Global.circleArrowWidth/2), (int)(lineBox[4].lineBoxSprite.getPosition().y + (lineBox[1].lineBoxSprite.getPosition().y - lineBox[4].lineBoxSprite.getPosition().y)/2), 105, true, true , 0);
    		addChild (normalArrow[5].createArrow, 6 , 6);
    	}
    	
    	if (normalArrow[6].createArrow == null)
    	{
    		normalArrow [6] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth - Global.circleArrowWidth + Global.circleArrowWidth/4), (int)(Global.groundBodyHeight + Global.blackBoxHeight - Global.circleArrowWidth/3), -90, true, true , 0);
    		addChild (normalArrow[6].createArrow, 7 , 7);
    	}
    	
    	if (normalArrow[7].createArrow == null)
    	{
    		normalArrow [7] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth + Global.blackBoxWidth + Global.circleArrowWidth + Global.circleArrowWidth/4), (int)(Global.groundBodyHeight + Global.blackBoxHeight - Global.circleArrowWidth/3), -90, true, true , 0);
    		addChild (normalArrow[7].createArrow, 8 , 8);
    	}
    	
    	if (normalArrow[8].createArrow == null)
    	{
    		normalArrow [8] = new NormalArrow ((int)(size.getWidth()/2 - size.width/8 + Global.lineBoxWidth*2 + Global.blackBoxWidth*2 + Global.circleArrowWidth + Global.blackBoxWidth/2 + Global.appleWidth/2), (int)(Global.groundBodyHeight + Global.blackBoxHeight*2), -19, true, true , 0);
    		addChild (normalArrow[8].createArrow, 9 , 9);
    	}
    	
    	// Recomputed even for untouched arrows, because any rebuilt slot now holds a new sprite
    	// and both ends of each link must be current.
    	findAngle(normalArrow[6].createArrow, normalArrow[2].createArrow);
		findAngle(normalArrow[7].createArrow, normalArrow[3].createArrow);
		findAngle(normalArrow[4].createArrow, normalArrow[5].createArrow);
		findAngle(normalArrow[2].createArrow, normalArrow[4].createArrow);
		findAngle(normalArrow[5].createArrow, normalArrow[8].createArrow);
		findAngle(normalArrow[8].createArrow, enemy.appleSprite);
    	
    }
	
	/**
	 * Called from onExit to drop every reference the level holds.
	 */
	public void nullObjects()
	{
		player = null;
    	enemy = null;
		    	
		// The loop bounds 7, 6 and 9 match the array lengths; resizing an array means changing its
		// loop here too.
		for (int i = 0; i< 7; i++)
		{
			blackBox[i] = null;
		}
		
		for (int i = 0; i< 6; i++)
		{
			lineBox[i] = null;
		}
		
		for (int i = 0; i< 9; i++)
		{
			normalArrow[i] = null;
		}	
	}
}
