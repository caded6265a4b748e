/*
 * Binds ResultsFull items to result_row rows. setItems swaps the whole list and redraws every row.
 * A lesson with no sections is drawn locked: lock icon, no progress ring, locked status and half
 * opacity. Any other lesson shows its progress, then either "completed" or how many sections are
 * read.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ResultRowBinding
import com.prinorix.forextest.R
import com.prinorix.forextest.model.ResultsFull

/**
 * The lessons of one course: name, progress ring and status; a lesson without sections is shown
 * locked.
 */
class LessonsAdapter : RecyclerView.Adapter<LessonsAdapter.LessonViewHolder>() {

    private var items: List<ResultsFull> = emptyList()

    fun setItems(items: List<ResultsFull>) {
        this.items = items
        // There is no diffing, so every visible row rebinds on each call.
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside the current list.
     */
    fun getItem(position: Int): ResultsFull = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder =
        LessonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.result_row, parent, false))

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) = holder.bind(items[position])

    class LessonViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ResultRowBinding.bind(itemView)

        fun bind(item: ResultsFull) = binding.run {
            // An item whose lesson is null gets no binding at all.
            val lesson = item.lesson ?: return@run
            val locked = lesson.sections.isEmpty()
            title.text = lesson.lesson.name
            icon.isVisible = locked
            indicator.isVisible = !locked
            indicator.setTextColors(Pair(R.color.white, R.color.textColor))
            // Progress is set only on unlocked rows, since the ring is hidden otherwise.
            if (!locked) indicator.setPercent(item.totalProgress)
            // Locked is checked first, so a lesson with no sections reads as locked even if marked
            // completed. Example: 3 sections, completeCount 1, not completed gives the
            // sections-read text with 1 and 3.
            status.text = when {
                locked -> itemView.context.getString(R.string.lesson_locked)
                lesson.lesson.completed -> itemView.context.getString(R.string.lesson_completed)
                else -> itemView.context.getString(R.string.lesson_sections_read, lesson.completeCount, lesson.sections.size)
            }
            // Fades locked rows to half opacity.
            itemView.alpha = if (locked) 0.5f else 1f
        }
    }
}
