/*
 * Shows a bottom sheet with a title, a subtitle that ends in accent-coloured link text, an
 * optional icon and two buttons, and reads everything it shows back from its arguments Bundle. The
 * companion show method writes that Bundle and shows the fragment under the tag "LINK_DIALOG", and
 * showLinkWithText and showLink fill it from string and drawable resources. setupViews binds the
 * texts, colours the tail of the subtitle and wires the buttons. The first button dismisses and
 * passes the package name and link on to UrlOpener, and the second button only dismisses.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import app.ui.binding.ButtonIconTextRowBinding
import com.prinorix.forextest.R
import app.fragments.BindingBottomSheetFragment
import androidx.core.view.isVisible
import utils.UrlOpener
import utils.showAllowStateLoss

class LinkDialogFragment : BindingBottomSheetFragment<ButtonIconTextRowBinding>() {

    /**
     * These getters read the arguments on every access. Missing text falls back to an empty
     * string, while the package name and link stay null so callers can tell they are absent.
     */
    private val packageNameArg: String?
        get() = arguments?.getString(EXTRA_PACKAGE_NAME)

    private val subtitle: String
        get() = arguments?.getString(EXTRA_SUBTITLE) ?: ""

    private val title: String
        get() = arguments?.getString(EXTRA_TITLE) ?: ""

    @DrawableRes
    private fun getIconRes(): Int {
        // A value of 0, whether stored or missing, means there is no icon, and setupViews then
        // hides the icon view.
        return arguments?.getInt(EXTRA_ICON_RES, 0) ?: 0
    }

    private val link: String?
        get() = arguments?.getString(EXTRA_LINK)

    private val linkText: String
        get() = arguments?.getString(EXTRA_LINK_TEXT) ?: ""

    override fun setupViews() {
        binding?.apply {
            valueText.text = title
            // SPANNABLE is what makes the cast on the next line valid. The link text is appended
            // after one space.
            titleText.setText("$subtitle $linkText", TextView.BufferType.SPANNABLE)

            val text = titleText.text as Spannable
            // The span covers only the last linkText.length characters. For subtitle "Tap" and
            // linkText "here", the text "Tap here" has length 8, so characters 4 to 8 are
            // coloured. An empty linkText gives a zero-length span at the end.
            text.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.theme_accent)),
                text.length - linkText.length,
                text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            secondButton.setOnClickListener { onCloseClicked(it) }
            // The values are copied into locals so the click lambda captures fixed values rather
            // than calling the getters again.
            val packageName = packageNameArg
            val link = link
            firstButton.setOnClickListener { onLinkClicked(packageName, link, it) }

            if (getIconRes() > 0) {
                icon.setImageResource(getIconRes())
            } else {
                icon.isVisible = false
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onLinkClicked(packageName: String?, link: String?, view: View) {
        // The sheet is dismissed before the link is opened.
        dismiss()
        // When both a package name and a link are present, both go to UrlOpener.
        if (packageName != null && link != null) {
            UrlOpener.open(requireContext(), packageName, link)
        } else if (this.link != null) {
            // No package to open, so only the link is opened
            UrlOpener.open(requireContext(), link!!)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonIconTextRowBinding {
        return ButtonIconTextRowBinding.inflate(inflater, container, false)
    }

    companion object {

        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SUBTITLE = "EXTRA_SUBTITLE"
        private const val EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME"
        private const val EXTRA_ICON_RES = "EXTRA_ICON_RES"
        private const val EXTRA_LINK = "EXTRA_LINK"
        private const val EXTRA_LINK_TEXT = "EXTRA_LINK_TEXT"

        fun show(
            fm: FragmentManager,
            title: String,
            subtitle: String,
            linkText: String? = null,
            link: String? = null,
            packageName: String? = null,
            @DrawableRes iconRes: Int = 0
        ) {
            // The arguments are set before the fragment is shown, so the getters can read them
            // once the views are set up.
            LinkDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_SUBTITLE, subtitle)
                    // putString also stores null values, so an omitted linkText reads back as ""
                    // and an omitted link or package reads back as null.
                    putString(EXTRA_LINK_TEXT, linkText)
                    putString(EXTRA_LINK, link)
                    putString(EXTRA_PACKAGE_NAME, packageName)
                    putInt(EXTRA_ICON_RES, iconRes)
                }
            }.showAllowStateLoss(fm, "LINK_DIALOG")
        }

        fun showLinkWithText(context: Context, fm: FragmentManager, link: String, linkText: String) {
            show(
                fm,
                title = context.getString(R.string.dialog_link_title),
                subtitle = context.getString(R.string.dialog_link_subtitle),
                linkText = linkText,
                link = link,
                iconRes = R.drawable.ic_link
            )
        }

        /**
         * No linkText is passed here, so the shown text is the subtitle followed by a single
         * space, with nothing coloured.
         */
        fun showLink(context: Context, fm: FragmentManager, link: String) {
            show(
                fm,
                title = context.getString(R.string.support_link_title),
                subtitle = context.getString(R.string.support_link_subtitle),
                link = link,
                iconRes = R.drawable.ic_support
            )
        }
    }
}
