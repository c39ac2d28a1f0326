// Stands in for the message-template library's image parameters (JSON type "image").
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
data class ImageViewParams(
    override val type: ViewType,
    override val action: Action? = null,
    override val width: SizeSpec = SizeSpec(SizeType.Flex, 0),
    override val height: SizeSpec = SizeSpec(SizeType.Flex, 1),
    override val viewStyle: ViewStyle = ViewStyle(),
    val imageUrl: String,
    val metaData: MetaData? = null,
    val imageStyle: ImageStyle = ImageStyle(),
) : ViewParams()
