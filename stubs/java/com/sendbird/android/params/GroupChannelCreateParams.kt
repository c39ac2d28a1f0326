// Stands in for part of the chat SDK: what a new group channel is created with.
package com.sendbird.android.params

class GroupChannelCreateParams {
    /** The users to invite; the creator joins as well. */
    var userIds: List<String> = emptyList()
    var name: String? = null
    var coverUrl: String? = null
    var customType: String? = null
    /** Reuse the channel of exactly these members if there is one. */
    var isDistinct: Boolean = false
}
