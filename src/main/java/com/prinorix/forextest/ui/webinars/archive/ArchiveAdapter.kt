/*
 * Displays archived webinars in a RecyclerView, in the reverse of the order they are submitted. An
 * AsyncListDiffer holds the current list and compares each new list with it, matching items by
 * title. The item count and the binding both read that list. Each row loads the item's image with
 * Glide and shows its title and a date label, which reads today or yesterday when the date
 * matches. Taps on a row are passed to the OnArchiveClickListener given to the constructor.
 */
package com.prinorix.forextest.ui.webinars.archive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImagePairBinding
import com.bumptech.glide.Glide
import com.prinorix.forextest.R
import com.prinorix.forextest.model.WebinarArchive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ArchiveAdapter(private val clickListener: OnArchiveClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = ArchiveDiffCallback()
    /**
     * The differ's currentList is the only item source, so getItemCount and onBindViewHolder
     * always agree with the list it last dispatched.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    // Items are shown in reverse order of the list
    fun submitList(items: List<WebinarArchive>) {
        // reversed() builds a new list, so the caller's list keeps its order; the last input
        // element ends up at position 0.
        differ.submitList(items.reversed())
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ArchiveViewHolder, so any other holder type would be
        // left unbound.
        when (holder) {
            is ArchiveViewHolder -> {
                val item = differ.currentList[position]
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_archive, parent, false)
        return ArchiveViewHolder(view, clickListener)
    }

    inner class ArchiveViewHolder(itemView: View, private val listener: OnArchiveClickListener): RecyclerView.ViewHolder(itemView) {
        fun bind(item: WebinarArchive) {
            val binding = ImagePairBinding.bind(itemView)
            Glide.with(itemView).load(item.imageUrl).centerCrop().into(binding.leftIcon)
            binding.label.text = item.title

            val df = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // parse(String) reads from the start of the text and does not have to consume all of
            // it, so characters after the seconds, such as a zone suffix, are ignored.
            val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // If parsing throws, date becomes an empty string; it then matches neither today nor
            // yesterday, so the label is blank.
            var date = try {
                df.format(inFormat.parse(item.publishedAt))
            } catch (e: Throwable) {
                ""
            }
            // Both comparison dates are formatted with the same day pattern, so only the calendar
            // day in the default time zone counts, not the time of day.
            val currentCal = Calendar.getInstance()
            val currentDateStr = df.format(currentCal.time)
            val yesterdayCal = Calendar.getInstance()
            yesterdayCal.add(Calendar.DATE, -1)
            val yesterDayStr = df.format(yesterdayCal.time)
            // Today is checked before yesterday; any other parsed date is shown as it was
            // formatted.
            binding.title.text = when {
                date == currentDateStr -> itemView.context.getString(R.string.webinars_today)
                date == yesterDayStr -> itemView.context.getString(R.string.webinars_yesterday)
                else -> date
            }
            // Each bind sets a new listener, so a recycled row reports the item it currently
            // shows.
            itemView.setOnClickListener { v -> this@ArchiveViewHolder.listener.onArchiveClick(item) }
        }
    }

    interface OnArchiveClickListener {
        fun onArchiveClick(item: WebinarArchive)
    }

    class ArchiveDiffCallback : DiffUtil.ItemCallback<WebinarArchive>() {
        /**
         * Two entries with equal titles count as the same item, and only equals decides whether
         * that row is redrawn.
         */
        override fun areItemsTheSame(oldItem: WebinarArchive, newItem: WebinarArchive) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: WebinarArchive, newItem: WebinarArchive) = oldItem == newItem
    }
}
