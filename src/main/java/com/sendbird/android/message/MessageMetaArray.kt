/*
 * Turns a meta-array list into a JSON array string; an empty list gives null.
 */
package com.sendbird.android.message

import com.sendbird.android.auth.internal.utils.toJsonArray

internal fun List<MessageMetaArray>.toSortedMetaArray(): String? = if (isEmpty()) null
else map {
    it.toJson()
}.toJsonArray().toString()
