/*
 * Serializable cascade style holding one spacing value, defaulting to 10.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CascadeStyle(
    val spacing: Int = 10
)
