/*
 * Places a static Box2D box the size of the BlackBox sprite, so it blocks dynamic bodies without
 * moving. The sprite and body are linked through user data, and both are released in onExit.
 */
package velsaLia.TheDarkManFree;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class BlackBox extends CCLayer
{
	protected CCSprite blackBoxSprite = CCSprite.sprite(Global.portNumber + "/BlackBox.png");
	protected Body blackBoxBody;

	public BlackBox(float top,float left)
	{
	addChild(blackBoxSprite);
		// The first argument shifts x and the second shifts y. Because the sprite is centred on
		// pos, its lower-left corner sits at (top, left).
		CGPoint pos = CGPoint.ccp(blackBoxSprite.getContentSize().getWidth()/2 + top, blackBoxSprite.getContentSize().getHeight()/2+ left);
		blackBoxSprite.setPosition(pos);
		blackBoxSprite.setUserData(this);
		BodyDef boxDef = new BodyDef();
		boxDef.type = BodyDef.BodyType.StaticBody;
		boxDef.position.set(pos.x/Game.PTM_RATIO,pos.y/Game.PTM_RATIO);
		PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox((blackBoxSprite.getContentSize().getWidth()/2)/Game.PTM_RATIO,(blackBoxSprite.getContentSize().getHeight()/2)/Game.PTM_RATIO);
		synchronized(Game.world){
			blackBoxBody = Game.world.createBody(boxDef);
			blackBoxBody.setUserData(blackBoxSprite);
			FixtureDef  fixDef = new FixtureDef();
			fixDef.shape = boxShape;
			blackBoxBody.createFixture(fixDef);
		}
	}
	public void onExit()
	{
		super.onExit();
		destroyBlackBox();
	}
	public void destroyBlackBox()
	{
		removeAllChildren(true);
		// The sprite field is cleared below, so a second call skips destroyBody.
		if(blackBoxSprite!=null)
			Game.world.destroyBody(blackBoxBody);
		blackBoxBody = null;
		blackBoxSprite = null;
	}
}
