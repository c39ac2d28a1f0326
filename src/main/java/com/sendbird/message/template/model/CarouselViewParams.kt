/*
 * Carousel view parameters for serialized templates, holding nested template items plus a carousel
 * style.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized as carouselView; unset width defaults to Flex with 0, height to Flex with 1.
 */
@SerialName("carouselView")
@Serializable
internal data class CarouselViewParams(
    override val type: ViewType,
    override val action: Action? = null,
    override val width: SizeSpec = SizeSpec(SizeType.Flex, 0),
    override val height: SizeSpec = SizeSpec(SizeType.Flex, 1),
    override val viewStyle: ViewStyle = ViewStyle(),
    val items: List<TemplateParams>,
    val carouselStyle: CarouselStyle = CarouselStyle()
) : ViewParams()
