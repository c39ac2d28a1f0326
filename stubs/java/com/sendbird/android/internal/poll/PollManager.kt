// Stands in for part of the chat SDK: the poll manager the channel manager holds; polls built from the server's JSON
// (poll change logs) are made through it.
package com.sendbird.android.internal.poll

import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext

internal class PollManager(val context: SendbirdContext, val channelManager: ChannelManager)
