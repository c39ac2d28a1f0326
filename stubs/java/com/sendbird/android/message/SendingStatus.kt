// Stands in for part of the chat SDK: the sending state of a message.
package com.sendbird.android.message

enum class SendingStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    CANCELED("canceled"),
    SCHEDULED("scheduled");

    /** A message the server has confirmed: sent, or never sent from this device. */
    fun isFromServer(): Boolean = this == SUCCEEDED || this == NONE

    companion object {
        @JvmStatic
        fun from(value: String?): SendingStatus? = values().firstOrNull { it.value == value }
    }
}
