/*
 * Accepts input only when it is non-empty and matches Android's standard email address pattern.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns

/**
 * Input layout for email address
 */
class EmailInputLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : StatefulTextInputLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun isValid(): Boolean {
        val text = editText?.text
        // A missing edit text or an empty field is invalid.
        return text != null &&
                text.isNotEmpty() &&
                Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }
}
