package com.prinorix.forextest.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A scheduled webinar; date is in epoch seconds.
 */
@Parcelize
data class Webinar(
    val schedule_id: Int,
    val date: Long,
    val fio: String,
    val name_level: String,
    val name: String,
    val description: String
) : Parcelable
