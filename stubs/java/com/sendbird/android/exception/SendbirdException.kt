// Stands in for part of the chat SDK: its exception type (message, cause, numeric error code, extra options).
package com.sendbird.android.exception

open class SendbirdException @JvmOverloads constructor(
    message: String?,
    cause: Throwable?,
    val code: Int = 0,
    val options: Map<String, Any?> = emptyMap(),
) : Exception(message, cause) {
    @JvmOverloads
    constructor(message: String? = null, code: Int = 0, options: Map<String, Any?> = emptyMap()) : this(message, null, code, options)

    @JvmOverloads
    constructor(cause: Throwable?, code: Int = 0) : this(
        cause?.message, cause, if (code == 0 && cause is SendbirdException) cause.code else code,
    )

    override fun toString(): String = "SendbirdException{code=$code, message=$message}"
}
