// Stands in for the message-template library's image button; the picture is loaded from its URL by Glide.
package com.sendbird.message.template.internal.ui

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.model.ImageButtonViewParams

internal class ImageButton(context: Context) : ImageView(context) {
    fun apply(params: ImageButtonViewParams, orientation: Orientation) {
        isClickable = true
        layoutParams = params.applyLayoutParams(context, LinearLayout.LayoutParams(0, 0), orientation)
        adjustViewBounds = true
        params.imageStyle.apply(this)
        params.viewStyle.apply(this)
        Glide.with(context).load(params.imageUrl).into(this)
    }
}
