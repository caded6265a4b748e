package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.i_2
import binding.ViewBinder
import com.bumptech.glide.l_2
import injection.FragmentInjector
import utils.ViewUtils

abstract class BindingFragment<Binding : ViewBinder> : i_2() {
    /**
     * Never changed; subclasses turn off injection by overriding isCapsuleEnabled instead.
     */
    private val capsuleEnabled = true
    private var _binding: Binding? = null
    private val requestManager: Lazy<l_2> = lazy { com.bumptech.glide.b_2.v(this) }
    lateinit var capsule: StateCapsule
    private val title: Lazy<String> = lazy { B1().getString(2132017328) }

    protected val binding: Binding?
        get() = _binding

    protected abstract fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): Binding?
    open fun handleBackPressed(): Boolean {
        ViewUtils.hideKeyboard(this)
        // Hides the keyboard but always returns false, leaving the press unhandled.
        return false
    }

    protected open fun isCapsuleEnabled(): Boolean {
        return capsuleEnabled
    }

    protected abstract fun setupViews()

    override fun D0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If createBinding returns null, no view is returned.
        _binding = createBinding(inflater, container)
        return _binding?.root
    }

    override fun V0(outState: Bundle) {
        super.V0(outState)
        capsule.saveState(outState)
    }

    override fun Y0(view: View, savedInstanceState: Bundle?) {
        super.Y0(view, savedInstanceState)
        setupViews()
    }

    override fun z0(savedInstanceState: Bundle?) {
        capsule = StateCapsule(savedInstanceState)
        // The capsule is created even when injection is skipped, because V0 always saves through
        // it.
        if (isCapsuleEnabled()) FragmentInjector.inject(this)
        super.z0(savedInstanceState)
    }
}
