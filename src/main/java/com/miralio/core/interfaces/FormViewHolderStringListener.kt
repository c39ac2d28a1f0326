/*
 * Callback that receives a form view holder's submitted string value, possibly null.
 */
package com.miralio.core.interfaces

import com.miralio.core.models.FormViewHolderStringData

interface FormViewHolderStringListener {

    fun onViewHolderSubmitData(formViewHolderStringData: FormViewHolderStringData?)
}
