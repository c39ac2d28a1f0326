package com.miralio.calendly.ui.fragments

import com.miralio.calendly.constants.CalendlyConstants
import com.miralio.calendly.models.GetUserEventTypes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the user's active event types. A screen without its own event type books the user's
 * first active one.
 */
class UserEventTypeCallback : Callback<GetUserEventTypes> {
    override fun onResponse(call: Call<GetUserEventTypes>, response: Response<GetUserEventTypes>) {
        val firstUri = response.body()?.collection?.firstOrNull()?.uri ?: return
        if (CalendlyConstants.EVENT_URI.isEmpty() || CalendlyConstants.EVENT_URI == "null") {
            CalendlyConstants.EVENT_URI = firstUri
        }
    }

    override fun onFailure(call: Call<GetUserEventTypes>, t: Throwable) {
    }
}
