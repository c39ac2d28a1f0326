/*
 * Serves the report category list by fetching it from the server and then answering later calls
 * from an in-memory cache. If the cache has entries, getReportCategoryInfoList calls the handler
 * with them right away. Otherwise it sends GetReportCategoriesRequest through the context's
 * request queue, parses the JSON into ReportCategoryInfo objects, replaces the cache and then
 * calls the handler.
 */
package com.sendbird.android.internal.report

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getJsonArrayOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.channel.ReportCategoryInfo
import com.sendbird.android.handler.ReportCategoryInfoListHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.channel.base.moderation.GetReportCategoriesRequest

internal class ReportCategoryInfoRepository(private val context: SendbirdContext) {
    private val cachedReportCategoryInfoList = mutableListOf<ReportCategoryInfo>()

    fun getReportCategoryInfoList(handler: ReportCategoryInfoListHandler?) {
        Logger.dev("getReportCategoryInfoList >> reportCategoryInfoList: $cachedReportCategoryInfoList")

        // If the server returns no categories, the cache stays empty, so every later call sends
        // the request again.
        if (cachedReportCategoryInfoList.isEmpty()) {
            Logger.dev("request getReportCategoryInfoList api")
            val command = GetReportCategoriesRequest()
            this.context.requestQueue.send(
                request = command
            ) { response ->
                when(response) {
                    is Response.Success -> {
                        val reportCategoryInfoList = handleReportCategoryInfoResult(response.value)
                        // Results replace the cache, so overlapping requests leave one copy.
                        synchronized(cachedReportCategoryInfoList) {
                            cachedReportCategoryInfoList.clear()
                            cachedReportCategoryInfoList.addAll(reportCategoryInfoList)
                        }
                        // The handler receives the cache list itself, not a copy.
                        handler?.onResult(cachedReportCategoryInfoList, null)
                    }
                    is Response.Failure -> {
                        // A failure leaves the cache unchanged and passes the error with a null
                        // list.
                        handler?.onResult(null, response.e)
                    }
                }
            }
            // Returning here keeps the handler from also being called with the empty cache below.
            return
        }

        handler?.onResult(cachedReportCategoryInfoList, null)
    }

    private fun handleReportCategoryInfoResult(jsonObject: JsonObject): List<ReportCategoryInfo> {
        // A missing categories array gives an empty list, and any entry that toJsonObjectOrNull
        // can't turn into an object is dropped.
        val categoryInfoList = jsonObject.getJsonArrayOrDefault("categories", JsonArray())
            .mapNotNull { it.toJsonObjectOrNull() }

        return buildList {
            categoryInfoList.forEach { jsonObject ->
                // categories without a name are skipped
                val name = jsonObject.getStringOrNull("name") ?: return@forEach
                // Defaults to false when absent; for example, {"name":"spam"} becomes a non-custom
                // category named spam.
                val custom = jsonObject.getBooleanOrDefault("custom", false)

                add(ReportCategoryInfo.create(name, custom))
            }
        }
    }
}
