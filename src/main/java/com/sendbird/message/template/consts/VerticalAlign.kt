/*
 * Maps decoded vertical alignment names to Android Gravity flags in value.
 */
package com.sendbird.message.template.consts

import android.view.Gravity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAlign(val value: Int) {
    @SerialName("top")
    Top(Gravity.TOP),
    @SerialName("bottom")
    Bottom(Gravity.BOTTOM),
    /**
     * CENTER_VERTICAL affects only the vertical axis, so it can combine with a horizontal flag.
     */
    @SerialName("center")
    Center(Gravity.CENTER_VERTICAL),
}
