/*
 * bind keeps the element, shows its title as the hint and turns the field into a tap target. A tap
 * opens a dialog chosen by the element's type, and the chosen text goes through setValue into the
 * field. That text is then the answer that getValue returns and isValid checks. clear writes empty
 * text, so a cleared required picker fails until something is picked again.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import java.util.Locale

/**
 * An answer picked rather than typed: a date, a time or one of the element's options (by the element's type),
 * chosen in a dialog on a tap. A required one must have been picked.
 */
class FormPickerViewHolder(itemView: View?, private val field: EditText) : FormViewHolder(itemView) {
    private var item: TableItemsModel? = null

    override fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?, activity: Activity?,
                      color: Int, formViewHolderImageListener: FormViewHolderImageListener?,
                      formViewHolderStringListener: FormViewHolderStringListener?) {
        item = tableItemsModel
        field.hint = LocalizationHelper.getLocalizedTitle(tableItemsModel?.title)
        // Not focusable, so no keyboard opens and the field's text comes from the dialogs.
        field.isFocusable = false
        // Without an activity no dialog can be shown, so the tap does nothing.
        field.setOnClickListener { pick(activity ?: return@setOnClickListener) }
    }

    private fun pick(activity: Activity) {
        val now = Calendar.getInstance()
        // Each dialog starts at the current date or time. "date" writes year-month-day zero-padded
        // and turns the 0-based month into a 1-based one, so month 0 and day 7 are written as 01
        // and 07. "time" uses a 24-hour clock, so 9:05 in the evening is "21:05". Any other type
        // lists the element's options.
        when (item?.type) {
            "date" -> DatePickerDialog(activity, { _, year, month, day ->
                setValue(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day))
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
            "time" -> TimePickerDialog(activity, { _, hour, minute ->
                setValue(String.format(Locale.ROOT, "%02d:%02d", hour, minute))
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
            else -> {
                // Options are localized before they are shown, and the chosen localized text is
                // what gets stored; an element without options gives an empty list.
                val options = item?.options.orEmpty().map { LocalizationHelper.getLocalizedTitle(it) }.toTypedArray()
                AlertDialog.Builder(activity).setTitle(field.hint).setItems(options) { _, which -> setValue(options[which]) }.show()
            }
        }
    }

    /**
     * Picking a value clears an earlier required error.
     */
    override fun setValue(value: String?) {
        field.setText(value)
        field.error = null
    }

    override fun getValue(): String = field.text.toString()

    override fun getId(): String? = item?.id

    override fun getImage(): ByteArray? = null

    override fun clear() = setValue("")

    override fun isImage(): Boolean = false

    /**
     * An empty pick fails only when the element is required.
     */
    override fun isValid(): Boolean = checkRequired(item, field, getValue().isNotEmpty())
}
