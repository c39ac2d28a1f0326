package com.miralio.shopify.fragment
