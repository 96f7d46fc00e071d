// Stand-in for the cocos2d-android engine (see README): runs an action a number of times.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeat extends CCIntervalAction {
    private final CCFiniteTimeAction inner;
    private final int times;
    private int count;

    private CCRepeat(CCFiniteTimeAction inner, int times) {
        super(inner.getDuration() * times);
        this.inner = inner;
        this.times = times;
    }

    public static CCRepeat action(CCFiniteTimeAction inner, int times) {
        return new CCRepeat(inner, times);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        count = 1;
        inner.start(target);
    }

    @Override
    public void step(float dt) {
        inner.step(dt);
        if (inner.isDone() && count < times) {
            count++;
            inner.start(target);
            // As in CCRepeatForever, overshoot is dropped; cocos2d's CCRepeat carries it into the
            // next run.
            inner.step(0);
        }
    }

    @Override
    public boolean isDone() {
        return count >= times && inner.isDone();
    }

    @Override
    protected void update(float t) {
    }
}
