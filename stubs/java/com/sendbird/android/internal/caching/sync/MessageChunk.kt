// Stands in for part of the chat SDK: the sync code names the message chunk from this package.
package com.sendbird.android.internal.caching.sync

internal typealias MessageChunk = com.sendbird.android.internal.message.MessageChunk
