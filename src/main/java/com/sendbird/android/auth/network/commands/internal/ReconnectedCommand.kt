/*
 * Internal connection command built from a successful LOGI event. It takes that event's session
 * key and uses Service.all as its service list.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand

internal class ReconnectedCommand(logiEvent: LogiEventCommand.Succeeded) : AuthenticatedCommand, ConnectionCommand() {
    override val sessionKey: String? = logiEvent.sessionKey
    override val services = Service.all
}
