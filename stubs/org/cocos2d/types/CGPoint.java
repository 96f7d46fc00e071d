// Stand-in for the cocos2d-android engine (see README): a point in GL coordinates.
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    public CGPoint() {
    }

    public static CGPoint ccp(float x, float y) {
        CGPoint p = new CGPoint();
        p.x = x;
        p.y = y;
        return p;
    }

    public static CGPoint make(float x, float y) {
        return ccp(x, y);
    }

    public static float ccpDistance(CGPoint a, CGPoint b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
