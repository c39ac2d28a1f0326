// Stands in for part of the chat SDK: how a message collection starts (the message sync's stats name the policy).
package com.sendbird.android.collection

enum class MessageCollectionInitPolicy {
    /** Shows the cached messages, then replaces them with the server's. */
    CACHE_AND_REPLACE_BY_API,
}
