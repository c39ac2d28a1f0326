/*
 * bind keeps the element and wires two clicks: tapping the image asks the form's image listener
 * for a picture, tagged with this row's id, and the remove icon clears it. The form answers by
 * calling setImage, which keeps the bytes, shows them and drops any required error. The answer
 * travels only as bytes: isImage is true, getImage returns them and the text value stays empty.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextView
import com.miralio.core.models.FormViewHolderImageData

/**
 * A photo answer: a tap asks the form for an image (through the image listener), which the form hands back with
 * setImage; the remove icon drops it. A required one must have an image.
 */
class FormImagePickerViewHolder(itemView: View?, private val title: TextView, private val image: ImageView,
                                private val remove: View) : FormViewHolder(itemView) {
    private var item: TableItemsModel? = null
    private var bytes: ByteArray? = null

    override fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?, activity: Activity?,
                      color: Int, formViewHolderImageListener: FormViewHolderImageListener?,
                      formViewHolderStringListener: FormViewHolderStringListener?) {
        item = tableItemsModel
        title.text = LocalizationHelper.getLocalizedTitle(tableItemsModel?.title)
        // The request carries only the id, which the form needs to find this row when the picture
        // comes back; with no listener the tap does nothing.
        image.setOnClickListener { formViewHolderImageListener?.onViewHolderSubmitImageData(FormViewHolderImageData(getId())) }
        remove.setOnClickListener { clear() }
    }

    fun setImage(data: ByteArray?) {
        bytes = data
        // decodeByteArray gives null for bytes it cannot decode, so the view is emptied while the
        // bytes are still kept as the answer.
        image.setImageBitmap(data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        // The remove icon shows only while an image is held.
        remove.visibility = if (data == null) View.GONE else View.VISIBLE
        title.error = null
    }

    /**
     * Text values are ignored; the answer goes through setImage and getImage.
     */
    override fun setValue(value: String?) {}

    override fun getValue(): String = ""

    override fun getId(): String? = item?.id

    override fun getImage(): ByteArray? = bytes

    override fun clear() = setImage(null)

    override fun isImage(): Boolean = true

    /**
     * The required error goes on the title view, and setImage clears it.
     */
    override fun isValid(): Boolean = checkRequired(item, title, bytes != null)
}
