package com.miralio.iptv.helpers

import com.miralio.iptv.models.M3uPlaylist
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class IptvHelper : CoroutineScope {

    private val mainScope = MainScope()

    /**
     * getPlaylist method is used to fetch playlists
     * @param link is an address to download stream
     * @param screenId is used to load cached playlist if exists
     * @param getFromCache get data from cache if true
     */
    fun getPlaylist(link: String, screenId: String, getFromCache: Boolean, requestListener: RequestListener) {
        launch {
            if (getFromCache) {
                //  try to get from cache if exists
                var m3uPlaylist = IptvCacheManager().getPlaylist(screenId)
                // On a cache miss or expired entry the playlist is downloaded, and the result may
                // still be null.
                if (m3uPlaylist == null)
                // download from link if there is no cache
                    m3uPlaylist = downloadPlaylistAsync(link, screenId)
                requestListener.onFetched(m3uPlaylist)
            } else {
                //  download from network and get directly from network
                val m3uPlaylist = downloadPlaylistAsync(link, screenId)
                requestListener.onFetched(m3uPlaylist)
            }
        }
    }

    /**
     * DownloadPlaylistAsync downloads M3uFile playlist from given url
     * @param link is URL of m3u playlist file
     * @param fileName is used to as key to save cache of fetched M3uPlaylist
     * @return m3u playlist object if operation is successful, null otherwise
     */
    private suspend fun downloadPlaylistAsync(link: String, fileName: String): M3uPlaylist? {
        // Any failure (bad URL, IO error, parse error) yields null, and nothing is cached.
        return try {
            // The download and parse run on the IO dispatcher, and await resumes on Main, so the
            // listener is called on the main thread.
            async(Dispatchers.IO) {
                var m3uPlaylist: M3uPlaylist
                URL(link)
                    .openStream()
                    .use {
                        // Parsing happens inside use, so the stream is closed afterwards, and the
                        // playlist is cached only after a successful parse.
                        m3uPlaylist = M3uParser().parseFile(it)
                        // Cache playlist to give data in next request
                        IptvCacheManager().putPlaylist(fileName, m3uPlaylist)
                    }
                return@async m3uPlaylist
            }.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /** Cancels the helper for good: a running request's listener is not called, and later requests do nothing. */
    fun cancel() = mainScope.cancel()

    /**
     * This is a callback interface to handle results of IptvHelper requests
     */
    interface RequestListener {
        /**
         * This method is called when requested playlist is downloaded or fetched from cache
         * @param m3uPlaylist is a M3uPlaylist object containing M3uChannels
         */
        fun onFetched(m3uPlaylist: M3uPlaylist?)
    }
}
