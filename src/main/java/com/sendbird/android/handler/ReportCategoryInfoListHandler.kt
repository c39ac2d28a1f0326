/*
 * Functional callback that receives a nullable list of report category infos and a nullable
 * SendbirdException, so callers can pass a lambda.
 */
package com.sendbird.android.handler

import com.sendbird.android.channel.ReportCategoryInfo
import com.sendbird.android.exception.SendbirdException

public fun interface ReportCategoryInfoListHandler {
    public fun onResult(reportCategoryInfoList: List<ReportCategoryInfo>?, e: SendbirdException?)
}
