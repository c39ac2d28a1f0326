package com.miralio.calendly.models

import com.google.gson.annotations.SerializedName

data class GetListEventInvitees(@SerializedName("collection") val collection: List<InviteeModel>? = null)

/** An invitee of a scheduled event; cancelUrl is the page that cancels the booking. */
data class InviteeModel(
    @SerializedName("email") val email: String? = null,
    @SerializedName("cancel_url") val cancelUrl: String? = null
)
