package com.miralio.shopify.server

import okhttp3.logging.HttpLoggingInterceptor

/** The shop the module talks to, filled from the screen model by ShopifyFragment. */
object PredefinedUrl {
    var API_KEY: String = ""
    var SHOP_DOMAIN: String = ""
    var ADDRESS: String = ""
    var PHONE_NUMBER: String = ""
    var EMAIL: String = ""
    var COMPANY_NAME: String = ""
    var OKHTTP_LOG_LEVEL: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC
}
