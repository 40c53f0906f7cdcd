/*
 * Applies the wallpaper colour overlay, when the user setting allows it, to every screen that
 * extends this class.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.color.DynamicColors;

import dz.agmc.ccp2rip.Helpers.ThemePrefs;

/**
 * The app's screens: they take the wallpaper's colours when the dynamic-colours setting is on.
 */
public class AppBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so the overlay is already on the theme before anything is
        // inflated.
        if (ThemePrefs.isDynamicColorsEnabled(this)) {
            DynamicColors.applyToActivityIfAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }
}
