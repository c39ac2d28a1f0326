/*
 * Builds and caches one shared Shopify GraphClient from the shop settings in PredefinedUrl.
 * setup(context, screenId) copies the screen model's shop fields into PredefinedUrl, then
 * setup(context) stores the context and builds the client. Setup must therefore run before
 * graphClient(), or context!! throws.
 */
package com.miralio.shopify

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatDelegate
import com.miralio.core.coreui.util.JSONStorageCore
import com.miralio.shopify.server.PredefinedUrl
import com.shopify.buy3.GraphClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class ShopifyApp {

    companion object {

        private var graphClient: GraphClient? = null
        private var context: Context? = null
        var image: Drawable? = null

        /**
         * Returns the cached client, building one only when none exists yet.
         */
        fun graphClient(): GraphClient = graphClient ?: createGraphClient()

        private fun createGraphClient(): GraphClient {
            val okHttpClient = OkHttpClient.Builder()
                .addNetworkInterceptor(HttpLoggingInterceptor().apply {
                    level = PredefinedUrl.OKHTTP_LOG_LEVEL
                }).build()
            graphClient = GraphClient.build(context!!, PredefinedUrl.SHOP_DOMAIN, PredefinedUrl.API_KEY, {
                httpClient = okHttpClient
            }, null)
            return graphClient!!
        }
    }

    /** Takes the shop from the screen model (PredefinedUrl), then sets up the module. */
    fun setup(context: Context, screenId: String?) {
        JSONStorageCore.getScreenModel(screenId).apply {
            // If the screen model is null, toString() on the null result stores the text "null" in
            // each field.
            PredefinedUrl.API_KEY = this?.apiKey.toString()
            PredefinedUrl.SHOP_DOMAIN = this?.shopDomain.toString()
            PredefinedUrl.ADDRESS = this?.address.toString()
            PredefinedUrl.PHONE_NUMBER = this?.phoneNumber.toString()
            PredefinedUrl.EMAIL = this?.email.toString()
            PredefinedUrl.COMPANY_NAME = this?.companyName.toString()

        }
        setup(context)
    }

    fun setup(context: Context) {
        ShopifyApp.context = context
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Plants a debug tree only when none exists, so repeated setup calls don't duplicate
        // logging.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // Each setup rebuilds the client with the current PredefinedUrl values, replacing any
        // cached one.
        createGraphClient()
    }
}
