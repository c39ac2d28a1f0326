/*
 * Singleton connection command with no data, so every use refers to one instance.
 */
package com.sendbird.android.auth.network.commands.internal

internal object DelayedConnectionCommand : ConnectionCommand()
