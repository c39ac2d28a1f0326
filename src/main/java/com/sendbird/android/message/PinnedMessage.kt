package com.sendbird.android.message

/**
 * Represents pinned message.
 * Pinned message can be referenced by [BaseMessage].
 */
class PinnedMessage(val message: BaseMessage)
