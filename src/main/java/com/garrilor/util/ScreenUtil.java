package com.garrilor.util;

import android.content.res.Resources;

public class ScreenUtil {

    /** Width of the display in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
