/*
 * A sealed base for message-event contexts. Its Traceable members are read on each access from the
 * CollectionEventSource, so traceName returns the source's name and isFromEvent mirrors the
 * source.
 */
package com.sendbird.android.collection

sealed class BaseMessageContext(val collectionEventSource: CollectionEventSource) : Traceable {
    override val traceName: String
        get() = collectionEventSource.name
    override val isFromEvent: Boolean
        get() = collectionEventSource.isFromEvent

    override fun toString(): String {
        return "BaseMessageContext(collectionEventSource=$collectionEventSource, traceName='$traceName', isFromEvent=$isFromEvent)"
    }
}
