package com.miralio.calendly.constants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The Calendly screen's account values and the user who books, shared by the module's screens. */
object CalendlyConstants {
    /** The Calendly user whose events are listed (screen setting userUri). */
    var URI: String = ""

    /** The event type offered for booking (screen setting eventUri). */
    var EVENT_URI: String = ""

    /** The personal access token sent as "Authorization: Bearer". */
    var TOKEN: String = ""

    /** The logged-in app user, set by the host app; null when nobody is logged in. */
    var userEmail: String? = null
    var userFullName: String? = null

    private val fetchEventsData = MutableLiveData(false)

    /** True when a booking or cancellation finished and the events should be reloaded. */
    val fetchEvents: LiveData<Boolean>
        get() = fetchEventsData

    /** Raises the reload signal; the observer calls it again to lower the signal once handled. */
    fun fetchEvents() {
        fetchEventsData.value = fetchEventsData.value != true
    }
}
