/*
 * A serializable payload that holds an optional message text, null by default.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
public data class ActionPayload(
    val message: String? = null,
)
