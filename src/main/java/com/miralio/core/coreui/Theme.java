package com.miralio.core.coreui;

import android.graphics.Color;

/** The app's colours, set from the shipped configuration when the app starts. */
public class Theme {
    public static int primaryColor = Color.parseColor("#1565C0");
}
