package com.miralio.core.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miralio.rss.activities.aveRSSView;

import java.util.ArrayList;

/** Opens a screen of the app by its id and type (the screen's title and extras come from its screen model). */
public class ActivityHandler {

    public static void startActivity(Context context, String screenId, String screenType, String screenSubType,
                                     String title, ArrayList<String> extras) {
        if (context == null) {
            return;
        }
        // An RSS screen opens in its own host activity, the others in the main screen.
        Intent intent = new Intent(context, "aveRSSView".equals(screenType) ? aveRSSView.class : MainActivity.class)
                .putExtra("screenId", screenId)
                .putExtra("screenType", screenType);
        if (screenSubType != null && !screenSubType.isEmpty()) {
            intent.putExtra("screenSubType", screenSubType);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
