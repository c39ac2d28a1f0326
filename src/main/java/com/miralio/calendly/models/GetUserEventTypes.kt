package com.miralio.calendly.models

import com.google.gson.annotations.SerializedName

data class GetUserEventTypes(@SerializedName("collection") val collection: List<EventTypeModel>? = null)

/** An event type of the user: uri is what "event_type_available_times" takes. */
data class EventTypeModel(
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("name") val name: String? = null
)
