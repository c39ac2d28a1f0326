/*
 * A connect callback that forwards each call to the injected logout function.
 */
package com.sendbird.android.auth

internal class SendbirdAuthMainConnectClosure2(
    private val handleExistingUserLogout: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handleExistingUserLogout()
    }
}
