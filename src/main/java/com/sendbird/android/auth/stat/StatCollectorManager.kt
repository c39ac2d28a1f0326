/*
 * Collects SDK statistics into three per-category repositories and uploads them only while the
 * state is ENABLED. append filters each stat by type and queues it on a single background worker,
 * which hands it to the collector for its StatConfigType. The collector may then upload through
 * tryToSendStats, which calls back into onStatFlushed to build and send the request. onCommand
 * drives the state: authenticating sets PENDING, login info sets ENABLED, COLLECT_ONLY or
 * DISABLED, and logout sets DISABLED. Every state change is pushed to all collectors on the
 * worker, and one retry counter shared by all categories limits failed uploads.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.gson.JsonObject
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.dummyFuture
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.api.stat.UploadNotificationStatsRequest
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import com.sendbird.android.auth.network.commands.internal.AuthenticatedByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.stat.collector.DailyStatRepository
import com.sendbird.android.auth.stat.collector.DefaultStatRepository
import com.sendbird.android.auth.stat.collector.NotificationStatRepository
import com.sendbird.android.auth.stat.collector.StatCollectorContract
import com.sendbird.android.auth.stat.collector.StatCollectorContractImpl
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * onStatFlushed refuses to upload once retryCount is above this value. After 21 failures in a row,
 * the next flush switches to COLLECT_ONLY.
 */
internal const val MAX_RETRY_COUNT = 20

/**
 * Maps server attribute names found in attributesInUse to the stat types they unlock. The keys
 * decide whether stats are allowed at all, and the values become allowedStatTypes.
 */
internal val SDK_STATS_ATTRIBUTE_TABLE: Map<String, List<StatType>> = mapOf(
    "allow_sdk_request_log_publish" to listOf(StatType.API_RESULT, StatType.WS_CONNECT, StatType.WS_DISCONNECT),
    "allow_sdk_feature_local_cache_log_publish" to listOf(StatType.FEATURE_LOCAL_CACHE, StatType.FEATURE_LOCAL_CACHE_EVENT),
    "allow_sdk_noti_stats_log_publish" to listOf(StatType.NOTIFICATION_STATS),
)

/** Checks whether SDK stats collecting is allowed or not. */
internal fun List<String>.isSDKStatsAllowed(): Boolean {
    // Returns true if any entry matches a key. For example, listOf("x",
    // "allow_sdk_noti_stats_log_publish") gives true, and an empty list gives false.
    return intersect(SDK_STATS_ATTRIBUTE_TABLE.keys).isNotEmpty()
}

/**
 * allowedStatTypes starts as every type in the table until login info narrows it. sendStat
 * performs the real upload of a built request.
 */
