// Stands in for the message-template library's text button.
package com.sendbird.message.template.internal.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.internal.extensions.intToDp
import com.sendbird.message.template.model.ButtonViewParams

internal class TextButton(context: Context) : TextView(context) {
    /** The theme's look of a button whose template sets no style of its own. */
    fun setDefault(theme: TemplateTheme) {
        val dark = theme == TemplateTheme.Dark
        gravity = Gravity.CENTER
        isClickable = true
        setTextColor(if (dark) Color.WHITE else Color.BLACK)
        background = GradientDrawable().apply {
            setColor(if (dark) Color.DKGRAY else Color.LTGRAY)
            cornerRadius = context.intToDp(6).toFloat()
        }
        val padding = context.intToDp(10)
        setPadding(padding, padding, padding, padding)
    }

    fun apply(params: ButtonViewParams, orientation: Orientation) {
        text = params.text
        if (params.maxTextLines > 0) {
            maxLines = params.maxTextLines
            ellipsize = TextUtils.TruncateAt.END
        }
        params.textStyle.apply(this)
        layoutParams = params.applyLayoutParams(context, LinearLayout.LayoutParams(0, 0), orientation)
        params.viewStyle.apply(this)
    }
}
