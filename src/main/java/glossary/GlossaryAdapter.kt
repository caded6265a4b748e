/*
 * Shows glossary items in a sectioned list, with one section per run of names sharing the same
 * upper-cased first letter. setItems stores the full list, and applyFilter regroups that stored
 * list against a search string. Both rebuild the sections and filteredItems together, then notify
 * section and item changes. A new section starts whenever an item's first letter differs from the
 * previous item's, so only name-sorted input gives one section per letter.
 */
package glossary

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import utils.DimenProvider
import app.ui.binding.ItemBinding
import app.ui.binding.LinearTextBinding
import com.prinorix.forextest.R
import com.prinorix.forextest.model.GlossaryItem
import com.prinorix.forextest.ui.widget.RecyclerListView
import java.util.Locale
import kotlin.math.min

class GlossaryAdapter(private val context: Context) : RecyclerListView.SectionsAdapter() {
    /**
     * This holds the full unfiltered list, so each filter starts from every item rather than
     * narrowing the previous result.
     */
    private var items: List<GlossaryItem> = emptyList()
    /**
     * The outer index is the section number and the inner index is the row within that section.
     */
    private var sections: MutableList<MutableList<GlossaryItem>> = mutableListOf()
    var filteredItems: List<GlossaryItem> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun applyFilter(filter: String) {
        groupByFilter(items, filter)
        notifySectionsDataSetChanged()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(glossary: List<GlossaryItem>) {
        items = glossary
        groupByFilter(glossary)
        notifySectionsDataSetChanged()
        notifyDataSetChanged()
    }

    // Keeps the items whose non-empty name contains the filter and groups them into sections by upper-cased first letter
    private fun groupByFilter(list: List<GlossaryItem>, initialFilter: String = "") {
        sections.clear()

        val filtered = list.filter { it.name.isNotEmpty() && it.name.contains(initialFilter, ignoreCase = true)}
        filteredItems = filtered

        // Because lastChar starts empty, the first kept item always opens a section. For example,
        // "apple", "Axe", "bond" give the keys A, A, B and the sections [apple, Axe] and [bond].
        var lastChar = ""
        for (it in filtered) {
            if (it.name.isEmpty()) continue
            val key = it.name.substring(0, 1).uppercase()
            if (key != lastChar) {
                sections.add(mutableListOf())
                lastChar = key
            }
            // The last section always exists here, because the first kept item opened one.
            sections.last().add(it)
        }
    }

    override fun getSectionCount() : Int {
        return sections.size
    }

    override fun getItemCountInSection(section: Int): Int {
        return sections[section].size
    }

    /**
     * The count covers rows across all sections, not the number of sections.
     */
    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getItemViewType(section: Int, position: Int): Int {
        return 0
    }

    override fun getSectionView(section: Int, convertView: View?): View {
        var view = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            // The header is inflated without a parent, so its layout size of 44 by 40 dp is set
            // explicitly.
            view = inflater.inflate(R.layout.list__header, null, false)
            view.layoutParams = LinearLayout.LayoutParams(
                DimenProvider.dp(44),
                DimenProvider.dp(40)
            )
        }
        // The header letter is recomputed from the section's first item, which produces the same
        // key used for grouping.
        LinearTextBinding.bind(view).label.text = sections[section].first().name.substring(0, 1).uppercase()
        return view
    }

    override fun isSelectable(section: Int, row: Int): Boolean {
        return true
    }

    override fun getSectionForPosition(position: Float): Int {
        // This maps a fraction to an index into filteredItems. With 10 items, 0.95 gives 9, and
        // 1.0 gives 10, which is capped to 9.
        return min(filteredItems.size - 1, (itemCount * position).toInt())
    }

    override fun getSectionTitle(section: Int): String {
        return filteredItems[section].name.substring(0, 1).uppercase()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GlossaryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list__item, parent, false))
    }
    /**
     * The cast holds because getItemViewType always returns 0, and onCreateViewHolder creates only
     * GlossaryViewHolder.
     */
    override fun onBindViewHolder(section: Int, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as GlossaryViewHolder).bind(getItem(section, position) as GlossaryItem)
    }

    /**
     * The return type is Any, so callers cast the result, as onBindViewHolder does.
     */
    fun getItem(section: Int, position: Int): Any {
        return sections[section][position]
    }

    inner class GlossaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(gi: GlossaryItem) {
            ItemBinding.bind(itemView).label.text = gi.name
        }
    }
}
