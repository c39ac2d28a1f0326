/*
 * A single-callback contract for being told that a refresh is needed.
 */
package com.sendbird.android.internal.handler

internal interface CollectionCommandHandler {
    fun onRefreshNeeded()
}
