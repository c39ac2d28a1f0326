/*
 * A disconnect callback that does nothing when it is invoked.
 */
package com.sendbird.android.auth.network.connection

internal object ConnectionStateManagerDisconnectClosure : (() -> Unit) by {}
