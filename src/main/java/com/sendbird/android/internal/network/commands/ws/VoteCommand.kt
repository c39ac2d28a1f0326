/*
 * Builds the VOTE websocket command, packing the poll id, channel type and URL, and the chosen
 * option ids into a JSON body, with a new request id generated for each command.
 */
package com.sendbird.android.internal.network.commands.ws

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.generateRequestId
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.channel.ChannelType

/**
 * Command that votes for the given options of a poll.
 */
internal class VoteCommand(
    pollId: Long,
    votedPollOptionIds: List<Long>,
    channelType: ChannelType,
    channelUrl: String
) : SendSBCommand(CommandType.VOTE, generateRequestId()) {
    /**
     * Built once at construction, so later changes to the passed list do not alter the body.
     */
    override val body: JsonObject = JsonObject().apply {
        addProperty("poll_id", pollId)
        addProperty("channel_type", channelType.value)
        addProperty("channel_url", channelUrl)
        // An empty option list still sends "option_ids" as an empty array.
        add("option_ids", JsonArray().apply {
            for (optionId in votedPollOptionIds) {
                add(optionId)
            }
        })
    }
}
