package com.miralio.calendly.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A bookable slot of an event type; uri is the page that books it. */
data class TimeModel(
    @SerializedName("start_time") val startTime: Date,
    @SerializedName("scheduling_url") val uri: String? = null
)
