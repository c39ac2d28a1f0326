// Stands in for the message-template library's common view style: background, border, corner radius, margin, padding.
package com.sendbird.message.template.model

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.sendbird.message.template.internal.consts.ColorIntAsStringSerializer
import com.sendbird.message.template.internal.extensions.intToDp
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ViewStyle(
    @Serializable(ColorIntAsStringSerializer::class) val backgroundColor: Int? = null,
    /** The corner radius, written "radius" or (in the playground's examples) "cornerRadius". */
    @OptIn(ExperimentalSerializationApi::class) @JsonNames("cornerRadius") val radius: Int? = null,
    val borderWidth: Int? = null,
    @Serializable(ColorIntAsStringSerializer::class) val borderColor: Int? = null,
    val margin: Margin? = null,
    val padding: Padding? = null,
) {
    /** Sets the view's background and spacing; margins need the view's LinearLayout parameters set first. */
    internal fun apply(view: View): ViewStyle {
        val resources = view.context.resources
        if (backgroundColor != null || radius != null || borderWidth != null) {
            view.background = GradientDrawable().apply {
                setColor(backgroundColor ?: 0)
                radius?.let { cornerRadius = resources.intToDp(it).toFloat() }
                borderWidth?.let { setStroke(resources.intToDp(it), borderColor ?: 0) }
            }
            if (radius != null) view.clipToOutline = true
        }
        padding?.apply(view)
        margin?.apply(view)
        return this
    }
}
