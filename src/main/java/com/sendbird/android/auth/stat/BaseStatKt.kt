/*
 * Turns stored JSON strings back into stat objects, and maps into notification stats. Each String
 * converter parses the text and reads its "type" field to pick a StatType. Gson then builds the
 * matching class. Types handled by another converter yield null, so the three String converters
 * accept disjoint sets of types. Gson failures are logged and returned as null.
 */
@file:JvmName("BaseStatKt")

package com.sendbird.android.auth.stat

import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.parseAsJsonObject
import com.sendbird.android.auth.log.Logger

internal fun String.toDefaultStat(): DefaultStat? {
    val jsonObject = parseAsJsonObject() ?: return null
    // "type" is the SerializedName of BaseStat.type. If StatType.from finds no match for it, the
    // result is null before Gson runs.
    val statType = StatType.from(jsonObject.getStringOrNull("type")) ?: return null
    return try {
        when (statType) {
            StatType.WS_CONNECT -> GsonHolder.gson.fromJson<WebSocketConnectionStat>(
                this,
                WebSocketConnectionStat::class.java
            )
            StatType.API_RESULT -> GsonHolder.gson.fromJson<ApiResultStat>(
                this,
                ApiResultStat::class.java
            )
            StatType.WS_DISCONNECT -> GsonHolder.gson.fromJson<WebSocketDisconnectedStat>(
                this,
                WebSocketDisconnectedStat::class.java
            )
            // Notification and local-cache stats are not read as default stats. toRealtimeStat and
            // toDailyRecordStat read them instead.
            StatType.NOTIFICATION_STATS -> null
            StatType.FEATURE_LOCAL_CACHE_EVENT -> GsonHolder.gson.fromJson<LocalCacheEventStat>(
                this,
                LocalCacheEventStat::class.java
            )
            StatType.FEATURE_LOCAL_CACHE -> null
        }
    } catch (e: Exception) {
        Logger.d(e)
        null
    }
}

internal fun String.toDailyRecordStat(): DailyRecordStat? {
    val jsonObject = parseAsJsonObject() ?: return null
    val statType = StatType.from(jsonObject.getStringOrNull("type")) ?: return null
    return try {
        when (statType) {
            StatType.WS_CONNECT -> null
            StatType.API_RESULT -> null
            StatType.WS_DISCONNECT -> null
            StatType.NOTIFICATION_STATS -> null
            StatType.FEATURE_LOCAL_CACHE_EVENT -> null
            StatType.FEATURE_LOCAL_CACHE -> GsonHolder.gson.fromJson<LocalCacheStat>(this, LocalCacheStat::class.java)
        }
    } catch (e: Exception) {
        Logger.d(e)
        null
    }
}


internal fun String.toRealtimeStat(): RealtimeStat? {
    val jsonObject = parseAsJsonObject() ?: return null
    val statType = StatType.from(jsonObject.getStringOrNull("type")) ?: return null
    return try {
        when (statType) {
            StatType.WS_CONNECT -> null
            StatType.API_RESULT -> null
            StatType.WS_DISCONNECT -> null
            StatType.NOTIFICATION_STATS -> GsonHolder.gson.fromJson<NotificationStat>(this, NotificationStat::class.java)
            StatType.FEATURE_LOCAL_CACHE_EVENT -> null
            StatType.FEATURE_LOCAL_CACHE -> null
        }
    } catch (e: Exception) {
        Logger.d(e)
        null
    }
}


/**
 * Only types flagged isExternal are built from a map, and of these only NOTIFICATION_STATS has a
 * builder here; every other type returns null.
 */
internal fun Map<String, Any?>.toBaseStat(type: StatType): BaseStat? {
    if (!type.isExternal) {
        return null
    }
    return when (type) {
        StatType.WS_CONNECT -> null
        StatType.API_RESULT -> null
        StatType.WS_DISCONNECT -> null
        StatType.NOTIFICATION_STATS -> toNotificationStat()
        StatType.FEATURE_LOCAL_CACHE_EVENT -> null
        StatType.FEATURE_LOCAL_CACHE -> null
    }
}

/**
 * A required entry that is missing or of another type makes the whole result null. For example,
 * message_id stored as an Int rather than a Long does this. Only notification_event_deadline may
 * be absent.
 */
private fun Map<String, Any?>.toNotificationStat(): NotificationStat? {
    return NotificationStat(
        action = this["action"] as? String ?: return null,
        templateKey = this["template_key"] as? String ?: return null,
        channelUrl = this["channel_url"] as? String ?: return null,
        tags = this["tags"] as? List<String> ?: return null,
        messageId = this["message_id"] as? Long ?: return null,
        source = this["source"] as? String ?: return null,
        messageTs = this["message_ts"] as? Long ?: return null,
        notificationEventDeadline = this["notification_event_deadline"] as? Long
    )
}
