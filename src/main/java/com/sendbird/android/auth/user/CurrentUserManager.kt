/*
 * Keeps the logged-in user's session state. It writes login info into the shared
 * SendbirdAuthContext and, when local caching is on, into LocalCachePrefs, from which user, app
 * info and connection config can later be restored. User-info updates and block/unblock calls go
 * through the context's request queue, and push and friend calls are forwarded to lazily created
 * PushManager and FriendManager together with the current user. As a CommandListener it reloads
 * the changelog base timestamp on authenticate or reconnect and clears user prefs on logout. It
 * also broadcasts friend-discovery and unread-count changes to the AuthUserEventHandlers
 * registered through the delegated Publisher.
 */
package com.sendbird.android.auth.user

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.auth.AuthAppInfo
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.handler.AuthUserEventHandler
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.user.UpdateUserInfoMultipartRequest
import com.sendbird.android.auth.network.commands.api.user.UpdateUserInfoRequest
import com.sendbird.android.auth.network.commands.api.user.moderation.BlockUserRequest
import com.sendbird.android.auth.network.commands.api.user.moderation.UnblockUserRequest
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.CurrentUserUpdateCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveUnreadCountCommand
import com.sendbird.android.auth.network.commands.ws.UserEventCommand
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.pref.LocalCachePrefs
import com.sendbird.android.auth.pref.UserLifecyclePrefs
import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus
import com.sendbird.android.auth.push.AuthPushTokenType
import com.sendbird.android.auth.result.DoNotDisturbResult
import com.sendbird.android.auth.result.FriendChangeLogsResult
import com.sendbird.android.auth.result.PushTokenResult
import com.sendbird.android.auth.result.SnoozePeriodResult
import com.sendbird.android.exception.SendbirdException

/**
 * Publisher is delegated to broadcaster, so handlers added through this class are the ones reached
 * by the broadcasts in onCommand. The separate commandListener is told about successful
 * current-user updates.
 */
