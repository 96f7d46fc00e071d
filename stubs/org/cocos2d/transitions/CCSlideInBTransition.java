// Stand-in for the cocos2d-android engine (see README): a transition, without its animation.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInBTransition extends CCScene {
    private CCSlideInBTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCSlideInBTransition transition(float duration, CCScene scene) {
        return new CCSlideInBTransition(duration, scene);
    }
}
