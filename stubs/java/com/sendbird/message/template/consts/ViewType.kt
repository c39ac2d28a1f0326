// Stands in for the message-template library's view types (the JSON "type" of each view).
package com.sendbird.message.template.consts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ViewType {
    @SerialName("box")
    Box,
    @SerialName("text")
    Text,
    @SerialName("image")
    Image,
    @SerialName("textButton")
    TextButton,
    @SerialName("imageButton")
    ImageButton,
    @SerialName("carouselView")
    CarouselView,
    @SerialName("cascadeView")
    CascadeView,
}
