// Stand-in for the ad SDK (see README): a blank banner. A request is answered on the main thread
// with onReceiveAd; nothing is fetched. After destroy, no answer reaches the listener.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onReceiveAd(AdView.this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
