// Stands in for part of the chat SDK: which extra parts of each message a message query asks the server for.
package com.sendbird.android.params.common

data class MessagePayloadFilter @JvmOverloads constructor(
    var includeMetaArray: Boolean = false,
    var includeReactions: Boolean = false,
    var includeThreadInfo: Boolean = false,
    var includeParentMessageInfo: Boolean = false,
)
