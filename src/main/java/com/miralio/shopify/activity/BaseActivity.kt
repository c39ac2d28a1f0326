/*
 * Wraps each activity's base context with LocaleHelper.setLocale and applies that configuration,
 * so subclasses resolve resources in the locale it chooses.
 */
package com.miralio.shopify.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.miralio.core.coreui.helpers.LocaleHelper

open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val localeUpdatedContext = LocaleHelper.setLocale(newBase)
        super.attachBaseContext(localeUpdatedContext)
        applyOverrideConfiguration(localeUpdatedContext.resources.configuration)
    }
}
