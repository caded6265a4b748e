/*
 * Lists seven language codes with the stored one marked. A tap stores the new code, clears the
 * course repository's syncs, recreates the host activity and re-registers the push token. Labels
 * come from java.util.Locale in the device locale, not in the chosen app language.
 */
package com.prinorix.forextest.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.courses.CourseRepository
import app.fragments.BindingFragment
import options.OptionAdapter
import options.OptionItem
import app.ui.binding.ToolbarListBinding
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.PushRegistrar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.runCatchingSuspend
import java.util.Locale

class LanguageFragment : BindingFragment<ToolbarListBinding>() {

    @Inject lateinit var prefService: AppPreferences
    @Inject lateinit var lessonRepository: CourseRepository
    @Inject lateinit var subscriptionService: PushRegistrar

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ToolbarListBinding {
        return ToolbarListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        val currentLang = prefService.language
        binding?.apply {
            toolbar.setupWithNavController(findNavController())
            list.layoutManager = LinearLayoutManager(requireContext())
            
            // Rows are marked only when the stored code equals one of these seven codes; any other
            // stored value leaves every row unmarked.
            val languages = listOf(
                OptionItem("en", formatLanguageName("en"), currentLang == "en"),
                OptionItem("ru", formatLanguageName("ru"), currentLang == "ru"),
                OptionItem("in", formatLanguageName("in"), currentLang == "in"),
                OptionItem("zh", formatLanguageName("zh"), currentLang == "zh"),
                OptionItem("ms", formatLanguageName("ms"), currentLang == "ms"),
                OptionItem("cs", formatLanguageName("cs"), currentLang == "cs"),
                OptionItem("sk", formatLanguageName("sk"), currentLang == "sk")
            )
            
            list.adapter = OptionAdapter(languages) { selectLanguage(it.code) }
        }
    }

    private fun formatLanguageName(lang: String): String {
        // For example, "ru" on an English device gives "Russian"; Java's Locale reads "in" as
        // Indonesian.
        return Locale(lang).displayLanguage.replaceFirstChar { it.titlecase() }
    }

    private fun selectLanguage(lang: String) {
        // Tapping the language already in use returns here, so there is no recreation and no
        // re-registration.
        if (prefService.language == lang) return
        // The code is stored before recreate so that the rebuilt screen reads the new value in
        // setupViews.
        prefService.language = lang
        lessonRepository.clearSyncs()
        activity?.recreate()

        // This scope is not bound to the fragment, so recreate destroying the fragment does not
        // cancel the registration.
        CoroutineScope(Dispatchers.Main).launch {
            runCatchingSuspend { subscriptionService.registerPushToken() }
        }
    }
}
