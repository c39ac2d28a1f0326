/*
 * A central table of string constants for header names, JSON field names and other fixed values,
 * so every user shares one spelling. Every member is a compile-time constant, and Kotlin inlines
 * these at each use site. A changed value therefore reaches a caller only once that caller is
 * recompiled. Some members are marked internal and others are not, but the enclosing object is
 * internal, so Kotlin code outside the module cannot reach any of them.
 */
package com.sendbird.android.auth.constant

/**
 * A singleton object whose constants are read without creating or touching an instance.
 */
internal object StringSet {
    //Header
    internal const val UserAgent: String = "User-Agent"
    /**
     * Besides the standard User-Agent, two separate SB-prefixed agent header names are kept, and
     * each is its own header key.
     */
    internal const val SBUserAgent = "SB-User-Agent"
    internal const val SB_SDK_User_Agent = "SB-SDK-User-Agent"
    internal const val Accept: String = "Accept"
    /**
     * Header names are matched without regard to case in HTTP, but the exact text here is what
     * gets written.
     */
    internal const val SENDBIRD_WS_TOKEN: String = "SENDBIRD-WS-TOKEN"
    internal const val SENDBIRD_WS_AUTH: String = "SENDBIRD-WS-AUTH"
    /**
     * The header name for a session key, spelled differently from the session_key field name
     * further down; the two are not interchangeable strings.
     */
    internal const val SessionKey: String = "Session-Key"
    internal const val Connection: String = "Connection"
    internal const val AccessToken: String = "Access-Token"
    internal const val RequestSentTimestamp: String = "Request-Sent-Timestamp"
    internal const val AppId: String = "App-Id"

    /**
     * DEFAULT and default_ hold the identical text "default", so a comparison against either one
     * matches the same input.
     */
    internal const val DEFAULT: String = "default"
    internal const val default_: String = "default"
    internal const val SendBird: String = "SendBird"
    internal const val Android: String = "Android"

    //Params
    internal const val data: String = "data"

    /**
     * Plain key names; because of inlining, renaming a value changes the text that every reader of
     * code or message looks up.
     */
    internal const val code: String = "code"

    internal const val message: String = "message"

    /* Logi */
    internal const val device_id: String = "device_id"
    internal const val unique_id: String = "unique_id"
    internal const val session_key: String = "session_key"
    internal const val error_code: String = "error_code"
    internal const val os_version: String = "os_version"
    internal const val device_manufacturer: String = "device_manufacturer"
    internal const val error: String = "error"
    internal const val version: String = "version"
    internal const val file_upload_size_limit: String = "file_upload_size_limit"

    const val emoji_hash = "emoji_hash"

    internal const val app_id: String = "app_id"

    /* Preference */
    internal const val max_unread_cnt_on_super_group: String = "max_unread_cnt_on_super_group"
    internal const val timezone: String = "timezone"
    internal const val start_min: String = "start_min"
    internal const val end_min: String = "end_min"
    internal const val start_hour: String = "start_hour"
    internal const val end_hour: String = "end_hour"
    internal const val snooze_start_ts: String = "snooze_start_ts"
    internal const val snooze_end_ts: String = "snooze_end_ts"
    internal const val ts: String = "ts"
    internal const val mul: String = "mul"
    internal const val ping_interval: String = "ping_interval"
    internal const val pong_timeout: String = "pong_timeout"
    internal const val config_ts: String = "config_ts"
    internal const val is_soft_rate_limited: String = "is_soft_rate_limited"
    /**
     * The _ms suffix is only part of the key text; this object performs no unit conversion.
     */
    internal const val request_dedup_interval_ms: String = "request_dedup_interval_ms"
    internal const val auth_command_factory_id: String = "auth_command_factory_id"
    internal const val max_stat_count_per_request: String = "max_stat_count_per_request"
    internal const val is_active: String = "is_active"
    internal const val key: String = "key"
    internal const val name: String = "name"
    internal const val min_stat_count: String = "min_stat_count"
    internal const val max_interval: String = "max_interval"
    internal const val min_interval: String = "min_interval"

    internal const val ekey: String = "ekey"

    //api
    internal const val retry_after: String = "retry_after"

    /**
     * The keys from here to users sit between the api and send-stat groups and are not grouped
     * further.
     */
    internal const val push_sound: String = "push_sound"
    internal const val do_not_disturb: String = "do_not_disturb"
    internal const val expires_in: String = "expires_in"
    internal const val topic: String = "topic"
    internal const val users: String = "users"

    /* send stat */
    internal const val endpoint: String = "endpoint"
    internal const val method: String = "method"
    internal const val date: String = "date"
    internal const val cat: String = "cat"
    internal const val retry_cnt: String = "retry_cnt"
    internal const val error_description: String = "error_description"
    internal const val latency: String = "latency"
    internal const val stat_type: String = "stat_type"
    internal const val log_entries: String = "log_entries"
    internal const val measured_on: String = "measured_on"
    /**
     * logi_latency differs from latency only by its prefix, so they are two distinct keys.
     */
    internal const val logi_latency: String = "logi_latency"

    //push
    internal const val token: String = "token"

    /**
     * Push provider names paired with their token keys: gcm with gcm_reg_token and huawei with
     * huawei_device_token, while the two apns entries have no token key here.
     */
    internal const val gcm: String = "gcm"
    internal const val gcm_reg_token: String = "gcm_reg_token"
    internal const val huawei: String = "huawei"
    internal const val huawei_device_token: String = "huawei_device_token"
    internal const val apns_voip: String = "apns_voip"
    internal const val apns: String = "apns"

