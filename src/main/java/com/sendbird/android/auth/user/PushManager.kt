/*
 * Manages a user's push notification setup: it registers and unregisters device push tokens, reads
 * and writes push preferences (do-not-disturb, snooze, sound, template, trigger option), and keeps
 * the device push info stored on the server up to date. Each operation sends one request through
 * context.requestQueue and reports to an optional handler, either as a nullable exception or as an
 * Either with the parsed result on the left. Several pieces of state are shared across methods:
 * pushDeviceInfo, mirrored in UserLifecyclePrefs under KEY_PUSH_DEVICE_INFO; the last registered
 * token, kept under KEY_PUSH_DATA; pendingPushToken; and a local device token cache. That cache is
 * read or appended to only when the app's attributes include sdk_device_token_cache.
 * onLoginInfoReceived reconciles the cache and device info after login, and onLogout resets the
 * in-memory state and the cache.
 */
package com.sendbird.android.auth.user

import android.content.Context
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetDoNotDisturbRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetPushSoundRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetPushTemplateRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetPushTriggerOptionRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.GetSnoozePeriodRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetDoNotDisturbRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetPushSoundRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetPushTemplateRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetPushTriggerOptionRequest
import com.sendbird.android.auth.network.commands.api.user.pushpreference.SetSnoozePeriodRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.GetMyPushTokensRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.RegisterPushTokenRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.UnregisterAllPushTokenRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.UnregisterPushTokenRequest
import com.sendbird.android.auth.network.commands.api.user.pushtoken.UpdateDevicePushInfoRequest
import com.sendbird.android.auth.pref.DeviceTokenCachePrefs
import com.sendbird.android.auth.pref.UserLifecyclePrefs
import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus
import com.sendbird.android.auth.push.AuthPushTokenType
import com.sendbird.android.auth.result.DoNotDisturbResult
import com.sendbird.android.auth.result.PushTokenResult
import com.sendbird.android.auth.result.SnoozePeriodResult
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException

internal class PushManager(val applicationContext: Context, private val context: SendbirdAuthContext) {
    /**
     * Built lazily from applicationContext on first use, so constructing the manager does not
     * touch these prefs.
     */
    val deviceTokenCachePrefs by lazy { DeviceTokenCachePrefs(applicationContext) }
    /**
     * Device info the server last accepted. It is restored in init, replaced after a successful
     * register or update, and set to null on logout; onLoginInfoReceived compares it with fresh
     * info to decide whether to send an update.
     */
    private var pushDeviceInfo: PushDeviceInfo? = null

    /**
     * Holds a token that registerPushToken received while no user was present; a successful
     * registration or onLogout sets it back to null.
     */
    var pendingPushToken: String? = null

    init {
        Logger.dev("device info: ${UserLifecyclePrefs.getString("KEY_PUSH_DEVICE_INFO")}")
        // Restores the persisted device info so the comparison in onLoginInfoReceived survives a
        // process restart. If the key is absent the field stays null, so the next login always
        // finds a difference and attempts an update.
        UserLifecyclePrefs.getString("KEY_PUSH_DEVICE_INFO")?.let {
            pushDeviceInfo = GsonHolder.gson.fromJson(it, PushDeviceInfo::class.java)
        }
    }

