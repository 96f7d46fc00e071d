// Stand-in for the cocos2d-android engine (see README): a line of text in a font asset, loaded with
// Typeface.createFromAsset, so a missing font fails at once. Centre-anchored.
package org.cocos2d.opengl;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;

public class CCBitmapFontAtlas extends CCNode {
    private final Typeface typeface;
    private String text;
    private ccColor3B color = ccColor3B.ccWHITE;

    private CCBitmapFontAtlas(String text, String fontAsset) {
        AssetManager assets = CCDirector.sharedDirector().getActivity().getAssets();
        try {
            assets.open(fontAsset).close();
        } catch (IOException e) {
            throw new RuntimeException("Cannot load font " + fontAsset, e);
        }
        typeface = Typeface.createFromAsset(assets, fontAsset);
        setAnchorPoint(0.5f, 0.5f);
        setString(text);
    }

    public static CCBitmapFontAtlas bitmapFontAtlas(String text, String fontAsset) {
        return new CCBitmapFontAtlas(text, fontAsset);
    }

    public void setString(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }

    public void setColor(ccColor3B color) {
        this.color = color;
    }
}
