/*
 * Holds an optional scale mode and tint for an image, applies only the non-null ones to an
 * ImageView, and returns itself.
 */
package com.sendbird.message.template.model

import android.graphics.PorterDuff
import android.widget.ImageView
import com.sendbird.message.template.consts.ContentMode
import com.sendbird.message.template.internal.consts.ColorIntAsStringSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ImageStyle(
    val contentMode: ContentMode? = null,
    @Serializable(with = ColorIntAsStringSerializer::class)
    val tintColor: Int? = null
) {
    internal fun apply(view: ImageView): ImageStyle {
        contentMode?.let { view.scaleType = it.scaleType }
        // SRC_ATOP recolors the drawn pixels while keeping the image's transparency.
        tintColor?.also { view.setColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
        return this
    }
}
