// Stand-in for the cocos2d-android engine (see README): scales a node to the given factors.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
    private final float scaleX, scaleY;
    private float fromX, fromY;

    private CCScaleTo(float duration, float scaleX, float scaleY) {
        super(duration);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static CCScaleTo action(float duration, float scaleX, float scaleY) {
        return new CCScaleTo(duration, scaleX, scaleY);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        fromX = target.getScaleX();
        fromY = target.getScaleY();
    }

    @Override
    protected void update(float t) {
        target.setScaleX(lerp(fromX, scaleX, t));
        target.setScaleY(lerp(fromY, scaleY, t));
    }
}
