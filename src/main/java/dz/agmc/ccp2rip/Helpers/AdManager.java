/*
 * Chooses, loads and shows banner, MREC, native and interstitial ads from AdMob, AppLovin MAX or
 * Meta Audience Network, with all state held in static fields. In REMOTE mode, the first public
 * load call fetches a JSON array from Firebase Remote Config. The first element of that array
 * gives a network id and a banner type. The first later element with the same network id fills
 * AdsModel, and later calls reuse that model without fetching again. If the fetch or the parse
 * fails, or no element matches, the load methods fall back to the hard-coded ids of
 * defaultNetworkAds. SDK start-up for AppLovin and AdMob is guarded by static flags, and
 * interstitials are loaded ahead of time so that showInterstitialAds can later show one and report
 * whether it did.
 */
package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dz.agmc.ccp2rip.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members, so every caller shares one set of ad objects, ids and flags. The
 * methods assume they are called on the main thread: the loaders touch views directly, and the
 * AdMob init callback is posted back to the main looper.
 */
public class AdManager {
    
    /**
     * Network ids are compared with the network_id values read from Remote Config and with
     * defaultNetworkAds, so these numbers must match the ones used in the config JSON.
     */
    private static final int APPLOVIN = 2;
    private static final int ADMOB = 1;
    private static final int STARTAPP = 3;
    private static final int FACEBOOK = 4;

    /**
     * Ad format codes as used by the banner switches. BANNER, REWARDED and INTERSTITIAL all hold
     * 4, and MREC holds 1, the same as ADMOB. The switches here only compare banner types against
     * BANNER, MREC, NATIVE and NATIVE_SMALL.
     */
    private static final int BANNER = 4;
    private static final int REWARDED = 4;
    private static final int MREC = 1;
    private static final int INTERSTITIAL = 4;
    private static final int NATIVE = 2;
    private static final int NATIVE_SMALL = 3;

    /**
     * Mode codes for runAds. LOCAL always uses the default network's built-in ids, while REMOTE
     * first tries the ids held in Remote Config.
     */
    private static final int REMOTE = 2;
    private static final int LOCAL = 1;

    /**
     * Fixed at REMOTE, so every public load method goes through getAds until a fetch succeeds.
     */
    private static int runAds = REMOTE;
    /**
     * Network used with the built-in ids whenever the remote path is not taken or fails. It is
     * also used by showInterstitialAds when no remote network id has been read.
     */
    private static int defaultNetworkAds = FACEBOOK;

    // State:
    private static boolean ApplovinSDK_init = false;
    /**
     * Becomes true in postAdmobReady once MobileAds reports initialisation. From then on,
     * Admob_init runs its callback at once instead of starting another initialisation.
     */
    private static boolean AdmobSDK_init = false;
    /**
     * Filled by getAds from the matching remote entry. Every method that reads it (showBannerAds,
     * createInterstitialAds and the per-network show methods) must run only after a successful
     * fetch, or it meets a null model.
     */
    private static app.payments.AdsModel adsModel;
    /**
     * Network id read from the first element of the remote array. 0 means no value has been read
     * yet, which makes showInterstitialAds use defaultNetworkAds.
     */
    private static int retNetworkAds = 0;
    /**
     * True only after getAds found a matching remote entry. The public load methods then skip the
     * fetch and use adsModel directly; any failure sets it back to false, so the next call fetches
     * again.
     */
    private static boolean retAds = false;
    /**
     * Banner type from the remote field banner_type, used by loadXBannerAds. It starts at 4, the
     * BANNER code, so a config without that field gives a standard banner.
     */
    private static int bannerType = 4;
    /**
     * Consecutive rewarded load failures. It sets the retry delay and is reset to 0 on a
     * successful load.
     */
    private static int retryAttempt;
    /**
     * Same as retryAttempt but for the AppLovin interstitial, so the two formats back off
     * independently.
     */
    private static int retryAttempt2;

    /* Applovin Ad Ids */
    private static String a_banner_id = "";
    private static String a_mrec_id = "";
    private static String a_interstitial_id = "";
    /**
     * The single AppLovin interstitial. Each call to Applovin_createInterstitialAd replaces it,
     * and the listener's reloads always go through the getter, so they act on the current
     * instance.
     */
    private static MaxInterstitialAd a_interstitialAd;
    // store rewarded ad initilzation
    private static MaxRewardedAd rewardedAd;
    // Applovin Natives:
    private static MaxNativeAdLoader nativeAdLoader;
    /**
     * Last loaded AppLovin native ad, kept so that it can be destroyed through nativeAdLoader when
     * the next one arrives.
     */
    private static MaxAd nativeAd;

    /* Admob Ad Ids */
    private static String am_banner_id = "";
    private static String am_mrec_id = "";
    private static String am_interstitial_id = "";
    /**
     * Non-null only while a loaded AdMob interstitial is waiting to be shown. It is set by the
     * load callback and cleared on load failure, on dismissal and on a show failure.
     */
    private static com.google.android.gms.ads.interstitial.InterstitialAd am_InterstitialAd;
    /**
     * Last AdMob banner view created, kept so that Admob_destroyBannerAd can release it.
     */
    private static com.google.android.gms.ads.AdView am_adView;

    /* Facebook Ad Ids */
    private static String f_banner_id = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    private static String f_mrec_id = "";
    private static String f_interstitial_id = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Destroyed and replaced on each Facebook interstitial load, so only one is alive at a time.
     */
    private static InterstitialAd f_interstitialAd;

    // Facebook Natives:
    private static NativeAd f_nativeAd;
    /**
     * Facebook native objects are kept in static fields because the load listeners render them
     * through the getters when the load finishes.
     */
    private static NativeBannerAd nativeBannerAd;


