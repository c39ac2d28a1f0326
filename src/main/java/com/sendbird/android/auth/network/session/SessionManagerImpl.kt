/*
 * Tracks the current authenticated session and reacts to commands. An AuthenticatingCommand builds
 * a new Session from the cached prefs and a new SessionRefresher. AuthenticatedCommand stores the
 * returned key, LogoutCommand tears the session down and wipes the saved keys, and
 * SessionExpiredCommand submits a refresh. The refresher calls back through
 * SessionRefresherHandler to ask the app for a token, install a new key and report results. Those
 * results go to the internal handler first, then the external one. Creating and clearing the
 * session are synchronized on this object.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.handler.AuthSessionHandler
import com.sendbird.android.auth.handler.AuthSessionTokenRequester
import com.sendbird.android.auth.handler.InternalSessionHandler
import com.sendbird.android.auth.handler.SessionRefresherHandler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import java.util.concurrent.Future

internal class SessionManagerImpl(
    private val context: SendbirdAuthContext
) : SessionManager, SessionRefresherHandler, CommandListener {

    var internalSessionHandler: InternalSessionHandler? = null
    override var session: Session? = null

    /**
     * Lazy, so the prefs object is created only on first use, after context is available.
     */
    private val sessionKeyPrefs by lazy {
        SessionKeyPrefs(context.applicationContext)
    }

    private var sessionRefresher: SessionRefresher? = null
    private var sessionHandler: AuthSessionHandler? = null

    override val sessionKey: String?
        get() = session?.sessionKey

    /**
     * Reads the prefs on every access instead of checking the in-memory session, so it can be true
     * even when session is null.
     */
    override val hasSavedSessionKey: Boolean
        get() = sessionKeyPrefs.savedKey() != null

    override fun setSessionHandler(sessionHandler: AuthSessionHandler?) {
        this.sessionHandler = sessionHandler
    }

    /**
     * Returns null when no refresher exists, that is before any AuthenticatingCommand or after
     * logout. The current wall-clock time is passed as the request timestamp.
     */
    override fun refreshSession(errorCode: Int): Future<SessionRefreshResult?>? {
        Logger.dev("refreshSession: $errorCode, session null: ${session == null}.")
        return sessionRefresher?.submitRefreshTask(errorCode, System.currentTimeMillis())
    }

    private fun logoutSession(reason: LogoutReason) {
        Logger.d(">> SessionManagerImpl::logoutSession($reason)")
        // A revoked token leaves a running refresh task uninterrupted, while every other reason
        // interrupts it. Saved keys are wiped only after the in-memory session is cleared.
        clearSession(interruptRefresher = reason != LogoutReason.SESSION_TOKEN_REVOKED)
        sessionKeyPrefs.clearAll()
    }

    override fun onCommand(command: Command) {
        Logger.dev("onCommand(command: $command)")

        when (command) {
            is AuthenticatedCommand -> {
                Logger.dev("AuthenticationCommand ${command.javaClass}")
                Logger.d("_____ connected session=${session != null}")
                val tokenKey = command.sessionKey
                // A null key leaves the session as it is, and with no session the key is silently
                // dropped.
                if (tokenKey != null) {
                    session?.setSessionKey(SessionKeyInfo(tokenKey, command.services))
                }
            }

            is AuthenticatingCommand -> {
                createNewSession(command)
            }

            is LogoutCommand -> {
                logoutSession(command.reason)
            }

            is AuthApiFailedCommand -> {
                // no action
            }

            is ReconnectingCommand, ExternalDisconnectedCommand -> {
                // no action
            }

            is InternalDisconnectedCommand -> {
                // no action
            }

            is SessionExpiredCommand -> {
                // The command's reason is used as the error code. The returned future is ignored,
                // and the outcome arrives later through onRefreshSessionTaskFinished.
                refreshSession(command.reason)
            }

            else -> {
                // other commands are ignored
            }
        }
    }

    @Synchronized
    private fun clearSession(interruptRefresher: Boolean) {
        Logger.d("clearSession(interruptRefresher=$interruptRefresher)")
        session = null
        sessionRefresher?.destroy(interruptRefresher)
        sessionRefresher = null
    }

    @Synchronized
    private fun createNewSession(command: AuthenticatingCommand) {
        Logger.d("createNewSession: ${command.userId}")
        // Destroys and interrupts the previous user's refresher before a new one replaces it.
        clearSession(interruptRefresher = true)

        session = Session.loadFromCache(command.userId, sessionKeyPrefs)
        // Passing this object as the handler routes the refresher's token requests and results
        // back through fetchNewToken, onNewSession and onRefreshSessionTaskFinished.
        sessionRefresher = SessionRefresherImpl(
            context = context,
            authToken = command.authToken,
            expiringSession = context.useSessionExpiration,
            sessionRefresherHandler = this
        )
    }

    override val serviceList: List<Service> get() {
        return session?.services ?: emptyList()
    }

    override fun onNewSession(sessionKeyInfo: SessionKeyInfo): Boolean {
        // Returns false when there is no current session.
        return session?.setSessionKey(sessionKeyInfo) ?: false
    }

    override fun fetchNewToken(sessionTokenRequester: AuthSessionTokenRequester) {
        Logger.d("fetchNewToken")
        // With no handler set, the token request is dropped and never reaches the app.
        sessionHandler?.onSessionTokenRequired(sessionTokenRequester)
    }

    override fun onRefreshSessionTaskFinished(refreshResult: SessionRefreshResult) {
        Logger.d("onUpdateSessionTaskFinished: $refreshResult")
        when (refreshResult) {
            is SessionRefreshed -> {
                // Only the first refresh notifies the handlers, so later SessionRefreshed results
                // are silent.
                if (refreshResult.firstRefresh) {
                    internalSessionHandler?.onSessionRefreshed()
                    sessionHandler?.onSessionRefreshed()
                }
            }
            is SessionRefreshError -> {
                internalSessionHandler?.onSessionError(refreshResult.error)
                sessionHandler?.onSessionError(refreshResult.error)
            }
            is SessionRevoked -> {
                // The app's onSessionClosed runs inside the callback given to the internal
                // handler, so it fires only when that handler invokes it, and never if no internal
                // handler is set.
                internalSessionHandler?.onSessionClosed {
                    sessionHandler?.onSessionClosed()
                }
            }
        }
    }

    override val useWebSocket: Boolean
        get() = session?.services?.contains(Service.Chat) == true
}
