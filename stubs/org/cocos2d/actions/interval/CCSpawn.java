// Stand-in for the cocos2d-android engine (see README): runs two actions together.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCIntervalAction {
    private final CCFiniteTimeAction one, two;

    private CCSpawn(CCFiniteTimeAction one, CCFiniteTimeAction two) {
        super(Math.max(one.getDuration(), two.getDuration()));
        this.one = one;
        this.two = two;
    }

    public static CCSpawn actions(CCFiniteTimeAction one, CCFiniteTimeAction two) {
        return new CCSpawn(one, two);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        one.start(target);
        two.start(target);
    }

    @Override
    public void step(float dt) {
        if (!one.isDone())
            one.step(dt);
        if (!two.isDone())
            two.step(dt);
    }

    @Override
    public boolean isDone() {
        return one.isDone() && two.isDone();
    }

    /**
     * Empty in this stub, and the parts advance through step instead, whereas cocos2d's CCSpawn
     * update passes t on to both actions' update.
     */
    @Override
    protected void update(float t) {
    }
}
