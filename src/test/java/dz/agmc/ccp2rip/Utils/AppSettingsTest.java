/*
 * Checks that AppSettings returns its first-run defaults, keeps values written through one
 * getInstance result so that a later call sees them, and removes keys on request.
 */
package dz.agmc.ccp2rip.Utils;

import dz.agmc.ccp2rip.Fresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Before
    public void setUp() {
        Fresh.start();
    }


    @Test
    public void firstRunDefaultsThenStoredValues() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance(context);
        // These are the defaults returned when nothing has been stored yet.
        assertTrue(settings.getKeyBool(AppSettings.SettingKey.READER));
        assertFalse(settings.getKeyBool(AppSettings.SettingKey.SHARE));
        assertEquals(0, settings.getKeyInt(AppSettings.SettingKey.MANDAT_LANG));
        assertEquals(20f, settings.getKeyFloat(AppSettings.SettingKey.MANDAT_FONT_SIZE), 0f);

        settings.setKeyBool(AppSettings.SettingKey.SHARE, true);
        settings.setKeyInt(AppSettings.SettingKey.MANDAT_LANG, 2);
        // A second getInstance call must see the values written through the first.
        AppSettings again = AppSettings.getInstance(context);
        assertTrue(again.getKeyBool(AppSettings.SettingKey.SHARE));
        assertEquals(2, again.getKeyInt(AppSettings.SettingKey.MANDAT_LANG));
        again.removeKey(AppSettings.SettingKey.SHARE);
        // After removeKey the key no longer exists, so getters fall back to their defaults.
        assertFalse(again.isKeyExist(AppSettings.SettingKey.SHARE));
    }
}
