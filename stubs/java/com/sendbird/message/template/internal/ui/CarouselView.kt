// Stands in for the message-template library's carousel: its templates side by side in a horizontal scroll.
package com.sendbird.message.template.internal.ui

import android.content.Context
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.sendbird.message.template.ViewGenerator
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.interfaces.OnViewLifecycleHandler
import com.sendbird.message.template.internal.extensions.intToDp
import com.sendbird.message.template.model.CarouselViewParams

internal class CarouselView(context: Context) : HorizontalScrollView(context) {
    /** Each child template is made with [onChildViewCreated] as its view callback; children are at most maxChildWidth wide. */
    fun apply(params: CarouselViewParams, theme: TemplateTheme, orientation: Orientation, onChildViewCreated: OnViewLifecycleHandler?) {
        layoutParams = params.applyLayoutParams(context, LinearLayout.LayoutParams(0, 0), orientation)
        params.viewStyle.apply(this)
        isHorizontalScrollBarEnabled = false
        val row = LinearLayout(context).apply { this.orientation = LinearLayout.HORIZONTAL }
        params.items.forEachIndexed { index, template ->
            val child = ViewGenerator.inflateViews(context, theme, template, onChildViewCreated, onChildViewCreated)
            child.layoutParams = LinearLayout.LayoutParams(
                context.intToDp(params.carouselStyle.maxChildWidth), LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply { if (index > 0) marginStart = context.intToDp(params.carouselStyle.spacing) }
            row.addView(child)
        }
        addView(row)
    }
}
