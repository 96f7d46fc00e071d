// Stand-in for the cocos2d-android engine (see README): a menu entry shown as text.
package org.cocos2d.menus;

public class CCMenuItemFont extends CCMenuItem {
    private static String fontName;
    private static int fontSize;
    private final String text;

    private CCMenuItemFont(String text, Object target, String selector) {
        super(target, selector);
        this.text = text;
    }

    public static void setFontName(String name) {
        fontName = name;
    }

    public static void setFontSize(int size) {
        fontSize = size;
    }

    public static CCMenuItemFont item(String text, Object target, String selector) {
        return new CCMenuItemFont(text, target, selector);
    }
}
