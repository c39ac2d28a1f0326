// Stands in for the message-template library's text view parameters (JSON type "text").
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
data class TextViewParams(
    override val type: ViewType,
    override val action: Action? = null,
    override val width: SizeSpec = SizeSpec(SizeType.Flex, 0),
    override val height: SizeSpec = SizeSpec(SizeType.Flex, 1),
    override val viewStyle: ViewStyle = ViewStyle(),
    val text: String = "",
    val maxTextLines: Int = 0,
    val textStyle: TextStyle = TextStyle(),
    val align: Align = Align(),
) : ViewParams()
