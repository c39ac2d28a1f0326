/*
 * Mutable pair of a form field id and its string value, both nullable.
 */
package com.miralio.core.models

data class FormViewHolderStringData(var id: String?, var value: String?)
