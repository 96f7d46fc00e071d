/*
 * Builds a swinging pendulum: a sprite plus a dynamic Box2D body in the shared Game.world, hinged
 * by a revolute joint to the centre of a BlackBox body. The sprite's user data is this Pendulum
 * and the body's user data is the sprite. Teardown goes through reset, which destroys both bodies,
 * or through onExit via destroyPendulum. Both check pendulumImg first, so the pendulum body is
 * destroyed at most once when both run.
 */
package velsaLia.TheDarkManFree;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Pendulum extends CCLayer {

	public CCSprite pendulumImg;
	protected BlackBox blackBox;
	public Body pendBody;
	public RevoluteJointDef rvd1;

	public Pendulum(int boxPosX, int boxPosY, int penX, int penY) {
		CCDirector.sharedDirector().winSize();
		pendulumImg = CCSprite.sprite(Global.portNumber + "/pendulam.png");
		addChild(pendulumImg);
		synchronized (Game.world) {
			blackBox = new BlackBox(boxPosX, boxPosY);
			addChild(blackBox, 4);
		}
		// The sprite hangs below the box, shifted right by penX and with its top edge penY below
		// boxPosY. For example, boxPosY 300, sprite height 100 and penY 10 give a centre y of 240.
		CGPoint point = CGPoint.ccp(boxPosX + penX, boxPosY - pendulumImg.getContentSize().getHeight() / 2.0f - penY);
		pendulumImg.setPosition(point);
		pendulumImg.setUserData(this);

		BodyDef boxDef = new BodyDef();
		boxDef.type = BodyDef.BodyType.DynamicBody;
		boxDef.position.set(point.x / Game.PTM_RATIO, point.y / Game.PTM_RATIO);

		PolygonShape baseBox = new PolygonShape();
		// setAsBox takes half extents in world units, hence halving the pixel size and dividing by
		// PTM_RATIO.
		baseBox.setAsBox(pendulumImg.getContentSize().width / 2 / Game.PTM_RATIO, pendulumImg.getContentSize().height / 2 / Game.PTM_RATIO);
		synchronized (Game.world) {
			pendBody = Game.world.createBody(boxDef);

			pendBody.setUserData(pendulumImg);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = baseBox;
			if (Global.portNumber == 800) {
				fixtureDef.density = 0.1f;
			} else {
				fixtureDef.density = 0.15f;
			}
			fixtureDef.friction = 1.0f;

			pendBody.createFixture(fixtureDef);
		}
		rvd1 = new RevoluteJointDef();
		rvd1.enableLimit = false;
		rvd1.collideConnected = false;
		// Anchoring at the box's world centre makes the pendulum rotate about that point, and
		// collideConnected false keeps the two bodies from colliding.
		rvd1.initialize(pendBody, blackBox.blackBoxBody, blackBox.blackBoxBody.getWorldCenter());
		Game.world.createJoint(rvd1);
	}

	public void reset()
	{
		if(pendulumImg!=null){
			Game.world.destroyBody(pendBody);
			Game.world.destroyBody(blackBox.blackBoxBody);
			pendulumImg.setVisible(false);
			pendulumImg = null;
			blackBox.blackBoxSprite = null;
		}
	}
	public void onExit() {
		super.onExit();
		destroyPendulum();
	}

	public void destroyPendulum() {
		removeAllChildren(true);
		if (pendulumImg != null)
			Game.world.destroyBody(pendBody);
		pendBody = null;
		pendulumImg = null;
		rvd1 = null;
	}
}
