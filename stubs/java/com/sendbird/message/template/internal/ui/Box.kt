// Stands in for the message-template library's box view: a linear layout of the box's items.
package com.sendbird.message.template.internal.ui

import android.content.Context
import android.widget.LinearLayout
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.model.BoxViewParams

internal class Box(context: Context) : LinearLayout(context) {
    /** [orientation] is the parent's, which decides the main axis of this box's flex size. */
    fun apply(params: BoxViewParams, orientation: Orientation) {
        this.orientation = params.orientation.value
        gravity = params.align.getGravity()
        layoutParams = params.applyLayoutParams(context, LayoutParams(0, 0), orientation)
        params.viewStyle.apply(this)
    }
}
