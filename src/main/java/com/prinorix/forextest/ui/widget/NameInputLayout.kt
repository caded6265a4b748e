/*
 * Accepts a name only when the trimmed text splits on spaces into at least two parts.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Input layout for name
 */
class NameInputLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : StatefulTextInputLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun isValid(): Boolean {
        // For example, "a b" gives 2 parts and is valid, "a" gives 1, and a missing edit text
        // gives false.
        return editText?.text?.trim()?.split(" ")?.let {
            it.size > 1
        }?: false
    }
}
