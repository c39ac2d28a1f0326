/*
 * Mutable holder of two optional names and a selection flag.
 */
package com.miralio.shopify.model

data class FilterModel(var name: String? = null,
                            var originalName: String? = null,
                            var isSelected: Boolean = false)
