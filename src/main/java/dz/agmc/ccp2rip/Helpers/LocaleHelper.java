package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Wraps a base context so that its resources use the app's chosen language (and its layout
     * direction), for screens that are set up before AppCompat applies the app locale.
     */
    public static Context onAttach(Context base) {
        Locale locale = Locale.forLanguageTag(LocaleHelper2.getAppLocale(base));
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return base.createConfigurationContext(config);
    }
}
