package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ViewBinder
import com.bumptech.glide.l_2
import com.google.android.material.bottomsheet.a_2
import com.google.android.material.bottomsheet.b_2
import injection.FragmentInjector

abstract class BindingBottomSheetFragment<Binding : ViewBinder> : b_2() {
    private val requestManager: Lazy<l_2> = lazy { com.bumptech.glide.b_2.v(this) }
    private val title: Lazy<String> = lazy { B1().getString(2132017328) }
    lateinit var capsule: StateCapsule
    private var binding: Binding? = null

    protected fun getBinding(): Binding? {
        return binding
    }

    protected abstract fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): Binding?
    protected abstract fun setupViews()

    override fun D0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.D0(inflater, container, savedInstanceState)
        // If createBinding returns null, binding stays null and no view is returned.
        binding = createBinding(inflater, container)
        return binding?.root
    }

    override fun V0(outState: Bundle) {
        super.V0(outState)
        // capsule is lateinit, so this throws if z0 has not run earlier.
        capsule.saveState(outState)
    }

    override fun W0() {
        super.W0()
        setupViews()
    }

    override fun b2(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = a_2(B1(), a2())
        val from = bottomSheetDialog.t()
        from.W0(3)
        from.V0(true)
        val window = bottomSheetDialog.window
        // The window can be null, so the navigation bar colour is set only when one exists.
        if (window != null) {
            window.navigationBarColor = androidx.core.content.a_2.c(B1(), 2131099788)
        }
        return bottomSheetDialog
    }

    override fun z0(savedInstanceState: Bundle?) {
        // The capsule is created before the super call and injection, so anything they trigger can
        // already register state.
        capsule = StateCapsule(savedInstanceState)
        super.z0(savedInstanceState)
        FragmentInjector.inject(this)
    }
}
