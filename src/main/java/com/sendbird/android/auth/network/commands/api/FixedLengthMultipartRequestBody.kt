/*
 * Builds a multipart/form-data request body whose total size is known in advance and reports
 * upload progress. contentLength() adds up the byte size of every boundary line, header line, body
 * and CRLF. It stores that sum in totalToSend, so progress totals stay 0 until it has run.
 * writeTo() writes the same layout through a counting sink that reports each chunk to the optional
 * ProgressHandler tagged with requestId. partHeaders and partBodies are matched by index, and
 * partBodies must be at least as long as partHeaders.
 */
package com.sendbird.android.auth.network.commands.api

import java.io.IOException
import java.util.UUID
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ByteString.Companion.encodeUtf8
import okio.ForwardingSink
import okio.buffer

internal class FixedLengthMultipartRequestBody(
    private val partHeaders: List<Headers>,
    private val partBodies: List<RequestBody>,
    private val requestId: String?,
    private val progressHandler: ProgressHandler?
): RequestBody() {

    companion object {
        private val FORM = "multipart/form-data".toMediaTypeOrNull()
        /**
         * Raw separator bytes are written directly, so their sizes can be added without encoding
         * text.
         */
        private val COLONSPACE = byteArrayOf(':'.code.toByte(), ' '.code.toByte())
        private val CRLF = byteArrayOf('\r'.code.toByte(), '\n'.code.toByte())
        private val DASHDASH = byteArrayOf('-'.code.toByte(), '-'.code.toByte())
    }

    /**
     * A UUID string is 36 ASCII characters, so boundary.size is 36, and a new boundary is chosen
     * for each body instance.
     */
    private val boundary = UUID.randomUUID().toString().encodeUtf8()
    private val contentType = "$FORM; boundary=${boundary.utf8()}".toMediaTypeOrNull()
    private var totalSent = 0L
    private var totalToSend = 0L

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun contentLength(): Long {
        var result: Long = 0
        for (i in partHeaders.indices) {
            val headers = partHeaders[i]
            val requestBody = partBodies[i]
            // A single part of unknown length makes the whole body's length unknown.
            val partBodyContentLength = requestBody.contentLength()
            // If the length of any part body length is unknown, return -1.
            if (partBodyContentLength == -1L) {
                return -1
            }

            // Opening delimiter line "--boundary\r\n": 2 + 36 + 2 = 40 bytes.
            result += DASHDASH.size + boundary.size + CRLF.size

            for (j in 0 until headers.size) {
                result += headers.name(j).toByteArray().size + COLONSPACE.size +
                        headers.value(j).toByteArray().size +
                        CRLF.size
            }

            requestBody.contentType()?.let { contentType ->
                result += "Content-Type: ".toByteArray().size + "$contentType".toByteArray().size + CRLF.size
            }
            // Example: a 5-byte body gives 16 + 1 + 2 = 19 bytes for this header line.
            result += "Content-Length: ".toByteArray().size + "$partBodyContentLength".toByteArray().size + CRLF.size

            // Blank line before the part body, the body itself and the trailing CRLF.
            result += CRLF.size + partBodyContentLength + CRLF.size
        }
        // Adds the closing line "--boundary--\r\n" (42 bytes). One part with header X: y and a
        // 5-byte body totals 40 + 6 + 19 + 9 + 42 = 116.
        this.totalToSend = result + DASHDASH.size + boundary.size + DASHDASH.size + CRLF.size
        return this.totalToSend
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Bytes reach this sink only when the buffered sink above it emits them, so each callback
        // covers a buffered chunk rather than a single small write.
        val countingSink = object : ForwardingSink(sink) {
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                totalSent += byteCount
                // This method can call frequently.
                progressHandler?.onProgress(
                    requestId,
                    byteCount,
                    totalSent,
                    totalToSend
                )
            }
        }

        val monitoredSink = countingSink.buffer()
        for (i in partHeaders.indices) {
            val headers = partHeaders[i]
            val requestBody = partBodies[i]

            monitoredSink.write(DASHDASH)
            monitoredSink.write(boundary)
            monitoredSink.write(CRLF)

            for (j in 0 until headers.size) {
                monitoredSink.writeUtf8(headers.name(j)).write(COLONSPACE).writeUtf8(headers.value(j)).write(CRLF)
            }

            requestBody.contentType()?.let { contentType ->
                monitoredSink.writeUtf8("Content-Type: ").writeUtf8("$contentType").write(CRLF)
            }

            // Writes the line only for known lengths, matching contentLength(), which returns -1
            // instead of counting such a part.
            requestBody.contentLength().takeIf { it != -1L }?.let { contentLength ->
                monitoredSink.writeUtf8("Content-Length: ")
                    .writeUtf8("$contentLength")
                    .write(CRLF)
            }

            // Write a empty line and then part body.
            monitoredSink.write(CRLF)
            // The part body writes into the same buffered sink, so its bytes are counted together
            // with the framing.
            requestBody.writeTo(monitoredSink)
            monitoredSink.write(CRLF)
        }
        monitoredSink.write(DASHDASH)
        monitoredSink.write(boundary)
        monitoredSink.write(DASHDASH)
        monitoredSink.write(CRLF)
        // Pushes the last partly filled buffer through the counting sink; without it the final
        // bytes might be neither sent nor reported.
        monitoredSink.flush()
    }
}
