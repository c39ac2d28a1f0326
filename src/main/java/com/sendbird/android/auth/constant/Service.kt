/*
 * Maps service names to enum entries, each with a weight. The from lookup ignores case, so "CHAT"
 * yields Chat and unknown text yields null.
 */
package com.sendbird.android.auth.constant

enum class Service(val value: String, val weight: Int) {
    Chat(StringSet.chat, 1000),
    Feed(StringSet.feed, 900),
    ChatApi(StringSet.chat_api, 900);

    companion object {
        val all: List<Service> = values().toList()

        // Case-insensitive lookup by value; null when nothing matches.
        fun from(value: String): Service? {
            return values().firstOrNull { service ->
                service.value.equals(value, ignoreCase = true)
            }
        }
    }
}
