/*
 * Fills three rows of the settings screen: the stored language, the theme currently in effect and
 * the notification switch. The language and theme rows open their own screens through
 * SettingsDirections. Flipping the switch stores the flag and re-registers the push token.
 */
package com.prinorix.forextest.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.lifecycle.lifecycleScope
import app.fragments.BindingFragment
import app.ui.binding.SettingsLayoutBinding
import com.prinorix.forextest.R
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.PushRegistrar
import javax.inject.Inject
import kotlinx.coroutines.launch
import utils.navigateSafe
import utils.ViewUtils
import java.util.Locale

class SettingsFragment : BindingFragment<SettingsLayoutBinding>() {

    @Inject lateinit var prefService: AppPreferences
    @Inject lateinit var subscriptionService: PushRegistrar

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsLayoutBinding {
        return SettingsLayoutBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding?.apply {
            toolbar.setupWithNavController(findNavController())

            // Language setup
            val lang = prefService.language
            // This is the same Locale-based label as in the language list; for example, "en" shows
            // as "English" on an English device.
            firstBlock.value = Locale(lang).displayLanguage.replaceFirstChar { it.titlecase() }
            firstBlock.setOnClickListener { openLanguage() }

            // Theme setup
            val isDarkModeEnabled = ViewUtils.isDarkMode(requireContext())
            thirdBlock.value = getString(if (isDarkModeEnabled) R.string.dark else R.string.light)
            thirdBlock.setValueIcon(
                if (isDarkModeEnabled) R.drawable.ic_list_check else R.drawable.ic_lang_ru
            )
            thirdBlock.setOnClickListener { openTheme() }

            // Notifications setup
            secondBlock.setChecked(prefService.isSubscriptionEnabled)
            // The preference is written first, then registration runs in lifecycleScope, so it is
            // cancelled if the fragment's lifecycle ends. runCatching discards any exception it
            // throws.
            secondBlock.onCheckChanged = { isChecked ->
                prefService.isSubscriptionEnabled = isChecked
                lifecycleScope.launch {
                    runCatching { subscriptionService.registerPushToken() }
                }
            }
        }
    }

    private fun openLanguage() {
        // Both openers pass this screen's destination id to navigateSafe along with the action.
        findNavController().navigateSafe(R.id.settingsFragment, SettingsDirections.toLanguage())
    }

    private fun openTheme() {
        findNavController().navigateSafe(R.id.settingsFragment, SettingsDirections.toTheme())
    }
}
