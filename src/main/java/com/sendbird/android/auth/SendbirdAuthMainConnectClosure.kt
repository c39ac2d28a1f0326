/*
 * Supplies a connect callback that does nothing when it is invoked.
 */
package com.sendbird.android.auth

internal object SendbirdAuthMainConnectClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
