package com.garrilor.helpers;

/**
 * Shared helper instances of the module.
 */
public class UtilManager {

    private static final LocalizationHelper LOCALIZATION_HELPER = new LocalizationHelper();

    public static LocalizationHelper localizationHelper() {
        return LOCALIZATION_HELPER;
    }
}
