/*
 * Shows webinars in a RecyclerView: submitWebinars hands a new list to an AsyncListDiffer, which
 * compares it with the current one using WebinarDiffCallback and then applies the changes to this
 * adapter. Each row is inflated from item_promo and filled by its view holder, whose action button
 * passes the shown webinar to the WebinarClickListener.
 */
package com.prinorix.forextest.ui.webinars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressButtonBinding
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Webinar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class WebinarsAdapter(private val clickListener: WebinarsAdapter.WebinarClickListener) : RecyclerView.Adapter<WebinarsAdapter.WebinarsViewHolder>() {

    private val diffCallback = WebinarDiffCallback()
    /**
     * getItem and getItemCount read the differ's currentList, so a submitted list shows up there
     * only once its diff has been applied.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    fun getItem(position: Int): Webinar = differ.currentList[position]

    fun submitWebinars(webinars: List<Webinar>) {
        differ.submitList(webinars)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebinarsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promo, parent, false)
        return WebinarsViewHolder(view)
    }

    override fun onBindViewHolder(holder: WebinarsViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    class WebinarsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * dd MMMM yyyy gives a two-digit day, full month name and four-digit year, and HH:mm gives
         * a 24-hour time, both in the device locale.
         */
        private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        fun bind(item: Webinar, clickListener: WebinarClickListener) = render(item, clickListener)

        private fun render(webinar: Webinar, clickListener: WebinarClickListener) {
            val binding = ProgressButtonBinding.bind(itemView)
            val button = binding.action
            // Setting enabled on every bind keeps a recycled row from showing a disabled button
            // left over from earlier use.
            button.isEnabled = true

            // The webinar date is given in seconds.
            val date = Date(webinar.date * 1000)

            binding.author.text = webinar.fio
            binding.level.text = webinar.name_level
            binding.time.text = timeFormat.format(date)
            binding.date.text = dateFormat.format(date)
            binding.title.text = webinar.name
            binding.cardPrice.text = webinar.description

            button.setOnClickListener {
                handleClick(clickListener, webinar, it)
            }
        }

        private fun handleClick(clickListener: WebinarClickListener, webinar: Webinar, view: View) {
            clickListener.onWebinarClick(webinar)
        }
    }

    class WebinarDiffCallback : DiffUtil.ItemCallback<Webinar>() {
        /**
         * Rows match by schedule_id, so changed fields under the same id update that row in place;
         * content equality uses Webinar's equals.
         */
        override fun areItemsTheSame(oldItem: Webinar, newItem: Webinar): Boolean = oldItem.schedule_id == newItem.schedule_id
        override fun areContentsTheSame(oldItem: Webinar, newItem: Webinar): Boolean = oldItem == newItem
    }

    interface WebinarClickListener {
        fun onWebinarClick(webinar: Webinar)
    }
}
