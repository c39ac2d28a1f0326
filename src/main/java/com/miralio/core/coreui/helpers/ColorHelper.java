package com.miralio.core.coreui.helpers;

import android.graphics.Color;

public class ColorHelper {

    /** True when white text reads better than black on this colour (perceived brightness below the middle). */
    public static boolean isColorDark(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }
}
