/*
 * Names the kind of event behind a channel update as a closed set of cases, most of them linked in
 * their comments to a group channel handler callback or to a collection refresh. Cases that need
 * no data are singleton objects. Cases that do need data are data classes that carry it: user ids,
 * a message, a user or restricted user, metadata or meta counter maps, deleted keys, or an inviter
 * with invitees. None marks the starting state before any event has been recorded. Code that reads
 * a value tells the cases apart by type and then takes the payload from the data class fields.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

/**
 * Because the class is sealed and every subclass is nested here, a Kotlin when expression over an
 * EventDetail can be exhaustive without an else branch. Adding a case therefore makes each such
 * exhaustive when fail to compile until it handles the new case. The class is internal, so only
 * code in the same module can see it. Object cases are single instances, so comparing two of them
 * is comparing identity. Data class cases are equal when all their properties are equal by equals.
 * For example, two OnUserMarkedRead values built from equal userIds lists compare equal and have
 * the same hash code. In the invitation cases the inviter is nullable, so readers must handle a
 * null inviter, while the invitee or invitees are never null.
 */
internal sealed class EventDetail {
    /**
     * Initialized state.
     */
    object None : EventDetail()

    /**
     * Carries no payload, like every object case here. Apart from None, it is the only case whose
     * comment links to no handler callback or collection method. What it stands for therefore has
     * to be read from the code that creates it and the code that checks for it.
     */
    object ChannelChangelogs : EventDetail()

    /**
     * [GroupChannelCollection.refresh]
     */
    object ChannelRefresh : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onChannelChanged]
     */
    object OnChannelChanged : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onChannelMemberCountChanged]
     */
    object OnChannelMemberCountChanged : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onChannelFrozen]
     */
    object OnChannelFrozen : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onChannelUnfrozen]
     */
    object OnChannelUnfrozen : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onChannelHidden]
     */
    object OnChannelHidden : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onChannelDeleted]
     */
    object OnChannelDeleted : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onOperatorUpdated]
     */
    object OnOperatorUpdated : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onTypingStatusUpdated]
     */
    object OnTypingStatusUpdated : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onDeliveryStatusUpdated]
     */
    object OnDeliveryStatusUpdated : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onPinnedMessageUpdated]
     */
    object OnPinnedMessageUpdated : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onReadStatusUpdated]
     */
    object OnReadStatusUpdated : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserMarkedRead]
     */
    data class OnUserMarkedRead(val userIds: List<String>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserMarkedUnread]
     */
    data class OnUserMarkedUnread(val userIds: List<String>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onMentionReceived]
     */
    data class OnMentionReceived(val message: BaseMessage) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserMuted]
     */
    data class OnUserMuted(val restrictedUser: RestrictedUser) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserUnmuted]
     */
    data class OnUserUnmuted(val user: User) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserBanned]
     */
    data class OnUserBanned(val restrictedUser: RestrictedUser) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserUnbanned]
     */
    data class OnUserUnbanned(val user: User) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onMetaDataCreated]
     */
    data class OnMetaDataCreated(val metaDataMap: Map<String, String>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onMetaDataUpdated]
     */
    data class OnMetaDataUpdated(val metaDataMap: Map<String, String>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onMetaDataDeleted]
     */
    data class OnMetaDataDeleted(val keys: List<String>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onMetaCountersCreated]
     */
    data class OnMetaCountersCreated(val metaCounterMap: Map<String, Int>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onMetaCountersUpdated]
     */
    data class OnMetaCountersUpdated(val metaCounterMap: Map<String, Int>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onMetaCountersDeleted]
     */
    data class OnMetaCountersDeleted(val keys: List<String>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserReceivedInvitation]
     */
    data class OnUserReceivedInvitation(val inviter: User?, val invitees: List<User>) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserDeclinedInvitation]
     */
    data class OnUserDeclinedInvitation(val inviter: User?, val invitee: User) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserJoined]
     */
    data class OnUserJoined(val user: User) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onUserLeft]
     */
    data class OnUserLeft(val user: User) : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onCsatSubmitted]
     */
    object OnCsatSubmitted : EventDetail()

    /**
     * [com.sendbird.android.handler.GroupChannelHandler.onConversationHandedOff]
     */
    object OnConversationHandedOff : EventDetail()
}
