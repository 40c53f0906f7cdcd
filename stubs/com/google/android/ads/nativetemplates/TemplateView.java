/*
 * Stand-in for the Google Mobile Ads native templates (a source module, not a Maven artifact):
 * the frame a native ad is drawn in, with the views of its template layout.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {
    public NativeAdView nativeAdView;
    public TextView primaryView;
    public TextView secondaryView;
    public TextView tertiaryView;
    public RatingBar ratingBar;
    public Button callToActionView;
    public ImageView iconView;
    public MediaView mediaView;

    public TemplateView(Context context) {
        super(context);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Empty here, unlike the real template, which fills its views from the ad; the view fields
     * stay null.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
