/*
 * Tells the captured collection that the given group channel was deleted, identified by the
 * channel URL and tagged with the channel-changelog source and detail.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel

internal class ChannelDeletedNotifier(
    private val collection: BaseMessageCollection<*>,
    private val groupChannel: GroupChannel,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyChannelDeleted(
            CollectionEventSource.CHANNEL_CHANGELOG,
            EventDetail.ChannelChangelogs,
            groupChannel.url
        )
    }
}
