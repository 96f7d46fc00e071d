// Stand-in for the cocos2d-android engine (see README): an image asset. Nothing is uploaded; only
// its pixel size is read, from the PNG header, and a missing asset fails at once.
package org.cocos2d.opengl;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
    private static final Map<String, CCTexture2D> cache = new HashMap<String, CCTexture2D>();
    private final int width, height;

    private CCTexture2D(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static CCTexture2D texture(String path) {
        CCTexture2D texture = cache.get(path);
        if (texture != null)
            return texture;
        try (DataInputStream in = new DataInputStream(CCDirector.sharedDirector().getActivity().getAssets().open(path))) {
            in.skipBytes(16);
            texture = new CCTexture2D(in.readInt(), in.readInt());
        } catch (IOException e) {
            throw new RuntimeException("Cannot load asset " + path, e);
        }
        cache.put(path, texture);
        return texture;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
