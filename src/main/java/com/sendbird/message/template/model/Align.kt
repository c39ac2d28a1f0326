/*
 * Holds a serializable pair of horizontal and vertical alignments, defaulting to left and top. The
 * companion builds the same shape as a raw JSON object from strings, and getGravity merges both
 * enum values into one integer.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.HorizontalAlign
import com.sendbird.message.template.consts.VerticalAlign
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
data class Align(
    val horizontal: HorizontalAlign = HorizontalAlign.Left,
    val vertical: VerticalAlign = VerticalAlign.Top,
) {
    companion object {
        @JvmStatic
        internal fun create(horizontal: String = "left", vertical: String = "top"): JsonObject {
            return buildJsonObject {
                put("horizontal", horizontal)
                put("vertical", vertical)
            }
        }
    }

    /**
     * Bitwise OR of the two enum values.
     */
    internal fun getGravity(): Int {
        return horizontal.value or vertical.value
    }
}
