/*
 * Carries one product variant's display data between Android components by implementing Parcelable
 * by hand. writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so any field that is added, removed or moved must change in
 * both places. The option list is written as a presence flag, then a count, then each
 * ProductOptionModel through its own writeToParcel, and it is rebuilt through
 * ProductOptionModel.CREATOR.
 */
package com.miralio.shopify.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * All fields are mutable and default to null or zero, except quantityTotal, which defaults to the
 * string "00.00".
 */
data class ProductDetailModel(var variantId: String? = null,
                                   var productId: String? = null,
                                   var title: String? = null,
                                   var price: String? = null,
                                   var comparePrice: String? = null,
                                   var image: String? = null,
                                   var options: ArrayList<ProductOptionModel>? = null,
                                   var optionsString: String? = null,
                                   var quantity: String? = null,
                                   var currencyCode: String? = null,
                                   var quantityAvailable: Int = 0,
                                   var selectedVariantPosition: Int = 0,
                                   var viewDate: String? = null,
                                   var quantityTotal:String? = "00.00"):Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(variantId)
        dest.writeString(productId)
        dest.writeString(title)
        dest.writeString(price)
        dest.writeString(comparePrice)
        dest.writeString(image)
        // A leading flag tells whether the options list is present
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements so the reader knows how many option records
            // follow; two options write 1, 2, then two records.
            dest.writeInt(options!!.size)
            for (i in options!!.indices) {
                // Each option writes its fields inline, so its layout must match what
                // ProductOptionModel.CREATOR reads, or every later field is misread.
                options!![i].writeToParcel(dest, flags)
            }
        }
        dest.writeString(optionsString)
        dest.writeString(quantity)
        dest.writeString(currencyCode)
        // The two Int fields are non-null and use writeInt, while the nullable strings rely on
        // writeString to carry null through.
        dest.writeInt(quantityAvailable)
        dest.writeInt(selectedVariantPosition)
        dest.writeString(viewDate)
        dest.writeString(quantityTotal)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailModel> = Creator()
    }

    class Creator : Parcelable.Creator<ProductDetailModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailModel {
            val variantId = parcel.readString()
            val productId = parcel.readString()
            val title = parcel.readString()
            val price = parcel.readString()
            val comparePrice = parcel.readString()
            val image = parcel.readString()
            val options: ArrayList<ProductOptionModel>?
            if (parcel.readInt() == 0) {
                options = null
            } else {
                val size = parcel.readInt()
                options = ArrayList(size)
                for (i in 0 until size) {
                    options.add(ProductOptionModel.CREATOR.createFromParcel(parcel))
                }
            }
            val optionsString = parcel.readString()
            val quantity = parcel.readString()
            val currencyCode = parcel.readString()
            val quantityAvailable = parcel.readInt()
            val selectedVariantPosition = parcel.readInt()
            val viewDate = parcel.readString()
            val quantityTotal = parcel.readString()
            return ProductDetailModel(variantId, productId, title, price, comparePrice, image, options,
                    optionsString, quantity, currencyCode, quantityAvailable, selectedVariantPosition,
                    viewDate, quantityTotal)
        }

        override fun newArray(size: Int): Array<ProductDetailModel?> {
            return arrayOfNulls(size)
        }
    }


}
