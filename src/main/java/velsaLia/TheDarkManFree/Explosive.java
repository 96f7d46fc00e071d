package velsaLia.TheDarkManFree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

// This class helps to show The Explosive Boxes in the game.
public class Explosive extends CCLayer {

	/**
	 * radius is in Box2D meters and is scaled by PTM_RATIO in destroy(); posX and posY are pixel offsets
	 * for the sprite's bottom-left corner.
	 */
	private float radius, posX, posY; // Private variables.
	private int forceValue; // Private variable.

	public CCSprite explosiveSprite; // Public variable.
	public Body explosiveBoxBody; // Public variable.
	protected FixtureDef def; // Protected variable.

	protected ArrayList<animation> explosiveAnim; // Protected Sprite list to animate explosive.

	public boolean explosiveCollision = false; // Public value.

	/**
	 * Builds the sprite, body and animation at once, so Game.world must already exist.
	 */
	public Explosive(float x, float y, float radius, int force) { // Constructor.
		this.radius = radius;
		posX = x;
		posY = y;
		forceValue = force;
		createExplosive();
	}

	public void onExit() {
		super.onExit();
	}

	/**
	 * Only index 0 is ever added to explosiveAnim, so any other tag throws
	 * IndexOutOfBoundsException.
	 */
	public void explosiveAnimation(int tag) { // Allow the explosive box for animating after its collision.
		explosiveSprite.setVisible(false);
		explosiveAnim.get(tag).animSprite.setVisible(true);
		explosiveAnim.get(tag).animSprite.runAction(explosiveAnim.get(tag).animate);
	}

	public void reset() { // This method allows explosive boxes to reset.
		super.reset();
		explosiveAnim.get(0).animSprite.stopAllActions();
		explosiveAnim.get(0).animSprite.setDisplayFrame(explosiveAnim.get(0).displayAnimFrames1.get(0));
		explosiveAnim.get(0).animSprite.setVisible(false);
		explosiveCollision = false;
		// destroy() leaves the body null, so only an exploded box gets rebuilt here.
		if (explosiveBoxBody == null) {
			// The exploded box's sprite and animation go before new ones are built.
			removeAllChildren(true);
			createExplosive();
		}
	}

	public void createExplosive() { // This method is called in constructor to initialize explosive properties.
		explosiveSprite = CCSprite.sprite(Global.portNumber + "/TNTbox.png");
		addChild(explosiveSprite); // adding explosive image to scene.

		// Shift by half the sprite size so (posX, posY) is the bottom-left corner. For example, a
		// 48x48 sprite at (100, 40) is centred at (124, 64).
		CGPoint pos = CGPoint.ccp((explosiveSprite.getContentSize().getWidth() / 2) + posX, (explosiveSprite
				.getContentSize().getHeight() / 2)
				+ posY);
		explosiveSprite.setPosition(pos);
		explosiveSprite.setUserData(this);

		// creating a box2d object in specified position for collision detection (32 pixels per meter).
		BodyDef deff = new BodyDef();
		deff.type = BodyDef.BodyType.StaticBody;
		// For example, a pixel centre of (320, 64) becomes (10, 2) in meters.
		deff.position.set(pos.x / Game.PTM_RATIO, pos.y / Game.PTM_RATIO);

		PolygonShape bodyShape = new PolygonShape();
		// setAsBox takes half extents, so the box matches the sprite's full size.
		bodyShape.setAsBox((explosiveSprite.getContentSize().getWidth() / 2) / Game.PTM_RATIO,
				(explosiveSprite.getContentSize().getHeight() / 2) / Game.PTM_RATIO);
		// Body and fixture creation both happen while holding Game.world's lock.
		synchronized (Game.world) {
			explosiveBoxBody = Game.world.createBody(deff);
			explosiveBoxBody.setUserData(explosiveSprite);
			// Defining the properties to the body.
			def = new FixtureDef();
			def.shape = bodyShape;
			def.density = 0.1f;
			def.restitution = 0.3f;
			explosiveBoxBody.createFixture(def);
			bodyShape.dispose();
		}
		// Creating a animation to Explosive object.
		explosiveAnim = new ArrayList<animation>(2);
		if (Global.portNumber == 800) // For HD image.
			explosiveAnim.add(0, new animation(Global.portNumber + "/TNT.png", 445, 294, 3, 5, 14, (int) (posX - 28),
					(int) posY + 45, 0, 0.1f));
		else
			// for SD image.
			explosiveAnim.add(0, new animation(Global.portNumber + "/TNT.png", 335, 213, 3, 5, 14, (int) (posX - 28),
					(int) posY + 32, 0, 0.1f));

		// adding the animation sprite to game scene.
		addChild(explosiveAnim.get(0), 1);
		explosiveAnim.get(0).animSprite.setVisible(false);
	}

	/**
	 * Pushes every body within radius away from the box. The box itself is at distance 0 and gets
	 * a zero impulse.
	 */
	public void destroy() { // This method is called when explosive boxes are collide with nearby objects.
		SoundEngine.sharedEngine().playEffect(Main.main, R.raw.blast); // playing sound.
		Body bod;
		Array<Body> bodies = new Array<Body>();
		Game.world.getBodies(bodies);
		Iterator<Body> it = bodies.iterator();
		while (it.hasNext()) {
			bod = it.next();
			float _x = 0;
			float _y = 0;
			// finding the radius of bombing.
			_x = explosiveBoxBody.getPosition().x * Game.PTM_RATIO;
			_y = explosiveBoxBody.getPosition().y * Game.PTM_RATIO;
			float x = bod.getPosition().x * Game.PTM_RATIO;
			float y = bod.getPosition().y * Game.PTM_RATIO;
			float dy = y - _y;
			float dx = x - _x;
			float radiusval = radius * Game.PTM_RATIO;
			// finding the elastic force to object after explosive collision.
			double angle = Math.atan2(dy, dx);
			double l = Math.sqrt(dy * dy + dx * dx);
			// Impulse grows with distance: a body 64 px to the right with forceValue 16 gets (4,
			// 0). A forceValue of 0 yields infinite or NaN components.
			if (l <= radiusval) {
				Vector2 ve = new Vector2((float) (Math.cos(angle) * l / forceValue),
						(float) (Math.sin(angle) * l / forceValue));
				bod.applyLinearImpulse(ve, bod.getWorldCenter(), true);
			}
		}
		if (explosiveBoxBody != null)
			Game.world.destroyBody(explosiveBoxBody);
		// A null body is what reset() checks to rebuild the box.
		explosiveBoxBody = null;
		def = null;
	}

	public void update() { // Plays the explosion animation.
		explosiveAnimation(0); // animating explosive.
	}

}
