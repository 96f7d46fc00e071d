// Stand-in for the cocos2d-android engine (see README): frames to show in turn, delay seconds each.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCAnimation {
    private final float delay;
    private final ArrayList<CCSpriteFrame> frames;

    private CCAnimation(float delay, ArrayList<CCSpriteFrame> frames) {
        this.delay = delay;
        this.frames = frames;
    }

    /**
     * Both factories drop the name, which cocos2d keeps on the animation.
     */
    public static CCAnimation animation(String name, float delay) {
        return new CCAnimation(delay, new ArrayList<CCSpriteFrame>());
    }

    public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
        return new CCAnimation(delay, frames);
    }

    /** A frame of the whole image. */
    public void addFrame(String path) {
        CCTexture2D texture = CCTexture2D.texture(path);
        frames.add(CCSpriteFrame.frame(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()), CGPoint.ccp(0, 0)));
    }

    public ArrayList<CCSpriteFrame> frames() {
        return frames;
    }

    public float delay() {
        return delay;
    }
}
