package com.sendbird.android.channel

/**
 * Data of a template message: its type, key, fallback message, variables and container options.
 */
public data class TemplateMessageData(
    val type: String,
    val key: String,
    val fallbackMessage: String? = null,
    val variables: Map<String, String>,
    val viewVariables: Map<String, List<SimpleTemplateData>>,
    val containerOptions: TemplateContainerOptions = TemplateContainerOptions(),
)
