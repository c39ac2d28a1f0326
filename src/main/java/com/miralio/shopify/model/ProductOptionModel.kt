/*
 * Makes a name–value option pair Parcelable so it can travel in a Bundle or Intent.
 */
package com.miralio.shopify.model

import android.os.Parcel
import android.os.Parcelable

/** One selected option of a variant (name "Size", value "M"). */
data class ProductOptionModel(var name: String? = null,
                              var value: String? = null) : Parcelable {

    /**
     * The field order here must match the two readString calls in createFromParcel; null values
     * round-trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOptionModel> = Creator()
    }

    class Creator : Parcelable.Creator<ProductOptionModel> {
        override fun createFromParcel(parcel: Parcel): ProductOptionModel {
            return ProductOptionModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductOptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
