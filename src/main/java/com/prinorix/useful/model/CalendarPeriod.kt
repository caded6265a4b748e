/*
 * Lists six period choices, from single days through weeks to ALL.
 */
package com.prinorix.useful.model

enum class CalendarPeriod {
    YESTERDAY,
    TODAY,
    TOMORROW,
    CURRENT_WEEK,
    NEXT_WEEK,
    ALL
}