    /**
     * Registers a push token for the current user on a background executor, updating the persisted
     * push data and the token cache on success and reporting PENDING, SUCCESS or ERROR to the
     * handler.
     */
    fun registerPushToken(
        currentUser: AuthUser?,
        type: AuthPushTokenType,
        token: String,
        unique: Boolean,
        alwaysPushOn: Boolean,
        isInternal: Boolean,
        handler: ((AuthPushTokenRegistrationStatus, SendbirdException?) -> Unit)?
    ) {
        // With no user, no request is sent: the token is parked in pendingPushToken and the
        // handler is told PENDING right away on the caller's thread.
        if (currentUser == null) {
            pendingPushToken = token
            handler?.invoke(AuthPushTokenRegistrationStatus.PENDING, null)
            return
        }
        // A new single-thread executor is created for each call and shut down immediately after
        // submitting; shutdown stops new submissions but lets the already submitted task run.
        NamedExecutors.newSingleThreadExecutor("pm_rPT").also { executor ->
            executor.submitIfEnabled {
                // Skip if the registering token is already on the device token cache
                if (isDeviceTokenCacheAllowed(context) &&
                    !unique &&
                    deviceTokenCachePrefs.getDeviceTokens(type).contains(token)) {
                    // A non-unique token already present in the cache for this type is reported as
                    // SUCCESS without a network call. For example, re-registering cached token
                    // "abc" with unique=false returns at once, while unique=true always reaches
                    // the server because its success path must prune the cache.
                    handler?.invoke(AuthPushTokenRegistrationStatus.SUCCESS, null)
                    return@submitIfEnabled
                }

                // The device info snapshot is sent with the request but only adopted as
                // pushDeviceInfo once the server confirms success.
                val newPushDeviceInfo = PushDeviceInfo()
                context.requestQueue.send(
                    RegisterPushTokenRequest(
                        type, token, unique, alwaysPushOn, newPushDeviceInfo, isInternal, currentUser.userId
                    )
                ) { result ->
                    when (result) {
                        is Response.Success -> {
                            // The token and type are persisted under KEY_PUSH_DATA;
                            // updateDevicePushInfo reads this entry later and sends nothing when
                            // it is missing.
                            pushDeviceInfo = newPushDeviceInfo
                            UserLifecyclePrefs.putString(
                                "KEY_PUSH_DATA",
                                GsonHolder.gson.toJson(PushData(token, type.value))
                            )
                            UserLifecyclePrefs.putString(
                                "KEY_PUSH_DEVICE_INFO",
                                GsonHolder.gson.toJson(newPushDeviceInfo)
                            )

                            // A completed registration supersedes any token parked while no user
                            // was present.
                            pendingPushToken = null
                            if (isDeviceTokenCacheAllowed(context)) {
                                // Prune the device token cache on unique registration
                                if (unique) {
                                    // Storing the server's deletion timestamp keeps
                                    // onLoginInfoReceived from wiping the cache again for the same
                                    // deletion, since it clears only when login reports a strictly
                                    // newer value.
                                    result.value.getLongOrNull("device_token_last_deleted_at")?.let { lastDeletedAt ->
                                        deviceTokenCachePrefs.deviceTokenLastDeletedAt = lastDeletedAt
                                    }
                                    // The cache is emptied before this token is appended below, so
                                    // after a unique registration only the new token is appended
                                    // to an empty cache.
                                    deviceTokenCachePrefs.removeAllDeviceTokens()
                                }

                                // Cache the token registered by the user
                                deviceTokenCachePrefs.appendDeviceTokens(type, listOf(token))
                            }

                            // On failure the handler gets ERROR with the exception, and neither
                            // the prefs nor the cache are changed.
                            handler?.invoke(AuthPushTokenRegistrationStatus.SUCCESS, null)
                        }
                        is Response.Failure -> handler?.invoke(AuthPushTokenRegistrationStatus.ERROR, result.e)
                    }
                }
            }
        }.shutdown()
    }

