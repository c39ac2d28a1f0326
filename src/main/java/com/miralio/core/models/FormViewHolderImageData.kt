/*
 * Form field id paired with its images as byte arrays; the list defaults to null.
 */
package com.miralio.core.models

data class FormViewHolderImageData (
        var id:String?, var imageArray: MutableList<ByteArray>? = null
)
