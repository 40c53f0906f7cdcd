/*
 * Tests the ad helpers without any remote ad configuration: banners stay hidden, no interstitial
 * is shown, and interstitials are paced through the ad_prefs preferences.
 */
package dz.agmc.ccp2rip.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerWithoutRemoteSettingsStaysHiddenAndNoInterstitialIsShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container starts hidden, and the test checks that loading a banner does not reveal
        // it.
        container.setVisibility(View.GONE);

        AdManager.loadBannerAds(activity, container);
        AdManager.loadInterstitialAds(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // The default network was asked for a banner, which was not filled.
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        // No interstitial was loaded, so trying to show one reports false.
        assertFalse(AdManager.showInterstitialAds(activity));
    }

    @Test
    public void interstitialPacing() {
        Context context = RuntimeEnvironment.getApplication();
        // last_shown_time is stored in seconds. A showing one hour ago is still too recent to show
        // another.
        context.getSharedPreferences("ad_prefs", 0).edit()
                .putLong("last_shown_time", System.currentTimeMillis() / 1000 - 3600).commit();
        assertFalse(InterstitialAdHelper.shouldShowInterstitialAd(context));

        context.getSharedPreferences("ad_prefs", 0).edit().putLong("last_shown_time", 0).commit();
        // With no recent showing, calls one to nine return false and the tenth returns true, so
        // each call counts toward the pacing.
        for (int i = 1; i < 10; i++) assertFalse(InterstitialAdHelper.shouldShowInterstitialAd(context));
        assertTrue(InterstitialAdHelper.shouldShowInterstitialAd(context));

        InterstitialAdHelper.markInterstitialAdShown(context);
        // Marking a showing restarts the wait.
        assertFalse(InterstitialAdHelper.shouldShowInterstitialAd(context));
    }
}
