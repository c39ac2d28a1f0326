/*
 * Models a BUSY frame from the server. The payload's JSON is read into a retry interval, an
 * optional reason code and a message, while the error code is a fixed value. copy builds a new
 * instance by writing chosen values into a fresh payload through the private constructor, and it
 * carries along the first retry interval that was replaced. toSendbirdException turns these values
 * into an exception whose options map mirrors the payload fields.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonPrimitive
import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.exception.SendbirdException

class BusyCommand(payload: String) : ReceiveSBCommand(CommandType.BUSY, payload) {
    /**
     * Fixed value; the payload's own code field is never read here.
     */
    val errorCode: Int = 800221
    /**
     * A missing or unreadable retry_after falls back to zero seconds.
     */
    val retryAfter: Seconds = Seconds(json.getLongOrDefault("retry_after", 0L))
    private val reasonCode: Int? = json.getIntOrNull("reason_code")
    private val reasonMessage: String = json.getStringOrDefault("message", "")
    private var originalRetryAfter: Seconds? = null

    /**
     * Builds a payload for copy. reason_code is left out when null, so the parsed field stays
     * null, and JsonPrimitive quotes and escapes the message.
     */
    private constructor(errorCode: Int, retryAfter: Seconds, reasonCode: Int? = null, reasonMessage: String) : this(
        if (reasonCode != null) {
            """{
            "code": $errorCode,
            "retry_after": ${retryAfter.value},
            "reason_code": $reasonCode,
            "message": ${JsonPrimitive(reasonMessage)}
        }""".trimIndent()
        } else {
            """{
            "code": $errorCode,
            "retry_after": ${retryAfter.value},
            "message": ${JsonPrimitive(reasonMessage)}
        }""".trimIndent()
        },
    )

    internal fun copy(
        errorCode: Int = this.errorCode,
        retryAfter: Seconds = this.retryAfter,
        reasonCode: Int? = this.reasonCode,
        reasonMessage: String = this.reasonMessage,
    ): BusyCommand {
        // Remember the first retry interval that got replaced
        if (originalRetryAfter == null && retryAfter != this.retryAfter) {
            originalRetryAfter = this.retryAfter
        }
        // The check above also changes this instance. Example: retryAfter 5 copied with 10 sets
        // originalRetryAfter to 5 both here and on the copy. Copying that copy to 20 keeps 5,
        // because the field is no longer null.
        return BusyCommand(
            errorCode = errorCode,
            retryAfter = retryAfter,
            reasonCode = reasonCode,
            reasonMessage = reasonMessage,
        ).apply {
            originalRetryAfter = this@BusyCommand.originalRetryAfter
        }
    }

    /**
     * The retryAfter argument only overrides the options entry; the message and code come from
     * this instance, and reason_code is added only when present.
     */
    fun toSendbirdException(retryAfter: Seconds = this.retryAfter): SendbirdException {
        val options: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
            "retry_after" to retryAfter.value,
            "message" to reasonMessage,
        ).apply {
            reasonCode?.let { put("reason_code", it) }
        }
        return SendbirdException(
            message = reasonMessage,
            code = errorCode,
            options = options.toMap(),
        )
    }

    override fun toString(): String =
        "BusyCommand(errorCode=$errorCode, retryAfter=$retryAfter, " +
            "reasonCode=$reasonCode, reasonMessage=$reasonMessage, " +
            "originalRetryAfter=$originalRetryAfter)"

    /**
     * With the message busy and no reason code, this gives busy(null).
     */
    internal val busyReason get() = "$reasonMessage($reasonCode)"
}
