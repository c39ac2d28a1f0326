/*
 * Maps message type code strings onto three kinds, with several codes for each kind.
 */
package com.sendbird.android.internal.message

internal enum class MessageType(val value: String) {
    ADMIN_MESSAGE("ADMM"),
    USER_MESSAGE("MESG"),
    FILE_MESSAGE("FILE");

    /**
     * from returns null for any unlisted code, so callers must handle unknown types.
     */
    companion object {
        /**
         * Returns the [MessageType] for the given string.
         */
        fun from(messageType: String): MessageType? = when (messageType) {
            "ADMM", "AEDI", "BRDM" -> ADMIN_MESSAGE
            "MESG", "MEDI" -> USER_MESSAGE
            "FILE", "FEDI" -> FILE_MESSAGE

            else -> null
        }
    }
}
