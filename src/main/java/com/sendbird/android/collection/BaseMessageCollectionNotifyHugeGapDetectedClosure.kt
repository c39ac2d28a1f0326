/*
 * A stateless singleton that calls onHugeGapDetected on any collection handler, with no type
 * checks.
 */
package com.sendbird.android.collection

import com.sendbird.android.handler.BaseMessageCollectionHandler

internal object BaseMessageCollectionNotifyHugeGapDetectedClosure : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    override fun invoke(handler: BaseMessageCollectionHandler<*, *, *>) {
        handler.onHugeGapDetected()
    }
}
