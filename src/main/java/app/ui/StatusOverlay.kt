/*
 * Swaps a RecyclerView to placeholder rows while content loads, then swaps it back. The setters
 * only record values, and build() is the one step that changes the list: it saves its top padding
 * and the adapter given to adapter() into a StatusHolder, then installs the skeleton. hide()
 * restores both. With a null RecyclerView, neither step does anything.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A loading skeleton over a list: build() puts rows of a placeholder layout in place of the list's
 * adapter, tinted with one colour; StatusHolder.hide() puts the list's own adapter back.
 * StatusOverlay.bind(rv).adapter(a).layoutRes(R.layout.x).colorRes(R.color.y).offset(0).build()
 */
class StatusOverlay private constructor(private val recyclerView: RecyclerView?) {
    private var adapter: RecyclerView.Adapter<*>? = null
    @LayoutRes private var layoutRes = 0
    @ColorRes private var colorRes = 0
    private var offset = 0

    fun adapter(adapter: RecyclerView.Adapter<*>) = apply { this.adapter = adapter }

    fun layoutRes(@LayoutRes layoutRes: Int) = apply { this.layoutRes = layoutRes }

    fun colorRes(@ColorRes colorRes: Int) = apply { this.colorRes = colorRes }

    /** Top padding of the list (px) while the skeleton shows. */
    fun offset(offset: Int) = apply { this.offset = offset }

    fun build(): StatusHolder {
        // The holder keeps the adapter passed to adapter(), not the list's current one, so with no
        // adapter() call hide() leaves no adapter. With top padding 24 and offset 0, the skeleton
        // sits at 0 and hide() restores 24.
        val holder = StatusHolder(recyclerView, adapter, recyclerView?.paddingTop ?: 0)
        recyclerView?.run {
            setPadding(paddingLeft, offset, paddingRight, paddingBottom)
            // Inside run, adapter names the RecyclerView's property, not this class's field.
            adapter = SkeletonAdapter(layoutRes, colorRes)
        }
        return holder
    }

    private class SkeletonAdapter(
        @LayoutRes private val layoutRes: Int,
        @ColorRes private val colorRes: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * layoutRes and colorRes must name real resources before rows are created. The colour is
         * resolved once per new holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            tint(view, ContextCompat.getColor(parent.context, colorRes))
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * All rows look the same, so there is nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        /**
         * The skeleton always shows eight rows, whatever the size of the real list.
         */
        override fun getItemCount() = ROWS

        /**
         * Recurses through groups and paints only leaf views, so containers keep their own
         * backgrounds. A layout whose root is not a ViewGroup has that root painted.
         */
        private fun tint(view: View, color: Int) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) tint(view.getChildAt(i), color)
            } else {
                view.setBackgroundColor(color)
            }
        }
    }

    companion object {
        private const val ROWS = 8

        fun bind(recyclerView: RecyclerView?) = StatusOverlay(recyclerView)
    }
}

class StatusHolder internal constructor(
    private val recyclerView: RecyclerView?,
    private val adapter: RecyclerView.Adapter<*>?,
    private val paddingTop: Int,
) {
    fun hide() {
        recyclerView?.run {
            // The this@StatusHolder labels are needed because, inside run, paddingTop and adapter
            // would name the RecyclerView's own values.
            setPadding(paddingLeft, this@StatusHolder.paddingTop, paddingRight, paddingBottom)
            adapter = this@StatusHolder.adapter
        }
    }
}
