package com.garrilor.interfaces;

/**
 * Implemented by the host Application: the keys, language and server addresses of the module.
 */
public interface GarrilorAdapter {
    String getAppKey();

    String getApiKey();

    String getAliasKey();

    String getDefaultLang();

    String getLocale();

    String getApplyzeBaseURL();

    String getGarrilorBaseURL();

    Integer getActionBarColor();
}
