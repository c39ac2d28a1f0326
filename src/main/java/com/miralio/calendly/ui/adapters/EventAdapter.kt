/*
 * Shows a list of EventModel items as cards giving the start time, the name and the length in
 * minutes. Each card's circle is tinted with a lighter shade of the theme's primary color. A tap
 * on a card passes its model to the OnScheduledEventClickListener given to the constructor.
 */
package com.miralio.calendly.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.miralio.calendly.R
import com.miralio.calendly.models.EventModel
import com.miralio.core.coreui.Theme
import com.miralio.core.coreui.util.ColorUtil

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * dataList may be null, which shows an empty list. It is a var, so callers can swap it.
 */
class EventAdapter (var dataList: List<EventModel>?, private val listener: OnScheduledEventClickListener) :
    RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(dataList?.get(position))
    }

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val eventTimeTextView: TextView = itemView.findViewById(R.id.event_time_text_view)
        private val titleTextView: TextView = itemView.findViewById(R.id.event_title_text_view)
        private val timeTextView: TextView = itemView.findViewById(R.id.time_text_view)
        private val timeOvalLayout: MaterialCardView = itemView.findViewById(R.id.time_oval_layout)

        fun bind(eventModel: EventModel?) {
            // The formatter is made on each bind. It prints hours and minutes as 24-hour clock
            // time in the device's default time zone.
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            // If the model or its start time is null, the text is set to null.
            eventTimeTextView.text = eventModel?.startTime?.let { sdf.format(it) }
            titleTextView.text = eventModel?.name
            timeOvalLayout.setCardBackgroundColor(ColorUtil.getLighterColor(Theme.primaryColor, 0.5F))
            // The length is end minus start in milliseconds, divided by 60,000. For example, 10:00
            // to 10:45 gives 2,700,000 ms, which is 45 minutes. A null model or end time gives 0.
            val minutes = eventModel?.let { it.endTime?.time?.minus(it.startTime?.time ?: 0L) }?.div((1000 * 60))?.toInt() ?: 0
            // The minute count is passed as the format argument of the R.string.minutes resource.
            timeTextView.text = timeTextView.context.getString(R.string.minutes, minutes)

            itemView.setOnClickListener {
                // The model, which may be null, is passed to the listener.
                listener.onClicked(eventModel)
            }
        }

    }

    /**
     * Callback for taps on items. Its single parameter carries the whole EventModel even though it
     * is named url.
     */
    interface OnScheduledEventClickListener {
        fun onClicked(url: EventModel?)
    }
}
