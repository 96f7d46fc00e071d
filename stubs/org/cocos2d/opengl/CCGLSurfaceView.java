// Stand-in for the cocos2d-android engine (see README): the game's view. It draws nothing; it hands
// each touch to every running layer that takes touches, in tree order.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Unlike cocos2d, which routes touches through its touch dispatcher by priority, each layer is
 * called directly, and ACTION_CANCEL and pointer events are dropped rather than sent as
 * cancellations.
 */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<CCLayer> layers = new ArrayList<CCLayer>();
        collect(CCDirector.sharedDirector().getRunningScene(), layers);
        for (CCLayer layer : layers) {
            if (!layer.isRunning())
                continue;
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layer.ccTouchesBegan(event);
                break;
            case MotionEvent.ACTION_MOVE:
                layer.ccTouchesMoved(event);
                break;
            case MotionEvent.ACTION_UP:
                layer.ccTouchesEnded(event);
                break;
            }
        }
        return true;
    }

    private static void collect(CCNode node, List<CCLayer> layers) {
        if (node == null)
            return;
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
            layers.add((CCLayer) node);
        for (CCNode child : node.getChildren())
            collect(child, layers);
    }
}
