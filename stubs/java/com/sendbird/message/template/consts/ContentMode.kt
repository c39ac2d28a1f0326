// Stands in for the message-template library's image content modes, each an ImageView scale type.
package com.sendbird.message.template.consts

import android.widget.ImageView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentMode(val scaleType: ImageView.ScaleType) {
    @SerialName("aspectFill")
    AspectFill(ImageView.ScaleType.CENTER_CROP),
    @SerialName("aspectFit")
    AspectFit(ImageView.ScaleType.FIT_CENTER),
    @SerialName("scalesToFill")
    ScalesToFill(ImageView.ScaleType.FIT_XY),
}
