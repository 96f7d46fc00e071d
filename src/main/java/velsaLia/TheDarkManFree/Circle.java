/*
 * Creates a dynamic Box2D ball matching the circle sprite, with the sprite's lower-left corner at
 * (x, y), so it falls and rolls in the physics world. The body is created under a lock on
 * Game.world, and onExit destroys it.
 */
package velsaLia.TheDarkManFree;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Circle extends CCLayer
{
	
	public CCSprite circleSprite = CCSprite.sprite(Global.portNumber + "/circle.png");
	public Body circleBody;
	public Circle(float x,float y)
	{
		addChild(circleSprite);
			CGPoint pos = CGPoint.ccp(circleSprite.getContentSize().getWidth()/2 + x, circleSprite.getContentSize().getHeight()/2+ y);
			circleSprite.setPosition(pos);
			circleSprite.setUserData(this);
			BodyDef boxDef = new BodyDef();
			boxDef.type = BodyDef.BodyType.DynamicBody;
			boxDef.position.set(pos.x/Game.PTM_RATIO,pos.y/Game.PTM_RATIO);
			CircleShape boxShape = new CircleShape();
			// The radius is half the sprite width in metres; the sprite height plays no part.
			boxShape.setRadius((circleSprite.getContentSize().width * 0.5f) / Game.PTM_RATIO);
			synchronized(Game.world){
			circleBody = Game.world.createBody(boxDef);
			circleBody.setUserData(circleSprite);
			FixtureDef  fixDef = new FixtureDef();
			fixDef.shape = boxShape;
			// Density is 0.6 when Global.portNumber is 800 and 0.43 otherwise. Friction 1.0 makes
			// the ball grip rather than slide.
			if(Global.portNumber == 800)
				fixDef.density =0.6f;
			else
				fixDef.density =0.43f;
			fixDef.friction =1.0f;
			circleBody.createFixture(fixDef);
			}
	}
	public void circleDestroy()
	{
		removeAllChildren(true);
		// The sprite is cleared below, so a repeat call skips destroyBody; circleBody itself stays
		// set.
		if(circleSprite!=null)
			Game.world.destroyBody(circleBody);
		circleSprite = null;
	}
	public void onExit()
	{
		super.onExit();
		circleDestroy();
	}
}
