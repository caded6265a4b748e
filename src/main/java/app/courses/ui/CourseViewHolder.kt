/*
 * Fills one course-list row from a ListItem, drawing a course's name and lesson count, or the
 * figure-test texts when the item has no course. It also marks highlighted rows with an animation
 * and a background colour.
 */
package app.courses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RiveCardBinding
import com.prinorix.forextest.R

/**
 * A course row (icon, name, lesson count), also used for the figure-test row.
 */
internal class CourseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.rive_card, parent, false)
) {
    private val binding = RiveCardBinding.bind(itemView)

    /**
     * Every branch sets each view, so a recycled row never keeps the texts, animation or
     * background of the item it showed before.
     */
    fun bind(item: ListItem) = binding.run {
        image.setImageResource(item.iconRes)
        val course = item.course
        if (course != null) {
            title.text = course.name
            // The lesson count is formatted into the course_lessons string, e.g. 12 lessons gives
            // that string filled with 12.
            caption.text = itemView.context.getString(R.string.course_lessons, course.lessonCount)
        } else {
            title.setText(R.string.figure_test_title)
            caption.setText(R.string.figure_test_subtitle)
        }
        animation.isVisible = item.isHighlighted
        root.setBackgroundColor(
            ContextCompat.getColor(itemView.context, if (item.isHighlighted) R.color.highlight else R.color.bgColor)
        )
    }
}
