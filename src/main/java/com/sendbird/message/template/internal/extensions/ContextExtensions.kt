/*
 * Converts dp-style integers to pixels and reports the current window or screen width in pixels.
 */
package com.sendbird.message.template.internal.extensions

import android.content.Context
import android.os.Build
import android.view.WindowManager

internal fun Context.intToDp(value: Int): Int {
    // Adding 0.5 rounds to nearest: 10 at density 2.625 gives 26.75, truncated to 26.
    return (value * resources.displayMetrics.density + 0.5f).toInt()
}

internal val Context.deviceWidth: Int
    get() {
        // API 30 and later read the window bounds; older versions use the display width.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = this.getSystemService(WindowManager::class.java).currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            resources.displayMetrics.widthPixels
        }
    }
