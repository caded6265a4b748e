/*
 * Keeps a TagHolder on each view under a tag key, creating it on first access, and clears holders
 * across a view's whole subtree or only its direct children.
 */
package viewtags

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import com.prinorix.forextest.R

object ViewTagHelper {
    private val tagKey = R.id.tag_tag_holder
    private val flagTagKey = R.id.tag_tagged_flag

    fun clearDescendants(view: View) {
        // allViews yields the view itself and every descendant.
        for (currentView in view.allViews) {
            getTagHolder(currentView).clear()
        }
    }

    fun clearChildren(viewGroup: ViewGroup) {
        for (currentView in viewGroup.children) {
            getTagHolder(currentView).clear()
        }
    }

    private fun getTagHolder(view: View): TagHolder {
        var tagHolder = view.getTag(tagKey) as TagHolder?
        if (tagHolder == null) {
            // Created on demand, so clearing also attaches empty holders to views that had none.
            tagHolder = TagHolder()
            view.setTag(tagKey, tagHolder)
        }
        return tagHolder
    }

    fun setTaggedFlag(view: View, flag: Boolean) {
        view.setTag(flagTagKey, flag)
    }
}
