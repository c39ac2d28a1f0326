/*
 * Holds the scheduled events of a response's "collection" array; null when absent.
 */
package com.miralio.calendly.models

import com.google.gson.annotations.SerializedName

data class GetEventListResponse(@SerializedName("collection") val collection: List<EventModel>? = null)
