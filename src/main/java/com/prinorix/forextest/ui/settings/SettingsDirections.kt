/*
 * Builds navigation actions without arguments for the settings screen's language and theme
 * entries. The private constructor leaves the companion factories as the only entry point.
 */
package com.prinorix.forextest.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinorix.forextest.R

class SettingsDirections private constructor() {

    companion object {
        fun toLanguage(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_language)
        }
        
        fun toTheme(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_theme)
        }
    }
}