    /**
     * Removes one token on the server; the user id may be null, in which case the request is still
     * sent with a null id.
     */
    fun unregisterPushToken(
        currentUser: AuthUser?,
        type: AuthPushTokenType,
        token: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        context.requestQueue.send(UnregisterPushTokenRequest(type.value, token, currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    // Local cache changes happen only after the server confirms, so a failed
                    // request leaves the cache as it was.
                    if (isDeviceTokenCacheAllowed(context)) {
                        result.value.getLongOrNull("device_token_last_deleted_at")?.let { lastDeletedAt ->
                            deviceTokenCachePrefs.deviceTokenLastDeletedAt = lastDeletedAt
                        }
                        // Only the given token under the given type is removed; other cached
                        // tokens stay.
                        deviceTokenCachePrefs.removeDeviceTokens(type, listOf(token))
                    }
                    handler?.invoke(null)
                }
                is Response.Failure -> handler?.invoke(result.e)
            }
        }
    }

    /**
     * Removes every push token of the user on the server and, if the cache is allowed, records the
     * deletion timestamp and empties the cache.
     */
    fun unregisterAllPushTokens(currentUser: AuthUser?, handler: ((SendbirdException?) -> Unit)?) {
        context.requestQueue.send(UnregisterAllPushTokenRequest(currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    if (isDeviceTokenCacheAllowed(context)) {
                        result.value.getLongOrNull("device_token_last_deleted_at")?.let { lastDeletedAt ->
                            deviceTokenCachePrefs.deviceTokenLastDeletedAt = lastDeletedAt
                        }
                        deviceTokenCachePrefs.removeAllDeviceTokens()
                    }
                    handler?.invoke(null)
                }
                is Response.Failure -> handler?.invoke(result.e)
            }
        }
    }

    /**
     * Fetches one page of the user's registered tokens; the response's "token" field becomes the
     * next cursor in PushTokenResult, defaulting to an empty string, and has_more defaults to
     * false when absent.
     */
    fun getMyPushTokensByToken(
        currentUser: AuthUser?,
        token: String?,
        type: AuthPushTokenType,
        handler: ((Either<PushTokenResult, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(GetMyPushTokensRequest(token, type.value, currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    result.value.run {
                        // The type in the result comes from the response's "type" field, not from
                        // the type that was requested.
                        val returnType = AuthPushTokenType.from(getStringOrNull("type"))
                        val next = getStringOrDefault("token", "")
                        val hasNext = getBooleanOrDefault("has_more", false)
                        // A missing device_tokens field yields an empty list, so the handler still
                        // receives a result.
                        val deviceTokens = getAsStringList("device_tokens", emptyList())

                        // Cache tokens returned from the server
                        if (isDeviceTokenCacheAllowed(context)) {
                            // Each fetched page is appended to the cache under the returned type,
                            // so paging through all results fills the cache with every token seen.
                            deviceTokenCachePrefs.appendDeviceTokens(returnType, deviceTokens)
                        }

                        handler?.invoke(
                            Either.Left(
                                PushTokenResult(
                                    deviceTokens, returnType, hasNext, next
                                )
                            )
                        )
                    }
                }
                is Response.Failure -> handler?.invoke(Either.Right(result.e))
            }
        }
    }

    fun getDoNotDisturb(
        currentUser: AuthUser?,
        handler: ((Either<DoNotDisturbResult, SendbirdException>) -> Unit)?
    ) {
        // Missing response fields fall back to defaults: do_not_disturb false, every hour and
        // minute 0, timezone null.
        context.requestQueue.send(GetDoNotDisturbRequest(currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    result.value.run {
                        val doNotDisturb = getBooleanOrDefault("do_not_disturb", false)
                        val startHour = getIntOrDefault("start_hour", 0)
                        val startMin = getIntOrDefault("start_min", 0)
                        val endHour = getIntOrDefault("end_hour", 0)
                        val endMin = getIntOrDefault("end_min", 0)
                        val timezone = getStringOrNull("timezone")

                        handler?.invoke(
                            Either.Left(
                                DoNotDisturbResult(doNotDisturb, startHour, startMin, endHour, endMin, timezone)
                            )
                        )
                    }
                }
                is Response.Failure -> handler?.invoke(Either.Right(result.e))
            }
        }
    }

    fun setDoNotDisturb(
        currentUser: AuthUser?,
        doNotDisturbOn: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        timezone: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        // Each field is checked against the 24-hour clock: 23:59 passes, while startHour 24 or
        // endMin 60 fails. The check does not compare start with end, so a window such as 22:00 to
        // 06:00 is accepted.
        if (startHour !in 0..23 || startMin !in 0..59 || endHour !in 0..23 || endMin !in 0..59) {
            Logger.w("Invalid arguments. Please double check the time value. " +
                "start=($startHour:$startMin), end=($endHour:$endMin)"
            )
            // Invalid input is reported synchronously through the handler and no request is sent.
            handler?.invoke(
                SendbirdInvalidArgumentsException(
                    "Please double check the time value. " +
                        "start=($startHour:$startMin), end=($endHour:$endMin)"
                )
            )
            return
        }

        context.requestQueue.send(
            SetDoNotDisturbRequest(
                doNotDisturbOn,
                startHour,
                startMin,
                endHour,
                endMin,
                timezone,
                currentUser?.userId
            )
        ) { result ->
            when (result) {
                is Response.Success -> {
                    handler?.invoke(null)
                }
                is Response.Failure -> handler?.invoke(result.e)
            }
        }
    }

    /**
     * Reads the snooze period; the timestamps arrive as strings and are parsed to Long values.
     */
    fun getSnoozePeriod(
        currentUser: AuthUser?,
        handler: ((Either<SnoozePeriodResult, SendbirdException>) -> Unit)?
    ) {
        context.requestQueue.send(GetSnoozePeriodRequest(currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    result.value.run {
                        val snoozeOn = getBooleanOrDefault("snooze_enabled", false)
                        // A missing or non-numeric value becomes 0: "" gives null from
                        // toLongOrNull and then 0L, while "1700000000000" parses directly.
                        val startTimeStamp = getStringOrDefault("snooze_start_ts", "").toLongOrNull() ?: 0L
                        val endTimeStamp = getStringOrDefault("snooze_end_ts", "").toLongOrNull() ?: 0L

                        handler?.invoke(Either.Left(SnoozePeriodResult(snoozeOn, startTimeStamp, endTimeStamp)))
                    }
                }
                is Response.Failure -> handler?.invoke(Either.Right(result.e))
            }
        }
    }

    fun setSnoozePeriod(
        currentUser: AuthUser?,
        snoozeOn: Boolean,
        startTs: Long,
        endTs: Long,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        // Equal timestamps are rejected as well: startTs=100 with endTs=100 fails, 100 with 101 is
        // sent. The check applies even when snoozeOn is false.
        if (startTs >= endTs) {
            Logger.w("Invalid arguments. startTs($startTs) is greater than or equal to the endTs($endTs)")
            handler?.invoke(
                SendbirdInvalidArgumentsException(
                    "startTs($startTs) is greater than or equal to the endTs($endTs)"
                )
            )
            return
        }

        context.requestQueue.send(SetSnoozePeriodRequest(snoozeOn, startTs, endTs, currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    handler?.invoke(null)
                }
                is Response.Failure -> handler?.invoke(result.e)
            }
        }
    }

    fun getPushSound(
        currentUser: AuthUser?,
        handler: ((Either<String, SendbirdException>) -> Unit)?
    ) {
        // A missing push_sound field is reported as an empty string rather than as an error.
        context.requestQueue.send(GetPushSoundRequest(currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    result.value.run {
                        val pushSound = getStringOrDefault("push_sound", "")
                        handler?.invoke(Either.Left(pushSound))
                    }
                }
                is Response.Failure -> handler?.invoke(Either.Right(result.e))
            }
        }
    }

    fun setPushSound(
        currentUser: AuthUser?,
        sound: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        context.requestQueue.send(SetPushSoundRequest(sound, currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    handler?.invoke(null)
                }
                is Response.Failure -> handler?.invoke(result.e)
            }
        }
    }

    fun getPushTemplate(
        currentUser: AuthUser?,
        handler: ((Either<String, SendbirdException>) -> Unit)?
    ) {
        // The template name is read from the response's "name" field, and an empty string is
        // reported when it is absent.
        context.requestQueue.send(GetPushTemplateRequest(currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    result.value.run {
                        val templateName = getStringOrDefault("name", "")
                        handler?.invoke(Either.Left(templateName))
                    }
                }
                is Response.Failure -> handler?.invoke(Either.Right(result.e))
            }
        }
    }

    fun setPushTemplate(
        currentUser: AuthUser?,
        templateName: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        context.requestQueue.send(SetPushTemplateRequest(templateName, currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    handler?.invoke(null)
                }
                is Response.Failure -> handler?.invoke(result.e)
            }
        }
    }

    fun getPushTriggerOption(
        currentUser: AuthUser?,
        handler: ((Either<String, SendbirdException>) -> Unit)?
    ) {
        // The option is returned as the raw string from the response, or an empty string if the
        // field is missing.
        context.requestQueue.send(GetPushTriggerOptionRequest(currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    result.value.run {
                        val pushTriggerOption = getStringOrDefault("push_trigger_option", "")
                        handler?.invoke(Either.Left(pushTriggerOption))
                    }
                }
                is Response.Failure -> handler?.invoke(Either.Right(result.e))
            }
        }
    }

    fun setPushTriggerOption(
        currentUser: AuthUser?,
        pushTriggerOption: String,
        handler: ((SendbirdException?) -> Unit)?
    ) {
        // The option string is sent without local validation, so any rejection comes back from the
        // server through the handler.
        context.requestQueue.send(SetPushTriggerOptionRequest(pushTriggerOption, currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    handler?.invoke(null)
                }
                is Response.Failure -> handler?.invoke(result.e)
            }
        }
    }

    fun onLoginInfoReceived(loginInfo: LoginInfo) {
        // This check uses the app info that arrived with the login, not context.appInfo.
        if (isDeviceTokenCacheAllowed(loginInfo.appInfo.attributesInUse)) {
            // Clear the previous device token cache and set the last delete timestamp, if there was any remove operation
            if (loginInfo.deviceTokenLastDeletedAt > deviceTokenCachePrefs.deviceTokenLastDeletedAt) {
                // Example: a cached deletion time of 1000 and a login value of 1500 wipe the cache
                // and store 1500; a login value of 1000 keeps the cache.
                deviceTokenCachePrefs.removeAllDeviceTokens()
                deviceTokenCachePrefs.deviceTokenLastDeletedAt = loginInfo.deviceTokenLastDeletedAt
            }
        } else {
            // When the cache attribute is off, everything the cache holds is cleared so stale
            // tokens are not reused if the attribute is enabled later.
            deviceTokenCachePrefs.clearAll()
        }

        val newDevicePushInfo = PushDeviceInfo()
        // The freshly built info is compared with the stored one using equals; a null stored value
        // always counts as different.
        if (pushDeviceInfo != newDevicePushInfo) {
            updateDevicePushInfo(newDevicePushInfo)
        }
    }

    /**
     * Re-sends the stored token and type with new device info, adopting that info only when the
     * server accepts it.
     */
    private fun updateDevicePushInfo(updatedPushDeviceInfo: PushDeviceInfo) {
        Logger.d("updateDevicePushInfo. current: $pushDeviceInfo, updated: $updatedPushDeviceInfo, " +
            "pushData: ${UserLifecyclePrefs.getString("KEY_PUSH_DATA")}"
        )

        // If no token was ever registered, nothing is sent and pushDeviceInfo stays unchanged, so
        // the next login compares and tries again.
        val pushData = UserLifecyclePrefs.getString("KEY_PUSH_DATA")?.let {
            GsonHolder.gson.fromJson(it, PushData::class.java)
        } ?: return
        // The user id is taken from context.currentUser at call time rather than passed in.
        context.requestQueue.send(UpdateDevicePushInfoRequest(pushData, updatedPushDeviceInfo, context.currentUser?.userId)) { result ->
            when (result) {
                is Response.Success -> {
                    Logger.dev("updating device push info succeeded ${result.value}")
                    // Both the in-memory field and the persisted copy are updated together so init
                    // and the next login comparison agree.
                    pushDeviceInfo = updatedPushDeviceInfo
                    UserLifecyclePrefs.putString(
                        "KEY_PUSH_DEVICE_INFO",
                        GsonHolder.gson.toJson(updatedPushDeviceInfo)
                    )
                }
                is Response.Failure -> {
                    // A failure is only logged; because pushDeviceInfo keeps its old value, the
                    // next onLoginInfoReceived will find the difference and retry.
                    Logger.dev("updating device push info failed ${result.e}")
                }
            }
        }
    }

    fun onLogout() {
        // The cache is cleared regardless of the cache attribute, while KEY_PUSH_DATA and
        // KEY_PUSH_DEVICE_INFO in UserLifecyclePrefs are not removed here.
        pendingPushToken = null
        pushDeviceInfo = null
        deviceTokenCachePrefs.clearAll()
    }

    /**
     * Returns false when appInfo or its attribute list is null, so the cache stays unused until
     * app info is available.
     */
    private fun isDeviceTokenCacheAllowed(authContext: SendbirdAuthContext): Boolean =
        authContext.appInfo?.attributesInUse?.let { attrs -> isDeviceTokenCacheAllowed(attrs) } ?: false

    /**
     * An exact, case-sensitive match on the attribute string decides whether caching is on.
     */
    private fun isDeviceTokenCacheAllowed(attributesInUse: List<String>): Boolean =
        attributesInUse.contains("sdk_device_token_cache")
}
