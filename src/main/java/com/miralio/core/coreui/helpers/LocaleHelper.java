package com.miralio.core.coreui.helpers;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** The app's language: the one chosen in the settings, else the device's. */
public class LocaleHelper {
    private static final String PREFS = "Miralio_Locale";
    private static final String KEY_LANGUAGE = "language";
    /** The settings screen's text sizes (small, normal, large) as font scales. */
    private static final float[] TEXT_SCALES = {0.85f, 1f, 1.15f};

    /** A context in the app's language and text size (read, not written: start-up stores nothing). */
    public static Context setLocale(Context context) {
        Locale locale = new Locale(getLocale(context));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.fontScale *= TEXT_SCALES[context.getSharedPreferences("MiraLio_Settings", Context.MODE_PRIVATE).getInt("textSize", 1)];
        return context.createConfigurationContext(configuration);
    }

    public static String getLocale(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /** Stores the language chosen in the settings screen. */
    public static void setLanguage(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
    }
}
