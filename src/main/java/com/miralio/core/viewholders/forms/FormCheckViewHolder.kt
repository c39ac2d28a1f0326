/*
 * A checkbox row of a form. bind keeps the element for its id and required flag and shows its
 * localized title as the box text. The form then moves the answer in and out as "true" or "false"
 * text through setValue and getValue, while getImage stays null because the row carries no image.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import android.widget.CompoundButton

/** A yes/no answer ("true"/"false"); a required one must be on. */
class FormCheckViewHolder(itemView: View?, private val check: CompoundButton) : FormViewHolder(itemView) {
    private var item: TableItemsModel? = null

    override fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?, activity: Activity?,
                      color: Int, formViewHolderImageListener: FormViewHolderImageListener?,
                      formViewHolderStringListener: FormViewHolderStringListener?) {
        item = tableItemsModel
        check.text = LocalizationHelper.getLocalizedTitle(tableItemsModel?.title)
    }

    override fun setValue(value: String?) {
        // toBoolean is true only for "true" in any letter case; null or any other text unchecks
        // the box.
        check.isChecked = value.toBoolean()
    }

    override fun getValue(): String = check.isChecked.toString()

    override fun getId(): String? = item?.id

    override fun getImage(): ByteArray? = null

    override fun clear() {
        check.isChecked = false
    }

    override fun isImage(): Boolean = false

    /**
     * The error is shown on the checkbox itself and is cleared once the check passes.
     */
    override fun isValid(): Boolean = checkRequired(item, check, check.isChecked)
}
