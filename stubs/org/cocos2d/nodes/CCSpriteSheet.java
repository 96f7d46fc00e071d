// Stand-in for the cocos2d-android engine (see README): a texture whose sprites are cut from it.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet extends CCNode {
    private final CCTexture2D texture;

    private CCSpriteSheet(CCTexture2D texture) {
        this.texture = texture;
        setContentSize(texture.getWidth(), texture.getHeight());
    }

    public static CCSpriteSheet spriteSheet(String path) {
        return new CCSpriteSheet(CCTexture2D.texture(path));
    }

    public CCTexture2D getTexture() {
        return texture;
    }
}
