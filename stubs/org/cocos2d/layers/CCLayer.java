// Stand-in for the cocos2d-android engine (see README): a window-sized node that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
    private boolean touchEnabled;

    public CCLayer() {
        CGSize win = CCDirector.sharedDirector().winSize();
        setContentSize(win.width, win.height);
    }

    public void setIsTouchEnabled(boolean enabled) {
        // Only stores the flag, unlike cocos2d, which also updates its touch dispatcher.
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public void reset() {
    }
}
