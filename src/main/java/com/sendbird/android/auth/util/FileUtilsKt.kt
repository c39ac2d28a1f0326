/*
 * Builds multipart upload bodies for files and resolves a file's MIME type. toRequestBody calls
 * checkMimeType with no hint, then adds one text part per form field, one binary part for the file
 * and one text part per thumbnail size. It hands the collected headers and bodies to
 * FixedLengthMultipartRequestBody, together with the request id and progress handler.
 */
@file:JvmName("FileUtilsKt")

package com.sendbird.android.auth.util

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.api.FixedLengthMultipartRequestBody
import com.sendbird.android.auth.network.commands.api.ProgressHandler
import com.sendbird.android.exception.SendbirdException

import java.io.File
import java.io.IOException
import java.net.URLConnection

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Returns the given mime type, or resolves it from the file when it is null or empty.
 */
fun File.checkMimeType(mimeType: String?): String {
    // Shadows the parameter so that a resolved type can replace the hint.
    var mimeType = mimeType
    try {
        if (mimeType == null || mimeType.isEmpty()) {
            // A null or empty hint falls back to the content type that a URL connection reports
            // for the file. Opening its input stream throws an IOException when the file cannot be
            // read.
            val connection: URLConnection = this.toURI().toURL().openConnection()
            mimeType = connection.contentType
            connection.inputStream.close()
        }
        if (mimeType != null) return mimeType
    } catch (e: IOException) {
        // I/O failures come out as a SendbirdException with code 800220 and do not fall back to
        // the generic type.
        throw SendbirdException(e, 800220)
    } catch (e: StringIndexOutOfBoundsException) {
        // Swallow
    }

    // Reached when no type is found or after a StringIndexOutOfBoundsException: a generic binary type.
    return "application/octet-stream"
}

internal fun File.toRequestBody(
    form: Map<String, String>,
    fieldFilename: String,
    thumbnailSizes: List<Pair<Int, Int>>? = listOf(),
    requestId: String? = null,
    progressHandler: ProgressHandler? = null
): RequestBody {
    // These lists run in parallel: each part adds one header and one body in the same order, so
    // the two lists always have the same length.
    val headers = arrayListOf<Headers>()
    val content = arrayListOf<RequestBody>()
    val mime = this.checkMimeType(null)
    val textMime = "text/plain".toMediaTypeOrNull()
    val mimeType = mime.toMediaTypeOrNull()

    // make up the body
    form.forEach {
        headers.add(headersOf("Content-Disposition", "form-data; name=\"${it.key}\""))
        content.add(it.value.toRequestBody(textMime))
    }
    Logger.dev("File: $this")
    Logger.dev("Mime: $mime")

    // Container for actual file
    headers.add(
        headersOf(
            "Content-Disposition", "form-data; name=\"$fieldFilename\"; filename=\"${name.urlEncodeUtf8()}\"",
            "Content-Transfer-Encoding", "binary"
        )
    )
    content.add(asRequestBody(mimeType))

    // add thumb nails
    thumbnailSizes?.forEachIndexed { index, it ->
        headers.add(headersOf("Content-Disposition", "form-data; name=\"thumbnail${index + 1}\""))
        content.add("${it.first},${it.second}".toRequestBody(textMime))
    }

    return FixedLengthMultipartRequestBody(headers, content, requestId, progressHandler)
}