internal class StatCollectorManager(
    private val context: SendbirdAuthContext,
    allowedStatTypes: MutableSet<StatType> = SDK_STATS_ATTRIBUTE_TABLE.values.flatten().toMutableSet(),
    private val sendStat: (UploadStatsRequest) -> Response<JsonObject>
) : CommandListener {

    /**
     * When set, its result is used in onStatFlushed instead of calling sendStat.
     */
    var flushInterceptor: ((List<BaseStat>) -> Response<JsonObject>)? = null
    /**
     * Runs on the caller's thread before any filtering, so it also sees stats that are dropped
     * later.
     */
    var onStatAppended: ((BaseStat) -> Unit)? = null

    /**
     * This set is changed on the worker in initializeCollectorState. sendStatsIfPossible passes
     * collectors a copy made with toSet.
     */
    val allowedStatTypes: MutableSet<StatType> = allowedStatTypes
    /**
     * Because there is only one thread, repository init, appends, allowed-type updates and state
     * notifications run in the order they were submitted.
     */
    private val worker = NamedExecutors.newSingleThreadExecutor("st-bw")
    private val applicationContext: Context get() = context.applicationContext
    /**
     * Created lazily, so preferences are first opened when an upload needs the deviceId.
     */
    private val statPrefs: StatPrefs by lazy { StatPrefs(applicationContext) }

    /**
     * Counts failed uploads in a row across all collectors. It is reset by a successful upload or
     * by new login info.
     */
    @VisibleForTesting
    var retryCount = AtomicInteger(0)

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    var state: State = State.PENDING
        /**
         * The synchronized setter notifies collectors only when the value actually differs, so
         * setting the same state again triggers nothing.
         */
        @Synchronized
        set(value) {
            val isChanged = field != value
            field = value
            if (isChanged) {
                notifyStateChanged(value)
            }
        }

    /**
     * Only the DAILY collector repeats. All three flush through onStatFlushed.
     */
    private val collectors: Map<StatConfigType, StatCollectorContract> = mapOf(
        StatConfigType.DAILY to StatCollectorContractImpl(
            StatConfigType.DAILY,
            DailyStatRepository(applicationContext, context.appId),
            ::onStatFlushed,
            repeat = true
        ),
        StatConfigType.DEFAULT to StatCollectorContractImpl(
            StatConfigType.DEFAULT,
            DefaultStatRepository(applicationContext, context.appId),
            ::onStatFlushed
        ),
        StatConfigType.NOTIFICATION to StatCollectorContractImpl(
            StatConfigType.NOTIFICATION,
            NotificationStatRepository(applicationContext, context.appId),
            ::onStatFlushed
        )
    )

    /**
     * The DAILY minimum interval is one day, which is 86400 seconds. mergeFromApi may later
     * override these values with values from the server.
     */
    private val statConfigs: Map<StatConfigType, StatConfig> = mapOf(
        StatConfigType.DEFAULT to StatConfig(),
        StatConfigType.DAILY to StatConfig(
            _minIntervalSec = TimeUnit.DAYS.toSeconds(1L)
        ),
        StatConfigType.NOTIFICATION to StatConfig()
    )

    /**
     * Queued first on the worker, so repository init runs before any append submitted later.
     */
    init {
        worker.submitIfEnabled {
            collectors.values.forEach {
                it.repository.initInBackground()
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun getStatCollector(statConfigType: StatConfigType) = collectors[statConfigType]

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun getStatConfig(statConfigType: StatConfigType) = statConfigs[statConfigType]

    /**
     * The future yields false when local cache is off, when the type is not allowed, when no
     * collector matches, or when submitIfEnabled returns null.
     */
    fun append(stat: BaseStat): Future<Boolean?> {
        Logger.dev("append(stat: $stat) state: $state")
        onStatAppended?.invoke(stat)

        // Checked on the caller's thread, so nothing is queued for these stats.
        if (stat is LocalCacheEventStat && !context.useLocalCache) {
            Logger.dev("ignoring local cache event stat because useLocalCache is false.")
            return dummyFuture(false)
        }

        return worker.submitIfEnabled {
            Logger.dev("append(stat: $stat) in worker. state: $state, allowedStatTypes: $allowedStatTypes")
            // Checked inside the worker, so it sees the allowed types left by any earlier queued
            // initializeCollectorState update.
            if (!allowedStatTypes.contains(stat.type)) {
                return@submitIfEnabled false
            }

            val collector = collectors[stat.type.statConfigType]
            var isAppended = false

            if (collector != null) {
                isAppended = collector.appendStats(state, stat)
                Logger.dev("append to repo: ${collector.repository.javaClass.simpleName}, appended: $isAppended")
                if (isAppended) {
                    // Each successful append triggers an upload attempt for that collector,
                    // passing a zero delay.
                    sendStatsIfPossible(
                        getStatConfigOrDefault(stat.type.statConfigType),
                        collector,
                        fromAuth = false,
                        delayMs = 0L
                    )
                }
            }

            isAppended
        } ?: dummyFuture(false)
    }


    /**
     * Commands authenticated by API carry login info, so the state is derived before
     * onAuthenticated reads it. Other authenticated commands keep the current state.
     */
    override fun onCommand(command: Command) {
        if (command is AuthenticatingCommand) {
            state = State.PENDING
        } else if (command is AuthenticatedCommand) {
            if (command is AuthenticatedByApiCommand) {
                initializeCollectorState(command.loginInfo)
            }
            onAuthenticated()
        } else if (command is LogiEventCommand.Succeeded) {
            initializeCollectorState(command.loginInfo)
        } else if (command is LogoutCommand) {
            state = State.DISABLED
        }
    }

    @VisibleForTesting
    fun onAuthenticated() {
        Logger.dev("onAuthenticated. state: $state")
        worker.submitIfEnabled {
            if (state == State.ENABLED) {
                collectors.keys.forEach {
                    // A key without a collector is skipped.
                    sendStatsIfPossible(getStatConfigOrDefault(it), collectors[it] ?: return@forEach)
                }
            }
        }
    }

    private fun sendStatsIfPossible(
        statConfig: StatConfig,
        statCollector: StatCollectorContract,
        fromAuth: Boolean = true,
        delayMs: Long? = null
    ) {
        Logger.d(">> sendStatsIfPossible() state: $state, statConfig: $statConfig, delayMs: $delayMs")
        // In PENDING, DISABLED and COLLECT_ONLY, nothing is uploaded from here.
        if (state != State.ENABLED) return
        statCollector.tryToSendStats(statConfig, allowedStatTypes.toSet(), fromAuth, delayMs)
    }

    /**
     * Runs on the calling thread, not on the worker.
     */
    fun clearAll() {
        collectors.values.forEach { it.clearAll() }
    }

    /**
     * shutdownNow keeps queued appends and notifications from running.
     */
    fun destroy() {
        Logger.dev("destroy")
        worker.shutdownNow()
        collectors.values.forEach { it.destroy() }
    }

    @VisibleForTesting
    fun initializeCollectorState(
        loginInfo: LoginInfo
    ) {
        val loginAppInfo = loginInfo.appInfo

        // If any matching attribute exists and allowSdkStatsUpload is true, the result is ENABLED.
        // If it is false or null, the result is COLLECT_ONLY. With no matching attribute, the
        // result is DISABLED.
        state = if (loginAppInfo.attributesInUse.isSDKStatsAllowed()) {
            when (loginAppInfo.allowSdkStatsUpload) {
                true -> State.ENABLED
                else -> State.COLLECT_ONLY
            }
        } else {
            State.DISABLED
        }
        // New login info restarts the retry budget.
        retryCount.set(0)

        worker.submitIfEnabled {
            // For example, only "allow_sdk_request_log_publish" leaves API_RESULT, WS_CONNECT and
            // WS_DISCONNECT. The collectors then drop stored stats of other types.
            allowedStatTypes.clear()
            allowedStatTypes.addAll(
                ArrayList<List<StatType>>().apply {
                    loginAppInfo.attributesInUse.intersect(SDK_STATS_ATTRIBUTE_TABLE.keys).forEach {
                        SDK_STATS_ATTRIBUTE_TABLE[it]?.let { it1 ->
                            add(it1)
                        }
                    }
                }.flatten()
            )
            collectors.forEach { it.value.clearDisallowedStats(allowedStatTypes) }
        }

        // Runs on the caller's thread. Each config type looks up the server config under its value
        // key, and types missing there keep their current settings.
        statConfigs.keys.forEach {
            ((loginInfo.statConfigs[it.value])?.let { statConfig ->
                statConfigs[it]?.mergeFromApi(statConfig)
            })
        }
    }

    /**
     * All three types are present in statConfigs, so the fallback applies only to keys missing
     * from that map.
     */
    private fun getStatConfigOrDefault(statConfigType: StatConfigType): StatConfig {
        return statConfigs[statConfigType] ?: StatConfig()
    }

    /**
     * Test hook that installs flush callbacks on one collector and merges a test config into its
     * settings.
     */
    @Synchronized
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setConfiguration(
        statConfigType: StatConfigType,
        statConfig: StatConfig,
        onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)? = null,
        onAfterStatFlushed: ((SendbirdException?) -> Unit)? = null
    ) {
        collectors[statConfigType]?.apply {
            this.onBeforeStatsFlushed = onBeforeStatsFlushed
            this.onAfterStatFlushed = onAfterStatFlushed
        }
        statConfigs[statConfigType]?.mergeForTest(statConfig)
    }

    @Synchronized
    @VisibleForTesting
    fun onStatFlushed(stats: List<BaseStat>): Response<JsonObject> {
        Logger.d(">> onStatFlushed() stats: ${stats.size}, retryCount: $retryCount")

        if (state != State.ENABLED) {
            return Response.Failure(
                SendbirdException(
                    "The upload request failed due to the state is not enabled",
                    800220
                )
            )
        }

        // The check is strictly greater than, so a count of exactly 20 still allows an attempt.
        if (retryCount.get() > MAX_RETRY_COUNT) {
            state = State.COLLECT_ONLY
            return Response.Failure(
                SendbirdException(
                    "The upload request failed due to the retry count being exceeded.",
                    800270
                )
            )
        }

        // The stats list must not be empty, because first() throws on an empty list. The first
        // stat's type chooses the request kind for the whole batch.
        val statConfigType = stats.first().type.statConfigType
        val deviceId = statPrefs.deviceId
        val statDataList = stats.map { it.toJson() }

        // NOTIFICATION batches use the notification request, and all other batches use the plain
        // stats request.
        val request: UploadStatsRequest = if (statConfigType == StatConfigType.NOTIFICATION) {
            UploadNotificationStatsRequest(deviceId, statDataList)
        } else {
            UploadStatsRequest(deviceId, statDataList)
        }

        val response = flushInterceptor?.invoke(stats) ?: sendStat(request)

        if (response is Response.Failure) {
            // Error code 403200 also stops uploads by switching to COLLECT_ONLY. Every failure
            // counts toward the retry limit.
            if (response.e.code == 403200) {
                state = State.COLLECT_ONLY
            }
            retryCount.incrementAndGet()
        } else {
            retryCount.set(0)
        }

        return response
    }

    private fun notifyStateChanged(
        state: State
    ) {
        // Runs asynchronously. Each collector receives the new state together with its own config.
        worker.submitIfEnabled {
            collectors.forEach { (key, value) -> value.onStatStatusChanged(state, getStatConfigOrDefault(key)) }
        }
    }

    /**
     * PENDING lasts until the authentication result arrives. COLLECT_ONLY keeps stats but
     * onStatFlushed refuses uploads. DISABLED is set by logout or when no attribute matches.
     */
    internal enum class State {
        PENDING,
        ENABLED,
        DISABLED,
        COLLECT_ONLY
    }
}
