package com.sendbird.message.template.model

import android.view.View
import android.widget.LinearLayout
import com.sendbird.message.template.internal.extensions.intToDp
import kotlinx.serialization.Serializable

@Serializable
data class Margin(
    /**
     * The margin for top
     */
    val top: Int = 0,
    /**
     * The margin for bottom
     */
    val bottom: Int = 0,
    /**
     * The margin for left
     */
    val left: Int = 0,
    /**
     * The margin for right
     */
    val right: Int = 0,
) {
    /**
     * Applies the margins to the specified view.
     *
     * @param view The view to which the margins should be applied.
     */
    internal fun apply(view: View) {
        val resources = view.context.resources
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.topMargin = resources.intToDp(top)
        params.bottomMargin = resources.intToDp(bottom)
        params.marginStart = resources.intToDp(left)
        params.marginEnd = resources.intToDp(right)
        view.layoutParams = params
    }
}
