/*
 * Built from a successful LOGI event. It copies the event's session key and grants every service
 * in Service.all, so it serves as both a connection command and an authenticated command.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand

internal class ConnectedCommand(logiEvent: LogiEventCommand.Succeeded) :
    ConnectionCommand(), AuthenticatedCommand {
    override val sessionKey: String? = logiEvent.sessionKey
    override val services: List<Service> = Service.all
}
