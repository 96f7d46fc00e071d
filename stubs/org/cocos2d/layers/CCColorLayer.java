// Stand-in for the cocos2d-android engine (see README): a layer filled with one colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    protected final ccColor4B color;

    protected CCColorLayer(ccColor4B color) {
        this.color = color;
    }

    public static CCColorLayer node(ccColor4B color) {
        return new CCColorLayer(color);
    }

    public void changeWidthAndHeight(float width, float height) {
        setContentSize(width, height);
    }
}
