/*
 * Decides how one channel change applies to a sorted, paged group channel list: add, update,
 * delete or ignore. calculateUpdateAction combines three checks: whether the channel belongs to
 * the collection, whether shouldAddChannelToView places it inside the loaded range, and whether it
 * is already listed.
 */
package com.sendbird.android.collection

import com.sendbird.android.internal.channel.GroupChannelSortData
import com.sendbird.android.internal.log.Logger

internal fun GroupChannelSortData.calculateUpdateAction(): UpdateAction {
    val belongsTo = channelBelongsTo(channel)
    val shouldAddChannelToView = shouldAddChannelToView()
    Logger.dev("++ calculateUpdateAction(). sortData: $this, belongsTo: $belongsTo, shouldAddChannelToView: $shouldAddChannelToView")

    return when {
        // With nothing loaded or no boundary value, only ADD or NONE is possible, because there is
        // nothing to update or delete.
        listEmpty || baseValue == null -> {
            if (belongsTo && shouldAddChannelToView) {
                UpdateAction.ADD
            } else {
                UpdateAction.NONE
            }
        }
        else -> {
            val contains = containsChannel(channel)
            when {
                belongsTo && shouldAddChannelToView -> {
                    if (contains) UpdateAction.UPDATE else UpdateAction.ADD
                }
                else -> {
                    // A listed channel that no longer qualifies is removed; for example, belongsTo
                    // false with contains true gives DELETE.
                    if (contains) UpdateAction.DELETE else UpdateAction.NONE
                }
            }
        }
    }
}

// Only read once baseValue is known to be non-null.
private val GroupChannelSortData.compareTo: Int
    get() = channel.compareTo(
        baseValue!!.dbRowId,
        baseValue!!.createdAt,
        baseValue!!.lastMessage,
        baseValue!!.name,
        order,
        order.channelSortOrder
    )

private fun GroupChannelSortData.shouldAddChannelToView(): Boolean {
    Logger.dev("sortData=$this")
    return when {
        // With no boundary value, the channel is shown only when no further pages remain.
        baseValue == null -> !hasMore
        // With more pages pending, the channel must sort at or before the boundary (result <= 0);
        // otherwise it belongs to an unloaded page.
        hasMore -> compareTo.also {
            Logger.dev("compareTo=$it")
        } <= 0
        else -> true
    }
}
