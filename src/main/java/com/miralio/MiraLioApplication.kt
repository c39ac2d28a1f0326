/*
 * Serves as the application object and as the GarrilorAdapter, publishing itself in a static field
 * once onCreate has run. Each getter reads its value fresh on every call, from AppConfigurations,
 * DataStoreHelper, LocaleHelper or shared preferences.
 */
package com.miralio

import com.miralio.activities.base.BaseMiralioApplication
import com.miralio.core.coreui.helpers.DataStoreHelper
import com.miralio.core.coreui.helpers.LocaleHelper
import com.miralio.core.helpers.AppConfigurations
import com.miralio.core.helpers.UtilManager
import com.garrilor.interfaces.GarrilorAdapter

class MiraLioApplication : BaseMiralioApplication(), GarrilorAdapter {

    companion object {
        /**
         * Stays null until onCreate assigns it, so code that reads it before the application is
         * created gets null.
         */
        var garrilorAdapter: GarrilorAdapter? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned after super.onCreate, so the base class has set up analytics, Firebase, the
        // user module and login state before the adapter can be reached.
        garrilorAdapter = this
    }

    override fun getAppKey(): String {
        return ""
    }

    override fun getApiKey(): String {
        return AppConfigurations.getGarrilorApiKey()
    }

    override fun getAliasKey(): String {
        // Builds a new DataStoreHelper on every call instead of caching one.
        return DataStoreHelper(this).getECommerceAliasKey()
    }

    override fun getDefaultLang(): String {
        return LocaleHelper.getLocale(this)
    }

    override fun getLocale(): String {
        return LocaleHelper.getLocale(this)
    }

    override fun getApplyzeBaseURL(): String? {
        return ""
    }

    override fun getGarrilorBaseURL(): String {
        return AppConfigurations.getGarrilorBaseURL()
    }

    override fun getActionBarColor(): Int? {
        return UtilManager.sharedPrefHelper().getActionBarColor()
    }

}
