/*
 * Supplies an on-destroy callback whose invocation has no effect.
 */
package com.sendbird.android.auth

internal object SendbirdAuthMainOnDestroyClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
