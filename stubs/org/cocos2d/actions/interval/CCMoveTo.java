// Stand-in for the cocos2d-android engine (see README): moves a node to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
    protected final CGPoint goal;
    protected CGPoint from, to;

    protected CCMoveTo(float duration, CGPoint goal) {
        super(duration);
        this.goal = goal;
    }

    public static CCMoveTo action(float duration, CGPoint position) {
        return new CCMoveTo(duration, position);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        from = target.getPosition();
        to = goal;
    }

    @Override
    protected void update(float t) {
        target.setPosition(lerp(from.x, to.x, t), lerp(from.y, to.y, t));
    }
}
