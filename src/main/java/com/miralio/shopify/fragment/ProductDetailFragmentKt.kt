package com.miralio.shopify.fragment

private val BUNDLE: String? = "bundle"
