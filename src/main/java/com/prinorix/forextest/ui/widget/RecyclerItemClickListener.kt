/*
 * Puts one shared OnClickListener on every row: on the current children when a callback is set,
 * and on rows attached later through the child-attach listener. A tap maps the row view back to
 * its holder and passes the view, position and item id on.
 */
package com.prinorix.forextest.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinorix.forextest.R

/**
 * Reports taps on a RecyclerView's rows with their adapter position. One per RecyclerView, kept in
 * the view's tags: attach(rv) returns the one already there.
 */
class RecyclerItemClickListener private constructor(private val recyclerView: RecyclerView) {

    private var onItemClick: ((View, Int, Long) -> Unit)? = null

    private val clickListener = View.OnClickListener { view ->
        val holder = recyclerView.getChildViewHolder(view)
        // The position is relative to the adapter that bound the holder; NO_POSITION, e.g. for a
        // row being removed, is dropped.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            onItemClick?.invoke(view, position, holder.itemId)
        }
    }

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Rows attached before any callback is set get no click listener until setOnItemClick
            // walks the children.
            if (onItemClick != null) view.setOnClickListener(clickListener)
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    init {
        // Stored under item_click_support so that attach returns this instance instead of adding a
        // second attach listener.
        recyclerView.setTag(R.id.item_click_support, this)
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
    }

    fun setOnItemClick(listener: (view: View, position: Int, id: Long) -> Unit): RecyclerItemClickListener {
        onItemClick = listener
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(i).setOnClickListener(clickListener)
        }
        // Returns this so the call can be chained after attach.
        return this
    }

    companion object {
        fun attach(recyclerView: RecyclerView): RecyclerItemClickListener =
            recyclerView.getTag(R.id.item_click_support) as? RecyclerItemClickListener
                ?: RecyclerItemClickListener(recyclerView)
    }
}
