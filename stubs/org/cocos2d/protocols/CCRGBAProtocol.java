// Stand-in for the cocos2d-android engine (see README): a node whose opacity can be set.
package org.cocos2d.protocols;

public interface CCRGBAProtocol {
    void setOpacity(int opacity);
}
