/*
 * isInMilliSec is true only when the number's toString() has exactly 13 characters.
 */
package com.sendbird.android.internal.utils

private fun Number.count() = toString().length

internal fun Number.isInMilliSec() = count() == 13
