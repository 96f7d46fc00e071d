// Stand-in for the cocos2d-android engine (see README): a layer of menu items. While it and its
// parents are visible, a touch that goes down and up on the same visible item activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
    private CCMenuItem pressed;

    /** The items keep the positions they were given, relative to the menu. */
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items)
            menu.addChild(item);
        menu.setIsTouchEnabled(true);
        return menu;
    }

    /**
     * Both alignments use unscaled sizes; cocos2d multiplies each item's width or height by its
     * scale.
     */
    public void alignItemsHorizontally(float padding) {
        float width = -padding;
        for (CCNode item : getChildren())
            width += item.getContentSize().width + padding;
        float x = -width / 2;
        for (CCNode item : getChildren()) {
            item.setPosition(x + item.getContentSize().width / 2, 0);
            x += item.getContentSize().width + padding;
        }
    }

    public void alignItemsVertically(float padding) {
        float height = -padding;
        for (CCNode item : getChildren())
            height += item.getContentSize().height + padding;
        float y = height / 2;
        for (CCNode item : getChildren()) {
            item.setPosition(0, y - item.getContentSize().height / 2);
            y -= item.getContentSize().height + padding;
        }
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        pressed = itemAt(event);
        return pressed != null;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CCMenuItem item = itemAt(event);
        // Only the item pressed first can fire; cocos2d's menu follows a moving touch and
        // activates the item it ends on.
        boolean activated = item != null && item == pressed;
        pressed = null;
        if (activated)
            item.activate();
        return activated;
    }

    private CCMenuItem itemAt(MotionEvent event) {
        for (CCNode node = this; node != null; node = node.getParent())
            if (!node.getVisible())
                return null;
        CGPoint gl = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        CGPoint p = convertToNodeSpace(gl.x, gl.y);
        for (CCNode child : getChildren())
            if (child instanceof CCMenuItem && child.getVisible() && child.getBoundingBox().contains(p.x, p.y))
                return (CCMenuItem) child;
        return null;
    }
}
