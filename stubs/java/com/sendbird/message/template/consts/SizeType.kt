// Stands in for the message-template library's size type: a fixed size in dp or a flex code.
package com.sendbird.message.template.consts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SizeType {
    @SerialName("fixed")
    Fixed,
    @SerialName("flex")
    Flex,
}
