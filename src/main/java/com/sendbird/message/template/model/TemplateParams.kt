/*
 * Serializable template root holding a version number and its body.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
data class TemplateParams(
    val version: Int,
    val body: Body
)

/**
 * These match the raw Flex codes that SizeSpec maps.
 */
internal const val FILL_PARENT = 0
internal const val WRAP_CONTENT = 1
