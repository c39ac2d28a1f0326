/*
 * Enumerates template action kinds, each decoded from the lowercase JSON string in its SerialName.
 */
package com.sendbird.message.template.consts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActionType {
    @SerialName("web")
    Web,
    @SerialName("custom")
    Custom,
    @SerialName("uikit")
    Uikit,
    @SerialName("internal")
    Internal,
}
