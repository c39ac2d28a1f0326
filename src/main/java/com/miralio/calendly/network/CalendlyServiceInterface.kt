/*
 * Describes the Retrofit HTTP endpoints for reading the current user, their event types, available
 * times, scheduled events and event invitees. Each method returns an unexecuted Call that the
 * caller must enqueue or execute.
 */
package com.miralio.calendly.network

import com.miralio.calendly.models.GetAvailableTimes
import com.miralio.calendly.models.GetEventListResponse
import com.miralio.calendly.models.GetListEventInvitees
import com.miralio.calendly.models.GetUserEventTypes
import com.miralio.calendly.models.User

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendlyServiceInterface {
    @GET("users/me")
    fun getCurrentUser(): Call<User>

    /**
     * Retrofit leaves a null query value out of the URL, so a null user sends only the active
     * filter.
     */
    @GET("event_types")
    fun getUserEventType(@Query("active") active: Boolean = true,
                         @Query("user") user: String?): Call<GetUserEventTypes>

    @GET("event_type_available_times")
    fun getAvailableTimesOfEvent(@Query("event_type") eventType: String,
                                 @Query("start_time") startTime: String,
                                 @Query("end_time") endTime: String
    ): Call<GetAvailableTimes>

    /**
     * The status filter defaults to "active". Passing null for status, user or email drops that
     * parameter.
     */
    @GET("scheduled_events")
    fun getEventList(@Query("user") user: String?,
                     @Query("invitee_email") email: String?,
                     @Query("status") status: String? = "active"): Call<GetEventListResponse>

    /**
     * The uuid fills the {uuid} path segment.
     */
    @GET("scheduled_events/{uuid}/invitees")
    fun getListEventInvitees(@Path("uuid") uuid: String): Call<GetListEventInvitees>

}
