/*
 * Builds a two-button alert in onCreateDialog. The companion's show is how callers open it, always
 * under one fixed tag.
 */
package com.prinorix.forextest.ui.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prinorix.forextest.R

/**
 * Asks whether to leave the app: confirming finishes the activity, cancelling closes the dialog.
 */
class ExitDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.exit_title)
            .setPositiveButton(R.string.exit_confirm) { _, _ -> requireActivity().finish() }
            .setNegativeButton(R.string.exit_cancel) { _, _ -> dismiss() }
            .create()

    companion object {

        fun show(fm: FragmentManager) {
            // Creates a new instance on each call and adds it under the tag EXIT_DIALOG.
            ExitDialogFragment().show(fm, "EXIT_DIALOG")
        }
    }
}
