/*
 * Describes a box container view for message templates, holding optional child views laid out by
 * orientation, with defaults used for any fields absent from the input.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic ViewParams serialization, "box" is the discriminator value; missing width,
 * height or layout decode to Flex 0, Flex 1 and Row.
 */
@Serializable
@SerialName("box")
data class BoxViewParams(
    override val type: ViewType,
    override val action: Action? = null,
    override val width: SizeSpec = SizeSpec(
        type = SizeType.Flex,
        _value = 0
    ),
    override val height: SizeSpec = SizeSpec(
        type = SizeType.Flex,
        _value = 1
    ),
    override val viewStyle: ViewStyle = ViewStyle(
    ),
    val align: Align = Align(),
    @SerialName("layout")
    val orientation: Orientation = Orientation.Row,
    val items: List<ViewParams>? = null,
) : ViewParams()
