package utils

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * View helpers called as ViewUtils.x(...). The extension forms are below the object.
 */
object ViewUtils {
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shown, or gone when not visible. */
    fun setVisible(view: View, visible: Boolean) {
        view.isVisible = visible
    }

    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/** Shown, or gone when not visible. */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}

fun showKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Calls [onChange] on every scroll with whether the list is at its top.
 */
fun RecyclerView.observeScrolledToTop(onChange: (atTop: Boolean) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onChange(!recyclerView.canScrollVertically(-1))
        }
    })
}
