// Stand-in for the cocos2d-android engine (see README): something a node runs over time.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;

    /** Sets the target and begins again from the start. */
    public void start(CCNode target) {
        this.target = target;
    }

    public void stop() {
    }

    public abstract void step(float dt);

    public abstract boolean isDone();
}
