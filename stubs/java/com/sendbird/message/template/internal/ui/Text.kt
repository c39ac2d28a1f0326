// Stands in for the message-template library's text view.
package com.sendbird.message.template.internal.ui

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.model.TextViewParams

internal class Text(context: Context) : TextView(context) {
    fun apply(params: TextViewParams, orientation: Orientation) {
        text = params.text
        gravity = params.align.getGravity()
        if (params.maxTextLines > 0) {
            maxLines = params.maxTextLines
            ellipsize = TextUtils.TruncateAt.END
        }
        params.textStyle.apply(this)
        layoutParams = params.applyLayoutParams(context, LinearLayout.LayoutParams(0, 0), orientation)
        params.viewStyle.apply(this)
    }
}
