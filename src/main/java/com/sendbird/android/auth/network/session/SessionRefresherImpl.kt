/*
 * Runs session refreshes as queued RefreshSessionTask jobs on sessionTaskExecutor. Each task
 * returns early with SessionRevoked for revocation codes or with a not-first SessionRefreshed for
 * stale requests. Otherwise it loops up to MAX_RETRY_COUNT times, first asking the app for a new
 * token through sessionRefresherHandler when the token code is set, then fetching a new session
 * key. The key comes from a LOGI command when the WebSocket is connected, falling back to a
 * RefreshSessionKeyRequest API call. authToken, lastRefreshedTs and sessionRefresherHandler are
 * shared by all tasks, and destroy clears the handler before stopping the executor.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.handler.AuthSessionTokenRequester
import com.sendbird.android.auth.handler.SessionRefresherHandler
import com.sendbird.android.auth.internal.utils.CancelableExecutorService
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.TimeoutException
import com.sendbird.android.auth.internal.utils.TimeoutLock
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.shutdownAndAwait
import com.sendbird.android.auth.internal.utils.shutdownNowAndAwait
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest
import com.sendbird.android.auth.network.commands.ws.LogiCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.util.isSessionExpirationError
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.auth.util.isTokenRevokeError
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong

/**
 * Caps the iterations of the refresh loop; each iteration may fetch a token and then try one
 * session key refresh.
 */
private const val MAX_RETRY_COUNT = 3

