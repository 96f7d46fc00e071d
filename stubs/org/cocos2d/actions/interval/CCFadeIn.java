// Stand-in for the cocos2d-android engine (see README): opacity from 0 to 255.
package org.cocos2d.actions.interval;

import org.cocos2d.protocols.CCRGBAProtocol;

public class CCFadeIn extends CCIntervalAction {
    private CCFadeIn(float duration) {
        super(duration);
    }

    public static CCFadeIn action(float duration) {
        return new CCFadeIn(duration);
    }

    public CCFadeOut reverse() {
        return CCFadeOut.action(duration);
    }

    @Override
    protected void update(float t) {
        ((CCRGBAProtocol) target).setOpacity((int) lerp(0, 255, t));
    }
}
