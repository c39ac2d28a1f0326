/*
 * Checks that LocalizationHelper.getLocalizedTitle returns the part of a tagged title that belongs
 * to the language ApplyzeUser is set to, and how it handles untagged, missing-language and null
 * titles. A second test runs the same lookup with a Turkish default locale, and the default locale
 * is restored after each test.
 */
package com.miralio.user;

import static org.junit.Assert.assertEquals;

import com.miralio.user.helpers.LocalizationHelper;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/** Localized titles look like "{<EN>Hi<EN><TR>Selam<TR>}" and give the part of the app's language. */
public class LocalizationHelperTest {
    /**
     * Read when the test instance is built, before any test changes it, so restoreLocale can put
     * it back.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void picksThePartOfTheAppLanguage() {
        ApplyzeUser.setLanguageCode("tr");
        assertEquals("Selam", LocalizationHelper.getLocalizedTitle("{<EN>Hi<EN><TR>Selam<TR>}"));
        ApplyzeUser.setLanguageCode("de");
        // There is no <DE> part, and the result is an empty string, not the English part.
        assertEquals("", LocalizationHelper.getLocalizedTitle("{<EN>Hi<EN><TR>Selam<TR>}"));
        // Text without tags comes back unchanged, while null gives an empty string.
        assertEquals("Plain", LocalizationHelper.getLocalizedTitle("Plain"));
        assertEquals("", LocalizationHelper.getLocalizedTitle(null));
    }

    @Test
    public void languageTagsMatchOnATurkishDevice() {
        // Under Turkish case rules "i" upper-cases to a dotted capital İ, so a tag made by
        // locale-sensitive upper-casing of "it" would not match <IT>; the test requires the match
        // anyway.
        Locale.setDefault(new Locale("tr", "TR"));
        ApplyzeUser.setLanguageCode("it");
        assertEquals("Ciao", LocalizationHelper.getLocalizedTitle("{<EN>Hi<EN><IT>Ciao<IT>}"));
    }
}
