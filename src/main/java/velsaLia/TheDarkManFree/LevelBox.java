/*
 * Pairs a sprite with a dynamic Box2D body of the same size, with the sprite's lower-left corner
 * at the given point. The body is created under a lock on Game.world, and on exit destroyLevelBox
 * removes the sprite, destroys the body and clears the fields.
 */
package velsaLia.TheDarkManFree;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class LevelBox extends CCLayer {

	public Body levelBoxBody;
	public CCSprite levelBoxSprite;
	public FixtureDef def;
	public int restlp=0;


	public  LevelBox(float x, float y){

		  levelBoxSprite = CCSprite.sprite(Global.portNumber+"/levelBox.png");
		addChild(levelBoxSprite);
		// The sprite position is its centre, so adding half its size puts the lower-left corner at
		// (x, y); a 64 by 32 sprite at (100, 0) is centred at (132, 16).
		CGPoint point=  CGPoint.ccp((levelBoxSprite.getContentSize().getWidth()/2)+x ,
				(levelBoxSprite.getContentSize().getHeight()/2)+y  );
		levelBoxSprite.setPosition(point);
		levelBoxSprite.setUserData(this);
		BodyDef bodyDef=  new BodyDef();
		bodyDef.type=BodyDef.BodyType.DynamicBody;
		// 32 pixels per physics meter
		bodyDef.position.set(
				point.x/Game.PTM_RATIO,
				point.y/Game.PTM_RATIO);
		
		PolygonShape shape =  new PolygonShape();
		// setAsBox takes half extents, converted from pixels to meters by PTM_RATIO.
		shape.setAsBox(
				(levelBoxSprite.getContentSize().getWidth()/2)/Game.PTM_RATIO,
				( levelBoxSprite.getContentSize().getHeight()/2)/Game.PTM_RATIO  );
		synchronized(Game.world){		
			levelBoxBody = Game.world.createBody(bodyDef);
			levelBoxBody.setUserData(levelBoxSprite);
			 def=new FixtureDef();
			def.shape=shape;
			// The 800 port uses a lower density of 0.08 instead of 0.1.
			if(Global.portNumber==800)	def.density=0.08f;
			else def.density=0.1f;
			def.restitution= 0.3f;
			levelBoxBody.createFixture(def);
			// createFixture copies the shape, so the shape can be disposed right after.
			shape.dispose();
		}
	}
	public void update(){
	}
	@Override
	public void onExit(){
		super.onExit();
		destroyLevelBox();
	}
	public void destroyLevelBox(){
		removeAllChildren(true);
		// The sprite field acts as the guard, so a second call finds it null and does not destroy
		// the body again.
		if(levelBoxSprite!=null)
			Game.world.destroyBody(levelBoxBody);
		levelBoxBody=null;
		levelBoxSprite=null;
		def=null;
	}
}
