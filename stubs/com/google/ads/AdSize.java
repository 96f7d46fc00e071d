// Stand-in for the ad SDK (see README): a banner's size.
package com.google.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
