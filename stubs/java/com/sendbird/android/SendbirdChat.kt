// Stands in for the chat SDK's front object SendbirdChat (absent from the tree): init keeps the app's auth layer
// (SendbirdAuth, one per app id) and its chat main (SendbirdChatMainProvider -> SendbirdChatMain), and
// connect/disconnect run the user's websocket session through it.
package com.sendbird.android

import android.content.Context
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.auth.SendbirdAuthInitParams
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.channel.query.FeedChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.network.commands.api.user.UpdateUserInfoRequest
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.ReportCategoryInfoListHandler
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.di.SendbirdChatMainProvider
import com.sendbird.android.internal.main.SendbirdChatMain
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.network.commands.api.channel.GetUserListRequest
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.internal.sb.SendbirdSdkInfo
import com.sendbird.android.params.FeedChannelListQueryParams
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.PinnedMessageListQueryParams
import com.sendbird.android.message.query.PinnedMessageListQuery
import com.sendbird.android.user.User

object SendbirdChat {
    const val VERSION = "4.0.0"

    @Volatile
    internal var authMain: SendbirdAuthMain? = null
        private set

    /** Makes the chat main (and the auth main through its auth-main provider) on init. */
    internal val chatMainProvider = SendbirdChatMainProvider()

    /** The chat layer of the initialised app: its context (over [authMain]), channels, messages and users. */
    @Volatile
    private var chatMain: SendbirdChatMain? = null

    internal val sendbirdChatMain: SendbirdChatMain
        get() = chatMain ?: throw SendbirdException("SendbirdChat instance hasn't been initialized.", 800100)

    internal val chatContext: SendbirdContext?
        get() = chatMain?.context
    internal val channelManager: ChannelManager
        get() = sendbirdChatMain.channelManager
    internal val messageManager: MessageManager
        get() = sendbirdChatMain.messageManager

    /** The chat main of the initialised app; with [requireCurrentUser], also an error when no user is connected. */
    internal fun sendbirdChatMain(requireCurrentUser: Boolean): SendbirdChatMain {
        val main = sendbirdChatMain
        if (requireCurrentUser && main.context.currentUser == null) {
            throw com.sendbird.android.exception.SendbirdConnectionRequiredException("No user is connected.")
        }
        return main
    }

    /** Sets up the SDK for [appId]; the handler hears success, or failure for an empty app id. */
    @JvmStatic
    fun init(appId: String, context: Context, handler: InitResultHandler) {
        if (appId.isBlank()) {
            handler.onInitFailed(SendbirdInvalidArgumentsException("App ID must not be empty."))
            return
        }
        // SendbirdAuth keeps one auth main per app id and forgets a destroyed one: a new one gets a new chat main.
        val main = SendbirdAuth.getOrCreate(
            SendbirdAuthInitParams(
                context.applicationContext, appId, null, false, false,
                SendbirdSdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, VERSION),
                chatMainProvider.authMainProvider
            )
        )
        if (main !== authMain) {
            authMain = main
            chatMain = chatMainProvider.provideSendbirdChatMain(InitParams(appId, context.applicationContext, false), main)
        }
        handler.onInitSucceed()
    }

    /** Opens the user's session; the handler gets the signed-in user or the error. */
    @JvmStatic
    fun connect(userId: String, authToken: String?, handler: ((User?, SendbirdException?) -> Unit)?) {
        val main = authMain ?: run {
            handler?.invoke(null, SendbirdException("SendbirdChat instance hasn't been initialized.", 800100))
            return
        }
        main.connect(userId, authToken) { user, e ->
            val chatUser = user?.let { User(chatContext, it.toJson()) }
            chatContext?.currentUser = chatUser
            handler?.invoke(chatUser, e)
        }
    }

    /** The signed-in user, once connected. */
    @JvmStatic
    val currentUser: User?
        get() = chatContext?.currentUser

    /** Sends the signed-in user's new [nickname] and [profileUrl] (null: unchanged) to the chat service, which keeps them. */
    @JvmStatic
    fun updateCurrentUserInfo(nickname: String?, profileUrl: String?, handler: CompletionHandler?) {
        val main = authMain ?: run {
            handler?.onResult(SendbirdException("SendbirdChat instance hasn't been initialized.", 800100))
            return
        }
        main.currentUserManager.updateCurrentUserInfo(Either.Left(UpdateUserInfoRequest(nickname, profileUrl, null, main.currentUser?.userId))) { e ->
            if (e == null) chatContext?.currentUser = main.currentUser?.let { User(chatContext, it.toJson()) }
            handler?.onResult(e)
        }
    }

    /** The application's users, [limit] at most (the UI kit's user pickers list them). */
    @JvmStatic
    fun getUsers(limit: Int, handler: UsersHandler) {
        val chat = chatContext ?: return handler.onResult(null, SendbirdException("SendbirdChat instance hasn't been initialized.", 800100))
        chat.requestQueue.send(GetUserListRequest("", limit, chat.currentUserId)) { response ->
            when (response) {
                is Response.Success -> handler.onResult(response.value.getAsJsonObjectList("users", emptyList()).map { User(chat, it) }, null)
                is Response.Failure -> handler.onResult(null, response.e)
            }
        }
    }

    /** A collection of a group channel's messages around the params' starting point, told of the channel's events. */
    @JvmStatic
    fun createMessageCollection(params: com.sendbird.android.collection.MessageCollectionCreateParams): com.sendbird.android.collection.MessageCollection =
        com.sendbird.android.collection.MessageCollection.create(
            chatContext ?: throw SendbirdException("SendbirdChat instance hasn't been initialized.", 800100), channelManager, messageManager, params
        )

    /** The app's report categories: asked of the server once, then kept. */
    @JvmStatic
    fun getReportCategoryInfoList(handler: ReportCategoryInfoListHandler?) =
        sendbirdChatMain.reportCategoryInfoRepository.getReportCategoryInfoList(handler)

    /** A query over a channel's pinned messages, latest pinned first. */
    @JvmStatic
    fun createPinnedMessageListQuery(params: PinnedMessageListQueryParams): PinnedMessageListQuery =
        PinnedMessageListQuery(sendbirdChatMain.context, channelManager, params)

    /** A query over the current user's feed (notification) channels. */
    @JvmStatic
    @JvmOverloads
    fun createMyFeedChannelListQuery(params: FeedChannelListQueryParams = FeedChannelListQueryParams()): FeedChannelListQuery =
        FeedChannelListQuery(sendbirdChatMain.context, channelManager, params)

    @JvmStatic
    fun disconnect(handler: (() -> Unit)?) {
        chatContext?.currentUser = null
        authMain?.disconnect(handler) ?: handler?.invoke()
    }

    @JvmStatic
    val connectionState: ConnectionState
        get() = when (authMain?.connectionState) {
            AuthConnectionState.OPEN -> ConnectionState.OPEN
            AuthConnectionState.CONNECTING -> ConnectionState.CONNECTING
            else -> ConnectionState.CLOSED
        }
}
