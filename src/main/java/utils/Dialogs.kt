package utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog on the back stack, so popBackStack() closes it like dismiss() does; after the
 * state is saved nothing is shown.
 */
fun DialogFragment.showAllowStateLoss(fm: FragmentManager, tag: String) {
    if (fm.isStateSaved) return
    show(fm.beginTransaction().addToBackStack(tag), tag)
}
