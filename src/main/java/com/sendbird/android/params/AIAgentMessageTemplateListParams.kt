package com.sendbird.android.params

/**
 * The class that contains parameters for retrieving AI agent message templates.
 *
 * @property limit The page size for every page. Default is 10.
 *
 * @property keys String list of the template keys to include only templates matching those keys.
 */
data class AIAgentMessageTemplateListParams @JvmOverloads constructor(
    val limit: Int = 10,
    val keys: List<String>? = null,
)
