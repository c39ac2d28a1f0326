/*
 * bind keeps the element and uses its localized title as the field's hint, copying it to the
 * optional title view. It switches "textArea" elements to multi-line input of at least three
 * lines. The answer is the field's trimmed text, and isValid either shows the first failing
 * message on the field itself or clears it.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.R
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import android.text.InputType
import android.util.Patterns
import android.widget.TextView

/**
 * A typed answer: text, text area, e-mail, phone or address (by the element's type). A required one must not be
 * blank; a filled e-mail or phone must look like one.
 */
class FormTextViewHolder(itemView: View?, private val field: TextView, private val titleView: TextView? = null) : FormViewHolder(itemView) {
    private var item: TableItemsModel? = null

    override fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?, activity: Activity?,
                      color: Int, formViewHolderImageListener: FormViewHolderImageListener?,
                      formViewHolderStringListener: FormViewHolderStringListener?) {
        item = tableItemsModel
        field.hint = LocalizationHelper.getLocalizedTitle(tableItemsModel?.title)
        titleView?.text = field.hint
        if (tableItemsModel?.type == "textArea") {
            field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            field.minLines = 3
        }
    }

    override fun setValue(value: String?) {
        field.text = value
    }

    /**
     * Trimming makes whitespace-only input count as empty, so "   " is blank for the required
     * check.
     */
    override fun getValue(): String = field.text.toString().trim()

    override fun getId(): String? = item?.id

    override fun getImage(): ByteArray? = null

    override fun clear() {
        // Also removes an error shown by an earlier isValid.
        field.text = ""
        field.error = null
    }

    override fun isImage(): Boolean = false

    /**
     * Checks run in order and stop at the first hit. Empty text fails only a required element, so
     * an empty optional e-mail or phone passes. Non-empty e-mail and phone answers must match the
     * platform's Patterns, while "address" and other types take any text.
     */
    override fun isValid(): Boolean {
        val value = getValue()
        val error = when {
            value.isEmpty() -> if (item?.isRequired == true) R.string.form_required else null
            item?.type == "email" && !Patterns.EMAIL_ADDRESS.matcher(value).matches() -> R.string.form_invalid_email
            item?.type == "phone" && !Patterns.PHONE.matcher(value).matches() -> R.string.form_invalid_phone
            else -> null
        }
        field.error = error?.let { field.context.getString(it) }
        return error == null
    }
}
