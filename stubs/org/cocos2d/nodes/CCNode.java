// Stand-in for the cocos2d-android engine (see README): the node tree. Nothing is drawn; the
// director steps the actions and update callbacks of every running node once a frame.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Unlike cocos2d, whose scheduler and action manager step actions and update callbacks apart from
 * the tree and whose visit transforms and draws, this stub draws nothing and steps them only while
 * walking the tree, so a node is stepped only while it and each parent up to the scene are running
 * and attached.
 */
public class CCNode {
    private static final int INVALID_TAG = -1;

    private final List<CCNode> children = new ArrayList<CCNode>();
    private final List<CCAction> actions = new ArrayList<CCAction>();
    private final List<UpdateCallback> callbacks = new ArrayList<UpdateCallback>();
    private CCNode parent;
    private int zOrder;
    private int tag = INVALID_TAG;
    private boolean running;
    private boolean visible = true;
    private float scaleX = 1, scaleY = 1, rotation;
    private Object userData;
    protected CGPoint position = CGPoint.ccp(0, 0);
    protected CGPoint anchorPoint = CGPoint.ccp(0, 0);
    protected CGSize contentSize = CGSize.make(0, 0);

    public void addChild(CCNode child) {
        addChild(child, 0, child.tag);
    }

    public void addChild(CCNode child, int z) {
        addChild(child, z, child.tag);
    }

    /** Children stay in ascending z, in insertion order within one z. */
    public void addChild(CCNode child, int z, int tag) {
        // Unlike cocos2d, which asserts that the child has no parent yet, this stub moves it from
        // its old parent, exiting it there without cleanup.
        if (child.parent != null)
            child.parent.removeChild(child, false);
        int at = children.size();
        while (at > 0 && children.get(at - 1).zOrder > z)
            at--;
        children.add(at, child);
        child.parent = this;
        child.zOrder = z;
        child.tag = tag;
        if (running)
            child.onEnter();
    }

    /** A child that is not this node's, or null, is left alone. */
    public void removeChild(CCNode child, boolean cleanup) {
        if (child == null || !children.remove(child))
            return;
        if (child.running)
            child.onExit();
        if (cleanup)
            child.cleanup();
        child.parent = null;
    }

    public void removeChildByTag(int tag, boolean cleanup) {
        for (CCNode child : new ArrayList<CCNode>(children))
            if (child.tag == tag) {
                removeChild(child, cleanup);
                return;
            }
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<CCNode>(children))
            removeChild(child, cleanup);
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null)
            parent.removeChild(this, cleanup);
    }

    public void removeSelf() {
        removeFromParentAndCleanup(true);
    }

    /** Drops the actions and callbacks of this node and its children. */
    public void cleanup() {
        stopAllActions();
        callbacks.clear();
        for (CCNode child : new ArrayList<CCNode>(children))
            child.cleanup();
    }

    /** Detaches a child without calling its onExit, as a transition does when it ends. */
    protected void detachChild(CCNode child) {
        children.remove(child);
        child.parent = null;
    }

    public CCNode getParent() {
        return parent;
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isRunning() {
        return running;
    }

    public void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public CGPoint getPosition() {
        return position;
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = CGPoint.ccp(x, y);
    }

    public CGSize getContentSize() {
        return contentSize;
    }

    public void setContentSize(float width, float height) {
        contentSize = CGSize.make(width, height);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    public float getScale() {
        return scaleX;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    public Object getUserData() {
        return userData;
    }

    /** The content rectangle after anchor, scale, clockwise rotation and position, in parent space. */
    public CGRect getBoundingBox() {
        float w = contentSize.width, h = contentSize.height;
        double r = Math.toRadians(-rotation), cos = Math.cos(r), sin = Math.sin(r);
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int corner = 0; corner < 4; corner++) {
            float lx = ((corner & 1) * w - anchorPoint.x * w) * scaleX;
            float ly = ((corner >> 1) * h - anchorPoint.y * h) * scaleY;
            float x = (float) (position.x + lx * cos - ly * sin);
            float y = (float) (position.y + lx * sin + ly * cos);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        return CGRect.make(minX, minY, maxX - minX, maxY - minY);
    }

    /** A point in window space, in this node's content space. */
    public CGPoint convertToNodeSpace(float x, float y) {
        CGPoint p = parent == null ? CGPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
        double r = Math.toRadians(rotation), cos = Math.cos(r), sin = Math.sin(r);
        float dx = p.x - position.x, dy = p.y - position.y;
        float lx = (float) (dx * cos - dy * sin) / scaleX, ly = (float) (dx * sin + dy * cos) / scaleY;
        return CGPoint.ccp(lx + anchorPoint.x * contentSize.width, ly + anchorPoint.y * contentSize.height);
    }

    /** Running the same action again restarts it. A node that is not running keeps it waiting. */
    public void runAction(CCAction action) {
        actions.remove(action);
        action.start(this);
        actions.add(action);
    }

    public void stopAction(CCAction action) {
        actions.remove(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    public void schedule(UpdateCallback callback) {
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public void onEnter() {
        for (CCNode child : new ArrayList<CCNode>(children))
            if (child.parent == this && !child.running)
                child.onEnter();
        running = true;
    }

    public void onExit() {
        running = false;
        for (CCNode child : new ArrayList<CCNode>(children))
            if (child.parent == this && child.running)
                child.onExit();
    }

    public void draw(GL10 gl) {
    }

    /** One frame: this node's actions, then its callbacks, then its children. */
    void visit(float dt) {
        for (CCAction action : new ArrayList<CCAction>(actions)) {
            if (!running)
                return;
            if (!actions.contains(action))
                continue;
            action.step(dt);
            if (action.isDone())
                actions.remove(action);
        }
        for (UpdateCallback callback : new ArrayList<UpdateCallback>(callbacks))
            if (running && callbacks.contains(callback))
                callback.update(dt);
        for (CCNode child : new ArrayList<CCNode>(children))
            if (running && child.parent == this && child.running)
                child.visit(dt);
    }
}
