/*
 * Kinds of course-list row, each tied to a distinct view type from 0 to 3.
 */
package app.courses.ui

enum class ListItemType(val viewType: Int) {
    COURSE(0),
    FIGURE_TEST(1),
    ADVERTISE(2),
    REGISTER_FEATURES(3)
}
