// Stands in for the chat SDK's FriendManager: the current user's friends and friend discoveries, each call one REST
// request through the request queue, answered to the caller's handler.
package com.sendbird.android.auth.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.getJsonArrayOrNull
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.api.user.friends.AddFriendsRequest
import com.sendbird.android.auth.network.commands.api.user.friends.DeleteFriendDiscoveriesRequest
import com.sendbird.android.auth.network.commands.api.user.friends.DeleteFriendDiscoveryRequest
import com.sendbird.android.auth.network.commands.api.user.friends.DeleteFriendRequest
import com.sendbird.android.auth.network.commands.api.user.friends.DeleteFriendsRequest
import com.sendbird.android.auth.network.commands.api.user.friends.GetAllowFriendDiscovery
import com.sendbird.android.auth.network.commands.api.user.friends.GetFriendChangeLogsByTokenRequest
import com.sendbird.android.auth.network.commands.api.user.friends.UpdateAllowFriendDiscoveryRequest
import com.sendbird.android.auth.network.commands.api.user.friends.UploadFriendDiscoveriesRequest
import com.sendbird.android.auth.result.FriendChangeLogsResult
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException

/**
 * Every public call goes through request. With no current user, request answers the handler at
 * once with a connection-required error and sends nothing. Otherwise it builds the request from
 * the user's id, sends it on the request queue, and turns a success into Left of the parsed value
 * and a failure into Right of the error. A null handler still sends the request.
 */
internal class FriendManager(private val context: SendbirdAuthContext) {
    private fun <T> request(
        currentUser: AuthUser?,
        build: (String) -> ApiRequest,
        handler: ((Either<T, SendbirdException>) -> Unit)?,
        parse: (JsonObject) -> T,
    ) {
        if (currentUser == null) {
            handler?.invoke(Either.Right(SendbirdConnectionRequiredException("No current user.")))
            return
        }
        context.requestQueue.send(build(currentUser.userId)) { response ->
            when (response) {
                is Response.Success -> handler?.invoke(Either.Left(parse(response.value)))
                is Response.Failure -> handler?.invoke(Either.Right(response.e))
            }
        }
    }

    /**
     * Wraps request for calls with no result: the handler gets null on success and the exception
     * on failure.
     */
    private fun send(currentUser: AuthUser?, build: (String) -> ApiRequest, handler: ((SendbirdException?) -> Unit)?) =
        request<Unit>(currentUser, build, { handler?.invoke((it as? Either.Right)?.value) }) { }

    private fun JsonObject.users(key: String): List<AuthUser> =
        getJsonArrayOrNull(key)?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.let { e -> AuthUser(context, e.asJsonObject) } }
            ?: emptyList()

    fun addFriends(currentUser: AuthUser?, userIds: List<String>, handler: ((Either<List<AuthUser>, SendbirdException>) -> Unit)?) =
        request(currentUser, { AddFriendsRequest(userIds, it) }, handler) { it.users("users") }

    fun deleteFriends(currentUser: AuthUser?, userIds: List<String>, handler: ((SendbirdException?) -> Unit)?) =
        send(currentUser, { DeleteFriendsRequest(userIds, it) }, handler)

    fun deleteFriend(currentUser: AuthUser?, userId: String, handler: ((SendbirdException?) -> Unit)?) =
        send(currentUser, { DeleteFriendRequest(userId, it) }, handler)

    fun uploadFriendDiscoveries(currentUser: AuthUser?, discoveryMap: Map<String, String>, handler: ((SendbirdException?) -> Unit)?) =
        send(currentUser, { UploadFriendDiscoveriesRequest(discoveryMap, it) }, handler)

    fun deleteFriendDiscoveries(currentUser: AuthUser?, discoveryKeys: List<String>, handler: ((SendbirdException?) -> Unit)?) =
        send(currentUser, { DeleteFriendDiscoveriesRequest(discoveryKeys, it) }, handler)

    fun deleteFriendDiscovery(currentUser: AuthUser?, discoveryKey: String, handler: ((SendbirdException?) -> Unit)?) =
        send(currentUser, { DeleteFriendDiscoveryRequest(discoveryKey, it) }, handler)

    fun getFriendChangeLogsByToken(
        currentUser: AuthUser?,
        token: String?,
        handler: ((Either<FriendChangeLogsResult, SendbirdException>) -> Unit)?
    ) = request(currentUser, { GetFriendChangeLogsByTokenRequest(token, it) }, handler) {
        FriendChangeLogsResult(
            it.users("updated"),
            it.getAsStringList("deleted", emptyList()),
            it.getBooleanOrDefault("has_more", false),
            it.getStringOrNull("next"),
        )
    }

    fun allowFriendDiscovery(currentUser: AuthUser?, allow: Boolean, handler: ((SendbirdException?) -> Unit)?) =
        send(currentUser, { UpdateAllowFriendDiscoveryRequest(allow, it) }, handler)

    fun getAllowFriendDiscovery(currentUser: AuthUser?, handler: ((Either<Boolean, SendbirdException>) -> Unit)?) =
        request(currentUser, { GetAllowFriendDiscovery(it) }, handler) { it.getBooleanOrDefault("allow_friend_discovery", false) }
}
