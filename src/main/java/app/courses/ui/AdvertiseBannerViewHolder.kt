/*
 * Binds one banner row, a paged carousel of advertisements that moves to the next page every ten
 * seconds. When its list is empty, the row is hidden and sized to zero. Otherwise each bind
 * installs a fresh AdvertiseAdapter, attaches the indicator and replaces any running scroll
 * coroutine with a new one in the given scope.
 */
package app.courses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdvertiseBannerBinding
import com.prinorix.forextest.R
import utils.ViewUtils
import com.prinorix.useful.model.Advertise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AdvertiseBannerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(
            R.layout.advertise_banner, parent, false
        )
) {
    /**
     * CourseListAdapter cancels this job when the holder is recycled; it stays null until the
     * first non-empty bind.
     */
    var autoScrollJob: Job? = null

    fun bind(item: ListItem, scope: CoroutineScope, onAdvertise: (Advertise) -> Unit) {
        // Throws if the item carries no advertise list.
        val list = item.advertises!!
        ViewUtils.setVisible(itemView, list.isNotEmpty())
        itemView.layoutParams = itemView.layoutParams.apply {
            width = if(list.isEmpty()) 0 else ViewGroup.LayoutParams.MATCH_PARENT
            height = if(list.isNotEmpty()) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }

        AdvertiseBannerBinding.bind(itemView).run {
            if(list.isNotEmpty()) {
                pager.adapter = AdvertiseAdapter(onAdvertise).also { it.submitItems(list) }
                indicator.attachTo(pager)

                // Cancelling first keeps one loop per holder; without it, a rebind would leave an
                // older loop still moving the pager.
                autoScrollJob?.cancel()
                autoScrollJob = scope.launch {
                    val delayMillis = 10 * 1000L
                    while(true) {
                        delay(delayMillis)

                        // Wraps to the first page after the last, so with 3 ads, page 2 goes to 0.
                        val nextIndex = if(pager.currentItem == list.size - 1) 0 else pager.currentItem + 1
                        pager.setCurrentItem(nextIndex, true)
                    }
                }
            }
        }
    }

}
