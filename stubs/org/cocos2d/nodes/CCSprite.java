// Stand-in for the cocos2d-android engine (see README): an image, or a rectangle of one; its
// content size is the rectangle's size in pixels. Centre-anchored.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Opacity, colour and flips are only stored and change no drawing; unlike cocos2d,
 * isFrameDisplayed compares frame identity, not texture and rectangle.
 */
public class CCSprite extends CCNode implements CCRGBAProtocol {
    public boolean flipX_;
    private boolean flipY;
    private int opacity = 255;
    private ccColor3B color = ccColor3B.ccWHITE;
    private CCSpriteFrame displayFrame;

    private CCSprite(CCTexture2D texture, CGRect rect) {
        setAnchorPoint(0.5f, 0.5f);
        setDisplayFrame(CCSpriteFrame.frame(texture, rect, CGPoint.ccp(0, 0)));
    }

    public static CCSprite sprite(String path) {
        CCTexture2D texture = CCTexture2D.texture(path);
        return new CCSprite(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()));
    }

    public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
        return new CCSprite(texture, rect);
    }

    public static CCSprite sprite(CCSpriteSheet sheet, CGRect rect) {
        return new CCSprite(sheet.getTexture(), rect);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setColor(ccColor3B color) {
        this.color = color;
    }

    public void setFlipX(boolean flip) {
        flipX_ = flip;
    }

    public void setFlipY(boolean flip) {
        flipY = flip;
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        displayFrame = frame;
        setContentSize(frame.rect.size.width, frame.rect.size.height);
    }

    public boolean isFrameDisplayed(CCSpriteFrame frame) {
        return displayFrame == frame;
    }
}
