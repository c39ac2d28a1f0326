/*
 * Turns a serialized size type and raw value into an Android layout dimension and weight.
 */
package com.sendbird.message.template.model

import android.view.ViewGroup
import com.sendbird.message.template.consts.SizeType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SizeSpec(
    val type: SizeType,
    @SerialName("value")
    private val _value: Int
) {
    val value get() = when (type) {
        SizeType.Fixed -> _value
        // Flex raw value 0 becomes fill-parent and 1 becomes wrap-content; other values pass
        // through unchanged.
        SizeType.Flex -> when (_value) {
            0 -> ViewGroup.LayoutParams.FILL_PARENT
            1 -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> _value
        }
    }

    /**
     * Only Flex with raw 0 gets weight 1, so it takes the remaining space.
     */
    internal val weight get() = when (type) {
        SizeType.Fixed -> 0f
        SizeType.Flex -> if (_value == 0) 1f else 0f
    }
}
