/*
 * Holds one playlist entry's duration, name, stream URL and icon, all nullable.
 */
package com.miralio.iptv.models

import java.io.Serializable

data class M3UItem(
    var itemDuration: String? = null,
    var itemName: String? = null,
    var itemUrl: String? = null,
    var itemIcon: String? = null
) : Serializable
