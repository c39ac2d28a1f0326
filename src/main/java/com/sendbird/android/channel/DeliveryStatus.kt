/*
 * Pairs a channel Member with a Long timestamp as an immutable value.
 */
package com.sendbird.android.channel

import com.sendbird.android.user.Member

public data class DeliveryStatus(
    val member: Member,
    val timestamp: Long,
)
