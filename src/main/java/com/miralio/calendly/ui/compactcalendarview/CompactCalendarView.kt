/*
 * Draws a month as seven columns and seven rows: weekday initials on the first row, then 42 day
 * cells. The cells start on the week's first day, so days from the months before and after fill
 * the edges. The month field, kept on the 1st, anchors the grid, and dayOfCell and cellAt map
 * between cell indexes, dates and touch points. A tap selects a day, moves the month if that day
 * lies outside it, and tells the listener. scrollLeft and scrollRight move one month and report
 * the new first day.
 */
package com.miralio.calendly.ui.compactcalendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.miralio.calendly.ui.compactcalendarview.domain.Event
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

/**
 * A month calendar: weekday initials over six weeks of day numbers. Today and the selected day
 * get a filled circle, days with events a dot of the event's colour. A tap on a day selects it.
 */
class CompactCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface CompactCalendarViewListener {
        fun onDayClick(dateClicked: Date?)
        fun onMonthScroll(firstDayOfNewMonth: Date?)
    }

    private var listener: CompactCalendarViewListener? = null
    private val events = ArrayList<Event>()
    /**
     * Both are set to midnight so sameDay and the before check compare dates alone. month stays on
     * day 1 because moveMonth only adds whole months.
     */
    private val month = startOfDay(Calendar.getInstance()).apply { set(Calendar.DAY_OF_MONTH, 1) }
    private var selectedDay = startOfDay(Calendar.getInstance())
    private var calendarBackgroundColor = Color.TRANSPARENT
    private var currentDayBackgroundColor = Color.LTGRAY
    private var currentSelectedDayBackgroundColor = Color.GRAY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    /**
     * shortWeekdays is indexed by Calendar's day constants, 1 for Sunday through 7 for Saturday,
     * and index 0 is left unused.
     */
    private val weekdays = DateFormatSymbols.getInstance().shortWeekdays

    fun setListener(listener: CompactCalendarViewListener?) {
        this.listener = listener
    }

    fun scrollLeft() = moveMonth(-1)

    fun scrollRight() = moveMonth(1)

    fun setCalendarBackgroundColor(color: Int) {
        calendarBackgroundColor = color
        invalidate()
    }

    fun setCurrentDayBackgroundColor(color: Int) {
        currentDayBackgroundColor = color
        invalidate()
    }

    fun setCurrentSelectedDayBackgroundColor(color: Int) {
        currentSelectedDayBackgroundColor = color
        invalidate()
    }

    fun addEvent(event: Event?) {
        event?.let { events.add(it) }
        invalidate()
    }

    fun removeAllEvents() {
        events.clear()
        invalidate()
    }

    /** The day shown in the cell, counted from the first cell of the grid. */
    private fun dayOfCell(cell: Int): Calendar = (month.clone() as Calendar).apply {
        // Cell 0 lies leadingDays before the 1st. If the 1st is a Wednesday and weeks start on
        // Sunday, leadingDays is 3 and cell 3 is the 1st.
        add(Calendar.DAY_OF_MONTH, cell - leadingDays())
    }

    /** The cell under a point, or -1 above the day rows. */
    private fun cellAt(x: Float, y: Float): Int {
        // Row 0 is the weekday header, hence the minus one. The column is clamped so a touch at
        // the right edge stays in column 6.
        val row = (y / rowHeight()).toInt() - 1
        if (row < 0 || width == 0) return -1
        return row * 7 + (x / (width / 7f)).toInt().coerceIn(0, 6)
    }

    private fun moveMonth(months: Int) {
        month.add(Calendar.MONTH, months)
        listener?.onMonthScroll(month.time)
        invalidate()
    }

    /**
     * Counts the days from the week's first day to the 1st. With Monday first (2) and the 1st on a
     * Sunday (1), (1 - 2 + 7) % 7 gives 6.
     */
    private fun leadingDays() = (month[Calendar.DAY_OF_WEEK] - month.firstDayOfWeek + 7) % 7

    private fun rowHeight() = height / 7f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Asks for seven rows of 40dp and takes the full width offered. resolveSize lets an exact
        // or smaller height from the parent win.
        val wanted = (7 * 40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val cell = cellAt(event.x, event.y)
            if (cell >= 0) {
                selectedDay = dayOfCell(cell)
                // A tap on an edge day of the previous or next month moves the grid one month that
                // way before the listener hears of the day.
                if (selectedDay[Calendar.MONTH] != month[Calendar.MONTH]) {
                    moveMonth(if (selectedDay.before(month)) -1 else 1)
                }
                listener?.onDayClick(selectedDay.time)
                invalidate()
                performClick()
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the view receive the
        // later ACTION_UP.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(calendarBackgroundColor)
        val cellWidth = width / 7f
        val rowHeight = rowHeight()
        val radius = minOf(cellWidth, rowHeight) * 0.4f
        val textOffset = (paint.descent() + paint.ascent()) / 2
        val today = startOfDay(Calendar.getInstance())
        for (column in 0 until 7) {
            paint.color = Color.WHITE
            // Maps a column to a Calendar weekday. With Monday first (2), column 6 gives (2 - 1 +
            // 6) % 7 + 1 = 1, which is Sunday.
            val weekday = (month.firstDayOfWeek - 1 + column) % 7 + 1
            canvas.drawText(weekdays[weekday].take(1), cellWidth * (column + 0.5f), rowHeight / 2 - textOffset, paint)
        }
        for (cell in 0 until 42) {
            val day = dayOfCell(cell)
            val centerX = cellWidth * (cell % 7 + 0.5f)
            val centerY = rowHeight * (cell / 7 + 1.5f)
            // When today is also the selected day, the selected colour wins.
            val background = when {
                sameDay(day, selectedDay) -> currentSelectedDayBackgroundColor
                sameDay(day, today) -> currentDayBackgroundColor
                else -> null
            }
            background?.let {
                paint.color = it
                canvas.drawCircle(centerX, centerY, radius, paint)
            }
            paint.color = if (day[Calendar.MONTH] == month[Calendar.MONTH]) Color.WHITE else Color.LTGRAY
            canvas.drawText(day[Calendar.DAY_OF_MONTH].toString(), centerX, centerY - textOffset, paint)
            // Only the first event found on a day draws its dot, so a day with several events
            // shows one colour.
            events.firstOrNull { sameDay(day, Calendar.getInstance().apply { timeInMillis = it.timeInMillis }) }?.let {
                paint.color = it.color
                canvas.drawCircle(centerX, centerY + radius * 0.75f, radius / 8, paint)
            }
        }
    }

    private fun sameDay(first: Calendar, second: Calendar) =
        first[Calendar.YEAR] == second[Calendar.YEAR] && first[Calendar.DAY_OF_YEAR] == second[Calendar.DAY_OF_YEAR]

    private fun startOfDay(calendar: Calendar) = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
