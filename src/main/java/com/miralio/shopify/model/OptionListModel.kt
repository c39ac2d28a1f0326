/*
 * Mutable holder for a titled string option list, recording current and default selections as item
 * plus position; nothing here keeps the two in step.
 */
package com.miralio.shopify.model

import java.util.ArrayList

data class OptionListModel(var title: String? = null,
                                var optionArrayList: ArrayList<String>? = null,
                                var selectedItem: String? = null,
                                var selectedPosition: Int? = 0,
                                var defaultSelectedItem: String? = null,
                                var defaultSelectedPosition: Int? = 0)
