/*
 * Holds optional text size, color and weight, with color serialized through a string form, and
 * applies only the set values to a TextView, leaving unset attributes as they were.
 */
package com.sendbird.message.template.model

import android.util.TypedValue
import android.widget.TextView
import com.sendbird.message.template.consts.Weight
import com.sendbird.message.template.internal.consts.ColorIntAsStringSerializer
import com.sendbird.message.template.internal.extensions.setTypeface
import kotlinx.serialization.Serializable

@Serializable
public data class TextStyle(
    val size: Int? = null,
    @Serializable(ColorIntAsStringSerializer::class) val color: Int? = null,
    val weight: Weight? = null,
) {
    internal fun apply(view: TextView): TextStyle {
        // Size is in scaled pixels, so 14 gives 14sp, which follows the user's font scale.
        size?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat()) }
        color?.let { view.setTextColor(it) }
        weight?.let { view.setTypeface(it.value) }
        // Returns itself so calls can be chained.
        return this
    }
}
