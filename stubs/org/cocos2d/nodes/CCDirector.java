// Stand-in for the cocos2d-android engine (see README): the director. Its frame loop runs on the
// main looper every animation interval; scene changes take effect on the next frame.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Unlike cocos2d, which draws each frame on the surface view's GL thread, this stub draws nothing
 * and steps the running scene from a Handler, so every action and update callback runs on the UI
 * thread.
 */
public class CCDirector {
    private static CCDirector sharedDirector;

    public final ArrayList<CCScene> CCScenesStack_ = new ArrayList<CCScene>();
    private CCScene runningScene, nextScene;
    private Activity activity;
    private double animationInterval = 1.0 / 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean animating;
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        public void run() {
            drawScene();
        }
    };

    public static CCDirector sharedDirector() {
        if (sharedDirector == null)
            sharedDirector = new CCDirector();
        return sharedDirector;
    }

    public void attachInView(View view) {
        activity = (Activity) view.getContext();
        onResume();
    }

    public Activity getActivity() {
        return activity;
    }

    public CGSize winSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    public CGSize displaySize() {
        return winSize();
    }

    public CGPoint convertToGL(CGPoint p) {
        return CGPoint.ccp(p.x, winSize().height - p.y);
    }

    public void setAnimationInterval(double interval) {
        animationInterval = interval;
    }

    public double getAnimationInterval() {
        return animationInterval;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    /** With a scene already running, this replaces it. */
    public void runWithScene(CCScene scene) {
        replaceScene(scene);
    }

    public void replaceScene(CCScene scene) {
        if (CCScenesStack_.isEmpty())
            CCScenesStack_.add(scene);
        else
            CCScenesStack_.set(CCScenesStack_.size() - 1, scene);
        nextScene = scene;
    }

    public void pushScene(CCScene scene) {
        CCScenesStack_.add(scene);
        nextScene = scene;
    }

    public void popScene() {
        CCScenesStack_.remove(CCScenesStack_.size() - 1);
        if (CCScenesStack_.isEmpty())
            end();
        else
            nextScene = CCScenesStack_.get(CCScenesStack_.size() - 1);
    }

    /**
     * Fixed at true in this stub, unlike cocos2d, where pushing a scene sets it false and
     * replacing one sets it true.
     */
    public boolean getSendCleanupToScene() {
        return true;
    }

    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    /** Stops the frames and exits the running scene; the next runWithScene starts afresh. */
    public void end() {
        onPause();
        if (runningScene != null) {
            runningScene.onExit();
            runningScene.cleanup();
        }
        runningScene = nextScene = null;
        CCScenesStack_.clear();
    }

    public void onPause() {
        animating = false;
        handler.removeCallbacks(frame);
    }

    public void onResume() {
        if (animating)
            return;
        animating = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, interval());
    }

    private long interval() {
        return Math.max(1, Math.round(animationInterval * 1000));
    }

    /** The old tree exits before the new one enters; a scene still on the stack keeps its state. */
    private void drawScene() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        if (nextScene != null) {
            CCScene old = runningScene;
            runningScene = nextScene;
            nextScene = null;
            if (old != null && old != runningScene) {
                old.onExit();
                if (!CCScenesStack_.contains(old))
                    old.cleanup();
            }
            if (!runningScene.isRunning())
                runningScene.onEnter();
        }
        if (runningScene != null)
            ((CCNode) runningScene).visit(dt);
        if (animating)
            handler.postDelayed(frame, interval());
    }
}
