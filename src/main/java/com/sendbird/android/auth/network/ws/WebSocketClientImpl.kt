/*
 * Manages one OkHttp WebSocket connection at a time for the auth layer. connect() builds the
 * handshake request (URL query parameters plus a token or key header), opens a socket on a client
 * made for that connection, and tags the socket with a random ID and a DNS copy in two concurrent
 * maps. OkHttp listener callbacks look up that ID to tell the current socket from replaced ones,
 * and stale sockets are closed rather than reported as open. Every event is passed to a
 * single-thread executor that broadcasts to registered listeners in arrival order. connectionState
 * tracks the lifecycle, and isDisconnectCalled marks later closes and errors as expected or
 * unexpected.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.appendIfNotNull
import com.sendbird.android.auth.internal.utils.gunzip
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.SendbirdDns
import com.sendbird.android.auth.network.client.Pinger
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Implements WebSocketClient and hands listener registration (Publisher) to the broadcaster;
 * broadcaster and dns are constructor parameters so they can be supplied from outside.
 */
@Suppress("unused")
internal class WebSocketClientImpl(
    private val context: SendbirdAuthContext,
    private val broadcaster: Broadcaster<WebSocketClientEventListener> = Broadcaster(),
    private val dns: SendbirdDns = SendbirdDns(context.useDnsFallback)
) : WebSocketClient, Publisher<WebSocketClientEventListener> by broadcaster {
    /**
     * The socket most recently registered by connect(), or null when none is open; it is written
     * under the instance lock but read from OkHttp callback threads.
     */
    var webSocket: WebSocket? = null
    /**
     * Holds text left over from earlier frames until a newline arrives; it is only touched on the
     * dispatcher thread.
     */
    private val recvBuffer = StringBuffer()
    /**
     * One thread, so open, message, close and error broadcasts keep the order in which they were
     * queued.
     */
    private val dispatcher = NamedExecutors.newSingleThreadExecutor("wsci-d")

    /**
     * A read timeout of 0 turns off read timeouts, so idle detection is left to the pinger; the
     * proxy selector always returns NO_PROXY, so system proxies are bypassed, and connect failures
     * are ignored.
     */
    private val baseOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(context.authOptions.connectionTimeout.value, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS).proxySelector(object : ProxySelector() {
                override fun select(uri: URI?): List<Proxy> = listOf(Proxy.NO_PROXY)

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
            }).build()
    }

    /**
     * Starts IDLE; connect() sets CONNECTING, onOpen sets CONNECTED, and closeCurrentSocket or a
     * failed request build sets CLOSED.
     */
    private val connectionState = AtomicReference<WebSocketClient.State>(WebSocketClient.State.IDLE)

    /**
     * Created on first use; pings go out through send(), and a pinger error is reported against
     * the current socket's ID, marked unexpected unless disconnect() was called. With no current
     * socket the error is dropped.
     */
    private val pinger: Pinger by lazy {
        Pinger(
            context,
            context.connectionConfig.pingInterval,
            context.connectionConfig.pongTimeout,
            { send(it) },
            { e ->
                webSocket?.let { getWebSocketId(it) }?.let { webSocketId ->
                    dispatchOnError(webSocketId, !isDisconnectCalled.get(), null, e)
                }
            }
        )
    }
    /**
     * Set to true by disconnect() and reset to false by each connect(); callbacks pass its
     * negation as the "unexpectedly" flag.
     */
    internal val isDisconnectCalled = AtomicBoolean(false)

    /**
     * Held by connect() while a socket is created and registered; callbacks take it briefly so
     * they cannot read the maps before registration ends.
     */
    private val webSocketCreationLock = Any()

    override fun startPinger() {
        pinger.start()
    }

    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // waits until connect() has finished registering the new socket
            synchronized(webSocketCreationLock) {}
            Logger.dev("onOpen instance : " + this@WebSocketClientImpl + ", " + getSendbirdDns(webSocket)?.dnsLookUpResult)
            // Null when the socket was never registered or its entries were already cleared by
            // onClosed or onFailure.
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onOpen() Cannot find the webSocketId")
                return
            }
            // Only the socket that connect() registered last may move the state to CONNECTED; an
            // older socket that opens late is closed with closeSocket, which leaves the current
            // socket and state untouched.
            if (webSocketId == this@WebSocketClientImpl.webSocket?.let { getWebSocketId(it) }) {
                connectionState.set(WebSocketClient.State.CONNECTED)
                response.handshake?.let {
                    Logger.dt(PredefinedTag.CONNECTION, "Socket opened: TLS version = ${it.tlsVersion.javaName}")
                }
                dispatchOnOpen(webSocketId, getSendbirdDns(webSocket)?.dnsLookUpResult)
            } else {
                closeSocket(webSocket)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Any incoming frame counts as a sign of life for the pinger.
            pinger.onActive()
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, text). WebSocketId is null.")
                return
            }
            dispatchOnMessage(webSocketId, Either.Left(text))
        }

        // Binary frames are treated as gzip data and decompressed later on the dispatcher thread.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            pinger.onActive()
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, bytes). WebSocketId is null.")
                return
            }
            dispatchOnMessage(webSocketId, Either.Right(bytes))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Same wait as in onOpen, so a close that races connect() still finds the registered
            // ID.
            synchronized(webSocketCreationLock) {}
            Logger.logOnlyMostDetailedLevel(
                PredefinedTag.CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket closed",
                AuthInternalLogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${isDisconnectCalled.get()}"
            )
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }
            val currentWebSocketId = this@WebSocketClientImpl.webSocket?.let { getWebSocketId(it) }
            Logger.dev("onClosed(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId)")

            // Only the current socket is torn down; a close from an older socket is still
            // dispatched with that socket's own ID, so listeners can compare it with the ID they
            // hold.
            if (currentWebSocketId == webSocketId) {
                closeCurrentSocket()
            }
            dispatchOnClosed(webSocketId, !isDisconnectCalled.get(), SendbirdException("WS connection closed by server. $code", 800200), code)
            // The dispatched task has already captured the ID, so the entries can be removed now;
            // later callbacks for this socket then return early.
            setWebSocketId(webSocket, null)
            setSendbirdDns(webSocket, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(webSocketCreationLock) {}
            Logger.logOnlyMostDetailedLevel(
                PredefinedTag.CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket closed",
                AuthInternalLogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${isDisconnectCalled.get()}, $t, $response"
            )
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }
            val currentWebSocketId = this@WebSocketClientImpl.webSocket?.let { getWebSocketId(it) }
            Logger.dev("onFailure(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId, dnsLookUpResult: ${getSendbirdDns(webSocket)?.dnsLookUpResult}")

            if (currentWebSocketId == webSocketId) {
                closeCurrentSocket()
            }
            // Read before the entries are removed below, so the error carries the DNS result for
            // this socket.
            val dnsLookUpResult = getSendbirdDns(webSocket)?.dnsLookUpResult
            dispatchOnError(webSocketId, !isDisconnectCalled.get(), dnsLookUpResult, SendbirdNetworkException("Socket onFailure(dnsLookUpResult: $dnsLookUpResult) called by $t", t))
            setWebSocketId(webSocket, null)
            setSendbirdDns(webSocket, null)
        }
    }

    internal val webSocketIds: MutableMap<WebSocket, String> = ConcurrentHashMap()
    private val dnsMap: MutableMap<WebSocket, SendbirdDns> = ConcurrentHashMap()

    /**
     * Synchronized with disconnect(). Returns the new socket's ID, or, when a connection is
     * already CONNECTING or CONNECTED, the current socket's ID (possibly null) without opening
     * another.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun connect(tokenOrKey: Either<Pair<String, String?>, String>, wsHostUrl: String): String? {
        Logger.logOnlyMostDetailedLevel(
            PredefinedTag.CONNECTION,
            AuthInternalLogLevel.DEBUG to "connect(userId: ${tokenOrKey.getLeft()?.first}, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})",
            AuthInternalLogLevel.INTERNAL to "connect(userId: ${tokenOrKey.getLeft()?.first}, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})"
        )
        if (context.appId.isEmpty()) throw SendbirdException("Application ID is not set. Initialize SendbirdChat class.", 800100)
        if (connectionState.get() == WebSocketClient.State.CONNECTING ||
            connectionState.get() == WebSocketClient.State.CONNECTED
        ) {
            Logger.dt(PredefinedTag.CONNECTION, "connect() abort connection request. current connectionState: ${connectionState.get()}")
            return webSocket?.let { getWebSocketId(it) }
        }

        // Each connection gets its own DNS copy, so the lookup result stored per socket describes
        // that connection; the local name hides the field.
        val dns = dns.copy()
        // newBuilder() keeps the base client's settings and adds this connection's DNS.
        val clonedClient = baseOkHttpClient.newBuilder().dns(dns)
            .connectTimeout(context.authOptions.connectionTimeout.value, TimeUnit.SECONDS)
            .build()

        connectionState.set(WebSocketClient.State.CONNECTING)
        isDisconnectCalled.set(false)
        val triggeredWebSocketId = UUID.randomUUID().toString()
        try {
            // While this lock is held, listener callbacks for the new socket block until its ID,
            // DNS entry and the webSocket field are all set; any socket left from before is closed
            // first.
            synchronized(webSocketCreationLock) {
                closeCurrentSocket()
                val newWebSocket = clonedClient.newWebSocket(makeRequest(tokenOrKey, wsHostUrl), this.webSocketListener)
                Logger.dev("WebSocket instance has been created[$newWebSocket]. ID = $triggeredWebSocketId")
                setWebSocketId(newWebSocket, triggeredWebSocketId)
                setSendbirdDns(newWebSocket, dns)
                this.webSocket = newWebSocket
            }
        } catch (e: SendbirdException) {
            Logger.d("makeRequest exception: ${e.message}")
            connectionState.set(WebSocketClient.State.CLOSED)
            throw e
        }

        // Callers can match this ID against the IDs passed to listener events.
        return triggeredWebSocketId
    }

    @Synchronized
    override fun disconnect() {
        Logger.dt(PredefinedTag.CONNECTION, "Socket disconnect()")
        // An IDLE client passes this check, but closeCurrentSocket then returns at once because
        // there is no socket.
        if (connectionState.get() == WebSocketClient.State.CLOSED) {
            Logger.dt(PredefinedTag.CONNECTION, "++ socket is already disconnected()")
            return
        }
        // Set before closing so the onClosed or onFailure that follows reports the close as
        // expected.
        isDisconnectCalled.set(true)
        closeCurrentSocket()
    }

    @Throws(SendbirdException::class)
    override fun send(command: SendSBCommand) {
        val msg = command.encode()
        Logger.dt(PredefinedTag.CONNECTION, "Socket send: $msg")

        webSocket?.let {
            try {
                val result = it.send(msg)
                Logger.d("Socket send(command: ${command::class.java.simpleName}) result: $result")
            } catch (e: Exception) {
                throw SendbirdException(e, 800210)
            }
        } ?: throw SendbirdConnectionClosedException("Websocket null when trying to send a command $command.")
    }

    @Throws(SendbirdException::class)
    private fun makeRequest(tokenOrKey: Either<Pair<String, String?>, String>, wsHostUrl: String): Request {
        Logger.internalLog(PredefinedTag.CONNECTION, "++ wsHost : $wsHostUrl")
        try {
            val urlParams = ConnectRequestUrlParams(context, tokenOrKey.getLeft()?.first)
            val url = createUrl(wsHostUrl, urlParams).toString()

            logRequest(urlParams, url)

            return addTokenOrKey(
                Request.Builder()
                    .header("User-Agent", "Jand/${context.mainSdkVersion}")
                    .header("Request-Sent-Timestamp", System.currentTimeMillis().toString()),
                tokenOrKey
            ).url(url)
                .build()
        } catch (e: Exception) {
            throw SendbirdException(e, 800110)
        }
    }

    /**
     * Left holds a pair whose second value is the token: ("u1", "t") adds SENDBIRD-WS-TOKEN: t,
     * while ("u1", null) returns the builder with no auth header. Right holds a key sent as
     * SENDBIRD-WS-AUTH.
     */
    private fun addTokenOrKey(builder: Request.Builder, tokenOrKey: Either<Pair<String, String?>, String>): Request.Builder {
        return when (tokenOrKey) {
            is Either.Left -> {
                builder.header("SENDBIRD-WS-TOKEN", tokenOrKey.value.second ?: return builder)
            }

            is Either.Right -> {
                builder.header("SENDBIRD-WS-AUTH", tokenOrKey.value)
            }
        }
    }

    /**
     * DEBUG output shows the params object, while INTERNAL output shows the full URL, which can
     * include the user ID.
     */
    private fun logRequest(urlParams: ConnectRequestUrlParams, originalUrl: String) {
        Logger.logOnlyMostDetailedLevel(
            PredefinedTag.CONNECTION,
            AuthInternalLogLevel.DEBUG to "Socket connect url: $urlParams",
            AuthInternalLogLevel.INTERNAL to "Socket connect url: $originalUrl"
        )
    }

    private fun createUrl(
        wsHostUrl: String,
        urlParams: ConnectRequestUrlParams
    ) = StringBuilder(wsHostUrl).apply {
        append("/?p=Android")
            .append("&pv=" + context.osVersion)
            .append("&sv=" + context.mainSdkVersion)
            .append("&ai=" + context.appId)
        appendIfNotNull(urlParams.appVersion) { "&av=$it" }
        append("&SB-User-Agent=" + urlParams.extensionUserAgent)
        append("&include_extra_data=" + urlParams.additionalData)
        appendIfNotNull(urlParams.sbSdkUserAgent) { "&SB-SDK-User-Agent=$it" }
        appendIfNotNull(urlParams.userId) { "&user_id=$it" }
        append("&active=" + urlParams.active)
        appendIfNotNull(urlParams.expiringSession) { "&expiring_session=$it" }
        append("&include_poll_details=1")
        appendIfNotNull(urlParams.useLocalCache) { "&use_local_cache=$it" }
        append("&pmce=" + context.compressionType.code)
        if (urlParams.useUIKitConfig) {
            append("&uikit_config=1")
        }
        append("&config_ts=" + urlParams.configTs)
    }

    /**
     * Does nothing when there is no socket; the pinger is stopped before the close so it cannot
     * ping a socket being shut down.
     */
    private fun closeCurrentSocket() {
        Logger.dt(PredefinedTag.CONNECTION, ">> WebSocketClientImpl::closeCurrentSocket(). socket: $webSocket")
        val socket = webSocket ?: return

        pinger.stop()
        closeSocket(socket)
        webSocket = null

        connectionState.set(WebSocketClient.State.CLOSED)
    }

    /**
     * Sends normal close code 1000, then always cancels in finally so resources are freed even if
     * the close handshake never completes; exceptions from close() are printed, not rethrown. The
     * webSocket field and the ID maps are left untouched.
     */
    private fun closeSocket(webSocket: WebSocket) {
        Logger.dev("closeSocket(webSocket: $webSocket, webSocketId: ${getWebSocketId(webSocket)}")
        try {
            webSocket.close(1000, "")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            webSocket.cancel()
        }
        Logger.dev("closeSocket(webSocket: $webSocket) finished.")
    }

    private fun dispatchOnOpen(webSocketId: String, dnsLookUpResult: DnsLookUpResult?) {
        dispatcher.execute { broadcaster.broadcast { it.onOpened(webSocketId, dnsLookUpResult) } }
    }

    private fun dispatchOnMessage(webSocketId: String, data: Either<String, ByteString>) {
        // Frames are joined and split on newline, so a command may span frames: "a\nb" emits "a"
        // and keeps "b", then "c\n" emits "bc".
        dispatcher.execute {
            val msg = when (data) {
                is Either.Left -> data.value
                is Either.Right -> data.value.toByteArray().gunzip() ?: run {
                    // When gunzip returns null the frame is logged as hex and dropped, and the
                    // receive buffer is left unchanged.
                    Logger.dev("Failed to decompress gzip data. websocketId: $webSocketId, raw bytes: ${data.value.hex()}")
                    return@execute
                }
            }

            recvBuffer.append(msg)

            while (true) {
                val position = recvBuffer.indexOf("\n")
                if (position < 0) {
                    break
                }
                val parsedString = recvBuffer.substring(0, position)
                recvBuffer.delete(0, position + 1)
                broadcaster.broadcast { it.onMessage(webSocketId, parsedString) }
            }
        }
    }

    private fun dispatchOnClosed(webSocketId: String, unexpectedly: Boolean, e: SendbirdException, code: Int) {
        dispatcher.execute { broadcaster.broadcast { it.onClosed(webSocketId, unexpectedly, e, code) } }
    }

    /**
     * Internal rather than private so the pinger callback and other code in the module can report
     * errors through the same ordered dispatcher.
     */
    internal fun dispatchOnError(webSocketId: String, unexpectedly: Boolean, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
        dispatcher.execute { broadcaster.broadcast { it.onError(webSocketId, unexpectedly, dnsLookUpResult, e) } }
    }

    /**
     * Null when the socket was never registered or has already been cleared after closing or
     * failing.
     */
    fun getWebSocketId(webSocket: WebSocket): String? = webSocketIds[webSocket]

    /**
     * A null value removes the entry, which makes later callbacks for that socket return early.
     */
    fun setWebSocketId(webSocket: WebSocket, value: String?) {
        if (value == null) {
            webSocketIds.remove(webSocket)
        } else {
            webSocketIds[webSocket] = value
        }
    }

    fun getSendbirdDns(webSocket: WebSocket): SendbirdDns? = dnsMap[webSocket]

    /**
     * Same convention as setWebSocketId: null removes the socket's DNS entry.
     */
    fun setSendbirdDns(webSocket: WebSocket, value: SendbirdDns?) {
        if (value == null) {
            dnsMap.remove(webSocket)
        } else {
            dnsMap[webSocket] = value
        }
    }
}
