/*
 * Base bottom sheet that inflates a subclass-supplied view binding, always opens fully expanded,
 * and keeps instance state through a StateCapsule. onCreate builds the capsule from the saved
 * bundle, then calls super.onCreate and FragmentInjector. onCreateView stores the binding that
 * subclasses read through binding. setupViews runs on every onStart, not once per view.
 * onSaveInstanceState writes each value registered in the capsule into the outgoing bundle.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinorix.forextest.R
import injection.FragmentInjector

abstract class BindingBottomSheetFragment<Binding : ViewBinding> : BottomSheetDialogFragment() {
    private val requestManager: Lazy<RequestManager> = lazy { com.bumptech.glide.Glide.with(this) }
    private val title: Lazy<String> = lazy { requireContext().getString(R.string.error_request) }
    lateinit var capsule: StateCapsule
    private var _binding: Binding? = null

    protected val binding: Binding?
        get() = _binding

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding?
    protected abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // createBinding may return null; then no view is returned and binding stays null, so
        // subclasses must handle a null binding.
        _binding = createBinding(inflater, container)
        return _binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // capsule is lateinit, so this throws if onCreate has not run earlier.
        capsule.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the dialog returns to the foreground, so setupViews can run
        // several times against the same binding and should be safe to repeat.
        setupViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), getTheme())
        val behavior = bottomSheetDialog.getBehavior()
        // Expanded together with skipCollapsed means that dragging down or dismissing hides the
        // sheet directly instead of stopping at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
        val window = bottomSheetDialog.window
        if (window != null) {
            // The dialog window can be null, so the navigation bar color is set only when a window
            // exists.
            window.navigationBarColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.sheet_navigation_bar)
        }
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The capsule is built first so it already holds the saved bundle for anything run later
        // in creation, including injected code.
        capsule = StateCapsule(savedInstanceState)
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }
}
