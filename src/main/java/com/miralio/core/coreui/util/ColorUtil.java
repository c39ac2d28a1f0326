package com.miralio.core.coreui.util;

import android.graphics.Color;

public class ColorUtil {

    /** Moves each channel of the colour towards white by the given factor (0 keeps it, 1 gives white). */
    public static int getLighterColor(int color, float factor) {
        int red = (int) ((Color.red(color) * (1 - factor) / 255 + factor) * 255);
        int green = (int) ((Color.green(color) * (1 - factor) / 255 + factor) * 255);
        int blue = (int) ((Color.blue(color) * (1 - factor) / 255 + factor) * 255);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
