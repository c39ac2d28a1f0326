/*
 * bind keeps the element and shows its localized title. The answer lives in the RatingBar and
 * crosses the form as text: it is parsed as a float when set and read back as a whole number. A
 * required error goes on the title view, since checkRequired needs a TextView.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import android.widget.RatingBar
import android.widget.TextView

/** A star rating (the number of stars, "0" for none); a required one must have at least one star. */
class FormStarRatingViewHolder(itemView: View?, private val title: TextView, private val ratingBar: RatingBar) : FormViewHolder(itemView) {
    private var item: TableItemsModel? = null

    override fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?, activity: Activity?,
                      color: Int, formViewHolderImageListener: FormViewHolderImageListener?,
                      formViewHolderStringListener: FormViewHolderStringListener?) {
        item = tableItemsModel
        title.text = LocalizationHelper.getLocalizedTitle(tableItemsModel?.title)
    }

    override fun setValue(value: String?) {
        // Null or non-numeric text gives no stars, and that is also how clear resets the bar.
        ratingBar.rating = value?.toFloatOrNull() ?: 0f
    }

    /**
     * The rating is cut to a whole number, so 3.5 stars reads back as "3".
     */
    override fun getValue(): String = ratingBar.rating.toInt().toString()

    override fun getId(): String? = item?.id

    override fun getImage(): ByteArray? = null

    override fun clear() = setValue(null)

    override fun isImage(): Boolean = false

    override fun isValid(): Boolean = checkRequired(item, title, ratingBar.rating > 0)
}
