// Stands in for the message-template library's callback for each view made from a template.
package com.sendbird.message.template.interfaces

import android.view.View
import com.sendbird.message.template.model.ViewParams

fun interface OnViewLifecycleHandler {
    fun onViewCreated(view: View, viewParams: ViewParams)
}
