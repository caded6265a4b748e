package com.prinorix.forextest.ui.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

// Navigation actions from this screen, each built from its action id.
abstract class MoreIcons {

    companion object {
        /**
         * Each getter builds a new action on every access; none is cached.
         */
        val iconOne: NavDirections get() = ActionOnlyNavDirections(2131361889)
        val iconTwo: NavDirections get() = ActionOnlyNavDirections(2131361890)
        val iconThree: NavDirections get() = ActionOnlyNavDirections(2131361891)
        val iconFour: NavDirections get() = ActionOnlyNavDirections(2131361892)
    }
}
