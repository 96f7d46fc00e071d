/*
 * Launches an arrow as a layer holding one sprite and a matching Box2D dynamic body, which is
 * created under a lock on Game.world. The body gets its starting velocity along the aim angle. The
 * sprite and body point to each other through user data, so contact code can get from a body back
 * to this Arrow. Launch speed depends on Global.portNumber, the power flag and the shared
 * Player.distance. onExit tears everything down through destroyArrow.
 */
package velsaLia.TheDarkManFree;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Arrow extends CCLayer
{
	protected float preX;
	protected float preY;
	protected float smokeX;
	protected float smokeY;
	public float startPointX;
	public float startPointY;
	public float endPointX;
	public float endPointY;
	public float centerPointX;
	public float centerPointY;
	protected boolean isStick;
	public CCSprite boxArrow;
	public Body body;
	public BodyDef bodyDef;
	public int rest = 0;
	public int restForEnemy = 0;
	public FixtureDef fixtureDef;
	public float bodyAngle;
	protected boolean smoke = true;

	public  Arrow(CGPoint pos,float angle,boolean power)
	{
		float force;
		CCDirector.sharedDirector().winSize();
		boxArrow = CCSprite.sprite(Global.portNumber + "/arrow.png");
		boxArrow.setPosition(pos);
		preX = pos.x;
		preY = pos.y;
		boxArrow.setUserData(this);
		// angle is in radians, and 57.29578 converts it to degrees for the sprite.
		boxArrow.setRotation(57.29578f*angle);
		addChild(boxArrow);
		smokeX = pos.x;
		smokeY = pos.y;
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		float x = boxArrow.getPosition().x - preX;
		float y = boxArrow.getPosition().y - preY;
		float tangentRad = (float)Math.atan2(x, y);
		bodyAngle = (float) ((180.0f*tangentRad)/Math.PI);
		// Sprite rotation runs clockwise and Box2D angles run counter-clockwise, hence the sign
		// flip; the launch vectors below use the same -angle.
		bodyDef.angle = -1 * angle;
		bodyDef.position.set(pos.x/Game.PTM_RATIO, pos.y/Game.PTM_RATIO);
		PolygonShape dynamicBox = new PolygonShape();
		// Half-extents of a box 8 pixels shorter than the sprite and one fifth of its height,
		// converted to metres by PTM_RATIO.
		dynamicBox.setAsBox((((boxArrow.getContentSize().width /2) - 4)/Game.PTM_RATIO),((boxArrow.getContentSize().height /10)/Game.PTM_RATIO));
		synchronized(Game.world){
			body = Game.world.createBody(bodyDef);
			body.setUserData(boxArrow);
			fixtureDef = new FixtureDef();
			fixtureDef.shape = dynamicBox;
			// A negative group index stops this fixture from colliding with any other group -1
			// fixture, including other arrows built here.
			fixtureDef.filter.groupIndex = -1;
			fixtureDef.density = 0.1f;
			fixtureDef.friction = 0.3f;
			body.createFixture(fixtureDef);
			// Bullet mode turns on continuous collision, so the fast arrow doesn't pass through
			// thin bodies between steps.
			body.setBullet(true);
		//Apply Forces
		if(Global.portNumber == 800)
		{
		//Stronger Arrow Shot
		if(power)
		{
			float ix;
			float iy;
			// A strong shot with port 800 divides Player.distance by 1.7 when it exceeds a ninth
			// of the layer width, and by 2.3 otherwise. For example, a distance of 170 past that
			// mark gives a speed of 100 along (cos(-angle), sin(-angle)).
			if(Player.distance>(getContentSize().width/9))
			{
				 ix = Player.distance/1.7f;
				 iy = Player.distance/1.7f;
				force = (float)Math.cos(-1 * angle)*ix;
				float secondForce = (float)Math.sin(-1 * angle)*iy; 
				body.setLinearVelocity(new Vector2(force,secondForce));
			}
			else
			{
				 ix = Player.distance/2.3f;
				 iy = Player.distance/2.3f;
				force = (float)Math.cos(-1 * angle)*ix;
				float secondForce = (float)Math.sin(-1 * angle)*iy; 
				body.setLinearVelocity(new Vector2(force,secondForce));
			}
		}
		else
		{
			// A weak shot uses a fixed speed of 50 here.
			float ix = 50;
			float iy = 50;
			force = (float)Math.cos(-1 * angle)*ix;
			float secondForce = (float)Math.sin(-1 * angle)*iy; 
			body.setLinearVelocity(new Vector2(force,secondForce));
		}
		}
		else
			
		{
			//Finds the stronger arrow shot
			if(power)
			{
				// Without port 800, a strong shot's speed is Player.distance / 1.5 and a weak
				// shot's speed is a fixed 40.
				force = (float)Math.cos(-1 * angle)*(Player.distance/1.5f);
				float secondForce = (float)Math.sin(-1 * angle)*(Player.distance/1.5f); 
				body.setLinearVelocity(new Vector2(force,secondForce));
			}
			// Weak Arrow Shot
			else
			{
				float ix = 40;
				float iy = 40;
				force = (float)Math.cos(-1 * angle)*ix;
				float secondForce = (float)Math.sin(-1 * angle)*iy; 
				body.setLinearVelocity(new Vector2(force,secondForce));
			}
		}
		body.setSleepingAllowed(true);
		}
	}
	public void reset()
	{
		super.reset();
		smoke = true;
	}
	public void onEnter()
	{
		super.onEnter();
	}
	public void onExit()
	{
		super.onExit();
		if(body!=null)
			destroyArrow();
	}
	public boolean ccTouchesBegan(MotionEvent event)
	{
		return super.ccTouchesBegan(event);
	}
	public boolean ccTouchesMoved(MotionEvent event)
	{
		return super.ccTouchesMoved(event);
	}
	public boolean ccTouchesEnded(MotionEvent event)
	{
		return super.ccTouchesEnded(event);
	}
	/**
	 * The body is destroyed without a null check, so callers test body first, as onExit does.
	 * Clearing the fields afterwards makes that test fail on later exits.
	 */
	public void destroyArrow()
	{
		removeAllChildren(true);
		Game.world.destroyBody(body);
		body = null;
		bodyDef = null;
		boxArrow = null;
		fixtureDef = null;
	}
	public boolean isEnemyCollision()
	{
		// Marks the arrow as stuck and always returns true.
		isStick = true;
		return isStick;
	}
	public void draw(GL10 gl)
	{
		super.draw(gl);
		gl.glLineWidth(2);
		gl.glColor4f(1, 0,0, 1);
	}
}