internal class CurrentUserManager(
    val applicationContext: Context,
    val context: SendbirdAuthContext,
    val broadcaster: Broadcaster<AuthUserEventHandler> = Broadcaster(),
    private val commandListener: CommandListener,
) : Publisher<AuthUserEventHandler> by broadcaster, UserCacheDelegate, CommandListener {
    /**
     * Lazy, so PushManager is built on first use, which can be saveLoginInfo, a push call or a
     * logout command.
     */
    private val pushManager: PushManager by lazy { PushManager(applicationContext, context) }
    private val friendManager: FriendManager by lazy { FriendManager(context) }
    /**
     * Refreshed by ReceiveUnreadCountCommand and reset on LogoutCommand.
     */
    val unreadMessageCount = AuthUnreadMessageCount()
    /**
     * Read from the context on every access, so it is null until saveLoginInfo or a successful
     * setUserInfoFromCache sets it. Every push and friend call passes this value as it is at call
     * time.
     */
    val currentUser: AuthUser? get() = context.currentUser
    val pendingPushToken: String? get() = pushManager.pendingPushToken

    override fun saveLoginInfo(loginInfo: LoginInfo) {
        context.currentUser = loginInfo.user
        context.connectionConfig.upsert(loginInfo.json)
        // An existing context appInfo is kept and only upserted with the new JSON;
        // loginInfo.appInfo is used only when the context has none.
        val appInfo = context.appInfo ?: loginInfo.appInfo
        context.appInfo?.upsert(loginInfo.json) ?: run { context.appInfo = appInfo }
        context.eKey = loginInfo.eKey.orEmpty()
        if (context.useLocalCache) {
            LocalCachePrefs.putString("KEY_CURRENT_USER", loginInfo.user.toJson().toString())
            LocalCachePrefs.putString("KEY_CONNECTION_CONFIG", context.connectionConfig.toJson().toString())
            // When the context already had app info, appInfo is that same instance, so the JSON
            // stored here already includes the upsert above.
            LocalCachePrefs.putString("KEY_CURRENT_APP_INFO", appInfo.json.toString())
        }
        // Lets a login lower the base timestamp used for changelogs, persisting it when it does.
        setChangelogBaseTsIfSmaller(context.connectionConfig.lastConnectedAt)
        pushManager.onLoginInfoReceived(loginInfo)
    }

    private fun initChangelogsBaseTs() {
        // Long.MAX_VALUE when nothing is stored, so the first positive connectedAt passed to
        // setChangelogBaseTsIfSmaller always replaces it.
        context.changelogBaseTs = LocalCachePrefs.getLong("KEY_CHANGELOG_BASE_TS") ?: Long.MAX_VALUE
    }

    /**
     * Only ever lowers the value. With a base of 5000, connectedAt 3000 sets and stores 3000,
     * while 7000 or 0 leaves 5000 in place.
     */
    private fun setChangelogBaseTsIfSmaller(connectedAt: Long) {
        if (connectedAt > 0 && connectedAt < context.changelogBaseTs) {
            context.changelogBaseTs = connectedAt
            LocalCachePrefs.putLong("KEY_CHANGELOG_BASE_TS", connectedAt)
        }
    }

    /**
     * Returns null when caching is off, the key is missing or empty, or the stored JSON is not an
     * object. Malformed JSON makes Gson's parseString throw, and that exception is not caught
     * here.
     */
    fun userFromCache(): AuthUser? {
        Logger.dev("userFromCache: useCaching: ${context.useLocalCache}")
        if (!context.useLocalCache) return null
        return LocalCachePrefs.getString("KEY_CURRENT_USER")
            ?.takeIf { it.isNotEmpty() }
            ?.let { json: String ->
                val jsonEl = JsonParser.parseString(json)
                if (!jsonEl.isJsonObject) {
                    Logger.w("Saved user is not in json object form.")
                    // The lambda is inline, so this return exits userFromCache itself with null.
                    return null
                }
                AuthUser(context, jsonEl.asJsonObject)
            }?.also {
                Logger.dev("User from cache: ${it.userId}")
            }
    }

    /**
     * Returns false and changes nothing when no cached user exists. Once a user is found, a
     * missing connection config still yields true.
     */
    override fun setUserInfoFromCache(): Boolean {
        Logger.dev("setUserInfoFromCache: useCaching: ${context.useLocalCache}")
        val user = userFromCache() ?: return false
        // An unreadable cached app info fails the whole restore.
        try {
            // App info is restored before currentUser is set, so a failure here leaves currentUser
            // as it was.
            userAppInfoFromCache()?.let { context.appInfo = it }
        } catch (e: Exception) {
            return false
        }
        context.currentUser = user
        userConnectionConfigFromCache()?.let { context.connectionConfig = it }
        return true
    }

    private fun userAppInfoFromCache(): AuthAppInfo? {
        return LocalCachePrefs.getString("KEY_CURRENT_APP_INFO")
            ?.takeIf { it.isNotEmpty() }
            ?.let { json -> JsonParser.parseString(json).asJsonObject }
            ?.let { AuthAppInfo(it) }
    }

    private fun userConnectionConfigFromCache(): ConnectionConfig? {
        return LocalCachePrefs.getString("KEY_CONNECTION_CONFIG")
            ?.takeIf { it.isNotEmpty() }
            ?.let { json -> JsonParser.parseString(json) }
            ?.let { ConnectionConfig(it) }
    }

    fun updateCurrentUserInfo(
        request: Either<UpdateUserInfoRequest, UpdateUserInfoMultipartRequest>,
        handler: ((SendbirdException?) -> Unit)?,
    ) {
        // Both request variants are PutRequests, so either form goes to the queue the same way.
        val requestData: PutRequest = when (request) {
            is Either.Left -> request.value
            is Either.Right -> request.value
        }
        context.requestQueue.send(requestData) { response ->
            when (response) {
                is Response.Success -> {
                    // The success payload is treated as the updated user JSON and merged into the
                    // current user before the handler hears of success.
                    updateCurrentUser(response.value)
                    handler?.invoke(null)
                }

                is Response.Failure -> handler?.invoke(response.e)
            }
        }
    }

    fun updateCurrentUserInfo(preferredLanguages: List<String>, handler: ((SendbirdException?) -> Unit)?) {
        // Only the languages are sent; nickname and profileUrl stay null. currentUserId is null
        // when no user is set.
        val requestData = UpdateUserInfoRequest(
            nickname = null,
            profileUrl = null,
            preferredLanguages = preferredLanguages,
            currentUserId = currentUser?.userId
        )

        context.requestQueue.send(requestData) { response ->
            when (response) {
                is Response.Success -> {
                    updateCurrentUser(response.value)
                    handler?.invoke(null)
                }

                is Response.Failure -> handler?.invoke(response.e)
            }
        }
    }

    /**
     * Does nothing when there is no current user, so no CurrentUserUpdateCommand is emitted then.
     * Properties are applied before the command is sent, so listeners see the updated user.
     */
    private fun updateCurrentUser(obj: JsonObject) {
        currentUser?.also {
            it.updateProperties(obj)
            it.parsePreferredLanguages(obj)
            commandListener.onCommand(CurrentUserUpdateCommand(it, obj))
        }
    }

    fun blockUser(userIdToBlock: String, handler: ((Either<AuthUser, SendbirdException>) -> Unit)?) {
        val requestData = BlockUserRequest(
            blockingUserId = userIdToBlock,
            currentUserId = currentUser?.userId
        )

        context.requestQueue.send(requestData) {
            when (it) {
                is Response.Success -> {
                    // The blocked user is built from the response as a new AuthUser; the current
                    // user is not touched.
                    val user = AuthUser(context, it.value)
                    handler?.invoke(Either.Left(user))
                }

                is Response.Failure -> {
                    handler?.invoke(Either.Right(it.e))
                }
            }
        }
    }

    fun unblockUser(blockedUserId: String, handler: ((SendbirdException?) -> Unit)?) {
        val requestData = UnblockUserRequest(
            unblockingUserId = blockedUserId,
            currentUserId = currentUser?.userId
        )
        // On success the handler gets null and nothing else is updated locally.
        context.requestQueue.send(requestData) {
            when (it) {
                is Response.Success -> handler?.invoke(null)
                is Response.Failure -> handler?.invoke(it.e)
            }
        }
    }

    fun registerPushToken(
        type: AuthPushTokenType,
        token: String,
        unique: Boolean,
        alwaysPushOn: Boolean,
        isInternal: Boolean,
        handler: ((AuthPushTokenRegistrationStatus, SendbirdException?) -> Unit)?,
    ) = pushManager.registerPushToken(currentUser, type, token, unique, alwaysPushOn, isInternal, handler)

    fun unregisterPushToken(type: AuthPushTokenType, token: String, handler: ((SendbirdException?) -> Unit)?) =
        pushManager.unregisterPushToken(currentUser, type, token, handler)

    fun unregisterAllPushTokens(handler: ((SendbirdException?) -> Unit)?) =
        pushManager.unregisterAllPushTokens(currentUser, handler)

    fun getMyPushTokensByToken(token: String?, type: AuthPushTokenType, handler: ((Either<PushTokenResult, SendbirdException>) -> Unit)?) =
        pushManager.getMyPushTokensByToken(currentUser, token, type, handler)

    fun getDoNotDisturb(handler: ((Either<DoNotDisturbResult, SendbirdException>) -> Unit)?) =
        pushManager.getDoNotDisturb(currentUser, handler)

    fun setDoNotDisturb(
        doNotDisturbOn: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        timezone: String,
        handler: ((SendbirdException?) -> Unit)?,
    ) = pushManager.setDoNotDisturb(currentUser, doNotDisturbOn, startHour, startMin, endHour, endMin, timezone, handler)

    fun getSnoozePeriod(handler: ((Either<SnoozePeriodResult, SendbirdException>) -> Unit)?) =
        pushManager.getSnoozePeriod(currentUser, handler)

    fun setSnoozePeriod(
        snoozeOn: Boolean,
        startTs: Long,
        endTs: Long,
        handler: ((SendbirdException?) -> Unit)?,
    ) = pushManager.setSnoozePeriod(currentUser, snoozeOn, startTs, endTs, handler)

    fun getPushSound(handler: ((Either<String, SendbirdException>) -> Unit)?) =
        pushManager.getPushSound(currentUser, handler)

    fun setPushSound(sound: String, handler: ((SendbirdException?) -> Unit)?) =
        pushManager.setPushSound(currentUser, sound, handler)

    fun getPushTemplate(handler: ((Either<String, SendbirdException>) -> Unit)?) =
        pushManager.getPushTemplate(currentUser, handler)

    fun setPushTemplate(templateName: String, handler: ((SendbirdException?) -> Unit)?) =
        pushManager.setPushTemplate(currentUser, templateName, handler)

    fun getPushTriggerOption(handler: ((Either<String, SendbirdException>) -> Unit)?) =
        pushManager.getPushTriggerOption(currentUser, handler)

    fun setPushTriggerOption(pushTriggerOption: String, handler: ((SendbirdException?) -> Unit)?) =
        pushManager.setPushTriggerOption(currentUser, pushTriggerOption, handler)

    fun addFriends(userIds: List<String>, handler: ((Either<List<AuthUser>, SendbirdException>) -> Unit)?) =
        friendManager.addFriends(currentUser, userIds, handler)

    fun deleteFriends(userIds: List<String>, handler: ((SendbirdException?) -> Unit)?) =
        friendManager.deleteFriends(currentUser, userIds, handler)

    fun deleteFriend(userId: String, handler: ((SendbirdException?) -> Unit)?) =
        friendManager.deleteFriend(currentUser, userId, handler)

    fun uploadFriendDiscoveries(discoveryMap: Map<String, String>, handler: ((SendbirdException?) -> Unit)?) =
        friendManager.uploadFriendDiscoveries(currentUser, discoveryMap, handler)

    fun deleteFriendDiscoveries(discoveryKeys: List<String>, handler: ((SendbirdException?) -> Unit)?) =
        friendManager.deleteFriendDiscoveries(currentUser, discoveryKeys, handler)

    fun deleteFriendDiscovery(discoveryKey: String, handler: ((SendbirdException?) -> Unit)?) =
        friendManager.deleteFriendDiscovery(currentUser, discoveryKey, handler)

    fun getFriendChangeLogsByToken(token: String?, handler: ((Either<FriendChangeLogsResult, SendbirdException>) -> Unit)?) =
        friendManager.getFriendChangeLogsByToken(currentUser, token, handler)

    fun allowFriendDiscovery(allow: Boolean, handler: ((SendbirdException?) -> Unit)?) =
        friendManager.allowFriendDiscovery(currentUser, allow, handler)

    fun getAllowFriendDiscovery(handler: ((Either<Boolean, SendbirdException>) -> Unit)?) =
        friendManager.getAllowFriendDiscovery(currentUser, handler)

    /**
     * Any command that is not a connection, user-event or unread-count command is ignored.
     */
    override fun onCommand(command: Command) {
        Logger.dev("onCommand(command: $command)")
        when (command) {
            is ConnectionCommand -> handleConnectionCommand(command)
            is UserEventCommand -> {
                // Only FRIEND_DISCOVERED events are handled, and handlers are called only when the
                // discovery list is non-empty.
                if (command.userEvent.category === UserEventCategory.FRIEND_DISCOVERED) {
                    command.userEvent.friendDiscoveries.takeIf { it.isNotEmpty() }?.also { discoveries ->
                        broadcaster.broadcast { it.onFriendsDiscovered(discoveries) }
                    }
                }
            }

            is ReceiveUnreadCountCommand -> {
                // Handlers are notified only when update returns true for the received JSON.
                if (unreadMessageCount.update(command.json)) {
                    // Each handler gets both overloads in turn: the whole count object, then the
                    // group-channel count with the custom-type map.
                    broadcaster.broadcast {
                        it.onTotalUnreadMessageCountChanged(unreadMessageCount)
                        it.onTotalUnreadMessageCountChanged(unreadMessageCount.groupChannelCount, unreadMessageCount.customTypeUnreadCountMap)
                    }
                }
            }
        }
    }

    private fun handleConnectionCommand(command: ConnectionCommand) {
        when (command) {
            is AuthenticatingCommand, is ReconnectingCommand -> initChangelogsBaseTs()
            is LogoutCommand -> {
                // On logout, user prefs are cleared, the unread count is reset and the push
                // manager is told, in that order.
                UserLifecyclePrefs.clearAll()
                unreadMessageCount.init()
                pushManager.onLogout()
            }
            else -> Unit
        }
    }
}
