package com.miralio.calendly.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A scheduled event of Calendly's "scheduled_events" list. */
data class EventModel(
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("start_time") val startTime: Date? = null,
    @SerializedName("end_time") val endTime: Date? = null
)
