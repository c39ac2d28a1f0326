/*
 * Holds a pixel width and height as a serializable pair of integers.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
data class MetaData(
    val pixelWidth: Int,
    val pixelHeight: Int
)
