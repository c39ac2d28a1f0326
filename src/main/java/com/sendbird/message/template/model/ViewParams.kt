/*
 * Describes a serializable template view's size, action and style, and writes its width, height
 * and main-axis weight into Android layout params; fixed sizes pass through intToDp, while other
 * sizes are copied as they are.
 */
package com.sendbird.message.template.model

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import com.sendbird.message.template.internal.extensions.intToDp
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * During decoding, the JSON "type" field selects which subclass is built.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class ViewParams {
    abstract val type: ViewType
    abstract val width: SizeSpec
    abstract val height: SizeSpec
    abstract val action: Action?
    abstract val viewStyle: ViewStyle

    // The weight along the parent's main axis.
    private fun getWeight(orientation: Orientation): Float {
        // For example, a child inside a Row takes its width's weight.
        return when (orientation) {
            Orientation.Row -> width.weight
            Orientation.Column -> height.weight
        }
    }

    /**
     * Changes and returns the same layoutParams object; the weight is set only when it is a
     * LinearLayout.LayoutParams and is otherwise skipped.
     */
    internal fun applyLayoutParams(context: Context, layoutParams: ViewGroup.LayoutParams, orientation: Orientation): ViewGroup.LayoutParams {
        val resources = context.resources

        layoutParams.width = if (width.type == SizeType.Fixed) {
            resources.intToDp(width.value)
        } else {
            width.value
        }
        layoutParams.height = if (height.type == SizeType.Fixed) {
            resources.intToDp(height.value)
        } else {
            height.value
        }
        (layoutParams as? LinearLayout.LayoutParams)?.weight = getWeight(orientation)

        return layoutParams
    }
}
