/*
 * Shows a plain dialog with one button that only dismisses it. onCreateView inflates
 * ButtonRowBinding and keeps it in binding. onStart resizes the dialog window and gives it a
 * rounded background, and onViewCreated wires the button through that binding. The companion show
 * method adds it under the tag "LOCKED_LESSON_DIALOG".
 */
package com.prinorix.forextest.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ButtonRowBinding
import com.prinorix.forextest.R
import utils.showAllowStateLoss

class LockedLessonDialogFragment : DialogFragment() {

    private var binding: ButtonRowBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonRowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The window is adjusted in onStart, when the dialog's window is available. It is
        // stretched to full width with its height wrapping the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_round_16dp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            button.setOnClickListener { onCloseClicked(it) }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    companion object {

        fun show(fm: FragmentManager) {
            LockedLessonDialogFragment().showAllowStateLoss(fm, "LOCKED_LESSON_DIALOG")
        }
    }
}
