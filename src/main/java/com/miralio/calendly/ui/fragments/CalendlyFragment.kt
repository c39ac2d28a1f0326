/*
 * Shows a month calendar of the user's upcoming scheduled events, lists the events of the chosen
 * day, and lets the user book a new slot or cancel an existing one through a web screen.
 * onViewCreated copies the screen's user URI and event URI, and the token passed through
 * AesBase64Wrapper.decodeBase64, into shared CalendlyConstants fields, then wires up the calendar
 * and buttons; onResume then loads the event list. Each event-list response refreshes the calendar
 * markers and the day list through setEventUI, which reads the shared events field and
 * selectedDate. The floating button asks for free times on the selected day, shows them in a
 * single-choice dialog and opens the chosen booking page. Tapping a listed event fetches its
 * invitees and opens the first invitee's cancel page.
 */
package com.miralio.calendly.ui.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.miralio.calendly.R
import com.miralio.calendly.constants.CalendlyConstants
import com.miralio.calendly.models.EventModel
import com.miralio.calendly.models.GetAvailableTimes
import com.miralio.calendly.models.GetEventListResponse
import com.miralio.calendly.models.GetListEventInvitees
import com.miralio.calendly.models.TimeModel
import com.miralio.calendly.network.CalendlyNetworkManager
import com.miralio.calendly.ui.activities.CalendlyWebActivity
import com.miralio.calendly.ui.adapters.EventAdapter
import com.miralio.calendly.ui.compactcalendarview.CompactCalendarView
import com.miralio.calendly.ui.compactcalendarview.domain.Event
import com.miralio.core.coreui.Theme
import com.miralio.core.coreui.util.ColorUtil
import com.miralio.core.fragments.BaseModuleFragment
import com.miralio.core.helpers.AesBase64Wrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendlyFragment : BaseModuleFragment(), EventAdapter.OnScheduledEventClickListener {

    /**
     * Last event list received; it is null before the first response or after a response with no
     * body, and setEventUI shows the empty state for null.
     */
    private var events: List<EventModel>? = null

    /**
     * Free slots from the latest availability response, kept so the picker's chosen position maps
     * back to a slot's uri.
     */
    private var availableTimes: List<TimeModel>? = null

    private var recyclerView: RecyclerView? = null

    private var calendarView: CompactCalendarView? = null

    private var floatingActionButton: FloatingActionButton? = null

    private var monthYearTextView: TextView? = null

    private var leftButton: ImageView? = null

    private var rightButton: ImageView? = null

    private var emptyView: RelativeLayout? = null

    private var eventsLayout: ConstraintLayout? = null

    private var eventEmptyImageView: ImageView? = null

    /**
     * Day whose events are listed and whose free times are requested: the current instant at
     * creation or when today is clicked, otherwise local midnight of the clicked day.
     */
    private var selectedDate: Date? = Calendar.getInstance().time

    /**
     * First day of the month shown in the calendar, used only for the header text.
     */
    private var selectedMonthDate: Date? = Calendar.getInstance().time

    /**
     * Request bounds are sent in UTC, as Calendly's API takes them.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Uses the device's default locale and time zone, unlike the UTC request formatter above.
     */
    private val monthFormatter = SimpleDateFormat("MMMM yyyy")

    private val dayAndMonthFormatter = SimpleDateFormat("dd MMMM")

    /**
     * Position picked in the time dialog; showTimePicker sets it to 0 so pressing Continue without
     * a tap uses the first slot, matching the preselected item.
     */
    private var index = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_calendly, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The requests below read these shared values (URI for the event list and event type
        // calls, EVENT_URI for the availability call), so they must be set before onResume
        // triggers getEventList.
        CalendlyConstants.URI = screenModel?.userUri.toString()
        CalendlyConstants.EVENT_URI = screenModel?.eventUri.toString()
        CalendlyConstants.TOKEN = AesBase64Wrapper.decodeBase64(screenModel?.token?:"")

        recyclerView = view.findViewById(R.id.recycler_view)
        eventsLayout = view.findViewById(R.id.events_layout)
        emptyView = view.findViewById(R.id.empty_view)
        calendarView = view.findViewById(R.id.calendar_view)
        leftButton = view.findViewById(R.id.left_image_view)
        rightButton = view.findViewById(R.id.right_image_view)
        monthYearTextView = view.findViewById(R.id.month_year_text_view)
        floatingActionButton = view.findViewById(R.id.floating_action_button)
        eventEmptyImageView = view.findViewById(R.id.empty_image_view)

        // The click handler below hides this button for past days, and getAvailableTimes clamps
        // the start to now.
        floatingActionButton?.setOnClickListener { getAvailableTimes() }

        setCurrentMonthText()
        // Day clicks update selectedDate and refresh the day's list, while month scrolls only
        // change the header.
        calendarView?.setListener(object : CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date?) {
                if (dateClicked != null) {
                    val today = Calendar.getInstance()
                    val clickedDate = Calendar.getInstance()
                    clickedDate.time = dateClicked
                    // Compares calendar fields rather than instants, since today holds the current
                    // time and the clicked date may not.
                    val isOnSameDay = clickedDate[Calendar.YEAR] == today[Calendar.YEAR] &&
                            clickedDate[Calendar.MONTH] == today[Calendar.MONTH] &&
                            clickedDate[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH]
                    // Example: clicking yesterday hides the button, and clicking today or next
                    // week shows it.
                    floatingActionButton?.visibility =
                        if (isOnSameDay || clickedDate.after(today)) View.VISIBLE else View.GONE
                    // Today keeps the current time so later requests start from now; other days
                    // are cut to local midnight so the request covers the whole day.
                    selectedDate = if (isOnSameDay) {
                        today.time
                    } else {
                        // start of the clicked day
                        clickedDate[Calendar.HOUR_OF_DAY] = 0
                        clickedDate[Calendar.MINUTE] = 0
                        clickedDate[Calendar.SECOND] = 0
                        clickedDate[Calendar.MILLISECOND] = 0
                        clickedDate.time
                    }
                    setEventUI()
                }
            }

            // selectedDate is left unchanged here, so the list keeps showing the previously chosen
            // day.
            override fun onMonthScroll(firstDayOfNewMonth: Date?) {
                selectedMonthDate = firstDayOfNewMonth
                setCurrentMonthText()
            }
        })

        leftButton?.imageTintList = ColorStateList.valueOf(Theme.primaryColor)
        leftButton?.setOnClickListener {
            calendarView?.scrollLeft()
        }

        rightButton?.imageTintList = ColorStateList.valueOf(Theme.primaryColor)
        rightButton?.setOnClickListener {
            calendarView?.scrollRight()
        }

        calendarView?.setCalendarBackgroundColor(Theme.primaryColor)
        calendarView?.setCurrentDayBackgroundColor(ColorUtil.getLighterColor(Theme.primaryColor, 0.6f))
        calendarView?.setCurrentSelectedDayBackgroundColor(ColorUtil.getLighterColor(Theme.primaryColor, 0.4f))

        // Bound to the view lifecycle, so the observer stops when the view is destroyed; on true
        // it reloads the list and shows a confirmation dialog with only an OK button.
        CalendlyConstants.fetchEvents.observe(viewLifecycleOwner) { fetch: Boolean ->
            if (fetch) {
                CalendlyConstants.fetchEvents()
                getEventList()

                context?.let {
                    MaterialAlertDialogBuilder(it)
                        .setTitle(resources.getString(R.string.confirm_title))
                        .setMessage(resources.getString(R.string.confirm_message))
                        .setPositiveButton(
                            resources.getString(R.string.OK)
                        ) { _, _ ->
                        }
                        .show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches the list again on every resume, including on return from the web screen.
        getEventList()
    }

    private fun setCurrentMonthText() {
        monthYearTextView?.text = selectedMonthDate?.let { monthFormatter.format(it) }
    }

    private fun getEventList() {
        // No request is made while CalendlyConstants.userEmail is null, and a failed call leaves
        // the current list untouched.
        val service = CalendlyNetworkManager().calendlyService
        val call = CalendlyConstants.userEmail?.let { service?.getEventList(CalendlyConstants.URI, it) }
        call?.enqueue(object : Callback<GetEventListResponse?> {
            override fun onResponse(
                call: Call<GetEventListResponse?>,
                response: Response<GetEventListResponse?>
            ) {

                // An error response has a null body, so events becomes null and the empty state is
                // shown before the credentials dialog.
                val body = response.body()
                events = body?.collection
                setEventUI()
                getUserEventType()
                // The event type request is sent after every response, including a 401.
                if (response.code() == 401)
                    showInvalidCredentialsDialog()
            }

            override fun onFailure(call: Call<GetEventListResponse?>, t: Throwable) {
            }
        })
    }

    private fun getUserEventType() {
        val service = CalendlyNetworkManager().calendlyService
        val call = service?.getUserEventType(user = CalendlyConstants.URI)
        call?.enqueue(UserEventTypeCallback())
    }

    /**
     * Rebuilds both the calendar markers and the day list from events. Only events whose start
     * lies after the current time count, so a past day always shows the empty state.
     */
    private fun setEventUI() {
        if (events != null) {

            // Clears old markers first so that repeated refreshes don't stack duplicate markers.
            calendarView?.removeAllEvents()
            // An event without a start time counts as 0 and is dropped by this filter.
            val eventInstances =
                events?.filter { it.startTime?.time ?: 0 > Calendar.getInstance().timeInMillis }
            eventInstances?.forEach {
                calendarView?.addEvent(it.startTime?.let { time -> Event(-1, time.time) })
            }
            // Matches events to the selected day by day of year and year in the device's time
            // zone, so an event at 23:30 local on the 10th falls on the 10th even if its UTC date
            // is the 11th.
            val eventForDay = Calendar.getInstance()
            eventForDay.time = selectedDate
            val filteredEventList = ArrayList<EventModel>()
            val eventList =
                events?.filter { it.startTime?.time ?: 0 > Calendar.getInstance().timeInMillis }
            eventList?.forEach {
                val calendar = Calendar.getInstance()
                calendar.time = it.startTime
                if (eventForDay[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR] &&
                    eventForDay[Calendar.YEAR] == calendar[Calendar.YEAR]) {
                    filteredEventList.add(it)
                }
            }
            if (filteredEventList.isEmpty()) {
                setLayoutVisibilities(true)
            } else {
                setLayoutVisibilities(false)
                // A new adapter is set on every refresh, and this fragment receives the row clicks
                // through onClicked.
                recyclerView?.adapter = EventAdapter(filteredEventList, this)
            }

        } else {
            setLayoutVisibilities(true)
        }
    }

    /**
     * Exactly one of the empty view and the events layout is visible after each call.
     */
    private fun setLayoutVisibilities(isEmpty: Boolean) {
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        eventsLayout?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Returns a new Calendar. It clears hour, minute and second when force is true or the date is
     * not today, but never milliseconds. Example: today at 15:30 stays 15:30 without force and
     * becomes 00:00 with force.
     */
    private fun resetTime(date: Date, force: Boolean = false): Calendar {
        // reset hour, minutes and seconds unless forced off for a date of today
        val calendar = Calendar.getInstance()
        calendar.time = date
        // A date counts as today when its day of year and year match today's.
        if (force || calendar.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance()
                .get(Calendar.DAY_OF_YEAR) || calendar.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)
        ) {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
        }

        return calendar
    }

    private fun getAvailableTimes() {
        // request range from the selected day until the next day
        val startDateForRequest = resetTime(selectedDate!!)
        val now = Calendar.getInstance()
        // Clamps the start so that free times already in the past aren't asked for.
        if (startDateForRequest.before(now)) startDateForRequest.time = now.time
        // Example: for a selected day of the 10th that is not today, the start becomes the 10th
        // 00:01:00 and the end the 11th 00:00:00 (local time). For today the start is the current
        // time plus 1 min. Milliseconds are never cleared.
        startDateForRequest.add(Calendar.MINUTE, +1)
        // A forced reset makes the end the next local midnight even when the start kept today's
        // time; e.g. today at 15:30 gives a start of 15:31 and an end of tomorrow 00:00.
        val endDateForRequest = resetTime(selectedDate!!, true)
        endDateForRequest.add(Calendar.DAY_OF_MONTH, 1)

        val service = CalendlyNetworkManager().calendlyService
        // With a device zone of UTC+2, a local start of 00:01 is sent as 22:01 of the previous day
        // in UTC.
        val call = service?.getAvailableTimesOfEvent(
            CalendlyConstants.EVENT_URI,
            formatter.format(startDateForRequest.time),
            formatter.format(endDateForRequest.time)
        )
        call?.enqueue(object : Callback<GetAvailableTimes?> {
            override fun onResponse(
                call: Call<GetAvailableTimes?>,
                response: Response<GetAvailableTimes?>
            ) {
                val body = response.body()
                availableTimes = body?.collection
                // A 401 is checked first; any other response without slots, including other errors
                // with no body, shows the no-times dialog.
                if (response.code() == 401) {
                    showInvalidCredentialsDialog()
                } else if (availableTimes == null || availableTimes!!.isEmpty()) {
                    showNoAvailableTimeFoundDialog()
                } else {
                    showTimePicker()
                }
            }

            // Network failures are shown the same way as an empty result.
            override fun onFailure(call: Call<GetAvailableTimes?>, t: Throwable) {
                showNoAvailableTimeFoundDialog()
            }
        })
    }

    private fun showNoAvailableTimeFoundDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(resources.getString(R.string.app_list_dialog_title_sorry))
                .setMessage(
                    getString(
                        R.string.no_available_time_found,
                        dayAndMonthFormatter.format(selectedDate!!)
                    )
                )
                .setPositiveButton(
                    getString(R.string.OK)
                ) { _, _ -> }
                .show()
        }
    }

    /**
     * Labels are built in the same order as availableTimes, so the checked position indexes that
     * list directly.
     */
    private fun showTimePicker() {

        // Formats each slot's start in the device's time zone as 24-hour hours and minutes.
        val hoursAndMinutesFormatter = SimpleDateFormat("HH:mm")
        hoursAndMinutesFormatter.timeZone = TimeZone.getDefault()
        val times =
            availableTimes?.map { hoursAndMinutesFormatter.format(it.startTime) }?.toTypedArray()
        index = 0
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(resources.getString(R.string.select_time))
                .setNeutralButton(resources.getString(R.string.cancel)) { _, _ -> }
                .setPositiveButton(resources.getString(R.string.action_continue)) { _, _ ->
                    availableTimes?.get(index)?.uri?.let { uri ->
                        redirectToScheduleURL(uri)
                    }
                }
                .setSingleChoiceItems(times, 0) { _, which ->
                    index = which
                }.show()
        }
    }

    /**
     * Removes all backslashes from the slot uri and appends the user's name and email as
     * URL-encoded query parameters, then opens the result in the web activity.
     */
    private fun redirectToScheduleURL(url: String) {
        val intent = Intent(context, CalendlyWebActivity::class.java)
        intent.putExtra("url", url.replace("\\", "") +
                "?name=" + Uri.encode(CalendlyConstants.userFullName) +
                "&email=" + Uri.encode(CalendlyConstants.userEmail))
        context?.startActivity(intent)
    }

    override fun onClicked(model: EventModel?) {
        // The event's id is the text after the last slash of its uri; nothing happens when the
        // model or its uri is null.
        val uuid: String? = model?.uri?.substringAfterLast("/")
        if (uuid != null) {
            getListEventInvitees(uuid)
        }
    }

    private fun getListEventInvitees(uuid: String) {
        val service = CalendlyNetworkManager().calendlyService
        val call = service?.getListEventInvitees(uuid)
        call?.enqueue(object : Callback<GetListEventInvitees?> {
            override fun onResponse(
                call: Call<GetListEventInvitees?>,
                response: Response<GetListEventInvitees?>
            ) {
                val body = response.body()
                // Only the first invitee's cancel URL is used. A missing body, an empty list, a
                // null URL or a failed call leaves the screen unchanged.
                val cancelUrl = body?.collection?.firstOrNull()?.cancelUrl
                if (cancelUrl != null) {
                    redirectToCancelURL(cancelUrl)
                }
            }

            override fun onFailure(call: Call<GetListEventInvitees?>, t: Throwable) {
            }
        })
    }

    /**
     * The URL is passed on as received, without the query parameters added for booking.
     */
    private fun redirectToCancelURL(url: String) {
        val intent = Intent(context, CalendlyWebActivity::class.java)
        intent.putExtra("url", url)
        context?.startActivity(intent)
    }

    /**
     * Shown when the event list or the availability request returns 401.
     */
    private fun showInvalidCredentialsDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(resources.getString(R.string.invalid_credentials_title))
                .setMessage(resources.getString(R.string.invalid_credentials_message))
                .setPositiveButton(
                    resources.getString(R.string.OK)
                ) { _, _ ->
                }
                .show()
        }
    }

}
