// Stand-in for the cocos2d-android engine (see README): turns a node to an angle in degrees,
// the whole way, so 1080 is three full turns.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
    private final float angle;
    private float from;

    private CCRotateTo(float duration, float angle) {
        super(duration);
        this.angle = angle;
    }

    public static CCRotateTo action(float duration, float angle) {
        return new CCRotateTo(duration, angle);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        from = target.getRotation();
    }

    @Override
    protected void update(float t) {
        target.setRotation(lerp(from, angle, t));
    }
}
