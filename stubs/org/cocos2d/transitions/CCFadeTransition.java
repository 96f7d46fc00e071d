// Stand-in for the cocos2d-android engine (see README): a transition, without its animation.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCScene {
    private CCFadeTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
        return new CCFadeTransition(duration, scene);
    }

    public static CCFadeTransition transition(float duration, CCScene scene) {
        return new CCFadeTransition(duration, scene);
    }
}
