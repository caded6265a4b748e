/*
 * Builds the More screen: it inflates a scrolling list of blocks, fills in the bonus text and the
 * version label, and wires each block to a click handler. Four blocks navigate to other screens
 * using directions from MoreIcons, and two open LinkDialogFragment with an outside link. The
 * injected prefService must be set before the rate-app block is clicked, since reading an unset
 * lateinit property throws.
 */
package com.prinorix.forextest.ui.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.client.DomainHolder
import com.prinorix.forextest.R
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.widget.LinkDialogFragment
import app.ui.binding.BlocksScrollBinding
import app.deposit.DepositLimits
import androidx.navigation.fragment.findNavController
import app.fragments.BindingFragment
import java.util.Locale
import javax.inject.Inject
import utils.navigateSafe
import utils.ViewUtils

class MoreFragment : BindingFragment<BlocksScrollBinding>() {

    @Inject
    lateinit var prefService: AppPreferences

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BlocksScrollBinding {
        return BlocksScrollBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding?.apply {
            // English display name of the default locale's country, so a de_DE default gives
            // "Germany" whatever the device language.
            val country = Locale.getDefault().getDisplayCountry(Locale("en"))
            // The limit follows the device locale's country name, not any account setting.
            val limit = DepositLimits.getLimitForCountry(country)

            ViewUtils.setVisible(bonus, DepositLimits.isNoDepositBonusActive())
            // The text is filled in even when the bonus view is hidden, so it is ready if the
            // visibility changes.
            bonus.text = getString(R.string.more_company_welcome_message, limit)
            firstBlock.setOnClickListener(::onFirstItemClick)

            subtitle.text = "1.39.0"
            // Block names do not follow handler order: sixthBlock opens webinars, secondBlock
            // opens the glossary and thirdBlock opens rate-app.
            sixthBlock.setOnClickListener(::onSecondItemClick)
            secondBlock.setOnClickListener(::onThirdItemClick)
            fourthBlock.setOnClickListener(::onFourthItemClick)
            thirdBlock.setOnClickListener(::onRateAppClick)
            fifthBlock.setOnClickListener(::onWebsiteClick)
        }
    }

    private fun onFirstItemClick(view: View) {
        findNavController().navigateSafe(R.id.landing_podcasts_fragment, MoreIcons.toPodcasts)
    }

    private fun onSecondItemClick(view: View) {
        findNavController().navigateSafe(R.id.landing_podcasts_fragment, MoreIcons.toWebinars)
    }

    private fun onThirdItemClick(view: View) {
        findNavController().navigateSafe(R.id.landing_podcasts_fragment, MoreIcons.toGlossary)
    }

    private fun onFourthItemClick(view: View) {
        findNavController().navigateSafe(R.id.landing_podcasts_fragment, MoreIcons.toSettings)
    }

    private fun onRateAppClick(view: View) {
        // The user's preferred language is appended as the hl value, and hosting the dialog in
        // childFragmentManager ties it to this fragment.
        LinkDialogFragment.showLink(requireContext(), childFragmentManager, "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID&hl=${prefService.supportedLanguage}")
    }

    /**
     * DomainHolder.domain is read at click time and used both in the link and as its visible text.
     */
    private fun onWebsiteClick(view: View) {
        LinkDialogFragment.showLinkWithText(
            requireContext(), childFragmentManager,
            "https://www.${DomainHolder.domain}",
            DomainHolder.domain
        )
    }
}
