/*
 * Inset rectangle for drawing the ring, e.g. a 100-wide view with ringWidth 10 spans 5 to 95.
 */
package com.prinorix.forextest.ui.widget

import android.graphics.RectF

/**
 * Rect provider
 */
internal class IndicatorRectProvider(
    private val indicator: ResultIndicator
) : () -> RectF {

    override fun invoke() = RectF(
        0f + indicator.ringWidth / 2,
        0f + indicator.ringWidth / 2,
        indicator.width - indicator.ringWidth / 2,
        indicator.height - indicator.ringWidth / 2,
    )
}
