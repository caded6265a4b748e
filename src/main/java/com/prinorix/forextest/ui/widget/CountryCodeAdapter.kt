/*
 * Keeps the full country list plus a filtered list, `shown`, that the adapter reads. The Filter
 * computes prefix matches and swaps them into `shown`, then notifies the list. getView fills
 * reused one-line rows and loads each row's flag in a coroutine in the given scope.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.prinorix.useful.model.CountryCode
import images.BitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The country drop-down: rows with the flag and the name; typing filters by the name's start.
 */
class CountryCodeAdapter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val countries: List<CountryCode>
) : BaseAdapter(), Filterable {

    /**
     * Starts as the whole list and is replaced only in publishResults, so getCount, getItem and
     * getView all read the latest filter result.
     */
    private var shown = countries

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): CountryCode = shown[position]

    /**
     * Ids are positions within the current filtered list, so an id changes when the filter
     * changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused convertView is cast straight to TextView, as it came from the same one-line
        // layout.
        val view = (convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)) as TextView
        val country = getItem(position)
        view.text = country.name
        // The tag records which country the row is bound to now; the flag coroutine compares
        // against it before setting an icon.
        view.tag = country.codeName
        // Clears the previous country's flag, so a reused row shows no old icon while the new one
        // loads.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Density is cut to an Int before multiplying, so a density of 1.5 gives 8 px, not 12.
        view.compoundDrawablePadding = context.resources.displayMetrics.density.toInt() * 8
        scope.launch {
            // A failed load, such as a missing asset or a decode error, becomes null, and the row
            // stays without a flag.
            val bitmap = runCatching { BitmapLoader.load(context.assets, country.codeName) }.getOrNull()
            // The row may have been reused for another country meanwhile.
            if (bitmap != null && view.tag == country.codeName) {
                view.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(context.resources, bitmap), null, null, null)
            }
        }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Null or empty text restores the whole list; otherwise names are matched by prefix,
            // ignoring case, e.g. "ge" keeps Germany and Georgia but not Algeria.
            val found = if (constraint.isNullOrEmpty()) countries
            else countries.filter { it.name.startsWith(constraint.toString(), ignoreCase = true) }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Falls back to the whole list when results are missing or not a list.
            shown = results?.values as? List<CountryCode> ?: countries
            // An empty result invalidates the data set; a non-empty one reports a change.
            if (shown.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }

        // The text put into the field when a suggestion is chosen is the country's name; anything
        // else gives an empty string.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? CountryCode)?.name ?: ""
    }
}
