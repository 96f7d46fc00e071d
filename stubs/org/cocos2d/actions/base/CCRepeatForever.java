// Stand-in for the cocos2d-android engine (see README): repeats an action without end.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCIntervalAction inner;

    private CCRepeatForever(CCIntervalAction inner) {
        this.inner = inner;
    }

    public static CCRepeatForever action(CCIntervalAction inner) {
        return new CCRepeatForever(inner);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        inner.start(target);
    }

    @Override
    public void step(float dt) {
        inner.step(dt);
        if (inner.isDone()) {
            inner.start(target);
            // Overshoot is dropped here; cocos2d carries it into the next round.
            inner.step(0);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
