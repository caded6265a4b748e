package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the registration form's input layouts: a validity check and a scope tied to the
 * screen's lifecycle for work such as loading a flag.
 */
open class StatefulTextInputLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : TextInputLayout(context, attrs, defStyleAttr) {

    protected var scope: CoroutineScope? = null

    open fun observeLifecycle(lifecycle: Lifecycle) {
        scope = lifecycle.coroutineScope
    }

    open fun isValid(): Boolean = true
}
