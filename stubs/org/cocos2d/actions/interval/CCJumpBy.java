// Stand-in for the cocos2d-android engine (see README): parabolic jumps by an offset.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpBy extends CCIntervalAction {
    protected final CGPoint goal;
    protected CGPoint from, delta;
    private final float height;
    private final int jumps;

    protected CCJumpBy(float duration, CGPoint goal, float height, int jumps) {
        super(duration);
        this.goal = goal;
        this.height = height;
        this.jumps = jumps;
    }

    public static CCJumpBy action(float duration, CGPoint delta, float height, int jumps) {
        return new CCJumpBy(duration, delta, height, jumps);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        from = target.getPosition();
        delta = goal;
    }

    @Override
    protected void update(float t) {
        float phase = (t * jumps) % 1;
        float lift = t >= 1 ? 0 : height * 4 * phase * (1 - phase);
        target.setPosition(lerp(from.x, from.x + delta.x, t), lerp(from.y, from.y + delta.y, t) + lift);
    }
}
