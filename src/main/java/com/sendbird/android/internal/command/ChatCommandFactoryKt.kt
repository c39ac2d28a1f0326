/*
 * Detects a req_id key in a raw command body by a plain substring search.
 */
package com.sendbird.android.internal.command

internal fun String.hasRequestId(): Boolean {
    return contains("\"req_id\"")
}
