package com.sendbird.android.channel

/**
 * A SimpleTemplateData class object used with [TemplateMessageData].
 * @see TemplateMessageData
 */
public data class SimpleTemplateData(
    val key: String,
    val variables: Map<String, String>,
)
