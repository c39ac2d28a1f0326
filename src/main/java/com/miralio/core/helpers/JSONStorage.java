/*
 * Reads the bundled config file and spreads it over shared state. The optional primary colour goes
 * into Theme, the navigation part is kept in a static field here, and each screen is handed to
 * JSONStorageCore under its id. load must run before getNavigationModel returns anything but null.
 */
package com.miralio.core.helpers;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miralio.core.coreui.Theme;
import com.miralio.core.coreui.models.NavigationModel;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.coreui.util.JSONStorageCore;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The app's configuration shipped in assets/app_config.json: navigation model, screen models, colours. */
public class JSONStorage {
    public static final String CONFIG_FILE = "app_config.json";
    private static NavigationModel navigationModel;

    public static void load(Context context) throws IOException {
        // The asset is read as UTF-8, and the try-with-resources closes the stream even when
        // parsing throws; a missing file ends in the IOException.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            Gson gson = new Gson();
            // The colour is optional, so Theme keeps its earlier value when the key is absent;
            // Color.parseColor throws on a string it cannot read.
            if (config.has("primaryColor")) {
                Theme.primaryColor = Color.parseColor(config.get("primaryColor").getAsString());
            }
            navigationModel = gson.fromJson(config.get("navigation"), NavigationModel.class);
            // "screens" must be an object in the config: getAsJsonObject gives null for a missing
            // key, and the loop would then throw.
            for (Map.Entry<String, com.google.gson.JsonElement> screen : config.getAsJsonObject("screens").entrySet()) {
                putScreenModel(screen.getKey(), gson.fromJson(screen.getValue(), ScreenModel.class));
            }
        }
    }

    public static NavigationModel getNavigationModel() {
        return navigationModel;
    }

    public static void putScreenModel(String screenId, ScreenModel screenModel) {
        JSONStorageCore.putScreenModel(screenId, screenModel);
    }
}
