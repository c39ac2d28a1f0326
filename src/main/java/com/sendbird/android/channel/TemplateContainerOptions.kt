package com.sendbird.android.channel

/**
 * A TemplateContainerOptions class object used with [TemplateMessageData].
 * @see TemplateMessageData
 */
public data class TemplateContainerOptions(
    val profile: Boolean = true,
    val time: Boolean = true,
    val nickname: Boolean = true,
)
