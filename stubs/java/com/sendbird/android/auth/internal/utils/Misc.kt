// Stands in for part of the chat SDK: small helpers its files call (an already-done future,
// gzip inflation of websocket frames, conditional StringBuilder appends, the API/websocket host of an app).
package com.sendbird.android.auth.internal.utils

import com.miralio.core.helpers.AppConfigurations
import java.io.ByteArrayInputStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.zip.GZIPInputStream

internal fun <T> dummyFuture(value: T): Future<T> = CompletableFuture.completedFuture(value)

internal fun ByteArray.gunzip(): String? = try {
    GZIPInputStream(ByteArrayInputStream(this)).use { String(it.readBytes(), Charsets.UTF_8) }
} catch (e: Exception) {
    null
}

internal fun <T> StringBuilder.appendIfNotNull(value: T?, text: (T) -> String): StringBuilder =
    if (value != null) append(text(value)) else this

/**
 * The chat API host of an app: the service's host comes from the app's settings (`chatApiHost` in
 * assets/settings.json), which serves every app id.
 */
internal fun String.toApiHostUrl(): String = chatApiHost()

/** The chat websocket host: the given one, else the settings' API host with ws:// in place of http://. */
internal fun String?.toWsHostUrl(appId: String): String =
    this ?: chatApiHost().replaceFirst(Regex("^http"), "ws")

private fun chatApiHost(): String = AppConfigurations.get("chatApiHost").trimEnd('/')
