/*
 * Null gives "", an untagged title passes through unchanged, and a tagged one is cut at the tag of
 * the stored app language, or the device language when no application context exists.
 */
package com.miralio.core.coreui.helpers;

import com.miralio.core.SharedApplication;

import java.util.Locale;

/** Picks the app language's part of a localised title such as "{<EN>Hi<EN><TR>Selam<TR>}". */
public class LocalizationHelper {

    public static String getLocalizedTitle(String title) {
        if (title == null) {
            return "";
        }
        if (title.contains("<") && (title.startsWith("{<") || title.endsWith(">}"))) {
            String language = SharedApplication.context != null
                    ? LocaleHelper.getLocale(SharedApplication.context) : Locale.getDefault().getLanguage();
            // With language "tr", "{<EN>Hi<EN><TR>Selam<TR>}" splits into "{<EN>Hi<EN>", "Selam",
            // "}", so index 1 is "Selam"; a language whose tag is absent leaves one part, giving
            // "".
            String[] parts = title.split("<" + language.toUpperCase(Locale.ROOT) + ">");
            return parts.length >= 2 ? parts[1] : "";
        }
        return title;
    }
}
