package com.miralio.iptv.helpers

import com.miralio.core.util.TimedCache
import com.miralio.iptv.models.M3uPlaylist

/**
 * 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in Int before widening to Long.
 */
private const val ONE_DAY_CACHE: Long = 1000 * 60 * 60 * 24 // 1 day

internal class IptvCacheManager {
    /**
     * @param key is used to fetch cached playlist
     * @return playlist cache with given key if cache is still valid
     */
    fun getPlaylist(key: String?): M3uPlaylist? = mTimedCache.getIfNotExpired(key, ONE_DAY_CACHE)

    /**
     * @param key is used to put playlist cache to memory
     * @param playlist is a M3uPlaylist instance containing playlist cache
     */
    fun putPlaylist(key: String, playlist: M3uPlaylist) {
        mTimedCache.put(key, playlist)
    }

    /**
     * Held in the companion, so every new IptvCacheManager() instance reads and writes the same
     * cache.
     */
    companion object {
        // Shared TimedCache with ONE_DAY_CACHE duration
        private val mTimedCache = TimedCache<String, M3uPlaylist>(50, ONE_DAY_CACHE)

    }
}
