/*
 * Shows a list of course header rows and lesson rows in a RecyclerView, each row's kind taken from
 * the item's type. submitResults assigns every course a palette, then hands the list to an
 * AsyncListDiffer that diffs it with ResultsDiffCallback. Binding reads the shared color map:
 * course rows color their label and lesson rows color their progress indicator. Clicking a lesson
 * reports it with its 1-based index inside its course, found by walking back to the nearest course
 * row.
 */
package results

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.FrameTextBinding
import app.ui.binding.IndicatorCardBinding

import com.prinorix.forextest.R
import com.prinorix.forextest.model.LessonFull
import com.prinorix.forextest.model.ResultsFull

import utils.setVisible

import kotlin.math.min

class ResultsAdapter(
    private val onClickListener: (LessonFull, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = ResultsDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Course id to palette, rebuilt on each submitResults and read by both view holders.
     */
    private var courseColors: MutableMap<Int, Pair<Int, IntArray>> = mutableMapOf()

    fun submitResults(resultEntityList: List<ResultsFull>) {
        this.courseColors.clear()
        // With few courses the first palette is skipped
        val usedIndex = resultEntityList.filter { it.course != null }.size
            .let { if (it > 8) 0 else 1 }

        for (result in resultEntityList) {
            val courseId = result.course?.id ?: continue
            // The palette index is the number of courses colored so far plus usedIndex, capped at
            // the last of the seven palettes, so later courses share that one.
            this.courseColors[courseId] = palettes[min(courseColors.size + usedIndex, palettes.size - 1)]
        }
        // Colors are filled before submitting, so rows bound once the diff lands find their course
        // entry.
        this.differ.submitList(resultEntityList)
    }

    override fun getItemCount(): Int = differ.currentList.size
    override fun getItemViewType(position: Int): Int = differ.currentList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Any view type other than the two constants throws.
        return when (viewType) {
            TYPE_COURSE -> {
                val view = inflater.inflate(R.layout.frame_text, parent, false)
                CourseViewHolder(view)
            }

            TYPE_LESSON -> {
                val view = inflater.inflate(R.layout.indicator_card, parent, false)
                LessonViewHolder(view)
            }

            else -> throw RuntimeException("ResultsAdapter: type didn't identified")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The new tag shows only on the first row, and only when more than 8 items carry a
            // course, the same count that makes usedIndex 0.
            TYPE_COURSE -> (holder as CourseViewHolder).bind(
                differ.currentList[position],
                courseColors,
                position == 0 && differ.currentList.filter { it.course != null }.size > 8
            )

            TYPE_LESSON -> (holder as LessonViewHolder).bind(
                differ.currentList[position],
                courseColors
            ) {
                // Index of the lesson within its course, counted from the preceding course item
                var currentPos = position
                // Walks back to the nearest course row. With a course at 3 and a lesson at 5, the
                // index is 5 - 3 = 2, counted from 1 as the reading screen expects. With no course
                // above, currentPos ends at -1 and the index is position + 1.
                while (currentPos >= 0 && differ.currentList[currentPos].course == null)
                    currentPos--
                onClickListener(it, position - currentPos)
            }
        }
    }

    class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ResultsFull, colors: Map<Int, Pair<Int, IntArray>>, isShowNewTag: Boolean) {
            val binding = FrameTextBinding.bind(itemView)
            item.course?.let {
                // A course without a palette gets color 0.
                binding.label.setTextColor(colors[it.id]?.first ?: 0)
                binding.label.text = it.name
                binding.newTagLayout.setVisible(isShowNewTag)
            }
        }
    }

    class LessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ResultsFull, colors: Map<Int, Pair<Int, IntArray>>, onClick: (LessonFull) -> Unit) {
            // Lesson rows must carry a lesson; a null one throws here.
            val lesson = item.lesson!!
            val binding = IndicatorCardBinding.bind(itemView)

            binding.label.text = lesson.lesson.name
            binding.indicator.setPercent(item.totalProgress)
            colors[lesson.lesson.courseId]?.let { binding.indicator.setColors(it.second) }
            // Lessons with zero progress are dimmed to 40% opacity.
            itemView.setAlpha(if (item.totalProgress == 0.0) 0.4f else 1f)

            // Each bind replaces the listener, so a recycled view reports its current lesson.
            binding.root.setOnClickListener { onClick.invoke(lesson) }
        }
    }

    companion object {
        private const val TYPE_COURSE = 0
        private const val TYPE_LESSON = 1

        /**
         * Each pair holds the course label color and the color array passed to the lesson
         * indicator.
         */
        private val palettes = listOf(Pair(Color.parseColor("#575E70"), intArrayOf(Color.parseColor("#575E70"), Color.parseColor("#9BA0AF"))), Pair(Color.parseColor("#B7307C"), intArrayOf(Color.parseColor("#981961"), Color.parseColor("#EB57AB"))), Pair(Color.parseColor("#A242C1"), intArrayOf(Color.parseColor("#873CB5"), Color.parseColor("#D64CD6"))), Pair(Color.parseColor("#773DC0"), intArrayOf(Color.parseColor("#6231B4"), Color.parseColor("#BF67E9"))), Pair(Color.parseColor("#3C2BC9"), intArrayOf(Color.parseColor("#2516BB"), Color.parseColor("#7761EC"))), Pair(Color.parseColor("#4A72EC"), intArrayOf(Color.parseColor("#2412C9"), Color.parseColor("#5EA4FF"))), Pair(Color.parseColor("#269BEA"), intArrayOf(Color.parseColor("#1552CB"), Color.parseColor("#31CEFF"))))
    }
}
