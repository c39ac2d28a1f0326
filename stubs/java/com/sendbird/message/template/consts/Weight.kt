// Stands in for the message-template library's font weights, each a Typeface style.
package com.sendbird.message.template.consts

import android.graphics.Typeface
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Weight(val value: Int) {
    @SerialName("normal")
    Normal(Typeface.NORMAL),
    @SerialName("bold")
    Bold(Typeface.BOLD),
}
