// Stand-in for the cocos2d-android engine (see README): holds layers and shows one at a time.
package org.cocos2d.layers;

public class CCMultiplexLayer extends CCLayer {
    private CCLayer[] layers;
    private int enabled;

    public static CCMultiplexLayer node(CCLayer... layers) {
        CCMultiplexLayer multiplex = new CCMultiplexLayer();
        multiplex.layers = layers;
        multiplex.addChild(layers[0]);
        return multiplex;
    }

    /** The chosen layer becomes the only child. */
    public void switchTo(int index) {
        removeChild(layers[enabled], false);
        enabled = index;
        addChild(layers[index]);
    }
}
