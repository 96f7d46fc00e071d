// Stand-in for the cocos2d-android engine (see README): a menu entry shown as an image, sized by it.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCRGBAProtocol;

public class CCMenuItemImage extends CCMenuItem implements CCRGBAProtocol {
    private final CCSprite normal;

    private CCMenuItemImage(CCSprite normal, Object target, String selector) {
        super(target, selector);
        this.normal = normal;
        setContentSize(normal.getContentSize().width, normal.getContentSize().height);
    }

    public static CCMenuItemImage item(CCSprite normal, CCSprite selected, Object target, String selector) {
        return new CCMenuItemImage(normal, target, selector);
    }

    public void setOpacity(int opacity) {
        normal.setOpacity(opacity);
    }
}
