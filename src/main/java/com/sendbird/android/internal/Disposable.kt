/*
 * Contract with the single method dispose, whose cleanup behavior is left to each implementer.
 */
package com.sendbird.android.internal

internal interface Disposable {
    fun dispose()
}
