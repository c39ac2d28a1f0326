/*
 * Holds the unread item keys to query and an optional custom-type filter, which defaults to null.
 */
package com.sendbird.android.channel

import com.sendbird.android.UnreadItemKey

class GroupChannelUnreadItemCountParams(
    val keys: Collection<UnreadItemKey>,
    val customTypesFilter: List<String>? = null
)
