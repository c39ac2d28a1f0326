package com.sendbird.android.handler

import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.collection.FeedChannelContext
import com.sendbird.android.collection.NotificationContext

/**
 * An interface for the main event handler that receives events related to Feed from server.
 *
 */
public interface NotificationCollectionHandler :
    BaseMessageCollectionHandler<FeedChannel, FeedChannelContext, NotificationContext>
