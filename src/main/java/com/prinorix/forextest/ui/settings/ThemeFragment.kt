/*
 * Offers a light row and a dark row and marks the one that matches the current night mode. A tap
 * switches AppCompat's default night mode and stores the chosen code. The marked row is read from
 * ViewUtils each time, not from prefService.theme.
 */
package com.prinorix.forextest.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BindingFragment
import options.OptionAdapter
import options.OptionItem
import app.ui.binding.ToolbarListBinding
import com.prinorix.forextest.R
import com.prinorix.forextest.service.AppPreferences
import javax.inject.Inject
import utils.ViewUtils

class ThemeFragment : BindingFragment<ToolbarListBinding>() {

    @Inject lateinit var prefService: AppPreferences

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ToolbarListBinding {
        return ToolbarListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        val isDarkMode = ViewUtils.isDarkMode(requireContext())
        binding?.apply {
            toolbar.setupWithNavController(findNavController())
            list.layoutManager = LinearLayoutManager(requireContext())

            val items = listOf(
                OptionItem(
                    code = "light",
                    label = getString(R.string.light),
                    isSelected = !isDarkMode,
                    iconRes = R.drawable.ic_lang_ru
                ),
                OptionItem(
                    code = "dark",
                    label = getString(R.string.dark),
                    isSelected = isDarkMode,
                    iconRes = R.drawable.ic_list_check
                )
            )

            list.adapter = OptionAdapter(items) { selectTheme(it.code) }
        }
    }

    /**
     * The mode flips from the current state, not from the tapped code. After the two guards, only
     * two cases remain for these codes: dark while light sets MODE_NIGHT_YES, and light while dark
     * sets MODE_NIGHT_NO.
     */
    private fun selectTheme(theme: String) {
        val isDarkMode = ViewUtils.isDarkMode(requireContext())
        // Tapping the mode already in effect changes nothing, including the stored preference.
        if (theme == "dark" && isDarkMode) return
        if (theme == "light" && !isDarkMode) return

        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode) AppCompatDelegate.MODE_NIGHT_NO
            else AppCompatDelegate.MODE_NIGHT_YES
        )

        // This line runs only when the mode actually changed, so the stored code is "light" or
        // "dark".
        prefService.theme = theme
    }
}
