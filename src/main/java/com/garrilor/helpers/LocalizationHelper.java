/*
 * getLocalizedTitle first tries the current locale's tag, then the default language's tag. It
 * gives "" for a null title or when neither block is present.
 */
package com.garrilor.helpers;

import com.garrilor.Garrilor;

import java.util.Locale;

/**
 * Picks the current language's part of a localised API text "{<EN>Shoes<EN><TR>Ayakkabı<TR>}";
 * plain texts pass unchanged.
 */
public class LocalizationHelper {

    public String getLocalizedTitle(String title) {
        if (title == null) {
            return "";
        }
        if (!title.startsWith("{<") || !title.endsWith(">}")) {
            return title;
        }
        String text = part(title, Garrilor.getAdapter().getLocale());
        if (text == null) {
            text = part(title, Garrilor.getAdapter().getDefaultLang());
        }
        return text != null ? text : "";
    }

    private static String part(String title, String language) {
        if (language == null) {
            return null;
        }
        // Only the language part is used, upper-cased: "tr-TR" and "tr_TR" both give "<TR>".
        String tag = "<" + language.split("[-_]")[0].toUpperCase(Locale.ROOT) + ">";
        int start = title.indexOf(tag);
        // The closing tag is the same tag found after the opening one. In "{<EN>Shoes<EN>}", start
        // is 1 and end is 10, so substring(5, 10) gives "Shoes".
        int end = start < 0 ? -1 : title.indexOf(tag, start + tag.length());
        return end < 0 ? null : title.substring(start + tag.length(), end);
    }
}
