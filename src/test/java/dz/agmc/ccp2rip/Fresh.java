/*
 * Called first in each test's setup, before any setting, file or screen is used, so the statics
 * below are rebuilt for the new application.
 */
package dz.agmc.ccp2rip;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import dz.agmc.ccp2rip.Utils.AppSettings;

import java.util.Collection;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

/**
 * Each Robolectric test has a new application and data folder, but static caches outlive it:
 * the settings singleton, FileProvider's roots and the screens of earlier tests that a night mode
 * change would recreate are dropped before each test.
 */
public final class Fresh {
    public static void start() {
        // With the singleton cleared, the next AppSettings.getInstance builds a new instance on
        // the new application's context.
        ReflectionHelpers.setStaticField(AppSettings.class, "setting", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }
}
