/*
 * Writes message payload params into a string map of request parameters, using the same four keys
 * as the filter version.
 */
@file:JvmName("MessagePayloadParamsKt")

package com.sendbird.android.params.common

@JvmSynthetic
internal fun MutableMap<String, String>.put(messagePayloadParams: MessagePayloadParams) {
    // A null field is skipped and leaves any existing entry, while false is written as "false" and
    // overwrites it.
    messagePayloadParams.includeMetaArray?.let { put("with_sorted_meta_array", it.toString()) }
    messagePayloadParams.includeReactions?.let { put("include_reactions_summary", it.toString()) }
    messagePayloadParams.includeThreadInfo?.let { put("include_thread_info", it.toString()) }
    messagePayloadParams.includeParentMessageInfo?.let { put("include_parent_message_info", it.toString()) }
}
