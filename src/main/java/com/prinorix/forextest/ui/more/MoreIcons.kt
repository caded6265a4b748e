/*
 * Supplies the navigation directions that MoreFragment passes to navigateSafe; each getter builds
 * a new ActionOnlyNavDirections on every read, carrying only an action id and no arguments.
 */
package com.prinorix.forextest.ui.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinorix.forextest.R

// Navigation actions from this screen, each built from its action id.
abstract class MoreIcons {

    companion object {
        val toGlossary: NavDirections get() = ActionOnlyNavDirections(R.id.action_more_to_glossary)
        val toPodcasts: NavDirections get() = ActionOnlyNavDirections(R.id.action_more_to_podcasts)
        val toSettings: NavDirections get() = ActionOnlyNavDirections(R.id.action_more_to_settings)
        val toWebinars: NavDirections get() = ActionOnlyNavDirections(R.id.action_more_to_webinars)
    }
}