    //socket
    internal const val req_id: String = "req_id"

    /*session*/
    internal const val sts: String = "sts"
    /**
     * request_id and the earlier req_id have different text, so one cannot stand in for the other.
     */
    internal const val request_id: String = "request_id"

    internal const val friend_discovery_key: String = "friend_discovery_key"

    /**
     * From here on, most constants drop the internal modifier, as emoji_hash already did; the
     * internal enclosing object still limits their visibility to the module.
     */
    const val notifications = "notifications"
    const val tags = "tags"
    const val premium_feature_list: String = "premium_feature_list"
    const val source: String = "source"
    const val new_key: String = "new_key"
    const val success: String = "success"
    const val is_unique: String = "is_unique"

    /**
     * android here and Android above differ only in case, so exact string comparisons treat them
     * as different values.
     */
    const val android = "android"
    const val collection_id: String = "collection_id"
    const val next: String = "next"
    const val channel_url: String = "channel_url"

    // reconnect
    const val ping_pong_timedout: String = "ping_pong_timedout"
    const val reconnect: String = "reconnect"
    const val back_off_delay: String = "back_off_delay"
    const val u: String = "u"
    const val c: String = "c"
    const val a: String = "a"
    const val connection_id: String = "connection_id"
    const val session_expired: String = "session_expired"

    const val host_url: String = "host_url"
    const val action: String = "action"
    const val user_id: String = "user_id"
    const val nickname: String = "nickname"
    const val profile_url: String = "profile_url"
    const val login_ts: String = "login_ts"
    const val is_online: String = "is_online"
    const val last_seen_at: String = "last_seen_at"

    const val deleted: String = "deleted"
    const val ai_agent: String = "ai_agent"
    const val unread_cnt: String = "unread_cnt"

    const val updated: String = "updated"
    const val friend_discoveries: String = "friend_discoveries"

    const val guest_id: String = "guest_id"
    const val friend_name: String = "friend_name"
    const val has_more: String = "has_more"

    const val request_delay_range = "request_delay_range"

    const val metadata = "metadata"
    const val feed = "feed"
    const val image = "image"
    const val group_channel = "group_channel"
    /**
     * chat, feed and chat_api supply the Service enum's values, so changing one changes what
     * Service.from accepts and what Service.value returns.
     */
    const val chat = "chat"
    const val chat_api = "chat_api"
    const val core = "core"
    const val services = "services"

    const val sb_uikit = "sb_uikit"
    const val reason = "reason"
    const val uikit_config = "uikit_config"

    const val log_publish_config = "log_publish_config"

    const val max_db_size = "max_db_size"
    const val custom_types = "custom_types"

    const val system_push_enabled = "system_push_enabled"
    const val lower_threshold = "lower_threshold"

    const val event = "event"
    const val bc_duration = "bc_duration"
    const val device_os = "device_os"
    const val device_token_last_deleted_at = "device_token_last_deleted_at"
    const val starting_point = "starting_point"
    const val type = "type"
    const val back_sync = "back_sync"
    const val snooze_enabled = "snooze_enabled"
    const val device_os_platform = "device_os_platform"
    const val preferred_languages: String = "preferred_languages"
    const val message_init_policy: String = "message_init_policy"

    // Following stats
    const val accum_trial: String = "accum_trial"
    /**
     * Auth, main and extension each get their own _sdk_info key.
     */
    const val auth_sdk_info: String = "auth_sdk_info"
    const val collection_interface: String = "collection_interface"
    const val main_sdk_info: String = "main_sdk_info"
    const val extension_sdk_info: String = "extension_sdk_info"

    //template
    const val template_key: String = "template_key"
    const val message_template: String = "message_template"
    const val message_ts: String = "message_ts"

    /**
     * These are plain strings, unrelated to Service.all, which is a list of enum entries.
     */
    const val all: String = "all"
    const val none: String = "none"

    const val allow_sdk_log_ingestion = "allow_sdk_log_ingestion"
    const val allow_friend_discovery = "allow_friend_discovery"
    const val application_attributes = "application_attributes"

    const val push_trigger_option = "push_trigger_option"

    const val require_auth_for_profile_image = "require_auth_for_profile_image"
    const val socket_connection_failed = "socket_connection_failed"
    const val concurrent_call_limit = "concurrent_call_limit"
    const val expiring_session = "expiring_session"
    const val blocker = "blocker"
    const val blockee = "blockee"

    /**
     * explicit_disconnect is a prefix of explicit_disconnect_websocket, so only equality checks,
     * not prefix checks, tell the two apart.
     */
    const val explicit_reconnect = "explicit_reconnect"
    const val explicit_disconnect = "explicit_disconnect"
    const val explicit_disconnect_websocket = "explicit_disconnect_websocket"
    const val network_closed = "network_closed"

    const val reason_code = "reason_code"

    const val always_push = "always_push"

    const val background = "background"
    const val daily = "daily"
    const val device_tokens = "device_tokens"
    const val include_extra_data = "include_extra_data"
    const val include_logi = "include_logi"
    const val include_poll_details = "include_poll_details"
    const val interval = "interval"
    /**
     * The constant's name ends in an underscore, but its value is plain "long" without one.
     */
    const val long_ = "long"
    const val message_id = "message_id"
    const val notification_event_deadline = "notification_event_deadline"
    const val realtime = "realtime"
    const val use_local_cache = "use_local_cache"
}
