/*
 * Builds the course screen's rows: an optional advertisement banner on top, a figure-test row,
 * then one row per course with an icon chosen by position. setCourses rebuilds the whole list but
 * carries over the current banner, and setAdvertises swaps only the first row. Both submit to an
 * AsyncListDiffer, and the optional onDone runs once the new list is applied. Banner rows get the
 * shared coroutine scope for their auto-scroll.
 */
package app.courses.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Course
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.register.RegisterType
import com.prinorix.useful.model.Advertise
import kotlinx.coroutines.CoroutineScope

internal class CourseListAdapter (
    private val scope: CoroutineScope,
    private val prefService: AppPreferences,
    private val onAdvertise: (Advertise) -> Unit,
    private val onRegister: (RegisterType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val diffCallback = CourseDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Returns null for a position at or past the end of the list.
     */
    fun getItem(position: Int): ListItem? {
        return if(position < differ.currentList.size) {
            differ.currentList[position]
        } else {
            null
        }
    }

    /**
     * Any banner at index 0 is removed first, so repeated calls never stack banners.
     */
    fun setAdvertises(advertises: List<Advertise>, onDone: (() -> Unit)?) {
        val items = differ.currentList.toMutableList()
        if(items.isNotEmpty() && items[0].type == ListItemType.ADVERTISE) {
            items.removeAt(0)
        }
        // An empty list adds no banner, so a banner shown before is removed.
        if (advertises.isNotEmpty()) {
            items.add(0, ListItem(advertises = advertises, type = ListItemType.ADVERTISE))
        }
        differ.submitList(items) { onDone?.invoke() }
    }

    fun setCourses(courses: List<Course>, onDone: (() -> Unit)? = null) {
        val items = buildItems(courses)
        differ.submitList(items) { onDone?.invoke() }
    }

    private fun buildItems(courses: List<Course>): List<ListItem> {
        val items = mutableListOf<ListItem>()

        // Reads the banner from the list as currently applied; a list that is still being diffed
        // is not visible here yet.
        val advertises = if(differ.currentList.isNotEmpty() && differ.currentList[0].type == ListItemType.ADVERTISE) differ.currentList[0].advertises!! else emptyList()
        if(advertises.isNotEmpty()) {
            items.add(ListItem(
                advertises = advertises,
                type = ListItemType.ADVERTISE
            ))
        }

        items.add(ListItem(
            iconRes = R.drawable.lesson_figure_test,
            type = ListItemType.FIGURE_TEST
        ))

        val disableDbCourses = prefService.isEu && courses.size > 5
        val isDbCourse5 = courses.size > 8

        for(i in courses.indices) {
            // ii picks the icon slot. With 9 courses and isEu off, ii equals i, so the first
            // course gets lesson_1 and is highlighted. With 7 courses and isEu on, i 0 to 4 become
            // slots 1 to 5, and i 5 and 6 step twice, to 7 and 8. So lesson_7 is not used and no
            // course is highlighted. With 9 courses and isEu on, i 8 becomes 9 and takes the else
            // branch.
            var ii = if(disableDbCourses && i > (if(isDbCourse5) 5 else 4)) i + 1 else i
            if(!isDbCourse5) ii++

            items.add(
                when(ii) {
                    0 -> ListItem(
                        course = courses[i],
                        iconRes = R.drawable.lesson_1,
                        isHighlighted = true
                    )
                    1 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_2)
                    2 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_3)
                    3 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_4)
                    4 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_5)
                    5 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_6)
                    6 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_7)
                    7 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_8)
                    8 -> ListItem(course = courses[i], iconRes = R.drawable.lesson_9)
                    else -> ListItem(course = courses[i], iconRes = R.drawable.lesson_2)
                }
            )
        }

        return items
    }

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // The row's ListItemType supplies the view type that onCreateViewHolder switches on.
        return differ.currentList[position].type.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]

        // Register rows receive only the callback, not the item.
        when(holder) {
            is CourseViewHolder -> holder.bind(item)
            is AdvertiseBannerViewHolder -> holder.bind(item, scope, onAdvertise)
            is RegisterViewHolder -> holder.bind(onRegister)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Course and figure-test rows share one holder type, and any unknown view type also falls
        // back to it.
        ListItemType.COURSE.viewType,  ListItemType.FIGURE_TEST.viewType -> CourseViewHolder(parent)
        ListItemType.ADVERTISE.viewType -> AdvertiseBannerViewHolder(parent)
        ListItemType.REGISTER_FEATURES.viewType -> RegisterViewHolder(parent)
        else -> CourseViewHolder(parent)
    }

    // A recycled banner stops scrolling; its next bind starts the loop again.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? AdvertiseBannerViewHolder)?.autoScrollJob?.cancel()
    }




    private class CourseDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        /**
         * Rows match when type, course id and lesson count agree. Rows without a course, such as
         * the banner, match any row of the same type, so a new advertise list rebinds the existing
         * banner instead of replacing it.
         */
        override fun areItemsTheSame(
            oldItem: ListItem,
            newItem: ListItem
        ) = (
                    oldItem.type == newItem.type
                    && oldItem.course?.id == newItem.course?.id
                    && oldItem.course?.lessonCount == newItem.course?.lessonCount
                )

        /**
         * Uses equals, so any field that differs causes a rebind.
         */
        override fun areContentsTheSame(
            oldItem: ListItem,
            newItem: ListItem
        ) = oldItem == newItem
    }
}
