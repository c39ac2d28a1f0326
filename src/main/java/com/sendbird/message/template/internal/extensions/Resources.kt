/*
 * Converts a dp count to pixels, rounded to nearest, as the Context variant does.
 */
package com.sendbird.message.template.internal.extensions

import android.content.res.Resources

internal fun Resources.intToDp(value: Int): Int {
    return (value * displayMetrics.density + 0.5f).toInt()
}
