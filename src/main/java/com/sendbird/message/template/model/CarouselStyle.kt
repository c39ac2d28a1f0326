package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
data class CarouselStyle(
    /**
     * Spacing between child elements.
     */
    val spacing: Int = 10,
    /**
     * The maximum width of this element's children.
     */
    val maxChildWidth: Int = 240,
)
