package com.sendbird.android.collection

/**
 * This class represents context info of [FeedChannel] updated event.
 */
public class FeedChannelContext : BaseChannelContext {
    @JvmOverloads
    internal constructor(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail = EventDetail.None,
    ) : super(collectionEventSource, eventDetail) {
    }

    override fun toString(): String {
        return "FeedChannelContext() ${super.toString()}"
    }
}
