/*
 * Writes a message payload filter into a string map of request parameters, adding one "true" entry
 * for each enabled flag.
 */
@file:JvmName("MessagePayloadFilterKt")

package com.sendbird.android.params.common

@JvmSynthetic
internal fun MutableMap<String, String>.put(messagePayloadFilter: MessagePayloadFilter) {
    // A false flag adds no key, so an entry already in the map under that key stays as it was.
    if (messagePayloadFilter.includeMetaArray) put("with_sorted_meta_array", "true")
    if (messagePayloadFilter.includeReactions) put("include_reactions_summary", "true")
    if (messagePayloadFilter.includeThreadInfo) put("include_thread_info", "true")
    if (messagePayloadFilter.includeParentMessageInfo) put("include_parent_message_info", "true")
}
