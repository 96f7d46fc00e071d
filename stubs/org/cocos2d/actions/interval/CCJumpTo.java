// Stand-in for the cocos2d-android engine (see README): parabolic jumps to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCJumpBy {
    private CCJumpTo(float duration, CGPoint position, float height, int jumps) {
        super(duration, position, height, jumps);
    }

    public static CCJumpTo action(float duration, CGPoint position, float height, int jumps) {
        return new CCJumpTo(duration, position, height, jumps);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        delta = CGPoint.ccp(goal.x - from.x, goal.y - from.y);
    }
}
