// Stand-in for the cocos2d-android engine (see README): a grid effect, timed, that changes nothing
// (nothing is drawn).
package org.cocos2d.actions.grid;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.types.ccGridSize;

public class CCWaves3D extends CCIntervalAction {
    private CCWaves3D(float duration) {
        super(duration);
    }

    public static CCWaves3D action(int waves, float amplitude, ccGridSize grid, float duration) {
        return new CCWaves3D(duration);
    }

    @Override
    protected void update(float t) {
    }
}
