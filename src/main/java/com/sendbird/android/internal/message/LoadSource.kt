/*
 * Tells where loaded messages came from; API loads, and cache loads taken from a chunk, count as
 * continuous.
 */
package com.sendbird.android.internal.message

internal sealed class LoadSource {

    object Api : LoadSource()

    data class Cache(val fromChunk: Boolean) : LoadSource()

    val isContinuous: Boolean get() {
        return this is Api || (this is Cache && this.fromChunk)
    }
}
