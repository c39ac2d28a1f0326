/*
 * Tells IptvAdapter whether to recolor row text and mark the selected row.
 */
package com.miralio.iptv.adapters

enum class HighlightMode {
    NONE,
    ACTIVE
}
