/*
 * Serializable template body holding its ordered list of ViewParams items.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
data class Body(
    val items: List<ViewParams>
)
