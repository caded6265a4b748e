/*
 * Draws its extras after the children in dispatchDraw: section headers from reusable views the
 * adapter supplies, then the fast-scroll track and bubble. A touch-down on the right-edge strip is
 * intercepted and held until the gesture ends, turning the finger's height into a fraction that
 * the adapter maps to a row. SectionsAdapter keeps a table of section starts, which
 * notifySectionsDataSetChanged must rebuild before any lookup by position is right.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * A RecyclerView whose SectionsAdapter groups rows into sections. With sections type 1 each
 * section's header (the adapter's getSectionView) is drawn over the left edge of its first row and
 * the top one stays pinned; -1 draws none. The fast scroller on the right edge jumps to
 * getSectionForPosition(fraction) and shows getSectionTitle of it.
 */
class RecyclerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Only 1 turns headers on; the default -1, or any other value, draws none.
     */
    private var sectionsType = -1
    private var fastScrollVisible = true
    /**
     * Header views by draw order within a frame: index 0 is the pinned header, later ones are
     * sections starting on screen. Each is handed back to the adapter as convertView.
     */
    private val headerViews = mutableListOf<View>()
    /**
     * Non-null only during a fast-scroll drag; drawFastScroll shows the bubble only then.
     */
    private var fastScrollTitle: String? = null

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x40808080 }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xC0303030.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textSize = 28 * density
        textAlign = Paint.Align.CENTER
    }

    fun setSectionsType(type: Int) {
        sectionsType = type
        invalidate()
    }

    fun setFastScrollVisible(visible: Boolean) {
        fastScrollVisible = visible
        // Clears the title so no bubble stays from a drag cut short.
        fastScrollTitle = null
        invalidate()
    }

    /** Drops the header views, so the next draw asks the adapter for fresh ones. */
    fun refreshSections() {
        headerViews.clear()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val sections = adapter as? SectionsAdapter ?: return
        // Drawn after the children so headers and scroller sit above the rows.
        if (sectionsType == 1 && childCount > 0) drawHeaders(canvas, sections)
        if (fastScrollVisible && sections.itemCount > 0) drawFastScroll(canvas)
    }

    private fun drawHeaders(canvas: Canvas, adapter: SectionsAdapter) {
        var used = 0
        var pinnedSection = -1
        // the first row of each visible section carries its header; the top one is pinned below
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val position = getChildAdapterPosition(child)
            // Skips rows being removed and positions past the current count, such as children left
            // over after the data shrank.
            if (position == NO_POSITION || position >= adapter.itemCount) continue
            val section = adapter.getSectionOfPosition(position)
            if (pinnedSection == -1) {
                pinnedSection = section
                // pushed up by the next section's first row
                val next = adapter.getSectionStart(section + 1)
                val nextChild = findViewHolderForAdapterPosition(next)?.itemView
                val header = headerView(adapter, used++, section)
                // Example: a 40 px header with the next section's first row at top 25 gives min(0,
                // 25 - 40) = -15, pushing the header up 15 px; with that row at top 60 it stays at
                // 0.
                val top = if (nextChild != null) min(0, nextChild.top - header.height) else 0
                // Clamped so the header moves at most its own height off the top.
                drawHeader(canvas, header, max(top, -header.height))
            } else if (adapter.getSectionStart(section) == position) {
                drawHeader(canvas, headerView(adapter, used++, section), child.top)
            }
        }
    }

    private fun headerView(adapter: SectionsAdapter, index: Int, section: Int): View {
        // The view at the same index from an earlier frame goes back as convertView; whatever the
        // adapter returns takes that slot.
        val old = headerViews.getOrNull(index)
        val view = adapter.getSectionView(section, old)
        if (old == null) headerViews.add(view) else headerViews[index] = view
        val params = view.layoutParams
        // Only positive sizes in the layout params are used, so MATCH_PARENT or WRAP_CONTENT fall
        // back to 44 by 40 dp.
        val width = if (params != null && params.width > 0) params.width else (44 * density).toInt()
        val height = if (params != null && params.height > 0) params.height else (40 * density).toInt()
        view.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        // Laid out at the origin; drawHeader moves the canvas to place it.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    private fun drawHeader(canvas: Canvas, header: View, top: Int) {
        canvas.save()
        // Left padding is the only horizontal shift; the vertical offset comes from the caller.
        canvas.translate(paddingLeft.toFloat(), top.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun drawFastScroll(canvas: Canvas) {
        val w = 4 * density
        // A 4 dp track, 2 dp in from the right edge, over the full height.
        canvas.drawRect(width - w - 2 * density, 0f, width - 2 * density, height.toFloat(), trackPaint)
        val title = fastScrollTitle ?: return
        val r = 32 * density
        // The bubble's centre is three radii from the right edge, so the 32 dp circle sits left of
        // the track, centred vertically wherever the finger is.
        val cx = width - 3 * r
        val cy = height / 2f
        canvas.drawCircle(cx, cy, r, bubblePaint)
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on cy.
        canvas.drawText(title, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }

    /**
     * Set on a down inside the strip and kept for the whole gesture, so later moves stay with the
     * scroller even off the strip.
     */
    private var fastScrolling = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && inFastScroll(e)) {
            fastScrolling = true
            // Taking the gesture here stops the children from seeing it; the rest goes to
            // onTouchEvent.
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // A down that reaches onTouchEvent directly is checked against the strip too; anything
        // else is normal scrolling.
        if (!fastScrolling && !(e.actionMasked == MotionEvent.ACTION_DOWN && inFastScroll(e))) {
            return super.onTouchEvent(e)
        }
        fastScrolling = true
        val adapter = adapter as SectionsAdapter
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamped to 0..1; e.g. y = 300 in a 1200 px view gives 0.25.
                val fraction = min(1f, max(0f, e.y / height))
                // the adapter's section for a fraction is a row index; its title is that row's letter
                val position = adapter.getSectionForPosition(fraction)
                // A negative result means there is nothing to jump to, and the title stays as it
                // was.
                if (position >= 0) {
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                        ?: scrollToPosition(position)
                    fastScrollTitle = adapter.getSectionTitle(position)
                }
            }
            else -> {
                // Up, cancel or any other action ends the drag and hides the bubble.
                fastScrolling = false
                fastScrollTitle = null
            }
        }
        invalidate()
        // Consumes every event of a fast-scroll gesture.
        return true
    }

    private fun inFastScroll(e: MotionEvent): Boolean {
        val adapter = adapter as? SectionsAdapter ?: return false
        // The touch strip is the rightmost 24 dp, wider than the drawn track.
        return fastScrollVisible && adapter.itemCount > 0 && e.x >= width - 24 * density
    }

    /**
     * An adapter of rows in sections. The base maps an adapter position to (section, row); the
     * section headers are drawn by the view, not adapter items.
     */
    abstract class SectionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Entry i is the adapter position of section i's first row; it is empty until
         * notifySectionsDataSetChanged runs.
         */
        private var sectionStarts = IntArray(0)

        abstract fun getSectionCount(): Int
        abstract fun getItemCountInSection(section: Int): Int
        abstract fun getItemViewType(section: Int, position: Int): Int
        abstract fun getSectionView(section: Int, convertView: View?): View
        abstract fun isSelectable(section: Int, row: Int): Boolean
        abstract fun getSectionForPosition(position: Float): Int
        abstract fun getSectionTitle(section: Int): String
        abstract fun onBindViewHolder(section: Int, position: Int, holder: RecyclerView.ViewHolder)

        /** Call after the sections change (before notifyDataSetChanged). */
        fun notifySectionsDataSetChanged() {
            val count = getSectionCount()
            sectionStarts = IntArray(count)
            var start = 0
            for (section in 0 until count) {
                // Example: sections of 3, 0 and 2 rows give starts 0, 3, 3.
                sectionStarts[section] = start
                start += getItemCountInSection(section)
            }
        }

        /**
         * Summed from the abstract counts on each call, not from sectionStarts, so it can differ
         * from the table until notifySectionsDataSetChanged runs.
         */
        override fun getItemCount(): Int = (0 until getSectionCount()).sumOf { getItemCountInSection(it) }

        /** The adapter position of the section's first row (the item count past the last). */
        fun getSectionStart(section: Int): Int = sectionStarts.getOrNull(section) ?: itemCount

        fun getSectionOfPosition(position: Int): Int {
            var section = 0
            // Finds the last section whose start is at most position. With starts 0, 3, 3,
            // position 3 walks past empty section 1 to section 2. An empty table gives 0.
            while (section + 1 < sectionStarts.size && sectionStarts[section + 1] <= position) section++
            return section
        }

        final override fun getItemViewType(position: Int): Int {
            val section = getSectionOfPosition(position)
            // Passes the row within the section: with starts 0, 3, 3, position 4 becomes section
            // 2, row 1.
            return getItemViewType(section, position - getSectionStart(section))
        }

        final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val section = getSectionOfPosition(position)
            // The same section and row mapping as getItemViewType, used for binding.
            onBindViewHolder(section, position - getSectionStart(section), holder)
        }
    }
}
