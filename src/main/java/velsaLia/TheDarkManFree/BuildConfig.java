package velsaLia.TheDarkManFree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
