/*
 * Builds a fixed block: a sprite plus a static Box2D body of the same box size in Game.world, each
 * reachable from the other through user data. The constructor's xpos and ypos give the sprite's
 * bottom-left corner. The body is destroyed again when the layer leaves the scene.
 */
package velsaLia.TheDarkManFree;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class LineBox extends CCLayer{
   public CCSprite lineBoxSprite = CCSprite.sprite(Global.portNumber+"/lineBox.png");   
   public Body lineBoxBody;
   public LineBox(float xpos,float ypos)
   {
	  addChild(lineBoxSprite);
	  // Adds half the sprite size so the given point becomes the bottom-left corner. For example,
	  // a 40×20 sprite at (100, 50) is centred at (120, 60).
	  CGPoint position = CGPoint.ccp(lineBoxSprite.getContentSize().getWidth()/2+xpos,lineBoxSprite.getContentSize().getHeight()/2+ypos);
	  lineBoxSprite.setPosition(position);
	  lineBoxSprite.setUserData(this);
	  BodyDef bodyDef = new BodyDef();
	  bodyDef.type = BodyDef.BodyType.StaticBody;
	  // 32 pixels per physics unit
	  bodyDef.position.set(position.x /Game.PTM_RATIO, position.y /Game.PTM_RATIO);

	  PolygonShape damping = new PolygonShape();
	  // setAsBox takes half-widths in physics units, so the body matches the sprite's full size.
	  damping.setAsBox( (lineBoxSprite.getContentSize().getWidth()/2) /Game.PTM_RATIO, (lineBoxSprite.getContentSize().getHeight()/2) /Game.PTM_RATIO);

	  // Body creation is done while holding Game.world's lock, so it cannot run at the same moment
	  // as other code that locks the world.
	  synchronized(Game.world) {
		  lineBoxBody = Game.world.createBody(bodyDef);
		  lineBoxBody.setUserData(lineBoxSprite);
		  FixtureDef fixdef = new FixtureDef();
		  fixdef.shape = damping;
		  lineBoxBody.createFixture(fixdef);
		  // The fixture keeps its own copy of the shape, so the native shape can be freed right
		  // after createFixture.
		  damping.dispose();
	 }
   }
   public void onExit()
   {
	   super.onExit();
	   destroyBody();
   }
   /**
    * Removes the sprite, destroys the body in the world and clears both references. onExit calls
    * it when the layer leaves the scene.
    */
   public void destroyBody()
   {
	    removeAllChildren(true);
		Game.world.destroyBody(lineBoxBody);
		lineBoxBody = null;
		lineBoxSprite = null;
   }
}
