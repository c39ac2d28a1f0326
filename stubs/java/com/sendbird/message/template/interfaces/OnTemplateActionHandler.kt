// Stands in for the message-template library's handler of a clicked template action.
package com.sendbird.message.template.interfaces

import android.view.View
import com.sendbird.message.template.model.Action

fun interface OnTemplateActionHandler<T> {
    fun onHandleAction(view: View, action: Action, message: T)
}
