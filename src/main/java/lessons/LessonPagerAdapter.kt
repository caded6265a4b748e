/*
 * Holds the lesson passed to setData and builds one VideoSectionFragment per section, with the
 * host fragment's courseId. Before setData the pager has no pages.
 */
package lessons

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.course.video.VideoSectionFragment
import com.prinorix.forextest.model.LessonFull
import com.prinorix.forextest.ui.section.SectionsFragment

/**
 * One page per section of a lesson; the last page shows the rating.
 */
class LessonPagerAdapter(private val fragment: SectionsFragment) : FragmentStateAdapter(fragment) {
    private var lesson: LessonFull? = null

    fun setData(lesson: LessonFull) {
        this.lesson = lesson
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lesson?.sections?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        // getItemCount is 0 while lesson is null, so pages are only requested after setData.
        val lesson = lesson!!
        // Only the last section gets the rate button: with 4 sections, position 3.
        return VideoSectionFragment.newInstance(
            lesson.sections[position],
            showRateButton = position == lesson.sections.size - 1,
            courseId = fragment.courseId,
            lessonId = lesson.lesson.id
        )
    }
}
