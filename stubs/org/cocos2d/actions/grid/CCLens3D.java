// Stand-in for the cocos2d-android engine (see README): a grid effect, timed, that changes nothing
// (nothing is drawn).
package org.cocos2d.actions.grid;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccGridSize;

public class CCLens3D extends CCIntervalAction {
    private CCLens3D(float duration) {
        super(duration);
    }

    public static CCLens3D action(CGPoint center, float radius, ccGridSize grid, float duration) {
        return new CCLens3D(duration);
    }

    @Override
    protected void update(float t) {
    }
}
