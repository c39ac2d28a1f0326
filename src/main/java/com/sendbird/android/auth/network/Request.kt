/*
 * Pairs a WebSocket command with the optional handler that receives its typed response.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.auth.network.commands.ws.SendSBCommand

internal data class Request<T>(val command: SendSBCommand, val responseHandler: ResponseHandler<T>?)
