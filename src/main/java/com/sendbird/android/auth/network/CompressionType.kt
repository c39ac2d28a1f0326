/*
 * Compression modes, each with an integer code: 0 for none and 1 for gzip.
 */
package com.sendbird.android.auth.network

internal enum class CompressionType(val code: Int) {
    NONE(0x00), GZIP(0x01)
}
