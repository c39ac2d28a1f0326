/*
 * Holds constants shared across the app in a companion object. These are string keys, default
 * country values, request codes and page sizes. TinyDB uses currencyCode as the preference key for
 * the saved currency, with usdCurrencyCode as the fallback on read, and uses currencyCodeList as
 * the key for the stored list. Because each value is a const, a change here alters every use of it
 * and also the keys under which data is looked up. Data saved under an old key name would then no
 * longer be found.
 */
package com.miralio.shopify.utils

class Toolbox {
    companion object {
        const val tagList = "tagList"
        const val filterTagList = "filterTagList"
        const val currencyCodeList = "currencyCodeList"
        const val myBag = "myBag"
        const val logo = "logo"
        const val images = "images"
        const val orderDetail = "orderDetail"
        const val node = "node"
        const val url = "url"
        const val model = "model"
        const val color = "color"
        const val size = "size"
        const val id = "id"
        const val productType = "productType"
        const val png = ".png"
        const val handle = "handle"
        const val productId = "productId"
        const val itemCount = "itemCount"
        const val checkout = "checkout"
        const val privacyPolicy = "privacyPolicy"
        const val refundPolicy = "refundPolicy"
        const val email = "email"
        const val countryCode = "countryCode"
        const val countryDial = "countryDial"
        /**
         * default_phone_code and default_phone_dial are separate constants, so changing the
         * default country means updating both.
         */
        const val default_phone_code = "TR"
        const val default_phone_dial = "+90"
        const val currencyCode = "currencyCode"
        const val token = "token"
        const val currencySymbol = "currencySymbol"
        const val usdCurrencyCode = "USD"
        const val profileImage_ = "Profile_Image_"

        //Address Operations
        const val isDefaultAddress = "isDefaultAddress"
        const val isFromEditAddress = "isFromEditAddress"

        //Address Operations
        const val REQUEST_COUNTY_NAME_PICKER = 56
        const val REQUEST_COUNTY_CODE_PICKER = 58
        const val countryName = "countryName"

        //Phone Number Verification
        const val PERMISSION_REQUEST_CODE = 76
        const val phone = "phone"

        //Order detail fragment
        const val totalPrice = "totalPrice"

        //Login
        const val firstName = "firstName"
        const val lastName = "lastName"

        //ThankyouPage
        const val thank_you = "thank_you"
        const val success = "success"
        const val fail = "fail"
        const val isFrom = "isFrom"

        //Pagination
        const val PAGE_SIZE_PRODUCT = 10
        const val PAGE_SIZE_MAIN_SECTION_PRODUCT = 5
        const val PAGE_SIZE_MAIN_SECTION_PRODUCT_IMAGE = 50
        const val PAGE_SIZE_TAG_LIST = 250
        const val PAGE_SIZE_ORDER_LIST = 10
        const val PAGE_SIZE_LIME_ITEM = 100
        const val PAGE_COLLECTION = 10
        const val PAGE_ADDRESS_LIST =10
        const val PAGE_PRODUCT_DETAIL = 10
        const val PAGE_PRODUCT_DETAIL_VARIENT = 250
        const val PAGE_MAIN_COLLECTION = 3
        const val PAGE_VARIANTS = 1


    }
}