    /* Remote Ads By Firebase Config */
    private static String ads = "ccp2rip_2_ads";
    /**
     * Name of the field in the first remote element that holds the chosen network id. It is read
     * through getNetworkKey.
     */
    private static String network = "network_v5_id";
    private static String version = "1.0.18";


    //facebook

    private static void Facebook_createBannerAds(Context context, ViewGroup layoutBannerContainer, String adUnitId, AdSize adSize){
        // The Facebook banner view is added to the container before loading. The container is made
        // visible only when the ad loads, and a load error leaves the visibility as it was.
        AdView adView = new AdView(context, adUnitId, adSize);
        layoutBannerContainer.addView(adView);
        AdListener  adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                layoutBannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached through the load config, so callbacks only fire for this load
        // request.
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
    }

    private static void Facebook_createNativeAd(Context context, ViewGroup layoutBannerContainer, String adUnitId){
        // Replaces the stored native ad. onAdLoaded renders whatever f_nativeAd holds when the
        // callback runs.
        f_nativeAd = new NativeAd(context, adUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // NativeAdView.render builds a complete view from the loaded ad. It is appended to
                // the container without clearing existing children.
                View adView = NativeAdView.render(context, getFacebookNativeAd());
                layoutBannerContainer.addView(adView);
                layoutBannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
        // The same load-config pattern as the banner: the listener only applies to this request.
        NativeAdBase.NativeAdLoadConfigBuilder loadadconfigbuilder = f_nativeAd.buildLoadAdConfig();
        loadadconfigbuilder.withAdListener(nativeAdListener);
        f_nativeAd.loadAd(loadadconfigbuilder.build());
    }

    private static void Facebook_createNativeBannerAd(Context context, ViewGroup layoutBannerContainer, String adUnitId){
        // Replaces the stored native banner, which the onAdLoaded callback reads back through
        // getNativeBannerAd.
        nativeBannerAd = new NativeBannerAd(context, adUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Renders the native banner in the 100-pixel-high template type, then appends it
                // and shows the container.
                View adView = NativeBannerAdView.render(context, getNativeBannerAd(), NativeBannerAdView.Type.HEIGHT_100);
                layoutBannerContainer.addView(adView);
                layoutBannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        NativeAdBase.NativeAdLoadConfigBuilder loadadconfigbuilder = nativeBannerAd.buildLoadAdConfig();
        loadadconfigbuilder.withAdListener(nativeAdListener);
        nativeBannerAd.loadAd(loadadconfigbuilder.build());
    }

    private static void Facebook_createInterstitialAd(Context context, String adUnitId){
        // The previous interstitial is destroyed before a new one is created, so two Facebook
        // interstitials never hold resources at once.
        if (f_interstitialAd != null) f_interstitialAd.destroy();
        f_interstitialAd = new InterstitialAd(context, adUnitId);
        // Create listeners for the Interstitial Ad
          InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The listener callbacks are empty. Readiness is checked later through isAdLoaded in
        // showInterstitialAds, and nothing reloads automatically after the ad is shown.
        f_interstitialAd.loadAd(f_interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }



    //Applovin

    private static void Applovin_createBannerAd(Context context, ViewGroup layoutBannerContainer, String adUnitId){
        // Unlike the AdMob and Facebook banners, the AppLovin view is not added until a load
        // succeeds, so a failed load leaves the container untouched.
        MaxAdView adView = new MaxAdView(adUnitId, context);

        // Stretch to the width of the screen for banners to be fully functional
        int height_50 = AppLovinSdkUtils.dpToPx(context, 50);
        // Full width, with a height of 50 dp converted to pixels. For example, at a density of 2.0
        // this gives 100 px.
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height_50));
        adView.setBackgroundColor(Color.WHITE);

        // Set ad listener for the ad view
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                // Adding the view here ties its insertion to the first successful load.
                layoutBannerContainer.addView(adView);
                layoutBannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {}

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad) {}

            @Override
            public void onAdExpanded(final MaxAd ad) {}

            @Override
            public void onAdCollapsed(final MaxAd ad) {}
        });

        // Load the ad
        adView.loadAd();

    }

    /**
     * Builds a fixed 300×250 dp MREC that is centred horizontally and added on load. With a
     * non-null callBack, a load failure destroys the view, clears the container and calls
     * onAdLoadFailed. createApplovinMrec passes null, so in that path failures leave everything as
     * it was.
     */
    private static void Applovin_createMrecAd(Context context, callbacks.AdLoadCallback callBack, ViewGroup layoutBannerContainer, String adUnitId){
        // Create the ad view with the ad unit ID and MREC ad format size
        MaxAdView adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, context);

        // Set the ad view's width and height
        int width = AppLovinSdkUtils.dpToPx(context, 300);
        int height = AppLovinSdkUtils.dpToPx(context, 250);
        // Gravity.CENTER_HORIZONTAL only has an effect if the container is a FrameLayout.
        // Otherwise the parent ignores these params' gravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);

        // Set ad listener for the ad view
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                layoutBannerContainer.addView(adView);
                layoutBannerContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                if (callBack != null){
                    if (adView != null) {
                        adView.destroy();
                    }
                    // removeAllViews also drops any other views the caller had placed in the
                    // container.
                    layoutBannerContainer.removeAllViews();
                    callBack.onAdLoadFailed();
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad) {}

            @Override
            public void onAdExpanded(final MaxAd ad) {}

            @Override
            public void onAdCollapsed(final MaxAd ad) {}
        });

        // Load the ad
        adView.loadAd();
    }

    private static void Applovin_createInterstitialAd(Context context, String adUnitId){
        // A new MaxInterstitialAd is created on each call and replaces the stored one. The
        // listener below keeps reloading it for as long as it lives.
        a_interstitialAd = new MaxInterstitialAd(adUnitId, context);

        a_interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Reset retry attempt
                retryAttempt2 = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Interstitial ad failed to load
                // We recommend retrying with exponentially higher delays, up to a maximum delay

                retryAttempt2++;
                // The delay doubles per failure, capped at 2^6 seconds. Attempt 1 gives 2 s,
                // attempt 3 gives 8 s, and attempt 6 or later gives 64 s (64000 ms).
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt2) ) );

                // A Handler created without a Looper binds to the current thread's looper, so this
                // callback must run on a thread that has one.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run()
                    {
                        // The retry goes through the getter, so it reloads the newest interstitial
                        // even if a new one replaced this instance during the wait.
                        getApplovinInterstitialAd().loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {}

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                // Interstitial ad failed to display. We recommend loading the next ad
                getApplovinInterstitialAd().loadAd();
            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {
                // Interstitial ad is hidden. Pre-load the next ad
                getApplovinInterstitialAd().loadAd();

            }
        });

        // Load the first ad
        a_interstitialAd.loadAd();
    }

    private static void Applovin_createNativeAd(Context context, ViewGroup nativeAdContainer, String adUnitId){

        // A new loader is made per call and stored, so the cleanup in onNativeAdLoaded destroys
        // the previous ad through the current loader.
        nativeAdLoader = new MaxNativeAdLoader( adUnitId, context );

        nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
        {
            @Override
            public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd maxAd)
            {
                // Cleanup any pre-existing native ad to prevent memory leaks.
                if (getApplovinNativeAd() != null) {
                    // The previous native ad is destroyed before the new one is stored, so only
                    // one loaded native ad is held.
                    getNativeAdLoader().destroy( getApplovinNativeAd() );
                }

                // Save ad for cleanup.
                setNativeAd( maxAd );

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                // The container is cleared first, so the new native view replaces anything shown
                // before rather than stacking below it.
                nativeAdContainer.addView( nativeAdView );

                // Show the banner view.
                nativeAdContainer.setVisibility( View.VISIBLE );
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        } );

        nativeAdLoader.loadAd();
    }

    private static void Applovin_createRewardedAd(FragmentActivity activity, String adUnitId){
        // The instance comes from MaxRewardedAd.getInstance for this ad unit and activity. The
        // listener set here then drives reloads after load failure, display failure and hide.
        rewardedAd = MaxRewardedAd.getInstance( adUnitId , activity );

        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                // Rewarded ad was displayed and user should receive the reward
            }
            
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'

                retryAttempt = 0;
                // Reset retry attempt
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Rewarded ad failed to load
                // We recommend retrying with exponentially higher delays, up to a maximum delay

                retryAttempt++;
                // Same backoff as the interstitial but counted in retryAttempt. For example, a
                // second consecutive failure waits 2^2 = 4 s.
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run()
                    {
                        getRewardedAd().loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                // Rewarded ad failed to display. We recommend loading the next ad
                getRewardedAd().loadAd();
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Rewarded ad is hidden. Pre-load the next ad
                getRewardedAd().loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad)
            {}

        });

        rewardedAd.loadAd();
    }




    //Admob

    private static void Admob_createBannerAd(Context context, ViewGroup layoutBannerContainer, com.google.android.gms.ads.AdSize admobAdSize, String adUnitId){
        // Stored statically so that Admob_destroyBannerAd can reach it. Only the most recent
        // banner is kept.
        am_adView = new com.google.android.gms.ads.AdView(context);
        am_adView.setAdUnitId(adUnitId);
        am_adView.setAdSize(admobAdSize);

        am_adView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                layoutBannerContainer.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {}
            @Override
            public void onAdImpression() {}
            @Override
            public void onAdClicked() {}
            @Override
            public void onAdOpened() {}
            @Override
            public void onAdClosed() {}
            @Override
            public void onAdSwipeGestureClicked() {}
        });

        // The view is attached before the request is made. The container only becomes visible in
        // onAdLoaded, and a failure leaves it as it was.
        layoutBannerContainer.addView(am_adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        am_adView.loadAd(adRequest);
    }

    private static void Admob_createInterstitialAd(Context context, String adUnitId){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd) {
                // Storing the ad first is required: setAdmobInterstitialAdCallback reads it back
                // through the getter.
                setAdmobInterstitialAd(admobInterstitialAd);
                setAdmobInterstitialAdCallback();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError admobLoadError) {
                // Clearing the field makes showInterstitialAds return false until a later load
                // succeeds.
                setAdmobInterstitialAd(null);
            }
        };

        // Loading is asynchronous. The result only arrives through the callback, so
        // showInterstitialAds sees nothing until it fires.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, adRequest, callback);
    }

    private static void Admob_createNativeAd(Context context, ViewGroup nativeAdContainer, String adUnitId, boolean small){

        // Throws at once for a null context instead of failing later inside the loader.
        Preconditions.checkNotNull(context, "context cannot be null");
        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                TemplateView template = new TemplateView(context);
                // small selects the compact template and false the medium one. createAdmobNative
                // passes true for NATIVE_SMALL and false for NATIVE.
                @LayoutRes int templateView = small ? R.layout.gnt_small_template_view : R.layout.gnt_medium_template_view;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflater.inflate(templateView, template);
                // The template's child views are wired by hand from the inflated layout, so the
                // layout must contain every one of these ids; setNativeAd fills them.
                template.nativeAdView = template.findViewById(R.id.native_ad_view);
                template.primaryView = template.findViewById(R.id.primary);
                template.secondaryView = template.findViewById(R.id.secondary);
                template.tertiaryView = template.findViewById(R.id.body);
                template.ratingBar = (RatingBar) template.findViewById(R.id.rating_bar);
                // The rating bar only displays the ad's rating, so user input on it is turned off.
                template.ratingBar.setEnabled(false);
                template.callToActionView = template.findViewById(R.id.cta);
                template.iconView = template.findViewById(R.id.icon);
                template.mediaView = template.findViewById(R.id.media_view);

                // An empty NativeTemplateStyle keeps the template's default look.
                NativeTemplateStyle styles = new NativeTemplateStyle();
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

                // The template is appended without clearing the container. Each load adds another
                // native view.
                nativeAdContainer.addView(template);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        };
        // Build and load the native ad
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdLoadedListener).build();
        // Each call builds a new AdLoader and sends one request. Nothing reloads on failure,
        // because no failure listener is attached.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void Admob_destroyBannerAd(){
        // Only the last created banner is destroyed. Earlier ones, and the view's place in its
        // container, are not touched.
        com.google.android.gms.ads.BaseAdView adView = am_adView;
        if (adView != null) {
            adView.destroy();
        }
    }

    private static void setAdmobInterstitialAdCallback(){
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {}
            @Override
            public void onAdDismissedFullScreenContent() {
                setAdmobInterstitialAd(null);
            }
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError admobShowError) {
                setAdmobInterstitialAd(null);
            }
            @Override
            public void onAdImpression() {}
            @Override
            public void onAdShowedFullScreenContent() {}
        };
        // Must run only after setAdmobInterstitialAd has stored a non-null ad; the load callback
        // guarantees this order. Dismissal or a show failure clears the field, and a new load is
        // then needed.
        getAdmobInterstitialAd().setFullScreenContentCallback(fullScreenContentCallback);
    }


    /*FireBase Config Method*/

    public static void applyAppId(Context context, String app_id, int network_id){
        // Public forwarder to setAppId, called by getAds once a remote entry is chosen.
        setAppId(context, app_id, network_id);
    }
    public static void showBannerAdsSafely(Context context, ViewGroup layoutBannerContainer, int bannerType){
        // Forwards straight to showBannerAds. Any exception, such as a null adsModel, reaches the
        // caller's try/catch.
        showBannerAds(context, layoutBannerContainer, bannerType);
    }
    public static void showDefaultBannerAdsSafely(Context context, ViewGroup layoutBannerContainer, int bannerType){
        // Forwards straight to showDefaultBannerAds without extra handling.
        showDefaultBannerAds(context, layoutBannerContainer, bannerType);
    }

    /*Callback To AdManager*/
    public static void onAdmobInitialized(callbacks.AdConfig onInit, InitializationStatus admobInitStatus) {
        // Marks the AdMob SDK ready and posts onInit to the main thread through postAdmobReady.
        postAdmobReady(onInit, admobInitStatus);
    }
    public static void initAdmob(Context context, callbacks.AdConfig onInit){
        // Starts MobileAds initialisation. Admob_init calls this from a background thread.
        initAdmobSdk(context, onInit);
    }

    /*Getters and Setters Methods*/

    /*Applovin Ids Getters*/
    public static String getApplovinBannerId(){
        return a_banner_id;
    }
    public static String getApplovinMrecId(){
        return a_mrec_id;
    }

    /*Admob Ids Getters*/
    public static String getAdmobBannerId(){
        return am_banner_id;
    }
    public static String getAdmobMrecId(){
        return am_mrec_id;
    }

    /*AdsModel Getters*/
    public static app.payments.AdsModel getAdsModel(){
        return adsModel;
    }
    public static void setAdsModel(app.payments.AdsModel adsModel){
        AdManager.adsModel = adsModel;
    }

    /*Banner Type Getter and Setter*/
    public static int getBannerType(){
        return bannerType;
    }
    public static void setBannerType(int type){
        bannerType = type;
    }

    /*Applovin Retry Attempts*/
    public static int getRetryAttempt() {
        return retryAttempt;
    }
    public static void setRetryAttempt(int retryAttempt) {
        AdManager.retryAttempt = retryAttempt;
    }
    public static int getRetryAttempt2() {
        return retryAttempt2;
    }
    public static void setRetryAttempt2(int retryAttempt2) {
        AdManager.retryAttempt2 = retryAttempt2;
    }

    /*Remote Ids Getter*/
    public static String getNetworkKey() {
        return network;
    }





    /*Ads Insertion Methods*/

    public static void loadDefaultInterstitial(Context context){
        createDefaultInterstitialAds(context);
    }
    public static void loadInterstitial(Context context) { createInterstitialAds(context); }

    public static boolean showInterstitialAds(FragmentActivity activity){
        // runAds picks where the network comes from, and each branch shows an ad only if that
        // network's ad is ready. The method returns true as soon as one show call is made and
        // false otherwise, so callers can continue without an ad.
        switch (runAds) {
            case LOCAL:
                switch (defaultNetworkAds) {
                    case ADMOB:
                        // For AdMob, non-null means loaded. The field is set only in the load
                        // callback and cleared after dismissal or failure.
                        if (getAdmobInterstitialAd() != null) {
                            getAdmobInterstitialAd().show(activity);
                            return true;
                        }
                        break;
                    case APPLOVIN:
                        // An AppLovin interstitial exists as soon as it is created, so isReady is
                        // needed to know that an ad has actually loaded.
                        if (getApplovinInterstitialAd() != null && getApplovinInterstitialAd().isReady()) {
                            getApplovinInterstitialAd().showAd();
                            return true;
                        }
                        break;
                    case FACEBOOK:
                        // isAdLoaded guards Facebook, whose instance also exists before loading
                        // completes.
                        if (f_interstitialAd != null && f_interstitialAd.isAdLoaded()) {
                            f_interstitialAd.show();
                            return true;
                        }
                        break;
                }
                break;
            case REMOTE:
                // retNetworkAds is set from the config before the entry scan in getAds. It can
                // therefore name a network whose interstitial was never loaded, in which case the
                // checks below fail and false is returned.
                switch (retNetworkAds){
                    case 0:
                        // no network from the remote config: fall back to the default network
                        switch (defaultNetworkAds) {
                            case ADMOB:
                                if (getAdmobInterstitialAd() != null) {
                                    getAdmobInterstitialAd().show(activity);
                                    return true;
                                }
                                break;
                            case APPLOVIN:
                                if (getApplovinInterstitialAd() != null && getApplovinInterstitialAd().isReady()) {
                                    getApplovinInterstitialAd().showAd();
                                    return true;
                                }
                                break;
                            case FACEBOOK:
                                if (f_interstitialAd != null && f_interstitialAd.isAdLoaded()) {
                                    f_interstitialAd.show();
                                    return true;
                                }
                                break;
                        }
                        break;
                    case APPLOVIN:
                        if (getApplovinInterstitialAd() != null && getApplovinInterstitialAd().isReady()) {
                            getApplovinInterstitialAd().showAd();
                            return true;
                        }
                        break;
                    case ADMOB:
                        if (getAdmobInterstitialAd() != null) {
                            getAdmobInterstitialAd().show(activity);
                            return true;
                        }
                        break;
                    case FACEBOOK:
                        if (f_interstitialAd != null && f_interstitialAd.isAdLoaded()) {
                            f_interstitialAd.show();
                            return true;
                        }
                }
                break;
        }
        // Reached when no branch had a ready ad, and also for any runAds or network value not
        // handled above.
        return false;
    }

    public static void loadXBannerAds(Context context, ViewGroup layoutBannerContainer){
            // Uses a banner type that depends on the path: LOCAL always shows an MREC with the
            // built-in ids, while REMOTE uses the configured banner type and falls back to an MREC
            // on failure. For example, a config with banner_type 2 shows a native ad from the
            // remote network.
            switch (runAds) {
                case LOCAL:
                    try {
                        showDefaultBannerAds(context, layoutBannerContainer, MREC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REMOTE:
                    // The first call triggers the remote fetch. Its outcome decides between remote
                    // and built-in ids, and later calls skip the fetch once retAds is true.
                    if (!retAds) {
                        getAds(context,
                                ads,
                                new callbacks.AdLoadCallback() {
                                    @Override
                                    public void onAdLoaded() {
                                        try {
                                            // getBannerType is read inside the callback, after
                                            // getAds has stored any banner_type from the config.
                                            showBannerAdsSafely(context, layoutBannerContainer, getBannerType());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAdLoadFailed() {
                                        try {
                                            showDefaultBannerAdsSafely(context, layoutBannerContainer, MREC);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                        );
                    } else {
                        // Remote ids are already in adsModel, so no fetch or wait is needed.
                        try {
                            showBannerAdsSafely(context, layoutBannerContainer, getBannerType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
    }

    public static void loadInterstitialAds(Context context){
            // Same decision flow as loadXBannerAds, but it only preloads an interstitial. Showing
            // it is left to showInterstitialAds.
            switch (runAds) {
                case LOCAL:
                    try {
                        loadDefaultInterstitial(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REMOTE:
                    if (!retAds) {
                        getAds(context,
                                ads,
                                new callbacks.AdLoadCallback() {
                                    @Override
                                    public void onAdLoaded() {
                                        try {
                                            loadInterstitial(context);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAdLoadFailed() {
                                        try {
                                            loadDefaultInterstitial(context);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                        );
                    } else {
                        try {
                            loadInterstitial(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
    }

    public static void loadBannerAds(Context context, ViewGroup layoutBannerContainer){
            switch (runAds) {
                case LOCAL:
                    try {
                        // loadBannerAds always asks for a standard banner, whatever banner_type
                        // the config holds.
                        showDefaultBannerAds(context, layoutBannerContainer, BANNER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REMOTE:
                    if (!retAds) {
                        getAds(context,
                                ads,
                                new callbacks.AdLoadCallback() {
                                    @Override
                                    public void onAdLoaded() {
                                        try {
                                            showBannerAdsSafely(context, layoutBannerContainer, BANNER);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAdLoadFailed() {
                                        try {
                                            showDefaultBannerAdsSafely(context, layoutBannerContainer, BANNER);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                        );
                    } else {
                        try {
                            showBannerAdsSafely(context, layoutBannerContainer, BANNER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
    }

    private static void createDefaultInterstitialAds(Context context){
        // Built-in interstitial ids for defaultNetworkAds. Any other network value loads nothing.
        switch (defaultNetworkAds) {
            case ADMOB:
                Admob_createInterstitialAd(context, am_interstitial_id);
                break;
            case APPLOVIN:
                Applovin_createInterstitialAd(context, a_interstitial_id);
                break;
            case FACEBOOK:
                Facebook_createInterstitialAd(context, f_interstitial_id);
                break;
        }
    }

    private static void createInterstitialAds(Context context) {
        /* Mediations IDs VALIDATION */
        if (adsModel.getInterstitial_id().contains("//") || adsModel.getInterstitial_id().isEmpty()) {
            return;
        }
        // adsModel must already be set by a successful getAds. An id containing "//" or an empty
        // id makes the method return above without loading anything.
        switch (adsModel.getNetwork_id()) {
            case ADMOB:
                Admob_createInterstitialAd(context, adsModel.getInterstitial_id());
                break;
            case APPLOVIN:
                Applovin_createInterstitialAd(context, adsModel.getInterstitial_id());
                break;
            case FACEBOOK:
                Facebook_createInterstitialAd(context, adsModel.getInterstitial_id());
                break;
        }
    }

    /**
     * Fetches and activates Remote Config, then parses the value under key as a JSON array.
     * Exactly one of callBack's methods is called for a completed or failed fetch. For example,
     * [{"network_v5_id":2,"banner_type":1},{"network_id":1,…},{"network_id":2,…}] sets the network
     * to 2 and the banner type to 1 (MREC), skips index 1 and fills AdsModel from index 2.
     */
    private static void getAds(Context context, String key, callbacks.AdLoadCallback callBack) {
        // The default app is initialized only when none exists, so repeated calls do not
        // initialize it twice.
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Remote Config needs a Firebase app, so one is initialised here if the process has
            // none.
            FirebaseApp.initializeApp(context);
        }
        // The result arrives asynchronously. Callers learn it only through callBack, never through
        // a return value.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // fetch with the configured minimum interval, then activate
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // An unsuccessful task is handled only by the failure listener below, so
                        // this listener does nothing in that case and the callback is not called
                        // twice.
                        if (task.isSuccessful()) {
                            setRemoteAdsFetched(true);

                            // "" when the key has no value.
                            String returnedArrayString = mFirebaseRemoteConfig.getString(key);

                            try {
                                // An empty or malformed value throws JSONException here. The outer
                                // catch then reports failure.
                                JSONArray jsonArray = new JSONArray(returnedArrayString);
                                // Element 0 holds settings, not network ids. The entry scan below
                                // starts at index 1.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // getInt throws if the key is missing or not numeric, which takes
                                // the whole parse to the failure path.
                                int nid = jsonObject.getInt(AdManager.getNetworkKey());
                                // Stored before the scan, so showInterstitialAds sees this network
                                // even if no entry matches.
                                AdManager.setRemoteNetworkId(nid);

                                try {
                                    // banner_type is optional. Without it, the previous bannerType
                                    // (initially 4) stays in place.
                                    int bannerType = jsonObject.getInt("banner_type");
                                    setBannerType(bannerType);
                                }catch (Exception e) {e.printStackTrace(); }

                                // Entries are scanned in order, and the first one whose network_id
                                // equals nid wins. Later duplicates are ignored.
                                for (int i = 1; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    // An entry without network_id throws here, which ends the scan
                                    // and reports failure.
                                    if (nid == jsonObject.getInt("network_id")){
                                        // Every field below except native_small_id is required. A
                                        // missing one throws and sends the fetch to the failure
                                        // path even though a network entry matched.
                                        setAdsModel(app.payments.AdsModel.getInstance());
                                        getAdsModel().setApp_id(jsonObject.getString("app_id"));
                                        getAdsModel().setBanner_id(jsonObject.getString("banner_id"));
                                        getAdsModel().setNetwork_id(jsonObject.getInt("network_id"));
                                        getAdsModel().setInterstitial_id(jsonObject.getString("interstitial_id"));
                                        getAdsModel().setMrec_id(jsonObject.getString("mrec_id"));
                                        getAdsModel().setNative_id(jsonObject.getString("native_id"));
                                        try {
                                            getAdsModel().setNative_small_id(jsonObject.getString("native_small_id"));
                                        }catch (Exception e) {e.printStackTrace(); }
                                        getAdsModel().setRewarded_id(jsonObject.getString("rewarded_id"));

                                        /*Apply AppId on Manifest*/
                                        applyAppId(context, getAdsModel().getApp_id(), getAdsModel().getNetwork_id());
                                        // The callback runs only after adsModel is fully filled
                                        // and the app id has been applied, so callers can read the
                                        // model straight away.
                                        callBack.onAdLoaded();
                                        return;
                                    }
                                }
                                // No entry is for the selected network.
                                setRemoteAdsFetched(false);
                                // No entry matched nid. retAds was reset just above, so the next
                                // load call fetches again.
                                callBack.onAdLoadFailed();
                            } catch (Exception e) {
                                // Any parse error also clears retAds and reports failure, so
                                // callers switch to the built-in ids.
                                setRemoteAdsFetched(false);
                                callBack.onAdLoadFailed();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Fetch failures such as network errors follow the same fallback as parse
                        // failures.
                        setRemoteAdsFetched(false);
                        callBack.onAdLoadFailed();
                    }
                });
    }

    private static void showDefaultBannerAds(Context context, ViewGroup layoutBannerContainer, int bannerType){
        // Built-in ids for defaultNetworkAds. Only MREC and BANNER are handled, so any other
        // bannerType shows nothing. The Facebook branch creates the view directly, without an SDK
        // init step.
        switch (defaultNetworkAds) {
            case ADMOB:
                // AdMob banners wait for SDK initialisation, which Admob_init runs off the main
                // thread before posting back.
                initAdmobIfNeeded(context, layoutBannerContainer, bannerType);
                break;
            case APPLOVIN:
                // The ad is created inside the init callback, so it runs after the SDK is ready,
                // or at once if it was initialised earlier.
                Applovin_init(context, new callbacks.AdConfig() {
                    @Override
                    public void onInit() {
                        switch (bannerType) {
                            case MREC:
                                createApplovinMrec(context, layoutBannerContainer, getApplovinMrecId());
                                break;
                            case BANNER:
                                createApplovinBanner(context, layoutBannerContainer, getApplovinBannerId());
                                break;
                        }
                    }
                });
                break;
            case FACEBOOK:
                switch (bannerType) {
                    case MREC:
                        Facebook_createBannerAds(context, layoutBannerContainer, f_mrec_id, AdSize.RECTANGLE_HEIGHT_250);
                        break;
                    case BANNER:
                        Facebook_createBannerAds(context, layoutBannerContainer, f_banner_id, AdSize.BANNER_HEIGHT_50);
                        break;
                }
                break;
        }
    }

    private static void initAdmobIfNeeded(Context context, ViewGroup layoutBannerContainer, int bannerType){
        // Admob_init returns at once, and the banner is created later when onInit runs on the main
        // thread.
        Admob_init(context, new callbacks.AdConfig() {
            @Override
            public void onInit() {
                switch (bannerType) {
                    case MREC:
                        createAdmobBanner(context, layoutBannerContainer, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE, getAdmobMrecId());
                        break;
                    case BANNER:
                        createAdmobBanner(context, layoutBannerContainer, com.google.android.gms.ads.AdSize.BANNER, getAdmobBannerId());
                        break;
                }
            }
        });
    }

    private static void showBannerAds(Context context, ViewGroup layoutBannerContainer, int bannerType){
        // The switch reads adsModel directly, so it needs a prior successful getAds. A network id
        // outside these three shows nothing.
        switch (adsModel.getNetwork_id()) {
            case ADMOB:
                Admob_showBannerAds(context, layoutBannerContainer, bannerType);
                break;
            case APPLOVIN:
                Applovin_showBannerAds(context, layoutBannerContainer, bannerType);
                break;
            case FACEBOOK:
                Facebook_showBannerAds(context, layoutBannerContainer, bannerType);
                break;
        }
    }

    /*Methods conrete to the banner style*/
    /*Applovin Creation*/
    private static void Applovin_init(Context context, callbacks.AdConfig onInit) {
        // The flag is set only inside onSdkInitialized. A call made while initialisation is still
        // running calls initialize again instead of waiting.
        if (!ApplovinSDK_init){
            // The configuration is built from constant values: no ad units or test devices, and
            // the exception handler is turned off.
            AppLovinSdk.getInstance(context).initialize(new AppLovinSdkInitializationConfiguration() {
                @Override
                public String getSdkKey() {
                    return "";
                }
                @Override
                public List<String> getAdUnitIds() {
                    return Collections.emptyList();
                }
                @Override
                public boolean isExceptionHandlerEnabled() {
                    return false;
                }
                @Override
                public String getPluginVersion() {
                    return "";
                }
                @Override
                public String getMediationProvider() {
                    return "";
                }
                @Override
                public List<String> getTestDeviceAdvertisingIds() {
                    return Collections.emptyList();
                }
                public String getAxonEventKey() { return ""; }
                @Override
                public MaxSegmentCollection getSegmentCollection() { return null; }
            }, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    // The flag is set before the callback, so any load started from onInit that
                    // calls Applovin_init runs its callback at once.
                    markApplovinInitialized();
                    onInit.onInit();
                }
            });
        }else onInit.onInit();
    }
    /**
     * The remote AppLovin ids from adsModel are used. BANNER and any unknown type share the
     * default branch, so for example a banner type of 0 still gives a standard banner.
     */
    private static void Applovin_showBannerAds(Context context, ViewGroup layoutBannerContainer, int bannerType){
        Applovin_init(context, new callbacks.AdConfig() {
            @Override
            public void onInit() {
                switch (bannerType) {
                    case BANNER:
                    default:
                        createApplovinBanner(context, layoutBannerContainer, getAdsModel().getBanner_id());
                        break;
                    case MREC:
                        createApplovinMrec(context, layoutBannerContainer, getAdsModel().getMrec_id());
                        break;
                    case NATIVE:
                        createApplovinNative(context, layoutBannerContainer, getAdsModel().getNative_id());
                        break;
                    case NATIVE_SMALL:
                        createApplovinNative(context, layoutBannerContainer, getAdsModel().getNative_small_id());
                        break;
                }
            }
        });
    }

    /*Admob Creation*/
    private static void Admob_init(Context context, callbacks.AdConfig onInit) {
        // When the SDK is not yet marked ready, start-up runs on a new background thread. onInit
        // then arrives later on the main thread through postAdmobReady. When it is already ready,
        // onInit runs synchronously on the caller's thread.
        if (!AdmobSDK_init){
            new Thread(() -> initAdmob(context, onInit)).start();
        }else onInit.onInit();
    }
    private static void Admob_showBannerAds(Context context, ViewGroup layoutBannerContainer, int bannerType){
        Admob_init(context, new callbacks.AdConfig() {
            @Override
            public void onInit() {
                // Same mapping as AppLovin: unknown types fall to a standard banner, and
                // NATIVE_SMALL selects the small template.
                switch (bannerType) {
                    case BANNER:
                    default:
                        createAdmobBanner(context, layoutBannerContainer, com.google.android.gms.ads.AdSize.BANNER, getAdsModel().getBanner_id());
                        break;
                    case MREC:
                        createAdmobBanner(context, layoutBannerContainer, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE, getAdsModel().getMrec_id());
                        break;
                    case NATIVE:
                        createAdmobNative(context, layoutBannerContainer, getAdsModel().getNative_id(), false);
                        break;
                    case NATIVE_SMALL:
                        createAdmobNative(context, layoutBannerContainer, getAdsModel().getNative_small_id(), true);
                        break;
                }
            }
        });
    }



    /* Toggle Creation */
    public static void createApplovinNative(Context context, ViewGroup layoutBannerContainer, String adId){
        // Public forwarders so callers can create one specific ad format without going through the
        // network switch.
        Applovin_createNativeAd(context, layoutBannerContainer, adId);
    }
    public static void createApplovinMrec(Context context, ViewGroup layoutBannerContainer, String adId){
        // The null callback turns off the MREC failure cleanup, so a failed load here leaves the
        // container as it was.
        Applovin_createMrecAd(context, null, layoutBannerContainer, adId);
    }
    public static void createApplovinBanner(Context context, ViewGroup layoutBannerContainer, String adId){
        Applovin_createBannerAd(context, layoutBannerContainer, adId);
    }
    public static void createAdmobNative(Context context, ViewGroup layoutBannerContainer, String adId, boolean isGNT){
        Admob_createNativeAd(context, layoutBannerContainer, adId, isGNT);
    }
    public static void createAdmobBanner(Context context, ViewGroup layoutBannerContainer, com.google.android.gms.ads.AdSize admobAdSize, String adId){
        Admob_createBannerAd(context, layoutBannerContainer, admobAdSize, adId);
    }

    private static void setAppId(Context context, String app_id, int network_id){
        try {
            // An app id containing "//" or an empty id is skipped, the same rule used for
            // interstitial ids.
            if (app_id.contains("//") || app_id.isEmpty())
                return;
            ApplicationInfo app;
            // API level 33 (TIRAMISU) and above uses the ApplicationInfoFlags overload of
            // getApplicationInfo. Older levels use the int-flag overload.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
            }
            else {
                app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            }

            // GET_META_DATA is what makes metaData non-null when the manifest declares meta-data.
            // Without any meta-data, it stays null and nothing is written.
            Bundle bundle = app.metaData;
            if (bundle != null){
                switch (network_id){
                    case ADMOB:
                        // A value is written only under a key that is already present in the
                        // Bundle. This method never adds new keys.
                        if (bundle.containsKey("com.google.android.gms.ads.APPLICATION_ID"))
                            bundle.putString("com.google.android.gms.ads.APPLICATION_ID", app_id);
                        break;
                    case FACEBOOK:
                        if (bundle.containsKey("com.facebook.sdk.ApplicationId"))
                            bundle.putString("com.facebook.sdk.ApplicationId", app_id);
                        break;
                    case STARTAPP:
                        if (bundle.containsKey("com.startapp.sdk.APPLICATION_ID"))
                            bundle.putString("com.startapp.sdk.APPLICATION_ID", app_id);
                        break;
                    case APPLOVIN:
                        if (bundle.containsKey("applovin.sdk.key"))
                            bundle.putString("applovin.sdk.key", app_id);
                        break;
                }
            }

        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
    }




    /*Facebook Concrete methods*/
    private static void Facebook_showBannerAds(Context context, ViewGroup layoutBannerContainer, int bannerType){
        // The remote Facebook ids are used, and BANNER and unknown types share the default 50-high
        // banner. NATIVE renders a full native ad, and NATIVE_SMALL renders a 100-high native
        // banner.
        switch (bannerType) {
            case MREC:
                Facebook_createBannerAds(context, layoutBannerContainer, getAdsModel().getMrec_id(), AdSize.RECTANGLE_HEIGHT_250);
                break;
            case BANNER:
            default:
                Facebook_createBannerAds(context, layoutBannerContainer, getAdsModel().getBanner_id(), AdSize.BANNER_HEIGHT_50);
                break;
            case NATIVE:
                Facebook_createNativeAd(context, layoutBannerContainer, getAdsModel().getNative_id());
                break;
            case NATIVE_SMALL:
                Facebook_createNativeBannerAd(context, layoutBannerContainer, getAdsModel().getNative_small_id());
                break;
        }
    }

    /*Facebook Menu*/
    public static NativeAd getFacebookNativeAd(){
        return f_nativeAd;
    }
    public static NativeBannerAd getNativeBannerAd(){
        return nativeBannerAd;
    }

    /*Applovin Menu*/
    public static MaxRewardedAd getRewardedAd() {
        return rewardedAd;
    }
    public static MaxNativeAdLoader getNativeAdLoader(){
        return nativeAdLoader;
    }
    public static MaxInterstitialAd getApplovinInterstitialAd(){
        return a_interstitialAd;
    }
    public static MaxAd getApplovinNativeAd(){
        return nativeAd;
    }
    public static void markApplovinInitialized(){
        ApplovinSDK_init = true;
    }
    public static void setNativeAd(MaxAd nativeAd_) {
        nativeAd = nativeAd_;
    }

    /*Admob Menu*/
    public static com.google.android.gms.ads.interstitial.InterstitialAd getAdmobInterstitialAd(){
        return am_InterstitialAd;
    }
    /**
     * Also used to clear the ad (null). showInterstitialAds treats null as "nothing to show".
     */
    public static void setAdmobInterstitialAd(com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd){
        am_InterstitialAd = admobInterstitialAd;
    }

    /*Remote Menu*/
    public static void setRemoteAdsFetched(boolean remoteAdsFetched_) {
        // Controls whether the public load methods fetch from Remote Config again. Only getAds
        // sets it.
        retAds = remoteAdsFetched_;
    }
    public static void setRemoteNetworkId(int remoteNetworkId) {
        retNetworkAds = remoteNetworkId;
    }
    private static void postAdmobReady(callbacks.AdConfig onInit, InitializationStatus admobInitStatus){
        // The flag is set before posting, so any Admob_init call after this runs its callback
        // directly.
        AdmobSDK_init = true;
        // Initialisation can finish off the main thread, so onInit is posted to the main looper
        // because the callbacks create views.
        Handler uiThread = new Handler(Looper.getMainLooper());
        uiThread.post(onInit::onInit);
    }
    private static void initAdmobSdk(Context context, callbacks.AdConfig onInit){
        // MobileAds.initialize reports completion to the AdmobInitListener, which is given onInit.
        MobileAds.initialize(context, new AdmobInitListener(onInit));
    }

}
