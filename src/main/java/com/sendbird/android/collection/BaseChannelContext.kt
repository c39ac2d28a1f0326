package com.sendbird.android.collection

/**
 * Defines a base context contains common properties such as [isFromEvent] and [collectionEventSource].
 * A context represents the result of an operation that can trigger notifications.
 * For example, when a new channel added to a collection, the reason could be an event that has been received from our server, which is WebSocket event,
 * after that, a notification is dispatched as an action result.
 *
 * @property collectionEventSource The source indicates how a channel added/deleted from a collection and which thread the event is delivered.
 * @property isFromEvent If a context contains this property as `true`, that means, the event is caused by the context.
 */
public sealed class BaseChannelContext protected constructor(
    public val collectionEventSource: CollectionEventSource,
    internal val eventDetail: EventDetail?,
) : Traceable {
    override val traceName: String get() = collectionEventSource.name
    override val isFromEvent: Boolean get() = collectionEventSource.isFromEvent
    override fun toString(): String {
        return "BaseChannelContext(collectionEventSource=$collectionEventSource, traceName='$traceName', isFromEvent=$isFromEvent)"
    }
}
