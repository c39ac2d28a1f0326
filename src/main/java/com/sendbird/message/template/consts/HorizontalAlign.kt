/*
 * Maps decoded horizontal alignment names to Android Gravity flags held in value.
 */
package com.sendbird.message.template.consts

import android.view.Gravity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HorizontalAlign(val value: Int) {
    /**
     * START and END follow right-to-left layout direction.
     */
    @SerialName("left")
    Left(Gravity.START),
    @SerialName("right")
    Right(Gravity.END),
    @SerialName("center")
    Center(Gravity.CENTER_HORIZONTAL),
}
