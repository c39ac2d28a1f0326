/*
 * Reads an EROR frame's code and message, which default to 0 and an empty string. It wraps them in
 * a SendbirdException that is built once, at construction.
 */
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.exception.SendbirdException

class ErrorCommand(payload: String) : ReceiveSBCommand(CommandType.EROR, payload) {
    private val errorCode: Int = json.getIntOrDefault("code", 0)
    private val errorMessage: String = json.getStringOrDefault("message", "")
    val exception: SendbirdException = SendbirdException(errorMessage, errorCode)
}
