/*
 * Base for frames received over the socket. The constructor parses payload once into json with the
 * shared jsonParser, and the request-id and unread-count fields are derived from that object.
 * setMissingReqId can later copy request_id into req_id, rewriting both json and payload, so that
 * isAck then reports the frame as an ack. The type checks sort commands by CommandType for
 * background handling and for whether a channel is required.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.CommandType.*

abstract class ReceiveSBCommand(
    val commandType: CommandType,
    var payload: String,
    val fromFallbackApi: Boolean = false,
) : Command {
    // A payload that fails to parse, or is not an object, leaves an empty object, so every field
    // below takes its default.
    val json: JsonObject = try {
        jsonParser.parse(payload).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }
    var requestId: String? = json.getStringOrNull("req_id")

    val requestIdInPayload
        get() = json.getStringOrDefault("request_id", "")

    val uniqueId
        get() = json.getStringOrNull("unique_id")

    // Uses a deep copy, so later edits to json, such as the req_id added by setMissingReqId, do
    // not reach the unread-count command.
    var unreadCountCommand: ReceiveUnreadCountCommand? =
        if (json.has("unread_cnt")) {
            ReceiveUnreadCountCommand(json.deepCopy())
        } else {
            null
        }

    // True only when req_id is present and non-empty.
    fun isAck() = !requestId.isNullOrEmpty()

    fun canBeHandledInBackground(): Boolean = when (commandType) {
        LOGI, BUSY -> true
        else -> false
    }

    // The when lists CommandType values with no else branch, so any new value added to CommandType
    // must be placed in one branch for this to compile.
    open fun isChannelRequired() = when (commandType) {
        LOGI, BUSY, MCNT, USEV, EROR, ENTR, EXIT, MACK, TPEN, TPST, PING,
        PONG, EXPR, UNRD,
        -> {
            false
        }

        MESG, FILE, ADMM, BRDM, MEDI, AEDI, FEDI,
        MRCT, READ, DLVR, SYEV, DELM, MTHD, PEDI, VOTE,
        -> {
            true
        }
    }

    // Example: with no req_id, an ack-required type and request_id abc, req_id becomes abc in
    // json, payload is re-serialized from json and isAck turns true. An existing req_id or an
    // empty request_id leaves everything unchanged.
    fun setMissingReqId() {
        Logger.dev("command: [$commandType], ackRequired: ${commandType.isAckRequired()}, req_id: $requestId, request_id: ${requestIdInPayload}")
        if (requestId.isNullOrEmpty()) {
            if (commandType.isAckRequired() && requestIdInPayload.isNotEmpty()) {
                json.addProperty("req_id", requestIdInPayload)
                payload = GsonHolder.gson.toJson(json)
                requestId = requestIdInPayload
            }
        }
    }

    override fun toString() =
        "ReceiveSBCommand(commandType=$commandType, payload='$payload', " +
            "fromFallbackApi=$fromFallbackApi, requestId=$requestId, " +
            "requestIdInPayload='$requestIdInPayload', unreadCountCommand=$unreadCountCommand)"
}
