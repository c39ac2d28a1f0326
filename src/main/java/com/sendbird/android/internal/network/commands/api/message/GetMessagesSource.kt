/*
 * Labels where a message fetch came from, in external and internal kinds, each paired with a fixed
 * lowercase string.
 */
package com.sendbird.android.internal.network.commands.api.message

internal enum class GetMessagesSource(val value: String) {
    EXTERNAL_LEGACY("external_legacy"),
    EXTERNAL_COLLECTION("external_collection"),

    INTERNAL_BACKSYNC("internal_backsync"),
    INTERNAL_FILL_GAP("internal_fill_gap"),
}
