/*
 * bind picks one of two uses by the element's type. A "submit" element becomes a tappable label
 * whose tap passes the element's id with a null value to the form's string listener. Any other
 * element shows its localized title and value. The row returns empty text, an empty image array
 * and always passes validation, so it never blocks the form.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.R
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import android.widget.TextView
import com.miralio.core.models.FormViewHolderStringData

/**
 * A read-only row: a label (title and text) or the submit button, which hands the form its submit through the
 * string listener. Holds no answer (empty id).
 */
class FormLabelViewHolder(itemView: View?, private val title: TextView?, private val label: TextView) : FormViewHolder(itemView) {
    private var item: TableItemsModel? = null

    override fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?, activity: Activity?,
                      color: Int, formViewHolderImageListener: FormViewHolderImageListener?,
                      formViewHolderStringListener: FormViewHolderStringListener?) {
        item = tableItemsModel
        if (tableItemsModel?.type == "submit") {
            label.text = LocalizationHelper.getLocalizedTitle(tableItemsModel.title)
            label.setOnClickListener {
                // With no string listener the tap does nothing.
                formViewHolderStringListener?.onViewHolderSubmitData(FormViewHolderStringData(tableItemsModel.id, null))
            }
        } else {
            // title is optional, so a layout without a title view shows only the label text.
            title?.text = LocalizationHelper.getLocalizedTitle(tableItemsModel?.title)
            // The element's value is localized the same way as titles, so it can carry text per
            // language.
            label.text = LocalizationHelper.getLocalizedTitle(tableItemsModel?.value)
        }
    }

    override fun setValue(value: String?) {}

    override fun getValue(): String = ""

    /**
     * An empty id, not null, marks a row with no answer.
     */
    override fun getId(): String? = ""

    override fun getImage(): ByteArray? = ByteArray(0)

    override fun clear() {}

    override fun isImage(): Boolean = false

    override fun isValid(): Boolean = true
}
