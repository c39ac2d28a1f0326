// Stands in for part of the chat SDK: SendbirdChatMain, the chat layer of one initialised app, made by
// SendbirdChatMainProvider. It holds the context, the channel and message managers, the user manager and the report
// categories, gives the channel manager its cache over the provider's DB (opened only when the local cache is on),
// registers the provider's command factory with the auth layer's request queue, hands custom stats on to the
// auth layer's stat collector and makes a feed channel's notification collection.
package com.sendbird.android.internal.main

import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.auth.stat.toBaseStat
import com.sendbird.android.internal.channel.ChannelCacheManager
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.di.CommandFactoryProvider
import com.sendbird.android.internal.di.DBProvider
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.report.ReportCategoryInfoRepository
import com.sendbird.android.internal.user.UserManager
import com.sendbird.android.params.InitParams

internal class SendbirdChatMain(
    val appId: String,
    val context: SendbirdContext,
    dbProvider: DBProvider,
    commandFactoryProvider: CommandFactoryProvider,
) {
    val channelManager: ChannelManager = ChannelManager(context)
    val messageManager: MessageManager = MessageManager(context, channelManager)
    val userManager: UserManager = UserManager(context, channelManager)
    val reportCategoryInfoRepository: ReportCategoryInfoRepository = ReportCategoryInfoRepository(context)

    init {
        channelManager.channelCacheManager = ChannelCacheManager(
            context,
            dbProvider.provide(InitParams(appId, context.applicationContext, context.useLocalCache))
        )
        context.requestQueue.addCommandFactory(commandFactoryProvider.provide(context))
    }

    /** Hands a stat of an external [type] built from [data] to the stat collector; false when it is not one. */
    fun appendStat(type: String, data: Map<String, Any>): Boolean {
        val stat = StatType.from(type)?.let { data.toBaseStat(it) } ?: run {
            Logger.w("appendStat: $type is not a stat type the app may append, or its data is incomplete.")
            return false
        }
        val collector = context.authMain?.statsCollectorManager ?: return false
        return collector.append(stat).get() == true
    }

    /** A collection of the feed channel's notifications around [startingPoint], told of the chat layer's events. */
    fun createNotificationCollection(
        channel: com.sendbird.android.channel.FeedChannel,
        params: com.sendbird.android.params.MessageListParams,
        startingPoint: Long,
        handler: com.sendbird.android.handler.NotificationCollectionHandler?,
        @Suppress("UNUSED_PARAMETER") isFeedCollection: Boolean,
    ): com.sendbird.android.collection.NotificationCollection {
        val authMain = context.authMain ?: throw com.sendbird.android.exception.SendbirdException(
            "SendbirdChat instance hasn't been initialized.", 800100
        )
        return com.sendbird.android.collection.NotificationCollection(
            context, channelManager, messageManager, authMain.statsCollectorManager,
            { block -> block(com.sendbird.android.collection.MessageCollection.eventDispatcherOf(context)) },
            context.currentUserId, channel, params, startingPoint, false,
        ).also { it.notificationCollectionHandler = handler }
    }
}
