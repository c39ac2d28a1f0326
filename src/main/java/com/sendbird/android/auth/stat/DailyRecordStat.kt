/*
 * Base for stats kept per day and type. key joins the timestamp's yyyyMMdd date and the type value
 * with an underscore, or is empty if formatting fails. Subclasses merge a stat through update.
 */
package com.sendbird.android.auth.stat

import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.internal.utils.toDateString

internal sealed class DailyRecordStat(
    @SerializedName("statType")
    private val statType: StatType,
    ts: Long = getDeviceTimestamp(),
) : BaseStat(statType, ts) {
    abstract fun update(stat: DailyRecordStat): DailyRecordStat

    val key get() = ts.toDateString("yyyyMMdd")?.let { "${it}_${statType.value}" } ?: ""
}
