/*
 * Places one smoke-arrow sprite at the given point on z-order 100, above lower children, and
 * remembers the coordinates; destroy() removes it.
 */
package velsaLia.TheDarkManFree;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class Smoke extends CCLayer {

	public CCLayer layer;
	CCSprite arrowSmoke;
	float smokeX, smokeY;

	public Smoke(float x, float y) {
		setIsTouchEnabled(true);

		arrowSmoke = CCSprite.sprite(Global.portNumber+"/smoke_arrow.png");
		arrowSmoke.setPosition((int) x, (int) y);
		smokeX=x;
		smokeY=y;

		addChild(arrowSmoke, 100);

	}

	public void destroy() {
		removeAllChildren(true);
		arrowSmoke = null;
	}
}
