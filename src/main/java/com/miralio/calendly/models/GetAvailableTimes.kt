/*
 * Holds the time slots of a response's "collection" array; null when absent.
 */
package com.miralio.calendly.models

import com.google.gson.annotations.SerializedName

data class GetAvailableTimes(@SerializedName("collection") val collection: List<TimeModel>? = null)
