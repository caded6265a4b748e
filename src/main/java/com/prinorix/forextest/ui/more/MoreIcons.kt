package com.prinorix.forextest.ui.more

import c0.a_2
import c0.q_2

// Navigation actions from this screen, each built from its action id.
abstract class MoreIcons {

    companion object {
        /**
         * Each getter builds a new action on every access; none is cached.
         */
        val iconOne: q_2 get() = a_2(2131361889)
        val iconTwo: q_2 get() = a_2(2131361890)
        val iconThree: q_2 get() = a_2(2131361891)
        val iconFour: q_2 get() = a_2(2131361892)
    }
}
