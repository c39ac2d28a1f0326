// Stands in for part of the chat SDK: what a collection event's context tells about its cause.
package com.sendbird.android.collection

interface Traceable {
    val traceName: String
    val isFromEvent: Boolean
}
