package adapters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Pages of a ViewPager2 made of bindings inflated beforehand. The pager shows the held pages up
 * to the revealed count; addPage holds one more and reveals it, showNext reveals the next held one.
 */
class OnboardingAdapter(pages: List<ViewBinding>) : RecyclerView.Adapter<OnboardingAdapter.PageHolder>() {

    private val pages = pages.toMutableList()
    private var shown = pages.size

    class PageHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    fun getPageCount(): Int = pages.size

    fun addPage(page: ViewBinding) {
        pages.add(page)
        showNext()
    }

    fun showNext() {
        if (shown < pages.size) {
            shown++
            notifyItemInserted(shown - 1)
        }
    }

    override fun getItemCount(): Int = shown

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(frame)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position].root
        if (page.parent === holder.frame) return
        (page.parent as? ViewGroup)?.removeView(page)
        holder.frame.removeAllViews()
        holder.frame.addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
