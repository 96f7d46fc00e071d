// Stand-in for the cocos2d-android engine (see README): an action that moves a value from its
// start to its end over the duration, ending exactly on the end value.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
    private float elapsed;

    protected CCIntervalAction(float duration) {
        this.duration = duration;
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        elapsed = 0;
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }

    /** t runs from 0 to 1. */
    protected abstract void update(float t);

    protected static float lerp(float from, float to, float t) {
        return t >= 1 ? to : from + (to - from) * t;
    }
}
