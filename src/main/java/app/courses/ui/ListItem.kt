package app.courses.ui

import androidx.annotation.DrawableRes
import com.prinorix.forextest.model.Course
import com.prinorix.useful.model.Advertise

/**
 * One row of the course list: a course, the figure test, the ad banner or the registration offers.
 */
data class ListItem(
    val course: Course? = null,
    val advertises: List<Advertise>? = null,
    @DrawableRes val iconRes: Int = 0,
    val type: ListItemType = ListItemType.COURSE,
    val isHighlighted: Boolean = false
)
