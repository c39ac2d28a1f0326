package com.miralio.calendly.ui.compactcalendarview.domain

/** A mark on the calendar: a dot of the given colour under the day of timeInMillis. */
data class Event(val color: Int, val timeInMillis: Long)
