// Plain stand-in for the app builder's analytics service: it keeps the keys it is started with and sends nothing.
package com.miralio.core.helpers.applyze;

import android.content.Context;

public class ApplyzeAnalytics {
    private static ApplyzeAnalytics instance;
    private String apiKey;
    private String appKey;
    private boolean initialized;

    public static ApplyzeAnalytics with(Context context) {
        if (instance == null) {
            instance = new ApplyzeAnalytics();
        }
        return instance;
    }

    public ApplyzeAnalytics setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public ApplyzeAnalytics setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public void init() {
        initialized = apiKey != null && appKey != null;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
