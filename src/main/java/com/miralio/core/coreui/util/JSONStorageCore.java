/*
 * Process-wide static map from screen id to model; a put with a null id or model is ignored, a
 * null id reads as absent, and a repeated id replaces the earlier model.
 */
package com.miralio.core.coreui.util;

import com.miralio.core.coreui.models.ScreenModel;

import java.util.HashMap;
import java.util.Map;

/** The screen models of the loaded configuration, by screen id. */
public class JSONStorageCore {
    private static final Map<String, ScreenModel> screenModels = new HashMap<>();

    public static ScreenModel getScreenModel(String screenId) {
        return screenId == null ? null : screenModels.get(screenId);
    }

    public static void putScreenModel(String screenId, ScreenModel screenModel) {
        if (screenId != null && screenModel != null) {
            screenModels.put(screenId, screenModel);
        }
    }
}
