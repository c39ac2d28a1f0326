/*
 * Checks a message collection against its group channel after a changelog event. A joined member
 * gets a blocking channel refresh, then changelog requests and a huge-gap check. Anyone else
 * triggers a channel-deleted notice, sent through runOnThreadOption.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.user.MemberState

internal class ChangelogChecker(
    private val collection: BaseMessageCollection<*>
) : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        Logger.dev(">> ${collection.className}::checkChanges(), memberState: ${groupChannel.myMemberState}")
        if (groupChannel.myMemberState == MemberState.JOINED) {
            collection.refreshChannelBlocking(
                CollectionEventSource.CHANNEL_CHANGELOG,
                EventDetail.ChannelChangelogs,
            )
            Logger.dev(">> ${collection.className}::checkChanges(), memberState after refresh: ${groupChannel.myMemberState}")
            // Membership is read again because the blocking refresh can change it. Changelogs and
            // gap filling run only if the user is still joined, and a user who left during the
            // refresh gets no deleted notice here.
            if (groupChannel.myMemberState == MemberState.JOINED) {
                collection.requestChangeLogs()
                collection.internalCheckHugeGapAndFillGap()
            }
        } else {
            runOnThreadOption(
                collection,
                ChannelDeletedNotifier(
                    collection,
                    groupChannel
                )
            )
        }
    }
}
