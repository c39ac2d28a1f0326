/*
 * Groups a playlist's name and parameter text with its list of entries, every field nullable.
 */
package com.miralio.iptv.models

import java.io.Serializable

data class M3uPlaylist(var playlistName : String? = null,var playlistParams : String? = null,var playlistItems : ArrayList<M3UItem>? = null) :
    Serializable {
}
