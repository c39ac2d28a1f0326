/*
 * parseFile reads the stream line by line into one playlist, keeping at most one pending channel.
 * parseInfo turns an #EXTINF line into an item with duration, name and logo. The next line that is
 * neither empty nor a directive supplies that item's URL and adds it to the list. Header and
 * #PLAYLIST lines set playlist fields, and other lines starting with "#" are skipped.
 */
package com.miralio.iptv.helpers

import com.miralio.iptv.models.M3UItem
import com.miralio.iptv.models.M3uPlaylist
import java.io.InputStream

/**
 * Reads an extended M3U playlist: "#EXTM3U params" header, "#PLAYLIST:name", and for each channel
 * "#EXTINF:duration attributes,name" (logo from tvg-logo) followed by the stream URL line.
 */
internal class M3uParser {

    /**
     * An empty stream gives a playlist with an empty item list; params and name are only assigned
     * when their lines appear.
     */
    fun parseFile(inputStream: InputStream): M3uPlaylist {
        val playlist = M3uPlaylist(playlistItems = ArrayList())
        // The entry from the last #EXTINF, waiting for its URL line.
        var item: M3UItem? = null
        // Each line is trimmed and loses a leading byte-order mark, so a file saved with one still
        // matches "#EXTM3U".
        inputStream.bufferedReader().forEachLine { raw ->
            val line = raw.trim().removePrefix("\uFEFF")
            when {
                line.isEmpty() -> Unit
                line.startsWith(HEADER) -> playlist.playlistParams = line.removePrefix(HEADER).trim()
                line.startsWith(NAME) -> playlist.playlistName = line.removePrefix(NAME).trim()
                line.startsWith(INFO) -> item = parseInfo(line.removePrefix(INFO))
                // The known tags are tested before this catch-all, which drops every other
                // directive and comment line.
                line.startsWith("#") -> Unit
                else -> {
                    // A URL with no pending #EXTINF becomes an item named after the URL itself.
                    val channel = item ?: M3UItem(itemName = line)
                    channel.itemUrl = line
                    playlist.playlistItems?.add(channel)
                    // Cleared so the next URL needs its own #EXTINF; an #EXTINF followed by
                    // another before any URL is replaced and never added.
                    item = null
                }
            }
        }
        return playlist
    }

    private fun parseInfo(info: String): M3UItem {
        // The name follows the first comma outside quoted attribute values.
        var quoted = false
        var comma = -1
        // For -1 tvg-logo="a,b.png" group-title="News",News 24 the comma inside the quotes is
        // passed over, and the one after "News" ends the loop, giving the name News 24.
        for (i in info.indices) {
            if (info[i] == '"') quoted = !quoted
            if (info[i] == ',' && !quoted) {
                comma = i
                break
            }
        }
        // Without an unquoted comma, the whole text is attributes and the name is empty.
        val attributes = if (comma >= 0) info.substring(0, comma) else info
        val name = if (comma >= 0) info.substring(comma + 1).trim() else ""
        // Duration is the first space-separated token, -1 in the example above; the icon is the
        // first tvg-logo value, and an empty one gives null.
        return M3UItem(
            itemDuration = attributes.trim().substringBefore(' '),
            itemName = name,
            itemIcon = LOGO.find(attributes)?.groupValues?.get(1)?.takeIf { it.isNotEmpty() }
        )
    }

    private companion object {
        const val HEADER = "#EXTM3U"
        const val NAME = "#PLAYLIST:"
        const val INFO = "#EXTINF:"
        /**
         * Captures the quoted value of tvg-logo, which cannot itself contain a double quote.
         */
        val LOGO = Regex("tvg-logo=\"([^\"]*)\"")
    }
}
