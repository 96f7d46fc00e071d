// Stand-in for the cocos2d-android engine (see README): a transition, without its animation.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInTTransition extends CCScene {
    private CCSlideInTTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCSlideInTTransition transition(float duration, CCScene scene) {
        return new CCSlideInTTransition(duration, scene);
    }
}
