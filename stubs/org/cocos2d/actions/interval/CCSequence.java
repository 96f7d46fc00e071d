// Stand-in for the cocos2d-android engine (see README): runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    private int index;

    private CCSequence(CCFiniteTimeAction[] actions) {
        super(0);
        this.actions = actions;
        for (CCFiniteTimeAction action : actions)
            duration += action.getDuration();
    }

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSequence(all);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        index = 0;
        actions[0].start(target);
    }

    @Override
    public void step(float dt) {
        actions[index].step(dt);
        while (actions[index].isDone() && index < actions.length - 1) {
            actions[++index].start(target);
            // Overshoot of the finished action is dropped; cocos2d's sequence carries it into the
            // next action.
            actions[index].step(0);
        }
    }

    @Override
    public boolean isDone() {
        return index == actions.length - 1 && actions[index].isDone();
    }

    @Override
    protected void update(float t) {
    }
}
