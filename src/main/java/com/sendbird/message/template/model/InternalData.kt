/*
 * Serializable record pairing a method name with an optional action payload.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

/**
 * The payload defaults to null, so decoded input may omit it.
 */
@Serializable
data class InternalData(
    val method: String,
    val payload: ActionPayload? = null,
)
