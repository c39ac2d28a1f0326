/*
 * Fetches member change logs for the current user and applies them to cached group channels. A
 * request built from either a token or a timestamp goes through the context's request queue. On
 * success, the JSON members become User objects, matching cached GroupChannels get their members
 * updated and are upserted through ChannelManager, and the handler receives a
 * MembersChangeLogsResult. A negative timestamp or a failed request reaches the handler as an
 * error with a null result.
 */
package com.sendbird.android.internal.user

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getJsonArrayOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.MembersChangeLogsHandler
import com.sendbird.android.internal.caching.ChannelDataSourceImpl
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.user.GetMemberChangeLogsRequest
import com.sendbird.android.user.MembersChangeLogsResult
import com.sendbird.android.user.User

internal class UserManager(private val context: SendbirdContext, private val channelManager: ChannelManager) {
    fun getMembersChangeLogs(tokenOrTimestamp: Either<String, Long>, handler: MembersChangeLogsHandler?) {
        Logger.dev("getMemberChangelogs: $tokenOrTimestamp")

        // Only a timestamp is validated, and a token is sent unchecked; for example, a timestamp
        // of -1 stops here with SendbirdInvalidArgumentsException, while 0 passes.
        if (tokenOrTimestamp is Either.Right) {
            val timestamp = tokenOrTimestamp.value
            if (timestamp < 0) {
                handler?.onResult(null, SendbirdInvalidArgumentsException("ts[$timestamp] is not a valid value.").also {
                    Logger.w(it.message)
                })
                return
            }
        }
        context.requestQueue.send(
            request = GetMemberChangeLogsRequest(
                tokenOrTimestamp = tokenOrTimestamp,
                currentUserId = context.currentUserId
            ),
            responseHandler = { response ->
                when (response) {
                    is Response.Success -> {
                        // Cached channels are updated and upserted before the handler is called,
                        // so the handler sees the cache already changed.
                        val result = handleMembersChangeLogsResult(response.value)
                        handler?.onResult(result, null)
                    }
                    is Response.Failure -> handler?.onResult(null, response.e)
                }
            }
        )
    }

    private fun handleMembersChangeLogsResult(jsonObject: JsonObject): MembersChangeLogsResult {
        // Channels are looked up directly in the concrete data source's channelCache map by URL.
        val channelCache = (channelManager.channelCacheManager.channelDataSource as ChannelDataSourceImpl)

        val nextLogTimestamp = jsonObject.getLongOrNull("next_request_ms")
        // Absent fields fall back to false for has_more and an empty string for next, while
        // next_request_ms stays null.
        val hasMore = jsonObject.getBooleanOrDefault("has_more", false)
        val next = jsonObject.getStringOrDefault("next", "")

        // Array elements that are not JSON objects are dropped.
        val changeLogs = jsonObject.getJsonArrayOrDefault("changed_channel_members", JsonArray()).mapNotNull { it.toJsonObjectOrNull() }
        val mentionUserUpdated = mutableListOf<User>()
        val channelEntitiesToUpsert = mutableListOf<GroupChannel>()
        changeLogs.forEach { changeLog: JsonObject ->
            val members = changeLog.getAsJsonObjectListOrNull(key = "changed_members")
            if (members != null) {
                val updatedUsers = members.map { User(context, it) }
                // Users from every log are collected, even when its channel_url is missing or its
                // channel is not cached.
                mentionUserUpdated.addAll(updatedUsers)
                // A missing channel_url skips only this log's channel update and moves on to the
                // next log.
                val channelUrl = changeLog.getStringOrNull("channel_url") ?: return@forEach
                // Channels absent from the cache, or not group channels, are left untouched.
                val channel = channelCache.channelCache[channelUrl] as? GroupChannel
                if (channel != null) {
                    channel.updateMembers(updatedUsers)
                    channelEntitiesToUpsert.add(channel)
                }
            }
        }
        // Called even when no channel matched, in which case the list is empty.
        channelManager.upsertChannels(channelEntitiesToUpsert)
        // A member listed in several logs is kept once, according to User's equality.
        return MembersChangeLogsResult(
            users = mentionUserUpdated.distinct(),
            hasMore = hasMore,
            token = next,
            timestamp = nextLogTimestamp
        )
    }
}
