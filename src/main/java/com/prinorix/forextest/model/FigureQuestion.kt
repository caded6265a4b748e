/*
 * Holds a chart-figure question: a title, an optional empty-chart image, a figure image and the
 * answer options, packed into a Parcel in that field order. Every field has a default, so
 * FigureQuestion() builds an empty question.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class FigureQuestion(
    val title: String = "",
    val imgChartEmpty: String? = null,
    val imgChartFigure: String = "",
    val chooseAnswer: List<String> = ArrayList()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Only this string may be null; the reader keeps it nullable.
        out.writeString(imgChartEmpty)
        out.writeString(imgChartFigure)
        out.writeStringList(chooseAnswer)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FigureQuestion> {
        override fun createFromParcel(parcel: Parcel): FigureQuestion = FigureQuestion(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.createStringArrayList()!!
        )
        override fun newArray(size: Int): Array<FigureQuestion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FigureQuestion> = Creator()
    }
}
