/*
 * Base for form rows: each subclass binds from a table model, a color and listeners, and clears
 * itself when a form is sent.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import com.miralio.core.models.events.FormSentEvent
import org.greenrobot.eventbus.Subscribe

abstract class FormViewHolder(itemView: View?) : BaseFormViewHolder(itemView){

    /**
     * EventBus calls this only for instances registered with it; it is open so subclasses can
     * extend the reset.
     */
    @Subscribe
    open fun onFormSent(formSentEvent: FormSentEvent){
        clear()
    }

    abstract fun bind(tableItemsModel: TableItemsModel?, localizationHelper: LocalizationHelper?, activity: Activity?,
                      color: Int, formViewHolderImageListener:FormViewHolderImageListener?, formViewHolderStringListener:FormViewHolderStringListener?)
}
