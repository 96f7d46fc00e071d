// Stand-in for the cocos2d-android engine (see README): the root of a node tree. A scene made by
// one of the transitions shows its target scene for the duration, then leaves it running alone.
package org.cocos2d.layers;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCScene extends CCNode {
    private final CCScene inScene;
    private final float duration;
    private float elapsed;

    protected CCScene() {
        this(0, null);
    }

    protected CCScene(float duration, CCScene inScene) {
        this.duration = duration;
        this.inScene = inScene;
        CGSize win = CCDirector.sharedDirector().winSize();
        setContentSize(win.width, win.height);
    }

    public static CCScene node() {
        return new CCScene();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        if (inScene == null)
            return;
        addChild(inScene);
        schedule(new UpdateCallback() {
            public void update(float dt) {
                elapsed += dt;
                if (elapsed >= duration && inScene.getParent() == CCScene.this) {
                    detachChild(inScene);
                    CCDirector.sharedDirector().replaceScene(inScene);
                }
            }
        });
    }
}