internal class SessionRefresherImpl(
    private val context: SendbirdAuthContext,
    private var authToken: String? = null,
    private val expiringSession: Boolean,
    private var sessionRefresherHandler: SessionRefresherHandler?
) : SessionRefresher {

    /**
     * Every RefreshSessionTask runs here, so tasks share authToken and lastRefreshedTs; destroy
     * cancels and shuts down this executor.
     */
    private val sessionTaskExecutor: CancelableExecutorService =
        NamedExecutors.newCancelableSingleThreadExecutor("sr_stq")

    /**
     * Wall-clock millis of the last successful key refresh; stays 0 until setRefreshed runs, so no
     * request counts as stale before then.
     */
    private val lastRefreshedTs: AtomicLong = AtomicLong(0)

    /**
     * The handler is cleared before cancelling, so a task still running sees null for
     * onNewSession, serviceList and its final callback; interruptRunning chooses
     * shutdownNowAndAwait over shutdownAndAwait.
     */
    override fun destroy(interruptRunning: Boolean) {
        Logger.d("destroy session refresher(${interruptRunning})")

        sessionRefresherHandler = null
        sessionTaskExecutor.cancelAll(interruptRunning)
        if (interruptRunning) {
            sessionTaskExecutor.shutdownNowAndAwait()
        } else {
            sessionTaskExecutor.shutdownAndAwait()
        }
    }

    /**
     * Submissions on one instance are serialized; the returned Future comes straight from
     * submitIfEnabled and is nullable by its type.
     */
    @Synchronized
    override fun submitRefreshTask(code: Int, requestTs: Long): Future<SessionRefreshResult?>? {
        Logger.d("submitRefreshTask. code: $code, requestTs: $requestTs")

        return sessionTaskExecutor.submitIfEnabled(
            RefreshSessionTask(code, requestTs)
        )
    }

    override fun toString(): String {
        return "SessionRefresher(hasAuthToken=${!authToken.isNullOrEmpty()}, expiringSession=$expiringSession, lastRefreshedTs=$lastRefreshedTs)"
    }

    /**
     * Holds the error code that triggered the refresh; the code is rewritten as the loop moves
     * from token fetch to key refresh, and it is reset to 0 on success.
     */
    private inner class RefreshSessionTask(
        private var expirationCode: Int,
        private val requestTs: Long
    ) : Callable<SessionRefreshResult> {

        private val tokenExpired: Boolean
            get() = expirationCode == 400302

        private val keyExpired: Boolean
            get() = expirationCode == 400309

        /**
         * True only for the two codes that drive the loop; any other code makes the loop run its
         * three iterations without doing work.
         */
        private fun isExpired(): Boolean = tokenExpired || keyExpired

        override fun call(): SessionRefreshResult {
            Logger.d("update job start")
            val result = refresh()
            Logger.d("refresh session result: $result, queued count: ${sessionTaskExecutor.count()}")
            // Each result that refresh returns is reported to the handler before the Future
            // completes, unless destroy has already cleared the handler.
            sessionRefresherHandler?.onRefreshSessionTaskFinished(result)

            return result
        }

        private fun refresh(): SessionRefreshResult {
            // Revocation codes never reach the retry loop; the two known codes get specific
            // messages and any other revocation code gets the generic one.
            if (isTokenRevokeError(expirationCode)) {
                Logger.d("Revoked error code. $expirationCode")

                val error = SendbirdException(
                    when (expirationCode) {
                        400300 -> "User has been deactivated"
                        400301 -> "User is not found"
                        else -> "Session token has been revoked"
                    },
                    expirationCode
                )
                return SessionRevoked(error)
            }

            // For example, a request stamped 1000 after a refresh stored 1500 returns
            // SessionRefreshed(firstRefresh = false) without any network call, because the earlier
            // refresh already covers it.
            if (requestTs < lastRefreshedTs.get()) {
                Logger.d("already refreshed.")
                return SessionRefreshed(firstRefresh = false)
            }

            // Without a token nothing can be fetched from the app, so the code is forced to the
            // key-expired value and the loop goes straight to key refresh.
            if (authToken.isNullOrEmpty()) {
                Logger.d("guest login.")
                expirationCode = 400309
            }

            // Marks that the app supplied a token in this run, so a token-expired reply to that
            // token ends the task instead of asking the app again.
            var isTokenIssued = false
            var retryCount = 0
            while (retryCount < MAX_RETRY_COUNT) {
                retryCount++
                Logger.d("retryCount : $retryCount,  tokenExpired : $tokenExpired, keyExpired : $keyExpired")

                // On success the code switches to the key-expired value, so the key block below
                // runs in the same iteration with the new authToken.
                if (tokenExpired) {
                    try {
                        val newToken = fetchTokenFromApp() ?: run {
                            Logger.i("App declined to refresh the session")

                            val error = SendbirdException(
                                "App declined to refresh the session",
                                800500
                            )
                            return SessionRevoked(error)
                        }

                        authToken = newToken
                        expirationCode = 400309
                        Logger.i("token refresh done")
                        isTokenIssued = true // a token supplied by the app in this run
                    } catch (e: SendbirdException) {
                        Logger.d("fetch token exception: $e")

                        return SessionRefreshError(e)
                    }
                }

                if (keyExpired) {
                    try {
                        val newSessionKey = tryRefreshSessionKey()
                        Logger.d("refresh done: $newSessionKey")
                        // A null key and a null handler both give false, and so does a false
                        // return from onNewSession; all three end with an 800502 error.
                        @Suppress("SafeCallWithIncorrectReturnType")
                        val handled = newSessionKey?.let {
                            sessionRefresherHandler?.onNewSession(newSessionKey)
                        } ?: false
                        if (!handled) {
                            Logger.d("Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)")

                            val error = SendbirdException(
                                "Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)",
                                800502
                            )
                            return SessionRefreshError(error)
                        }
                        // Resetting the code to 0 here makes isExpired false after the break, so
                        // the post-loop check passes even when success came on the last iteration.
                        setRefreshed()
                        break
                    } catch (e: SendbirdException) {
                        Logger.dev("refresh exception: $e")
                        // Expiration errors feed back into the loop: a token-expired code makes
                        // the next iteration fetch a token, and a key-expired code retries the
                        // key.
                        if (isSessionExpirationError(e.code)) {
                            // retry
                            expirationCode = e.code
                            // Trace: the app supplies a token, the key refresh then answers with
                            // the token-expired code, so the supplied token is rejected at once
                            // rather than fetched again.
                            if (isTokenIssued && tokenExpired) {
                                Logger.d("Invalid token passed on from SessionHandler.onSessionTokenRequired().")

                                val error = SendbirdException(
                                    "Invalid token passed on from SessionHandler.onSessionTokenRequired().",
                                    800502
                                )
                                return SessionRefreshError(error)
                            }
                            continue
                        } else if (isTokenRevokeError(e.code)) {
                            Logger.d("Invalid token passed on from SessionHandler.onSessionTokenRequired().")
                            return SessionRevoked(e)
                        } else {
                            return SessionRefreshError(e)
                        }
                    }
                }
            }

            // For example, three key attempts that each fail with the key-expired code leave
            // retryCount at 3 with keyExpired true, giving the max-retry error.
            if (retryCount >= MAX_RETRY_COUNT && isExpired()) {
                Logger.d("Max retry for updating session key has exceeded.")
                val error = SendbirdException(
                    "Max retry for updating session key has exceeded.",
                    800502
                )
                return SessionRefreshError(error)
            }

            // Reached after a successful break, and also when the code was neither token nor key
            // expired and the loop did nothing.
            return SessionRefreshed(firstRefresh = true)
        }

        @Throws(SendbirdException::class)
        private fun fetchTokenFromApp(): String? {
            // The worker thread blocks on this lock until a requester callback releases it or
            // sessionTokenRefreshTimeoutSec passes.
            val tokenLock = TimeoutLock(
                "au-ft",
                context.authOptions.sessionTokenRefreshTimeoutSec
            )

            var result = false
            var fetchedToken: String? = null

            Logger.d("request for new token")
            // With a null handler nothing calls release, so await ends only by timeout or by
            // another exception.
            sessionRefresherHandler?.fetchNewToken(object : AuthSessionTokenRequester {
                override fun onSuccess(newToken: String) {
                    Logger.d("Session token retrieved")
                    Logger.internalLog("new session token received")
                    result = true
                    fetchedToken = newToken
                    tokenLock.release()
                }

                override fun onFail() {
                    Logger.d("Failed to retrieve session token")
                    result = false
                    tokenLock.release()
                }
            })

            // A timeout maps to 800500 and any other exception maps to 800502; shutdown runs on
            // every path.
            try {
                Logger.d("waiting for new token")
                tokenLock.await()
            } catch (e: TimeoutException) {
                throw SendbirdException(
                    "Timeout on getting new token.",
                    800500
                )
            } catch (e: Exception) {
                throw SendbirdException(
                    "Interrupted on getting new token.",
                    800502
                )
            } finally {
                tokenLock.shutdown()
            }

            Logger.d("fetch token success : $result")
            Logger.internalLog("token present : ${fetchedToken != null}")
            // onFail, or a release without onSuccess, leaves result false and throws; onSuccess
            // always stores a non-null token.
            if (!result) throw SendbirdException(
                "Failed to get access token.",
                800500
            )
            return fetchedToken
        }

        @Throws(SendbirdException::class)
        private fun tryRefreshSessionKey(): SessionKeyInfo? {
            val connected = context.isWebSocketConnected
            Logger.d("connected : $connected")

            return if (connected) {
                try {
                    refreshSessionKeyByLOGI()
                } catch (te: SendbirdException) {
                    // Session-related LOGI errors propagate so refresh can classify them, while
                    // other failures such as timeouts or missing responses fall back to the API.
                    if (isSessionRelatedError(te.code)) {
                        throw te
                    }

                    Logger.d("refreshed by LOGI exception : " + Logger.getStackTraceString(te))
                    refreshSessionKeyByApi()
                }
            } else {
                refreshSessionKeyByApi()
            }
        }

        @Throws(SendbirdException::class)
        private fun refreshSessionKeyByLOGI(): SessionKeyInfo? {
            val logiCommand = LogiCommand(authToken, expiringSession)
            Logger.d("logiCommand : $logiCommand")

            var logiResponse: ReceiveSBCommand? = null
            val timeoutLock = TimeoutLock(
                "sr-rskbl",
                context.authOptions.wsResponseTimeoutSec
            )
            // Only a Response.Success value is kept, but the lock is released for every response
            // so the wait never outlasts the callback.
            context.requestQueue.send(true, logiCommand) { response ->
                if (response is Response.Success) logiResponse = response.value
                timeoutLock.release()
            }

            try {
                timeoutLock.await()
            } catch (e: TimeoutException) {
                throw SendbirdException(
                    "Timed out on receiving new session key.",
                    800502
                )
            } catch (e: InterruptedException) {
                throw SendbirdException(
                    "Interrupted on receiving new session key.",
                    800502
                )
            } finally {
                timeoutLock.shutdown()
            }

            Logger.d("logiResponse : $logiResponse")
            // A failed send, or a response that is not a LogiEventCommand, leaves nothing to match
            // and becomes the no-response error.
            return when (val command = logiResponse as? LogiEventCommand ?: throw SendbirdException(
                "Didn't receive any response on session key.",
                800502
            )) {
                is LogiEventCommand.Succeeded -> {
                    val loginInfo = command.loginInfo
                    // A success without a new key returns null, which refresh turns into the
                    // not-handled 800502 error.
                    val newSessionKey = loginInfo.newKey ?: return null
                    // toList copies the services so the SessionKeyInfo keeps a separate list.
                    val snapshot = loginInfo.services.toList()

                    SessionKeyInfo(newSessionKey, snapshot)
                }
                is LogiEventCommand.Failed -> {
                    Logger.d("received error in LOGI response. ${command.exception}")
                    throw command.exception
                }
            }
        }

        @Throws(SendbirdException::class)
        private fun refreshSessionKeyByApi(): SessionKeyInfo? {
            try {
                Logger.d("refreshing by api")
                // Both lookups fail fast: no current user, or a handler cleared by destroy, means
                // there is no request to build.
                val currentUser = context.currentUser ?: throw SendbirdConnectionRequiredException(
                    "currentUser is not set when trying to refresh the session."
                )
                val serviceList =
                    sessionRefresherHandler?.serviceList ?: throw SendbirdException(
                        "Session refresher has been destroyed.(user logged out)",
                        800502
                    )
                val command = RefreshSessionKeyRequest(
                    context.appId,
                    authToken,
                    serviceList,
                    expiringSession,
                    currentUser.userId
                )
                // The request runs on the task's own thread, so the result is available without a
                // lock.
                val response = context.requestQueue.sendOnCurrentThread(command)

                return when (response) {
                    is Response.Success -> {
                        Logger.d("refresh sessionKey by API succeeded")
                        Logger.internalLog("refresh sessionKey by API succeeded")

                        val json = response.value.asJsonObject
                        // A body without a key returns null, which refresh treats as not handled.
                        val newKey = json.getStringOrNull("key") ?: return null
                        val serviceValue = json.getAsStringList("services", emptyList())
                        // Service names that Service.from does not map to an entry are dropped
                        // rather than failing the refresh.
                        val serviceEntries = serviceValue.mapNotNull { Service.from(it) }

                        SessionKeyInfo(newKey, serviceEntries)
                    }

                    is Response.Failure -> {
                        Logger.d("refresh sessionKey by API failed : $response")

                        throw response.e
                    }
                }
            } catch (ce: Exception) {
                // SendbirdException subclasses pass through unchanged; any other exception is
                // wrapped with code 800502 and keeps its message.
                throw if (ce is SendbirdException) ce else SendbirdException(
                    ce.message,
                    800502
                )
            }
        }

        private fun setRefreshed() {
            expirationCode = 0
            // Later tasks whose requestTs is before this time return as already refreshed, so
            // queued duplicates do not refresh again.
            lastRefreshedTs.set(System.currentTimeMillis())
            Logger.i("refreshed on : ${lastRefreshedTs.get()}")
        }
    }
}
