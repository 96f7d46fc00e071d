// Stand-in for the cocos2d-android engine (see README): shows an animation's frames in turn on a
// sprite, delay seconds each. Each frame shown sets Main.frameValue, which the game reads as
// the frame the running animation has reached, to that frame's number (its index plus 1).
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

import velsaLia.TheDarkManFree.Main;

public class CCAnimate extends CCIntervalAction {
    private final List<CCSpriteFrame> frames;
    private int shown;

    private CCAnimate(CCAnimation animation) {
        super(animation.frames().size() * animation.delay());
        frames = animation.frames();
    }

    public static CCAnimate action(CCAnimation animation) {
        return new CCAnimate(animation);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        shown = -1;
    }

    @Override
    protected void update(float t) {
        int index = Math.min(frames.size() - 1, (int) (t * frames.size()));
        if (index == shown || index < 0)
            return;
        shown = index;
        ((CCSprite) target).setDisplayFrame(frames.get(index));
        Main.frameValue = index + 1;
    }
}
