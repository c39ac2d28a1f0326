package com.miralio.shopify.model

import java.util.ArrayList

/** A tag group ("Color" from tags "Color_Red", "Color_Blue") with its filter values. */
data class TagsModel(var title: String? = null,
                     var tags: ArrayList<FilterModel>? = null)
