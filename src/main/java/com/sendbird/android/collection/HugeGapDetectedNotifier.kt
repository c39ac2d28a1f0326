/*
 * Forwards a huge-gap-detected notice to the captured collection when invoked.
 */
package com.sendbird.android.collection

internal class HugeGapDetectedNotifier(
    private val collection: BaseMessageCollection<*>,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyHugeGapDetected()
    }
}
