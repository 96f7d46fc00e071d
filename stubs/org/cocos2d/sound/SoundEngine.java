// Stand-in for the cocos2d-android engine (see README): the sound state. Nothing is played; each
// sound id is checked against the raw resources it names, so a missing one fails at once.
package org.cocos2d.sound;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SoundEngine {
    private static SoundEngine sharedEngine;
    private final Set<Integer> effects = new HashSet<Integer>();
    private int music;
    private boolean looping, paused, muted;
    private float soundVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        if (sharedEngine == null)
            sharedEngine = new SoundEngine();
        return sharedEngine;
    }

    private static void check(Context context, int resId) {
        context.getResources().getResourceName(resId);
    }

    public void preloadEffect(Context context, int resId) {
        check(context, resId);
        effects.add(resId);
    }

    public void playEffect(Context context, int resId) {
        check(context, resId);
        effects.add(resId);
    }

    /** The track replaces the one playing. */
    public void playSound(Context context, int resId, boolean loop) {
        check(context, resId);
        music = resId;
        looping = loop;
        paused = false;
    }

    public void pauseSound() {
        paused = true;
    }

    public void realesSound(int resId) {
        effects.remove(resId);
        if (music == resId)
            music = 0;
    }

    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }
}
