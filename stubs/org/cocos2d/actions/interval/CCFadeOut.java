// Stand-in for the cocos2d-android engine (see README): opacity from 255 to 0.
package org.cocos2d.actions.interval;

import org.cocos2d.protocols.CCRGBAProtocol;

public class CCFadeOut extends CCIntervalAction {
    private CCFadeOut(float duration) {
        super(duration);
    }

    public static CCFadeOut action(float duration) {
        return new CCFadeOut(duration);
    }

    public CCFadeIn reverse() {
        return CCFadeIn.action(duration);
    }

    @Override
    protected void update(float t) {
        ((CCRGBAProtocol) target).setOpacity((int) lerp(255, 0, t));
    }
}
