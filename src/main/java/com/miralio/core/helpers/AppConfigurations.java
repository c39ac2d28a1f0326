/*
 * Parses assets/settings.json once, on first need, into a shared JsonObject and serves string
 * values from it by key through get, which the named getters wrap. get checks a system property
 * first, so a value set there is returned without the file being read.
 */
package com.miralio.core.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miralio.core.SharedApplication;
import com.miralio.core.models.UserAgreementModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The app's settings shipped in assets/settings.json (keys and the base URLs of its servers).
 * A Java system property "settings.NAME" takes the place of a value, e.g. to point a server at another port.
 */
public class AppConfigurations {
    private static JsonObject settings;

    public static String get(String name) {
        String override = System.getProperty("settings." + name);
        if (override != null) {
            return override;
        }
        JsonObject settings = settings();
        // A missing key returns an empty string; getAsString turns a number or boolean into its
        // text.
        return settings.has(name) ? settings.get(name).getAsString() : "";
    }

    /**
     * Synchronized so concurrent first calls parse the file only once; SharedApplication.context
     * must be set before the first call.
     */
    private static synchronized JsonObject settings() {
        if (settings == null) {
            try (Reader reader = new InputStreamReader(SharedApplication.context.getAssets().open("settings.json"),
                    StandardCharsets.UTF_8)) {
                settings = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                // A missing or unreadable file becomes an unchecked error on the first call that
                // needs it.
                throw new IllegalStateException("assets/settings.json is missing", e);
            }
        }
        return settings;
    }

    public static UserAgreementModel getUserAgreement() {
        // Reads the parsed file directly, so no system property overrides this value.
        return new Gson().fromJson(settings().get("userAgreement"), UserAgreementModel.class);
    }

    public static String getApiKey() {
        return get("apiKey");
    }

    public static String getAppKey() {
        return get("appKey");
    }

    public static String getApplyzeBaseURL() {
        return get("applyzeBaseURL");
    }

    public static String getAccountEmail() {
        return get("accountEmail");
    }

    public static String getGarrilorApiKey() {
        return get("garrilorApiKey");
    }

    public static String getGarrilorBaseURL() {
        return get("garrilorBaseURL");
    }
}
