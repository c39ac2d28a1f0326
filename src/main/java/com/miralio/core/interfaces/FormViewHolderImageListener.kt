/*
 * Callback that receives a form view holder's submitted image data, possibly null.
 */
package com.miralio.core.interfaces

import com.miralio.core.models.FormViewHolderImageData

interface FormViewHolderImageListener {

    fun onViewHolderSubmitImageData(formViewHolderImageData: FormViewHolderImageData?)
}
