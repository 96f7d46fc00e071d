// Stand-in for the cocos2d-android engine (see README): a line of text in a system font.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
    private final String text;

    private CCLabel(String text) {
        this.text = text;
        setAnchorPoint(0.5f, 0.5f);
    }

    public static CCLabel makeLabel(String text, String font, float size) {
        return new CCLabel(text);
    }
}
