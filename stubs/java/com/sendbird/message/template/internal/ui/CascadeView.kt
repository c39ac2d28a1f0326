// Stands in for the message-template library's cascade: its templates stacked one under another.
package com.sendbird.message.template.internal.ui

import android.content.Context
import android.widget.LinearLayout
import com.sendbird.message.template.ViewGenerator
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.interfaces.OnViewLifecycleHandler
import com.sendbird.message.template.internal.extensions.intToDp
import com.sendbird.message.template.model.CascadeViewParams

internal class CascadeView(context: Context) : LinearLayout(context) {
    /** Each child template is made with [onChildViewCreated] as its view callback, spaced by the cascade style. */
    fun apply(params: CascadeViewParams, theme: TemplateTheme, orientation: Orientation, onChildViewCreated: OnViewLifecycleHandler?) {
        this.orientation = VERTICAL
        layoutParams = params.applyLayoutParams(context, LayoutParams(0, 0), orientation)
        params.viewStyle.apply(this)
        params.items.forEachIndexed { index, template ->
            val child = ViewGenerator.inflateViews(context, theme, template, onChildViewCreated, onChildViewCreated)
            child.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply { if (index > 0) topMargin = context.intToDp(params.cascadeStyle.spacing) }
            addView(child)
        }
    }
}
