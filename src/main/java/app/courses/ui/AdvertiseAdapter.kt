/*
 * Shows a list of Advertise entries as full-size pages, each with a title and description, and
 * passes a tapped entry to onAdvertise. Items arrive through submitItems and go to an
 * AsyncListDiffer. Binding and the item count both read the differ's current list, so they change
 * only after a submitted diff has been applied.
 */
package app.courses.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.AdvertiseItemBinding
import com.prinorix.forextest.R
import com.prinorix.useful.model.Advertise

internal class AdvertiseAdapter (
    private val onAdvertise: (Advertise) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<AdvertiseAdapter.AdvertiseViewHolder>() {
    private val diffCallback = AdvertiseDiffCallback()
    /**
     * The differ computes diffs off the main thread and then notifies this adapter, so currentList
     * is the only source every read here uses.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvertiseViewHolder {
        // The inflated view's layout params are replaced with MATCH_PARENT in both dimensions, so
        // each page fills its container.
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.advertise_item, parent, false)
            .also{ it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )}

        return AdvertiseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AdvertiseViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
    }

    fun submitItems(items: List<Advertise>) = differ.submitList(items)

    override fun getItemCount() = differ.currentList.size


    inner class AdvertiseViewHolder(
        itemView: View
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * A new binding is made on every bind, and the click listener captures this item, so a
         * rebind replaces the earlier listener.
         */
        fun bind(item: Advertise) = AdvertiseItemBinding.bind(itemView).run {
            title.text = item.title
            description.text = item.description

            root.setOnClickListener { onAdvertise(item) }

        }
    }

    private class AdvertiseDiffCallback :
        DiffUtil.ItemCallback<Advertise>() {

        /**
         * Entries with equal titles count as the same item, and their contents are then compared
         * with equals to decide whether to rebind.
         */
        override fun areItemsTheSame(
            oldItem: Advertise,
            newItem: Advertise
        ) = oldItem.title == newItem.title

        override fun areContentsTheSame(
            oldItem: Advertise,
            newItem: Advertise
        ) = oldItem == newItem
    }
}
