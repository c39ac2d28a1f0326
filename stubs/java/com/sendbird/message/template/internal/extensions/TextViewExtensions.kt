// Stands in for the message-template library's typeface helper of text views.
package com.sendbird.message.template.internal.extensions

import android.widget.TextView

/** Applies a Typeface style (bold, normal...) to the view's current typeface. */
internal fun TextView.setTypeface(style: Int) {
    setTypeface(typeface, style)
}
