/*
 * Base fragment with the same binding and StateCapsule pattern as the bottom sheet base.
 * setupViews runs from onViewCreated, once for each created view. Injection runs before
 * super.onCreate and can be turned off by overriding isInjectionEnabled. handleBackPressed gives
 * subclasses a back hook that by default only hides the keyboard.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.prinorix.forextest.R
import injection.FragmentInjector
import utils.ViewUtils

abstract class BindingFragment<Binding : ViewBinding> : Fragment() {
    /**
     * Never changed; subclasses turn off injection by overriding isInjectionEnabled instead.
     */
    private val injectionEnabled = true
    private var _binding: Binding? = null
    private val requestManager: Lazy<RequestManager> = lazy { com.bumptech.glide.Glide.with(this) }
    lateinit var capsule: StateCapsule
    private val title: Lazy<String> = lazy { requireContext().getString(R.string.error_request) }

    protected val binding: Binding?
        get() = _binding

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding?
    open fun handleBackPressed(): Boolean {
        ViewUtils.hideKeyboard(this)
        return false
    }

    protected open fun isInjectionEnabled(): Boolean {
        return injectionEnabled
    }

    protected abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null result from createBinding gives no root view, and binding then stays null.
        _binding = createBinding(inflater, container)
        return _binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capsule.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs after onCreateView, so the binding is already in place unless
        // createBinding returned null.
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        capsule = StateCapsule(savedInstanceState)
        // The capsule is created even when injection is skipped, because onSaveInstanceState always saves through
        // it.
        if (isInjectionEnabled()) FragmentInjector.inject(this)
        // Unlike the bottom sheet base, injection here happens before super.onCreate.
        super.onCreate(savedInstanceState)
    }
}
