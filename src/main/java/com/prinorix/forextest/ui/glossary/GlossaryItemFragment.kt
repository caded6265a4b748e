/*
 * Shows one glossary entry received through navigation arguments, with the toolbar bound to the
 * nav controller for back navigation.
 */
package com.prinorix.forextest.ui.glossary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.prinorix.forextest.model.GlossaryItem
import app.fragments.BindingFragment
import app.ui.binding.ToolbarTextBinding
import utils.getParcelableCompat

class GlossaryItemFragment: BindingFragment<ToolbarTextBinding>() {

    private fun loadGlossaryItem(): GlossaryItem {
        // Reads the Parcelable stored by GlossaryItemActions. If the arguments or the key are
        // missing, it falls back to an item built from two empty strings.
        return arguments?.getParcelableCompat("glossary", GlossaryItem::class.java) ?: GlossaryItem("", "")
    }

    override fun setupViews() {

        binding?.toolbar?.setupWithNavController(findNavController())

        val glossaryItem = loadGlossaryItem()
        binding?.run {
            // The name fills the subtitle and the description fills the title.
            subtitleText.text = glossaryItem.name
            titleText.text = glossaryItem.desc
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ToolbarTextBinding {
        return ToolbarTextBinding.inflate(inflater, container, false)
    }

}
