// Stand-in for the cocos2d-android engine (see README): moves a node by an offset.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
    private CCMoveBy(float duration, CGPoint delta) {
        super(duration, delta);
    }

    public static CCMoveBy action(float duration, CGPoint delta) {
        return new CCMoveBy(duration, delta);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        to = CGPoint.ccp(from.x + goal.x, from.y + goal.y);
    }
}
