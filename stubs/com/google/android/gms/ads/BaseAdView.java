/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled or
 * shown.
 * What banners share: every load reports no fill, on the main thread as the SDK does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdListener listener;

    protected BaseAdView(Context context) {
        super(context);
    }

    /**
     * Ignored, as is the size below; the real view keeps both and refuses to load until they are
     * set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.NO_FILL);
        });
    }

    public void destroy() {
    }
}
