/*
 * from matches the key case-insensitively and falls back to None. For example, from("SB_UIKIT")
 * gives UIKit, and UIKit.getValue("3") gives "u3".
 */
package com.sendbird.android.auth.internal

internal enum class ExtensionFrom(private val key: String, private val shortCut: String) {
    None("none", ""),
    Core("core", "c"),
    UIKit("sb_uikit", "u"),
    AIAgent("ai_agent", "a");

    fun getValue(value: String) = "$shortCut$value"

    companion object {
        fun from(key: String): ExtensionFrom = values().find { it.key.equals(key, ignoreCase = true) } ?: None
    }

}
