/*
 * Serializable padding values, each defaulting to zero, that apply converts with intToDp and sets
 * on a view as relative padding.
 */
package com.sendbird.message.template.model

import android.view.View
import com.sendbird.message.template.internal.extensions.intToDp
import kotlinx.serialization.Serializable

@Serializable
data class Padding(
    val top: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0,
    val right: Int = 0,
) {
    internal fun apply(view: View) {
        val resources = view.context.resources
        // Relative padding puts left at the start edge and right at the end edge, so the two swap
        // under right-to-left layouts.
        view.setPaddingRelative(
            resources.intToDp(left),
            resources.intToDp(top),
            resources.intToDp(right),
            resources.intToDp(bottom)
        )
    }
}
