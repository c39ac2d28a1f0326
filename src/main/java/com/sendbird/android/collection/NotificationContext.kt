/*
 * A BaseMessageContext for a collection event source, whose string form is prefixed with
 * "NotificationContext()".
 */
package com.sendbird.android.collection

class NotificationContext(collectionEventSource: CollectionEventSource) :
    BaseMessageContext(collectionEventSource) {

    override fun toString(): String {
        return "NotificationContext() ${super.toString()}"
    }
}
