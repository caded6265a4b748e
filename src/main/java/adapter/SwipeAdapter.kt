package adapter

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.swipe.SwipeDestination

/**
 * The pages of the swipe-back pager: first an empty page for the screen beneath the pager (so
 * the first entry can be swiped off too), then one page per back stack entry, each the entry's
 * fragment with the entry's arguments.
 */
class SwipeAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val entries = mutableListOf<NavBackStackEntry>()

    fun setEntries(list: List<NavBackStackEntry>) {
        entries.clear()
        entries.addAll(list)
        notifyDataSetChanged()
    }

    fun pushEntry(entry: NavBackStackEntry) {
        entries.add(entry)
        notifyItemInserted(entries.size)
    }

    /**
     * Drops the top page. With no entry left the pager leaves its container (after the current
     * callback), unless an entry is pushed again first.
     */
    fun popEntry() {
        if (entries.isEmpty()) return
        entries.removeAt(entries.lastIndex)
        notifyItemRemoved(entries.size + 1)
        if (entries.isEmpty()) {
            Handler(Looper.getMainLooper()).post {
                val fragmentManager = fragment.parentFragmentManager
                if (entries.isEmpty() && fragment.isAdded && !fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction().remove(fragment).commitNow()
                }
            }
        }
    }

    /** Puts [entry] in place of the top one (single top). */
    fun commitEntry(entry: NavBackStackEntry) {
        if (entries.isNotEmpty()) entries.removeAt(entries.lastIndex)
        entries.add(entry)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size + 1

    override fun getItemId(position: Int): Long =
        if (position == 0) BENEATH else entries[position - 1].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        itemId == BENEATH || entries.any { it.id.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        if (position == 0) return Fragment()
        val entry = entries[position - 1]
        val className = (entry.destination as SwipeDestination).className
        return fragment.childFragmentManager.fragmentFactory
            .instantiate(fragment.requireContext().classLoader, className)
            .apply { arguments = entry.arguments }
    }

    private companion object {
        const val BENEATH = Long.MAX_VALUE
    }
}
