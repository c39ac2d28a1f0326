// Stands in for part of the chat SDK: which channels a group channel change-log request asks for.
package com.sendbird.android.params

class GroupChannelChangeLogsParams @JvmOverloads constructor(
    var customTypes: List<String>? = null,
    var includeEmpty: Boolean = true,
    var includeFrozen: Boolean = true,
)
