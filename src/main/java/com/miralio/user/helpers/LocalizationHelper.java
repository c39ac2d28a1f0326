/*
 * Returns the current language's segment of a multi-language title, leaves plain titles unchanged
 * and turns null into an empty string.
 */
package com.miralio.user.helpers;

import android.content.Context;

import com.miralio.user.ApplyzeUser;

import java.util.Locale;

public class LocalizationHelper {
    public static Context context;

    public static String getLocalizedTitle(String title) {
        if (title == null) {
            return "";
        }

        if (title.contains("<") && (title.startsWith("{<") || title.endsWith(">}"))) {
            String languageDelimiter = "<" + ApplyzeUser.getLanguageCode().toUpperCase(Locale.ROOT) + ">";

            // For example, "{<EN>Hi<EN><DE>Hallo<DE>}" with language "en" splits into three parts,
            // so index 1 gives "Hi". If the language tag is absent, only one part results and ""
            // is returned.
            String[] localizedTitleParts = title.split(languageDelimiter);

            if (localizedTitleParts.length <= 1) {
                return "";
            }
            int index = localizedTitleParts.length - 2;
            if (index > 0) {
                title = localizedTitleParts[index];
            }
        }
        return title;
    }
}
