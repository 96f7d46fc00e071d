// Stand-in for the ad SDK (see README): something that shows ads.
package com.google.ads;

public interface Ad {
}
