// Stand-in for the cocos2d-android engine (see README): a per-frame callback, dt in seconds.
package org.cocos2d.actions;

public interface UpdateCallback {
    void update(float dt);
}
