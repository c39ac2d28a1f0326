package com.miralio.shopify.model

/** One entry of assets/country_codes.json. */
data class PhoneCountryItems(var name: String? = null,
                             var code: String? = null,
                             var dial: String? = null,
                             var isSelected: Boolean = false)
