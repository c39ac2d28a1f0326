/*
 * Read-only form row that shows a fixed description string in an expandable text view. It answers
 * the form contract with neutral values: an empty value and id, an empty image array, not an
 * image, and always valid.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.R
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import com.ms.square.android.expandabletextview.ExpandableTextView

class FormDescriptionViewHolder(itemView: View?, val descriptionString: String?) : FormViewHolder(itemView) {
    /**
     * Null when itemView is null or lacks the expand_text_view id, in which case bind shows
     * nothing.
     */
    private var textView: ExpandableTextView? = itemView?.findViewById(R.id.expand_text_view)

    override fun setValue(value: String?) {}

    override fun getValue(): String {
        return ""
    }

    override fun getId(): String? {
        return ""
    }

    override fun getImage(): ByteArray? {
        return ByteArray(0)
    }

    override fun clear() {}

    override fun isImage(): Boolean {
        return false
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?,
                      activity: Activity?, color: Int, formViewHolderImageListener: FormViewHolderImageListener?,
                      formViewHolderStringListener: FormViewHolderStringListener?) {
        // Only the constructor text is shown; the model, color and listeners passed in are
        // ignored.
        textView?.text = descriptionString
    }

}
