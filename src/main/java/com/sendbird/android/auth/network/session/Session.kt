/*
 * Holds one user's session key and the services it covers, keeping the in-memory copy in step with
 * the encrypted copy in SessionKeyPrefs. loadFromCache builds a Session from whatever the prefs
 * decrypt for that user. setSessionKey then replaces the key only when the new services do not
 * rank lower, and writes it through to the prefs.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.log.Logger

data class Session internal constructor(
    private val userId: String,
    private var sessionKeyInfo: SessionKeyInfo?,
    val sessionKeyPrefs: SessionKeyPrefs,
) {

    /**
     * Compares the highest service weight on each side under the instance lock. For example,
     * current max 2 and new max 1 rejects and returns false, while equal weights accept. A new
     * empty services list counts as 0, and a null or empty current list always accepts.
     */
    @Synchronized
    fun setSessionKey(sessionKeyInfo: SessionKeyInfo): Boolean {
        Logger.d(">> Session::setSessionKey(), current service=${this.sessionKeyInfo?.services}, new service=${sessionKeyInfo.services}")
        this.sessionKeyInfo?.services?.let { currentServices ->
            if (currentServices.isNotEmpty()) {
                val currentPriority = currentServices.maxOf { it.weight }
                val newPriority = sessionKeyInfo.services.maxOfOrNull { it.weight } ?: 0
                if (currentPriority > newPriority) {
                    Logger.d("Current service priority is higher than new one. Skip setting session key.")
                    return false
                }
            }
        }

        this.sessionKeyInfo = sessionKeyInfo
        sessionKeyPrefs.saveSessionKey(userId, sessionKeyInfo)
        return true
    }

    val sessionKey: String?
        get() = sessionKeyInfo?.sessionKey

    val services: List<Service>
        get() = sessionKeyInfo?.services ?: emptyList()

    /**
     * True only when the key covers exactly one service and that service is Feed; a key covering
     * Chat and Feed gives false.
     */
    internal fun isFeedSession(): Boolean {
        return sessionKeyInfo?.services?.singleOrNull() == Service.Feed
    }

    companion object {
        /**
         * A missing, mismatched or undecryptable cache yields key info of null, so sessionKey is
         * null and services is empty.
         */
        internal fun loadFromCache(userId: String, sessionKeyPrefs: SessionKeyPrefs): Session {
            return Session(
                userId,
                sessionKeyPrefs.decryptedSessionKey(userId)?.let {
                    SessionKeyInfo(it.sessionKey, it.services)
                },
                sessionKeyPrefs
            )
        }
    }
}
